/*
 * Base screen for picking values from a searchable list, generic over the holder, presenter and
 * view types. onCreateView inflates a shared layout and colors its buttons from the presenter.
 * onViewCreated wires a RecyclerView whose adapter reads every row and the row count from the
 * presenter, sends the left button to presenter.onCancel and the right button to onConfirm, and
 * passes each search edit to setFilter. The presenter answers through SelectView: refreshList
 * redraws the rows, and deliverSelection hands the chosen set to a SelectionResultListener and
 * then closes the screen. While the screen is started, the activity's action bar is hidden and the
 * layout's own toolbar takes its place.
 */
package app.documents;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorMvpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import recycler.BaseViewHolder;
import app.list.CloseableScreen;
import app.permission.ThemeColors;

public abstract class BaseSelectFragment<VH extends RecyclerView.ViewHolder, I, P extends BaseSelectPresenter, V extends SelectView, C>
        extends DirectorMvpFragment<V, P> implements CloseableScreen, SelectView {

    /**
     * Bundle key for the string list of choices; the subclasses' newInstance methods write it and
     * getItemsArg reads it back.
     */
    protected static String itemsArgKey = "arg_items";

    protected TextView leftView;
    private TextView rightView;
    private EditText searchEdit;
    protected RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private TextView titleView;
    private ProgressBar loadingBar;

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    /**
     * Passed unchanged to SelectionResultListener.onSelectionResult so the receiver can tell which
     * request the result answers; null when the fragment has no arguments.
     */
    private Object getCallbackId() {
        return (getArguments() == null) ? null : getArguments().get("arg_callback_id");
    }

    /**
     * Returns null when the arguments lack the key, but an empty list when there are no arguments
     * at all.
     */
    @Nullable
    private List getStringList(String key) {
        Bundle args = getArguments();
        if (args != null) {
            return args.getStringArrayList(key);
        } else return new ArrayList();
    }

    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected abstract BaseViewHolder createViewHolder(ViewGroup parent);

    /**
     * The adapter holds no data of its own: the count and each bound item come from the
     * presenter's filtered list, so refreshList only needs notifyDataSetChanged. The view type is
     * ignored because every row is built by createViewHolder.
     */
    protected RecyclerView.Adapter createAdapter() {
        return new RecyclerView.Adapter() {

            public void bindHolder(BaseViewHolder holder, int position) {
                holder.bind(presenter.getItem(position), position);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return BaseSelectFragment.this.createViewHolder(viewGroup);
            }

            @Override
            public int getItemCount() {
                return presenter.getItemCount();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindHolder((BaseViewHolder) holder, position);
            }
        };
    }

    List getItemsArg() {
        return getStringList(itemsArgKey);
    }

    public List getSelectedArg() {
        return getStringList("arg_selected");
    }

    /**
     * Casts the host to AppCompatActivity, so the fragment must be attached to one.
     */
    ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    protected String getScreenTitle() {
        return getArguments() != null ? getArguments().getString("arg_title") : null;
    }

    /**
     * Calls presenter.getAccentColor, so the presenter must already exist when the view is built.
     * The search icon is set as a relative start drawable, so it sits on the leading side in both
     * text directions. The toolbar is tinted only when the layout contains one.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.single_select_fragment, container, false);

        recyclerView = view.findViewById(R.id.rv_list);
        searchEdit = view.findViewById(R.id.et_search);

        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(),
                R.drawable.ic_search, searchEdit.getContext().getTheme());
        searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

        leftView = view.findViewById(R.id.tv_left);
        leftView.setTextColor(presenter.getAccentColor());

        rightView = view.findViewById(R.id.tv_right);
        rightView.setTextColor(presenter.getAccentColor());

        titleView = view.findViewById(R.id.tv_title);
        titleView.setTextColor(presenter.getAccentColor());

        loadingBar = view.findViewById(R.id.pb_loading);
        Toolbar toolbar = view.findViewById(R.id.single_select_toolbar);

        if (toolbar != null) {
            toolbar.setBackgroundColor(new ThemeColors(getActivity()).primaryBColor());
        }

        return view;
    }

    /**
     * Reloads every time the screen comes back. With search text present, only the filter is
     * reapplied to the loaded items; otherwise the items are fetched again through the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.reload(!TextUtils.isEmpty(searchEdit.getText()));
    }

    /**
     * Lets the presenter add its selected values to the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    /**
     * Hides the host's action bar while this screen is visible and onStop shows it again, so the
     * two calls must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        ActionBar bar = getActionBar();
        if (bar != null) bar.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ActionBar bar = getActionBar();
        if (bar != null) bar.show();
    }

    /**
     * Makes the button visible together with its text; subclasses call these from onViewCreated
     * after super has attached the click handlers.
     */
    protected void setLeftText(String text) {
        leftView.setText(text);
        leftView.setVisibility(View.VISIBLE);
    }

    protected void setRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter is kept in a field because refreshList notifies it. The title comes from
     * getScreenTitle, which subclasses may override.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter = createAdapter());

        titleView.setText(getScreenTitle());

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCancel();
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onConfirm();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Every edit, including clearing the field, goes to the presenter, which trims it and
            // starts a filter-only reload.
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setFilter(editable.toString());
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done only hides the keyboard. Returning true consumes that action, while false
                // leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    app.util2.ViewUtils.hideKeyboard(textView);
                    return true;
                } else return false;
            }
        });
    }

    /**
     * Removes this fragment, pops the back stack, then hides the keyboard for whichever view holds
     * focus in the activity window.
     */
    @Override
    public void close() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().remove(this).commit();
        fragmentManager.popBackStack();
        app.util2.ViewUtils.hideKeyboard(getActivity().getWindow().getCurrentFocus());
    }

    @Override
    public void hideProgress() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Prefers the target fragment when it implements SelectionResultListener, then the activity;
     * if neither does, the selection is dropped. The screen closes in every case, after the
     * listener has run.
     */
    @Override
    public void deliverSelection(Set selectedValues) {
        Fragment targetFragment = getTargetFragment();
        SelectionResultListener receiver = (targetFragment != null && targetFragment instanceof SelectionResultListener) ? (SelectionResultListener) targetFragment
                : (getActivity() instanceof SelectionResultListener) ? (SelectionResultListener) getActivity()
                : null;

        if (receiver != null) {
            receiver.onSelectionResult(selectedValues, getCallbackId());
        }

        close();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false, reporting that this screen does not intercept close requests.
     */
    @Override
    public boolean interceptsClose() {
        return false;
    }
}
