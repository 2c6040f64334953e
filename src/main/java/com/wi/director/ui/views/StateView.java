/*
 * Shows a compact sync indicator for one SyncItem: an icon, a status dot and, in the text layout,
 * a label. It follows the item through its listener callbacks and through bus event type 6. Both
 * paths lead into setState2, which adjusts the state for the sync-enabled setting, skips repeats
 * and calls applyViews to set the widgets. While syncing, a rotation animation keeps running on
 * the icon, and a synced state hides the icon and dot again after a delay. Click listeners are
 * stored per state and attached to the view only for the current state.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import com.wi.director.DirectorApp;
import com.wi.director.R;

import java.util.concurrent.atomic.AtomicInteger;

import sync.SyncItem;

public class StateView extends FrameLayout implements SyncItem.SyncItemListener {

    /**
     * State codes are also indexes into iconResIds and clickListeners; -1 in state means no item
     * is bound.
     */
    private static final int ID_STATE_NOT_SYNCED = 0;
    private static final int ID_STATE_SYNCING = 1;
    private static final int ID_STATE_ERROR = 2;
    private static final int ID_STATE_SYNCED = 3;
    /**
     * The sync-enabled setting seen at the last setState2 call; it is null until the first call,
     * so the first call is never skipped.
     */
    private Boolean lastEnabled = null;
    /**
     * Holds the displayed state after adjustment; the animation and hide callbacks read it to
     * decide whether to keep spinning or to hide.
     */
    private AtomicInteger state = new AtomicInteger(-1);
    private SyncItem syncEvent;
    private int[] iconResIds = null;

    private ImageButton statusButton;
    private ImageButton statusDotButton;
    private TextView statusText;
    /**
     * One click listener per state
     */
    private View.OnClickListener[] clickListeners = new View.OnClickListener[5];
    /**
     * Re-reads the bound item's state on each bus event of type 6, so the display refreshes even
     * without an item callback; setState2 filters out repeats.
     */
    private EventSubscriber syncListener = new EventSubscriber() {
        @Override
        public void onEvent(int type, Object event) {
            if (syncEvent != null) {
                setState2(syncEvent.getState(), false, syncEvent.isReady());
            }
        }
    };

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Maps a state code to its label; any other code, such as -1, gives an empty string.
     */
    private String getStatusText(int resId) {

        Context cxt = getContext();

        switch (resId) {
            case ID_STATE_NOT_SYNCED: {
                return cxt.getString(R.string.not_synced);
            }
            case ID_STATE_SYNCING: {
                return cxt.getString(R.string.syncing);
            }
            case ID_STATE_SYNCED: {
                return cxt.getString(R.string.synced_abbrev);
            }
            case ID_STATE_ERROR: {
                return cxt.getString(R.string.sync_error);
            }
            default: {
                return "";
            }
        }
    }

    private boolean isSyncEnabled() {
        return DirectorApp.getInstance().getSyncSettings().isSyncEnabled();
    }

    /**
     * Subclasses return true to inflate the layout that includes a text label. It is called from
     * the constructor, so an override must not depend on subclass fields, which are not yet set at
     * that point.
     */
    protected boolean useTextLayout() {
        return false;
    }

    private void init() {
        boolean useTextLayout = useTextLayout();
        int layoutId = useTextLayout ? R.layout.sync_status_text : R.layout.sync_status;
        View.inflate(getContext(), layoutId, this);
        statusButton = (ImageButton) findViewById(R.id.ib_sync_status);
        statusDotButton = (ImageButton) findViewById(R.id.ib_sync_status_dot);
        // This is null in the layout without text, and applyViews checks for that.
        statusText = (TextView) findViewById(R.id.tv_sync_status);

        EventBus.getInstance().subscribe(6, syncListener);

        // ERROR reuses the not-synced icon; the two differ only by the grey or red dot that
        // setState2 passes.
        iconResIds = new int[5];
        iconResIds[ID_STATE_NOT_SYNCED] = R.drawable.ic_sync;
        iconResIds[ID_STATE_SYNCING] = R.drawable.ic_syncing;

        iconResIds[ID_STATE_ERROR] = R.drawable.ic_sync;
        iconResIds[ID_STATE_SYNCED] = R.drawable.ic_circle_checkmark;

        // One shared animation instance is used. Its listener restarts it while the state is still
        // syncing; otherwise it clears the animation and releases transient state so the view can
        // be recycled normally.
        rotateAnimation = getAnimationSetRotate();
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setHasTransientState(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Locks the animation object so the state check and the restart-or-clear happen as
                // one step.
                synchronized (rotateAnimation) {
                    if (state.get() == ID_STATE_SYNCING) {
                        statusButton.startAnimation(rotateAnimation);
                    } else {
                        setHasTransientState(false);
                        statusButton.clearAnimation();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Ignore repeats
            }
        });
        // setState2 posts this after reaching synced. It checks the state again because the view
        // may have moved to another state during the delay, and then hides the icon, dot and
        // label.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (state.get() == ID_STATE_SYNCED) {
                    StateView.this.applyViews(ID_STATE_SYNCED, 0, "", View.GONE, View.GONE);
                }
            }
        };
    }

    /**
     * iconResId is a state code used as an index into iconResIds, while dotResId is a drawable id.
     * Each is read only when its visibility is VISIBLE, so -1 is accepted when hiding. For
     * example, setSyncEvent(null) passes -1 for both with GONE, and no lookup happens.
     */
    private synchronized void applyViews(int iconResId, int dotResId, String statusTextStr, int iconVis, int dotVis) {
        if (iconVis == View.VISIBLE) {
            statusButton.setImageResource(iconResIds[iconResId]);
        }
        statusButton.setVisibility(iconVis);

        // The spin restarts each time the syncing state is applied; the animation listener keeps
        // it going after that.
        if (iconResId == ID_STATE_SYNCING) {
            statusButton.startAnimation(rotateAnimation);
        }

        if (dotVis == View.VISIBLE) {
            statusDotButton.setImageResource(dotResId);
        }
        statusDotButton.setVisibility(dotVis);

        if (statusText != null) {
            // The label follows the icon's visibility.
            statusText.setVisibility(iconVis);
            statusText.setText(statusTextStr);
        }
    }

    @Override
    public void onStateChanged(int oldState, int newState, SyncItem syncEvt, boolean loading) {
        // A callback from an item that is no longer bound unregisters this view from that item.
        if (syncEvt == syncEvent) {
            setState2(syncEvt.getState(), false, loading);
        } else {
            syncEvt.removeListener(this);
        }
    }

    /**
     * Subclasses return true to keep the synced indicator on screen instead of scheduling the
     * hide.
     */
    protected boolean shouldDelayHide() {
        return false;
    }

    Runnable hideRunnable;

    /**
     * immediately makes a synced state hide at once instead of after 2000 ms; loading is accepted
     * but not read here.
     */
    public void setState2(int state, boolean immediately, boolean loading) {
        // Skips work when the enabled setting is unchanged and the raw state already equals the
        // stored one. The stored value is the adjusted state, so with sync enabled a raw 0 (stored
        // as 1) passes this check and is caught by the getAndSet comparison below.
        if ((lastEnabled != null) && (lastEnabled == isSyncEnabled()) && (this.state.get() == state)) {
            return;
        }
        lastEnabled = isSyncEnabled();

        if (!isSyncEnabled()) {
            // With sync disabled, anything but synced
            // shows as not synced
            if (state != ID_STATE_SYNCED) {
                state = ID_STATE_NOT_SYNCED;
            }
        } else {
            // With sync enabled, not synced shows as syncing
            if (state == ID_STATE_NOT_SYNCED) {
                state = ID_STATE_SYNCING;
            }
        }

        // An atomic swap, so the state read by the animation and hide callbacks changes in one
        // step; if the old and new values are equal, the call ends with nothing redrawn.
        int prevState = this.state.getAndSet(state);
        if (prevState == state) {
            // No need to update anything, the state has not changed
            return;
        }

        switch (state) {
            case ID_STATE_NOT_SYNCED:
                applyViews(ID_STATE_NOT_SYNCED, R.drawable.ic_dot_grey, getStatusText(ID_STATE_NOT_SYNCED), View.VISIBLE, View.VISIBLE);
                break;

            case ID_STATE_SYNCING:
                applyViews(ID_STATE_SYNCING, 0, getStatusText(ID_STATE_SYNCING), View.VISIBLE, View.GONE);
                break;

            case ID_STATE_ERROR:
                applyViews(ID_STATE_ERROR, R.drawable.ic_dot_red, getStatusText(ID_STATE_ERROR), View.VISIBLE, View.VISIBLE);
                break;
            case ID_STATE_SYNCED:
                applyViews(ID_STATE_SYNCED, R.drawable.ic_dot_green, getStatusText(ID_STATE_SYNCED), View.VISIBLE, View.VISIBLE);
                // Example: with immediately false, the check icon and green dot stay for 2000 ms,
                // then hideRunnable hides them if the state is still synced.
                if (!shouldDelayHide()) {
                    if (immediately) {
                        hideRunnable.run();
                    } else {
                        postDelayed(hideRunnable, 2000);
                    }
                }
                break;
        }

        // The state is within 0..3 here, so the index is valid for the five-slot array.
        OnClickListener listener = clickListeners[state];
        // super is used because this class's own setOnClickListener only stores into the per-state
        // array.
        super.setOnClickListener(listener);

        // Not clickable when this state has no click listener
        if (listener == null) {
            // This only turns clicking off; a later non-null listener passed to super makes the
            // view clickable again.
            setClickable(false);
        }
    }

    AnimationSet rotateAnimation;

    /**
     * Builds a 500 ms spin around the view's centre, set to repeat indefinitely; the method is
     * static and returns a new set on each call.
     */
    public static AnimationSet getAnimationSetRotate() {
        AnimationSet animationSet = new AnimationSet(true);
        int DURATION_ROTATE = 500;


        animationSet.setDuration(DURATION_ROTATE);
        animationSet.setRepeatCount(Animation.INFINITE);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);

        Animation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(rotation);
        return animationSet;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The same listener is stored for every state; setState2 attaches it on the next state
        // change.
        for (int i = 0; i < 5; i++) {
            clickListeners[i] = listener;
        }
    }

    /**
     * Passing the same item again does nothing. A new item replaces the old listener registration
     * and is applied with immediately set, so a synced item hides its indicator at once. Passing
     * null unregisters, hides everything and resets state to -1, so the next item is always
     * redrawn.
     */
    public void setSyncEvent(SyncItem event) {
        boolean changed = (event != syncEvent);
        if (event != null) {
            if (changed) {
                if (syncEvent != null) {
                    syncEvent.removeListener(this);
                }
                event.addListener(this);
                this.syncEvent = event;
                setState2(event.getState(), true, event.isReady());
            }
        } else {
            if (syncEvent != null) {
                syncEvent.removeListener(this);
            }
            applyViews(-1, -1, null, View.GONE, View.GONE);
            state.set(-1);
            this.syncEvent = null;
        }
    }
}
