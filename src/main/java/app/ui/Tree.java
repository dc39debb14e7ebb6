/*
 * Settings as nested maps: read the subtree under a key prefix, write one back.
 */
package app.ui;

import java.util.Map;

public interface Tree {
    Map subtree(String prefix);

    void writeSubtree(String prefix, Map values);
}
