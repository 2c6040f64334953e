/*
 * Draws a bottom navigation bar with up to four tabs (jobs, issues, notifications and settings),
 * highlights the current tab, shows an unread-count badge and turns taps into screen changes.
 * setup must run before the bar is used, because it stores the host activity, the selected index
 * and the tracker that styleTab and navigateToTab read. Taps are not handled per tab: one listener
 * on the row turns the tap's horizontal position into a tab index, and navigateToTab opens that
 * screen and finishes the current one. The badge gets its first value from setup and later values
 * from the notification manager's callbacks while the view is attached.
 */
package com.wi.director.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.jobs2.NotificationsManager;
import app.jobs2.TeamInfoManager;
import app.permission.ThemeColors;
import app.util2.BitmapLoader;
import tracking.EventTracker;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.landing.IssueLandingActivity;
import com.wi.director.ui.landing.JobLandingActivity;
import com.wi.director.ui.landing.TabActivity;
import com.wi.director.ui.notifications.NotificationsActivity;
import com.wi.director.ui.settings.SettingsActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class BottomNav extends FrameLayout implements View.OnTouchListener, NotificationsManager.UnreadListener {

    /**
     * Row that holds the tab views; only this row gets the touch listener, so tabs are hit-tested
     * by position rather than by child view.
     */
    protected final LinearLayout container;
    /**
     * Index of the tab whose screen is showing; styleTab highlights it and navigateToTab ignores
     * taps on it.
     */
    private int selectedTab;
    private Activity activity;
    private EventTracker analytics;
    /**
     * Obtained once in the constructor; setup reads its current count, and the attach and detach
     * hooks register and unregister this view for changes.
     */
    private final NotificationsManager notificationCenter;

    public BottomNav(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout a child of this frame, so the
        // findViewById calls below can resolve its ids.
        LayoutInflater.from(context).inflate(R.layout.bottom_nav, this, true);
        container = findViewById(R.id.ll_bottom_nav_container);
        // One listener covers the whole row; onTouch shows how a tap position becomes a tab index.
        container.setOnTouchListener(this);

        notificationCenter = DirectorApp.getInstance2().getSyncCoordinator();
    }

    private void refreshLayout() {
    }

    /**
     * Returns early when there is no tab view or labelResId is -1, which is how setup skips a
     * removed issues tab. Otherwise it sets an accessibility description built from the label,
     * tints the selected tab's icon and label with the theme's primary color and every other tab
     * grey 800, and gives every styled tab a grey 100 background.
     */
    private void styleTab(ViewGroup tab, int labelResId, ImageButton iconButton, TextView label, int tabIndex) {
        if (tab == null || labelResId == -1) {
            return;
        }

        String labelContentDesc = getContext().getString(R.string.app_bottom_nav_tab_label_content_description, getContext().getString(labelResId));
        tab.setContentDescription(labelContentDesc);

        // ThemeColors is built from the stored activity, so styleTab relies on setup having stored
        // it first.
        ThemeColors themeColors = new ThemeColors(activity);

        if (iconButton != null && label != null) {
            if (tabIndex == selectedTab) {
                BitmapLoader.tintDrawable(iconButton.getDrawable(), themeColors.primaryAColor(), true);
                label.setTextColor(themeColors.primaryAColor());
            } else {
                BitmapLoader.tintDrawableWithColor(activity, iconButton.getDrawable(), R.color.pa_grey_800, true);
                label.setTextColor(ContextCompat.getColor(activity, R.color.pa_grey_800));
            }
        }

        tab.setBackgroundColor(ContextCompat.getColor(activity, R.color.pa_grey_100));
    }

    /**
     * Counts above 9 show "9+", counts from 1 to 9 show the number, and zero or negative hides the
     * dot while INVISIBLE keeps its space. For example 12 shows "9+" and 4 shows "4".
     */
    private void updateNotificationDot(long unreadCount) {
        final TextView notificationTextView = container.findViewById(R.id.tv_bottom_nav_notifications_dot);
        if (unreadCount > 0) {
            if (unreadCount > 9) {
                notificationTextView.setText("9+");
            } else {
                notificationTextView.setText(String.valueOf(Math.min(unreadCount, 9)));
            }
            notificationTextView.setVisibility(VISIBLE);
        } else {
            notificationTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Stores the activity, the tab index and the tracker before any styling, because styleTab and
     * navigateToTab read them. It then styles each slot and fills the badge with the current
     * unread count.
     */
    public void setup(int activeTabIndex, Activity activity, EventTracker eventTracker) {
        this.activity = activity;
        this.selectedTab = activeTabIndex;
        this.analytics = eventTracker;

        ViewGroup tabLayout = null;
        ImageButton iconButton = null;
        TextView tabTextView = null;
        int stringResId;

        // stringResId is reset to -1 on each pass. When issues are disabled, case 1 removes the
        // issues view and leaves it at -1, so styleTab returns at once even though tabLayout still
        // points at the jobs views from pass 0.
        int numTabs = 4;
        for (int i = 0; i < numTabs; i++) {
            stringResId = -1;
            switch (i) {
                case 0: // jobs tab
                    tabLayout = container.findViewById(R.id.ll_bottom_nav_jobs);
                    iconButton = container.findViewById(R.id.ib_bottom_nav_jobs);
                    tabTextView = container.findViewById(R.id.tv_bottom_nav_jobs);
                    stringResId = R.string.jobs;
                    break;
                case 1: // issues tab
                    // The issues tab exists only when the team has issues enabled; onTouch checks
                    // the same flag to choose between four and three tap zones.
                    if (TeamInfoManager.getInstance().isIssuesEnabled(AccountManager.getInstance().getTeamId())) {
                        tabLayout = container.findViewById(R.id.ll_bottom_nav_issues);
                        iconButton = container.findViewById(R.id.ib_bottom_nav_issues);
                        tabTextView = container.findViewById(R.id.tv_bottom_nav_issues);
                        stringResId = R.string.issues;
                    } else {
                        container.removeView(container.findViewById(R.id.ll_bottom_nav_issues));
                    }
                    break;
                case 2: // notifications tab
                    tabLayout = container.findViewById(R.id.ll_bottom_nav_notifications);
                    iconButton = container.findViewById(R.id.ib_bottom_nav_notifications);
                    tabTextView = container.findViewById(R.id.tv_bottom_nav_notifications);
                    stringResId = R.string.notifications;
                    break;
                case 3: // settings tab
                    tabLayout = container.findViewById(R.id.ll_bottom_nav_settings);
                    iconButton = container.findViewById(R.id.ib_bottom_nav_settings);
                    tabTextView = container.findViewById(R.id.tv_bottom_nav_settings);
                    stringResId = R.string.settings;
                    break;
            }

            styleTab(tabLayout, stringResId, iconButton, tabTextView, i);
        }

        // Gives the badge its first value; later changes arrive through
        // onNotificationUnreadChanged.
        updateNotificationDot(this.notificationCenter.getUnreadCount());
    }

    /**
     * Does nothing for the current tab, before setup has stored an activity, or once the host is
     * destroyed, and the host must be a TabActivity because of the cast. For tabs 0 to 3 it starts
     * the target screen, logs a page-view event when a tracker is set, and finishes the current
     * activity, so tab screens replace each other rather than stacking.
     */
    protected void navigateToTab(int tabIndex) {
        if (tabIndex == selectedTab || this.activity == null || ((TabActivity) activity).isActivityDestroyed()) {
            return;
        }

        switch (tabIndex) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, JobLandingActivity.class));
                if (analytics != null) {
                    analytics.logInfo("Jobs_page_viewed");
                }
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, IssueLandingActivity.class));
                if (analytics != null) {
                    analytics.logInfo("Issues_page_viewed");
                }
                break;
            case 2:
                if (analytics != null) {
                    analytics.logInfo("Notifications_page_viewed");
                }

                this.activity.startActivity(new Intent(this.activity, NotificationsActivity.class));
                break;
            case 3:
                if (analytics != null) {
                    analytics.logInfo("Settings_page_viewed");
                }
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
                break;
            default:
                return;
        }
        // Only the four cases reach this line; the default case returns first, so an unknown index
        // leaves the current screen open.
        this.activity.finish();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The manager gets a weak reference to this view; onDetachedFromWindow asks it to remove
        // the listener again.
        this.notificationCenter.addUnreadListener(new WeakReference<NotificationsManager.UnreadListener>(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.notificationCenter.removeUnreadListener(new WeakReference<NotificationsManager.UnreadListener>(this));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            refreshLayout();
        }
    }

    /**
     * Called by the notification manager when the unread count changes, to redraw the badge.
     */
    @Override
    public void onNotificationUnreadChanged(int count) {
        updateNotificationDot(count);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            double touchScreenPercentage = (double) motionEvent.getX() / view.getWidth();
            int screenDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            boolean isRTL = screenDirection == View.LAYOUT_DIRECTION_RTL;

            // With issues enabled there are four equal zones. For example, on a 1000 px wide row a
            // tap at x 300 gives 0.3, which opens tab 1 left-to-right or tab 2 right-to-left.
            if (TeamInfoManager.getInstance().isIssuesEnabled(AccountManager.getInstance().getTeamId())) {
                if (touchScreenPercentage < 0.25) {
                    navigateToTab(isRTL ? 3 : 0);
                } else if (touchScreenPercentage < 0.50) {
                    navigateToTab(isRTL ? 2 : 1);
                } else if (touchScreenPercentage < 0.75) {
                    navigateToTab(isRTL ? 1 : 2);
                } else {
                    navigateToTab(isRTL ? 0 : 3);
                }
            } else {
                // Without issues there are three zones. The middle third opens notifications (2)
                // in either direction, and the outer thirds swap jobs and settings under
                // right-to-left; for example 0.2 opens tab 0 left-to-right or tab 3 right-to-left.
                if (touchScreenPercentage < 0.33) {
                    navigateToTab(isRTL ? 3 : 0);
                } else if (touchScreenPercentage < 0.67) {
                    navigateToTab(2);
                } else {
                    navigateToTab(isRTL ? 0 : 3);
                }
            }
        }

        return true;
    }
}
