/*
 * Application entry point that records itself in a static field, tracks the activity currently
 * resumed, and on creation starts the X5 web engine setup and the server. Lifecycle callbacks keep
 * App.activity on the last resumed activity and clear it only when that same one is destroyed. A
 * main-looper handler lets any thread queue work onto the UI thread.
 */
package com.fongmi.android.tv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.tasks.X5InitCallback;

import com.tencent.smtt.sdk.QbSdk;

import server.Server;

/** The application: keeps itself and the activity in front, and starts the app's parts. */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    public static App instance;
    public static Activity activity;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the runnable later on the main thread, whatever thread calls this.
     */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the setup started below can reach the application through App.instance.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        QbSdk.initX5Environment(this, new X5InitCallback());
        Server.instance.start();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        App.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer resumed activity from being cleared when an older one
        // is destroyed afterward.
        if (App.activity == activity) App.activity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityPaused(Activity activity) {}
}
