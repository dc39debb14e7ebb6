/*
 * Where an option item keeps its file chooser: the keys of a stored JFileChooser and of a chooser
 * method, and the file filter for a new chooser.
 */
package app.ui;

import javax.swing.filechooser.FileFilter;

interface FileChooserConfig {
    String getFileChooserKey();

    String getFileChooserMethodKey();

    FileFilter getFileFilter(OptionItem item);
}
