/*
 * What ForwardingActionListener calls on an action: the cell editors end their edit (stop editing).
 */
package app.ui;

interface EditStopper {
    void stopEdit();
}
