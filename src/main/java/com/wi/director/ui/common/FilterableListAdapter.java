/*
 * Backs a list view with items that a Filter narrows on its worker thread. setItems stores two
 * lists: items, which non-empty searches scan with the binder's matches test, and allItems, which
 * is shown when the search text is empty. publishResults then swaps in the visible list and
 * notifies observers. A non-empty search that matches nothing asks the binder for a free-text
 * item, so typed text can still show as a single choice. Row views, text and matching all come
 * from the ItemBinder.
 */
package com.wi.director.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class FilterableListAdapter extends BaseAdapter implements Filterable {


    //not static, so each adapter instance has its own lock
    private final Object lock = new Object();

    /**
     * Scanned by non-empty filter text and shown right after setItems; read and written only under
     * lock.
     */
    private List items;
    /**
     * Equals items when setItems is given a null filterable list.
     */
    private List allItems; //original set of items displayable in adapter (entire list of them, even if items contains a filter subset)

    /**
     * Read by getCount, getItem and getView; replaced only through setVisibleItems, which never
     * stores null.
     */
    private List visibleItems;
    private ItemBinder binder;


    /**
     * Callbacks the adapter delegates to; the adapter itself never inspects an item.
     */
    public interface ItemBinder {
        public View bindView(Object item, View row, ViewGroup parent);

        public String toText(Object item);

        public boolean matches(Object item, String search);

        //called when no matching items and item is a free-text entry
        public Object createItem(String freeText); //return null if item creation isn't allowed
    }

    /**
     * setItems runs before binder is assigned; that order works because setItems and
     * setVisibleItems never touch the binder.
     */
    public FilterableListAdapter(ItemBinder binder, List items, List filterable) {
        setItems(items, filterable);
        this.binder = binder;
    }

    /**
     * A null list becomes an empty one, so getCount can call size without a check, and
     * notifyDataSetChanged makes attached views redraw.
     */
    private void setVisibleItems(List items) {
        if (items == null) items = new ArrayList();
        this.visibleItems = items;
        this.notifyDataSetChanged();
    }

    /**
     * A null items becomes an empty list and a null filterable falls back to items, so an empty
     * search then shows that same list. The visible list is reset to items, not filterable, which
     * drops any current filter result.
     */
    public void setItems(List items, List filterable) {
        if (items == null) items = new ArrayList();
        if (filterable == null) filterable = items;

        // Keeps performFiltering from reading items or allItems on the filter's worker thread
        // while they are being swapped.
        synchronized (lock) {
            this.items = items;
            this.allItems = filterable;
        }

        //call after items is set
        setVisibleItems(items);
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return binder.toText(resultValue);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Null or empty text skips matching and shows allItems; otherwise each item is
                // tested in order, so results keep list order.
                if (constraint != null && constraint.length() != 0) {
                    List filterResults = new ArrayList();
                    String ssid = constraint.toString();

                    // Holding the lock for the whole scan keeps size and get consistent if
                    // setItems runs meanwhile.
                    synchronized (lock) {
                        int length = items.size();

                        for (int i = 0; i != length; i++) {
                            Object item = items.get(i);

                            if (binder.matches(item, ssid)) {
                                filterResults.add(item);
                            }
                        }
                    }

                    // Example: items "a" and "b" with search "x" match none, so createItem("x") is
                    // called; a non-null result becomes the only entry, while null leaves the list
                    // empty.
                    if (filterResults.size() == 0) {
                        //add a generic item using the free text ssid
                        Object item = binder.createItem(ssid);

                        if (item != null) {
                            filterResults.add(item);
                        }
                    }

                    FilterResults filterResultsData = new FilterResults();
                    filterResultsData.values = filterResults;
                    filterResultsData.count = filterResults.size();
                    return filterResultsData;
                } else {
                    FilterResults filterResultsData = new FilterResults();
                    synchronized (lock) {
                        filterResultsData.values = allItems;
                        filterResultsData.count = allItems.size();
                    }
                    return filterResultsData;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Anything other than a List, including null, clears the visible list.
                if (results != null && results.values != null && results.values instanceof List) {
                    setVisibleItems((List) results.values);
                } else {
                    setVisibleItems(null);
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null, and getView then passes that null on to
        // bindView.
        if (position < visibleItems.size()) {
            return visibleItems.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current visible list, so the same item gets a different id
        // after filtering.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View view = binder.bindView(getItem(position), row, parent);

        return view;
    }
}
