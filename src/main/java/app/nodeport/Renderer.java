/*
 * The renderer a GraphicsLineSink draws for; only named by it.
 */
package app.nodeport;

class Renderer {
}
