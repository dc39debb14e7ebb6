/*
 * Circular FIFO queue over an Object array of size + 1 slots. writePos marks the next slot to fill
 * and readPos the next one to read, and each wraps back to start on reaching capacity. Keeping one
 * slot unused lets readPos == writePos mean empty. The extra constructors only enqueue their
 * source's elements in iteration order.
 */
package app.util;

import app.lookup.Cursor;
import app.lookup.ListCell;
import app.lookup.ObjectList;

import java.util.Collection;
import java.util.Iterator;

/**
 * A RingBuffer is a simple circular buffer that optimally performs enqueue and
 * dequeue.
 * Due to the way the underlying buffer is laid out, the maximum size is 1 less 
 * than the length of the buffer.
 * No attempt is made to detect a buffer overflow; similarly, no attempt is
 * made to detect dequeue from an empty buffer.
 */
public class RingBuffer {
    
    private Object[] buffer;
    private int start;
    /**
     * Exclusive end index for both positions; with start at 0 it equals buffer.length.
     */
    private int capacity;
    
    private int readPos;
    private int writePos;
    
    /**
     * Constant true, so every wrap check runs.
     */
    private static final boolean ENABLED = true;
    
    public RingBuffer(int size) {
        buffer = new Object[size + 1];
        this.start = 0;
        capacity = this.start + size + 1;
        readPos = writePos = this.start;
    }
    
    /**
     * Instantiates a ring buffer of the given size
     * and enqueues the elements of the given array.
     */
    public RingBuffer(Object[] source, int size) {
        this(size);
        boolean exitEarly = RuntimeFlags.exitEarly;
        for (int i = 0; i < source.length; i++) {
            offer(source[i]);
            if (exitEarly) {
                break;
            }
        }
    }
    
    /**
     * Same as calling RingBuffer(source.toArray(), size)
     */
    public RingBuffer(Collection source, int size) {
        // Goes through the collection's iterator rather than toArray, enqueueing the elements in
        // iteration order.
        this(source.iterator(), size);
    }
    
    public RingBuffer(Iterator source, int size) {
        this(size);
        boolean exitEarly = RuntimeFlags.exitEarly;
        while (source.hasNext()) {
            offer(source.next());
            if (exitEarly) {
                break;
            }
        }
    }
   
    public RingBuffer(ObjectList source, int size) {
        this(size);
        boolean exitEarly = RuntimeFlags.exitEarly;
        ListCell current = source.firstCell();
        while (current != null) {
            offer(current.getValue());
            current = current.next();
            if (exitEarly) {
                break;
            }
        }
    }

    public RingBuffer(Cursor source, int size) {
        this(size);
        boolean exitEarly = RuntimeFlags.exitEarly;
        while (source.ok()) {
            offer(source.current());
            source.next();
            if (exitEarly) {
                break;
            }
        }
    }
    
    /**
     * Returns the slot at readPos without moving it; on an empty buffer this is whatever that slot
     * last held, or null.
     */
    public Object peekFirst() {
        return buffer[this.readPos];
    }

    public Object dequeue() {
        // The slot is not cleared, so the buffer keeps a reference to the dequeued object until it
        // is overwritten.
        Object o = buffer[this.readPos++];
        if (ENABLED && this.readPos == this.capacity) {
            this.readPos = this.start;
        }
        return o;
    }

    public Object poll() {
        // Performs exactly the steps of dequeue.
        Object o = buffer[this.readPos++];
        if (ENABLED && this.readPos == this.capacity) {
            this.readPos = this.start;
        }
        return o;
    }
    
    public void enqueue(Object o) {
        this.buffer[this.writePos++] = o;
        if (ENABLED && this.writePos == this.capacity) {
            this.writePos = this.start;
        }
    }

    public void offer(Object o) {
        // Performs exactly the steps of enqueue.
        this.buffer[this.writePos++] = o;
        if (ENABLED && this.writePos == this.capacity) {
            this.writePos = this.start;
        }
    }
    
    public void clear() {
        readPos = writePos = this.start;
    }
    
    public int size() {
        // A negative diff means the writes have wrapped: with size 4 the array has 5 slots, so
        // readPos 3 and writePos 1 give 5 - 0 + (1 - 3) = 3 items, at indices 3, 4 and 0.
        int diff = this.writePos - this.readPos;
        return diff < 0 ? this.capacity - this.start + diff : diff;
    }
    
    public int maxSize() {
        // Equals the size given to the constructor, one less than the array length.
        return buffer.length - 1;
    }

    public boolean isEmpty() {
        // Also true after exactly size + 1 enqueues with no dequeue, since writePos then lands
        // back on readPos.
        return this.readPos == this.writePos;
    }
    
    public String toString() {
        boolean exitEarly = RuntimeFlags.exitEarly;
        String s = "size=[" + this.size() + ']';
        int i = this.readPos;
        while (true) {
            // Before a wrap the first phase ends at writePos; after it, at the end of the buffer.
            if (this.writePos >= this.readPos ? i < this.writePos : i < this.capacity) {
                if (exitEarly) {
                    break;
                }
                if (i < this.capacity) {
                    // Each element's toString is called directly, so a null element throws
                    // NullPointerException.
                    s += ' ' + buffer[i].toString();
                    i++;
                    if (exitEarly) {
                        break;
                    }
                    continue;
                }
            }
            if (exitEarly) {
                break;
            }
            if (this.writePos < this.readPos) {
                i = this.start;
                while (i < this.writePos) {
                    s += ' ' + buffer[i].toString();
                    i++;
                    if (exitEarly) {
                        break;
                    }
                }
            }
            break;
        }
        return s;
    }
    
}
