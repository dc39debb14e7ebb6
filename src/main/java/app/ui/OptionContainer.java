/*
 * A container of options (a group or a section) with its own named properties; its controller is
 * stored under CONTEXT_KEY and the editors built over it are recorded weakly under EDITORS_KEY.
 */
package app.ui;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

public interface OptionContainer extends PropertySource {
    String CONTEXT_KEY = "OptionSection.context";
    String EDITORS_KEY = "OptionContainer.editors";

    void setProperty(String key, Object value);

    void removeProperty(String key);

    Iterator iterator();

    default OptionController getController() {
        return (OptionController) getProperty(CONTEXT_KEY);
    }

    default void addEditor(OptionEditor editor) {
        Collection editors = (Collection) getProperty(EDITORS_KEY);
        if (editors == null) {
            setProperty(EDITORS_KEY, editors = Collections.newSetFromMap(new WeakHashMap()));
        }
        editors.add(editor);
    }
}
