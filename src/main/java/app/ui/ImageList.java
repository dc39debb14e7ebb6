/*
 * Collects ImageItemValue objects into a collection supplied by the caller, skipping an entry the
 * collection already contains. loadImage reads from a URL with ImageIO; on an IOException it still
 * adds an entry with a null image and the URL.
 */
package app.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;

import javax.imageio.ImageIO;

public class ImageList implements ImageStore {
	private Collection images;

	public ImageList(Collection images) {
		this.images = images;
	}
	
	public Collection getItems() {
		return images;
	}

	public void add(Image image) {
		addImage(new ImageItemValue(image, null));
	}

	public void loadImage(URL url) {
		ImageItemValue entry = null;
		try {
			// ImageIO.read returns null when no reader recognises the data, which also yields an
			// entry with a null image.
			BufferedImage image = ImageIO.read(url);
			entry = new ImageItemValue(image, url);
		} catch (IOException e) {
			entry = new ImageItemValue(null, url);
		}
		addImage(entry);
	}

	public void addImage(ImageItemValue entry) {
		// Duplicates are detected by the collection's contains, so ImageItemValue equality decides.
		if (!images.contains(entry))
			images.add(entry);
	}
}
