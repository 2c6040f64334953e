/*
 * Shows a choice field whose selection is held as a Set of strings and can expand an inline list
 * of checkbox items below the field's main container. On each flag change the presenter decides
 * whether to expand that list: it does so only when the delegate's option count is at most the
 * configured limit, and otherwise it defers to the base presenter. Checking or unchecking an item
 * rewrites the Set, stores it with setValue and reports the option to the ChoiceDelegate.
 * Multi-select mode must be set before the list is built, because each item's checkbox mode is
 * fixed when the item is created.
 */
package com.wi.director.ui.inputs;

import android.animation.LayoutTransition;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util2.StringUtils;
import app.util.UIUtils;
import widgets.CheckboxItem;

public class ChoiceInput extends InputViewBase {

    /**
     * Set once the checkbox list has been built; nothing in this class resets it, clears the
     * container or rebuilds the items.
     */
    private boolean optionsShown = false;
    private LinearLayout expansionContainer;
    /**
     * Every CheckboxItem built by showOptions, in option order; single-select mode scans it to
     * uncheck the previous choice.
     */
    private List optionViews = new ArrayList();

    private boolean isMultiSelect = false;
    /**
     * With the default of -1 the presenter never expands the list, because no option count is at
     * most -1; a caller must set a limit of zero or more first.
     */
    private int expansionOptionCountLimit = -1;

    public static class ChoicePresenter extends ObjectInputPresenter {

        public ChoicePresenter(ChoiceInput inputView) {
            super(inputView);
        }

        @Override
        public void notifyFlagsChanged() {
            if (!((ChoiceInput) view).isEnabled()) {
                return;
            }

            // While flag 1 is set, the presenter neither expands the list nor runs the base
            // handling.
            if (hasFlag(1)) {
                return;
            }

            InputDelegate delegate = getDelegate();

            if (delegate instanceof ChoiceDelegate) {
                List options = ((ChoiceDelegate) delegate).getOptions();

                // Example: with a limit of 5, a delegate offering 3 options is expanded inline and
                // the base handling is skipped; a delegate offering 6 falls through to
                // super.notifyFlagsChanged().
                if (((ChoiceInput) view).isEnabled() && options != null && options.size() <= ((ChoiceInput) view).getExpansionOptionCountLimit()) {
                    if (!((ChoiceInput) view).areOptionsShown()) {
                        ((ChoiceInput) view).showOptions(options);
                    }

                    return;
                }
            }

            super.notifyFlagsChanged();
        }

        @Override
        public String getDisplayValue() {
            // An empty selection shows the choice hint instead of a value.
            if (StringUtils.isEmpty((Collection<?>) value)) {
                return ((ChoiceInput) view).getFormattedString(R.string.input_field_choice_hint);
            }
            
            else if (((ChoiceInput) view).getIsMultiSelect()) {
                return UIUtils.joinNamesWithMore((Collection) value, ((ChoiceInput) view).getContext());
            }

            else {
                // Single-select holds at most one entry, so the first element of the Set is the
                // chosen option.
                return ((Set<String>) value).iterator().next();
            }
        }

        @Override
        public boolean isEmpty2() {
            return StringUtils.isEmpty((Collection<?>) value);
        }
    }

    public static abstract class ChoiceDelegate implements InputDelegate {
        protected abstract List getOptions();
        protected abstract void onOptionSelected(String value);

        /** A choice input has no action button. */
        @Override
        public boolean isActionEnabled(int value) {
            return false;
        }
    }

    public ChoiceInput(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The container gets a generated id so the ConstraintSet below can anchor the error
        // notices to it, and it stays GONE until showOptions runs.
        expansionContainer = new LinearLayout(getContext());
        expansionContainer.setOrientation(LinearLayout.VERTICAL);
        expansionContainer.setId(ViewCompat.generateViewId());
        expansionContainer.setVisibility(GONE);

        // Only APPEARING is enabled, so checkbox items animate in as they are added.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.APPEARING);
        expansionContainer.setLayoutTransition(transition);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Placed directly under the base view's container, with the same top and bottom margin.
        params.topToBottom = container.getId();
        params.topMargin = (int) getResources().getDimension(R.dimen.job_properties_expand_container_top_bottom_margin);
        params.bottomMargin = (int) getResources().getDimension(R.dimen.job_properties_expand_container_top_bottom_margin);
        addView(expansionContainer, params);

        ConstraintSet set = new ConstraintSet();
        // ConstraintSet sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END. The error notices move
        // below the expansion container and are pinned to the parent's start and end, so they stay
        // under the options once the list opens.
        set.connect(errorNoticeContainer.getId(), 3, expansionContainer.getId(), 4);
        set.connect(errorNoticeContainer.getId(), 6, ConstraintLayout.LayoutParams.PARENT_ID, 6);
        set.connect(errorNoticeContainer.getId(), 7, ConstraintLayout.LayoutParams.PARENT_ID, 7);
        set.applyTo(this);
    }

    @Override
    protected ChoicePresenter createPresenter() {
        return new ChoicePresenter(this);
    }

    public boolean areOptionsShown() {
        return optionsShown;
    }

    public int getExpansionOptionCountLimit() {
        return expansionOptionCountLimit;
    }

    @Override
    protected int getIconDrawableId() {
        return isMultiSelect ? R.drawable.ic_multi_select : R.drawable.ic_boolean;
    }

    public boolean getIsMultiSelect() {
        return isMultiSelect;
    }

    public void setExpansionOptionCountLimit(int limit) {
        this.expansionOptionCountLimit = limit;
    }

    public void setInputDelegate(ChoiceDelegate delegate) {
        super.setInputDelegate(delegate);
    }

    public void setMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
    }

    @Override
    public void setActionButtonColor(int color) {
    }

    /**
     * Builds one CheckboxItem per option the first time it is called; later calls only keep
     * optionsShown true. Each option must be a String, or the cast fails.
     */
    public void showOptions(List options) {
        if (!optionsShown) {
            expansionContainer.setVisibility(VISIBLE);

            for (int index = 0; index < options.size(); ++index) {
                String option = (String) options.get(index);
                CheckboxItem item = new CheckboxItem(getContext(), option,
                        isMultiSelect ? CheckboxItem.CheckboxMode.MULTI : CheckboxItem.CheckboxMode.SINGLE);
                item.setInputContainerSideMargin(0);
                item.refresh();

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.job_properties_expand_option_item_height));

                // The last item gets no bottom margin, so spacing appears only between items.
                if (index != options.size() - 1) {
                    itemParams.bottomMargin = (int) getResources().getDimension(R.dimen.job_properties_expand_option_item_bottom_margin);
                }

                // An item starts checked when the current value Set already contains its option
                // text.
                Set value = (Set) getValue();

                if (value != null && value.contains(option)) {
                    item.setChecked(true);
                }

                // Items are kept in optionViews so that single-select can later find and uncheck
                // the previous choice.
                item.setOnCheckedListener(optionCheckedListener);
                optionViews.add(item);
                expansionContainer.addView(item, itemParams);
            }
        }

        optionsShown = true;
    }

    /**
     * Shared by all items; rebuilds the selection from the item's option text and its new check
     * state.
     */
    private CheckboxItem.CheckedChangeListener optionCheckedListener = new CheckboxItem.CheckedChangeListener() {
        @Override
        public void onCheckedChanged(CheckboxItem item, String value, boolean isChecked) {
            Set set = (Set) ChoiceInput.this.getValue();

            if (set == null) {
                set = new HashSet();
            }

            if (isMultiSelect) {
                if (isChecked) {
                    set.add(value);
                } else {
                    set.remove(value);
                }
            } else {
                if (isChecked) {
                    // Make sure that only one option is checked at a time.
                    if (set.size() > 0) {
                        String curValue = (String) set.iterator().next();

                        // Example: the selection is {"A"} and the user checks B. The first other
                        // checked item (A) is unchecked, the Set is cleared and B is added, giving
                        // {"B"}. Checking A again while A is selected leaves {"A"}.
                        if (!curValue.equals(value)) {
                            for (int i = 0; i < optionViews.size(); ++i) {
                                CheckboxItem curItem = (CheckboxItem) optionViews.get(i);

                                if (curItem.getChecked() && !curItem.equals(item)) {
                                    curItem.setChecked(false);
                                    break;
                                }
                            }

                            set.clear();
                        }
                    }

                    set.add(value);
                }

                else {
                    // Unchecking in single-select clears the whole selection, whichever item was
                    // unchecked.
                    set.clear();
                }
            }

            ChoiceInput.this.setValue(set);

            InputDelegate delegate = ((ChoicePresenter) ChoiceInput.this.presenter).getDelegate();

            // The delegate is told of the option on both check and uncheck.
            if (delegate != null && delegate instanceof ChoiceDelegate) {
                ((ChoiceDelegate) delegate).onOptionSelected(value);
            }
        }
    };
}
