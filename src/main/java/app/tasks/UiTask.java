/*
 * Dispatches on an integer kind to one of many small UI and player actions against an untyped
 * target, casting the target to the type that kind expects. Most branches scroll a list or grid in
 * a dialog or panel to its first, stored or currently selected row. Others release players, quit a
 * thread, destroy a spider, post a bus event, count down a future, adjust dropdown or text-field
 * state, or seek a cast player. The caller must pair each kind with a target of the matching type,
 * because a mismatch fails with ClassCastException only when the task runs.
 */
package app.tasks;

import player.HandlerWrapper;

import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.leanback.widget.VerticalGridView;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Danmaku;
import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.ui.activity.CastActivity;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.fongmi.android.tv.ui.activity.CacheActivity;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.fongmi.android.tv.ui.custom.CustomVerticalGridView;
import com.github.catvod.crawler.Spider;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.jvm.functions.Function0;

import core.CoreTask;

import controls.TrackPanel;

public final class UiTask implements Runnable {
    /**
     * Values 0 through 28 have their own case, and any other value is handled as a cast seek
     * request.
     */
    public final int kind;
    public final Object target;

    public UiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps a function as kind 28; the argument must actually be a func.TaskFunction or
     * construction throws ClassCastException.
     */
    public UiTask(Function0 function) {
        this.kind = 28;
        this.target = (func.TaskFunction) function;
    }

    private void execute() {
        // Shared default for the selection searches in kinds 12, 15 and 22, so row 0 is used when
        // no item is marked.
        int selected = 0;
        switch (this.kind) {
            case 0:
                long cacheSize = com.bumptech.glide.oOoO0o0oOo0oO0Oo.OoOoOo0o0OoO0oOo(com.bumptech.glide.oOoOoOo0O0O0oO0o_2.oOoOoOo0oOo0o0oO());
                String sizeText;
                // A non-positive size skips the logarithm, which is undefined for zero and
                // negative values.
                if (cacheSize <= 0L) {
                    sizeText = "0 KB";
                } else {
                    String[] units = {"bytes", "KB", "MB", "GB", "TB"};
                    double size = cacheSize;
                    // 1024-based unit index
                    int group = (int) (Math.log10(size) / Math.log10(1024.0));
                    sizeText = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group)) + " " + units[group];
                }
                // The formatted text is handed to the cache activity through a posted CoreTask
                // instead of being applied here.
                App.post(new CoreTask((CacheActivity) this.target, sizeText, 2));
                return;
            case 1:
                ((core.ItemStore) this.target).getClass();
                com.bumptech.glide.oOoO0o0oOo0oO0Oo.oOoO0oO0oO0O0o0o(false, "boot_live");
                LiveActivity.start(App.activity);
                return;
            case 2:
                ((CustomVerticalGridView) ((home.HomePage) this.target).binding.content).moveToPosition(0);
                return;
            case 3:
                ((Spider) this.target).destroy();
                return;
            case 4:
                ((HandlerThread) this.target).quit();
                return;
            case 5:
                ((CarouselLayoutManager) this.target).oOo0oO0o0oOo0o0O();
                return;
            case 6:
                // The engine is released first when one is attached; the session is reset either
                // way.
                playback.PlayerSession playerSession = (playback.PlayerSession) this.target;
                playback.PlayerEngine engine = playerSession.engine;
                if (engine != null) {
                    engine.release();
                }
                playerSession.reset();
                return;
            case 7:
                String eventTag = ((playback.PlayerEngine) this.target).tag;
                // Publishes a player event tagged with this engine's tag on the shared message
                // bus.
                bus.MessageBus.getInstance().send(new event.PlayerEvent(eventTag, 5, 0, -1));
                return;
            case 8:
                session.SessionManager sessionManager = (session.SessionManager) this.target;
                session.SessionInfo sessionInfo = sessionManager.getSessionInfo();
                // Dispatches with the current session info and a SessionTask built from it, and
                // only afterwards notifies the listener.
                sessionManager.dispatch(sessionInfo, 1028, new callback.SessionTask(sessionInfo, 14));
                sessionManager.listener.notifyChanged();
                return;
            case 9:
                future.CountdownFuture countdown = (future.CountdownFuture) this.target;
                // Counts down under the future's lock, and a future already done is left
                // untouched. With pending 2, the first run leaves 1 and the second reaches 0 and
                // completes it; a run that finds pending already at 0 or below fails it with
                // IllegalStateException.
                synchronized (countdown.lock) {
                    if (!countdown.done) {
                        long remaining = countdown.pending - 1;
                        countdown.pending = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                countdown.fail(new IllegalStateException());
                            } else {
                                countdown.complete();
                            }
                        }
                    }
                }
                return;
            case 10:
                ((databinding.ListBinding) ((picker.PickerDialog) this.target).binding).recycler.moveTo(0);
                return;
            case 11:
                dialog.DialogHolder dialogHolder = (dialog.DialogHolder) this.target;
                ((databinding.ListBinding) dialogHolder.binding).recycler.moveTo(dialogHolder.position);
                return;
            case 12:
                controls.DanmakuPanel danmakuPanel = (controls.DanmakuPanel) this.target;
                CustomRecyclerView danmakuRecycler = (CustomRecyclerView) danmakuPanel.binding.content;
                // Linear search for the first selected danmaku, re-reading the adapter's list on
                // each step; with no selection row 0 is kept.
                int danmakuIndex = 0;
                while (true) {
                    List<Danmaku> danmakuList = danmakuPanel.adapter.items;
                    if (danmakuIndex >= danmakuList.size()) {
                        break;
                    }
                    if (danmakuList.get(danmakuIndex).isSelected()) {
                        selected = danmakuIndex;
                        break;
                    }
                    danmakuIndex++;
                }
                danmakuRecycler.moveTo(selected);
                return;
            case 13:
                ((databinding.ListBinding) ((controls.SimplePanel) this.target).binding).recycler.moveTo(0);
                return;
            case 14:
                dialog.ListDialog listDialog = (dialog.ListDialog) this.target;
                ((databinding.GridBinding) listDialog.binding).recycler.moveTo(((com.fongmi.android.tv.ui.adapter.ChoiceAdapter) listDialog.adapter).selectedPosition);
                return;
            case 15:
                controls.EpisodePanel episodePanel = (controls.EpisodePanel) this.target;
                // The first activated episode wins; if none is activated the index stays 0.
                int episodeIndex = 0;
                while (true) {
                    if (episodeIndex >= episodePanel.adapter.content.size()) {
                        break;
                    }
                    if (episodePanel.adapter.content.get(episodeIndex).isActivated()) {
                        selected = episodeIndex;
                        break;
                    }
                    episodeIndex++;
                }
                ((VerticalGridView) episodePanel.binding.content).setSelectedPosition(selected);
                ((VerticalGridView) episodePanel.binding.content).postDelayed(new focus.FocusTask(episodePanel, selected, 6), 300);
                return;
            case 16:
                databinding.ListBinding listBinding = (databinding.ListBinding) ((dialog.ListDialog) this.target).binding;
                // The row comes from the shared AppUtils selected index, not from this dialog's
                // own state.
                listBinding.recycler.moveTo(app.util2.AppUtils.INSTANCE.getSelectedIndex());
                return;
            case 17:
                CustomRecyclerView gridRecycler = ((databinding.GridBinding) ((dialog.ListDialog) this.target).binding).recycler;
                core.ItemStore itemStore = registry.Registry.configList;
                // indexOf relies on the list's equality; when the selected config is not in the
                // list, -1 is what reaches moveTo.
                gridRecycler.moveTo(itemStore.getItems().indexOf(itemStore.getSelected()));
                return;
            case 18:
                ((databinding.ListBinding) ((dialog.ListDialog) this.target).binding).recycler.moveTo(0);
                return;
            case 19:
                ((databinding.ListBinding) ((dialog.ListDialog) this.target).binding).recycler.moveTo(app.util2.AppUtils.INSTANCE.getCheckedIndex());
                return;
            case 20:
                controls.ChoicePanel choicePanel = (controls.ChoicePanel) this.target;
                ((CustomRecyclerView) choicePanel.binding.content).moveTo(choicePanel.adapter.position);
                return;
            case 21:
                CustomRecyclerView panelRecycler = (CustomRecyclerView) ((databinding.PanelBinding) ((dialog.DialogHolder) this.target).owner).list;
                registry.SourceList sourceList = registry.Registry.sourceList;
                // Same lookup as kind 17, over the source list; an absent selection again yields
                // -1.
                panelRecycler.moveTo(sourceList.getItems().indexOf(sourceList.getSelected()));
                return;
            case 22:
                TrackPanel trackPanel = (TrackPanel) this.target;
                CustomRecyclerView trackRecycler = (CustomRecyclerView) trackPanel.binding.content;
                // Same first-selected search as kind 12, here over tracks.
                int trackIndex = 0;
                while (true) {
                    List<Track> trackList = trackPanel.adapter.items;
                    if (trackIndex >= trackList.size()) {
                        break;
                    }
                    if (trackList.get(trackIndex).isSelected()) {
                        selected = trackIndex;
                        break;
                    }
                    trackIndex++;
                }
                trackRecycler.moveTo(selected);
                return;
            case 23:
                ((dropdown.IconHelper) this.target).setExpanded(true);
                return;
            case 24:
                dropdown.DropdownHelper dropdownHelper = (dropdown.DropdownHelper) this.target;
                // The popup's visibility is read once and that single value is written to both the
                // helper's popup state and its popupShown flag.
                boolean isPopupShowing = dropdownHelper.textView.isPopupShowing();
                dropdownHelper.setPopupState(isPopupShowing);
                dropdownHelper.popupShown = isPopupShowing;
                return;
            case 25:
                ((TextInputLayout) this.target).oOoO0OoO0oOo0oOo.requestLayout();
                return;
            case 26:
                component.ExpandTask expandTask = (component.ExpandTask) this.target;
                // The sheet state changes only when the options are enabled; otherwise the task
                // does nothing.
                if (expandTask.options.enabled) {
                    expandTask.sheet.behavior.changeState(3, false);
                    return;
                }
                return;
            case 27:
                component.AudioBinder audioBinder = (component.AudioBinder) this.target;
                audioBinder.getClass();
                // A fresh audio session id is generated through the system AudioManager and stored
                // in the holder before any posting.
                Integer sessionId = Integer.valueOf(app.util2.AppUtils.INSTANCE.getAudioManager(audioBinder.context).generateAudioSessionId());
                dialog.DialogHolder holder = audioBinder.holder;
                holder.value = sessionId;
                player.PlayerTask playerTask = new player.PlayerTask(holder, sessionId, 0);
                HandlerWrapper handlerWrapper = (HandlerWrapper) holder.owner;
                // The PlayerTask is posted only while the handler's looper thread is alive; if
                // that thread has ended the id stays stored but the task is dropped.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(playerTask);
                    return;
                }
                return;
            case 28:
                ((func.TaskFunction) this.target).invoke();
                return;
            default:
                cast.SeekTask seekTask = (cast.SeekTask) this.target;
                long offset = seekTask.offset;
                CastActivity castActivity = (CastActivity) seekTask.activity;
                // Nothing happens while the cast player has no source. Otherwise the stored seek
                // offset is cleared and the player jumps relative to where it is, so position
                // 60000 with offset 10000 seeks to 70000, and then position and controls are
                // refreshed.
                if (!TextUtils.isEmpty(castActivity.player.source)) {
                    castActivity.seekInfo.offset = 0L;
                    playback.PlayerEngine castPlayer = castActivity.player;
                    castPlayer.seekTo(castPlayer.getPosition() + offset);
                    castActivity.updatePosition();
                    castActivity.updateControls();
                    return;
                }
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        execute();
    }
}
