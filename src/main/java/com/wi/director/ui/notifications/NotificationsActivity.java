/*
 * Shows two cached notification lists from NotificationsManager as one RecyclerView, unread
 * entries first and read ones after, by mapping each adapter position to a list and an index
 * within it. The activity registers itself as an unread listener on resume and removes itself on
 * pause. Each change and each resume redraws the whole list and shows the empty text when both
 * counts are zero. Binding a row also lets the manager load more of the list that row belongs to.
 */
package com.wi.director.ui.notifications;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.landing.TabActivity;
import com.wi.director.ui.views.BottomNav;

import java.lang.ref.WeakReference;

import app.director.database.NotificationItem;
import app.jobs2.NotificationsManager;
import recycler.BaseViewHolder;

/**
 * The notifications tab: the user's notifications, unread ones first, newest first within each.
 * Tapping one marks it read and opens what it is about. The list pages in more as it scrolls and
 * reloads whenever the unread count changes.
 */
public class NotificationsActivity extends TabActivity implements NotificationsManager.UnreadListener {

    private NotificationsManager notifications;
    /**
     * Kept so onPause removes the very reference onResume added; null while paused. Wrapping the
     * activity means the registration alone does not keep it reachable.
     */
    private WeakReference unreadListener;
    private NotificationAdapter adapter;
    private RecyclerView list;
    private TextView emptyView;

    @Override
    protected int getToolbarTitleId() {
        return R.string.notifications;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getBottomNavIndex() {
        // This screen's slot in the bottom navigation, passed to BottomNav.setup in onCreate.
        return 2;
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    public String getClassName() {
        return "NotificationsActivity";
    }

    @Override
    public String getTrackScreenName() {
        return "Notifications";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If super.onCreate already finished the activity, the views and the manager are not set
        // up.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_notifications);
        notifications = DirectorApp.getInstance2().getSyncCoordinator();

        BottomNav bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setup(getBottomNavIndex(), this, eventsTracker);

        emptyView = findViewById(R.id.tv_notifications_empty);
        list = findViewById(R.id.rv_notifications);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        list.setAdapter(adapter);

        onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        unreadListener = new WeakReference(this);
        notifications.addUnreadListener(unreadListener);
        // Asks the manager to refresh both lists; the false and true flags match the unread and
        // read lists that the adapter reads.
        notifications.refreshNow(false);
        notifications.refreshNow(true);
        refreshList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No transition animation when leaving this tab.
        overridePendingTransition(0, 0);
        if (unreadListener != null) {
            notifications.removeUnreadListener(unreadListener);
            unreadListener = null;
        }
    }

    @Override
    public void onNotificationUnreadChanged(int unreadCount) {
        refreshList();
    }

    private void refreshList() {
        // Unread callbacks can arrive after the activity is gone; the views are then left alone.
        if (isActivityDestroyed()) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notifications_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_mark_all_read) {
            notifications.scheduleReset();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onNotificationClicked(NotificationItem item) {
        // Marks the item read before opening the screen its intent leads to.
        notifications.markRead(item.getNotificationId(), true);
        startActivity(item.createIntent(this));
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {

        /**
         * Size of the unread list, which fills the first positions of the adapter.
         */
        private int unreadCount() {
            return notifications.getCachedCount(false);
        }

        @Override
        public int getItemCount() {
            return unreadCount() + notifications.getCachedCount(true);
        }

        @Override
        public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationHolder holder, int position) {
            int unread = unreadCount();
            // For example, with 3 unread and 5 read cached, the item count is 8, position 2 maps
            // to unread index 2 and position 4 to read index 1.
            boolean read = position >= unread;
            int index = read ? position - unread : position;
            // Lets the manager decide, from the index about to be shown, whether to load more of
            // that list.
            notifications.loadMoreIfNeeded(index, read);
            holder.bind(notifications.getNotificationAt(index, read), position);
        }
    }

    private class NotificationHolder extends BaseViewHolder {

        private final ImageView iconView;
        private final TextView textView;
        private final TextView timeView;
        private final View unreadDot;
        private boolean read;

        NotificationHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_notification_icon);
            textView = itemView.findViewById(R.id.tv_notification_text);
            timeView = itemView.findViewById(R.id.tv_notification_time);
            unreadDot = itemView.findViewById(R.id.v_notification_unread);
        }

        @Override
        public void bindWithPosition(Object item, int position) {
            // Set before the item is bound, since onBind reads this flag for the unread dot.
            read = position >= notifications.getCachedCount(false);
            bind(item);
        }

        @Override
        public void onBind(Object data) {
            final NotificationItem item = (NotificationItem) data;
            if (item == null) {
                // A null item keeps its row's space but hides it, and drops any click listener the
                // reused holder still carries from an earlier item.
                itemView.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            iconView.setImageResource(item.getIconResId());
            iconView.setColorFilter(item.getColor());
            textView.setText(item.getSummary(NotificationsActivity.this));
            // The timestamp is taken as seconds and turned into milliseconds; the long literal
            // keeps the product from overflowing int. Shown as a relative time to the nearest
            // minute.
            timeView.setText(DateUtils.getRelativeTimeSpanString(item.getTimestamp() * 1000L,
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            unreadDot.setVisibility(read ? View.INVISIBLE : View.VISIBLE);
            itemView.setOnClickListener(v -> onNotificationClicked(item));
        }
    }
}
