/*
 * Shows the presenter's filters in a RecyclerView followed by one extra "add" row, and switches
 * between browsing and editing according to the presenter's dirty flag. With the flag off, tapping
 * a row opens the filter editor. With it on, rows show drag and delete handles, and a long press
 * starts a drag through the ItemTouchHelper callback. Each step of a drag updates the presenter's
 * list and the adapter at once, and a single persistMove call is made when the drag ends.
 * Connectivity events arrive on event id 6 from the event bus, which is subscribed in onResume and
 * unsubscribed in onPause. Each event updates the offline banner, the options menu and the add
 * row. The add row runs a background task that picks the teams the new filter can belong to.
 */
package app.filter;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.cache.rpc.CommonFilterOpts;
import app.dialog.ChoiceDialog;
import app.jobs2.FilterManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.net.NetworkErrors;
import app.permission.ThemeColors;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.team.Team;
import recycler.BaseViewHolder;
import app.util.TaskStatusUtils;
import app.util2.BitmapLoader;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.PAFilter;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.filtermanager.FilterManagerActivity;
import com.wi.director.ui.views.StatusView;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterManagerListFragment extends DirectorMvpFragment<ItemListView, ItemListPresenter> implements ItemListView {

    /**
     * Created in onViewCreated and null before then, which is why onConnectivityChanged checks it
     * before refreshing the add row.
     */
    private FilterAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Found in onViewCreated and used without a null check by updateOfflineStatus, so connectivity
     * updates must only run once the view exists, as they do from onResume.
     */
    private StatusView statusView;

    private ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {

        // -1 means no drag is in progress. Otherwise it holds the adapter position from the first
        // onMove of the current drag, so a drag made of many single-row moves is persisted once.
        private int dragStart = -1;

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start only from the row's own long-click listener, which first checks that the
            // presenter is in the dirty state.
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // For example, dragging a row from 2 to 5 calls onMove for 2→3, 3→4 and 4→5. dragStart
            // stays 2, the row ends at 5, and persistMove(2, 5) is called. A row dropped back
            // where it started makes no call.
            int dragEnd = viewHolder.getAdapterPosition();
            if (dragStart >= 0 && dragStart != dragEnd) {
                presenter.persistMove(dragStart, dragEnd);
            }
            // Reset here so that the next drag records its own starting position.
            dragStart = -1;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Leave intentionally empty.
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 3 is ItemTouchHelper.UP | DOWN, which allows vertical dragging only. The swipe flags
            // are 0.
            return makeMovementFlags(3, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The add row sits at index getSize() (see getItemViewType()), so any target at or past that index
            // is refused and filters stay above it.
            return target.getAdapterPosition() < presenter.getSize();
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The presenter's list is reordered before the adapter is notified, so any rebind
            // reads the items already in their moved order.
            presenter.moveItem(fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            // Only the first move of a drag sets the start; later moves leave it unchanged.
            if (dragStart < 0) {
                dragStart = fromPosition;
            }
            return true;
        }

        /** Swiping is off (isItemViewSwipeEnabled), so nothing is ever swiped away. */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    private EventSubscriber eventListener = new EventSubscriber() {

        @Override
        public void onEvent(int eventId, Object event) {
            // Event 6 is the only one handled. Its payload goes through
            // NetworkErrors.isRetryableResult, and the result is passed on as the online flag.
            switch (eventId) {
                case 6: {
                    onConnectivityChanged(NetworkErrors.isRetryableResult(event));
                } break;
            }
        }
    };


    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    @Override
    protected ItemListPresenter createPresenter2() {
        // Requires fragment arguments that carry the "is_issue" boolean; getArguments() is
        // dereferenced directly.
        boolean isIssue = getArguments().getBoolean("is_issue");
        return new ItemListPresenter(this,
                isIssue,
                FilterManager.getInstance(),
                ThreadPoolTaskExecutor.getInstance(),
                DirectorApp.getInstance2().getAnalyticsTracker(),
                new ThemeColors(getActivity()),
                AccountManager.getInstance());
    }

    boolean isOnline() {
        return DirectorApp.getInstance2().getNetworkManager().isOnline();
    }

    /**
     * Applies one connectivity state in three places: the status banner, the options menu (rebuilt
     * so onCreateOptionsMenu reads isOnline again) and the add row's enabled look.
     */
    void onConnectivityChanged(boolean online) {
        updateOfflineStatus(online);
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            activity.invalidateOptionsMenu();
        }
        if (adapter != null) {
            adapter.refreshAddItem();
        }
    }

    private void updateOfflineStatus(boolean online) {
        if (online) {
            // A zero delay dismisses the sticky offline banner straight away.
            statusView.dismissAfter(0L);
        } else {
            statusView.showHtmlMessage(getString(R.string.offline_functionality_disabled),
                    R.drawable.ic_wifi_off,
                    R.color.pa_grey_800);
        }
    }

    @ColorInt
    private int getColorValue(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    public void onItemsChanged() {
        // Rebinds every row, including the add row, since no positions are reported.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable t) {
        hideProgress2();
        showThrowableErrorDialog(t);
    }

    @Override
    public String getTrackScreenName() {
        return "Job_filter_list";
    }

    @Override
    public void showItems() {
        hideProgress2();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both menu variants use item id 0, which onOptionsItemSelected treats as the toggle for
        // the dirty flag.
        boolean online = isOnline();
        @ColorInt int accentColor = presenter.getSecondaryAColor();
        if (presenter.isDirty()) {
            // While dirty and offline, no item is added at all, so the Done action cannot be taken
            // from the menu until the device is online again.
            if (online) {
                // Done
                MenuItem item = menu.add(0, 0, 0, R.string.done_str);
                SpannableStringBuilder spannable = new SpannableStringBuilder(item.getTitle().toString());
                // The title span colours the text-only Done action with the presenter's secondary
                // A colour.
                spannable.setSpan(new ForegroundColorSpan(accentColor), 0, spannable.length(), 0);
                item.setTitle(spannable);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } else {
            // Reorder
            MenuItem item = menu.add(0, 0, 0, R.string.reorder);
            int tintColor;
            // Offline, the Reorder icon is still shown but tinted grey; tapping it shows the
            // online-only dialog instead of toggling.
            if (!online) {
                tintColor = ContextCompat.getColor(getActivity(), R.color.pa_grey_600);
            } else {
                tintColor = accentColor;
            }
            item.setIcon(BitmapLoader.tintDrawableRes(getContext(),
                    R.drawable.ic_edit,
                    tintColor,
                    true));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fml_list, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // Done/Reorder
            if (!isOnline()) {
                showErrorDialog(getString(R.string.online_only),
                        getString(R.string.no_network_filter_edit),
                        null,
                        false);
            } else {
                // After the flag flips, a full rebind shows or hides the drag, delete and arrow
                // views on every row and updates the add row. Invalidating the menu swaps Done and
                // Reorder.
                presenter.flipDirty(getTrackScreenName());
                adapter.notifyDataSetChanged();
                getActivity().invalidateOptionsMenu();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the subscribe call in onResume, so no connectivity events reach this fragment
        // while it is paused. Any open team picker is also removed.
        EventBus.getInstance().unsubscribe(6, eventListener);
        dismissFragmentByTag("tag_team_choice");
    }

    @Override
    public void onResume() {
        // The presenter reloads its items, and the current connectivity is applied immediately
        // because events sent while the fragment was paused were not received.
        super.onResume();
        // notify presenter to refresh items
        presenter.reload();
        // update status view
        onConnectivityChanged(isOnline());
        // Wire up event bus
        EventBus.getInstance().subscribe(6, eventListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_filters);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL));
        // The adapter field is assigned inside the setAdapter call, so it exists before the touch
        // helper and the status view are wired.
        recyclerView.setAdapter(adapter = new FilterAdapter());
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        statusView = view.findViewById(R.id.sv_offline);
        statusView.setSticky(true);
    }

    @Override
    public String getScreenName() {
        return "FilterManagerList";
    }

    /**
     * Positions 0 to getSize()-1 are filters, and position getSize() is the add row.
     */
    class FilterAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private AddItemHolder addHolder;


        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // The add holder is kept so that refreshAddItem rebinds only once the add row
                    // has been created.
                    return addHolder = new AddItemHolder(parent);
                case 1:
                    return new FilterItemHolder(parent);
            }
            // Only types 0 and 1 come from getItemViewType().
            return null;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            bindHolder((BaseViewHolder) holder, position);
        }

        public void bindHolder(BaseViewHolder holder, int position) {
            if (holder instanceof FilterItemHolder) {
                // Filter rows bind the presenter's item at the same position, and the add row is
                // bound with null.
                holder.bind(presenter.getItem(position));
            } else {
                holder.bind(null);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 3 filters, positions 0–2 are type 1 and position 3 is type 0, for
            // 4 items in total. With no filters, position 0 is the add row.
            if (presenter.getSize() == position) {
                // add item
                return 0;
            }
            // FILTER
            return 1;
        }

        void refreshAddItem() {
            if (addHolder != null) {
                // Uses a full notify rather than a single-position change, so every visible row is
                // rebound too.
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return presenter.getSize() + 1;
        }


        private class FilterItemHolder extends BaseViewHolder {

            private final TextView nameView;
            private final ImageView dragView;
            private final ImageView deleteView;
            private final ImageView arrowView;

            FilterItemHolder(ViewGroup parent) {
                super(inflater.inflate(R.layout.item_filter, parent, false));
                nameView = itemView.findViewById(R.id.tv_name);
                dragView = itemView.findViewById(R.id.iv_drag);
                deleteView = itemView.findViewById(R.id.iv_delete);
                arrowView = itemView.findViewById(R.id.iv_right_arrow);
                // Set once per holder. The dirty flag is checked at long-press time, so a press
                // outside edit mode falls through and returns false.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (!presenter.isDirty()) {
                            return false;
                        }
                        itemTouchHelper.startDrag(FilterItemHolder.this);
                        return true;
                    }
                });
            }

            @Override
            public void bind(Object item) {
                bindFilter((PAFilter) item);
            }

            public void bindFilter(final PAFilter filter) {
                // Customize view presentation
                dragView.setVisibility(presenter.isDirty() ? View.VISIBLE : View.GONE);
                BitmapLoader.tintDrawableWithColor(getActivity(),
                        dragView.getDrawable(),
                        R.color.pa_grey_800,
                        true);
                deleteView.setVisibility(presenter.isDirty() ? View.VISIBLE : View.GONE);
                BitmapLoader.tintDrawable(deleteView.getDrawable(), presenter.getSecondaryCColor(), true);
                arrowView.setVisibility(presenter.isDirty() ? View.GONE : View.VISIBLE);
                nameView.setText(filter.getName());
                // open on single tap
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (presenter.isDirty()) {
                            return;
                        }
                        // The editor opens for this filter with the team id that
                        // TaskStatusUtils.resolveJobItem returns for it.
                        CommonFilterOpts commonOpts = TaskStatusUtils.resolveJobItem(filter);
                        ((FilterManagerActivity) getActivity())
                                .showFilterEditor(filter, commonOpts.getTeamId());
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete taps hand this row's filter to the presenter's selectAccount.
                        presenter.selectAccount(filter);
                    }
                });
            }
        }

        class AddItemHolder extends BaseViewHolder {

            private final TextView addTextView;
            private final ImageView addIconView;
            private final View.OnClickListener addClickListener = new AddClickListener();

            AddItemHolder(ViewGroup parent) {
                super(inflater.inflate(R.layout.item_add, parent, false));
                addTextView = itemView.findViewById(R.id.tv_add);
                addIconView = itemView.findViewById(R.id.iv_add);
            }

            @Override
            public void bind(Object item) {
                bindAdd((PAFilter) item);
            }

            public void bindAdd(PAFilter filter) {
                // Customize view presentation
                boolean enabled = isOnline() && !presenter.isDirty();
                if (enabled) {
                    itemView.setOnClickListener(addClickListener);
                } else {
                    itemView.setOnClickListener(null);
                }
                @ColorInt int color = enabled ?
                        resolveColorRes(FilterManagerListFragment.this, R.color.pa_grey_800) :
                        resolveColorRes(FilterManagerListFragment.this, R.color.pa_grey_300);
                addTextView.setTextColor(color);
                addIconView.setImageDrawable(BitmapLoader.tintDrawableRes(getContext(),
                        R.drawable.ic_circle_add,
                        color,
                        true));
            }

            class AddClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    onAddClicked();
                }

                void onAddClicked() {
                    // Team loading reads from disk, so it runs on the USER pool at ULTRA priority
                    // rather than in the click handler.
                    ThreadPoolTaskExecutor.getInstance().executeTask(new TeamChoiceTask(),
                            TaskExecutor.ExecutorPool.USER,
                            TaskExecutor.Priority.ULTRA);
                }


                class TeamChoiceTask extends TaskExecutor.Task {

                    /**
                     * Filled in the background and left null if loading throws. When the loop
                     * completes, it holds only the teams that were kept, in the same order as
                     * teamNames.
                     */
                    private List<Team> teams;
                    private List<String> teamNames = new ArrayList<>();

                    @Override
                    protected void onPreExecute2() {
                        super.onPreExecute2();
                        showLoading2();
                    }

                    @Override
                    protected void runInBackground() {
                        try {
                            TeamManager teamManager = TeamManager.getInstance();
                            teams = teamManager.loadAllFromDisk();
                            TeamInfoManager teamInfoManager =
                                    TeamInfoManager.getInstance();
                            // Uses an explicit iterator so teams without job management updates
                            // can be removed from the list while it is walked.
                            Iterator<Team> iterator = teams.iterator();
                            while (iterator.hasNext()) {
                                Team team = iterator.next();
                                if (teamInfoManager.isJobMgmtUpdateEnabled(team.getId())) {
                                    teamNames.add(team.getName());
                                } else {
                                    iterator.remove();
                                }
                            }
                        } catch (Throwable t) {
                            // Errors are reported rather than thrown, which leaves teams null or
                            // partly processed for onPostExecute2 to handle.
                            screenTracker.reportError(t);
                        }
                    }

                    @Override
                    protected void onPostExecute2() {
                        // Checked both before and after hiding the progress indicator, and no
                        // dialog or navigation happens unless the fragment is still alive.
                        if (!isAlive()) {
                            return;
                        }
                        hideProgress2();
                        if (!isAlive()) {
                            return;
                        }
                        // No usable team shows an error dialog. Exactly one team opens the editor
                        // straight away with a null filter for that team. Two or more teams show a
                        // picker.
                        if (teams == null || teams.isEmpty()) {
                            showErrorDialog(getString(R.string.online_only),
                                    getString(R.string.feature_not_enabled_for_any_teams),
                                    null,
                                    false);
                        } else if (teams.size() == 1) {
                            ((FilterManagerActivity) getActivity())
                                    .showFilterEditor(null, teams.get(0).getId());
                        } else {
                            showTeamPicker();
                        }
                    }

                    private void showTeamPicker() {
                        FragmentManager fragmentManager = getFragmentManager();
                        // Looks up the tag first so a second tap cannot stack another picker on
                        // top of one already shown.
                        Fragment fragment = fragmentManager.findFragmentByTag("tag_team_choice");
                        if (fragment == null) {
                            ChoiceDialog.newInstance(getString(R.string.select_job),
                                    teamNames,
                                    new TeamChoiceCallback())
                                    .show(fragmentManager, "tag_team_choice");
                        }
                    }


                    class TeamChoiceCallback implements ChoiceDialog.RemovableChoiceListener {

                        /**
                         * The picker lists teamNames, so the chosen index is used to pick the team
                         * from the teams list, which holds the kept teams in the same order.
                         */
                        @Override
                        public void onIndexSelected(int index) {
                            ((FilterManagerActivity) getActivity()).showFilterEditor(null,
                                    teams.get(index).getId());
                        }

                        @Override
                        public void remove() {
                            // no-op callback
                        }

                        @Override
                        public void cancel() {
                            // no-op callback
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the colour through the given fragment's context, for use from the add row's holder.
     */
    @ColorInt
    private static int resolveColorRes(FilterManagerListFragment fragment,
                                       @ColorRes int colorRes) {
        return fragment.getColorValue(colorRes);
    }

}
