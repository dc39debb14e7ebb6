/*
 * Element listener that forwards every element event to the parser's handleElementEvent. A
 * ParseException from the parser propagates to whoever fires the event.
 */
package graphml.io;

import app.graphml.io.input.ElementEvent;
import app.graphml.io.input.ElementListener;
import app.graphml.io.input.ParseException;

class ParserElementListener implements ElementListener {
    private final GraphMLParser parser;

    ParserElementListener(GraphMLParser parser) throws ParseException {
        this.parser = parser;
    }

    public void onEvent(ElementEvent event) throws ParseException {
        this.parser.handleElementEvent(event);
    }
}
