/*
 * The listener a layout model is given; the model only stores it.
 */
package app.layout.force;

interface LayoutListener {
}
