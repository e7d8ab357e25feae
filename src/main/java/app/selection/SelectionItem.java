/*
 * Describes one selectable item by a route key and an entity id, and keeps its display label two
 * levels down, in entry.info.label, which the constructor sets and which stays mutable.
 */
package app.selection;

/** A selectable item: its route key, its entity's id and its entry's label. */
public class SelectionItem {
    public final String key;
    public final String entityId;
    public final Entry entry;

    public SelectionItem(String key, String entityId, CharSequence label) {
        this.key = key;
        this.entityId = entityId;
        entry = new Entry(label);
    }

    public static class Entry {
        public final Info info = new Info();

        Entry(CharSequence label) {
            info.label = label;
        }
    }

    public static class Info {
        public CharSequence label;
    }
}
