/*
 * Single-method source of a File, given a parent Component.
 */
package app.ui;

import java.awt.Component;
import java.io.File;

interface FileResolver {
    File resolve(Component parent);
}
