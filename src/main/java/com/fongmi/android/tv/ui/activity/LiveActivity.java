/*
 * Offers a static helper that starts the live screen from a given activity with an explicit intent
 * carrying no extras.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

/** The live TV screen. */
public class LiveActivity extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }
}
