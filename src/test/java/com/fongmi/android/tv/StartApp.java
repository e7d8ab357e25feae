/*
 * Starts the application under Robolectric and prints the application class, the latest toast and
 * the socket server's port. It asserts nothing, so it fails only if startup or these lookups
 * throw.
 */
package com.fongmi.android.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Starts the app in its host (README): Robolectric creates App from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Startup work queued on the main looper has to run before the values below exist to
        // print.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("App started: " + App.instance.getClass().getName());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Socket server listening on port " + Server.instance.socketServer.getListeningPort());
    }
}
