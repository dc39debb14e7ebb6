/*
 * What EdtCall runs on the event thread: handle(n) with the number given to runOnEdt.
 */
package app.ui;

interface EdtTarget {
    void handle(int n);
}
