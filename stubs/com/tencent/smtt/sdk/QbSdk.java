// Stand-in for the X5 web engine's QbSdk (a renderer that can't be had here): its init has nothing to load.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Runs both callbacks at once and reports success; the real SDK loads its core
        // asynchronously.
        callback.onCoreInitFinished();
        callback.onViewInitFinished(true);
    }
}
