/*
 * The resources of an option handler, from the bundles added to it; the editors it builds localize
 * their texts through it.
 */
package app.ui;

public class OptionController extends LocalizedResources {
}
