/*
 * Drives UiTask, which is built from a target object and an integer kind, or from a TaskFunction
 * alone, and performs one action when run, against Robolectric views, default preferences and the
 * static Registry lists. Each test builds its targets by hand, mostly by assigning their binding
 * and adapter fields, then runs the task and checks the visible effect: a list position, a started
 * activity, a released resource, a settled future or a posted event. The shared CastActivity is
 * the context for every view and the starter of activities. When a task posts work instead of
 * doing it at once, the main looper must be idled before the check.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.*;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.*;
import com.fongmi.android.tv.ui.activity.*;
import com.fongmi.android.tv.ui.adapter.ChoiceAdapter;
import com.fongmi.android.tv.ui.custom.*;
import com.github.catvod.crawler.Spider;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.*;

import cast.CastSender;
import castaction.CastAction;
import component.*;
import controls.*;
import databinding.*;
import dialog.*;
import dropdown.*;
import future.CountdownFuture;
import playback.*;
import registry.Registry;
import session.SessionManager;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class UiTaskTest {
    /**
     * Fully set-up activity made fresh for each test, because JUnit creates a new instance per
     * test method, so focus and started activities never leak between tests.
     */
    private final CastActivity activity = Robolectric.buildActivity(CastActivity.class).setup().get();
    /**
     * Last PlayerEvent delivered to onEvent while this instance is registered on the default
     * EventBus; null until an event arrives.
     */
    private event.PlayerEvent received;

    /**
     * Builds a task for one target and kind and runs it synchronously on the calling thread, so
     * its effects can be asserted on the next line.
     */
    private static void run(Object target, int kind) {
        new UiTask(target, kind).run();
    }

    /**
     * The size label is filled after the screen is set up, so the loop waits for non-empty text:
     * up to 200 rounds of a 10 ms sleep plus a main-looper drain, about two seconds in all. It
     * returns whatever text is there, which is empty if the label never filled.
     */
    private static String cacheLine() throws Exception {
        CacheActivity screen = Robolectric.buildActivity(CacheActivity.class).setup().get();
        for (int i = 0; i < 200 && screen.size.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.size.getText().toString();
    }

    @Test
    public void cacheScreenShowsFolderSize() throws Exception {
        // An empty or missing cache folder reads 0 KB.
        assertEquals("0 KB", cacheLine());
        File dir = oOoOoOo0O0O0oO0o_2.oOoOoOo0oOo0o0oO();
        dir.mkdirs();
        // 1536 bytes / 1024 = 1.5, shown as 1.5 KB on a freshly built screen, which proves the
        // size is read from this folder.
        Files.write(new File(dir, "a").toPath(), new byte[1536]);
        assertEquals("1.5 KB", cacheLine());
    }

    @Test
    public void bootLiveOffAndLiveStarted() {
        // boot_live is stored as true first. Kind 1 on the config list must then leave it false
        // and start LiveActivity from the shared activity.
        oOoO0o0oOo0oO0Oo.oOoO0oO0oO0O0o0o(true, "boot_live");
        run(Registry.configList, 1);
        assertFalse(oOoO0o0oOo0oO0Oo.oOoOoO0Oo0oO0o0O("boot_live", true));
        assertEquals(LiveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsMoveToTheirItems() {
        home.HomePage home = new home.HomePage();
        home.binding = new ContentBinding(new CustomVerticalGridView(activity));
        ((VerticalGridView) home.binding.content).setSelectedPosition(4);
        // Kind 2 on a HomePage moves its grid from position 4 back to 0.
        run(home, 2);
        assertEquals(0, ((VerticalGridView) home.binding.content).getSelectedPosition());

        ListBinding lists = new ListBinding(activity);
        GridBinding grids = new GridBinding(activity);
        CustomRecyclerView list = lists.recycler, grid = grids.recycler;
        picker.PickerDialog picker = new picker.PickerDialog();
        SimplePanel simple = new SimplePanel();
        ListDialog dialog = new ListDialog(), gridDialog = new ListDialog();
        DialogHolder holder = new DialogHolder();
        // One ListBinding is shared by four targets, so these cases all check the same recycler,
        // and its position is reset before each run.
        picker.binding = simple.binding = dialog.binding = holder.binding = lists;
        holder.position = 3;
        gridDialog.binding = grids;
        ChoiceAdapter choices = new ChoiceAdapter();
        choices.selectedPosition = 2;
        gridDialog.adapter = choices;
        ChoicePanel choice = new ChoicePanel();
        choice.binding = new ContentBinding(grid);
        choice.adapter.position = 6;
        DialogHolder sources = new DialogHolder();
        sources.owner = new PanelBinding(activity);
        Registry.configList.items.add("a");
        Registry.configList.items.add("b");
        // configList holds a and b and sourceList holds only b, with b selected in both, so the
        // expected positions for kinds 17 and 21 are b's index: 1 and 0.
        Registry.configList.selected = Registry.sourceList.selected = "b";
        Registry.sourceList.items.add("b");
        // The stored values 4 and 2 reappear as the expected positions for kinds 16 and 19 on the
        // list dialog.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("selected_index", 4).putInt("checked_index", 2).commit();
        // Groups of four: target, kind, expected position, and the recycler to read. For example,
        // holder with kind 11 expects 3 from holder.position, and choice with kind 20 expects 6
        // from its adapter.
        Object[] cases = {picker, 10, 0, list, holder, 11, 3, list, simple, 13, 0, list, dialog, 16, 4, list,
                dialog, 18, 0, list, dialog, 19, 2, list, gridDialog, 14, 2, grid, choice, 20, 6, grid,
                gridDialog, 17, 1, grid, sources, 21, 0, ((PanelBinding) sources.owner).list};
        for (int i = 0; i < cases.length; i += 4) {
            CustomRecyclerView view = (CustomRecyclerView) cases[i + 3];
            // Starting every recycler at 9, which no case expects, means a task that does nothing
            // can't pass by accident.
            view.position = 9;
            run(cases[i], (int) cases[i + 1]);
            assertEquals(cases[i + 2], view.position);
        }
        // c is not in configList, so the lookup finds nothing and the recycler gets -1 rather than
        // keeping its old position.
        Registry.configList.selected = "c";
        run(gridDialog, 17);
        assertEquals(-1, grid.position);
    }

    @Test
    public void panelsMoveToFirstSelectedEntry() {
        DanmakuPanel danmaku = new DanmakuPanel();
        TrackPanel track = new TrackPanel();
        CustomRecyclerView danmakuList = new CustomRecyclerView(activity), trackList = new CustomRecyclerView(activity);
        danmaku.binding = new ContentBinding(danmakuList);
        track.binding = new ContentBinding(trackList);
        for (int i = 0; i < 3; i++) {
            danmaku.adapter.items.add(new Danmaku());
            track.adapter.items.add(new Track());
        }
        // With no entry selected, both panels move from 5 to 0.
        danmakuList.position = trackList.position = 5;
        run(danmaku, 12);
        run(track, 22);
        assertEquals(0, danmakuList.position);
        assertEquals(0, trackList.position);
        // Once entries 1 and 2 are selected, both move to 1, the first selected entry, not the
        // last.
        danmaku.adapter.items.get(1).selected = danmaku.adapter.items.get(2).selected = true;
        track.adapter.items.get(1).selected = track.adapter.items.get(2).selected = true;
        run(danmaku, 12);
        run(track, 22);
        assertEquals(1, danmakuList.position);
        assertEquals(1, trackList.position);
    }

    @Test
    public void episodesSelectFirstActivatedAndFocusItLater() {
        EpisodePanel panel = new EpisodePanel();
        VerticalGridView grid = new VerticalGridView(activity);
        panel.binding = new ContentBinding(grid);
        for (int i = 0; i < 3; i++) {
            View row = new View(activity);
            // Rows must be focusable in touch mode or requestFocus fails, because Robolectric runs
            // the views in touch mode.
            row.setFocusableInTouchMode(true);
            grid.addView(row, 10, 10);
            panel.adapter.content.add(new Episode());
        }
        // Attaching the grid to the activity's window lets its rows actually take focus.
        activity.setContentView(grid);
        panel.adapter.content.get(1).activated = panel.adapter.content.get(2).activated = true;
        // Kind 15 selects the first activated episode at once but focuses its row only later.
        run(panel, 15);
        assertEquals(1, grid.getSelectedPosition());
        assertFalse(grid.getChildAt(1).isFocused());
        // Advancing the main looper by 300 ms runs the delayed focus request.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertTrue(grid.getChildAt(1).isFocused());
    }

    @Test
    public void releasesAndStops() throws Exception {
        boolean[] destroyed = {false};
        // Kind 3 on a Spider calls its destroy method.
        run(new Spider() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        }, 3);
        assertTrue(destroyed[0]);

        HandlerThread thread = new HandlerThread("t");
        thread.start();
        // Kind 4 ends the HandlerThread's looper; join waits up to one second so isAlive reflects
        // that.
        run(thread, 4);
        thread.join(1000);
        assertFalse(thread.isAlive());

        CustomRecyclerView list = new CustomRecyclerView(activity);
        // Measuring and laying out first clears any pending layout request, so the later
        // isLayoutRequested proves kind 5 asked the carousel for a new layout.
        list.measure(0, 0);
        list.layout(0, 0, 10, 10);
        run(new CarouselLayoutManager(list), 5);
        assertTrue(list.isLayoutRequested());

        PlayerSession session = new PlayerSession();
        PlayerEngine engine = session.engine = new PlayerEngine();
        engine.source = "s";
        // Kind 6 clears the engine's source and detaches the engine from the session; the second
        // run, with the engine already null, must not throw.
        run(session, 6);
        assertNull(engine.source);
        assertNull(session.engine);
        run(session, 6);
    }

    /**
     * EventBus finds this handler by the annotation and its parameter type; it only receives
     * events while registered in playerEventReachesBusAndSessionDispatched.
     */
    @Subscribe
    public void onEvent(event.PlayerEvent event) {
        received = event;
    }

    @Test
    public void playerEventReachesBusAndSessionDispatched() {
        PlayerEngine engine = new PlayerEngine();
        engine.tag = "p1";
        // Subscribe has the default POSTING mode, so the event is delivered on the posting thread
        // during run, and received is set before unregister.
        EventBus.getDefault().register(this);
        run(engine, 7);
        EventBus.getDefault().unregister(this);
        assertEquals("p1", received.tag);
        assertEquals(5, received.type);

        SessionManager manager = new SessionManager();
        // Kind 8 on a fresh manager records event 1028 and state 14 and counts exactly one change.
        run(manager, 8);
        assertEquals(1028, manager.info.event);
        assertEquals(14, manager.info.state);
        assertEquals(1, manager.changes);
    }

    @Test
    public void countdownSettlesOnce() {
        // Starting from 2, the first run leaves the future pending and the second completes it
        // normally. A third run leaves pending at 0 instead of going negative.
        CountdownFuture future = new CountdownFuture(2);
        run(future, 9);
        assertFalse(future.isDone());
        run(future, 9);
        assertTrue(future.isDone() && !future.isCompletedExceptionally());
        run(future, 9);
        assertEquals(0, future.pending);

        CountdownFuture under = new CountdownFuture(0);
        // A future started at 0 has nothing left to count, and its first run completes it
        // exceptionally.
        run(under, 9);
        assertTrue(under.isCompletedExceptionally());
    }

    @Test
    public void dropdownFieldAndSheet() {
        View icon = new View(activity);
        // Kind 23 activates the icon. Kind 24 on the dropdown deactivates the same icon through
        // its IconHelper and clears popupShown.
        run(new IconHelper(icon), 23);
        assertTrue(icon.isActivated());
        DropdownHelper dropdown = new DropdownHelper(new AutoCompleteTextView(activity), new IconHelper(icon));
        dropdown.popupShown = true;
        run(dropdown, 24);
        assertFalse(icon.isActivated());
        assertFalse(dropdown.popupShown);

        TextInputLayout field = new TextInputLayout(activity);
        // As with the recycler, laying out first means the request checked afterwards comes from
        // kind 25.
        field.measure(0, 0);
        field.layout(0, 0, 10, 10);
        run(field, 25);
        assertTrue(field.oOoO0OoO0oOo0oOo.isLayoutRequested());

        ExpandTask expand = new ExpandTask();
        // Kind 26 leaves the sheet behaviour at state 0 while options are disabled and sets state
        // 3 once they are enabled.
        run(expand, 26);
        assertEquals(0, expand.sheet.behavior.state);
        expand.options.enabled = true;
        run(expand, 26);
        assertEquals(3, expand.sheet.behavior.state);
    }

    @Test
    public void audioSessionGivenOnlyWhileHandlerThreadAlive() throws Exception {
        HandlerThread thread = new HandlerThread("player");
        thread.start();
        PlayerEngine engine = new PlayerEngine();
        DialogHolder holder = new DialogHolder();
        // The engine is reached only through a handler on this thread, so what it receives depends
        // on whether the thread's looper still runs.
        holder.owner = new player.HandlerWrapper(new Handler(thread.getLooper()), engine);
        run(new AudioBinder(activity, holder), 27);
        // quitSafely lets already queued messages run before the looper stops, and join waits for
        // that, so engine.audioSessionId is set before the first comparison.
        thread.quitSafely();
        thread.join(1000);
        Object first = holder.value;
        assertEquals(first, engine.audioSessionId);
        // With the thread dead, the holder gets a different value and the engine keeps its first
        // id.
        run(new AudioBinder(activity, holder), 27);
        assertNotEquals(first, holder.value);
        assertEquals(first, engine.audioSessionId);
    }

    @Test
    public void functionRuns() {
        boolean[] ran = {false};
        // Built from a function alone, with no target or kind, the task just calls it.
        new UiTask((func.TaskFunction) () -> ran[0] = true).run();
        assertTrue(ran[0]);
    }

    @Test
    public void castIntentOpensCastScreenWhoseSeekMoves() {
        // Opened with no CastAction: no source, so a cast seek moves nothing.
        activity.seekInfo.offset = 5000;
        activity.player.seekTo(10000);
        run(activity.seekInfo, 29);
        assertEquals(10000, activity.player.getPosition());
        assertEquals(5000, activity.seekInfo.offset);
        // The cast controls stay hidden on a screen without a source.
        assertEquals(View.GONE, activity.findViewById(bad.app.tv.hp.R.id.cast_controls).getVisibility());

        // checkActivities(true) makes startActivity fail for an intent that no declared activity
        // can handle, so the cast intent must resolve to a manifest entry.
        shadowOf(App.instance).checkActivities(true);
        // The lambda fills in the CastAction's url before the intent is sent.
        AppUtils.sendCastIntent(new CastSender(App.instance), a -> ((CastAction) a).url = "http://host/a.mp4");
        Intent sent = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(CastActivity.class.getName(),
                App.instance.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
        // Replaying the sent intent into a new CastActivity checks that the screen takes the url
        // as the player source.
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, sent).setup().get();
        assertEquals("http://host/a.mp4", cast.player.source);
        cast.seekInfo.offset = 5000;
        cast.player.seekTo(10000);
        // Posting through App.post means the seek happens only when the main looper is idled. It
        // moves 10000 + 5000 = 15000 ms, shown as 00:15, resets the offset to 0 and shows the
        // controls.
        App.post(new UiTask(cast.seekInfo, 29));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, cast.player.getPosition());
        assertEquals(0, cast.seekInfo.offset);
        assertEquals("00:15", ((TextView) cast.findViewById(bad.app.tv.hp.R.id.cast_position)).getText().toString());
        assertEquals(View.VISIBLE, cast.findViewById(bad.app.tv.hp.R.id.cast_controls).getVisibility());
    }
}
