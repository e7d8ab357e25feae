/*
 * Holds the text view that shows a progress row's percent.
 */
package databinding;

import android.widget.TextView;

/** A progress row's layout: its percent text. */
public class PercentBinding {
    public final TextView percent;

    public PercentBinding(TextView percent) {
        this.percent = percent;
    }
}
