/*
 * Presenter for a multi-select field whose value is a collection of choices. It counts as empty
 * when the value is null or has no items, and otherwise is displayed through StringResolver.
 */
package com.wi.director.ui.inputs;

import com.wi.director.R;

import java.util.Collection;
import java.util.Set;

import util.StringResolver;
import app.util2.StringUtils;

public class MultiSelectInputState extends ObjectInputPresenter {
    public MultiSelectInputState(MultiSelectInputView inputView) {
        super(inputView);
    }

    @Override
    public boolean isEmpty2() {
        return StringUtils.isNullOrEmpty((Collection) this.value);
    }

    @Override
    public String getDisplayValue() {
        Object obj = this.value;
        // This check casts the value to Set, while isEmpty2 only needs a Collection.
        if (obj == null || ((Set) obj).isEmpty()) {
            return ((MultiSelectInputView) this.view).getFormattedString(R.string.input_field_choice_hint);
        }
        return StringResolver.formatCollection((Collection) this.value, ((MultiSelectInputView) this.view).getContext());
    }
}
