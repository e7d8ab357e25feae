/*
 * Inflates the video screen's layout with no parent and looks up the player frame and the video
 * list by id, once, in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

import bad.app.tv.hp.R;

/** The video screen's layout: the player frame and the video list. */
public class ActivityVideoBinding {
    public final View root;
    public final FrameLayout player;
    public final CustomRecyclerView video;

    public ActivityVideoBinding(LayoutInflater inflater) {
        // With no parent, the root's layout params stay unset until setContentView attaches it.
        root = inflater.inflate(R.layout.activity_video, null);
        player = root.findViewById(R.id.video_player);
        video = root.findViewById(R.id.video_list);
    }
}
