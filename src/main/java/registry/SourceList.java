package registry;

import core.ItemStore;

/** The app's source list. */
public class SourceList extends ItemStore {
}
