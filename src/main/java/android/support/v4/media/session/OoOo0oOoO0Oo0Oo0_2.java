/*
 * Holds the one text view of a message row; ItemMessage targets of any type but 3 carry this
 * holder.
 */
package android.support.v4.media.session;

import android.widget.TextView;

/** A message row's holder: its text. */
public class OoOo0oOoO0Oo0Oo0_2 {
    public final TextView oOoO0OoO0oOo0oOo;

    public OoOo0oOoO0Oo0Oo0_2(TextView text) {
        oOoO0OoO0oOo0oOo = text;
    }
}
