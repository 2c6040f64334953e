/*
 * Shows a titled single-choice list in a dialog: either directly as the AlertDialog list or, when
 * searchable, in an inflated layout whose search field filters the list as the user types.
 * newInstance puts the title, items and remove-button text in the arguments bundle, and sets the
 * adapter and listener on fields. onCreateDialog reads those values back from saved state or
 * arguments, then picks or checks the adapter. Row clicks, cancel and the optional remove button
 * go to the listener, and each of these handlers then calls hideKeyboard on the search field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.SimpleTextWatcher;
import app.util2.StringUtils;
import logger.SdkLogger;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog extends BaseDialog {
    private static final SdkLogger LOG = new SdkLogger(ChoiceDialog.class);
    List items;
    String title;
    /**
     * Receives selection, cancel and remove events; when it is also a ChoiceListener, clicks in
     * the search list deliver the chosen string instead of an index.
     */
    RemovableChoiceListener listener2;
    ListAdapter adapter;
    int cancelButtonRes = R.string.cancel_str;
    boolean removeEnabled = true;
    String removeButtonText;
    boolean searchable = false;
    /**
     * Assigned only when the searchable layout is built; otherwise it stays null, and that null is
     * what the handlers pass to hideKeyboard.
     */
    EditText searchField;

    /**
     * Handles clicks in the searchable list, where the position counts only the filtered rows. A
     * ChoiceListener gets the visible string and that filtered position; any other listener gets
     * the index in the full list. Example: items [Apple, Banana, Apricot] filtered by "ap" show
     * [Apple, Apricot]; clicking position 1 gives Apricot, which maps back to index 2.
     */
    private void onChoiceClicked(AdapterView adapterView, View view, int position, long id) {
        if(listener2 != null){
            if(listener2 instanceof ChoiceListener){
                String item = (String) adapter.getItem(position);
                ((ChoiceListener) listener2).onItemChosen(item, position);
            } else {
                // translate the position
                int originalPosition = adapter instanceof FilterableItemAdapter
                    ? ((FilterableItemAdapter) adapter).getOriginalPosition(position) : position;
                listener2.onIndexSelected(originalPosition);
            }
        }
        hideKeyboard(searchField);
        // Clicks on a list inside a custom view do not close the AlertDialog by themselves, so the
        // dialog is dismissed here.
        dismiss();
    }

    /**
     * Used only for the non-searchable list set through builder.setAdapter, where no filter
     * applies, so which is already the index in the full list.
     */
    private void onChoiceSelected(DialogInterface dialogInterface, int which) {
        LOG.logDebug("Selected choice:"+adapter.getItem(which));
        if(listener2 != null){
            listener2.onIndexSelected(which);
        }
        hideKeyboard(searchField);
    }

    private void onCancelClicked(DialogInterface dialogInterface, int which) {
        if(listener2 != null){
            listener2.cancel();
        }
        hideKeyboard(searchField);
    }

    private void onRemoveClicked(DialogInterface dialogInterface, int which) {
        if(listener2 != null){
            listener2.remove();
        }
        hideKeyboard(searchField);
    }

    public static ChoiceDialog newInstance(String title, List items, RemovableChoiceListener listener){
        return newInstance(title, items, null, listener, null);
    }

    /**
     * Requires a title and at least one of items or adapter; otherwise it throws
     * IllegalArgumentException. Items that are not an ArrayList are copied into one, because
     * putStringArrayList takes an ArrayList. The adapter and listener are kept only in fields, not
     * in the bundle.
     */
    public static ChoiceDialog newInstance(String title, List items, ListAdapter adapter, RemovableChoiceListener listener, String removableButtonText){
        if(title == null || (items == null && adapter == null)){
            throw new IllegalArgumentException();
        }
        Bundle bundle = new Bundle();
        bundle.putString("saved_instance_title", title);
        if(items instanceof ArrayList){
            bundle.putStringArrayList("saved_instance_list", (ArrayList)items);
        } else if(items != null) {
            bundle.putStringArrayList("saved_instance_list", new ArrayList<String>(items));
        }
        bundle.putString("saved_instance_remove_button", removableButtonText);

        ChoiceDialog dialog = new ChoiceDialog();
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        dialog.adapter = adapter;
        return dialog;
    }

    public void setRemoveEnabled(boolean removeEnabled) {
        this.removeEnabled = removeEnabled;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    /**
     * Saved state takes precedence over the arguments, and the arguments fill only values that are
     * still null. For example, after a restore that saved a title, the argument title is ignored,
     * but a remove text missing from saved state is taken from the arguments.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle bundle = getArguments();
        if(savedInstanceState != null){
            title = savedInstanceState.getString("saved_instance_title");
            items = savedInstanceState.getStringArrayList("saved_instance_list");
            removeButtonText = savedInstanceState.getString("saved_instance_remove_button");
        }
        if(bundle != null){
            if(title == null){
                title = bundle.getString("saved_instance_title");
            }
            if(items == null){
                items = bundle.getStringArrayList("saved_instance_list");
            }
            if(removeButtonText == null){
                removeButtonText = bundle.getString("saved_instance_remove_button");
            }
        }
        builder.setTitle(title);
        if(adapter == null){
            if(items == null){
                throw new IllegalArgumentException("Both list & adapter cannot be null");
            }
            // Without a caller adapter, the list is wrapped in a filterable adapter only when
            // searchable, because the text watcher below casts the adapter to Filterable.
            adapter = searchable ? new FilterableItemAdapter(items): new ItemListAdapter(items);
        } else if(searchable && !(adapter instanceof Filterable)){
            // In search mode a caller-supplied adapter must support filtering, for the same cast.
            throw new IllegalArgumentException("Adapter has to be filterable if isSearchable");
        }
        if(searchable){
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.choice_dialog_search, null, false);
            builder.setView(view);
            searchField = view.findViewById(R.id.editText);
            // Each edit runs the adapter's filter with the lowercased text; in
            // FilterableItemAdapter an empty field clears the filter.
            searchField.addTextChangedListener(new SimpleTextWatcher(){
                @Override
                public void afterTextChanged(Editable editable){
                    ((Filterable)adapter).getFilter().filter(editable.toString().toLowerCase());
                }
            });
            ListView listView = view.findViewById(R.id.listView);
            listView.setAdapter(adapter);
            // After the click listener is attached, any filter result left on an ItemListAdapter
            // is cleared so the dialog starts with the full list.
            listView.setOnItemClickListener((adapterView, view1, i, id) -> onChoiceClicked(adapterView, view1, i, id));
            // always show the full list initially
            if(adapter instanceof ItemListAdapter){
                ((ItemListAdapter)adapter).filteredItems = null;
            }
        } else {
            builder.setAdapter(adapter, (dialogInterface, which) ->  onChoiceSelected(dialogInterface, which));
        }
        builder.setNegativeButton(cancelButtonRes, (dialogInterface, which) -> onCancelClicked(dialogInterface, which));
        // The remove button appears only when it is enabled and its text is non-empty.
        if(removeEnabled && !TextUtils.isEmpty(removeButtonText)) {
            builder.setPositiveButton(removeButtonText, (dialogInterface, which) -> onRemoveClicked(dialogInterface, which));
        }
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        savedInstanceState.putString("saved_instance_title", title);
        if(items instanceof ArrayList){
            savedInstanceState.putStringArrayList("saved_instance_list", (ArrayList)items);
        } else if(items != null) {
            savedInstanceState.putStringArrayList("saved_instance_list", new ArrayList<String>(items));
        }
        savedInstanceState.putString("saved_instance_remove_button", removeButtonText);
        super.onSaveInstanceState(savedInstanceState);
    }

    public void setListener(RemovableChoiceListener listener){
        this.listener2 = listener;
    }

    /**
     * Shows strings from items, or from filteredItems once a filter result is set; positions and
     * ids refer to whichever list is visible.
     */
    public static class ItemListAdapter extends BaseAdapter {
        List items;
        List filteredItems;

        public ItemListAdapter(List items){
            this.items = items;
        }

        private List getVisibleItems(){
            return filteredItems == null? items : filteredItems;
        }

        @Override
        public String getItem(int position){
            List items = getVisibleItems();
            return (String) items.get(position);
        }

        @Override
        public int getCount(){
            return getVisibleItems().size();
        }

        @Override
        public long getItemId(int i){
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup){
            if(view == null){
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false);
            }
            TextView textView = (TextView)view;
            textView.setText(getItem(i));
            return view;
        }
    }

    public static class FilterableItemAdapter extends ItemListAdapter implements Filterable{
        Filter filter = new Filter(){
            // Runs off the main thread under the Filter contract. Empty input returns null, which
            // publishResults turns back into the full list. Matching is a case-insensitive prefix
            // test: "ap" keeps Apple and Apricot but not Grape.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence){
                if(charSequence.length() == 0){
                    return null;
                }
                String constraint = charSequence.toString();
                List newValues = new ArrayList();
                for(String item : (List<String>)items){
                    if(item.regionMatches(true, 0, constraint, 0, constraint.length())){
                        newValues.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = newValues;
                filterResults.count = newValues.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults){
                // A null result clears the filter; otherwise the matching list becomes the visible
                // one and the list view is refreshed.
                filteredItems = filterResults == null? null : (List) filterResults.values;
                notifyDataSetChanged();
            }
        };

        FilterableItemAdapter(List items){
            super(items);
        }

        /**
         * Maps a filtered position back to the full list by searching for the first equal string,
         * so with duplicate strings the index of the first occurrence is returned. When
         * StringUtils.isNotEmpty rejects filteredItems, the position is returned unchanged.
         */
        int getOriginalPosition(int position){
            if(StringUtils.isNotEmpty(filteredItems)){
                String item = (String) filteredItems.get(position);
                for(int i=0; i < items.size(); i++){
                    if(item.equals(items.get(i))){
                        return i;
                    }
                }
            }
            return position;
        }

        @Override
        public Filter getFilter(){
            return filter;
        }
    }

    /**
     * Adds a remove action to the IndexListener events; the dialog's positive button calls it.
     */
    public interface RemovableChoiceListener extends IndexListener {
        void remove();
    }

    /**
     * A listener of this type receives the chosen string and filtered position from the search
     * list instead of onIndexSelected.
     */
    public interface ChoiceListener extends RemovableChoiceListener{
        void onItemChosen(String item, int position);
    }
}
