/*
 * Keeps a checkbox field's selection as a set of strings in the inherited value and reports each
 * change to the listening delegate. updateSelection creates the set on first use, empties it first
 * in single-select mode, then adds or removes the toggled string. getSelectionText turns the set
 * into a joined list of names, or into the hint text when the set is empty.
 */
package com.wi.director.ui.inputs;

import android.content.Context;

import app.util2.StringUtils;
import app.util.UIUtils;

import com.wi.director.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class CheckboxInputDelegate extends BaseInputPresenter {

    protected boolean singleSelect;

    protected CheckboxInputDelegate(CheckboxInputView2 v) {
        super(v);
    }

    @Override
    public boolean isEmpty2() {
        return StringUtils.isEmpty((Collection)value);
    }

    public String getSelectionText(Context ctx) {
        if (StringUtils.isEmpty((Collection)value)) {
            return ctx.getString(
                    R.string.input_field_choice_hint);
        } else {
            return UIUtils.joinNamesWithMore((Collection)value, ctx);
        }
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    /**
     * Example in single-select mode: starting from {"A"}, unchecking "A" leaves an empty set,
     * because the remove branch is skipped after the clear. Checking "B" instead gives {"B"}.
     */
    public void updateSelection(String value, boolean checked) {
        if (this.value == null) {
            this.value = new HashSet();
        }

        // In single-select mode the previous choice is replaced.
        if (singleSelect) {
            ((Set)this.value).clear();
        }

        if (checked) {
            ((Set)this.value).add(value);
        } else if (!singleSelect) {
            ((Set)this.value).remove(value);
        }

        // The listener receives the same set object that this presenter holds.
        if (delegate != null) {
            ((ValueInputDelegate)delegate)
                    .onValueChanged(this.value);
        }
    }

    public void setSingleSelect(boolean single) {
        this.singleSelect = single;
    }
}
