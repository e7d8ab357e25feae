/*
 * Presents a slice of an int array as a read-only List<Integer>; AbstractList builds iteration and
 * the other methods from get and size, and set or add throw UnsupportedOperationException.
 */
package primitives;

import java.util.AbstractList;
import java.util.RandomAccess;

// A fixed-size list view of array[start, end).
public class IntRangeList extends AbstractList<Integer> implements RandomAccess {
    public final int start;
    public final int end;
    public final int[] array;

    public IntRangeList(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        // Reads the array on each call, so later writes to it show through. Example: start 2 and
        // end 5 give size 3, and get(0) is array[2].
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
