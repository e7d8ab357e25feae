/*
 * Gathers app-wide helpers in the AppUtils singleton: screen size, settings read through
 * oOoO0o0oOo0oO0Oo with defaults and clamps, resource strings, directional focus geometry,
 * reflection, JSON path lookup, tree traversal and EXIF-aware bitmap decoding. Most methods keep
 * no state and take their resources from App.instance. Mutable state lives in the @JvmField
 * fields, where the ImageLoader and the AudioManager are created lazily, each under a lock.
 * isBetterCandidate builds on isOverlapInDirection and getGapDistance, and traverse hands nodes to
 * a TreeVisitor in enter/exit pairs.
 */
package app.util2

import builders.MapBuilderRef
import com.bumptech.glide.oOoO0o0oOo0oO0Oo
import com.fongmi.android.tv.App
import compat.StatusBarCompat
import concurrent.AppExecutors
import concurrent.Waiter
import core.ImageEngine
import core.JsonParser
import errors.ErrorUtils
import exif.ExifInterface
import image.ImageCache
import image.ImageLoader
import json.JsonArray
import json.JsonException
import json.JsonObject
import jsonpath.JsonPath
import nodes.TreeNode
import parsing.ValueException
import sqlite.SupportSQLiteDatabase
import support.BitOps
import text.LineFormatter
import visitor.NodeMatcher
import visitor.TreeVisitor
import android.content.Context
import android.content.res.Configuration
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Array
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Locale
import java.util.regex.Pattern
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope

object AppUtils {
    @JvmField
    @Volatile
    var sCache: ImageCache? = null
    @JvmField
    @Volatile
    var sImageLoader: ImageLoader? = null
    @JvmField
    var sAudioManager: AudioManager? = null

    /**
     * On API 30 and up the window bounds are taken and the longer side is returned in landscape,
     * the shorter one otherwise, so bounds of 1080x2400 give 2400 in landscape and 1080 in
     * portrait; older versions read the default display metrics.
     */
    fun getScreenWidth(): Int {
        val context = App.instance
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            ?: return context.resources.displayMetrics.widthPixels
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Math.max(bounds.width(), bounds.height())
            } else {
                Math.min(bounds.width(), bounds.height())
            }
        } else {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            dm.widthPixels
        }
    }

    /**
     * Mirror of getScreenWidth with the sides swapped: bounds of 1080x2400 give 1080 in landscape
     * and 2400 in portrait.
     */
    fun getScreenHeight(): Int {
        val context = App.instance
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            ?: return context.resources.displayMetrics.heightPixels
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Math.min(bounds.width(), bounds.height())
            } else {
                Math.max(bounds.width(), bounds.height())
            }
        } else {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            dm.heightPixels
        }
    }

    /**
     * Double-checked lazy creation: the first unlocked read skips the lock once the loader exists,
     * and the second read inside the lock keeps two racing callers from each building one.
     */
    fun getImageLoader(context: Context): ImageLoader {
        // The application context is used so the singleton does not hold on to the Activity or
        // View context the caller passed in.
        val applicationContext = context.applicationContext
        var imageLoader = sImageLoader
        if (imageLoader == null) {
            synchronized(ImageLoader::class.java) {
                imageLoader = sImageLoader
                if (imageLoader == null) {
                    sImageLoader = ImageLoader(ImageEngine(applicationContext, 3))
                    imageLoader = sImageLoader
                }
            }
        }
        return imageLoader!!
    }

    fun getPlayerType(): Int {
        val type = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("player", 2)
        // Stored values outside 0..2 fall back to 2, so a stored 5 gives 2.
        return if (type in 0..2) type else 2
    }

    fun getRenderType(): Int {
        return oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("render", 0)
    }

    fun getDecodeMode(vodType: Int): Int {
        return oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("decode_$vodType", 1)
    }

    fun isExoTunnelEnabled(): Boolean {
        return oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("exo_tunnel", false)
    }

    fun getExoBufferSize(): Int {
        val buffer = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("exo_buffer", 0)
        // Clamped to 1..15; the default 0 is raised to 1, and a stored 20 gives 15.
        return Math.min(Math.max(buffer, 1), 15)
    }

    fun getDanmuLineCount(): Int {
        val count = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("danmu_line", 4)
        // Clamped to 1..15, so a stored 0 gives 1.
        return Math.min(Math.max(count, 1), 15)
    }

    fun getDanmuAlpha(): Int {
        val alpha = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("danmu_alpha", 90)
        // Clamped to 10..100, so a stored 5 gives 10.
        return Math.min(Math.max(alpha, 10), 100)
    }

    fun getDanmuSize(): Float {
        val size = oOoO0o0oOo0oO0Oo.OoOo0OoO0OoO0oO0("danmu_size", 1.0f)
        // Clamped to 0.6..2.0, so a stored 3.0 gives 2.0.
        return Math.min(Math.max(size, 0.6f), 2.0f)
    }

    fun isDanmuLoadEnabled(): Boolean {
        return oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("danmu_load", true)
    }

    fun getPressSpeed(): Float {
        val speed = oOoO0o0oOo0oO0Oo.OoOo0OoO0OoO0oO0("press_speed", 3.0f)
        // Clamped to 2.0..5.0, so a stored 1.5 gives 2.0.
        return Math.min(Math.max(speed, 2.0f), 5.0f)
    }

    fun isDisplaySpeedEnabled(): Boolean {
        return oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("display_speed", false)
    }

    fun isZhuyinEnabled(): Boolean {
        return oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("zhuyin", false)
    }

    fun isCaptionEnabled(): Boolean {
        return oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("caption", false)
    }

    /**
     * The whole method holds the AppUtils lock, so callers take turns, including while one of them
     * waits for the executor.
     */
    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
        val applicationContext = context.applicationContext
        if (applicationContext != null) sAudioManager = null
        if (sAudioManager != null) return sAudioManager!!

        // On a thread that has a Looper other than the main one, the lookup runs on
        // AppExecutors.getExecutor() and this thread blocks on the Waiter until wakeup; the main
        // thread and threads without a Looper fetch it directly.
        if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
            val waiter = Waiter()
            AppExecutors.getExecutor().execute {
                sAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                waiter.wakeup()
            }
            waiter.await()
            return sAudioManager!!
        } else {
            sAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return sAudioManager!!
        }
    }

    fun isHomeHistoryEnabled(): Boolean = oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("home_history", true)
    fun isHomeSiteLocked(): Boolean = oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("home_site_lock", false)
    
    fun getHomeUiStyle(): Int = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("home_ui", 1)
    fun getSearchUiStyle(): Int = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("search_ui", 1)
    
    fun getHomeMenuKey(): Int = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("home_menu_key", 0)
    fun getFullscreenMenuKey(): Int = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("fullscreen_menu_key", 0)
    fun getSelectedIndex(): Int = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("selected_index", 0)
    fun getCheckedIndex(): Int = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("checked_index", 0)
    fun getLanguageSetting(): Int {
        val locale = Locale.getDefault()
        // The default is 0 for non-Chinese locales, 1 for zh-CN and 2 for any other zh country,
        // such as zh-TW.
        val defaultLang = if (locale.language != "zh") 0 else if (locale.country == "CN") 1 else 2
        return oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("language", defaultLang)
    }
    
    /**
     * Both background checks read "background" with default 2, so an unset value counts as set and
     * not as none.
     */
    fun isBackgroundNone(): Boolean = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("background", 2) == 0
    fun isBackgroundSet(): Boolean = oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("background", 2) == 1
            || oOoO0o0oOo0oO0Oo.oOoO0Oo0OoOoOoOo("background", 2) == 2

    fun dpToPx(dp: Int): Int {
        // Result truncated toward zero: 10dp at density 2.625 is 26.25 and returns 26.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), App.instance.resources.displayMetrics).toInt()
    }

    fun getString(resId: Int): String {
        return App.instance.resources.getString(resId)
    }

    fun getStringArray(resId: Int): kotlin.Array<String> {
        return App.instance.resources.getStringArray(resId)
    }

    fun getStringFormatted(resId: Int, vararg formatArgs: Any?): String {
        return App.instance.resources.getString(resId, *formatArgs)
    }

    /**
     * True when the strings are equal, or when current is one balanced parenthesized group whose
     * trimmed inside equals other: "( abc )" against "abc" gives true.
     */
    fun isParenthesizedMatch(current: String, other: String?): Boolean {
        if (current == other) return true
        if (current.isEmpty()) return false

        var depth = 0
        var index = 0
        for (char in current) {
            val isFirstChar = index == 0
            index++
            if (isFirstChar && char != '(') return false
            if (char == '(') {
                depth++
            } else if (char == ')') {
                depth--
                if (depth == 0 && index != current.length) return false
            }
        }
        // Unbalanced input such as "((a)" ends at depth 1 and is rejected before the substring
        // step.
        if (depth != 0) return false
        val normalized = current.substring(1, current.length - 1).trim()
        return normalized == other
    }

    /**
     * Always throws; code 5 with message "busy" gives "Error code: 5, message: busy", and a null
     * message leaves only the code part.
     */
    fun throwSqlException(code: Int, message: String?) {
        val sb = StringBuilder()
        sb.append("Error code: $code")
        message?.let { sb.append(", message: $it") }
        throw SQLException(sb.toString())
    }

    /**
     * Keeps the range's direction and sets its step size: 1..10 with step 3 yields 1, 4, 7, 10,
     * and 10 downTo 1 with step 3 becomes fromClosedRange(10, 1, -3), yielding 10, 7, 4, 1.
     */
    fun stepRange(range: IntRange, step: Int): IntProgression {
        require(step > 0) { "Step must be positive, was: $step." }
        return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
    }

    fun createSet(vararg elements: Any?): Set<Any?> {
        // toSet keeps first-seen order and collapses duplicates, so ("a", "b", "a") gives [a, b].
        return elements.toSet()
    }

    /**
     * A non-empty collection is joined one element per line with a comma after every element but
     * the last, wrapped in newlines, passed through LineFormatter.formatLines and followed by
     * "},"; an empty one gives " }" with no comma.
     */
    fun formatCollectionBlock(collection: Collection<*>): String {
        return if (!collection.isEmpty()) {
            LineFormatter.formatLines(collection.joinToString(",\n", "\n", "\n")) + "},"
        } else {
            " }"
        }
    }

    /**
     * Follows try-with-resources rules: with no pending exception a failure in close propagates,
     * and with a pending one the close failure is handed to BitOps.addSuppressed together with it
     * instead of being thrown here.
     */
    fun closeResource(resource: Closeable?, exception: Throwable?) {
        if (resource == null) return
        if (exception == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (e: Throwable) {
                BitOps.addSuppressed(exception, e)
            }
        }
    }

    fun SupportSQLiteDatabase.executeSql(statement: String) {
        // use closes the compiled statement even when execute throws.
        compileStatement(statement).use { it.execute() }
    }

    /**
     * Runs the input through BitOps.spread five times with shifts 16, 8, 4, 2 and 1, then writes
     * two words: the word shifted left by one into output[index + 1] and the unshifted word into
     * output[index], both masked the same way. output needs room at index and index + 1.
     */
    fun spreadBits(index: Int, input: Long, output: LongArray) {
        var value = input
        value = BitOps.spread(value, 16, 4294901760L)
        value = BitOps.spread(value, 8, 280375465148160L)
        value = BitOps.spread(value, 4, 67555025218437360L)
        value = BitOps.spread(value, 2, 868082074056920076L)
        value = BitOps.spread(value, 1, 2459565876494606882L)
        output[index + 1] = (value shl 1) and 0xaaaaaaaaaaaaaaaauL.toLong()
        output[index] = value and 0xaaaaaaaaaaaaaaaauL.toLong()
    }

    fun wrapFunction(supplier: () -> Any?): Lazy<Any?> {
        // NONE mode takes no lock, so the supplier runs on the first read of value, and the Lazy
        // must only be read from one thread.
        return lazy(LazyThreadSafetyMode.NONE, supplier)
    }

    /**
     * checkIsMutable runs before isReadOnly is set so the mutability check applies to the
     * builder's prior state; an empty builder is swapped for the shared MapBuilderRef.EMPTY.
     */
    fun normalizeBuilder(builder: MapBuilderRef): MapBuilderRef {
        val mapBuilder = builder.builder
        mapBuilder.checkIsMutable()
        mapBuilder.isReadOnly = true
        return if (mapBuilder.size > 0) builder else MapBuilderRef.EMPTY
    }

    fun getThemeResourceId(context: Context, attrId: Int): Int {
        // The attribute is resolved against android.R.style.Animation_Activity; -1 comes back when
        // it has no resource id, and recycle returns the TypedArray to the framework after the
        // single read.
        val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrId))
        val resId = typedArray.getResourceId(0, -1)
        typedArray.recycle()
        return resId
    }

    /**
     * Distance between centres on the axis across the move: for FOCUS_DOWN a source at left 0 and
     * width 100 (centre 50) and another at left 200 and width 100 (centre 250) give 200.
     */
    fun getSearchDistance(direction: Int, sourceRect: Rect, otherRect: Rect): Int {
        return when (direction) {
            View.FOCUS_DOWN -> Math.abs((sourceRect.left + sourceRect.width() / 2) - (otherRect.left + otherRect.width() / 2))
            View.FOCUS_UP -> Math.abs((sourceRect.left + sourceRect.width() / 2) - (otherRect.left + otherRect.width() / 2))
            View.FOCUS_LEFT -> Math.abs((sourceRect.top + sourceRect.height() / 2) - (otherRect.top + otherRect.height() / 2))
            View.FOCUS_RIGHT -> Math.abs((sourceRect.top + sourceRect.height() / 2) - (otherRect.top + otherRect.height() / 2))
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Empty space between the two rects along the move, clamped at 0: for FOCUS_DOWN a source
     * bottom of 100 and another top of 130 give 30, and overlapping rects give 0.
     */
    fun getGapDistance(direction: Int, sourceRect: Rect, otherRect: Rect): Int {
        val laterStart: Int
        val earlierEnd: Int
        when (direction) {
            View.FOCUS_DOWN -> {
                laterStart = otherRect.top
                earlierEnd = sourceRect.bottom
            }
            View.FOCUS_UP -> {
                laterStart = sourceRect.top
                earlierEnd = otherRect.bottom
            }
            View.FOCUS_LEFT -> {
                laterStart = sourceRect.left
                earlierEnd = otherRect.right
            }
            View.FOCUS_RIGHT -> {
                laterStart = otherRect.left
                earlierEnd = sourceRect.right
            }
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return Math.max(0, laterStart - earlierEnd)
    }

    /**
     * The other rect must start beyond the source's leading edge, or begin at or past its far
     * edge, and must also reach further than the source in that direction; FOCUS_DOWN with source
     * 0..100 and other 50..150 vertically passes, since 0 < 50 and 100 < 150.
     */
    fun isCandidateInDirection(direction: Int, sourceRect: Rect, otherRect: Rect): Boolean {
        return when (direction) {
            View.FOCUS_DOWN -> (sourceRect.top < otherRect.top || sourceRect.bottom <= otherRect.top) && sourceRect.bottom < otherRect.bottom
            View.FOCUS_UP -> (sourceRect.bottom > otherRect.bottom || sourceRect.top >= otherRect.bottom) && sourceRect.top > otherRect.top
            View.FOCUS_LEFT -> (sourceRect.right > otherRect.right || sourceRect.left >= otherRect.right) && sourceRect.left > otherRect.left
            View.FOCUS_RIGHT -> (sourceRect.left < otherRect.left || sourceRect.right <= otherRect.left) && sourceRect.right < otherRect.right
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * True only when otherRect overlaps the source on the cross axis and betterRect does not. In
     * that case it returns true when betterRect is not wholly past the source's leading edge. For
     * FOCUS_UP and FOCUS_DOWN it otherwise compares the gap to otherRect with betterRect's
     * far-edge distance, which is at least 1. For FOCUS_LEFT and FOCUS_RIGHT it returns true.
     */
    fun isBetterCandidate(direction: Int, sourceRect: Rect, otherRect: Rect, betterRect: Rect): Boolean {
        val otherOverlap = isOverlapInDirection(direction, sourceRect, otherRect)
        val betterOverlap = isOverlapInDirection(direction, sourceRect, betterRect)
        
        if (!betterOverlap && otherOverlap) {
            // betterRect does not lie fully in the search direction
            val notBeyond = when (direction) {
                View.FOCUS_LEFT -> sourceRect.left < betterRect.right
                View.FOCUS_UP -> sourceRect.top < betterRect.bottom
                View.FOCUS_RIGHT -> sourceRect.right > betterRect.left
                View.FOCUS_DOWN -> sourceRect.bottom > betterRect.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            if (notBeyond) {
                return true
            }
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                val distanceToOther = getGapDistance(direction, sourceRect, otherRect)
                val farEdgeDistance = when (direction) {
                    View.FOCUS_LEFT -> sourceRect.left - betterRect.left
                    View.FOCUS_UP -> sourceRect.top - betterRect.top
                    View.FOCUS_RIGHT -> betterRect.right - sourceRect.right
                    View.FOCUS_DOWN -> betterRect.bottom - sourceRect.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // FOCUS_DOWN, source bottom 100, other top 130 (gap 30) and betterRect bottom 200
                // (far edge 100) gives 30 < 100, so true.
                return distanceToOther < Math.max(1, farEdgeDistance)
            }
            return true
        }
        return false
    }

    fun isOverlapInDirection(direction: Int, sourceRect: Rect, otherRect: Rect): Boolean {
        return when (direction) {
            // Edges count as touching: for vertical moves a source spanning x 0..100 and another
            // spanning 100..200 overlap because 200 >= 0 and 100 <= 100.
            View.FOCUS_DOWN, View.FOCUS_UP -> otherRect.right >= sourceRect.left && otherRect.left <= sourceRect.right
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> otherRect.bottom >= sourceRect.top && otherRect.top <= sourceRect.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Walks up from child itself using identity comparison, so passing parent as child gives true;
     * the walk stops once a parent is not a View, as at the top of a view hierarchy.
     */
    fun isChildOf(parent: LinearLayout, child: View?): Boolean {
        var currentView = child
        while (currentView != null) {
            if (currentView === parent) return true
            val parentView = currentView.parent
            currentView = if (parentView is View) parentView else null
        }
        return false
    }

    // Depth-first walk; a node detached by the visitor is skipped over without losing the position
    fun traverse(visitor: TreeVisitor, root: TreeNode) {
        // util.AppUtils.checkNotNull is called with root.
        util.AppUtils.checkNotNull(root)
        var node: TreeNode? = root
        var depth = 0
        while (node != null) {
            // Parent, child count and next sibling are captured before enter because the visitor
            // may detach or replace the node during that call.
            val parent = node.parentNode
            val origSize = if (parent != null) parent.childCount() else 0
            val next = node.nextSibling()
            visitor.enter(node, depth)
            if (parent != null && node.parentNode == null) {
                // A changed child count means the node was removed. The walk moves on to the saved
                // next sibling without calling exit for the removed node, or climbs to the parent
                // one level up when no sibling follows.
                if (origSize != parent.childCount()) {
                    if (next != null) {
                        node = next
                        continue
                    }
                    depth--
                    node = parent
                } else {
                    // With an unchanged count the node was replaced in place, so the walk picks up
                    // the node now at that siblingIndex in the parent.
                    node = parent.childNodes()[node.siblingIndex]
                }
            }
            // A parent climbed back to is only exited below: its children were walked already.
            if (node !== parent && node.childCount() > 0) {
                node = node.childNodes()[0]
                depth++
                continue
            }
            // Climbs while the node is the last child, calling exit for each level; depth > 0
            // keeps the climb from leaving the root.
            while (node!!.nextSibling() == null && depth > 0) {
                visitor.exit(node, depth)
                node = node.parentNode
                depth--
            }
            visitor.exit(node, depth)
            // Stopping at root means siblings of the root are never visited.
            if (node === root) {
                break
            }
            node = node.nextSibling()
        }
    }

    /**
     * Only methods without parameters are found; each class's own declared methods are searched,
     * including private ones, from clazz up through its superclasses, stopping before Object, and
     * interfaces are not searched.
     */
    fun findDeclaredMethod(clazz: Class<*>, methodName: String): Method {
        var currentClass: Class<*>? = clazz
        while (currentClass != null && currentClass != Any::class.java) {
            try {
                return currentClass.getDeclaredMethod(methodName)
            } catch (e: NoSuchMethodException) {
                currentClass = currentClass.superclass
            }
        }
        throw IllegalArgumentException("No such method: ${clazz.name}.$methodName")
    }

    @Throws(Exception::class)
    fun invokeMethod(method: Method, instance: Any?, vararg args: Any?): Any? {
        try {
            return method.invoke(instance, *args)
        } catch (e: IllegalArgumentException) {
            var errorMsg = "Could not invoke method by reflection: ${describeMember(method)}"
            if (args.isNotEmpty()) {
                val argDescs = args.joinToString(", ") { it?.javaClass?.name ?: "null" }
                errorMsg = "$errorMsg with parameters: ($argDescs)"
            }
            throw IllegalArgumentException("$errorMsg on: ${instance?.javaClass?.name}", e)
        } catch (e: InvocationTargetException) {
            val targetException = e.cause
            if (targetException is Exception) {
                throw targetException
            }
            throw e
        }
    }

    fun describeMember(member: Member): String {
        val className = member.declaringClass.name
        // Drops the package: "com.example.Foo" with method bar gives "Foo.bar"; a nested class
        // keeps its "Outer$Inner" form.
        val typeName = className.substring(className.lastIndexOf('.') + 1)
        val methodName = member.name
        return "$typeName.$methodName"
    }

    fun filterMap(collection: JsonArray): List<JsonObject> {
        // Keeps only JsonObject elements in their original order; nulls, arrays and primitives are
        // dropped.
        return collection.stream()
            .filter { it is JsonObject }
            .map { it as JsonObject }
            .collect(Collectors.toList())
    }

    fun measureTextWidth(text: String): Int {
        val paint = Paint()
        // A new Paint per call with a text size of 16sp, truncated to whole pixels, so the result
        // scales with the user's font scale.
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, App.instance.resources.displayMetrics).toInt().toFloat()
        return paint.measureText(text).toInt()
    }

    fun setLightStatusBar(window: Window, isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and up goes through StatusBarCompat; older versions set or clear the flag
            // directly on the decor view's system UI visibility.
            StatusBarCompat.setLightStatusBar(window, isLight)
        } else {
            val decorView = window.decorView
            var flags = decorView.systemUiVisibility
            // The light status bar flag gives dark icons.
            flags = if (isLight) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            decorView.systemUiVisibility = flags
        }
    }

    /**
     * Prefixes are checked in the order "get", "is", "set": "getName" gives "name", "isEnabled"
     * gives "enabled", and a name with none of them gives null.
     */
    fun toPropertyName(name: String): String? {
        if (name.startsWith("get")) return decapitalize(name.substring(3))
        if (name.startsWith("is")) return decapitalize(name.substring(2))
        if (name.startsWith("set")) return decapitalize(name.substring(3))
        return null
    }

    fun decapitalize(string: String?): String? {
        if (string == null) return null
        if (string.isEmpty()) return string
        // A second uppercase letter leaves the string unchanged, so "URL" stays "URL" while "Name"
        // becomes "name".
        if (string.length > 1 && Character.isUpperCase(string[1])) return string

        val chars = string.toCharArray()
        chars[0] = Character.toLowerCase(chars[0])
        return String(chars)
    }

    /**
     * Accepts only parameterless "get" or "is" methods whose decapitalized suffix equals
     * propertyName; a subclass match wins over a superclass one, and within one class the first
     * match in the order getDeclaredMethods returns is taken.
     */
    fun findGetterMethod(clazz: Class<*>?, propertyName: String): Method? {
        var currentClass = clazz
        while (currentClass != null && currentClass != Any::class.java) {
            val methods = currentClass.declaredMethods
            for (method in methods) {
                val methodName = method.name
                if (method.parameterTypes.isNotEmpty()) continue
                
                if (methodName.startsWith("get")) {
                    if (decapitalize(methodName.substring(3)) == propertyName) return method
                } else if (methodName.startsWith("is")) {
                    if (decapitalize(methodName.substring(2)) == propertyName) return method
                }
            }
            currentClass = currentClass.superclass
        }
        return null
    }

    /**
     * Collects declared methods of clazz and each superclass up to Object, so an override and the
     * method it overrides are both listed when both carry the annotation; subclass methods come
     * first.
     */
    fun getAnnotatedMethods(clazz: Class<*>?, annotationClass: Class<out Annotation>): ArrayList<AccessibleObject?> {
        val methods = ArrayList<AccessibleObject?>()
        var currentClass = clazz
        while (currentClass != null && currentClass != Any::class.java) {
            currentClass.declaredMethods.forEach { method ->
                if (method.isAnnotationPresent(annotationClass)) {
                    methods.add(method)
                }
            }
            currentClass = currentClass.superclass
        }
        return methods
    }

    @Throws(ValueException::class)
    fun <T : Any> getValueOfType(json: JsonObject, propertyName: String, valueType: Class<T>): T {
        val value = getValueByPath(propertyName, json)
        if (!valueType.isInstance(value)) throw ValueException("Wrong data type at path $propertyName")
        return valueType.cast(value) 
    }

    @Throws(ValueException::class)
    fun getValueByPath(propertyName: String, json: JsonObject): Any {
        // The path is split on dots: "a.b.c" walks object a, then b, and reads key c from b; with
        // no dot the loop below does nothing and the key is read from json itself.
        val pathList = Pattern.compile("\\.").split(propertyName).toList()
        var currentObj: JsonObject? = json

        // every segment but the last one names a nested object
        for (pathIndex in 0 until pathList.size - 1) {
            currentObj = currentObj?.getObject(pathList[pathIndex]) 
            if (currentObj == null) break
        }

        if (currentObj == null) {
            throw ValueException("Unable to get $propertyName")
        }

        // A missing final key throws the same ValueException as a missing intermediate object.
        return currentObj.get(pathList[pathList.size - 1])
            ?: throw ValueException("Unable to get $propertyName")
    }

    @Throws(ValueException::class)
    fun parseJson(json: String): JsonObject {
        // JsonException is rewrapped as ValueException with the original as the cause.
        return try {
            JsonParser.getInstance().parse(json)
        } catch (e: JsonException) {
            throw ValueException("Could not parse JSON", e)
        }
    }

    @Throws(JsonException::class)
    fun parseJsonValue(jsonString: String, key: String): JsonObject {
        // jsonString is compiled with JsonPath.compile, and key must pass
        // util.AppUtils.checkNotEmpty. The matcher is built from the key trimmed of control
        // characters and spaces, and getValue then receives the key as passed; the resulting
        // string is parsed into a JsonObject.
        val path = JsonPath.compile(jsonString)
        util.AppUtils.checkNotEmpty(key)
        val trimmedKey = key.trim { it <= ' ' }
        val value = BitOps.collect(NodeMatcher(trimmedKey, 0, false), path).getValue(key)
        return JsonParser.getInstance().parse(value)
    }

    /**
     * Reduces a Type to its class: a ParameterizedType such as List<String> gives List, and a
     * generic array of List<String> gives the List[] class by making an empty array of the
     * component class; other kinds of Type give null.
     */
    fun getRawClass(type: Type?): Class<*>? {
        if (type is Class<*>) return type
        if (type is ParameterizedType) return getRawClass(type.rawType)
        if (type is GenericArrayType) {
            val rawClass = getRawClass(type.genericComponentType)
            return rawClass?.let { Array.newInstance(it, 0).javaClass } 
        }
        return null
    }

    @Throws(IOException::class)
    fun decodeBitmapWithOrientation(length: Int, bytes: ByteArray, maxSize: Int): Bitmap {
        var options: BitmapFactory.Options? = null
        
        // The bounds are read first only when maxSize is not -1.
        if (maxSize != -1) {
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, length, options)
            
            // Sample size doubles until the longer side fits: 4000x3000 with maxSize 1000 goes
            // 4000, 2000, 1000 and gives inSampleSize 4.
            var max = Math.max(options.outWidth, options.outHeight)
            options.inJustDecodeBounds = false
            options.inSampleSize = 1
            while (max > maxSize) {
                options.inSampleSize *= 2
                max /= 2
            }
        }
        
        // With maxSize -1 the options stay null and the full-size image is decoded.
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, length, options)
        options?.inSampleSize = 1 
        
        if (bitmap == null) {
            throw ErrorUtils.withMessage(IllegalStateException(), "Could not decode image data")
        }
        
        // The EXIF data is read from the whole byte array, independent of length.
        val exifInterface = ByteArrayInputStream(bytes).use {
            ExifInterface(it)
        }
        
        val orientationStr = exifInterface.getAttribute("Orientation")
        var orientation = 1
        if (orientationStr != null) {
            try {
                // An unparsable orientation keeps 1, which maps to no rotation.
                orientation = orientationStr.getIntValue(exifInterface.byteOrder)
            } catch (e: NumberFormatException) {
                // Keep default
            }
        }
        
        // EXIF orientations 3 and 4 rotate by 180, 5 and 8 by 270, and 6 and 7 by 90; only a
        // rotation is applied.
        val rotationAngle = when (orientation) {
            3, 4 -> 180
            5, 8 -> 270
            6, 7 -> 90
            else -> 0
        }
        
        if (rotationAngle != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            // Builds a new bitmap with the rotation applied; the decoded one is not recycled here.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }
        
        return bitmap
    }

    fun checkNonNegative(name: String, value: Long) {
        // For name "count" and value -1 the message reads "count (-1) must be >= 0".
        require(value >= 0) { "$name ($value) must be >= 0" }
    }

    fun createRange(start: Int, endExclusive: Int): IntRange {
        // Turns a half-open range into a closed one: (2, 5) gives 2..4. An endExclusive of
        // Int.MIN_VALUE returns IntRange.EMPTY because subtracting 1 would wrap to Int.MAX_VALUE.
        return if (endExclusive <= Integer.MIN_VALUE) {
            IntRange.EMPTY
        } else {
            IntRange(start, endExclusive - 1)
        }
    }

    fun runBlocking(block: suspend CoroutineScope.() -> Any?): Any? {
        // Clears the current thread's interrupt flag first, so a pending interrupt does not end
        // the blocking wait at once; the flag is lost to the caller.
        Thread.interrupted()
        return kotlinx.coroutines.runBlocking { block() }
    }
}
