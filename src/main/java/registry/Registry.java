/*
 * Both stores are created once when the class loads and are shared by every caller.
 */
package registry;

import core.ItemStore;

/** The app's config list and source list. */
public final class Registry {
    public static final ItemStore configList = new ItemStore();
    public static final SourceList sourceList = new SourceList();
}
