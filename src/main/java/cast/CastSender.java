/*
 * Carries a Context for casting code, fixed at construction.
 */
package cast;

import android.content.Context;

public class CastSender {
    public final Context context;

    public CastSender(Context context) {
        this.context = context;
    }
}
