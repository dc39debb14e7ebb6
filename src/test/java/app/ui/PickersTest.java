/*
 * Drives the colour, file and image pickers of option items without a user, by sending synthetic
 * mouse events and button clicks and then asserting on the item's value. The answerDialog helper
 * and the AnsweringChooser subclass reply to modal colour dialogs and file choosers on their own,
 * so calls that open them come back. The find helper walks the generated component trees to reach
 * palettes, lists and menu entries. Items are built with AUTO_COMMIT set, and the assertions read
 * each pick straight from the item. ColorPopupMenu.RECENT_PALETTE is read through the class, so it
 * is static and its contents carry over between tests; only its last element is asserted.
 */
package app.ui;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.*;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.*;
import javax.swing.Timer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PickersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Answers the next modal colour dialog with OK and the colour. */
    private static void answerDialog(Color color) {
        // Polls every 50 ms on the event dispatch thread, because the caller's doClick blocks
        // while the modal dialog is open. The timer must therefore be started before that click.
        // It stops itself at the first showing JDialog before answering, so the same dialog is
        // never answered twice.
        new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    ((Timer) e.getSource()).stop();
                    // Takes the first JColorChooser found in the dialog and sets the colour the
                    // test then expects on the item.
                    find(w, JColorChooser.class).get(0).setColor(color);
                    // Clicks every button whose action command is "OK"; matching on the command
                    // string makes the search independent of where the button sits in the dialog.
                    find(w, JButton.class).stream().filter(b -> "OK".equals(b.getActionCommand())).forEach(JButton::doClick);
                }
            }
        }).start();
    }

    /**
     * Searches depth first and returns every match in tree order, descending into nested
     * containers; the container passed in is never tested itself. Because every Swing component is
     * a Container, get(0) means the first match in that walk, including matches inside menu items.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) result.add(type.cast(child));
            if (child instanceof Container) result.addAll(find((Container) child, type));
        }
        return result;
    }

    /**
     * Builds an item named "c" that starts red and auto-commits.
     */
    private static ColorOptionItem colorItem() {
        ColorOptionItem item = new ColorOptionItem("c", Color.red);
        item.setProperty(ItemEditor.AUTO_COMMIT, Boolean.TRUE);
        return item;
    }

    /**
     * The timeout stops the run if a modal dialog is never answered and doClick never returns.
     */
    @Test(timeout = 30000)
    public void colourPopupPicksFromPalettesAndMoreColours() {
        ColorOptionItem item = colorItem();
        // This attribute gives the editor a text field, which the test later reads back as
        // "#000000".
        ColorFieldEditor editor = (ColorFieldEditor) new DefaultEditorFactory().createEditor(item,
                Collections.singletonMap("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT", Boolean.TRUE));
        JPopupMenu popup = editor.createPopup(editor.textComponent).getPopupMenu();
        var palettes = find(popup, ColorPaletteMenuItem.class);
        // The first palette is expected to hold 40 entries.
        assertEquals(40, palettes.get(0).getModel().getSize());
        // A release at (3, 3) lands in the palette's first cell. The assertions below expect that
        // pick to set black on the item, show it as hex text, and append it to the end of the
        // recent palette.
        palettes.get(0).dispatchEvent(new MouseEvent(palettes.get(0), MouseEvent.MOUSE_RELEASED, 0, 0, 3, 3, 1, false));
        assertEquals(Color.black, item.getValue());
        assertEquals("#000000", editor.textComponent.getText());
        var recent = ColorPopupMenu.RECENT_PALETTE;
        assertEquals(Color.black, recent.getElementAt(recent.getSize() - 1));

        // The first JMenuItem in the popup's depth-first order is expected to clear the value to
        // null.
        find(popup, JMenuItem.class).get(0).doClick();
        assertNull(item.getValue());

        // A fresh popup is built for the second round. Its second JMenuItem opens the colour
        // dialog, which answerDialog has to be waiting for before the click.
        popup = editor.createPopup(editor.textComponent).getPopupMenu();
        JMenuItem more = find(popup, JMenuItem.class).get(1);
        answerDialog(Color.blue);
        more.doClick();
        assertEquals(Color.blue, item.getValue());
        assertEquals(Color.blue, recent.getElementAt(recent.getSize() - 1));
    }

    /**
     * Feeds popup events straight to the menu's first registered PopupMenuListener, so no window
     * is shown.
     */
    @Test
    public void popupReportsACloseWithoutAChoice() {
        ColorPopupMenu menu = new ColorPopupMenu(colorItem(), new JPanel(), null);
        // A one-element array lets the anonymous listener change a counter captured from the test.
        int[] reopened = new int[1];
        menu.addListener(new PaletteListener() {
            public void selectionChanged(JPopupMenu popup, Object value) {}
            public void popupOpened() { reopened[0]++; }
        });
        PopupMenuListener state = menu.getPopupMenu().getPopupMenuListeners()[0];
        PopupMenuEvent e = new PopupMenuEvent(menu.getPopupMenu());
        // Two openings follow: one is closed after select, the other is cancelled. Across both,
        // popupOpened is expected exactly once.
        state.popupMenuWillBecomeVisible(e);
        menu.select(Color.green);
        state.popupMenuWillBecomeInvisible(e);
        state.popupMenuWillBecomeVisible(e);
        state.popupMenuCanceled(e);
        assertEquals(1, reopened[0]);
    }

    @Test(timeout = 30000)
    public void colourButtonOpensTheDialogAndAPickSetsTheColour() {
        ColorOptionItem item = colorItem();
        // The value starts undefined, and the editor is checked to report this before the click.
        item.setValueUndefined(true);
        ColorChooserEditor editor = (ColorChooserEditor) new DefaultEditorFactory().createEditor(item);
        assertTrue(editor.isValueUndefined());
        // The button click opens the colour dialog modally, so the answer is scheduled first.
        // Afterwards the item holds green and is no longer undefined.
        answerDialog(Color.green);
        ((AbstractButton) editor.getComponent()).doClick();
        assertEquals(Color.green, item.getValue());
        assertFalse(editor.isValueUndefined());
    }

    /** Answers at once. */
    static class AnsweringChooser extends JFileChooser {
        /**
         * Records the directory the chooser held when asked, so tests can check where the caller
         * pointed it.
         */
        File openedIn;
        /**
         * The file to return; null makes the chooser report a cancel.
         */
        File answer;

        /**
         * Never shows a window. It returns CANCEL_OPTION for a null answer, and otherwise selects
         * the answer and returns APPROVE_OPTION.
         */
        public int showOpenDialog(Component parent) {
            openedIn = getCurrentDirectory();
            setSelectedFile(answer);
            return answer == null ? CANCEL_OPTION : APPROVE_OPTION;
        }
    }

    @Test
    public void fileIsChosenByTheItemsChooserFromTheTextsDirectory() throws Exception {
        File dir = tmp.newFolder("d");
        File chosen = tmp.newFile("d/a.txt");
        CommandOptionItem item = new CommandOptionItem("f", "");
        item.setValueUndefined(true);
        item.setProperty("FileOptionItem.prefixFileProtocol", Boolean.TRUE);
        AnsweringChooser chooser = new AnsweringChooser();
        chooser.answer = chosen;
        item.setProperty("FileOptionItem.fileChoose", chooser);
        CommandTextField editor = (CommandTextField) new DefaultEditorFactory().createEditor(item);
        // The text names a file that does not exist inside dir; the chooser is expected to open in
        // that file's directory.
        editor.textComponent.setText("file://" + dir + "/old.txt");
        editor.trigger.getButton().doClick();
        // Both sides are compared in canonical form, so different spellings of the same temp
        // folder still match.
        assertEquals(dir.getCanonicalFile(), chooser.openedIn.getCanonicalFile());
        assertEquals("file://" + chosen.getCanonicalPath(), editor.getItemValue());
        assertFalse(editor.isValueUndefined());

        // When the chooser answers with a missing file, the value becomes the URL of its
        // directory, as the next assertion shows.
        chooser.answer = new File(dir, "missing.txt");
        editor.trigger.getButton().doClick();
        assertEquals("file://" + dir.getCanonicalPath(), editor.getItemValue());

        FileOptionChooserConfig host = editor.chooserConfig;
        // When a method and an arbitrary object are set as the chooser, the factory builds a
        // ReflectiveFileResolver. After that property is removed, it falls back to a
        // JFileChooserResolver in open mode that uses the custom filter.
        item.setProperty("FileOptionItem.fileChooseMethod", File.class.getMethod("getAbsoluteFile"));
        item.setProperty("FileOptionItem.fileChoose", new Object());
        assertTrue(FileChooserFactory.createChooser(item, host) instanceof ReflectiveFileResolver);
        item.removeProperty("FileOptionItem.fileChoose");
        ImageFileFilter filter = new ImageFileFilter();
        item.setProperty("FileOptionItem.customFileFilter", filter);
        JFileChooserResolver made = (JFileChooserResolver) FileChooserFactory.createChooser(item, host);
        assertEquals(JFileChooser.OPEN_DIALOG, made.chooser.getDialogType());
        assertEquals(filter, made.chooser.getFileFilter());
    }

    @Test
    public void imagePopupListsBrowsesAndClearsForItsListeners() throws Exception {
        ImageList images = new ImageList(new ArrayList());
        images.add(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
        images.add(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
        ImageOptionItem item = new ImageOptionItem("i", null, images);
        // "none" is what a clear reports to listeners, as the last assertion checks.
        item.setProperty("ImageOptionItem.emptyImageValue", "none");
        item.setProperty("ImageOptionItem.renderer", new ColumnListRenderer(30));
        File png = tmp.newFile("p.png");
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        AnsweringChooser chooser = new AnsweringChooser();
        chooser.answer = png;
        item.setProperty("ImageOptionItem.fileChooser", chooser);

        ImagePopupMenu menu = new ImagePopupMenu(item, new ImageOptionSupport(), new JPanel(), new Rectangle(0, 0, 100, 50), new OptionController() {
            public String getString(String key) { return key; }
        });
        List<Object> heard = new ArrayList<>();
        menu.addListener(new ImageListener() {
            public void changed(JPopupMenu m, Object value) { heard.add(value); }
            public void cancelled() { heard.add("cancelled"); }
        });
        JPopupMenu popup = menu.getPopupMenu();
        JList list = find(popup, JList.class).get(0);
        assertEquals(2, list.getModel().getSize());
        // The list has no layout parent, so it is given its preferred size. The move at (40, 5) is
        // expected to select index 1, and the click there reports that element to the listeners.
        list.setSize(list.getPreferredSize());
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, 40, 5, 0, false));
        assertEquals(1, list.getSelectedIndex());
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 40, 5, 1, false));
        assertEquals(list.getModel().getElementAt(1), heard.get(0));

        List<JMenuItem> entries = find(popup, JMenuItem.class);
        assertEquals("No Image", entries.get(1).getText());
        // The first entry browses with the chooser. The listener then receives an ImageItemValue
        // whose url is the png's file URL.
        entries.get(0).doClick();
        ImageItemValue loaded = (ImageItemValue) heard.get(1);
        assertEquals(png.toURI().toURL(), loaded.url);
        // With a null answer, browsing reports "cancelled". The second entry then reports the
        // empty value "none".
        chooser.answer = null;
        entries.get(0).doClick();
        entries.get(1).doClick();
        assertEquals("cancelled", heard.get(2));
        assertEquals("none", heard.get(3));
    }

    @Test
    public void scaledIconPaintsAtTheGivenPoint() {
        BufferedImage white = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        white.createGraphics().fillRect(0, 0, 4, 4);
        // At factor 2 the 4×4 image covers 8×8 pixels from (10, 10). This is why (10, 10) and (17,
        // 17), its opposite corners, are expected to be white.
        new ScaledIcon(new ImageIcon(white), 2).paintIcon(null, image.createGraphics(), 10, 10);
        assertEquals(Color.white.getRGB(), image.getRGB(10, 10));
        assertEquals(Color.white.getRGB(), image.getRGB(17, 17));
    }

    /**
     * Writes a png that is width pixels wide and 4 high into the temp folder and returns its file
     * URL.
     */
    private URL png(String name, int width) throws Exception {
        File file = tmp.newFile(name);
        ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toURL();
    }

    /** Clicks the editor's label and returns the popup it opens. */
    private static JPopupMenu open(JLabel label) {
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
        // The first element of the menu selection path is the popup the click opened. The test
        // shows the labels in a frame before calling this.
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    /**
     * Picks by setting the list selection to the index and then sending one click at a fixed
     * point.
     */
    private static void pick(JPopupMenu popup, int index) {
        JList list = find(popup, JList.class).get(0);
        list.setSelectedIndex(index);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
    }

    @Test(timeout = 30000)
    public void imageAndIconItemsArePickedInTheFactorysEditor() throws Exception {
        URL one = png("one.png", 4), two = png("two.png", 8);
        ImageList images = new ImageList(new ArrayList());
        images.loadImage(one);
        images.loadImage(two);
        // Loading the same URL twice adds no second entry, so the list holds two items.
        images.loadImage(two);
        assertEquals(2, images.getItems().size());
        ImageOptionItem item = new ImageOptionItem("i", null, images);
        item.setProperty(ItemEditor.AUTO_COMMIT, Boolean.TRUE);
        AnsweringChooser chooser = new AnsweringChooser();
        chooser.answer = new File(one.toURI());
        item.setProperty("ImageOptionItem.fileChooser", chooser);

        IconOption first = new IconOption(new ImageIcon(one), one), second = new IconOption(new ImageIcon(two), two);
        IconSourceOption icons = new IconSourceOption("c", first, new IconSource() {
            public Collection getEntries() { return List.of(first, second); }
            public void setIcon(Icon icon) {}
            public void setUrl(URL url) {}
            public void setOption(IconOption iconOption) {}
            public IconOption loadOption(URL url) { return null; }
        });
        icons.setProperty(ItemEditor.AUTO_COMMIT, Boolean.TRUE);

        DefaultEditorFactory factory = new DefaultEditorFactory();
        JLabel image = (JLabel) factory.createEditor(item).getComponent();
        JLabel icon = (JLabel) factory.createEditor(icons).getComponent();
        // The icon editor's initial icon is expected to be 24 high.
        assertEquals(24, icon.getIcon().getIconHeight());
        JFrame frame = new JFrame();
        frame.setLayout(new FlowLayout());
        // The frame is shown so the labels can open popups, but it is kept from taking focus.
        frame.setFocusableWindowState(false);
        frame.add(image);
        frame.add(icon);
        frame.setSize(400, 400);
        frame.setVisible(true);
        try {
            // Picking index 1 sets the second image as the value, and the label's icon becomes 48
            // wide.
            pick(open(image), 1);
            assertEquals(new ArrayList(images.getItems()).get(1), item.getValue());
            assertEquals(48, image.getIcon().getIconWidth());
            // Hiding the popup without a pick leaves the value unchanged.
            open(image).setVisible(false);
            assertEquals(new ArrayList(images.getItems()).get(1), item.getValue());
            // The first entry browses and gets back the file of "one". The second entry clears
            // both the value and the label's icon.
            find(open(image), JMenuItem.class).get(0).doClick();
            assertEquals(one, ((ImageItemValue) item.getValue()).url);
            find(open(image), JMenuItem.class).get(1).doClick();
            assertNull(item.getValue());
            assertNull(image.getIcon());

            pick(open(icon), 1);
            assertSame(second, icons.getValue());
            find(open(icon), JMenuItem.class).get(1).doClick();
            assertNull(icons.getValue());
        } finally {
            // The frame is disposed even when an assertion fails, so no window stays open for
            // later tests.
            frame.dispose();
        }
    }
}
