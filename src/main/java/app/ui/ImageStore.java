/*
 * The images an image option offers.
 */
package app.ui;

import java.util.Collection;

public interface ImageStore {
    Collection getItems();
}
