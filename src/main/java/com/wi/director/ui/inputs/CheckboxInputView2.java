/*
 * Draws a checkbox field with two parts: a collapsed value line, and a container of CheckboxItem
 * rows that is shown while actions are displayed. The view keeps no selection of its own. Value,
 * flags, problems and single-select mode are all passed through to the CheckboxInputDelegate
 * presenter, and its flags choose the background and text style. When a row's checked state
 * changes, selectItem unchecks the other rows in single-select mode and then updates the
 * presenter's set. init and addItem use valueView and checkboxContainer, and in this class those
 * two views are only assigned in refresh.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sync.SyncItem;
import widgets.CheckboxItem;

public abstract class CheckboxInputView2 extends BaseInputView2<CheckboxInputDelegate> {

    /**
     * Holds the CheckboxItem rows in the order they were added. uncheckOthers walks this list, and
     * clearItems empties it together with the container.
     */
    protected List inputItems;

    protected LinearLayout checkboxContainer;

    protected TextView valueView;

    public CheckboxInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputItems = new ArrayList();
    }

    @Override
    public void setInputDelegate(InputDelegate delegate) {
        // Narrows the delegate to the ValueInputDelegate overload; a delegate of any other type
        // throws ClassCastException.
        setInputDelegate((ValueInputDelegate)delegate);
    }

    public void setInputDelegate(ValueInputDelegate delegate) {
        // When there is no presenter, the delegate is dropped rather than kept for later.
        if (presenter != null) {
            ((CheckboxInputDelegate)presenter).setDelegate(delegate);
        }
    }

    /**
     * The other rows are unchecked before the presenter update, so the visible rows match the set,
     * which updateSelection clears in single-select mode.
     */
    private void selectItem(CheckboxItem item, String value, boolean checked) {
        uncheckOthers(item);
        ((CheckboxInputDelegate)presenter).updateSelection(value, checked);
    }

    /**
     * Returns true so the long click is consumed, even when there is no presenter to notify.
     */
    private boolean onContainerLongClick(View v) {
        if (presenter != null) {
            ((CheckboxInputDelegate)presenter).notifyClick();
        }
        return true;
    }

    /**
     * Flag 2 takes precedence over flag 1, and with neither set the enabled drawable is used.
     * setError calls this method, but the choice depends only on the flags.
     */
    private void updateBackground() {
        if (isState(2)) {
            contentView.setBackgroundResource(R.drawable.data_container_not_available);
        } else if (isState(1)) {
            contentView.setBackgroundResource(R.drawable.checklist_data_container_disabled);
        } else {
            contentView.setBackgroundResource(R.drawable.data_container_enabled);
        }
    }

    private void updateValueText() {
        valueView.setText(((CheckboxInputDelegate)presenter).getSelectionText(getThisContext()));
    }

    /**
     * An empty value gets the medium font in grey 600. A filled value gets the semibold font, in
     * grey 800 when flag 1 is set and grey 900 otherwise.
     */
    private void updateValueStyle(boolean isEmpty) {
        int color;
        String font;
        if (isEmpty) {
            color = R.color.pa_grey_600;
            font = "fonts/proximanova-medium.otf";
        } else {
            color = isState(1) ? R.color.pa_grey_800 : R.color.pa_grey_900;
            font = "fonts/proximanova-semibold.otf";
        }
        valueView.setTextColor(getResources().getColor(color));
        ((CheckboxInputDelegate)presenter).applyFont(
                valueView, getResources().getAssets(), font);
    }

    /**
     * Does nothing in multi-select mode; otherwise every row except item is unchecked.
     */
    protected void uncheckOthers(CheckboxItem item) {
        if (((CheckboxInputDelegate)presenter).isSingleSelect()) {
            for (Object obj : inputItems) {
                CheckboxItem check = (CheckboxItem)obj;
                if (check != item) {
                    check.setChecked(false);
                }
            }
        }
    }

    @Override
    public void refresh2() {
        updateValueText();
    }

    @Override
    public void showProgress() {
        lockView.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the flags to the helper first, then recomputes the background and the text style
     * from the presenter's flags and whether its value is empty.
     */
    @Override
    public void onCountChanged(final int pendingCount, final int stateFlags) {
        inputHelper.onStateChanged(stateFlags);
        updateBackground();
        if (presenter != null) {
            updateValueStyle(((CheckboxInputDelegate)presenter).isEmpty2());
        }
    }

    @Override
    public void showActions() {
        // Showing actions swaps the collapsed value line for the checkbox rows; hideActions swaps
        // them back.
        checkboxContainer.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideActions() {
        checkboxContainer.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onReset() {
    }

    protected List<CheckboxItem> getInputItems() {
        return inputItems;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.checkbox_input_view;
    }

    @Override
    public void refresh() {
        super.refresh();
        checkboxContainer = (LinearLayout)findViewById(R.id.ll_check_boxes);
        valueView = (TextView)findViewById(R.id.tv_value);
    }

    @Override
    public void setError(String error) {
        // Null and empty strings both hide the error view. The background is redrawn afterwards
        // either way.
        if (TextUtils.isEmpty(error)) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(error);
        }
        updateBackground();
    }

    @Override
    public void setNotices(List input) {
        NoticeListRenderer.renderNotices(
                input, noticeContainer);
    }

    /**
     * Sets or clears flag position on the presenter; the checkbox rows are not touched.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        if (presenter != null) {
            ((CheckboxInputDelegate)presenter)
                    .setFlags(position, checked);
        }
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void hideProgress() {
        lockView.setVisibility(View.GONE);
    }

    @Override
    public void showActionsIfEnabled() {
    }

    /**
     * With no presenter every state reads as unset, so the backgrounds fall back to the enabled
     * drawable.
     */
    @Override
    public boolean isState(int state) {
        return presenter != null
                && ((CheckboxInputDelegate)presenter).hasFlag(state);
    }

    @Override
    public void setActionButtonColor(int color) {
    }

    @Override
    public void setProblems(List<InputProblem> problems) {
        if (presenter != null) {
            ((CheckboxInputDelegate)presenter).setProblems2(problems);
        }
    }

    /**
     * Set the mode before adding rows, because addItem fixes each row's mode when the row is
     * created.
     */
    public void setSingleSelect(boolean single) {
        ((CheckboxInputDelegate)presenter).setSingleSelect(single);
    }

    @Override
    public void setState(int state) {
        // With no presenter the state is ignored.
        if (presenter == null) {
            return;
        }
        ((CheckboxInputDelegate)presenter).setFlagsValue(state);
    }

    @Override
    public void setSyncEvent(SyncItem item) {
        statusView.setSyncEvent(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleIcon(Drawable icon) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, icon, null);
    }

    @Override
    public void setValue(Object value) {
        setValue((Set)value);
    }

    @Override
    public Set<String> getValue() {
        // Returns null when no presenter is attached.
        return presenter == null ? null : (Set) ((CheckboxInputDelegate)presenter).getValue2();
    }

    /**
     * Stores a fresh HashSet, and null becomes an empty set, so the presenter never holds the
     * caller's set or null. Only the style is updated here; the value text is redrawn in refresh2.
     */
    public void setValue(Set<String> value) {
        if (presenter != null) {
            ((CheckboxInputDelegate)presenter).setValue(value == null ? new HashSet() : new HashSet(value));
            updateValueStyle(((CheckboxInputDelegate)presenter).isEmpty2());
        }
    }

    /**
     * Two gestures lead to the presenter's notifyClick: a long press on the collapsed content, and
     * a tap on the value text. The long press returns true to consume the event.
     */
    @Override
    protected void init() {
        super.init();
        contentView.setOnLongClickListener(
                new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ((CheckboxInputDelegate)presenter)
                                .notifyClick();
                        return true;
                    }
                });
        valueView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            ((CheckboxInputDelegate)presenter)
                                    .notifyClick();
                        }
                    }
                });
    }

    /**
     * Each row takes its SINGLE or MULTI mode from the presenter at creation, so rows added before
     * setSingleSelect keep the old mode. The long-click listener on the whole view is replaced on
     * every call, each time with the same handler.
     */
    public void addItem(String label, boolean checked) {
        CheckboxItem item = new CheckboxItem(
                getThisContext(), label, ((CheckboxInputDelegate)
                        presenter).isSingleSelect()
                ? CheckboxItem.CheckboxMode.SINGLE :
                CheckboxItem.CheckboxMode.MULTI);

        final CheckboxInputView2 view = this;
        configureItem(item, checked,
                (cb, lbl, chk) ->
                        view.selectItem(cb, lbl, chk));

        inputItems.add(item);
        checkboxContainer.addView(item);
        setOnLongClickListener(v -> view.onContainerLongClick(v));
    }

    /**
     * Only the rows are removed; the presenter's selected set stays as it is.
     */
    public void clearItems() {
        inputItems.clear();
        checkboxContainer.removeAllViews();
    }

    /**
     * The listener is attached after the initial setChecked, so setting the starting state cannot
     * reach selectItem or change the presenter's set.
     */
    protected void configureItem(CheckboxItem item, boolean checked,
                                 CheckboxItem.CheckedChangeListener listener) {
        item.setInputContainerSideMargin(0);
        item.setup();
        item.setChecked(checked);
        item.setOnCheckedListener(listener);
    }

    /**
     * Returns false when no presenter is attached.
     */
    public boolean isSingleSelectEnabled() {
        return presenter != null && ((CheckboxInputDelegate)presenter).isSingleSelect();
    }
}
