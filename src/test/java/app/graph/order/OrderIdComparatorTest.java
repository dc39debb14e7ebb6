/*
 * Checks that OrderIdComparator sorts items by the integer each one has in a value map, lowest
 * first.
 */
package app.graph.order;

import static org.junit.Assert.assertEquals;

import app.lookup.ValueMap;
import app.util.DataMaps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrderIdComparatorTest {

    @Test
    public void sortsByOrderIds() {
        ValueMap ids = DataMaps.create();
        ids.setInt("first", 1);
        ids.setInt("second", 2);
        ids.setInt("third", 3);
        List<Object> items = new ArrayList<>(Arrays.asList("third", "first", "second"));
        // The items are listed with ids 3, 1 and 2; the sort must bring them to 1, 2, 3 with a
        // null first argument.
        items.sort(new OrderIdComparator(null, ids));
        assertEquals(Arrays.asList("first", "second", "third"), items);
    }
}
