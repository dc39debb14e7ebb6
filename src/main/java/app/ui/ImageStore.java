/*
 * The images an image option offers.
 */
package app.ui;

import java.util.Collection;

interface ImageStore {
    Collection getItems();
}
