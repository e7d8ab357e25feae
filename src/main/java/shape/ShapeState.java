/*
 * State an ElevatedShapeDrawable reads; updateZ copies parentElevation into the drawable's z.
 */
package shape;

import overlay.ElevationOverlay;

public class ShapeState {
    public ElevationOverlay elevationOverlay;
    // Summed elevation of the view's ancestors.
    public float parentElevation;
}
