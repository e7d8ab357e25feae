/*
 * Insertion-ordered map with a one-way freeze flag that put checks.
 */
package builders;

import java.util.LinkedHashMap;

// A map that can be frozen: once isReadOnly is set, put and checkIsMutable throw.
public class MapBuilder extends LinkedHashMap<Object, Object> {
    public boolean isReadOnly;

    public void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException("The map is read-only");
    }

    @Override
    public Object put(Object key, Object value) {
        // The check runs before the insert, so a frozen map is left unchanged when put throws.
        checkIsMutable();
        return super.put(key, value);
    }
}
