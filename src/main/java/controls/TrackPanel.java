/*
 * Track panel state: a content binding set later and a fixed adapter over Track items.
 */
package controls;

import com.fongmi.android.tv.bean.Track;

import databinding.ContentBinding;

/** The track panel. */
public class TrackPanel {
    public ContentBinding binding;
    public final ItemAdapter<Track> adapter = new ItemAdapter<>();
}
