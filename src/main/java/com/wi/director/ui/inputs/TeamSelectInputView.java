/*
 * A single-choice list of checkbox options under a styled title, built from a key-to-label map
 * supplied by a TeamSelectDelegate. Setting the delegate makes the presenter fetch the map and add
 * one checkbox per key, pre-checking keys found in the view's current Set value. Checking an
 * option unchecks all others and passes the chosen label, or null when unchecked, back to the
 * delegate.
 */
package com.wi.director.ui.inputs;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.wi.director.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import widgets.CheckboxItem;
import widgets.SimpleCheckboxItem;

public class TeamSelectInputView extends InputViewBase {

	private List<CheckboxItem> options = new ArrayList<>();

	/**
	 * Single selection is enforced here. Every item other than the clicked one is unchecked, and
	 * the clicked item stays checked only if this change checked it.
	 */
	private CheckboxItem.CheckedChangeListener optionListener = new CheckboxItem.CheckedChangeListener() {
		@Override
		public void onCheckedChanged(CheckboxItem optionItem, String option, boolean checked) {

			for (int i = 0; i < options.size(); i++) {
				CheckboxItem item = options.get(i);

				if (item.equals(optionItem) && checked) {
					item.setChecked(true);
				}
				else {
					item.setChecked(false);
				}
			}

			InputDelegate delegate = ((TeamSelectPresenter) presenter).getDelegate();

			if (delegate instanceof TeamSelectDelegate) {
				((TeamSelectDelegate) delegate).onOptionSelected(checked ? ((TeamSelectPresenter) presenter).getLabel(option) : null);
			}
		}
	};
	private LinearLayout optionContainer;


	public TeamSelectInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The base container is hidden. The options get their own container, anchored below it
		// through topToBottom.
		container.setVisibility(View.GONE);
		optionContainer = new LinearLayout(getContext());
		optionContainer.setOrientation(LinearLayout.VERTICAL);

		optionContainer.setId(ViewCompat.generateViewId());
		optionContainer.setVisibility(GONE);

		LayoutTransition optionTransition = new LayoutTransition();
		// Only the APPEARING transition is enabled, so newly added option rows animate in.
		optionTransition.enableTransitionType(LayoutTransition.APPEARING);
		optionContainer.setLayoutTransition(optionTransition);

		titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.pa_white));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		((TeamSelectPresenter) presenter).applyFont(titleView, getResources().getAssets(),
		                         "fonts/proximanova-semibold.otf");

		ConstraintLayout.LayoutParams optionContParams = new ConstraintLayout.LayoutParams(
				ConstraintLayout.LayoutParams.MATCH_PARENT,
				ConstraintLayout.LayoutParams.WRAP_CONTENT);

		optionContParams.topToBottom = container.getId();

		optionContParams.topMargin = (int) getResources().getDimension(
				R.dimen.job_properties_expand_container_top_bottom_margin);
		optionContParams.bottomMargin = (int) getResources().getDimension(
				R.dimen.job_properties_expand_container_top_bottom_margin);
		this.addView(optionContainer, optionContParams);
	}

	@Override
	protected int getIconDrawableId() {
		return 0;
	}

	@Override
	public void setActionButtonColor(int backgroundColor) {
		// We use a checkbox, so the color doesn't matter
	}

	/**
	 * Rows are appended to the existing options list and container; nothing is removed first.
	 */
	public void populateOptions(List<String> availableOptions) {
		optionContainer.setVisibility(View.VISIBLE);
		//show transition
		int count = availableOptions.size();
		for (int i = 0; i < count; i++) {
			String item = availableOptions.get(i);
			CheckboxItem option = new SimpleCheckboxItem(getContext(), item, CheckboxItem.CheckboxMode.SINGLE);
			option.setInputContainerSideMargin(0);
			option.updateLayout();
			LinearLayout.LayoutParams o_fi = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) getResources().getDimension(
							R.dimen.job_properties_expand_option_item_height));

			// Every row but the last gets the bottom margin. With 3 options, rows 0 and 1 get it
			// and row 2 does not.
			if (i != count - 1) {
				o_fi.bottomMargin = (int) getResources().getDimension(
						R.dimen.job_properties_expand_option_item_bottom_margin);
			}

			// The current value is read as a Set of option keys, and a row starts checked when the
			// set contains its key.
			Set<String> value = (Set<String>) getValue();

			if (value != null && value.contains(item)) {
				option.setChecked(true);
			}

			option.setOnCheckedListener(optionListener);
			options.add(option);
			optionContainer.addView(option, o_fi);
		}

	}

	@Override
	protected TeamSelectPresenter createPresenter() {
		return new TeamSelectPresenter(this);
	}

	/**
	 * Options are built only after the delegate is stored, because refreshOptions reads it.
	 */
	public void setInputDelegate(TeamSelectInputView.TeamSelectDelegate delegate) {
		super.setInputDelegate(delegate);
		((TeamSelectPresenter) presenter).refreshOptions();
	}

	public static class TeamSelectPresenter extends ObjectInputPresenter {

		/**
		 * Maps each option key to its display label. Keys become the checkbox texts, and labels
		 * are what onOptionSelected receives.
		 */
		private Map<String, String> optionLabels = new HashMap<>();

		public TeamSelectPresenter(TeamSelectInputView view) {
			super(view);
		}

		@Override
		protected void notifyFlagsChanged() {
		}

		@Override
		public boolean isEmpty2() {
			return false;
		}

		@Override
		public String getDisplayValue() {
			return ((TeamSelectInputView) view).getFormattedString(R.string.choose_your_team);
		}

		private void setOptionLabels(Map<String, String> optionLabels) {
			this.optionLabels = optionLabels;
		}

		public String getLabel(String option) {
			return optionLabels.get(option);
		}

		/**
		 * Does nothing unless the delegate is a TeamSelectDelegate. The keys are copied into a
		 * list in the map's iteration order.
		 */
		public void refreshOptions() {
			if (delegate instanceof TeamSelectDelegate) {
				setOptionLabels(((TeamSelectDelegate) delegate).getOptionLabels());
				((TeamSelectInputView) view).populateOptions(new ArrayList<>(optionLabels.keySet()));
			}
		}
	}

	/**
	 * Supplies the key-to-label map and receives the selected label, or null.
	 */
	public static abstract class TeamSelectDelegate implements InputDelegate {
		protected abstract Map<String, String> getOptionLabels();

		protected abstract void onOptionSelected(String option);
	}
}
