/*
 * Checks localized string lookup: bundles are added by base name, a later bundle wins for the keys
 * it defines, keys it lacks still resolve through earlier bundles and then built-in defaults, and
 * a key found nowhere comes back as the key itself. The button test shows the same lookup setting
 * a JButton's text, mnemonic, default-capable flag and action command.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JButton;

import org.junit.Test;

public class LocalizedResourcesTest {

    @Test
    public void newerBundleOverridesOlderAndMissingKeysGoToTheDefaults() {
        LocalizedResources r = new LocalizedResources();
        r.addBundle("app.ui.first");
        assertEquals("Hello", r.getString("greeting"));
        r.addBundle("app.ui.second");
        assertEquals("Hi", r.getString("greeting"));
        assertEquals("Bye", r.getString("farewell"));
        assertEquals("More Colors...", r.getString("COLOR_OPTION_ITEM.MORE_COLORS"));
        assertFalse("ColorChooser.okText".equals(r.getString("ColorChooser.okText")));
        // A key found nowhere returns itself, and a key that resolves to a string yields no
        // action.
        assertEquals("no.such.key", r.getString("no.such.key"));
        assertNull(r.getAction("greeting"));
    }

    @Test
    public void withoutDelegatingAMissingKeyGivesTheKey() {
        ResourceBundleStrings s = new ResourceBundleStrings();
        s.addBundle("app.ui.first");
        assertEquals("COLOR_OPTION_ITEM.NO_COLOR", s.getString("COLOR_OPTION_ITEM.NO_COLOR"));
        // ResourceBundleStrings does not delegate until told to; with delegation on, a key missing
        // from its bundles reaches the built-in default texts.
        s.setDelegating(true);
        assertEquals("No Color", s.getString("COLOR_OPTION_ITEM.NO_COLOR"));
    }

    @Test
    public void standardButtonsFallBackToBuiltInTexts() {
        LocalizedResources r = new LocalizedResources();
        r.addBundle("app.ui.first");
        // Both OK_ACTION and APPLY_ACTION.NAME work as keys; the mnemonic, default-capable flag
        // and action command all follow from the same key.
        assertEquals("Fine", r.getButton("OK_ACTION").getText());
        JButton apply = r.getButton("APPLY_ACTION.NAME");
        assertEquals("Apply", apply.getText());
        assertEquals(KeyEvent.VK_A, apply.getMnemonic());
        assertTrue(apply.isDefaultCapable());
        assertEquals("APPLY_ACTION.NAME", apply.getActionCommand());
        assertEquals("Cancel", r.getButton("CANCEL_ACTION").getText());
        assertEquals(KeyEvent.VK_H, r.getButton("HELP_ACTION").getMnemonic());
    }
}
