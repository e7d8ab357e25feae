/*
 * Holds the episode list in a mutable ArrayList that callers fill and clear in place.
 */
package controls;

import com.fongmi.android.tv.bean.Episode;

import java.util.ArrayList;
import java.util.List;

/** The episode panel's adapter. */
public class EpisodeAdapter {
    public final List<Episode> content = new ArrayList<>();
}
