/*
 * Generic holder of a panel's items in a fixed, mutable list.
 */
package controls;

import java.util.ArrayList;
import java.util.List;

/** A panel's adapter over its items. */
public class ItemAdapter<T> {
    public final List<T> items = new ArrayList<>();
}
