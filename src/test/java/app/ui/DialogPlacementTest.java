/*
 * Shows two frames and checks where a ComponentDialogPositioner places a 100 by 50 dialog for each
 * WindowPlacement set on an option item or on the table's root. It also checks that
 * NoOpDialogPositioner leaves the dialog where it is.
 */
package app.ui;

import static org.junit.Assert.*;

import java.awt.*;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class DialogPlacementTest {
    private final JFrame tableFrame = new JFrame();
    private final JFrame other = new JFrame();
    private final JDialog dialog = new JDialog();

    /**
     * Disposes the three windows after each test.
     */
    @After
    public void close() {
        tableFrame.dispose();
        other.dispose();
        dialog.dispose();
    }

    /**
     * Passes when the centres of c and w agree to within one pixel on each axis.
     */
    private static void assertCentredOn(Component c, Window w) {
        Point p = c.getLocationOnScreen();
        assertEquals(p.x + c.getWidth() / 2, w.getX() + w.getWidth() / 2, 1);
        assertEquals(p.y + c.getHeight() / 2, w.getY() + w.getHeight() / 2, 1);
    }

    @Test
    public void placesDialogsByTheStrategyUnderItsKey() {
        OptionSection section = new OptionSection("s");
        BoolOptionItem item = new BoolOptionItem("b", true);
        section.add(item);
        OptionRoot root = new OptionRoot(section);
        root.add(section);
        JTable table = new OptionTreeTable(root);
        tableFrame.add(table);
        tableFrame.setBounds(20, 30, 400, 300);
        other.setBounds(700, 500, 200, 100);
        tableFrame.setVisible(true);
        other.setVisible(true);
        dialog.setSize(100, 50);
        DialogPositioner positioner = new ComponentDialogPositioner(item, table);

        // With no placement property set, the dialog is centred on the frame that holds the table.
        positioner.place(table, dialog);
        assertCentredOn(tableFrame, dialog);
        item.setProperty(PlacementKeys.placementPropertyKey, WindowPlacement.SCREEN);
        positioner.place(table, dialog);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // SCREEN centres the dialog horizontally and puts its top at a third of the free height;
        // on a 1920 by 1080 screen, integer division gives ((1920 - 100) / 2, (1080 - 50) / 3) =
        // (910, 343).
        assertEquals(new Point((screen.width - 100) / 2, (screen.height - 50) / 3), dialog.getLocation());
        item.setProperty(PlacementKeys.placementPropertyKey, WindowPlacement.COMPONENT);
        positioner.place(table, dialog);
        assertCentredOn(table, dialog);
        item.setProperty(PlacementKeys.placementPropertyKey, WindowPlacement.OWNER);
        // For OWNER, the dialog is centred on the component stored under componentPropertyKey.
        item.setProperty(PlacementKeys.componentPropertyKey, other);
        positioner.place(table, dialog);
        assertCentredOn(other, dialog);

        // the item's strategy first, then the table root's properties, then its resources
        item.removeProperty(PlacementKeys.placementPropertyKey);
        section.setProperty(PlacementKeys.placementPropertyKey, WindowPlacement.SCREEN);
        root.getProperties().put(PlacementKeys.placementPropertyKey, WindowPlacement.PARENT);
        root.setComponent(other);
        // With the item's own key removed, the root's PARENT with component other decides, even
        // though the section holds SCREEN.
        positioner.place(table, dialog);
        assertCentredOn(other, dialog);
        root.getProperties().clear();
        positioner.place(table, dialog);
        // Once the root's properties are cleared, the dialog is placed a third of the way down the
        // screen again.
        assertEquals((screen.height - 50) / 3, dialog.getY());

        dialog.setLocation(7, 9);
        new NoOpDialogPositioner().place(table, dialog);
        assertEquals(new Point(7, 9), dialog.getLocation());
    }
}
