/*
 * Checks that starting the application under Robolectric sets App.instance to the running
 * application, shows the X5 toast and leaves the socket server alive on Server.PORT. Idling the
 * main looper first lets startup work posted there run before anything is checked.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsInHost() {
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertEquals("X5 web engine enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(Server.instance.socketServer.isAlive());
        assertEquals(Server.PORT, Server.instance.socketServer.getListeningPort());
    }
}
