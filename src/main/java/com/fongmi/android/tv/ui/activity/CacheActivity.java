/*
 * Shows the cache size: onCreate inflates the layout, finds the size text view, then starts a
 * plain thread running UiTask with kind 0.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.tasks.UiTask;
import bad.app.tv.hp.R;

/** The cache screen: shows the cache folder's size, measured off the main thread. */
public class CacheActivity extends Activity {
    public TextView size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        size = findViewById(R.id.cache_size);
        // The view is found before the thread starts, so it exists when a result is shown in it.
        new Thread(new UiTask(this, 0)).start();
    }
}
