/*
 * Drives SelectionClickListener.onClick through one helper. For each host mode and set of request
 * flags, it checks the result target on the request, the id stored in the host's dialog arguments
 * and whether the shown dialog was dismissed.
 */
package app.selection;

import static org.junit.Assert.*;

import android.app.Dialog;
import com.fongmi.android.tv.App;
import core.SelectionCallback;
import engine.ExtendedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import routing.Routes;
import target.RequestTarget;

@RunWith(RobolectricTestRunner.class)
public class SelectionClickListenerTest {
    private final Dialog dialog = new Dialog(App.instance);
    private final SelectionCallback callback = new SelectionCallback() {};
    private SelectionHost host;
    private ExtendedRequest request;

    private ExtendedRequest click(int mode, int flags) {
        // A negative mode builds no host. The dialog is shown first so that dismissal can be
        // observed.
        host = mode < 0 ? null : new SelectionHost(mode, dialog);
        dialog.show();
        request = new ExtendedRequest(flags, new RequestTarget("t"));
        SelectionItem item = new SelectionItem("movies", "42", "Movies");
        new SelectionClickListener(host, request, callback, item).onClick(null);
        return request;
    }

    @Test
    public void setsResultStoresIdAndDismisses() {
        // Mode 0 with bit 29 set copies the request target's id and attaches the callback, the
        // route for the item's type and the item's label.
        RequestTarget result = (RequestTarget) click(0, 1 << 29).result;
        assertEquals("t", result.id);
        assertSame(callback, result.action.callback);
        assertEquals(Routes.routeFor("movies"), result.action.route);
        assertEquals("Movies", result.label);
        assertEquals("42", host.dialogState.args.values[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherModeLeavesArgsStillDismisses() {
        assertNotNull(click(1, 1 << 29).result);
        assertNull(host.dialogState.args.values[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutFlagNothingChanges() {
        // Setting every bit except 29 changes nothing, so only that bit enables the listener.
        assertNull(click(0, ~(1 << 29)).result);
        assertNull(host.dialogState.args.values[1]);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void nullOwnerThrowsBeforeResult() {
        // With no host the listener throws before any result reaches the request.
        assertThrows(NullPointerException.class, () -> click(-1, 1 << 29));
        assertNull(request.result);
    }
}
