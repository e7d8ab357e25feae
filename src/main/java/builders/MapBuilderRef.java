/*
 * Wraps a MapBuilder; the shared EMPTY instance is frozen once the class initializes.
 */
package builders;

public class MapBuilderRef {
    // Shared empty ref; its builder is already frozen.
    public static final MapBuilderRef EMPTY = new MapBuilderRef(new MapBuilder());

    static {
        // Runs after EMPTY is assigned, because static initializers execute in textual order.
        EMPTY.builder.isReadOnly = true;
    }

    public final MapBuilder builder;

    public MapBuilderRef(MapBuilder builder) {
        this.builder = builder;
    }
}
