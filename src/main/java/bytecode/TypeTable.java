/*
 * Interns type descriptors into a list and returns each one's index; a descriptor already present
 * gets its existing index, so repeated adds never grow the table.
 */
package bytecode;

import java.util.ArrayList;

// Type descriptors by index; an object verification type carries the index (see util.AppUtils.objectType).
public class TypeTable {
    public final Constants constants = new Constants();

    public int addType(String descriptor) {
        int index = constants.indexOf(descriptor);
        if (index < 0) {
            constants.add(descriptor);
            // The new entry is last, so its index is size minus one: adding to a two-entry table
            // yields 2.
            index = constants.size() - 1;
        }
        return index;
    }

    public static class Constants extends ArrayList<Object> {
        public Object getObject(int index) {
            return get(index);
        }
    }
}
