/*
 * The file chooser keys of file option items, used by CommandTextField's browse button.
 */
package app.ui;

import javax.swing.filechooser.FileFilter;

class FileOptionChooserConfig implements FileChooserConfig {
    FileOptionChooserConfig(EmptyMarker marker) {
    }

    public String getFileChooserKey() {
        return "FileOptionItem.fileChoose";
    }

    public String getFileChooserMethodKey() {
        return "FileOptionItem.fileChooseMethod";
    }

    public FileFilter getFileFilter(OptionItem item) {
        Object filter = item.getOption("FileOptionItem.customFileFilter");
        return filter instanceof FileFilter ? (FileFilter) filter : null;
    }
}
