/*
 * Bundles a target object, an int argument and a type code into one Runnable so that several
 * focus, view, queue and audio actions can share one class. When run, it casts target to the class
 * that the type's case expects and hands value to it. The caller must pair each type with a target
 * of the matching class, or the cast throws ClassCastException. Any type outside 0 to 6 falls to
 * the default case, which treats target as a CustomRecyclerView.
 */
package app.ui.task;

import recycler.ItemHolder;

import util.Checks;

import android.os.Looper;
import android.support.v4.media.session.OoOo0oOoO0Oo0Oo0_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Locale;

import holder.TaskHolder;

import databinding.PercentBinding;

import page.GridPage;

import listener.MessageTask;

import queue.TaskQueue;

import event.PostTask;

import message.MessageHolder;

import callback.ItemMessage;

import focus.FocusListenerWrapper;

import audio.AudioHolder;

/**
 * Posted action that runs one of several view or player tasks, chosen by {@code type},
 * on {@code target} with the int argument {@code value}.
 */
public final class ViewActionTask implements Runnable {
   public final int type;
   public final Object target;
   public final int value;

   /**
    * The argument order is target, value, type, which differs from the field order, so callers
    * must not pass type second.
    */
   public ViewActionTask(Object target, int value, int type) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = sideSheetBehavior.oOoOo0O0Oo0O0o0o.get();
                // A null result from get() skips the call entirely.
                if (view != null) {

                    sideSheetBehavior.oOoOoOoOoO0oOo0o(view, value, false);
                }
                break;

            case 1:
                VideoActivity videoActivity = (VideoActivity) target;
                // The lookup by value may return null, and focus is requested only when a view
                // comes back.
                View individualView = videoActivity.getVideoRecycler().getLayoutManager().oOoOoO0oOo0oO0O0(value);
                // Focus is read before requestFocus is called on the item, because that call
                // changes the current focus.
                View currentFocus = videoActivity.getCurrentFocus();
                if (individualView != null) individualView.requestFocus();
                FrameLayout container = videoActivity.binding.player;
                // Give focus back to the player if it had it before
                if (currentFocus == container) container.requestFocus();
                break;

            case 2:
                TaskQueue taskQueue = ((TaskHolder) target).listener.owner.taskQueue;
                MessageTask messageTask = new MessageTask(value, 2);
                // Throws unless this runs on the looper of the queue's handler thread, so count
                // and the queue change only on that thread.
                Checks.checkState(Looper.myLooper() == taskQueue.handlerWrapper.handlerThread.getLooper());
                taskQueue.count++;
                taskQueue.post(new PostTask(taskQueue, messageTask, 2));
                taskQueue.remove(value);
                break;

            case 3:
                ItemMessage itemMessage = ((MessageHolder) target).itemMessage;
                // With no itemMessage, nothing is updated.
                if (itemMessage != null) {
                    int messageType = itemMessage.type;
                    // A message type of 3 means target holds a PercentBinding, and any other type
                    // holds the other holder class. For example, value 42 gives "42%", because %%
                    // prints a literal percent sign.
                    if (messageType == 3) {
                        PercentBinding percentBinding = (PercentBinding) itemMessage.target;
                        percentBinding.percent.setText(String.format(Locale.getDefault(), "%1$d%%", value));

                    } else {
                        OoOo0oOoO0Oo0Oo0_2 holder = (OoOo0oOoO0Oo0Oo0_2) itemMessage.target;
                        TextView textView = holder.oOoO0OoO0oOo0oOo;
                        textView.setText(String.format(Locale.getDefault(), "%1$d%%", value));
                    }
                }
                break;

            case 4:
                ((FocusListenerWrapper) target).listener.onAudioFocusChange(value);
                break;

            case 5:
                ((AudioHolder) target).update(value);
                break;
            case 6:
                // This uses the same null guard as case 1, but the previously focused view is not
                // restored.
                View child = ((GridPage) target).binding.grid
                        .getLayoutManager().oOoOoO0oOo0oO0O0(value);
                if (child != null) {
                    child.requestFocus();
                }
                break;

            default:
                CustomRecyclerView recyclerView = (CustomRecyclerView) target;
                // A null holder leaves focus unchanged.
                ItemHolder itemHolder = recyclerView.findViewHolder(value, false);
                if (itemHolder != null) {
                    itemHolder.itemView.requestFocus();
                }
        }
    }
}
