/*
 * Choice panel state: a content binding set later and a fixed position adapter.
 */
package controls;

import databinding.ContentBinding;

/** The choice panel. */
public class ChoicePanel {
    public ContentBinding binding;
    public final PositionAdapter adapter = new PositionAdapter();
}
