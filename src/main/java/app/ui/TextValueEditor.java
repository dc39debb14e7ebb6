/*
 * An item editor that holds its value as text in a document, converted by a ValueConverter.
 */
package app.ui;

import javax.swing.text.Document;

import app.util.ValueConverter;

interface TextValueEditor extends ItemEditor {
    Document getDocument();

    void setDocument(Document document);

    ValueConverter getConverter();

    void setConverter(ValueConverter converter);
}
