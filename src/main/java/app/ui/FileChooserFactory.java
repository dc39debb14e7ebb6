/*
 * Decides how a file is picked for an option item, reusing a configured chooser or reflective
 * method and otherwise building a new open dialog.
 */
package app.ui;

import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

class FileChooserFactory
{
  private FileChooserFactory()
  {
  }

  /**
   * Has an effect only on resolvers that wrap a JFileChooser; any other resolver is ignored.
   */
  static void setDirectory(FileResolver resolver, File dir)
  {
    if (resolver instanceof JFileChooserResolver)
    {
      JFileChooser chooser = ((JFileChooserResolver) resolver).chooser;

      chooser.setCurrentDirectory(dir);
    }
  }

  /**
   * Lookup order: a JFileChooser stored under the host's chooser key is reused. Otherwise, a
   * Method under the method key together with a non-null object under the chooser key gives a
   * reflective resolver. Otherwise a fresh open-type chooser is built, with the host's filter
   * added and preselected when there is one.
   */
  static FileResolver createChooser(OptionItem item, FileChooserConfig host)
  {
    Object obj = item.getOption(host.getFileChooserKey());

    if (obj instanceof JFileChooser)
      return new JFileChooserResolver((JFileChooser) obj);

    Object method = item.getOption(host.getFileChooserMethodKey());

    if ((method instanceof Method) && (obj != null))
      return new ReflectiveFileResolver(obj, (Method) method);

    JFileChooser fileChooser = new JFileChooser();

    fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);

    FileFilter filter = host.getFileFilter(item);

    if (filter != null)
    {
      fileChooser.addChoosableFileFilter(filter);
      fileChooser.setFileFilter(filter);
    }

    return new JFileChooserResolver(fileChooser);
  }
}
