/*
 * Option flag for a sheet; enabled defaults to false.
 */
package component;

public class SheetOptions {
    public boolean enabled;
}
