/*
 * Supplies image option items to the editing framework. It lists the item's source images, loads
 * images from URLs with ImageIO, wraps images as ImageItemValue and shows them as icons scaled to
 * 24 pixels high. The key getters return fixed ImageOptionItem option-key strings.
 */
package app.ui;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileFilter;

final class ImageOptionSupport implements ItemProvider
{
  ImageOptionSupport()
  {
  }

  /**
   * Items passed here and to isSupported must be ImageOptionItem instances, or the cast throws.
   */
  public Collection getItems(OptionItem item)
  {
    return ((ImageOptionItem) item).getSource().getItems();
  }

  public Item loadItem(OptionItem item, URL url) throws IOException
  {
    return new ImageItemValue(ImageIO.read(url), url);
  }

  public boolean isSupported(OptionItem item)
  {
    return ((ImageOptionItem) item).isEnabled();
  }

  /**
   * A FileFilter stored under ImageOptionItem.customFileFilter takes precedence; any other value
   * falls back to a new ImageFileFilter.
   */
  public FileFilter getFileFilter(OptionItem item)
  {
    Object obj = item.getOption("ImageOptionItem.customFileFilter");

    if (obj instanceof FileFilter)
      return (FileFilter) obj;
    else
      return new ImageFileFilter();
  }

  public String getKey()
  {
    return "ImageOptionItem.renderer";
  }

  public String getDisplayName()
  {
    return "ImageOptionItem.allowBrowse";
  }

  public String getHelpText()
  {
    return "ImageOptionItem.allowEmptyImage";
  }

  public String getCategory()
  {
    return "ImageOptionItem.emptyImageValue";
  }

  public String getFileChooserKey()
  {
    return "ImageOptionItem.fileChooser";
  }

  public String getFileChooserMethodKey()
  {
    return "ImageOptionItem.fileChooserMethod";
  }

  public String getGroupName()
  {
    return "ImageOptionItem.showUrl";
  }

  public Icon getIcon(Object comp)
  {
    return createScaledIcon((Image) comp);
  }

  public Item getItem(Object comp)
  {
    // Wrapped with a null URL, unlike loadItem, which records the URL the image was read from.
    return new ImageItemValue((Image) comp, null);
  }

  // Scales the image to a height of 24 pixels, keeping the aspect ratio
  private static Icon createScaledIcon(Image image)
  {
    // Example: a 100x50 image has a ratio of 2.0 and becomes 48x24. A 1x100 image rounds to width
    // 0, which the lower bound lifts to 1.
    int height = 24;
    double ratio = ((double) image.getWidth(null)) / ((double) image.getHeight(null));
    int width = (int) Math.round(height * ratio);

    width = Math.max(width, 1);

    return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_FAST));
  }
}
