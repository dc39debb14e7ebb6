/*
 * Adapts options that carry an icon source to ItemProvider. Items and loaded items come from the
 * option's IconSource, and availability comes from the option itself. Every option passed in is
 * cast to IconSourceOption, so any other type raises ClassCastException. The string getters return
 * fixed property keys, and display icons are scaled to 24 pixels high.
 */
package app.ui;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.filechooser.FileFilter;

final class IconOptionHandler implements ItemProvider {
   /**
    * Private, so instances come only through the package constructor that takes an EmptyMarker.
    */
   private IconOptionHandler() {
   }
   public Collection getItems(final OptionItem option) {
      return ((IconSourceOption)option).getIconSource(  ).getEntries(  );
   }
   public Item loadItem(final OptionItem option,final URL url)throws IOException {
      return ((IconSourceOption)option).getIconSource(  ).loadOption(url);
   }
   public boolean isSupported(final OptionItem option) {
       return ((IconSourceOption)option).isAvailable(  );
   }
   public FileFilter getFileFilter(final OptionItem option) {
      final Object value=option.getProperty("IconOptionItem.CUSTOM_FILE_FILTER");
      // A FileFilter stored under this key takes priority; any other value, or none, gives a new
      // ImageFileFilter.
      return (value instanceof FileFilter) ? (FileFilter)value : new ImageFileFilter(  );
   }
   public String getKey() {
      return "IconOptionItem.ATTRIBUTE_LISTCELL_RENDERER";
   }  
   public String getDisplayName() {  
      return "IconOptionItem.ALLOW_BROWSE";
   }  
   public String getHelpText() {  
      return "IconOptionItem.ALLOW_EMPTY_ICON";
   }  
   public String getCategory() {  
      return "IconOptionItem.EMPTY_ICON_VALUE";
   }
   public String getFileChooserKey() {  
      return "IconOptionItem.ATTRIBUTE_FILE_CHOOSER";
   }   
   public String getFileChooserMethodKey() {  
      return "IconOptionItem.CUSTOM_FILE_CHOOSER_METHOD";
   }  
   public String getGroupName() {  
      return "IconOptionItem.ATTRIBUTE_SHOW_URL";
   }  
   public Icon getIcon(final Object o) {
      return scaleIcon((Icon)o);  
   }
   // Scales the icon to a height of 24 pixels, keeping its aspect ratio.
   private static Icon scaleIcon(final Icon prototype) {
      // The factor 24*aspect/width equals 24/height: a 48x32 icon has aspect 1.5 and factor 36/48
      // = 0.75, which gives 36x24. An icon of zero height gives a factor that is not finite.
      final double aspect=prototype.getIconWidth(  )/(double)prototype.getIconHeight(  );
      return new ScaledIcon(prototype,(24*aspect)/prototype.getIconWidth(  ));
   }  
   public Item getItem(final Object o) {
      // Wraps the raw icon in an IconOption whose second argument is null.
      return new IconOption((Icon)o,null);  
   }  
   IconOptionHandler(final EmptyMarker marker) { this(  );}  
}
