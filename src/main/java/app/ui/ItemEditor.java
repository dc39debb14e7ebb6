/*
 * Interface for a leaf editor bound to one value type, which ItemBinder uses as its map key. It
 * has flags for auto commit, auto adopt, selecting text on focus and whether a font name is set;
 * the constants name those settings.
 */
package app.ui;

public interface ItemEditor extends OptionEditor {
    String AUTO_COMMIT = "ItemEditor.autoCommit";
    String AUTO_ADOPT = "ItemEditor.autoAdopt";
    String SELECT_TEXT_ON_FOCUS = "ItemEditor.selectTextOnFocusGained";
    String FONT_NAME = "ItemEditor.fontName";

    OptionItem getOptionItem();

    boolean isAutoCommit();

    void setAutoCommit(boolean value);

    boolean isAutoAdopt();

    void setAutoAdopt(boolean value);

    Object getItemValue();

    void setItemValue(Object value);

    boolean isEnabled();

    void setEnabled(boolean value);

    boolean isValueUndefined();

    void setValueUndefined(boolean value);
}
