/*
 * Exercises ViewActionTask, which takes a target, an int value and an int type and, when run,
 * applies the value to the target. Tests build the targets by hand, run the task synchronously or
 * post it to a handler, and then check focus, sheet state, text, callbacks or a queue counter. The
 * row helper adds rows that can take focus in touch mode, which every focus check needs.
 */
package app.ui.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.media.session.OoOo0oOoO0Oo0Oo0_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;

import audio.AudioHolder;
import callback.ItemMessage;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import databinding.PercentBinding;
import focus.FocusListenerWrapper;
import holder.TaskHolder;
import java.lang.ref.WeakReference;
import listener.ListenerHolder;
import message.MessageHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import page.GridPage;
import queue.QueueOwner;
import queue.TaskQueue;
import util.HandlerWrapper;

@RunWith(RobolectricTestRunner.class)
public class ViewActionTaskTest {
    /**
     * Application instance, used as the context for plain views that need no activity.
     */
    private final App ctx = App.instance;

    /**
     * Builds a task and runs it at once on the test thread.
     */
    private static void run(Object target, int value, int type) {
        new ViewActionTask(target, value, type).run();
    }

    /**
     * Adds a bare row that can take focus in touch mode and returns it so the test can check its
     * focus.
     */
    private View row(ViewGroup list) {
        View row = new View(ctx);
        row.setFocusableInTouchMode(true);
        list.addView(row);
        return row;
    }

    @Test
    public void sideSheetSettlesOrNothingWhenGone() {
        View sheet = new View(ctx);
        sheet.layout(0, 0, 100, 10);
        SideSheetBehavior behavior = new SideSheetBehavior(sheet);
        // Type 0 with value 5 moves the behaviour from state 3 to 5 and shifts the sheet right by
        // its full 100 px width.
        behavior.state = 3;
        run(behavior, 5, 0);
        assertEquals(5, behavior.state);
        assertEquals(100f, sheet.getTranslationX(), 0);
        // Once the view reference is empty, a request for 3 is ignored and the state stays 5.
        behavior.oOoOo0O0Oo0O0o0o = new WeakReference<>(null);
        run(behavior, 3, 0);
        assertEquals(5, behavior.state);
    }

    @Test
    public void videoRowTakesFocusPlayerKeepsIt() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        CustomRecyclerView list = activity.getVideoRecycler();
        row(list);
        View second = row(list);
        // Type 1 with value 1 focuses the second row of the video list. With value 0, while the
        // player holds focus, the player keeps it.
        run(activity, 1, 1);
        assertTrue(second.isFocused());
        View player = activity.binding.player;
        player.requestFocus();
        shadowOf(activity).setCurrentFocus(player);
        run(activity, 0, 1);
        assertTrue(player.isFocused());
    }

    @Test
    public void queueTaskOnlyOnItsThread() {
        HandlerWrapper wrapper = new HandlerWrapper();
        TaskQueue queue = new TaskQueue(wrapper);
        TaskHolder holder = new TaskHolder(new ListenerHolder(new QueueOwner(queue)));
        // Run from the test thread, type 2 throws IllegalStateException before touching the queue.
        assertThrows(IllegalStateException.class, () -> run(holder, 7, 2));
        assertEquals(0, queue.count);
        // A delayed message with what 7 is queued first, so the task's removal of it can be seen.
        wrapper.handler.sendEmptyMessageDelayed(7, 60_000);
        wrapper.handler.post(new ViewActionTask(holder, 7, 2));
        // Idling the handler thread's looper runs the posted task there, where it counts once,
        // records 7 and removes the pending message.
        shadowOf(wrapper.handlerThread.getLooper()).idle();
        assertEquals(1, queue.count);
        assertEquals(7, queue.result);
        assertFalse(wrapper.handler.hasMessages(7));
        wrapper.handlerThread.quit();
    }

    @Test
    public void progressRowShowsPercent() {
        TextView percent = new TextView(ctx), text = new TextView(ctx);
        MessageHolder holder = new MessageHolder();
        holder.itemMessage = new ItemMessage(3, new PercentBinding(percent));
        // Type 3 writes the value as a percent into whichever binding the item message holds. With
        // itemMessage null, the run with 1 leaves both views at 42%.
        run(holder, 42, 3);
        holder.itemMessage = new ItemMessage(1, new OoOo0oOoO0Oo0Oo0_2(text));
        run(holder, 42, 3);
        holder.itemMessage = null;
        run(holder, 1, 3);
        assertEquals("42%", percent.getText().toString());
        assertEquals("42%", text.getText().toString());
    }

    @Test
    public void audioFocusAndHolderGetValue() {
        int[] change = {0};
        // Type 4 passes -1 to the focus-change callback, and type 5 stores 1 in the audio holder.
        run(new FocusListenerWrapper(value -> change[0] = value), -1, 4);
        AudioHolder audio = new AudioHolder();
        run(audio, 1, 5);
        assertEquals(-1, change[0]);
        assertEquals(1, audio.value);
    }

    @Test
    public void gridAndListRowTakeFocusOrNothing() {
        VerticalGridView grid = new VerticalGridView(ctx);
        CustomRecyclerView list = new CustomRecyclerView(ctx);
        View gridRow = row(grid), listRow = row(list);
        // The checks only show that, after the value-0 runs, the value-1 runs through types 6 and
        // 7 leave both rows focused.
        run(new GridPage(grid), 0, 6);
        run(list, 0, 9);
        run(new GridPage(grid), 1, 6);
        run(list, 1, 7);
        assertTrue(gridRow.isFocused());
        assertTrue(listRow.isFocused());
    }
}
