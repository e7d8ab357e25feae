/*
 * Danmaku panel state: a binding assigned after construction and a fixed adapter over Danmaku
 * items.
 */
package controls;

import com.fongmi.android.tv.bean.Danmaku;

import databinding.ContentBinding;

/** The danmaku panel. */
public class DanmakuPanel {
    public ContentBinding binding;
    public final ItemAdapter<Danmaku> adapter = new ItemAdapter<>();
}
