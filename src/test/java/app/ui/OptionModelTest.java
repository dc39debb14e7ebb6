/*
 * Covers the option item model apart from table display: the key/value attribute store and its
 * change events, passing the undefined flag to registered editors, type checks on values,
 * replacement of enum choices, and the two-way record between groups and their members. Each test
 * builds its own items, so no state is shared between tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class OptionModelTest {

    @Test
    public void attributeStoreFiresChangesNamedAfterTheKey() {
        IntOptionItem item = new IntOptionItem("width", 5, 0, 10);
        List<PropertyChangeEvent> events = new ArrayList<>();
        item.addPropertyChangeListener(events::add);
        // setProperty and removeProperty each fire one event named after the key, and
        // getAttribute, getOption and getProperty all read the same store.
        item.setProperty("k", "v");
        assertEquals("v", item.getAttribute("k"));
        assertEquals("v", item.getOption("k"));
        item.removeProperty("k");
        assertNull(item.getProperty("k"));
        assertEquals(2, events.size());
        // The second event is the removal, and it carries the old value v.
        assertEquals("k", events.get(1).getPropertyName());
        assertEquals("v", events.get(1).getOldValue());
        // Bounds passed to the constructor land in the same store, under MAX_VALUE_KEY.
        assertEquals(10, item.getAttribute(IntOptionItem.MAX_VALUE_KEY));
    }

    @Test
    public void undefinedStateReachesEditorsThatAdopt() {
        BoolOptionItem item = new BoolOptionItem("b", true);
        // AUTO_ADOPT is read when an editor is built: removing it afterwards does not change the
        // first editor, so only that one takes the item's undefined state.
        item.setProperty(ItemEditor.AUTO_ADOPT, Boolean.TRUE);
        CheckBoxEditor adopting = new CheckBoxEditor(item);
        item.removeProperty(ItemEditor.AUTO_ADOPT);
        CheckBoxEditor other = new CheckBoxEditor(item);
        item.addEditor(adopting);
        item.addEditor(other);
        item.setValueUndefined(true);
        assertTrue(adopting.isValueUndefined());
        assertFalse(other.isValueUndefined());
    }

    @Test(expected = IllegalArgumentException.class)
    public void intItemRejectsAValueOfAnotherType() {
        // An IntOptionItem accepts only Integer, so a Long is rejected with
        // IllegalArgumentException even though the number would fit.
        new IntOptionItem("i", 1).setValue(Long.valueOf(2));
    }

    @Test
    public void enumItemReportsNewChoices() {
        EnumOptionItem item = new EnumOptionItem("e", "a", new Object[] {"a"});
        List<String> names = new ArrayList<>();
        item.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
        // putItems fires the ITEMS change before the value change to b.
        item.putItems(new Object[] {"a", "b"}, "b");
        assertEquals(Arrays.asList(BindingKeys.ITEMS, "value"), names);
        assertEquals(2, item.getItems().length);
    }

    @Test
    public void groupsAreRecordedOnTheirMembers() {
        OptionGroup g = new OptionGroup();
        OptionGroup h = new OptionGroup();
        StringOptionItem s = new StringOptionItem("s", "x");
        g.attach(s);
        // Joining two groups stores both in a set under GROUPS_KEY on the member; leaving the last
        // group removes the key entirely rather than leaving an empty set.
        h.attach(s);
        assertTrue(g.contains(s));
        assertEquals(new HashSet<>(Arrays.asList(g, h)), s.getProperty(OptionItem.GROUPS_KEY));
        Iterator it = g.iterator();
        assertSame(s, it.next());
        assertFalse(it.hasNext());
        g.detach(s);
        h.detach(s);
        assertFalse(g.contains(s));
        assertNull(s.getProperty(OptionItem.GROUPS_KEY));
    }
}
