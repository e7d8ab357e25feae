/*
 * A Drawable that draws nothing and ignores alpha and color filters. It serves to carry elevation:
 * updateZ copies the parent elevation from its ShapeState into z.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ElevatedShapeDrawable extends Drawable {
    public ShapeState state = new ShapeState();
    // Elevation in effect, applied by updateZ().
    public float z;

    public void updateZ() {
        z = state.parentElevation;
        // invalidateSelf asks the drawable's callback, if one is set, to redraw with the new z.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
