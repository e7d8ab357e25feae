/*
 * Episode panel state: its content binding, set later, and the adapter created with it.
 */
package controls;

import databinding.ContentBinding;

/** The episode panel; its content is a grid. */
public class EpisodePanel {
    public ContentBinding binding;
    public final EpisodeAdapter adapter = new EpisodeAdapter();
}
