/*
 * Pins down the behaviour of the AppUtils singleton under Robolectric: screen metrics, preferences
 * and their bounds, system services, resources, small collection and range helpers, SQL,
 * directional focus geometry, tree traversal with detaching, reflection lookups, JSON paths,
 * EXIF-aware bitmap decoding and status bar appearance. The helpers read global state: device
 * qualifiers, default preferences, the default Locale and a cached image loader. Tests that depend
 * on one of these set it first.
 */
package app.util2;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.media.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import bad.app.tv.hp.R;
import builders.*;
import com.bumptech.glide.oOoO0o0oOo0oO0Oo;
import com.fongmi.android.tv.App;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import json.*;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import nodes.TreeNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowBitmapFactory;
import parsing.ValueException;
import sqlite.SupportSQLiteDatabase;
import visitor.TreeVisitor;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Shared singleton through which every helper is called.
     */
    static final AppUtils U = AppUtils.INSTANCE;
    /**
     * Public field read by reflection: its generic type List<String>[] drives the getRawClass
     * check.
     */
    public List<String>[] arr;

    /**
     * Base and Sub give the reflection helpers an inherited getter, a boolean is-getter and a
     * method that throws.
     */
    static class Base {
        @Deprecated public String getName() { return ""; }
    }

    static class Sub extends Base {
        @Deprecated public boolean isOn() { return true; }
        public void boom() { throw new IllegalStateException(); }
    }

    @Test
    public void screenMetrics() {
        // tvdpi is 213 dpi, a scale of about 1.33, so 400 x 800 dp becomes 532 x 1065 px after
        // truncation; adding land swaps the two values.
        RuntimeEnvironment.setQualifiers("w400dp-h800dp-port-tvdpi");
        assertEquals(Arrays.asList(532, 1065), Arrays.asList(U.getScreenWidth(), U.getScreenHeight()));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(Arrays.asList(1065, 532), Arrays.asList(U.getScreenWidth(), U.getScreenHeight()));
        // 3 dp at that scale is about 3.99, and the expected 3 shows the result is truncated, not
        // rounded.
        assertEquals(3, U.dpToPx(3));
        Paint p = new Paint();
        // measureTextWidth is expected to match a Paint with text size 21.
        p.setTextSize(21);
        assertEquals((int) p.measureText("Wide"), U.measureTextWidth("Wide"));
    }

    @Test
    public void imageLoader() {
        // Clearing the cached loader makes the first call create it. It must be bound to the
        // application context even when asked from an Activity, and both contexts then get the
        // same instance.
        U.sImageLoader = null;
        Activity a = Robolectric.buildActivity(Activity.class).get();
        assertSame(App.instance, U.getImageLoader(a).engine.context);
        assertSame(U.getImageLoader(a), U.getImageLoader(App.instance));
    }

    @Test
    public void settings() throws Exception {
        // Values before anything is written: player 2, buffer 1, language 0, and the background
        // counted as set.
        assertEquals(Arrays.asList(2, 1, 0), Arrays.asList(U.getPlayerType(), U.getExoBufferSize(), U.getLanguageSetting()));
        assertTrue(U.isBackgroundSet() && !U.isBackgroundNone());
        // The TAIWAN locale turns the language setting into 2; US is restored before the stored
        // values are read.
        Locale.setDefault(Locale.TAIWAN);
        assertEquals(2, U.getLanguageSetting());
        Locale.setDefault(Locale.US);
        // Out-of-range values test clamping: player 3 reads 2, buffer 20 reads 15, line count 0
        // reads 1, alpha 200 reads 100, size 0.1 reads 0.6 and speed 9 reads 5. The two indexes
        // come back as stored.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putInt("player", 3).putInt("exo_buffer", 20)
                .putInt("danmu_line", 0).putInt("danmu_alpha", 200).putFloat("danmu_size", 0.1f).putFloat("press_speed", 9)
                .putInt("background", 0).putInt("selected_index", 4).putInt("checked_index", 5).commit();
        oOoO0o0oOo0oO0Oo.oOoO0oO0oO0O0o0o(false, "danmu_load");
        assertEquals(Arrays.asList(2, 15, 1, 100, 4, 5), Arrays.asList(U.getPlayerType(), U.getExoBufferSize(),
                U.getDanmuLineCount(), U.getDanmuAlpha(), U.getSelectedIndex(), U.getCheckedIndex()));
        assertEquals(Arrays.asList(0.6f, 5f), Arrays.asList(U.getDanmuSize(), U.getPressSpeed()));
        assertTrue(U.isBackgroundNone() && !U.isBackgroundSet() && !U.isDanmuLoadEnabled());
    }

    @Test
    public void audioManager() throws Exception {
        // A lookup made on a background HandlerThread must return the very instance from the main
        // thread. quitSafely and join let the posted lookup finish before the comparison.
        AudioManager main = U.getAudioManager(App.instance);
        AudioManager[] got = new AudioManager[1];
        HandlerThread t = new HandlerThread("t");
        t.start();
        new Handler(t.getLooper()).post(() -> got[0] = U.getAudioManager(App.instance));
        t.quitSafely();
        t.join(5000);
        assertSame(main, got[0]);
    }

    @Test
    public void strings() {
        assertEquals("X5 web engine enabled", U.getString(R.string.x5webview_enabled));
        assertEquals("Removed 3 ads", U.getStringFormatted(R.string.remove_ads_num, 3));
        assertEquals("Custom", U.getStringArray(android.R.array.emailAddressTypes)[3]);
    }

    @Test
    public void smallHelpers() throws Exception {
        // Only one pair of parentheses spanning the whole string counts, with the inner text
        // trimmed. In (a)(b) the first bracket closes early, and ((a)) strips only to (a).
        assertTrue(U.isParenthesizedMatch("( a )", "a"));
        assertFalse(U.isParenthesizedMatch("(a)(b)", "a)(b") || U.isParenthesizedMatch("((a))", "a"));
        assertEquals(Arrays.asList(1, 4, 7, 10), CollectionsKt.toList(U.stepRange(new IntRange(1, 10), 3)));
        assertEquals(Set.of(1, 2), U.createSet(1, 2, 1));
        // createRange behaves like Kotlin until, with the end excluded. Equal bounds give the
        // empty 3..2, and an end of Int.MIN_VALUE gives the shared empty range 1..0, because end -
        // 1 would overflow.
        assertEquals("3..2 1..0 3..4", U.createRange(3, 3) + " " + U.createRange(0, Integer.MIN_VALUE) + " " + U.createRange(3, 5));
        U.checkNonNegative("n", 0);
        assertThrows(IllegalArgumentException.class, () -> U.checkNonNegative("n", -1));
        int[] calls = new int[1];
        // The function is not called until getValue, and its result is cached: calls stays 0, then
        // both reads give 1.
        kotlin.Lazy<Object> lazy = U.wrapFunction(() -> ++calls[0]);
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(calls[0], lazy.getValue(), lazy.getValue()));
        // Items go on their own lines, indented four spaces and comma-separated, and the block
        // closes with "},"; an empty collection gives only " }".
        assertEquals("\n    a,\n    b\n},", U.formatCollectionBlock(Arrays.asList("a", "b")));
        assertEquals(" }", U.formatCollectionBlock(Collections.emptyList()));
        IOException failure = new IOException();
        Closeable bad = () -> { throw failure; };
        // With nothing pending, the close failure is rethrown as is. With a pending exception, it
        // is attached as suppressed, as try-with-resources does.
        assertSame(failure, assertThrows(IOException.class, () -> U.closeResource(bad, null)));
        Exception pending = new Exception();
        U.closeResource(bad, pending);
        assertSame(failure, pending.getSuppressed()[0]);
        long[] out = new long[3];
        U.spreadBits(1, (1L << 63) | (1L << 32) | 2, out);
        assertArrayEquals(new long[]{0, (1L << 63) | 2, 8}, out);
        MapBuilderRef ref = new MapBuilderRef(new MapBuilder());
        ref.builder.put("k", 1);
        // A builder holding an entry comes back as the same ref, and normalizing it a second time
        // throws. An empty builder is replaced by the shared EMPTY ref.
        assertSame(ref, U.normalizeBuilder(ref));
        assertThrows(UnsupportedOperationException.class, () -> U.normalizeBuilder(ref));
        assertSame(MapBuilderRef.EMPTY, U.normalizeBuilder(new MapBuilderRef(new MapBuilder())));
        // Attributes that resolve to a resource give an id; textColor gives -1 here.
        assertNotEquals(-1, U.getThemeResourceId(App.instance, android.R.attr.activityOpenEnterAnimation));
        assertEquals(-1, U.getThemeResourceId(App.instance, android.R.attr.textColor));
        // runBlocking is called with the interrupt flag already set and must still return 7, and
        // the flag is clear afterwards.
        Thread.currentThread().interrupt();
        assertEquals(7, U.runBlocking((scope, cont) -> 7));
        assertFalse(Thread.interrupted());
    }

    @Test
    public void sql() {
        // A null path gives an in-memory database; the created table must exist and be empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        U.executeSql(new SupportSQLiteDatabase(db), "CREATE TABLE t(a)");
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "t"));
        // The message gets ", message: ..." appended only when a message is given.
        assertEquals("Error code: 5", assertThrows(SQLException.class, () -> U.throwSqlException(5, null)).getMessage());
        assertEquals("Error code: 5, message: busy",
                assertThrows(SQLException.class, () -> U.throwSqlException(5, "busy")).getMessage());
    }

    @Test
    public void focusGeometry() {
        // src is a 100 px square, and other lies below it from y 130 to 140, so the downward gap
        // from src's bottom edge is 30.
        Rect src = new Rect(0, 0, 100, 100), other = new Rect(0, 130, 100, 140);
        assertEquals(50, U.getSearchDistance(FOCUS_DOWN, src, new Rect(80, 0, 120, 0)));
        assertEquals(Arrays.asList(30, 0), Arrays.asList(U.getGapDistance(FOCUS_DOWN, src, other), U.getGapDistance(FOCUS_LEFT, src, src)));
        // A rect starting at y 50 counts as below src for FOCUS_DOWN, but one starting at x -50
        // does not count as right of it.
        assertTrue(U.isCandidateInDirection(FOCUS_DOWN, src, new Rect(0, 50, 100, 150)));
        assertFalse(U.isCandidateInDirection(FOCUS_RIGHT, src, new Rect(-50, 0, 50, 100)));
        assertTrue(U.isBetterCandidate(FOCUS_DOWN, src, other, new Rect(200, 120, 300, 150)));
        assertFalse(U.isBetterCandidate(FOCUS_DOWN, src, other, new Rect(200, 100, 300, 120)));
        assertTrue(U.isOverlapInDirection(FOCUS_UP, src, new Rect(100, 0, 200, 0)));
        assertFalse(U.isOverlapInDirection(FOCUS_LEFT, src, new Rect(0, 101, 0, 200)));
        // Only the four arrow directions are accepted; FOCUS_FORWARD throws.
        assertThrows(IllegalArgumentException.class, () -> U.isOverlapInDirection(FOCUS_FORWARD, src, src));
        LinearLayout parent = new LinearLayout(App.instance);
        FrameLayout mid = new FrameLayout(App.instance);
        mid.addView(new View(App.instance));
        parent.addView(mid);
        // The search goes through nested groups, not only direct children.
        assertTrue(U.isChildOf(parent, mid.getChildAt(0)));
        assertFalse(U.isChildOf(parent, new View(App.instance)));
    }

    /**
     * Builds a node with the given key and null as the second constructor argument, attaching the
     * children in order.
     */
    static TreeNode n(String key, TreeNode... children) {
        TreeNode node = new TreeNode(key, null);
        for (TreeNode c : children) node.addChild(c);
        return node;
    }

    // Walks r(a(b, c), d); the visitor detaches target on enter, putting with in its place.
    static String walk(String target, TreeNode with) {
        StringBuilder sb = new StringBuilder();
        U.traverse(new TreeVisitor() {
            public void enter(TreeNode node, int depth) {
                // Each enter appends +key plus depth, and each exit appends -key plus depth, so
                // the string records the exact visiting order.
                sb.append('+').append(node.key).append(depth);
                if (!node.key.equals(target)) return;
                List<TreeNode> s = node.parentNode.childNodes();
                if (with == null) s.remove(node);
                else s.set(node.siblingIndex, with);
                // After the list changes, each remaining node's siblingIndex is rewritten to match
                // its position again.
                for (TreeNode c : s) c.siblingIndex = s.indexOf(c);
                if (with != null) with.parentNode = node.parentNode;
                // Clearing parentNode detaches the node. As the expected strings show, traverse
                // then skips its exit and moves on.
                node.parentNode = null;
            }
            public void exit(TreeNode node, int depth) {
                sb.append('-').append(node.key).append(depth);
            }
        }, n("r", n("a", n("b"), n("c")), n("d")));
        return sb.toString();
    }

    @Test
    public void traverse() {
        // An empty target matches no key and gives the plain order. Removing b drops -b2 but still
        // visits c, and removing c drops -c2. Replacing b with x reports the exit on x at the same
        // depth.
        assertEquals("+r0+a1+b2-b2+c2-c2-a1+d1-d1-r0", walk("", null));
        assertEquals("+r0+a1+b2+c2-c2-a1+d1-d1-r0", walk("b", null));
        assertEquals("+r0+a1+b2-b2+c2-a1+d1-d1-r0", walk("c", null));
        assertEquals("+r0+a1+b2-x2+c2-c2-a1+d1-d1-r0", walk("b", n("x")));
    }

    @Test
    public void reflection() throws Exception {
        Method getName = Base.class.getMethod("getName"), isOn = Sub.class.getMethod("isOn"),
                length = String.class.getMethod("length");
        // The lookup walks up from Sub and finds getName on Base. hashCode, declared only on
        // Object, is not found and raises IllegalArgumentException.
        assertEquals(getName, U.findDeclaredMethod(Sub.class, "getName"));
        assertThrows(IllegalArgumentException.class, () -> U.findDeclaredMethod(Sub.class, "hashCode"));
        assertEquals(2, U.invokeMethod(length, "ab"));
        // A wrong argument count becomes an IllegalArgumentException naming the method and
        // argument types. An exception thrown by the method itself comes out unwrapped, as the
        // IllegalStateException.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> U.invokeMethod(length, "ab", 1)).getMessage()
                .endsWith(": String.length with parameters: (java.lang.Integer) on: java.lang.String"));
        assertThrows(IllegalStateException.class, () -> U.invokeMethod(Sub.class.getMethod("boom"), new Sub()));
        assertEquals("AppUtilsTest$Sub.isOn", U.describeMember(isOn));
        // The get or is prefix is stripped and the rest decapitalized; a name with neither prefix
        // gives null. An all-caps word like URL is left as it is.
        assertEquals(Arrays.asList("away", "on", null, "URL"), Arrays.asList(U.toPropertyName("getaway"),
                U.toPropertyName("isOn"), U.toPropertyName("name"), U.decapitalize("URL")));
        assertEquals(getName, U.findGetterMethod(Sub.class, "name"));
        assertEquals(isOn, U.findGetterMethod(Sub.class, "on"));
        // The subclass's own annotated method comes before the inherited one.
        assertEquals(Arrays.asList(isOn, getName), U.getAnnotatedMethods(Sub.class, Deprecated.class));
        // A generic array type gives its array class; a bare type variable has no raw class, so
        // the result is null.
        assertEquals(List[].class, U.getRawClass(getClass().getField("arr").getGenericType()));
        assertNull(U.getRawClass(List.class.getTypeParameters()[0]));
    }

    @Test
    public void jsonValues() throws Exception {
        JsonObject json = U.parseJson("{\"a\":{\"b\":1,\"s\":\"x\"},\"l\":[{},2,{}]}");
        // l holds two objects around the number 2, and only the objects survive the filter.
        assertEquals(2, U.filterMap((JsonArray) json.get("l")).size());
        // Paths are dot-separated. A value of the wrong type, a missing first segment and
        // malformed text all raise ValueException.
        assertEquals(1, (int) U.getValueOfType(json, "a.b", Integer.class));
        assertThrows(ValueException.class, () -> U.getValueOfType(json, "a.s", Integer.class));
        assertThrows(ValueException.class, () -> U.getValueByPath("x.b", json));
        assertThrows(ValueException.class, () -> U.parseJson("{bad"));
        // Given an array holding an object, the helper returns that object's a value; given an
        // empty object, it throws JsonException.
        assertEquals(json.getObject("a"), U.parseJsonValue("[{\"a\":{\"b\":1,\"s\":\"x\"}}]", "a"));
        assertThrows(JsonException.class, () -> U.parseJsonValue("{}", "a"));
    }

    @Test
    public void decodeBitmapWithOrientation() throws Exception {
        File f = File.createTempFile("img", ".jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        // In EXIF, orientation 6 means a 90° rotation. The 200 x 100 image turns into 100 x 200,
        // and the limit 50 scales the longer side down, giving 25 x 50.
        exif.setAttribute("Orientation", "6");
        exif.saveAttributes();
        byte[] bytes = Files.readAllBytes(f.toPath());
        Bitmap bitmap = U.decodeBitmapWithOrientation(bytes.length, bytes, 50);
        assertEquals(Arrays.asList(25, 50), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));
        // Once invalid data is no longer accepted, three unreadable bytes fail to decode and the
        // helper throws IllegalStateException.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertThrows(IllegalStateException.class, () -> U.decodeBitmapWithOrientation(3, new byte[3], -1));
    }

    @Test
    public void lightStatusBar() {
        Window w = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // Only the light-status-bar bit is compared, so other appearance flags can't affect the
        // check.
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        U.setLightStatusBar(w, true);
        assertEquals(light, w.getInsetsController().getSystemBarsAppearance() & light);
        U.setLightStatusBar(w, false);
        assertEquals(0, w.getInsetsController().getSystemBarsAppearance() & light);
    }
}
