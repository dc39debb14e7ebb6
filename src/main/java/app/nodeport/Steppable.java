/*
 * A piece of work done in steps: step() does what it can now and tells whether it is finished.
 */
package app.nodeport;

interface Steppable {

    boolean step();
}
