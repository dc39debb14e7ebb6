/*
 * A model that ReloadRunnable reloads.
 */
package app.ui;

interface ReloadableModel {
    void reload();
}
