/*
 * A sheet that owns its behavior, created with it and never replaced.
 */
package component;

public class Sheet {
    public final SheetBehavior behavior = new SheetBehavior();
}
