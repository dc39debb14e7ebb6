/*
 * Checks the rules an ItemBinder adds to a BindingContext: editors enabled by another item's
 * value, combined filters, property rules, and listeners dropped when editors are collected. Each
 * test uses the same three items a, b and n, and a panel tree with one editor for each. Rules act
 * once the tree is added to the context, whether they were bound before or after it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

public class BindingRulesTest {
    private final BoolOptionItem a = new BoolOptionItem("a", false);
    private final BoolOptionItem b = new BoolOptionItem("b", false);
    private final IntOptionItem n = new IntOptionItem("n", 3);
    private final BindingContext context = new BindingContext(Arrays.asList(a, b, n));
    private final ItemBinder binder = new ItemBinder(context);
    private final CheckBoxEditor ea = new CheckBoxEditor(a);
    private final CheckBoxEditor eb = new CheckBoxEditor(b);
    private final TextFieldEditor en = new TextFieldEditor(n, null);
    private final GroupEditor tree = new GroupEditor(new JPanel()).add(ea).add(eb).add(en);

    @Test
    public void rulesActOnAnAddedTreeAndFollowTheSourceLive() {
        binder.bind("a", Boolean.TRUE, "n");
        // The trailing true inverts the rule, so b's editor is enabled while a is not TRUE.
        binder.bind("a", Boolean.TRUE, "b", true);
        context.addEditor(tree);
        // With a still false, adding the tree applies both rules at once.
        assertFalse(en.isEnabled());
        assertTrue(eb.isEnabled());
        ea.setItemValue(Boolean.TRUE);
        assertTrue(en.isEnabled());
        assertFalse(eb.isEnabled());
        ea.setItemValue(Boolean.FALSE);
        assertFalse(en.isEnabled());
    }

    @Test
    public void aRuleAddedAfterTheEditorsExistActsLive() {
        context.addEditor(tree);
        binder.bind(binder.bindFilter("a", Boolean.TRUE).and(binder.bindFilter("b", Boolean.TRUE)), n);
        assertFalse(en.isEnabled());
        ea.setItemValue(Boolean.TRUE);
        // Only a is TRUE, so the and filter still fails and n stays disabled.
        assertFalse(en.isEnabled());
        eb.setItemValue(Boolean.TRUE);
        assertTrue(en.isEnabled());
    }

    @Test
    public void combinersFollowTheirTruthTables() {
        ItemFilter fa = binder.bindFilter("a", Boolean.TRUE);
        ItemFilter fb = binder.bindFilter("b", Boolean.TRUE);
        ea.setItemValue(Boolean.TRUE);
        // With a TRUE and b false: and fails, or and xor hold, and not a fails.
        assertFalse(fa.and(fb).matches(tree));
        assertTrue(fa.or(fb).matches(tree));
        assertTrue(fa.xor(fb).matches(tree));
        assertFalse(fa.not().matches(tree));
        eb.setItemValue(Boolean.TRUE);
        assertTrue(fa.and(fb).matches(tree));
        assertFalse(fa.xor(fb).matches(tree));
        // An array filter matches when n's value, 3, is one of the listed values.
        assertTrue(binder.bindArray("n", new Object[] {3, 4}).matches(tree));
        assertFalse(binder.bindArray("n", new Object[] {4}).matches(tree));
    }

    @Test
    public void propertyRulesRunOnValueChangesAndWhenTheFilterTurnsTrue() {
        List<String> runs = new ArrayList<>();
        // This rule runs on each change of a; the second rule runs only when its a-and-b filter
        // becomes true.
        binder.bindProperty((ctx, t, editors) -> runs.add("a"), a);
        binder.bindProperty((ctx, t, editors) -> runs.add("a&b"),
                binder.bindFilter("a", Boolean.TRUE).and(binder.bindFilter("b", Boolean.TRUE)));
        context.addEditor(tree);
        ea.setItemValue(Boolean.TRUE);
        eb.setItemValue(Boolean.TRUE);
        ea.setItemValue(Boolean.FALSE);
        // Trace: a to TRUE runs a; b to TRUE makes the filter true and runs a&b; a back to FALSE
        // runs a again, and the filter turning false runs nothing.
        assertEquals(Arrays.asList("a", "a&b", "a"), runs);
    }

    static class Probe extends CheckBoxEditor {
        /**
         * Counts the calls to removePropertyChangeListener.
         */
        int removed;

        Probe(OptionItem item) {
            super(item);
        }

        public void removePropertyChangeListener(String name, PropertyChangeListener l) {
            removed++;
            super.removePropertyChangeListener(name, l);
        }
    }

    /**
     * Building the target inside this method leaves the test holding only a weak reference to it.
     */
    private WeakReference<Object> addTree(Probe source) {
        TextFieldEditor target = new TextFieldEditor(n, null);
        context.addEditor(new GroupEditor(new JPanel()).add(source).add(target));
        return new WeakReference<>(target);
    }

    @Test
    public void collectedEditorsDropTheirListeners() throws InterruptedException {
        Probe source = new Probe(a);
        binder.bind("a", Boolean.TRUE, "n");
        binder.bind(binder.bindFilter("a", Boolean.TRUE), n);
        WeakReference<Object> target = addTree(source);
        // Asks for garbage collection up to 100 times, 10 ms apart, until the target is gone.
        for (int i = 0; i < 100 && target.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertEquals(null, target.get());
        source.setItemValue(Boolean.TRUE);
        source.setItemValue(Boolean.FALSE);
        // With the target collected, the two value changes on the source lead to two listener
        // removals.
        assertEquals(2, source.removed);
    }
}
