/*
 * Gathers unrelated static helpers: regex lookups that throw RegexException naming the pattern, a
 * transport stream clock reader, packing of bytecode verification types into ints, Android window,
 * view, intent and display utilities, JSON request building for a player-response fetch, image
 * list extraction, and argument checks that throw ValidationException. The only mutable shared
 * state is suppressLayoutSupported, which suppressLayoutCompat turns off the first time the pre-Q
 * call fails. The instance side forms a URL-to-link pipeline: fromUrl resolves the URL and a base,
 * fromUrlWithBase asks the abstract onAcceptUrl and getId, and getUrlForId defaults to the
 * abstract getUrl. Packed type ints hold a tag in the low byte and a table index above it, so
 * objectType, readStringConstant, typeName and typeFromDescriptor must agree on that layout.
 */
package util;

import youtube.ClientInfo;
import youtube.DeviceInfo;
import youtube.ImageUrlMapper;
import youtube.ItemFilter;
import youtube.ItemMapper;
import youtube.YoutubeHelper;

import media.ByteReader;

import jsonwriter.JsonText;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import bytecode.TypeTable;

import cast.CastSender;

import castaction.CastAction;

import com.fongmi.android.tv.App;

import continuation.InterceptableContinuation;

import datasource.RequestSpec;

import duration.TimeScale;

import errors.ExtractorFailure;
import errors.ParseFailedException;

import image.ImageRef;

import innertube.ClientContext;

import insets.InsetsHelper;

import j$.time.Instant;
import j$.time.OffsetDateTime;
import j$.time.ZoneOffset;
import j$.time.format.DateTimeParseException;
import j$.util.Collection$_EL;
import j$.util.DesugarCollections;
import j$.util.Objects;
import j$.util.stream.Collectors;

import java.io.IOException;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import json.JsonList;
import json.JsonMap;

import jsonbuild.JsonBuilder;

import jsonparse.JsonParsing;

import kotlin.jvm.functions.Function1;

import link.UrlLink;

import localization.LocaleSettings;
import localization.RegionSettings;

import network.NetUtils;

import drawing.DrawTarget;

import parsing.ParseUtils;
import parsing.RegexException;

import coroutine.ContinuationRef;

import ranges.IntSpan;

import strings.Concat;

import systembars.BarsController;
import systembars.BarsControllerApi26;
import systembars.BarsControllerApi23;

import ui.BaseActivity;

import urls.UrlJoiner;

public abstract class AppUtils {
    /**
     * Starts true and is only ever cleared, by suppressLayoutCompat when suppressLayout is missing
     * on a pre-Q device; after that, the pre-Q path skips the call entirely.
     */
    public static boolean suppressLayoutSupported = true;

    /**
     * Returns the intercepted form of a continuation when it supports interception and yields one;
     * otherwise, including when intercepted() gives null, hands back the argument unchanged.
     */
    public static ContinuationRef interceptContinuation(ContinuationRef continuation) {
        InterceptableContinuation interceptable;
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            ContinuationRef intercepted = interceptable.intercepted();
            if (intercepted != null) {
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * Returns the given group of the first match anywhere in input (find, not a whole-string
     * match), so a group that did not take part in the match yields null rather than an error.
     */
    public static String findGroup(Pattern pattern, String input, int group) throws RegexException {
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group(group);
        }
        // Inputs longer than 1024 characters are left out of the message to keep it short; shorter
        // ones are quoted in full after the pattern.
        if (input.length() > 1024) {
            throw new RegexException(Concat.join("Failed to find pattern \"", pattern.pattern(), "\""));
        }
        throw new RegexException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"");
    }

    /**
     * Reads the clock reference base from one transport stream packet, and only when its PID
     * equals pcrPid; every rejected packet returns Long.MIN_VALUE + 1 as a not-found value.
     */
    public static long readPcr(ByteReader packet, int startOfPacket, int pcrPid) {
        packet.setPosition(startOfPacket);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        // The four header bytes are read as one int: 0x800000 is the transport error bit, bits 8
        // to 20 hold the 13-bit PID, and 0x20 flags an adaptation field.
        int header = packet.readInt();
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        if (((0x1fff00 & header) >> 8) != pcrPid) {
            return -9223372036854775807L;
        }
        // The short-circuit order matters because each readUnsignedByte advances the reader: first
        // the adaptation field length (at least 7 covers flags plus clock), then the flags byte,
        // whose 0x10 bit says a clock reference is present.
        if ((header & 0x20) == 0 || packet.readUnsignedByte() < 7 || packet.bytesLeft() < 7 || (packet.readUnsignedByte() & 0x10) != 0x10) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        packet.readBytes(0, pcrBytes, 6);
        // Builds the 33-bit base from all 32 bits of the first four bytes plus the top bit of the
        // fifth; the remaining bits are ignored. For bytes 00 00 00 01 80 the result is (1 << 1) |
        // 1 = 3.
        return (((long) (pcrBytes[0] & 0xff)) << 25) | (((long) (pcrBytes[1] & 0xff)) << 17) | (((long) (pcrBytes[2] & 0xff)) << 9) | (((long) (pcrBytes[3] & 0xff)) << 1) | ((long) ((pcrBytes[4] & 0xff) >> 7));
    }

    /**
     * Compiles the regex afresh on every call, then delegates, so failures surface from findGroup
     * unchanged.
     */
    public static String matchGroup(int group, String regex, String input) throws RegexException {
        return findGroup(Pattern.compile(regex), input, group);
    }

    /**
     * Decodes a packed object type: the low byte must be tag 7 and the bits above it index the
     * constants table. For example 775 (0x307) reads constant 3; any other tag throws.
     */
    public static final String readStringConstant(int type, TypeTable typeTable) {
        if ((type & 0xff) == 7) {
            return (String) typeTable.constants.getObject(type >>> 8);
        }
        throw new IllegalArgumentException("expecting object type");
    }

    /**
     * Relaunches the package's launch activity as the root of a fresh task, then exits the process
     * with status 0; startActivity comes first so the restart request is already issued when the
     * process ends.
     */
    public static void restartApp(Activity activity) {
        Intent restartIntent = Intent.makeRestartActivityTask(activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName()).getComponent());
        activity.startActivity(restartIntent);
        Runtime.getRuntime().exit(0);
    }

    /**
     * Sends a CastAction to this app's own "<package>.cast" action; fillAction receives the
     * freshly built action and sets its fields before it is attached as the "extra.castAction"
     * extra.
     */
    public static void sendCastIntent(CastSender castSender, Function1 fillAction) {
        Context context = castSender.context;
        Intent intent = new Intent(castSender.context.getPackageName() + ".cast");
        CastAction castAction = new CastAction(null, null, null, null, 31);
        fillAction.invoke(castAction);
        intent.putExtra("extra.castAction", castAction);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With ignoreCase, compares after upper-casing and then after upper- then lower-casing; the
     * second fold catches letters whose upper-case forms differ but share a lower-case form.
     */
    public static final boolean charMatches(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(other);
        if (upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when the display service or the default display is unavailable, before any HDR
     * capability is read.
     */
    public static boolean isHdrSupported(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = null;
        if (displayManager != null) {
            display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        }
        if (display == null || !display.isHdr()) {
            return false;
        }
        // Only Dolby Vision counts. A display that reports HDR without it returns false.
        for (int i : display.getHdrCapabilities().getSupportedHdrTypes()) {
            if (i == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the bars controller by SDK level: from R the platform insets controller with the
     * window kept on it, then the API 26 and API 23 variants, else the base window-based one.
     * System bars are hidden first, then the bars behavior is applied.
     */
    public static void setupInsetsController(BaseActivity activity) {
        Window window = activity.getWindow();
        InsetsHelper insetsHelper = new InsetsHelper(window.getDecorView(), 8);
        BarsController controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller = new BarsController(window.getInsetsController(), insetsHelper);
            controller.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller = new BarsControllerApi26(window, insetsHelper);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            controller = new BarsControllerApi23(window, insetsHelper);
        } else {
            controller = new BarsController(window, insetsHelper);
        }
        controller.hideSystemBars();
        controller.applySystemBarsBehavior();
    }

    /**
     * Prefers a non-empty "avatars" array, passing its entries through the helper filter and map
     * stages into images resolved against baseUrl, returned unmodifiable. Otherwise falls back to
     * the single "avatar" object and returns an empty list when its "path" is missing or empty.
     */
    public static List getAvatarImages(String baseUrl, JsonMap jsonMap) {
        JsonList avatars = jsonMap.getArray("avatars");
        if (!ParseUtils.isEmptyList(avatars)) {
            return (List) Collection$_EL.stream(avatars).filter(new ItemFilter(5)).map(new ItemMapper(6)).filter(new ItemFilter(21)).map(new ImageUrlMapper(baseUrl, 5)).collect(Collectors.toUnmodifiableList());
        }
        JsonMap avatar = jsonMap.getObject("avatar");
        String path = avatar.getString("path", null);
        if (ParseUtils.isEmptyString(path)) {
            return Collections.emptyList();
        }
        // The path is joined onto baseUrl; width is read with -1 as its default, and the second
        // argument is fixed at -1.
        Object image = new ImageRef(UrlJoiner.join(baseUrl, path), -1, avatar.getInt("width", -1), 4);
        ArrayList list = new ArrayList<>(1);
        Objects.requireNonNull(image);
        list.add(image);
        return DesugarCollections.unmodifiableList(list);
    }

    /**
     * Tries patterns in order and returns the first matcher that finds a match. If none match,
     * throws the failure built for the first pattern, so the message names that one; an empty
     * array gets its own message.
     */
    public static Matcher matchMultiplePatterns(Pattern[] patterns, String input) {
        try {
            RegexException failure = null;
            for (Pattern pattern : patterns) {
                Matcher matcher = pattern.matcher(input);
                if (matcher.find()) {
                    return matcher;
                }
                if (failure == null) {
                    if (input.length() > 1024) {
                        failure = new RegexException(Concat.join("Failed to find pattern \"", pattern.pattern(), "\""));
                    } else {
                        failure = new RegexException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \""
                                + input + "\"");
                    }
                }
            }
            if (failure == null) {
                throw new RegexException("Empty patterns array passed to matchMultiplePatterns");
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Fetches a player response for one video through the reel item watch endpoint as an Android
     * mobile client. Steps: build the client context and headers, fetch visitor data, build the
     * JSON body, POST it, then return the "playerResponse" object of the parsed reply.
     */
    public static JsonMap fetchReelPlayerResponse(RegionSettings region, LocaleSettings localeSettings, String videoId,
            String cpn) throws IOException, ParseFailedException, ExtractorFailure {
        ClientContext clientContext = new ClientContext(new ClientInfo("ANDROID", "19.28.35", "WATCH"),
                new DeviceInfo("MOBILE", null, null, "Android", "15", 35), 2);
        // The user agent embeds the locale's country code, so this header differs per locale.
        Object userAgent = Concat.join("com.google.android.youtube/19.28.35 (Linux; U; Android 15; ",
                localeSettings.getCountryCode(), ") gzip");
        ArrayList userAgentList = new ArrayList<>(1);
        Objects.requireNonNull(userAgent);
        userAgentList.add(userAgent);
        List userAgentValues = DesugarCollections.unmodifiableList(userAgentList);
        Object formatVersion = "2";
        ArrayList formatVersionList = new ArrayList<>(1);
        Objects.requireNonNull(formatVersion);
        formatVersionList.add(formatVersion);
        List formatVersionValues = DesugarCollections.unmodifiableList(formatVersionList);
        // Each header value is a one-element list; both the lists and the final header map are
        // unmodifiable.
        Map.Entry[] entries = {new AbstractMap.SimpleEntry<>("User-Agent", userAgentValues),
                new AbstractMap.SimpleEntry<>("X-Goog-Api-Format-Version", formatVersionValues)};
        HashMap map = new HashMap<>(2);
        for (int i = 0; i < 2; i++) {
            Map.Entry entry = entries[i];
            Object key = entry.getKey();
            Objects.requireNonNull(key);
            Object value = entry.getValue();
            Objects.requireNonNull(value);
            // Rejects a repeated key; with the two distinct fixed keys here it does not fire.
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException(androidx.activity.result.oOoOoOo0O0O0oO0o_2.oOoOo0O0Oo0O0o0o(key,
                        "duplicate key: "));
            }
        }
        Map headers = DesugarCollections.unmodifiableMap(map);
        // Visitor data is fetched with the same headers and stored on the client info before the
        // context is passed to prepareJsonBuilder, so these two steps must stay in this order.
        String visitorData = YoutubeHelper.fetchVisitorData(clientContext, localeSettings, region, headers,
                "https://youtubei.googleapis.com/youtubei/v1/", null, false);
        ((ClientInfo) clientContext.client).visitorData = visitorData;
        JsonBuilder builder = YoutubeHelper.prepareJsonBuilder(localeSettings, region, clientContext, null);
        addVideoParams(builder, videoId, cpn);
        // videoId appears twice: at the top level via addVideoParams and again inside the nested
        // "playerRequest" object.
        builder.beginObject("playerRequest");
        builder.put(videoId, "videoId");
        builder.endObject();
        builder.putBoolean("disablePlayerResponse", false);
        byte[] body = JsonText.stringify(builder.root).getBytes(StandardCharsets.UTF_8);
        // The t parameter is a fresh 12-character random string on each call, and $fields limits
        // the reply to playerResponse.
        String url = "https://youtubei.googleapis.com/youtubei/v1/reel/reel_item_watch?prettyPrint=false&t="
                + app.compat.CompatHelper.randomString(12, YoutubeHelper.random) + "&id=" + videoId + "&$fields=playerResponse";
        return JsonParsing.parseObject(YoutubeHelper.getResponseBody(NetUtils.downloader.post(url, headers, body,
                localeSettings))).getObject("playerResponse");
    }

    /**
     * Turns newlines, with an optional carriage return, into <br> first, since HTML parsing would
     * otherwise collapse them; the plain text then has non-breaking and ideographic spaces
     * removed. Before N the platform Html.fromHtml does the parsing, from N the helper call does.
     */
    public static String stripHtml(String html) {
        String text = html.replaceAll("\\r?\\n", "<br>");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(text).toString().replace("\u00a0", "").replace("\u3000", "");
        }
        return com.tencent.smtt.sdk.oOo0oOo0Oo0oO0Oo_2.oOo0oO0o0O0O0Oo0(text).toString().replace("\u00a0", "")
                .replace("\u3000", "");
    }

    /**
     * Formats the named interface's hardware address as upper-case hex bytes joined by colons:
     * bytes 0A 1B give "0A:1B:", then "0A:1B" once the trailing colon is cut. Returns "" when the
     * interface has no address, and on any exception, including an unknown name.
     */
    public static String getMacAddress(String interfaceName) {
        try {
            StringBuilder builder = new StringBuilder();
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            if (networkInterface.getHardwareAddress() == null) {
                return "";
            }
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            int length = hardwareAddress.length;
            for (int i = 0; i < length; i++) {
                builder.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
            }
            String address = builder.toString();
            return address != null && address.length() > 1 ? address.substring(0, address.length() - 1) : address;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Maps the low-byte tag of a packed type to its name; tag 7 returns the string stored in the
     * constants table, tag 8 gives "uninitialized", and tags above 8 throw. Higher bits matter
     * only for tag 7.
     */
    public static String typeName(int type, TypeTable typeTable) {
        int tag = type & 0xff;
        switch (tag) {
            case 0:
                return "top";
            case 1:
                return "int";
            case 2:
                return "float";
            case 3:
                return "double";
            case 4:
                return "long";
            case 5:
                return "null";
            case 6:
                return "uninitialized_this";
            default:
                if (tag == 7) {
                    return readStringConstant(type, typeTable);
                }
                if (tag != 8) {
                    throw new IllegalArgumentException("bad type");
                }
                return "uninitialized";
        }
    }

    /**
     * Searches each child subtree in order with findViewById and returns the first hit; the view
     * itself is never matched, and a view that is not a group gives null.
     */
    public static View findViewByIdDeep(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = viewGroup.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Null and "" both fail; a whitespace-only string passes.
     */
    public static void checkNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new ValidationException("String must not be empty");
        }
    }

    /**
     * Adds videoId, the optional cpn (skipped when null) and both check flags set to true at the
     * builder's current level.
     */
    public static void addVideoParams(JsonBuilder builder, String videoId, String cpn) {
        builder.put(videoId, "videoId");
        if (cpn != null) {
            builder.put(cpn, "cpn");
        }
        builder.putBoolean("contentCheckOk", true);
        builder.putBoolean("racyCheckOk", true);
    }

    /**
     * Collects up to two images, the thumbnail path first and then the preview path, each joined
     * onto baseUrl with -1 in both middle arguments and told apart by the last one (3 and 2).
     * Neither path set gives an empty unmodifiable list.
     */
    public static List getThumbnailImages(String baseUrl, JsonMap jsonMap) {
        ArrayList images = new ArrayList(2);
        String thumbnailPath = jsonMap.getString("thumbnailPath", null);
        if (!ParseUtils.isEmptyString(thumbnailPath)) {
            images.add(new ImageRef(UrlJoiner.join(baseUrl, thumbnailPath), -1, -1, 3));
        }
        String previewPath = jsonMap.getString("previewPath", null);
        if (!ParseUtils.isEmptyString(previewPath)) {
            images.add(new ImageRef(UrlJoiner.join(baseUrl, previewPath), -1, -1, 2));
        }
        return DesugarCollections.unmodifiableList(images);
    }

    /**
     * Maps a field descriptor to a packed type: F gives 2, J gives 4, D gives 3, and S, Z, I, B
     * and C all give 1. Any longer descriptor is registered in the type table and packed with
     * objectType; any other single character, such as V, throws.
     */
    public static final int typeFromDescriptor(String descriptor, TypeTable typeTable) {
        if (descriptor.length() == 1) {
            char charAt = descriptor.charAt(0);
            if (charAt != 'F') {
                if (charAt != 'S' && charAt != 'Z' && charAt != 'I') {
                    if (charAt == 'J') {
                        return 4;
                    }
                    switch (charAt) {
                        case 'B':
                        case 'C':
                            break;
                        case 'D':
                            return 3;
                        default:
                            throw new IllegalArgumentException("bad type");
                    }
                }
                return 1;
            }
            return 2;
        }
        return objectType(typeTable.addType(descriptor));
    }

    /**
     * For example clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Compiles the regex on each call and reports whether any substring matches.
     */
    public static boolean containsMatch(String regex, String input) {
        return Pattern.compile(regex).matcher(input).find();
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new ValidationException("Object must not be null");
        }
    }

    // Builds a chooser that leaves out this app's own activities.
    public static Intent createChooserExcludingSelf(Intent intent) {
        // Collects this app's own components that handle the intent into EXTRA_EXCLUDE_COMPONENTS;
        // before N that extra is not set, so the plain chooser is returned and the app may appear
        // in it.
        ArrayList list = new ArrayList<>();
        for (ResolveInfo info : App.instance.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(App.instance.getPackageName())) {
                list.add(new ComponentName(packageName, info.activityInfo.name));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Intent.createChooser(intent, null)
                    .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, (Parcelable[]) list.toArray(new Parcelable[0]));
        }
        return Intent.createChooser(intent, null);
    }

    /**
     * Delegates to the target unit's timeUnit.convert, so rounding and overflow follow that unit's
     * rules.
     */
    public static final long convertDuration(long value, TimeScale sourceUnit, TimeScale targetUnit) {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }

    /**
     * From Q the method is called directly; on older releases it is tried and, once
     * NoSuchMethodError is thrown, the shared flag stops further attempts for every view group.
     */
    public static void suppressLayoutCompat(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else if (suppressLayoutSupported) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new ValidationException("Must be true");
        }
    }

    // Strips format and resolution tags, then reads the remaining digits as a number; -1 if none.
    public static int parseEpisodeNumber(String name) {
        // For example "EP12 1080p.mp4" loses "1080p" and "mp4", leaving digits "12", so 12 is
        // returned. Names starting with either of two specific characters, names with no digits
        // (parseInt of "" throws), too many digits for an int, and null all give -1.
        try {
            if (!name.startsWith("\u4e0a") && !name.startsWith("\u4e0b")) {
                return Integer.parseInt(name.replaceAll("(?i)(mp4|H264|H265|720p|1080p|2160p|4K)", "")
                        .replaceAll("\\D+", ""));
            }
        } catch (Exception e) {}
        return -1;
    }

    public static void requireNotEmpty(String str, String message) {
        if (str == null || str.length() == 0) {
            throw new ValidationException(message);
        }
    }

    public static boolean isThreeOrFour(int i) {
        return i == 3 || i == 4;
    }

    public static RequestSpec buildRtpDataRequest(int port) {
        Uri uri = Uri.parse("rtp://0.0.0.0:" + port);
        return new RequestSpec(uri, 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0);
    }

    /**
     * Accepts text in the form Instant.parse takes and returns it with a UTC offset; a parse
     * failure becomes ParseFailedException carrying the text and the cause.
     */
    public static OffsetDateTime parseDateTime(String text) throws ParseFailedException {
        try {
            return OffsetDateTime.ofInstant(Instant.parse(text), ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw new ParseFailedException(Concat.join("Could not parse date: \"", text, "\""), e);
        }
    }

    /**
     * Accepts 2 through 36 inclusive; 1 or 37 throws with the valid range appended to the message.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException(Concat.builder(radix, "radix ",
                    " was not in valid range ").append(new IntSpan(2, 36, 1)).toString());
        }
    }

    // 2 = visible, 3 = gone, 4 = invisible or fully transparent.
    public static int visibilityState(View view) {
        // Alpha 0 only matters while VISIBLE: a visible view with alpha 0 stays at 4, while a GONE
        // view with alpha 0 still returns 3. Visibility values other than the three constants
        // throw.
        float alpha = view.getAlpha();
        int state = 4;
        if (alpha != 0.0F || view.getVisibility() != View.VISIBLE) {
            int visibility = view.getVisibility();
            if (visibility != View.VISIBLE) {
                if (visibility != View.INVISIBLE) {
                    if (visibility != View.GONE) {
                        throw new IllegalArgumentException(Concat.withInt(visibility, "Unknown visibility "));
                    }
                    state = 3;
                }
            } else {
                state = 2;
            }
        }
        return state;
    }

    /**
     * Packs the low 16 bits of a table index above tag 7; index 3 gives 0x307 = 775, and index
     * 0x10003 is cut to 3 as well.
     */
    public static final int objectType(int index) {
        return (index & 0xffff) << 8 | 7;
    }

    /**
     * Default implementations report dark status bars and ignore light-bar requests; subclasses
     * may override them.
     */
    public boolean isLightStatusBars() {
        return false;
    }

    public void setLightStatusBars(boolean light) {}

    public void setLightNavigationBars(boolean light) {}

    /**
     * Rejects null or empty URLs, passes the URL through followRedirect and derives the base URL
     * from that result rather than from the input.
     */
    public UrlLink fromUrl(String url) throws ParseFailedException {
        if (ParseUtils.isEmptyString(url)) {
            throw new IllegalArgumentException("The url is null or empty");
        }
        String polishedUrl = ParseUtils.followRedirect(url);
        return fromUrlWithBase(polishedUrl, ParseUtils.getBaseUrl(polishedUrl));
    }

    /**
     * The acceptance check runs before getId, and the link is built from the given url, the result
     * of getUrlForId for that id, and the id itself.
     */
    public UrlLink fromUrlWithBase(String url, String baseUrl) throws ParseFailedException {
        Objects.requireNonNull(url, "URL cannot be null");
        if (!onAcceptUrl(url)) {
            throw new ParseFailedException("URL not accepted: ".concat(url));
        }
        String id = getId(url);
        return new UrlLink(url, getUrlForId(id, baseUrl), id);
    }

    /**
     * Ignores baseUrl by default; subclasses that need the base can override this.
     */
    public String getUrlForId(String id, String baseUrl) throws ParseFailedException {
        return getUrl(id);
    }

    public abstract String getUrl(String id) throws ParseFailedException;

    public abstract void draw(DrawTarget target, float start, float end);

    public abstract void applySystemBarsBehavior();

    public abstract void hideSystemBars();

    public abstract boolean onAcceptUrl(String url) throws ParseFailedException;

    public abstract String getId(String url) throws ParseFailedException;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so any Throwable, checked or not,
        // leaves here as itself; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
