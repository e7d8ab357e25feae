/*
 * Video screen that inflates its layout through ActivityVideoBinding in onCreate and exposes the
 * video list.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;

import databinding.ActivityVideoBinding;

/** The video screen: a player frame above the video list. */
public class VideoActivity extends Activity {
    public ActivityVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityVideoBinding(getLayoutInflater());
        setContentView(binding.root);
    }

    public CustomRecyclerView getVideoRecycler() {
        // Calling this before onCreate fails, since binding is still null.
        return binding.video;
    }
}
