/*
 * Gathers unrelated static helpers and a set of abstract members that subclasses fill in. The
 * helpers cover checked and saturating narrowing of long to int, decimal parsing, ASCII-only case
 * conversion and comparison, reading the CPU architecture from the system libc header, and a POST
 * that follows redirects. Several helpers reach hidden View and CompoundButton members by
 * reflection. Each of those looks its member up once, stores the handle in a static field and sets
 * a flag, so every instance shares one lookup and a failed lookup is not retried. The static arch
 * value is also shared, and only detectArch changes it.
 */
package app.compat;

import async.Resumable;

import blocks.SuspendBlock;

import datasource.ByteSource;
import datasource.DataSourceWrapper;
import datasource.HttpStatusException;
import datasource.RequestSpec;
import datasource.RequestSpecBuilder;
import datasource.TransferState;

import util.Checks;
import util.DataSourceUtils;

import transfer.TransferException;

import resources.DrawableManager;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.leanback.transition.FadeAndShortSlide;

import com.bumptech.glide.oOoOoOo0oOo0o0oO_2;

import corners.CornerShape;

import dispatch.DispatchedResume;

import errors.Failures;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import overlay.ElevationOverlay;

import primitives.DigitLookup;
import primitives.IntRangeList;

import shape.CutCorner;
import shape.ElevatedShapeDrawable;
import shape.RoundedCorner;
import shape.ShapeState;

import resolve.TypeRegistry;
import resolve.TypeResolver;

import concurrent.ItemHolder;
import concurrent.ItemListener;
import concurrent.ItemState;

import digits.DigitTable;
import digits.DigitValue;

import config.ConfigHolder;

import continuation.ContinuationWrapper;

import result.VoidResult;

import streams.StreamUtils;

import viewcompat.ViewTranslations;

import widget.ButtonDrawableApi23;

public abstract class CompatHelper {
    public static TypeResolver typeResolver;
    public static ConfigHolder configHolder;
    /**
     * Cached handle to the View.mViewFlags field, read and written by setTransitionVisibility. It
     * stays null when the lookup failed.
     */
    public static Field viewFlagsField;
    public static TypeRegistry typeRegistry;
    /**
     * Cached handle to CompoundButton.mButtonDrawable, used only below API 23. It is set back to
     * null after an access failure, so later calls skip reflection.
     */
    public static Field buttonDrawableField;
    /**
     * The three fetched flags are set after the first lookup attempt, whether or not it succeeded.
     * This keeps a missing member from being searched for again on every call.
     */
    public static boolean setFrameFetched;
    public static boolean viewFlagsFieldFetched;
    public static Method setFrameMethod;
    public static boolean buttonDrawableFieldFetched;
    /**
     * Architecture code last found by detectArch. It keeps 1 until a readable libc header with a
     * known machine value replaces it.
     */
    public static int arch = 1;

    /**
     * Clamps instead of wrapping. For example, 3_000_000_000L returns Integer.MAX_VALUE, while a
     * plain cast would give -1294967296.
     */
    public static int saturatedCast(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Reads the ELF header of the system libc and derives the CPU architecture
     * from its machine field.
     */
    public static synchronized int detectArch() {
        // The 20 bytes reach past the machine field at offsets 18 and 19. A shorter file makes
        // readFully throw, and the catch below leaves arch unchanged.
        byte[] header = new byte[20];
        File file = new File(Environment.getRootDirectory(), "lib/libc.so");
        if (file.canRead()) {
            RandomAccessFile input = null;
            try {
                input = new RandomAccessFile(file, "r");
                input.readFully(header);
                // Bytes 18 and 19 are combined low byte first; the low byte is masked so that
                // values of 0x80 and above (AArch64's 0xB7) are not sign-extended.
                int machine = header[18] & 0xff | header[19] << 8;
                // Maps the ELF machine values 3, 8, 40 and 183 to the codes 3, 4, 2 and 5. Any
                // other value is only logged, so arch keeps whatever it held before.
                if (machine == 3) {
                    arch = 3;
                } else if (machine == 8) {
                    arch = 4;
                } else if (machine == 40) {
                    arch = 2;
                } else if (machine == 183) {
                    arch = 5;
                } else {
                    Log.e("NativeBitmapFactory",
                            "libc.so is unknown arch: "
                            + Integer.toHexString(machine));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // If the file can't be read, the previous arch is returned unchanged. The method is
        // synchronized because it writes the shared static arch.
        return arch;
    }

    /**
     * Searches the half-open range from start up to end, excluding end. It returns -1 when the
     * target is absent or when start is not below end.
     */
    public static int indexOf(int[] array, int target, int start, int end) {
        for (; start < end; start++) {
            if (array[start] == target) {
                return start;
            }
        }
        return -1;
    }

    /**
     * Adds up the elevation of every View ancestor, so the drawable can offset its shadow or
     * overlay by the total height above it. Non-View parents stop the walk. The work runs only
     * when an enabled elevation overlay exists, and updateZ is called only when the total actually
     * changed.
     */
    public static void setParentAbsoluteElevation(View view, ElevatedShapeDrawable drawable) {
        ElevationOverlay overlay = drawable.state.elevationOverlay;
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0F;
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                elevation += ViewTranslations.getElevation(parentView);
            }
            ShapeState state = drawable.state;
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                drawable.updateZ();
            }
        }
    }

    public static String toLowerCaseOrEmpty(String s) {
        return s != null ? s.toLowerCase(Locale.ENGLISH) : "";
    }

    /**
     * Checks the primary ABI first, then the secondary CPU_ABI2 field through reflection. Any
     * reflective failure is swallowed and leaves the secondary ABI null, which yields false. The
     * comparison ignores case.
     */
    public static boolean isCpuAbi(String abi) {
        String primaryAbi = Build.CPU_ABI;
        if (!TextUtils.isEmpty(primaryAbi) && primaryAbi.equalsIgnoreCase(abi)) {
            return true;
        }
        String secondaryAbi = null;
        try {
            Field declaredField = Build.class.getDeclaredField("CPU_ABI2");
            if (declaredField != null) {
                Object value = declaredField.get(null);
                if (value instanceof String) {
                    secondaryAbi = (String) value;
                }
            }
        } catch (Exception e) {}
        return !TextUtils.isEmpty(secondaryAbi) && secondaryAbi.equalsIgnoreCase(abi);
    }

    /**
     * The alphabet holds exactly 64 characters, so nextInt(64) can pick any of them and none is
     * skipped. A length of 0 returns an empty string.
     */
    public static String randomString(int length, Random random) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".charAt(random.nextInt(64)));
        }
        return builder.toString();
    }

    /**
     * The narrowed int equals the long only when the value fits in int range. That comparison is
     * passed as the condition, together with the original value and the message template.
     */
    public static int checkedCast(long value) {
        int result = (int) value;
        oOoOoOo0oOo0o0oO_2.oOoO0OoO0oOo0oOo(value, "Out of range: %s", result == value);
        return result;
    }

    /**
     * Builds the coroutine from the block, wraps it with an interceptor and resumes it with the
     * unit result. If any of those steps throws, the failure is first delivered to completion and
     * then rethrown, so both the continuation and the caller see it.
     */
    public static void startCancellable(Function2 block, Resumable receiver,
            Resumable completion) {
        try {
            ContinuationWrapper continuation = CornerShape.intercept(((SuspendBlock) block)
                    .create(receiver, completion));
            DispatchedResume.resumeCancellable(VoidResult.INSTANCE,
                    continuation);
        } catch (Throwable e) {
            completion.resumeWith(Failures.createFailure(e));
            throw e;
        }
    }

    /**
     * Looks up Looper through reflection so that an environment without that class or method
     * returns false instead of failing. It also returns false when getMainLooper returns null.
     */
    public static boolean hasMainLooper() {
        boolean result = false;
        try {
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null) {
                result = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        return result;
    }

    /** Parses a decimal integer, returning null when the text is not a valid int. */
    public static Integer tryParseInt(String s) {
        // Digits are gathered as a negative long so that Long.MIN_VALUE can be represented. Before
        // each multiply, the value is checked against the limit, and the subtraction is checked
        // against MIN_VALUE, so overflow ends the parse with null. For example, "-42" gives -4,
        // then -42, and is returned as -42. "42" ends at -42 and is negated to 42. "2147483648"
        // parses as a long but fails the int check, so the result is null. The inputs "", "-" and
        // "4x" return null, and s must not be null.
        Long parsed;
        if (!s.isEmpty()) {
            int start = 0;
            if (s.charAt(0) == '-') {
                start = 1;
            }
            if (start != s.length()) {
                int index = start + 1;
                char first = s.charAt(start);
                byte digit;
                if (first < '\u0080') {
                    digit = DigitLookup.digits[first];
                } else {
                    digit = -1;
                }
                if (digit >= 0 && digit < 10) {
                    long accumulator = -digit;
                    long radix = 10;
                    long limit = Long.MIN_VALUE / radix;
                    while (true) {
                        if (index >= s.length()) {
                            if (start != 0) {
                                parsed = accumulator;
                                return parsed != null && parsed.longValue() == parsed.intValue() ? Integer.valueOf(parsed.intValue()) : null;
                            }
                            // A non-negative text that reaches Long.MIN_VALUE can't be negated
                            // without overflow, so it falls through to null.
                            if (accumulator == Long.MIN_VALUE) {
                                break;
                            }
                            parsed = -accumulator;
                            return parsed != null && parsed.longValue() == parsed.intValue() ? Integer.valueOf(parsed.intValue()) : null;
                        }
                        int next = index + 1;
                        char current = s.charAt(index);
                        byte currentDigit;
                        if (current < '\u0080') {
                            currentDigit = DigitLookup.digits[current];
                        } else {
                            currentDigit = -1;
                        }
                        if (currentDigit < 0 || currentDigit >= 10 || accumulator < limit) {
                            break;
                        }
                        long scaled = accumulator * radix;
                        long digitValue = currentDigit;
                        if (scaled < digitValue + Long.MIN_VALUE) {
                            break;
                        }
                        accumulator = scaled - digitValue;
                        index = next;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Big-endian assembly. Only b1 is left unmasked, because shifting it by 24 pushes its
     * sign-extension bits out. For example, 0x12, 0x34, 0x56, 0x78 gives 0x12345678.
     */
    public static int intFromBytes(byte b1, byte b2, byte b3, byte b4) {
        return b1 << 24 | (b2 & 0xff) << 16 | (b3 & 0xff) << 8 | b4 & 0xff;
    }

    /**
     * Type 1 selects a cut corner. Every other value, including 0 and unknown ones, selects a
     * rounded corner.
     */
    public static CornerShape createCornerShape(int type) {
        if (type != 0) {
            if (type != 1) {
                return new RoundedCorner();
            }
            return new CutCorner();
        }
        return new RoundedCorner();
    }

    public static boolean isEditable(EditText text) {
        return text.getInputType() != InputType.TYPE_NULL;
    }

    /**
     * An empty input returns the shared immutable empty list. Otherwise the result is a list over
     * indices 0 to length of the given array.
     */
    public static List asList(int... values) {
        if (values.length == 0) {
            return Collections.emptyList();
        }
        return new IntRangeList(0, values.length, values);
    }

    public static void applyHint(EditorInfo info, InputConnection connection, TextView view) {
        if (connection != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {}
        }
    }

    /**
     * A null input becomes "". Lowercasing uses the English locale, so the result does not depend
     * on the device language.
     */
    public static String normalize(String s) {
        return toLowerCaseOrEmpty(s).trim();
    }

    /**
     * Matches only on API 34. It recognizes a NoSuchMethodError whose message names a constructor
     * of android.media.NotProvisionedException.
     */
    public static boolean isNotProvisionedError(Throwable e) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && e instanceof NoSuchMethodError && e.getMessage() != null
                && e.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(");
    }

    /**
     * Returns the last value a progression from start reaches without passing end. Java's % keeps
     * the dividend's sign, so each remainder is shifted into the range 0 to step-1. For example,
     * start 0, end 10, step 3 gives a difference of 1 and returns 9. Start 10, end 1, step -4
     * gives 2, from the sequence 10, 6, 2. When start is already past end, end is returned
     * unchanged.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endPositive = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int difference = (endPositive - (startMod < 0 ? startMod + step : startMod)) % step;
                end -= difference < 0 ? difference + step : difference;
            }
        } else {
            // Positive steps took the first branch, so only a zero step throws here.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negativeStep = -step;
                int startMod = start % negativeStep;
                int startPositive = startMod < 0 ? startMod + negativeStep : startMod;
                int endMod = end % negativeStep;
                int difference = (startPositive - (endMod < 0 ? endMod + negativeStep : endMod)) % negativeStep;
                end += difference < 0 ? difference + negativeStep : difference;
            }
        }
        return end;
    }

    /**
     * Matches only on API 34. It recognizes a NoSuchMethodError whose message names a constructor
     * of android.media.ResourceBusyException.
     */
    public static boolean isResourceBusyError(Throwable e) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && e instanceof NoSuchMethodError && e.getMessage() != null
                && e.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(");
    }

    /**
     * From API 23 the public accessor is used. Below that, the hidden field is read through the
     * static cache, and the method returns null if the field is missing or can't be accessed.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ButtonDrawableApi23.getButtonDrawable(button);
        }
        if (!buttonDrawableFieldFetched) {
            try {
                (buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            buttonDrawableFieldFetched = true;
        }
        Field field = buttonDrawableField;
        if (field != null) {
            try {
                return (Drawable) field.get(button);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                buttonDrawableField = null;
                return null;
            }
        }
        return null;
    }

    /**
     * For an IntRangeList, only its window from start to end is copied. Any other collection must
     * contain only non-null Number elements, otherwise unboxing or the cast throws.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof IntRangeList) {
            IntRangeList list = (IntRangeList) collection;
            return Arrays.copyOfRange(list.array, list.start, list.end);
        }
        Object[] values = collection.toArray();
        int length = values.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            result[i] = ((Number) value).intValue();
        }
        return result;
    }

    /**
     * Returns the same instance when there is no uppercase ASCII letter, so nothing is allocated.
     * Otherwise it copies the string and flips bit 0x20 from the first uppercase letter on, which
     * turns 'A' (0x41) into 'a' (0x61). Non-ASCII letters are left as they are.
     */
    public static String toLowerCaseAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if (c >= 'A' && c <= 'Z') {
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Mirrors toLowerCaseAscii. It returns the original string when there is no lowercase ASCII
     * letter, and otherwise clears bit 0x20 on each a-z character.
     */
    public static String toUpperCaseAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if (c >= 'a' && c <= 'z') {
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    /**
     * Characters that differ are folded to lowercase and shifted by 'a'. As a char, only letters
     * land in the range 0 to 25, and everything else wraps or exceeds it and fails. For example,
     * 'A' and 'a' both map to 0 and match. '@' maps to 0xFFFF and fails, even though '@' and '`'
     * differ only by bit 0x20.
     */
    public static boolean equalsIgnoreCaseAscii(CharSequence sequence, String s) {
        int length = sequence.length();
        if (sequence == s) {
            return true;
        }
        if (length != s.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = sequence.charAt(i);
            char otherCharAt = s.charAt(i);
            if (charAt != otherCharAt) {
                char c = (char) ((charAt | 0x20) - 97);
                if (c >= '\u001a' || c != (char) ((otherCharAt | 0x20) - 97)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Follows 307 and 308 redirects up to five times, making at most six requests. Each redirect
     * keeps the same body and headers and swaps only the uri.
     */
    public static byte[] executePost(ByteSource source, String url, byte[] body, Map headers)
            throws TransferException {
        TransferState transferState = new TransferState(source);
        Uri uri = Uri.parse(url);
        Checks.checkNotNull(uri, "The uri must be set.");
        RequestSpec spec;
        RequestSpec initialSpec = spec = new RequestSpec(uri, 0L, 2, body, headers,
                0L, -1L, null, 1);
        int redirects = 0;
        try {
            while (true) {
                DataSourceWrapper inputStream = new DataSourceWrapper(transferState, spec);
                try {
                    return StreamUtils.toByteArray(inputStream);
                } catch (HttpStatusException e) {
                    int responseCode = e.responseCode;
                    String location = null;
                    // The redirect is taken only when a Location header is present. Otherwise, or
                    // after the fifth redirect, the HTTP error is rethrown.
                    if ((responseCode == 307 || responseCode == 308) && redirects < 5) {
                        Map headerFields = e.headerFields;
                        if (headerFields != null) {
                            List list = (List) headerFields.get("Location");
                            if (list != null && !list.isEmpty()) {
                                location = (String) list.get(0);
                            }
                        }
                    }
                    if (location == null) {
                        throw e;
                    }
                    redirects++;
                    RequestSpecBuilder builder = spec.buildUpon();
                    builder.uri = Uri.parse(location);
                    spec = builder.build();
                } finally {
                    // Each attempt's source is closed before the next attempt starts or the method
                    // leaves.
                    DataSourceUtils.closeQuietly(inputStream);
                }
            }
        } catch (Exception e) {
            // Every failure, including a rethrown HTTP error, is wrapped together with the first
            // request spec, the uri that was actually last opened, the response headers and the
            // bytes read so far.
            throw new TransferException(initialSpec, transferState.lastOpenedUri, transferState.source.getResponseHeaders(),
                    transferState.bytesRead, e);
        }
    }

    /**
     * From API 24 the locale is taken from the configuration's locale list. Older versions fall
     * back to the single locale field.
     */
    public static final Locale getLocaleCompat(Configuration configuration) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = com.tencent.smtt.sdk.oOo0oOo0Oo0oO0Oo_2.OoOoOo0O0Oo0o0oO(configuration.getLocales());
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

    /**
     * A transform, when given, takes priority. Without one, a null element goes through
     * append(CharSequence) and so appears as "null". A Character is appended as a char, and
     * anything else through toString.
     */
    public static void appendElement(StringBuilder builder, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            builder.append((CharSequence) element);
        } else if (element instanceof Character) {
            builder.append(((Character) element).charValue());
        } else {
            builder.append(element.toString());
        }
    }

    /**
     * Returns the view's current horizontal translation as its position once the slide has gone.
     */
    public float getGoneX(FadeAndShortSlide slide, ViewGroup group, View view, int[] position) {
        return view.getTranslationX();
    }

    /**
     * Calls the hidden View.setFrame through a reflective handle looked up once and shared through
     * the static cache. An access failure is ignored, but an exception thrown inside setFrame is
     * rethrown as a RuntimeException that wraps its cause.
     */
    public void setLeftTopRightBottom(int left, int top, int right, int bottom, View view) {
        if (!setFrameFetched) {
            try {
                (CompatHelper.setFrameMethod = View.class.getDeclaredMethod("setFrame", int.class, int.class, int.class,
                        int.class)).setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameFetched = true;
        }
        Method method = CompatHelper.setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {} catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Returns the view's current vertical translation as its position once the slide has gone.
     */
    public float getGoneY(FadeAndShortSlide slide, ViewGroup group, View view, int[] position) {
        return view.getTranslationY();
    }

    /**
     * Writes the visibility bits straight into mViewFlags instead of calling setVisibility. The
     * mask 0xc covers the bits of VISIBLE (0), INVISIBLE (4) and GONE (8). For example, flags
     * holding GONE (8) with visibility 4 clear to 0 and then become INVISIBLE, while the other
     * flag bits stay as they were.
     */
    public void setTransitionVisibility(View view, int visibility) {
        if (!viewFlagsFieldFetched) {
            try {
                (viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int flags = field.getInt(view);
                viewFlagsField.setInt(view, visibility | flags & ~0xc);
            } catch (IllegalAccessException e) {}
        }
    }

    /**
     * The remaining members are abstract, so each concrete subclass decides how they behave.
     */
    public abstract boolean isSwipeSignificant(float xVelocity, float yVelocity);

    public abstract void writeStart() throws IOException;

    public abstract void updateCoplanarSiblingLayoutParams(ViewGroup.MarginLayoutParams params, int left, int right);

    public abstract int getSheetEdge();

    public abstract void linkTables(DigitTable first, DigitTable second);

    public abstract boolean shouldHide(View child, float velocity);

    public abstract int getOuterEdge(View child);

    public abstract void writeValue(DigitValue value) throws IOException;

    public abstract void insertTable(DigitTable parent, int index, DigitTable child);

    public abstract int getHiddenOffset();

    public abstract ItemListener takeListener(ItemHolder holder);

    public abstract boolean compareAndSetValue(ItemHolder holder, Object expected, Object update);

    public abstract int getExpandedOffset();

    public abstract int getMinViewPositionHorizontal();

    public abstract void setThread(ItemState state, Thread thread);

    public abstract void replaceTable(DigitTable parent, DigitTable oldTable, DigitTable newTable);

    public abstract void updateCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams params, int margin);

    public abstract void reset();

    public abstract boolean compareAndSetListener(ItemHolder holder, ItemListener expected,
            ItemListener update);

    public abstract int getParentInnerEdge(CoordinatorLayout parent);

    public abstract ItemState takeState(ItemHolder holder);

    public abstract boolean compareAndSetState(ItemHolder holder, ItemState expected, ItemState update);

    public abstract void setNext(ItemState state, ItemState next);

    public abstract boolean isExpandingOutwards(float velocity);

    public abstract int getMaxViewPositionHorizontal();

    public abstract boolean isReleasedCloseToInnerEdge(View child);

    public abstract void writeEnd() throws IOException;

    public abstract int getCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams params);

    public abstract float calculateSlideOffset(int position);

    public abstract int getLeadingMargin(ViewGroup.MarginLayoutParams params);
}
