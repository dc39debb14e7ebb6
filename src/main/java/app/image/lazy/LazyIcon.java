/*
 * Rebuilds a Swing ImageIcon from serialized parts. Default deserialization restores the
 * description, the observer and the two source size fields, and readObject then reads a width, a
 * height and an int pixel array and builds an AWT image from them. getIcon assembles the ImageIcon
 * from these fields on first use and caches it. Only deserialized instances therefore carry an
 * image, and serializing any instance fails with an IOException.
 */
package app.image.lazy;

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

    public static final long SERIAL_ID = 532615968316031794L;
    
    /**
     * Must match the value recorded in the stream, or ObjectInputStream rejects the data with
     * InvalidClassException.
     */
    private static final long serialVersionUID = SERIAL_ID;

    private String description;
    
    private transient Image image;
    private transient ImageIcon cachedIcon;
    private ImageObserver observer;

    private int sourceWidth = -1;
    private int sourceHeight = -1;

    public synchronized ImageIcon getIcon() {
        // cachedIcon is transient, so after deserialization it starts null and the first call
        // builds it; synchronization keeps concurrent first calls from building two icons.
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
            MemoryImageSource src = new MemoryImageSource(origWidth, origHeight, cm, pixels, 0, origWidth);
            image = tk.createImage(src);
        }
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException {
        throw new IOException("writeObject not supported");
    }
    
    public static int instanceCount = 0;
    
}
