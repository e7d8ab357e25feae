/*
 * Cast playback screen: onCreate binds the position text and the controls view, then hands the
 * intent's cast URL to the player. updatePosition and updateControls need those views, so they
 * only work after onCreate and, as they touch views, on the main thread.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import bad.app.tv.hp.R;
import cast.SeekTask;
import castaction.CastAction;
import playback.PlayerEngine;

/** The cast screen: a player, its pending seek, the position line and the controls. */
public class CastActivity extends Activity {
    public final PlayerEngine player = new PlayerEngine();
    /**
     * Built during field initialization, before onCreate runs.
     */
    public final SeekTask seekInfo = new SeekTask(this);
    private TextView position;
    private View controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast);
        position = findViewById(R.id.cast_position);
        controls = findViewById(R.id.cast_controls);
        // The cast intent (util.AppUtils.sendCastIntent) carries what to play.
        CastAction action = getIntent().getParcelableExtra("extra.castAction");
        // A missing extra leaves the player's source unchanged.
        if (action != null) player.source = action.url;
    }

    public void updatePosition() {
        // Position is in milliseconds; dividing by 1000 gives seconds, so 125000 shows as 02:05.
        position.setText(DateUtils.formatElapsedTime(player.getPosition() / 1000));
    }

    public void updateControls() {
        controls.setVisibility(View.VISIBLE);
    }
}
