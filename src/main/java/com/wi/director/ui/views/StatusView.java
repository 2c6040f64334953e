/*
 * Runs a message banner that grows open from one pixel high and shrinks closed using height
 * animations. The show methods set its icon, background colour and text. Show and hide are posted
 * runnables, so calls can be delayed, replaced or cancelled through the view's message queue.
 * shown becomes true only when the open animation ends and false when the close animation ends,
 * and both animate methods check it so a transition is not repeated. Unless the banner is sticky,
 * each show also schedules an automatic hide 3000 ms later; subclasses learn about visibility
 * through onShowChanged.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util2.BitmapLoader;

import com.wi.director.R;

import anim.HeightAnimation;

/**
 * A status bar that slides in to show a message with an optional icon.
 */
public class StatusView extends FrameLayout {

    private ImageView iconView;
    /**
     * True from the end of the open animation to the end of the close animation; it is false while
     * either is running.
     */
    private boolean shown;

    /**
     * When true, no automatic hide is posted; the banner closes only through dismissAfter or the
     * cancel button.
     */
    private boolean sticky;


    private HeightAnimation showAnimation;
    private HeightAnimation hideAnimation;
    /**
     * The height used when no display is available to measure against, and the height restored
     * before closing; it comes from dimension resources.
     */
    private int defaultHeight = 0;

    private CancelManager cancelManager;
    private TextView messageText;
    private ViewGroup container;
    private int drawableTint;
    private ImageView cancelButton;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Measures the content at most as wide as the display, with unconstrained height, so the open
     * animation ends at the real content height. Before the view is attached, getDisplay returns
     * null and defaultHeight is used instead.
     */
    private int getStatusHeight() {
        Display display = getDisplay();
        if (display == null) {
            return defaultHeight;
        }
        Point size = new Point();
        display.getSize(size);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, heightSpec);
        return getMeasuredHeight();
    }

    private boolean canDismiss() {
        return cancelManager == null || cancelManager.canDismiss();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.status_bar, null);
        addView(root);
        // Starts hidden; animateIn makes it visible.
        setVisibility(View.GONE);
        container = (ViewGroup) findViewById(R.id.l_status_bar);
        messageText = (TextView) findViewById(R.id.status_view_text);
        iconView = (ImageView) findViewById(R.id.status_view_icon);
        iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.pa_invert_text));

        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        defaultHeight = (int) getResources().getDimension(R.dimen.status_view_height);
        showRunnable = () -> animateIn();
        hideRunnable = () -> animateOut();
    }

    private void onCancelClicked(View v) {
        if (cancelManager != null) {
            cancelManager.onCancel();
        }
        dismissAfter(0);
    }

    private void animateIn() {
        // Opens only when no open animation is running, the banner is closed and the cancel
        // manager allows it. Any running hide animation is cancelled so the two do not conflict.
        if ((showAnimation == null || showAnimation.hasEnded()) && (shown == false) && canDismiss()) {
            if (hideAnimation != null) {
                hideAnimation.cancel();
                hideAnimation = null;
            }
            showAnimation = new HeightAnimation(this, 1, getStatusHeight());
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Collapses to one pixel before becoming visible, so the banner does not appear at
            // full size before the animation's first frame.
            lp.height = 1;
            setVisibility(View.VISIBLE);
            showAnimation.setEndHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAnimation.setDuration(300);
            showAnimation.setAnimationListener(new ShowAnimationListener());
            this.startAnimation(showAnimation);
        }
    }

    private void animateOut() {
        // Closes only when the banner is open and no close is running; any open animation is
        // cancelled first.
        if ((hideAnimation == null || hideAnimation.hasEnded()) && (shown == true)) {
            if (showAnimation != null) {
                showAnimation.cancel();
                showAnimation = null;
            }
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = defaultHeight;
            setVisibility(View.VISIBLE);
            // Shrinks from the current laid-out height to one pixel; the listener then hides the
            // view.
            hideAnimation = new HeightAnimation(this, getHeight(), 1);
            hideAnimation.setDuration(300);
            hideAnimation.setAnimationListener(new HideAnimationListener());
            hideAnimation.startNow();
            this.startAnimation(hideAnimation);
        }
    }

    private void applyIconAndColor(int icResId, int color) {
        setBackgroundColor(color);
        // A zero or negative resource id hides the icon, which is how callers that pass -1 show
        // text only.
        if (icResId <= 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            // The tinted drawable is used only for a positive tint value; otherwise the resource
            // is shown with the colour filter set in init.
            if (drawableTint > 0) {
                Drawable drawable = BitmapLoader.getTintedDrawable(getContext(), icResId, drawableTint, true);
                iconView.setImageDrawable(drawable);
            } else {
                iconView.setImageResource(icResId);
            }

        }
    }

    private Runnable showRunnable;
    private Runnable hideRunnable;

    /**
     * Posts the open only when the banner is not already shown, and counts the 3000 ms auto-hide
     * from the requested show time. Example: a delay of 500 posts the open at 500 ms and the hide
     * at 3500 ms.
     */
    private void scheduleShow(long delay) {
        if (!shown) {
            postDelayed(showRunnable, delay);
        }
        if (!sticky) {
            scheduleAutoHide(delay + 3000);
        }
    }

    /**
     * Removing first keeps at most one pending hide, so each new message restarts the countdown.
     */
    private void scheduleAutoHide(long delay) {
        if (!sticky) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, delay);
        }
    }

    /**
     * Always updates the icon and colour, even when the banner is already open, so a new message
     * replaces the visible one in place.
     */
    private void showMessage(int icResId, int color, long delay) {
        applyIconAndColor(icResId, color);
        if (!shown) {
            postDelayed(showRunnable, delay);
        }
        scheduleAutoHide(delay + 3000);
    }

    public boolean isShowing() {
        return shown;
    }

    class ShowAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            onShowChanged(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showAnimation = null;
            // Restarts the countdown from the end of the opening, so the message stays up 3000 ms
            // after it is fully shown; this does nothing when sticky.
            shown = true;
            // Schedule the view to be hidden after the delay
            scheduleAutoHide(3000);
        }
    }

    class HideAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Set to GONE after the shrink so the one-pixel view takes no layout space.
            setVisibility(View.GONE);
            hideAnimation = null;
            shown = false;
            onShowChanged(shown);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending show and hide so no animation starts on a detached view.
        removeCallbacks(showRunnable);
        removeCallbacks(hideRunnable);
    }

    /**
     * Called with true when the open animation starts and with false when the close animation
     * ends.
     */
    protected void onShowChanged(boolean shown) {

    }

    public void showNow() {
        scheduleShow(0);
    }

    /**
     * Call this only after the view has layout params, since it writes their height directly. Each
     * call resets the height to the standard dimension and switches to the taller cancellable one
     * only when the manager reports cancellable. The cancel button is made visible in that case
     * but is not hidden again here.
     */
    public void setCancelManager(CancelManager cm) {
        defaultHeight = (int) getResources().getDimension(R.dimen.status_view_height);
        this.cancelManager = cm;
        if (cm != null) {
            if (cm.isCancellable()) {
                cancelButton.setVisibility(View.VISIBLE);
                defaultHeight = (int) getResources().getDimension(R.dimen.status_view_height_cancellable);
            }
        }
        getLayoutParams().height = defaultHeight;
        container.getLayoutParams().height = defaultHeight;
    }

    public void setDrawableTint(int color) {
        drawableTint = color;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /**
     * Replaces any pending hide with one at the given delay, ignoring the sticky flag; a delay of
     * 0 closes the banner on the next pass of the message loop.
     */
    public void dismissAfter(long delay) {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, delay);
    }

    public void showSpannableMessage(SpannableString message, int icResId, int bgColor) {
        messageText.setText(message, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod lets ClickableSpans in the text receive taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        int color = ContextCompat.getColor(getContext(), bgColor);
        showMessage(icResId, color, 0);
    }

    /**
     * bgColor is a colour resource id and is resolved here.
     */
    public void showHtmlMessage(String htmlMessage, int icResId, int bgColor) {
        messageText.setText(Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY));
        int color = ContextCompat.getColor(getContext(), bgColor);
        showMessage(icResId, color, 0);
    }

    /**
     * Unlike showHtmlMessage, bgColor is taken as a ready colour value.
     */
    public void showHtmlMessageWithColor(String htmlMessage, int icResId, int bgColor) {
        messageText.setText(Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY));
        showMessage(icResId, bgColor, 0);
    }

    /**
     * canDismiss gates opening in animateIn, onCancel runs before the cancel button closes the
     * banner, and isCancellable decides whether the cancel button and the taller height are used.
     */
    public interface CancelManager {
        boolean canDismiss();

        void onCancel();

        boolean isCancellable();

    }
}
