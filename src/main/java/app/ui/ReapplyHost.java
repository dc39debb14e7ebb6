/*
 * What ReapplyListener works on: a current value that can be applied again.
 */
package app.ui;

interface ReapplyHost {
    Object currentValue();

    void reapply(Object value);
}
