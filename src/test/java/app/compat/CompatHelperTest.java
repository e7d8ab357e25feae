/*
 * Runs CompatHelper's helpers under Robolectric, one test per area: whole-number conversion and
 * parsing, ASCII text, platform detection, views and drawables, a redirecting POST against a local
 * HTTP server, and a suspend-block runner. The platform tests write a libc.so under the system
 * root and change Build.VERSION.SDK_INT and CompatHelper.arch. Instance methods are reached
 * through a Mockito mock that calls the real methods.
 */
package app.compat;

import static app.compat.CompatHelper.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.res.Configuration;
import android.graphics.drawable.*;
import android.os.*;
import android.view.View;
import android.widget.*;
import blocks.SuspendBlock;
import com.fongmi.android.tv.App;
import com.sun.net.httpserver.HttpServer;
import datasource.*;
import errors.Failures;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import overlay.ElevationOverlay;
import shape.*;
import transfer.TransferException;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    @Test
    public void wholeNumbers() {
        // saturatedCast clamps: 2^40 becomes Integer.MAX_VALUE and -2^40 becomes
        // Integer.MIN_VALUE, where a plain int cast would give 0.
        assertEquals(Integer.MAX_VALUE, saturatedCast(1L << 40));
        assertEquals(Integer.MIN_VALUE, saturatedCast(-(1L << 40)));
        assertEquals(-5, checkedCast(-5));
        assertEquals("Out of range: 3000000000",
                assertThrows(IllegalArgumentException.class, () -> checkedCast(3000000000L)).getMessage());
        // The int minimum parses, even though its magnitude is one more than Integer.MAX_VALUE.
        assertEquals(-2147483648, (int) tryParseInt("-2147483648"));
        assertEquals(123, (int) tryParseInt("123"));
        // Each of these yields null rather than an exception: empty, a lone minus, one past the
        // int maximum, far past the long range, a letter, a leading plus and a non-ASCII
        // character.
        for (String bad : new String[] {"", "-", "2147483648", "99999999999999999999", "1a", "+1", "\u0661"}) {
            assertNull(bad, tryParseInt(bad));
        }
        // intFromBytes is big-endian and treats bytes as unsigned: 0xFF, 0x80, 0xFF, 0x80 pack to
        // 0xFF80FF80, with no sign extension spilling between bytes.
        assertEquals(0xFF80FF80, intFromBytes((byte) 0xFF, (byte) 0x80, (byte) 0xFF, (byte) 0x80));
        // This is the last progression value that does not pass end: 0,3,6,9 gives 9; -10,-7,-4,-1
        // gives -1; counting down, 10,7,4,1 gives 1. A zero step throws.
        assertEquals(9, getProgressionLastElement(0, 10, 3));
        assertEquals(-1, getProgressionLastElement(-10, 0, 3));
        assertEquals(1, getProgressionLastElement(10, 0, -3));
        assertThrows(IllegalArgumentException.class, () -> getProgressionLastElement(0, 1, 0));
        int[] values = {4, 5, 6, 5};
        // indexOf searches only within its range: starting at 2 it finds the 5 at index 3 and not
        // the one at index 1. The 4 at index 0 lies before start 1, so the result is -1.
        assertEquals(3, CompatHelper.indexOf(values, 5, 2, 4));
        assertEquals(-1, CompatHelper.indexOf(values, 4, 1, 4));
        List list = asList(values);
        assertEquals(Arrays.asList(4, 5, 6, 5), list);
        assertArrayEquals(values, toIntArray(list));
        // toIntArray accepts any Number and narrows the Long 2 to an int.
        assertArrayEquals(new int[] {1, 2}, toIntArray(Arrays.asList(1, 2L)));
    }

    @Test
    public void text() throws Exception {
        assertEquals("title", normalize("  TITLE "));
        assertEquals("", normalize(null));
        String same = "abc-1";
        // A string that needs no change comes back as the same instance, not a copy.
        assertSame(same, toLowerCaseAscii(same));
        // Only ASCII letters change case; Ä and ä stay as they are.
        assertEquals("abc-Ä", toLowerCaseAscii("aBC-Ä"));
        assertEquals("ABC-ä", toUpperCaseAscii("aBc-ä"));
        assertTrue(equalsIgnoreCaseAscii(new StringBuilder("HeLLo"), "hello"));
        // '@' and '`' differ by the same 0x20 bit as the two cases of a letter, but they are not
        // letters, so they compare unequal.
        assertFalse(equalsIgnoreCaseAscii("@", "`"));
        assertTrue(randomString(200, new Random(1)).matches("[A-Za-z0-9_-]{200}"));
        StringBuilder out = new StringBuilder();
        // Without a transform, strings, chars, numbers and null are appended as their text.
        for (Object o : new Object[] {"s", 'c', 2, null}) {
            appendElement(out, o, null);
        }
        appendElement(out, 1, o -> "<" + o + ">");
        assertEquals("sc2null<1>", out.toString());
        Configuration config = new Configuration();
        config.setLocales(new LocaleList(Locale.FRANCE, Locale.US));
        assertEquals(Locale.FRANCE, getLocaleCompat(config));
    }

    // Writes a libc.so header with this machine value (deleted when negative) and detects.
    private static int arch(int machine) throws Exception {
        File libc = new File(Environment.getRootDirectory(), "lib/libc.so");
        libc.getParentFile().mkdirs();
        // The machine value is stored little-endian in header bytes 18 and 19.
        byte[] header = new byte[20];
        header[18] = (byte) machine;
        header[19] = (byte) (machine >> 8);
        Files.write(libc.toPath(), header);
        // A negative value leaves no file for detection to read.
        if (machine < 0) {
            libc.delete();
        }
        CompatHelper.arch = 1;
        return detectArch();
    }

    @Test
    public void platform() throws Exception {
        assertEquals(3, arch(3));
        assertEquals(4, arch(8));
        assertEquals(2, arch(40));
        assertEquals(5, arch(183));
        // An unmapped value and a missing file both give 1, the value arch was set to before
        // detecting.
        assertEquals(1, arch(0x1B7));
        assertEquals(1, arch(-1));

        // isCpuAbi ignores case: the upper-cased Build.CPU_ABI still matches.
        assertTrue(isCpuAbi(Build.CPU_ABI.toUpperCase(Locale.ROOT)));
        assertFalse(isCpuAbi("none"));
        assertTrue(hasMainLooper());
        Error notProvisioned = new NoSuchMethodError("Landroid/media/NotProvisionedException;.<init>(");
        Error busy = new NoSuchMethodError("Landroid/media/ResourceBusyException;.<init>(");
        assertFalse(isNotProvisionedError(notProvisioned));
        // The same error counts as not provisioned at SDK 34 but not before. The finally block
        // sets SDK_INT to 35 afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            assertTrue(isNotProvisionedError(notProvisioned));
            assertTrue(isResourceBusyError(busy));
            assertFalse(isResourceBusyError(notProvisioned));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void views() {
        App app = App.instance;
        FrameLayout outer = new FrameLayout(app), inner = new FrameLayout(app);
        EditText view = new EditText(app);
        outer.addView(inner);
        inner.addView(view);
        outer.setElevation(2);
        inner.setElevation(3);
        ElevatedShapeDrawable drawable = new ElevatedShapeDrawable();
        drawable.state.elevationOverlay = new ElevationOverlay();
        // The overlay starts disabled, so no parent elevation is recorded.
        setParentAbsoluteElevation(view, drawable);
        assertEquals(0, drawable.state.parentElevation, 0);
        drawable.state.elevationOverlay.enabled = true;
        setParentAbsoluteElevation(view, drawable);
        // Once the overlay is enabled, the ancestors' elevations add up, 2 plus 3, and the 5
        // reaches the drawable's z.
        assertEquals(5, drawable.z, 0);

        CheckBox box = new CheckBox(app);
        Drawable button = new ColorDrawable();
        box.setButtonDrawable(button);
        assertSame(button, getButtonDrawable(box));
        assertNotNull(CompatHelper.getDrawable(app, android.R.drawable.ic_delete));
        assertTrue(isEditable(view));
        view.setInputType(0);
        assertFalse(isEditable(view));
        // The int chooses the corner subclass: 2 gives a rounded corner and 1 a cut corner.
        assertTrue(createCornerShape(2) instanceof RoundedCorner);
        assertTrue(createCornerShape(1) instanceof CutCorner);

        // The mock runs the real methods, which gives an instance without calling any CompatHelper
        // constructor.
        CompatHelper helper = mock(CompatHelper.class, CALLS_REAL_METHODS);
        helper.setLeftTopRightBottom(1, 2, 30, 40, view);
        assertEquals("1 2 30 40", view.getLeft() + " " + view.getTop() + " " + view.getRight() + " " + view.getBottom());
        view.setFocusable(View.FOCUSABLE);
        helper.setTransitionVisibility(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // setTransitionVisibility changed the visibility but left the view focusable.
        assertTrue(view.isFocusable());
        view.setTranslationX(7);
        view.setTranslationY(8);
        assertEquals(7, helper.getGoneX(null, outer, view, null), 0);
        assertEquals(8, helper.getGoneY(null, outer, view, null), 0);
    }

    @Test
    public void executePost() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            // /rN redirects N times, alternating 307 and 308, then to /ok, which echoes the request.
            String path = ex.getRequestURI().getPath();
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("X-T") + " "
                    + new String(ex.getRequestBody().readAllBytes())).getBytes();
            int code = path.equals("/ok") ? 200 : 404;
            if (path.startsWith("/r")) {
                int left = Integer.parseInt(path.substring(2));
                ex.getResponseHeaders().add("Location", base + (left > 1 ? "/r" + (left - 1) : "/ok"));
                // Odd counts answer 308 and even counts 307, so /r5 goes 308, 307, 308, 307, 308
                // and then reaches /ok.
                code = 307 + left % 2;
            }
            // A length of -1 means no body; only /ok echoes the request.
            ex.sendResponseHeaders(code, code == 200 ? out.length : -1);
            ex.getResponseBody().write(out, 0, code == 200 ? out.length : 0);
            ex.close();
        });
        server.start();
        try {
            // Five redirects of both kinds keep the method, the header and the body: /ok echoes
            // POST t data.
            byte[] ok = CompatHelper.executePost(new ByteSource(), base + "/r5", "data".getBytes(), Map.of("X-T", "t"));
            assertEquals("POST t data", new String(ok));
            // From /r6, five redirects reach /r1. Its 308, which would be a sixth redirect, fails
            // as an HttpStatusException with /r1 as the last URI.
            assertEquals(308, ((HttpStatusException) post(base + "/r6", base + "/r1")).responseCode);
            assertEquals(404, ((HttpStatusException) post(base + "/x", base + "/x")).responseCode);
        } finally {
            server.stop(0);
        }
        // With the server stopped, the cause of the failure is the ConnectException from
        // connecting.
        assertTrue(post(base + "/ok", base + "/ok") instanceof ConnectException);
    }

    // Expects a failure whose last URI is last; gives its cause.
    private static Throwable post(String url, String last) {
        TransferException e = assertThrows(TransferException.class,
                () -> CompatHelper.executePost(new ByteSource(), url, new byte[1], null));
        assertEquals(url, e.spec.uri.toString());
        assertEquals(last, e.uri.toString());
        assertEquals(0, e.bytesRead);
        return e.getCause();
    }

    private static SuspendBlock block(Supplier<Object> body) {
        return new SuspendBlock() {
            @Override
            protected Object invokeSuspend(Object receiver) {
                return body.get();
            }
        };
    }

    @Test
    public void startCancellable() {
        List<Object> results = new ArrayList<>();
        // The result reaches the callback before startCancellable returns.
        CompatHelper.startCancellable(block(() -> "done"), null, results::add);
        assertEquals(Arrays.asList("done"), results);
        RuntimeException boom = new RuntimeException();
        // A block's exception is rethrown to the caller and also handed to the callback wrapped in
        // a Failures, which becomes the second result.
        assertSame(boom, assertThrows(RuntimeException.class,
                () -> CompatHelper.startCancellable(block(() -> { throw boom; }), null, results::add)));
        assertSame(boom, ((Failures) results.get(1)).exception);
    }
}
