/*
 * Turns a SyncItem's state and the current network state into banner messages on top of
 * StatusView: syncing, sync complete, errors with an optional tappable action, an offline notice,
 * a poor-connection warning or a custom idle message. Item callbacks go to applyState, which
 * remaps states by connectivity, picks a banner and records the displayed status; refreshStatus
 * and updateStatus handle the network side. needsUpdate records whether the network-side banner
 * should be re-evaluated on the next refresh. The banner is sticky, so it closes only through
 * explicit dismissAfter calls. Delayed work runs either as tasks posted on the view or on a
 * single-thread scheduler whose task posts back to the UI thread.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.wi.director.R;

import network.NetworkMonitor;
import app.net.NetworkManager.NetworkState;
import app.permission.ThemeColors;
import app.util2.StringUtils;
import app.util.UIUtils;

import logger.SdkLogger;

import tasks.PendingTask;

import sync.SyncItem;
import sync.SyncingStateManager;

import tracking.EventTracker;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncStatusView extends StatusView implements SyncItem.SyncItemListener{

    /**
     * The same state codes the item reports; they also index messages, whose fifth slot (index 4)
     * holds the custom idle text.
     */
    private static final int NOT_SYNCED = 0;
    private static final int UPLOADING = 1;
    private static final int ERROR = 2;
    private static final int SYNCED = 3;

    private final SdkLogger logger = new SdkLogger("SyncStatusView");

    /**
     * The last displayed status; -1 after binding marks a fresh bind.
     */
    private int status = SYNCED;
    /**
     * Filled through setMessage; a null or empty entry turns off the banner for that state.
     */
    private String[] messages = new String[5];
    private EventTracker eventsTracker;
    private NetworkState network = new NetworkMonitor.Snapshot(true, -1L);
    /**
     * Set when the network-side banner (poor connection, custom idle or dismiss) should be
     * recomputed the next time refreshStatus runs while online.
     */
    private AtomicBoolean needsUpdate = new AtomicBoolean(true);
    private SyncStatusCallback syncStatusCallback;

    protected class ErrorTimeoutTask implements Runnable {

        /**
         * Updates the status if still in error and online.
         */
        private void checkTimeout(){
            if (status == ERROR) {
                if (network.isConnected()) {
                    updateStatus();
                }
            }
        }

        @Override
        public void run() {
            /* Ensure this runs in the UI thread */
            post(() -> checkTimeout());
        }

    }

    private SyncItem syncEvent;
    /**
     * True while registered as a listener, so unbind and bind can be called repeatedly without
     * registering twice.
     */
    private boolean listening;
    /**
     * The delayed sync-complete message; it is cancelled whenever a newer one is posted and
     * removed on detach.
     */
    private PendingTask pendingAction;
    private ThemeColors bannerColors;

    public SyncStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Shut down on detach; after that, showError sees isShutdown and returns early.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle for the pending error recheck, cancelled before a new one is scheduled.
     */
    private Future errorTimeout;
    private boolean customIdle = false;
    private int customIdleIcon = -1;

    /**
     * This runs after the field initializers, because StatusView's own init is private and runs
     * inside the super constructor.
     */
    public void init(){
        // Sticky, so StatusView never hides the banner automatically; every close here goes
        // through dismissAfter.
        setSticky(true);
        bannerColors = new ThemeColors(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(pendingAction);
        scheduler.shutdownNow();

        if (errorTimeout != null) {
            errorTimeout.cancel(true);
        }
    }

    /* Whether the banner is currently shown */

    private boolean animating = false;

    public void setEventsTracker(EventTracker eventsTracker) {
        this.eventsTracker = eventsTracker;
    }

    /**
     * Unregisters from the old item before switching, so callbacks from it stop.
     */
    public void setSyncEvent(SyncItem syncEvent) {
        unbindSyncEvent();
        this.syncEvent = syncEvent;
        bindSyncEvent();
    }

    private void bindSyncEvent() {
        if ((syncEvent != null) && listening == false) {
            listening = true;
            syncEvent.addListener(this);
            // -1 lets showSyncComplete treat the first synced state after binding like the end of
            // a sync.
            status = -1;
            needsUpdate.set(true);

            int state = syncEvent.getState();
            // A synced item is not applied here, so status stays -1 and refreshStatus shows the
            // network-side banner instead of a completion message.
            if (state != SYNCED) {
                applyState(state, syncEvent.isReady());
            }
            refreshStatus();
        }
    }

    private void unbindSyncEvent() {
        if (syncEvent != null && listening == true) {
            listening = false;
            syncEvent.removeListener(this);
        }
    }

    /**
     * Guards against late callbacks from an item that was replaced or released.
     */
    private boolean isCurrentEvent(SyncItem event) {
        return event == syncEvent && (listening == true);
    }

    /**
     * Runs 3000 ms after a completion message. It replaces that message only when the state is
     * still synced and the device is online, then marks the network banner for re-evaluation.
     */
    private void refreshIfIdle() {
        if (status == SYNCED) {
            if (network.isConnected()) {
                updateStatus();
                needsUpdate.set(true);
            }
        }
    }

    /**
     * Offline always shows the offline banner and flags a refresh for when the connection returns;
     * online, the status is recomputed only if flagged.
     */
    private void refreshStatus() {

        if (network.isConnected()) {
            if (needsUpdate.get() == true) {
                updateStatus();
            }

        } else {
            needsUpdate.set(true);
            String offlineMessage = getContext().getString(R.string.you_are_offline_connect_to_sync);
            showHtmlMessage(offlineMessage, R.drawable.ic_wifi_off, R.color.pa_grey_800);
        }
    }

    public void setNetworkState(NetworkState network){
        this.network = network;
        // Re-applies a non-synced state because applyState's remapping depends on connectivity.
        if (syncEvent != null && syncEvent.getState() != SYNCED) {
            applyState(syncEvent.getState(), syncEvent.isReady());
        }
        refreshStatus();
    }

    /**
     * When already listening, this only stores the network, because bindSyncEvent returns early.
     */
    public void setNetworkAndBind(NetworkState network){
        this.network = network;
        bindSyncEvent();
    }

    /**
     * Priority order: the poor-connection warning first, then the custom idle message; otherwise
     * the banner closes at once.
     */
    private void updateStatus() {
        if (network.isPoorConnection()) {
            String str = getContext().getString(R.string.poor_connectivity_detected);
            showHtmlMessage(str, R.drawable.ic_low_connection, R.color.pa_red_dark);
        } else if (customIdle) {
            showCustomIdleMessage();
        } else {
            dismissAfter(0);
        }
    }

    private void applyState(int state, boolean loading) {
        // Offline remapping, applied in this order: uploading and error show as not synced, and
        // not synced shows as uploading. Online states pass through unchanged. Example: offline,
        // state 2 becomes 0 and only sets needsUpdate.
        if ((state == UPLOADING) && (!network.isConnected())) {
            state = NOT_SYNCED;
        } else if ((state == NOT_SYNCED) && (!network.isConnected())) {
            state = UPLOADING;
        } else if ((state == ERROR) && (!network.isConnected())) {
            state = NOT_SYNCED;
        }

        // Cleared up front and restored in each branch that leaves the banner unchanged, so only a
        // banner change or a not-synced state changes the flag.
        boolean originalUpdate = needsUpdate.getAndSet(false);
        switch (state) {
            case NOT_SYNCED:
                needsUpdate.set(true);
                break;
            case UPLOADING:
                if (syncEvent != null) {
                    // Without loading, state is set back to the previous status, so the status
                    // recorded below stays as it was and no syncing banner is shown.
                    if (loading) {
                        showSyncing();
                    } else {
                        // Keep the previous state
                        state = status;
                        needsUpdate.set(originalUpdate);
                    }

                } else {
                    state = status;
                    needsUpdate.set(originalUpdate);
                }
                break;
            case ERROR:
                // A repeated error does not show the message again.
                if ( status != state) {
                    showError();
                } else {
                    needsUpdate.set(originalUpdate);
                }
                break;
            case SYNCED:
                if (status != state) {
                    showSyncComplete();
                } else {
                    needsUpdate.set(originalUpdate);
                }
                break;
        }
        status = state;
    }

    private void showSyncComplete() {
        // applyState updates status only after this returns, so status here still holds the
        // previous value.
        if (StringUtils.isNotEmpty(messages[SYNCED])) {
            if (!network.isConnected()) {
                /* No sync complete message while offline */
                return;
            }
            // Only display sync completion after syncing or on first bind
            if ((status == UPLOADING) || (status < 0)) {
                // The previous pending message is cancelled so only the latest completion is
                // posted.
                if (pendingAction != null) {
                    pendingAction.cancel();
                }

                pendingAction = new PendingTask() {
                    @Override
                    public void execute() {
                        // Checks again after the 1000 ms delay, so a completion that was overtaken
                        // by a new sync or a disconnect shows nothing.
                        if (status == SYNCED) {
                            if (network.isConnected()) {
                                logger.logDebug("Perf: Sync complete");
                                String sync = messages[SYNCED];
                                showHtmlMessage(sync, -1, R.color.pa_green_600);
                                postDelayed(() -> refreshIfIdle(), 3000);
                            }
                        }
                    }
                };

                postDelayed(pendingAction, 1000);
            }
        } else if (network.isConnected()) {
            needsUpdate.set(true);
            updateStatus();
        }
    }

    private void showError() {
        String error = messages[ERROR];
        String errorButton = getResources().getString(R.string.sync_error_bar_button);
        if (!StringUtils.isNotEmpty(error) || (scheduler.isShutdown())) {
            // No error message or the view has been detached
            needsUpdate.set(true);
            return;
        }

        endTracking();

        // The generic error text gets a 9000 ms recheck through ErrorTimeoutTask, which clears it
        // if the device is online by then; other texts stay until the state changes.
        if (error.equals(getContext().getString(R.string.sync_error_bar))) {
            if (errorTimeout != null) {
                // Cancel previous timeout
                errorTimeout.cancel(true);
            }

            // Re-check the status after 9 seconds for this error
            errorTimeout = scheduler.schedule(new ErrorTimeoutTask(), 9000, TimeUnit.MILLISECONDS);
            showHtmlMessage(error, -1, R.color.pa_red_600);
        } else if (error.contains(errorButton)) {
            showErrorWithAction(error, errorButton);
        } else {
            showHtmlMessage(error, -1, R.color.pa_red_600);
        }
    }

    /**
     * Example: with three error jobs, the text becomes the plural title for 3 followed by a space
     * and the button label, so the label is still present for the span. Otherwise the caller has
     * already checked that error contains errorButton, so index is never -1.
     */
    private void showErrorWithAction(String error, String errorButton) {
        int errorJobsCount = 0;
        if (syncEvent instanceof SyncingStateManager) {
            errorJobsCount = ((SyncingStateManager) syncEvent).getErrorJobs().size();
        }
        if (errorJobsCount > 0) {
            String errorJobsText = UIUtils.getQuantityString(R.plurals.sync_banner_title_with_error_count, errorJobsCount, errorJobsCount) + " " + UIUtils.getString(R.string.sync_error_bar_button);
            error = errorJobsText;
        }

        SpannableString str = new SpannableString(error);

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (syncStatusCallback != null) {
                    syncStatusCallback.onAction();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the action text in white over the red banner, after the default link
                // styling from super.
                ds.setColor(Color.WHITE);
            }
        };

        // Only the first occurrence of the label becomes tappable.
        int index = error.indexOf(errorButton);
        int endIndex = index + errorButton.length();
        str.setSpan(clickableSpan, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showSpannableMessage(str, -1, R.color.pa_red_600);
    }

    private void showSyncing() {
        String syncing = messages[UPLOADING];
        if (StringUtils.isNotEmpty(syncing)) {
            logger.logDebug("Perf: Syncing in progress");
            // bannerColors gives a colour value, so the variant that skips the resource lookup is
            // used.
            showHtmlMessageWithColor(syncing, -1, bannerColors.secondaryBColor());
        }

    }

    private void showCustomIdleMessage() {
        if (customIdle) {
            // Index 4 is the custom idle slot filled by setMessage.
            String s = messages[4];
            showHtmlMessage(s, customIdleIcon, R.color.pa_grey_800);
        } else {
            dismissAfter(0);
        }
    }

    /**
     * When the banner is flagged as shown and a tracker is set, calls the tracker's startSession
     * once and clears the flag; without a tracker the flag stays set.
     */
    private void endTracking() {
        if (animating) {
            if (eventsTracker != null) {
                eventsTracker.startSession();
                animating = false;
            }
        }
    }

    /**
     * Stops listening but keeps the item, so setNetworkAndBind can register it again.
     */
    public void releaseSyncEvent() {
        unbindSyncEvent();
    }

    public void setCustomIdle(boolean idle, int icon) {
        customIdle = idle;
        customIdleIcon = icon;
    }

    /**
     * position must be within 0..4, the size of messages.
     */
    public void setMessage(int position, String message) {
        messages[position] = message;
    }

    @Override
    protected void onShowChanged(boolean shown) {
        // Remember whether the banner is shown
        animating = shown;
    }

    @Override
    public void onStateChanged(int oldState, int newState, SyncItem event, boolean loading) {
        // Unlike StateView, this uses the newState argument directly instead of re-reading it from
        // the item.
        if (isCurrentEvent(event) ) {
            applyState(newState, loading);
        }
    }

    public void setSyncStatusViewCallBack(SyncStatusCallback syncStatusViewCallBack) {
        this.syncStatusCallback = syncStatusViewCallBack;
    }

    public interface SyncStatusCallback {
        void onAction();
    }
}
