/*
 * Option item whose value is a String. SIZE_KEY and COLUMNS_KEY give the rows and columns of its
 * editor, MAX_SIZE_KEY and MAX_COLUMNS_KEY the sizes used when the maximum size is preferred.
 */
package app.ui;

public class StringOptionItem extends TypedOption {
    public static final String SIZE_KEY = "StringOptionItem.size";
    public static final String MAX_SIZE_KEY = "StringOptionItem.maxSize";
    public static final String COLUMNS_KEY = "StringOptionItem.columns";
    public static final String MAX_COLUMNS_KEY = "StringOptionItem.maxColumns";

    public StringOptionItem(String name, String value) {
        super(name, value);
        setValueType(String.class);
    }

    public String getTypeName() {
        return "String";
    }
}
