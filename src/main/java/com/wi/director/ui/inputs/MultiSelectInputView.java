/*
 * Multi-select input whose value is a set of strings, with a close icon that reports completion
 * through a MultiSelectInputState presenter.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wi.director.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Input type for selecting multiple options from a list.
 */
public class MultiSelectInputView extends InputViewBase {

    @Override public void setValue(Object value) {
        setValue((Set<String>)value);
    }

    public void setValue(Set<String> value) {
        // Stores a fresh HashSet copy, so later changes to the caller's set do not reach the
        // input, and null becomes an empty set.
        super.setValue(value == null ?
                new HashSet<String>()
                : new HashSet<String>(value));
    }

    public MultiSelectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onCloseClicked(View view) {
        MultiSelectInputState state = (MultiSelectInputState)this.presenter;
        // Does nothing when no presenter has been created.
        if(state != null) {
            state.notifyDone();
        }
    }

    @Override protected MultiSelectInputState createPresenter() {
        return new MultiSelectInputState(this);
    }

    @Override protected OnClickListener getCloseClickListener() {
        return this::onCloseClicked;
    }

    @Override
    public int getCloseIconVisibility() {
        ObjectInputPresenter temp = this.presenter;
        // Visible only when a presenter exists, its selection is non-empty and its flags are zero;
        // any non-zero flags value hides the icon.
        return temp == null || ((MultiSelectInputState) temp).isEmpty2()
                || ((MultiSelectInputState) this.presenter).getFlags() != 0 ? View.GONE : View.VISIBLE;
    }

    @Override protected int getIconDrawableId() {
        return R.drawable.ic_multi_select;
    }

    /**
     * Not supported by MultiSelectInputView.
     */
    @Override public void setActionButtonColor(int size) {

    }
}
