package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import app.util.Log;

class ApplyFileAction implements ActionListener {
    private final CommandTextField editor;

    ApplyFileAction(CommandTextField editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FileResolver resolver = FileChooserFactory.createChooser(this.editor.item,
                                                        this.editor.chooserConfig);
        syncFileField(resolver);
        File selected = resolver.resolve(this.editor.getComponent());
        if (selected == null)
            return;
        try {
            // A selection that doesn't exist on disk is replaced by its parent directory.
            File target = selected.exists() ? selected : selected.getParentFile();

            this.editor.setItemValue(prefixProtocol(target.getCanonicalPath()));
            this.editor.setValueUndefined(false);
            this.editor.textComponent.requestFocus();
        } catch (IOException ex) {
            Log.log("file problem: " + ex);
        }
    }

    String prefixProtocol(String directory) {
        if (Boolean.TRUE.equals(this.editor.item.getProperty("FileOptionItem.prefixFileProtocol"))
                && !directory.startsWith("file://")
                && directory.trim().length() > 0)
            return "file://" + directory;
        else
            return directory;
    }

    String stripProtocol(String value) {
        if (Boolean.TRUE.equals(this.editor.item.getProperty("FileOptionItem.prefixFileProtocol"))
                && value.startsWith("file://"))
            return value.substring("file://".length());
        else
            return value;
    }

    /**
     * Empty text leaves the chooser's directory untouched; a path that isn't a directory is
     * replaced by its parent.
     */
    private void syncFileField(FileResolver resolver) {
        String path = stripProtocol(this.editor.textComponent.getText());
        if (path.length() > 0) {
            File current = new File(path);
            if (!current.isDirectory())
                current = current.getParentFile();
            FileChooserFactory.setDirectory(resolver, current);
        }
    }
}
