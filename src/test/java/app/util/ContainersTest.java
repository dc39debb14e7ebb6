/*
 * Checks that RingBuffer keeps first-in first-out order when entries are added after earlier ones
 * were removed from a full buffer, and that ObjectStack keeps last-in first-out order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContainersTest {

    @Test
    public void ringBufferIsFifoAcrossWrapAround() {
        // Capacity 4 is filled completely, three entries are removed, and two more go in. Order
        // must stay e4, e5, e6 across that reuse.
        RingBuffer buffer = new RingBuffer(4);
        for (int i = 1; i <= 4; i++) {
            buffer.enqueue("e" + i);
        }
        assertEquals("e1", buffer.dequeue());
        assertEquals("e2", buffer.poll());
        assertEquals("e3", buffer.dequeue());
        buffer.offer("e5");
        buffer.enqueue("e6");
        assertEquals(3, buffer.size());
        // The string form starts with the size in brackets, followed by the entries from oldest to
        // newest.
        assertEquals("size=[3] e4 e5 e6", buffer.toString());
        assertEquals("e4", buffer.peekFirst());
        assertEquals("e4", buffer.dequeue());
        assertEquals("e5", buffer.dequeue());
        assertEquals("e6", buffer.dequeue());
        assertTrue(buffer.isEmpty());
    }

    @Test
    public void objectStackIsLifo() {
        ObjectStack stack = new ObjectStack(3);
        stack.push("a");
        stack.push("b");
        assertEquals("b", stack.peek());
        assertEquals("b", stack.pop());
        assertEquals(1, stack.size());
        assertEquals("a", stack.pop());
        assertTrue(stack.isEmpty());
    }
}
