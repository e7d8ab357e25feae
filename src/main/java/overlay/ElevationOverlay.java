/*
 * Holds one mutable enabled flag, false until a caller sets it.
 */
package overlay;

public class ElevationOverlay {
    public boolean enabled;
}
