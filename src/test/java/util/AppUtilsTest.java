/*
 * Tests the static helpers of AppUtils under Robolectric, one test method per area: regex lookup,
 * reading a transport-stream PCR, verification-type tables, share intents, display and window
 * setup, image lists built from JSON, a reel player request, text and number parsing, argument
 * checks, continuations, and links that follow redirects. Each test builds small inputs inline and
 * asserts exact outputs or exception messages, so any change to message wording in AppUtils must
 * be matched here. reelPlayerResponse assigns the static NetUtils.downloader, which stays set for
 * every later test in the run. The links test starts a local HTTP server and stops it in finally.
 */
package util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static util.AppUtils.*;

import android.content.*;
import android.content.pm.*;
import android.hardware.display.DisplayManager;
import android.os.Parcelable;
import android.view.*;
import android.widget.FrameLayout;
import bytecode.TypeTable;
import com.fongmi.android.tv.App;
import com.sun.net.httpserver.HttpServer;
import continuation.InterceptableContinuation;
import coroutine.ContinuationRef;
import drawing.DrawTarget;
import duration.TimeScale;
import errors.*;
import image.ImageRef;
import innertube.StandInDownloader;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import jsonbuild.JsonBuilder;
import jsonparse.JsonParsing;
import jsonwriter.JsonText;
import link.UrlLink;
import localization.*;
import media.ByteReader;
import network.NetUtils;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;
import parsing.RegexException;
import ui.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * A minimal AppUtils subclass for the links test: the canonical URL is the base plus /v/ plus
     * the id, only URLs containing /new/ are accepted, and the id is whatever follows the last
     * slash; the drawing and system-bar overrides do nothing.
     */
    static class Links extends AppUtils {
        public String getUrl(String id) { return null; }
        public String getUrlForId(String id, String base) { return base + "/v/" + id; }
        public boolean onAcceptUrl(String url) { return url.contains("/new/"); }
        public String getId(String url) { return url.substring(url.lastIndexOf('/') + 1); }
        public void draw(DrawTarget t, float a, float b) {}
        public void applySystemBarsBehavior() {}
        public void hideSystemBars() {}
    }

    /**
     * assertThrows also accepts subclasses of the given type; the message is returned so the
     * caller can compare it exactly.
     */
    static String fails(Class<? extends Throwable> type, ThrowingRunnable run) {
        return assertThrows(type, run).getMessage();
    }

    @Test
    public void regex() throws Exception {
        assertEquals("12", matchGroup(1, "a(\\d+)", "xa12y"));
        Pattern z = Pattern.compile("z");
        String f = "Failed to find pattern \"";
        // For a short input the failure message quotes both the pattern and the searched text.
        assertEquals(f + "z\" inside of \"abc\"", fails(RegexException.class, () -> findGroup(z, "abc", 0)));
        // With a 1025-character input the text is left out and only the pattern is quoted, so long
        // inputs are not echoed into messages.
        assertEquals(f + "z\"", fails(RegexException.class, () -> findGroup(z, "a".repeat(1025), 0)));
        Pattern[] ps = {Pattern.compile("x"), Pattern.compile("b(c)")};
        // Patterns are tried in order: x misses abc, so the match of b(c) is returned, and its
        // group 1 is c.
        assertEquals("c", matchMultiplePatterns(ps, "abc").group(1));
        // When no pattern matches, the message names the first pattern, x, not the last one.
        assertEquals(f + "x\" inside of \"q\"", fails(RegexException.class, () -> matchMultiplePatterns(ps, "q")));
        assertEquals("Empty patterns array passed to matchMultiplePatterns",
                fails(RegexException.class, () -> matchMultiplePatterns(new Pattern[0], "q")));
        assertTrue(containsMatch("b+", "abbc"));
    }

    // TS header bytes 1 and 3, adaptation field length and flags, PCR; cut to len bytes
    static long pcr(int len, int... b) {
        // With b[0] at 0, the PID is 0x11, which is the PID readPcr is asked for. The six bytes
        // after the flags hold the PCR.
        byte[] d = {0x47, (byte) b[0], 0x11, (byte) b[1], (byte) b[2], (byte) b[3], 0x12, 0x34, 0x56, 0x78, (byte) 0x80, 0};
        return readPcr(new ByteReader(Arrays.copyOf(d, len)), 0, 0x11);
    }

    @Test
    public void pcrBase() {
        // The 33-bit base is 0x12345678 shifted left by one, plus the top bit of 0x80, which gives
        // 0x2468ACF0 | 1 = 0x2468ACF1.
        assertEquals(0x2468ACF1L, pcr(12, 0, 0x30, 7, 0x10));
        // Each case breaks the valid packet in one way: only 4 bytes, the 0x80 bit set in byte 1,
        // PID 0x111, control bits 0x10 with no adaptation field, field length 6 instead of 7, data
        // cut after 9 bytes, or the 0x10 PCR flag cleared.
        long[] none = {pcr(4, 0, 0x30, 7, 0x10), pcr(12, 0x80, 0x30, 7, 0x10), pcr(12, 1, 0x30, 7, 0x10),
                pcr(12, 0, 0x10, 7, 0x10), pcr(12, 0, 0x30, 6, 0x10), pcr(9, 0, 0x30, 7, 0x10), pcr(12, 0, 0x30, 7, 0)};
        // This is Long.MIN_VALUE + 1, the single value every rejected packet returns.
        for (long v : none) assertEquals(-9223372036854775807L, v);
    }

    @Test
    public void verificationTypes() {
        TypeTable t = new TypeTable();
        String[] names = {"top", "int", "float", "double", "long", "null", "uninitialized_this", null, "uninitialized"};
        // Kinds 0 to 8 under 0x300 read back as names; tag 7 is skipped because it needs a class
        // from the table.
        for (int i = 0; i < 9; i++) if (i != 7) assertEquals(names[i], typeName(0x300 | i, t));
        assertThrows(IllegalArgumentException.class, () -> typeName(9, t));
        // B, C, I, S and Z all map to 1 (int), F to 2, D to 3 and J to 4, matching the index of
        // each name in the array above.
        for (int i = 0; i < 8; i++) assertEquals("11111234".charAt(i) - '0', typeFromDescriptor("BCISZFDJ".substring(i, i + 1), t));
        // Class descriptors take tag 7 plus 0x100 for each class entered before them. LA; gives 7,
        // LB; gives 0x107, and looking LA; up again returns 7 rather than adding a duplicate.
        // Finally, 0x107 reads back as LB;.
        assertEquals(7, typeFromDescriptor("LA;", t));
        assertEquals(0x107, typeFromDescriptor("LB;", t));
        assertEquals(7, typeFromDescriptor("LA;", t));
        assertEquals("LB;", typeName(0x107, t));
        assertThrows(IllegalArgumentException.class, () -> readStringConstant(0x101, t));
    }

    /**
     * Builds a resolver entry for activity A in the given package, which the Robolectric package
     * manager returns for the send intent.
     */
    static ResolveInfo info(String pkg) {
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = pkg;
        r.activityInfo.name = "A";
        return r;
    }

    @Test
    public void intents() {
        App app = App.instance;
        String own = app.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both this app and other.app answer ACTION_SEND. The chooser must exclude only this app's
        // own activity, so the app is never offered as a target for its own share.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, List.of(info(own), info("other.app")));
        assertArrayEquals(new Parcelable[] {new ComponentName(own, "A")},
                createChooserExcludingSelf(send).getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS));
    }

    @Test
    public void displayAndWindow() {
        Context app = App.instance;
        Display d = ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(0);
        // A display with no HDR capabilities set reports no HDR support.
        assertFalse(isHdrSupported(app));
        shadowOf(d).setDisplayHdrCapabilities(0, 1f, 1f, 0f, 2);
        // Listing type 2 alone is not enough; the check passes only once type 1 is also listed.
        assertFalse(isHdrSupported(app));
        shadowOf(d).setDisplayHdrCapabilities(0, 1f, 1f, 0f, 2, 1);
        assertTrue(isHdrSupported(app));
        BaseActivity act = Robolectric.setupActivity(BaseActivity.class);
        // After this call, bars shown by swipe are transient, and both status and navigation bars
        // are removed from the requested visible types, as the next two asserts read back.
        setupInsetsController(act);
        WindowInsetsController c = act.getWindow().getInsetsController();
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, c.getSystemBarsBehavior());
        assertEquals(0, c.getRequestedVisibleTypes() & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
        FrameLayout root = new FrameLayout(act), inner = new FrameLayout(act);
        View leaf = new View(act);
        root.setId(5);
        leaf.setId(7);
        root.addView(inner);
        inner.addView(leaf);
        suppressLayoutCompat(root, true);
        assertTrue(root.isLayoutSuppressed());
        // findViewByIdDeep searches descendants only. It finds the leaf two levels down, ignores
        // the root's own id 5, and returns null when started on a leaf that has no children, even
        // for the leaf's own id.
        assertSame(leaf, findViewByIdDeep(root, 7));
        assertNull(findViewByIdDeep(root, 5));
        assertNull(findViewByIdDeep(leaf, 7));
        // A visible, opaque view gives 2, an alpha of 0 gives 4, and GONE gives 3.
        assertEquals(2, visibilityState(leaf));
        leaf.setAlpha(0f);
        assertEquals(4, visibilityState(leaf));
        leaf.setVisibility(View.GONE);
        assertEquals(3, visibilityState(leaf));
        leaf.setVisibility(View.INVISIBLE);
        // Alpha is still 0 at this point, so this assert does not separate INVISIBLE from fully
        // transparent.
        assertEquals(4, visibilityState(leaf));
    }

    static String images(boolean avatar, String json) throws Exception {
        List<ImageRef> l = avatar ? getAvatarImages("https://h", JsonParsing.parseObject(json))
                : getThumbnailImages("https://h", JsonParsing.parseObject(json));
        return l.stream().map(i -> i.url + " " + i.width + " " + i.resolutionLevel).toList().toString();
    }

    @Test
    public void images() throws Exception {
        // The non-object entry 1 and the entry with an empty path are dropped, and the path is
        // appended to the base.
        assertEquals("[https://h/a.jpg 48 4]", images(true, "{'avatars':[1,{'path':'/a.jpg','width':48},{'path':''}]}"));
        // An empty avatars array falls back to the single avatar object, and a path without a
        // leading slash still gets one.
        assertEquals("[https://h/b.png 88 4]", images(true, "{'avatars':[],'avatar':{'path':'b.png','width':88}}"));
        assertEquals("[]", images(true, "{}"));
        assertEquals("[]", images(false, "{}"));
        // Thumbnails carry no width and report -1. A thumbnailPath ranks at level 3 and is listed
        // before the previewPath at level 2.
        assertEquals("[https://h/p -1 2]", images(false, "{'previewPath':'p'}"));
        assertEquals("[https://h/t -1 3, https://h/p -1 2]", images(false, "{'thumbnailPath':'t','previewPath':'p'}"));
    }

    @Test
    public void reelPlayerResponse() throws Exception {
        NetUtils.downloader = new StandInDownloader();
        LocaleSettings en = new LocaleSettings("en", "US");
        RegionSettings us = new RegionSettings("US");
        assertEquals("v1", fetchReelPlayerResponse(us, en, "v1", "c1").getObject("videoDetails").getString("videoId", null));
        JsonBuilder b = new JsonBuilder();
        // With a null third argument, only videoId and the two check flags are written.
        addVideoParams(b, "v", null);
        assertEquals("{\"videoId\":\"v\",\"contentCheckOk\":true,\"racyCheckOk\":true}", JsonText.stringify(b.root));
        // Any 500 reply must surface as an ExtractorFailure.
        NetUtils.downloader = (url, headers, body, locale) -> new NetUtils.Response(500, "{}");
        assertThrows(ExtractorFailure.class, () -> fetchReelPlayerResponse(us, en, "v", null));
    }

    @Test
    public void text() throws Exception {
        // Tags are removed and the newline is kept, while both special spaces are dropped entirely
        // rather than turned into plain spaces.
        assertEquals("a\nbc", stripHtml("<b>a</b>\nb\u00a0\u3000c"));
        // An interface that does not exist yields an empty string rather than an exception.
        assertEquals("", getMacAddress("no-such-if0"));
        // A third argument of true makes the comparison ignore case.
        assertTrue(charMatches('a', 'A', true));
        assertFalse(charMatches('a', 'A', false));
        // The digits after EP are read and the trailing 1080p is ignored; a prefix other than EP
        // gives -1.
        assertEquals(12, parseEpisodeNumber("EP12 1080p"));
        assertEquals(-1, parseEpisodeNumber("\u4e0a12"));
        // The +02:00 offset is converted to UTC, so 12:00 becomes 10:00Z, and the zero seconds are
        // dropped by toString.
        assertEquals("2024-01-01T10:00Z", parseDateTime("2024-01-01T12:00:00+02:00").toString());
        assertEquals("Could not parse date: \"x\"", fails(ParseFailedException.class, () -> parseDateTime("x")));
        // 36 is the largest radix accepted.
        checkRadix(36);
        assertEquals("radix 37 was not in valid range 2..36", fails(IllegalArgumentException.class, () -> checkRadix(37)));
        assertEquals(3, clamp(5, 0, 3));
        assertEquals(0, clamp(-1, 0, 3));
        // 1500 ms converts to 1 s, which shows the result is truncated and not rounded up to 2.
        assertEquals(1, convertDuration(1500, new TimeScale(TimeUnit.MILLISECONDS), new TimeScale(TimeUnit.SECONDS)));
    }

    @Test
    public void checks() {
        assertThrows(ValidationException.class, () -> checkNotEmpty(null));
        assertThrows(ValidationException.class, () -> checkNotEmpty(""));
        assertThrows(ValidationException.class, () -> checkNotNull(null));
        assertThrows(ValidationException.class, () -> checkTrue(false));
        // The caller's message becomes the exception message unchanged.
        assertEquals("m", fails(ValidationException.class, () -> requireNotEmpty("", "m")));
        assertTrue(isThreeOrFour(3) && isThreeOrFour(4) && !isThreeOrFour(5));
    }

    @Test
    public void continuationsAndRtp() {
        ContinuationRef other = new ContinuationRef() {};
        // A continuation with an interceptor is replaced by whatever the interceptor returns. With
        // a null interceptor the continuation returns itself, and a plain ContinuationRef passes
        // through unchanged.
        assertSame(other, interceptContinuation(new InterceptableContinuation(c -> other)));
        InterceptableContinuation plain = new InterceptableContinuation(null);
        assertSame(plain, interceptContinuation(plain));
        assertSame(other, interceptContinuation(other));
        // Only the port is taken; the host is always 0.0.0.0.
        assertEquals("rtp://0.0.0.0:5004", buildRtpDataRequest(5004).uri.toString());
    }

    @Test
    public void links() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            x.getResponseHeaders().add("Location", "/new/abc");
            // Only /old redirects, with a 302 to /new/abc. Every other path answers 200 while
            // still sending the Location header, which must then be ignored.
            x.sendResponseHeaders(x.getRequestURI().getPath().equals("/old") ? 302 : 200, -1);
            x.close();
        });
        s.start();
        try {
            String base = "http://127.0.0.1:" + s.getAddress().getPort();
            // fromUrl follows the redirect. originalUrl becomes the redirected URL, url is rebuilt
            // through getUrlForId, and id is the last path segment.
            UrlLink link = new Links().fromUrl(base + "/old");
            assertEquals(base + "/new/abc " + base + "/v/abc abc", link.originalUrl + " " + link.url + " " + link.id);
            // /other is not redirected and has no /new/, so onAcceptUrl refuses it.
            assertThrows(ParseFailedException.class, () -> new Links().fromUrl(base + "/other"));
            assertThrows(IllegalArgumentException.class, () -> new Links().fromUrl(""));
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            s.stop(0);
        }
    }
}
