/*
 * File chooser filter that shows directories and files whose extension, compared
 * case-insensitively, is tiff, tif, gif, jpeg, jpg or png.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A convenience implementation of FileFilter that filters out
 * all files except for those type extensions that we care about.
 */
public class ImageFileFilter extends FileFilter {

    public static final String JPEG = "jpeg";
    public static final String JPG = "jpg";
    public static final String GIF = "gif";
    public static final String TIFF = "tiff";
    public static final String TIF = "tif";
    public static final String PNG = "png";
    public static final String SVG = "svg";
    public static final String SVGZ = "svgz";

    /*
     * Return true if this file should be shown in file chooser dialog.
     */
    @Override
    public boolean accept(File f) {
        // Directories always pass so the user can navigate into them.
        if (f.isDirectory()) {
            return true;
        }

        // A file without a usable extension is rejected.
        String extension = getExtension(f);
        if (extension != null) {
            return extension.equalsIgnoreCase(TIFF)
                || extension.equalsIgnoreCase(TIF)
                || extension.equalsIgnoreCase(GIF)
                || extension.equalsIgnoreCase(JPEG)
                || extension.equalsIgnoreCase(JPG)
                || extension.equalsIgnoreCase(PNG);
        }
        return false;
    }

    @Override
    public String getDescription() {
        return "Icon Files";
    }

    /**
     * Returns the lowercased text after the last dot, or null when there is no dot, the last dot
     * is the first character, or the name ends with a dot; photo.PNG gives png, while .profile and
     * name. give null.
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }
}
