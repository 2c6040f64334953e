/*
 * Backs a list view whose Filter hands the search itself to the binder's searchItems rather than
 * scanning locally. Empty text shows the full items list; otherwise the binder's results are
 * shown, or a single free-text item from createItem when the search finds nothing. publishResults
 * passes the new list through setVisibleItems, which notifies observers. No lock is used, and
 * searchItems is called on the filter's worker thread.
 */
package com.wi.director.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;

public class SuggestionListAdapter extends BaseAdapter implements Filterable {
    public interface SuggestionBinder {
        public View bindView(Object item, View row, ViewGroup parent);

        public String toText(Object item);

        /**
         * Receives the non-empty search text and returns the matching items.
         */
        public List searchItems(String constraint);

        //called when no matching items and item is a free-text entry
        public Object createItem(String freeText); //return null if item creation isn't allowed
    }

    /**
     * The full list shown for empty search text; replaced only by setItems.
     */
    private List items;
    private List visibleItems;
    private SuggestionBinder binder;


    /**
     * Both lists start as the same empty list, so getCount works before setItems is ever called.
     */
    public SuggestionListAdapter(SuggestionBinder binder) {
        this.binder = binder;
        this.items = new ArrayList();
        items = this.visibleItems = items;
    }

    private void setVisibleItems(List items) {
        if (items == null) items = new ArrayList();
        this.visibleItems = items;
        this.notifyDataSetChanged();
    }

    /**
     * Resets the visible list to the new items, replacing any current filter result; null becomes
     * an empty list.
     */
    public void setItems(List items) {
        if (items == null)
            items = new ArrayList();

        this.items = items;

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
                String text;

                // Null text is treated like empty text, so clearing the input shows items again.
                if (constraint == null) {
                    text = "";
                } else {
                    text = constraint.toString();
                }

                if (text.length() == 0) {
                    FilterResults filterResultsData = new FilterResults();
                    filterResultsData.values = items;
                    filterResultsData.count = items.size();

                    return filterResultsData;
                }

                List filterResults = binder.searchItems(text);
                return buildResults(filterResults, text);
            }

            private FilterResults buildResults(List filterResults, String text) {
                // When StringUtils.isEmpty reports the search result empty, createItem is asked
                // for a free-text entry.
                if (StringUtils.isEmpty(filterResults)) {
                    //add a generic item using the free text
                    Object item = binder.createItem(text);

                    if (item != null) {
                        // A new list is built instead of adding to the binder's result, so the
                        // binder's list is not modified here.
                        filterResults = new ArrayList();
                        filterResults.add(item);
                    }
                }

                FilterResults filterResultsData = new FilterResults();
                filterResultsData.values = filterResults;
                filterResultsData.count = filterResults.size();
                return filterResultsData;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Unlike FilterableListAdapter, a null or non-List result leaves the current
                // visible list unchanged.
                if (results != null && results.values != null && results.values instanceof List) {
                    setVisibleItems((List) results.values);
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        // Past-the-end positions return null, which getView hands to bindView.
        if (position < visibleItems.size()) {
            return visibleItems.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the visible list and change whenever that list does.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View view = binder.bindView(getItem(position), row, parent);

        return view;
    }
}
