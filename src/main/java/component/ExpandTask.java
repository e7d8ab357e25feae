/*
 * Bundles sheet options with a sheet; options.enabled starts false.
 */
package component;

/** Expands a sheet when its options allow. */
public class ExpandTask {
    public final SheetOptions options = new SheetOptions();
    public final Sheet sheet = new Sheet();
}
