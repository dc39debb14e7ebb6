/*
 * A value that an ItemProvider hands to the image popup's listeners (an icon or image with the URL
 * it came from).
 */
package app.ui;

interface Item {
}
