/*
 * Holds the data behind a select screen: the full items, the subset matching the current filter
 * text, and the set of selected values. reload runs an MvpTask through the TaskExecutor; its
 * doWork computes either the filtered list or a fresh item list, and onSuccess publishes the
 * result as filteredItems and asks the view to refresh, unless the filter changed in the meantime.
 * Subclasses supply the items, the match rule, the accent color and the saved form of the
 * selection. filteredItems and appliedFilter are shared between the task and the UI calls under
 * the presenter's lock.
 */
package app.documents;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.task.TaskExecutor;
import app.util2.StringUtils;

import mvp.BasePresenter;

abstract class BaseSelectPresenter extends BasePresenter {

    /**
     * Trimmed text from the last setFilter; null or empty means every item is shown.
     */
    protected String filterText;
    /**
     * True when the latest filter extends the previous one, so narrowing may start from
     * filteredItems.
     */
    private boolean filtering;
    /**
     * A HashSet, so adding the same value twice keeps one entry, and iteration order is
     * unspecified.
     */
    Set selectedValues = new HashSet<>();
    /**
     * What the adapter shows; null until the first reload succeeds.
     */
    protected List filteredItems;
    // The filter text that filteredItems was built from.
    private String appliedFilter;
    List items;
    private final TaskExecutor colorResolver;

    /**
     * A null items list becomes an empty one. Preselected values are copied into the set only when
     * StringUtils.hasItems accepts the list.
     */
    BaseSelectPresenter(SelectView v, TaskExecutor colorResolver, List items, List preSelectedValues) {
        super(v);
        this.colorResolver = colorResolver;

        if (StringUtils.hasItems(preSelectedValues)) selectedValues.addAll(preSelectedValues);
        this.items = items == null ? new ArrayList() : items;
    }

    /**
     * With an empty filter the items list itself is returned. Otherwise the search starts from the
     * previous results when narrowing is on and the filter those results were built from is a
     * case-insensitive prefix of the current text. For example, with appliedFilter "ab" and filter
     * "abc", only the items that matched "ab" are tested.
     */
    private List getFilteredItems() {
        if (TextUtils.isEmpty(this.filterText)) return this.items;
        else {
            List result = new ArrayList();
            List source = this.items;
            // The lock keeps filteredItems and appliedFilter consistent with each other while
            // onSuccess may be replacing them.
            synchronized (this) {
                String text = this.filterText;
                if (filtering && this.filteredItems != null && this.appliedFilter != null && text != null
                        && text.toLowerCase().startsWith(this.appliedFilter.toLowerCase())) {
                    source = this.filteredItems;
                }
            }
            for (Object x : source) {
                if (matches(this.filterText, x)) {
                    result.add(x);
                }
            }
            return result;
        }
    }

    /**
     * Example: after "ab", setFilter(" abc ") stores "abc" with filtering true; going back to "a"
     * sets it false, so the next pass scans all items. A null or blank filter is stored untrimmed.
     */
    final void setFilter(String filter) {
        String f = StringUtils.hasText(filter) ? filter.trim() : filter;
        // a filter that only extends the previous one can narrow the current results
        this.filtering = StringUtils.hasText(f) && StringUtils.hasText(this.filterText) && f.toLowerCase().startsWith(this.filterText.toLowerCase());
        this.filterText = f;
        this.reload(true);
    }

    public void addSelected(Object value) {
        selectedValues.add(value);
    }

    protected abstract ArrayList collectSelectedValues();

    protected abstract int getAccentColor();

    public abstract List getItems();

    /**
     * Reads filteredItems, so only positions below getItemCount are valid.
     */
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    public int getItemCount() {
        return StringUtils.hasItems(filteredItems) ? filteredItems.size() : 0;
    }

    protected abstract boolean matches(String filter, Object item);

    /**
     * With filterOnly true, the filter is reapplied to the loaded items. With false, the items are
     * fetched again through getItems, and the fetched list becomes both items and filteredItems,
     * without any filtering.
     */
    protected void reload(boolean filterOnly) {
        colorResolver.executeTask(new TaskExecutor.MvpTask((SelectView) this.view) {
            List list;
            List reloaded;
            String savedState;

            @Override
            protected void onError(Throwable t) {
                ((SelectView) view).showError(t);
                ((SelectView) view).hideProgress();
            }

            @Override
            protected void onSuccess() {
                // Drops stale results: if the user typed "a" and then "ab" before the "a" task
                // finished, that task's captured "a" no longer equals filterText, so nothing is
                // published.
                if (StringUtils.safeEquals(savedState, filterText)) {
                    synchronized (BaseSelectPresenter.this) {
                        filteredItems = list;
                        appliedFilter = savedState;
                    }
                    if (!filterOnly) items = reloaded;
                    ((SelectView) view).hideProgress();
                    ((SelectView) view).refreshList();
                }
            }

            @Override
            protected void doWork() {
                // Captured before the list is computed so that onSuccess can tell which filter the
                // list belongs to.
                savedState = filterText;
                list = filterOnly ? filteredItemsOf(BaseSelectPresenter.this) : getItems();
                if (!filterOnly) reloaded = list;
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Static bridge that lets the task's doWork call the private getFilteredItems.
     */
    static List filteredItemsOf(BaseSelectPresenter base) {
        return base.getFilteredItems();
    }

    /**
     * Both do nothing by default; subclasses override them to close the screen or deliver the
     * selection.
     */
    void onCancel() {}

    void onConfirm() {}

    /**
     * Stores the result of collectSelectedValues under "key_selected".
     */
    public void saveState(Bundle bundle) {
        bundle.putStringArrayList("key_selected", collectSelectedValues());
    }
}
