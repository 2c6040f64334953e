/*
 * Picks one string from a list passed in the arguments. newInstance wraps the preselected value in
 * a one-element list so it travels under the same key multi-select uses. Tapping a row selects
 * that value, delivers it at once and closes the screen, while Cancel closes without a result.
 */
package app.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wi.director.R;

import java.io.Serializable;
import java.util.ArrayList;

import recycler.BaseViewHolder;
import app.permission.ThemeColors;
import app.task.ThreadPoolTaskExecutor;

public class SingleSelectFragment<C extends Serializable> extends BaseSelectFragment<SingleSelectFragment.SingleSelectViewHolder, String, SingleSelectPresenter, SingleSelectView, C>
        implements SingleSelectView {

    /**
     * The preselected value is wrapped in a list because the base reads selections as a string
     * list.
     */
    public static SingleSelectFragment newInstance(String preSelectedItem, ArrayList items, Serializable callbackId, String title) {
        SingleSelectFragment fragment = new SingleSelectFragment();
        Bundle args = new Bundle();

        ArrayList<String> preSelected = new ArrayList<>();
        preSelected.add(preSelectedItem);

        args.putStringArrayList("arg_selected", preSelected);
        args.putStringArrayList(itemsArgKey, items);
        args.putSerializable("arg_callback_id", callbackId);
        args.putString("arg_title", title);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The argument order matches SingleSelectPresenter's constructor, which takes the selected
     * values before the items.
     */
    @Override
    protected SingleSelectPresenter createPresenter2() {
        return new SingleSelectPresenter(this, ThreadPoolTaskExecutor.getInstance(), getSelectedArg(), getItemsArg(), new ThemeColors(getActivity()));
    }

    @Override
    protected SingleSelectViewHolder createViewHolder(ViewGroup parent) {
        return new SingleSelectViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.single_select_list_item, parent, false)
        );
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLeftText(getString(R.string.cancel_str));
    }

    public class SingleSelectViewHolder extends BaseViewHolder {

        private final TextView labelView;
        private final RadioButton radioButton;

        SingleSelectViewHolder(View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.single_select_tv);
            radioButton = itemView.findViewById(R.id.single_select_rb);
        }

        @Override
        public void bind(Object o, int position) {
            bindItem((String) o, position);
        }

        /**
         * The label comes from presenter.getItem(position), while the selection check and the
         * click use x. Both are the same item, because the adapter binds
         * presenter.getItem(position).
         */
        public void bindItem(String x, int position) {
            String item = (String) presenter.getItem(position);
            labelView.setText(item);
            radioButton.setChecked(presenter.isSelected(x));

            // select delivers the value and closes the screen before the radio button is checked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.select(x);
                    getRadioButton().setChecked(true);
                }
            });
        }

        private RadioButton getRadioButton() {
            return radioButton;
        }
    }
}
