/*
 * Presents an ordered, editable list of job filters for one job type, keeping the list in memory
 * and refreshing it from a FilterManager. Each load, removal or save runs as a
 * TaskExecutor.MvpTask: doWork makes the repository calls, onSuccess replaces the whole items list
 * and tells the view to redraw, and onError passes the failure to the view. Reordering takes two
 * steps: moveItem changes the in-memory list, then persistMove saves the filter found at the
 * target index, so they must be called in that order. Every repository call uses the job type
 * chosen by issueMode, and each write also passes the active user id.
 */
package app.filter;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.JobFilterEntity;
import com.wi.director.dao.generated.PAFilter;

import app.jobs.JobType;

import app.cache.rpc.JobFilter;

import java.util.ArrayList;
import java.util.List;

import app.task.TaskExecutor;
import app.jobs2.FilterManager;
import app.permission.ThemeColors;
import app.mapping.RecordMapper;
import mvp.BasePresenter;
import tracking.EventTracker;

class ItemListPresenter extends BasePresenter<ItemListView> {
    /**
     * Edit-mode flag that only flipDirty changes; it starts false.
     */
    private boolean dirty;
    /**
     * Raw list of JobFilterEntity objects. Successful tasks replace it wholesale, and moveItem
     * reorders it in place.
     */
    private List items = new ArrayList();
    private final boolean issueMode;
    private final FilterManager repository;
    private final TaskExecutor executor;
    private EventTracker store;
    private ThemeColors stats;
    private AccountManager accountManager;

    ItemListPresenter(ItemListView view, boolean issueMode, FilterManager repository, TaskExecutor executor, EventTracker store, ThemeColors stats, AccountManager accountManager) {
        super(view);

        this.issueMode = issueMode;
        this.repository = repository;
        this.executor = executor;
        this.store = store;
        this.stats = stats;
        this.accountManager = accountManager;
    }

    /**
     * Issue mode maps to JobType.Issue and otherwise to Normal; every repository call in this
     * class passes this value.
     */
    private JobType jobType() {
        return issueMode ? JobType.Issue : JobType.Normal;
    }

    private void loadLocal() {
        // Runs on the USER pool at HIGH priority. The fetched list stays in a task field and is
        // assigned to items only in onSuccess, so the visible list never changes partway through a
        // fetch.
        executor.executeTask(new TaskExecutor.MvpTask(view) {
            List loaded;

            @Override
            protected void onSuccess() {
                items = loaded;
                ItemListPresenter.this.view.onItemsChanged();
            }

            @Override
            protected void onError(Throwable e) {
                ItemListPresenter.this.view.showError(e);
            }

            @Override
            protected void doWork() {
                loaded = repository.findJobsByType(jobType());
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);

    }


    /**
     * Records the filter's id and name in the tracker, using empty strings when filter is null. It
     * then deletes that filter for the active user on the NETWORK pool and reloads the list.
     */
    void selectAccount(final JobFilterEntity filter) {
        store.setLabel(filter != null ? filter.getId() : "", filter != null ? filter.getName() : "");
        executor.executeTask(new TaskExecutor.MvpTask(view) {
            private List loaded;

            @Override
            protected void onStart() {
                // Shows the progress indicator only when a view is set.
                if (ItemListPresenter.this.view != null) {
                    ItemListPresenter.this.view.showLoading2();
                }
            }

            @Override
            protected void onError(Throwable e) {
                ItemListPresenter.this.view.showError(e);
            }

            @Override
            protected void onSuccess() {
                items = loaded;
                ItemListPresenter.this.view.showItems();
            }

            @Override
            protected void doWork() {
                // The removal finishes before the fetch, so the reloaded list no longer contains
                // the filter.
                repository.removeFilter(filter.getId(), jobType(), accountManager.getActiveUserId());
                loaded = repository.findJobsByType(jobType());
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);
    }

    public int getSecondaryCColor() {
        return stats.secondaryCColor();
    }

    public int getSecondaryAColor() {
        return stats.secondaryAColor();
    }

    /**
     * Casts the raw element; position must lie between 0 and getSize() - 1, or List.get throws.
     */
    public JobFilterEntity getItem(int position) {
        return (JobFilterEntity) items.get(position);
    }


    int getSize() {
        return items.size();
    }

    boolean isDirty() {
        return dirty;
    }

    public void reload() {
        loadLocal();
    }

    public void moveItem(final int fromPosition, final int toPosition) {
        // This is an in-memory move only. For [A, B, C], moveItem(0, 2) removes A to leave [B, C],
        // then inserts it at index 2 to give [B, C, A]; nothing is saved until persistMove.
        final JobFilterEntity group = (JobFilterEntity) items.remove(fromPosition);
        store.setProperty(group.getId(), group.getName());
        items.add(toPosition, group);
    }

    // Saves the new position of the filter now at index "to" and reloads the list.
    public void persistMove(final int from, final int to) {
        // Reads the item at index to, so moveItem must already have placed the moved filter there.
        final JobFilterEntity group = (JobFilterEntity) items.get(to);
        executor.executeTask(new TaskExecutor.MvpTask(view) {
            private List loaded;

            @Override
            protected void onStart() {
                if (ItemListPresenter.this.view != null) {
                    ItemListPresenter.this.view.showLoading2();
                }
            }

            @Override
            protected void onError(Throwable e) {
                ItemListPresenter.this.view.showError(e);
            }


            @Override
            protected void onSuccess() {
                items = loaded;
                ItemListPresenter.this.view.showItems();
            }


            @Override
            protected void doWork() {
                // Converts the entity to the RPC JobFilter through the mapper; the cast requires
                // the entity to be a PAFilter.
                JobFilter groupInfo = RecordMapper.fromApp().toGroupInfo((PAFilter) group);
                groupInfo.setPosition(to);

                // The update is sent before the reload, so the fetched list reflects the new
                // position.
                repository.updateFilter(groupInfo, jobType(), accountManager.getActiveUserId());
                loaded = repository.findJobsByType(jobType());
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA);

    }

    // Tracks the screen name only when switching from clean to dirty.
    boolean flipDirty(String name) {
        if (!isDirty()) {
            store.setScreenName(name);
        }
        // Assigns the flipped value and returns it, so a call made while clean returns true and
        // the next call returns false.
        return dirty = !dirty;
    }
}
