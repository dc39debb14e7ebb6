/*
 * Turns serialized icon data back into a Swing ImageIcon. readObject restores the plain fields by
 * default, then decodes a width, a height and an int pixel array into an image. getIcon builds one
 * ImageIcon from the description, image and observer on its first call and returns that same
 * object afterwards. Writing an instance to a stream always throws IOException.
 */
package app.image.serial;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * A LazyIcon holds the description, observer and pixel data of an ImageIcon.
 * On demand, the getIcon method will return an ImageIcon instance that is
 * constructed from these parts.
 * Instances can be read from a stream but not written to one.
 */
public class LazyIcon implements Serializable {

    public static final long SERIAL_ID = -962022720109015502L;
    
    private static final long serialVersionUID = SERIAL_ID;
    
    private String description;

    private transient Image image;
    private transient ImageIcon cachedIcon;
    private ImageObserver observer;

    private int sourceWidth = -1;
    private int sourceHeight = -1;
    
    public synchronized ImageIcon getIcon() {
        if (cachedIcon == null) {
            cachedIcon = createIcon();
        }
        return cachedIcon;
    }
    
    private ImageIcon createIcon() {
        ImageIcon i = new ImageIcon();
        
        i.setDescription(description);
        if (image != null) {
            i.setImage(image);
        }
        
        i.setImageObserver(observer);
        return i;
    }
    
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // defaultReadObject must come first because the width, height and pixel array follow the
        // default fields in the stream; reading them earlier would misparse it.
        in.defaultReadObject();
        
        // get the original image dimensions
        int origWidth = in.readInt();
        int origHeight = in.readInt();
        
        // get the pixels - null denotes original image is empty
        int[] pixels = (int[])in.readObject();
        // generate image from pixels and dimensions
        if (pixels != null) {
            Toolkit tk = Toolkit.getDefaultToolkit();
            ColorModel cm = ColorModel.getRGBdefault();
            // Pixels are row-major in the default ARGB model with a scanline of origWidth: for
            // width 3, pixel (1, 2) sits at index 2 * 3 + 1 = 7, and the array needs width *
            // height entries.
            MemoryImageSource src = new MemoryImageSource(origWidth, origHeight, cm, pixels, 0, origWidth);
            image = tk.createImage(src);
        }
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        throw new IOException("writeObject not supported");
    }
    
    public static int instanceCount = 0;
    
}
