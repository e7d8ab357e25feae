/*
 * Holds items and a selected one; getItems returns the live list, so callers' changes alter the
 * store.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/** A list of items and the selected one. */
public class ItemStore {
    public final List<Object> items = new ArrayList<>();
    public Object selected;

    public List<Object> getItems() {
        return items;
    }

    public Object getSelected() {
        return selected;
    }
}
