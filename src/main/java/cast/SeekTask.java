/*
 * Pairs a cast activity with a relative seek offset that stays zero until a caller sets it.
 */
package cast;

import android.app.Activity;

/** A pending relative seek on a cast screen. */
public class SeekTask {
    public final Activity activity;
    public long offset;

    public SeekTask(Activity activity) {
        this.activity = activity;
    }
}
