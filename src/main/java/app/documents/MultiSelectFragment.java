/*
 * Lets the user tick any number of strings from a list passed in the arguments. newInstance stores
 * the title, items, preselected values and a callback id, and createPresenter2 reads them back
 * into a MultiSelectPresenter. Each row's checkbox mirrors the presenter's selected set and flips
 * together with it on a tap. Save delivers the set and closes the screen; Cancel closes without
 * delivering.
 */
package app.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wi.director.R;

import java.io.Serializable;
import java.util.ArrayList;

import recycler.BaseViewHolder;
import app.permission.ThemeColors;
import app.task.ThreadPoolTaskExecutor;

public class MultiSelectFragment extends BaseSelectFragment<MultiSelectFragment.MultiSelectViewHolder, String, MultiSelectPresenter, MultiSelectView, Serializable>
        implements MultiSelectView {

    /**
     * The callback id must be Serializable to go into the Bundle, and it is handed back with the
     * result.
     */
    public static MultiSelectFragment newInstance(String title, ArrayList items, ArrayList preSelectedItems, Serializable callbackId) {
        MultiSelectFragment fragment = new MultiSelectFragment();
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putStringArrayList(itemsArgKey, items);
        args.putStringArrayList("arg_selected", preSelectedItems);
        args.putSerializable("arg_callback_id", callbackId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns null when there are no arguments, like the base version.
     */
    @Override
    protected String getScreenTitle() {
        return getArguments() == null ? null : getArguments().getString("arg_title");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent) {
        return new MultiSelectViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.multi_select_list_item, parent, false));
    }

    @Override
    protected MultiSelectPresenter createPresenter2() {
        return new MultiSelectPresenter(this, ThreadPoolTaskExecutor.getInstance(), getItemsArg(), getSelectedArg(), new ThemeColors(getActivity()));
    }

    @Override
    public void showError(Throwable t) {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getTrackScreenName() {
        return "";
    }

    /**
     * The left button cancels and the right one saves; their click handlers were attached in the
     * base onViewCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLeftText(getString(R.string.cancel_str));
        setRightText(getString(R.string.save));
    }

    public class MultiSelectViewHolder extends BaseViewHolder {

        private final TextView labelView;
        private final CheckBox checkBox;

        MultiSelectViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.inputField);
            checkBox = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public void bind(Object o, int position) {
            bindItem((String) o, position);
        }

        /**
         * A click flips the checkbox and toggles the set together, so the row stays in step
         * without a refreshList.
         */
        public void bindItem(String item, int position) {
            labelView.setText(item);
            checkBox.setChecked(presenter.isSelected(item));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCheckBox().setChecked(!getCheckBox().isChecked());
                    presenter.toggleSelection(item);
                }
            });
        }

        private CheckBox getCheckBox() {
            return checkBox;
        }
    }
}
