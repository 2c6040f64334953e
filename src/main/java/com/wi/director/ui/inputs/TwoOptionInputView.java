package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.wi.director.R;
import com.wi.director.ui.views.StateView;

import java.util.List;

import sync.SyncItem;
import app.util.UIUtils;

/**
 * A two-choice input with left and right option texts and a label container, backed by a
 * TwoOptionInputController that holds the value and the state flags. A tap on an option toggles it
 * through the controller, unless state 1 is set, or state 2 while naEnabled, in which case the
 * controller is only notified. State checks go through isState, which reads controller flags.
 * These checks drive the background drawable, the label colour and whether the label container
 * shows. The controller built in initViews can be swapped with setTwoOptionInputPresenter.
 */
public class TwoOptionInputView extends ConstraintLayout implements InputStateView, InputView {

	public enum OptionSide {
		LEFT,
		RIGHT
	}

	private StateView stateView;
	private LinearLayout noticesContainer;
	private View naContainer;
	private TextView leftView, rightView, labelView, titleView;
	private boolean naEnabled;
	protected TwoOptionInputController presenter;

	/**
	 * Receives the flags passed to onCountChanged.
	 */
	private DefaultInputStateHelper validator = new DefaultInputStateHelper(this);

	@Override
	public void setValue(Object value) {
		setValue((OptionSide) value);
	}

	@Override
	public OptionSide getValue() {
		return presenter == null ? null : (OptionSide) presenter.getValue2();
	}

	/**
	 * Ignored without a presenter. Otherwise the label font and colour are updated from whether
	 * the presenter reports empty.
	 */
	public void setValue(OptionSide value) {
		if (presenter != null) {
			presenter.setValue(value);
			updateLabelStyle(presenter.isEmpty2());
		}
	}

	public TwoOptionInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// naEnabled is true by default and is set before initViews.
		naEnabled = true;
		initViews();
	}

	public TwoOptionInputView(Context context) {
		super(context);
		naEnabled = true;
		initViews();
	}

	private int getOptionTextColor(boolean isSelected) {
		return ContextCompat.getColor(getContext(), isSelected ? R.color.pa_white : R.color.pa_grey_900);
	}

	/**
	 * Picks the background by priority: state 2, then state 1, then any notice view present, else
	 * the enabled background.
	 */
	private void updateBackground() {
		if (isState(2)) {
			naContainer.setBackgroundResource(R.drawable.data_container_not_available);
		}
		else if (isState(1)) {
			naContainer.setBackgroundResource(R.drawable.checklist_data_container_disabled);
		}
		else if (noticesContainer.getChildCount() > 0) {
			naContainer.setBackgroundResource(R.drawable.checklist_data_container_error);
		}
		else {
			naContainer.setBackgroundResource(R.drawable.data_container_enabled);
		}
	}

	/**
	 * An empty value gets the medium font and grey_900. A filled value gets semibold, with
	 * grey_800 only when state 1 is set.
	 */
	private void updateLabelStyle(boolean isEmpty) {
		String font;

		if (isEmpty) {
			font = "fonts/proximanova-medium.otf";
		}
		else {
			font = "fonts/proximanova-semibold.otf";
		}

		if (isEmpty) {
			labelView.setTextColor(getResources().getColor(R.color.pa_grey_900));
		}
		else if (isState(1)) {
			labelView.setTextColor(getResources().getColor(R.color.pa_grey_800));
		}
		else {
			labelView.setTextColor(getResources().getColor(R.color.pa_grey_900));
		}

		presenter.applyFont(labelView, getResources().getAssets(), font);
	}

	public void setOptionIndex(int index) {
		if (presenter == null) {
			return;
		}

		// The index is passed straight to addFlags as a flag value.
		presenter.addFlags(index);
	}

	public CharSequence getTextFromResource(
			int resourceId) {
		return getContext().getString(resourceId);
	}

	protected void initViews() {
		inflate(getContext(), R.layout.two_option_input_view, this);
		labelView = findViewById(R.id.tv_label);
		leftView = findViewById(R.id.tv_left);
		rightView = findViewById(R.id.tv_right);
		naContainer = findViewById(R.id.rl_marked_na);
		naContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.notifyFlagsChanged();
				}
			}
		});

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestFocus();

				// When state 1 is set, or state 2 with naEnabled, a tap only calls
				// notifyFlagsChanged and leaves the selection unchanged. Otherwise toggleSelection
				// gets true for left and false for right.
				if (isState(1) || (naEnabled && isState(2))) {
					presenter.notifyFlagsChanged();
					return;
				}

				presenter.toggleSelection(v == leftView);
			}
		};

		leftView.setOnClickListener(listener);
		rightView.setOnClickListener(listener);

		// One long-press handler is shared by the root, the label container and both options. It
		// consumes the press only when a presenter exists.
		OnLongClickListener onLongClick = new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (presenter != null) {
					presenter.notifyClick();
					return true;
				}

				return false;
			}
		};

		this.setOnLongClickListener(onLongClick);
		naContainer.setOnLongClickListener(onLongClick);
		rightView.setOnLongClickListener(onLongClick);
		leftView.setOnLongClickListener(onLongClick);

		titleView = findViewById(R.id.tv_title);
		stateView = findViewById(R.id.sv_status);
		noticesContainer = findViewById(R.id.ll_notices);
		presenter = new TwoOptionInputController(this);
	}

	/**
	 * Ignored while naEnabled is false. Showing the container refreshes the label text and style
	 * from the presenter.
	 */
	void setContainerVisibility(int visibility) {
		if (naEnabled) {
			naContainer.setVisibility(visibility);

			if (visibility == View.VISIBLE && presenter != null) {
				labelView.setText(presenter.getDisplayText());
				updateLabelStyle(presenter.isEmpty2());
			}
		}
	}

	public void setNaEnabled(boolean enabled) {
		naEnabled = enabled;

		if (enabled) {
			naContainer.setVisibility(View.VISIBLE);
		}
		else {
			naContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Each option's selected state and text colour follow the stored side. A null value leaves
	 * both unselected, with grey_900 text.
	 */
	void updateSelection() {
		if (presenter == null) {
			return;
		}

		labelView.setText(presenter.getDisplayText());
		OptionSide side = (OptionSide) presenter.getValue2();

		boolean leftOption = side == OptionSide.LEFT;
		leftView.setSelected(leftOption);
		boolean rightOption = side == OptionSide.RIGHT;
		rightView.setSelected(rightOption);

		leftView.setTextColor(getOptionTextColor(leftOption));
		rightView.setTextColor(getOptionTextColor(rightOption));
	}

	@Override
	public void refresh2() {
		updateSelection();
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void onCountChanged(int count, int flags) {
		// The background is recomputed only here, so changes to notices or flags show up on the
		// next onCountChanged.
		validator.onStateChanged(flags);
		updateBackground();
	}

	@Override
	public void showActions() {
		// Hides the label container unless state 2 is set; showActionsIfEnabled does the same
		// unless state 1 is set.
		if (isState(2)) {
			return;
		}

		setContainerVisibility(GONE);
	}

	@Override
	public void hideActions() {
		setContainerVisibility(VISIBLE);
	}

	@Override
	public void onHide() {
		setContainerVisibility(VISIBLE);
	}

	@Override
	public void onReset() {
	}

	public CharSequence getLeftText() {
		return leftView.getText();
	}

	public CharSequence getRightText() {
		return rightView.getText();
	}

	@Override
	public void setError(String error) {
	}

	@Override
	public void setNotices(List notices) {
		NoticeListRenderer.renderNotices(notices, noticesContainer);
	}

	@Override
	public void setItemChecked(int item, boolean isChecked) {
		if (presenter != null) {
			presenter.setFlags(item, isChecked);
		}
	}

	@Override
	public void onLoaded() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showActionsIfEnabled() {
		if (isState(1)) {
			return;
		}

		setContainerVisibility(GONE);
	}

	@Override
	public boolean isState(int state) {
		// Without a presenter, every state reads as unset.
		return presenter != null && presenter
				.hasFlag(state);
	}

	public void setActionButtonColor(int color) {
		// Both options share one pill drawable, tinted with the given colour through UIUtils.
		Drawable fieldItemFocusImage = getResources().getDrawable(R.drawable.checklist_pill_item_enabled);
		UIUtils.setStateTextBackground(getContext(),
		                               leftView, fieldItemFocusImage, color);
		UIUtils.setStateTextBackground(getContext(),
		                               rightView, fieldItemFocusImage, color);
	}

	public void setCanDeselect(boolean enabled) {
		if (presenter != null) {
			presenter.setToggleable(enabled);
		}
	}

	@Override
	public void setInputDelegate(InputDelegate delegate) {
		if (presenter != null) {
			presenter.setDelegate(delegate);
		}
	}

	public void setLeftText(String text) {
		leftView.setText(text);
	}

	@Override
	public void setProblems(List<InputProblem> problems) {
		if (presenter != null) {
			presenter.setProblems2(problems);
		}
	}

	public void setRightText(String text) {
		rightView.setText(text);
	}

	@Override
	public void setState(int state) {
		if (presenter == null) {
			return;
		}

		presenter.setFlagsValue(state);
	}

	@Override
	public void setSyncEvent(SyncItem event) {
		// A null event hides the status view; otherwise the view shows the event.
		if (event == null) {
			stateView.setVisibility(GONE);
		}
		else {
			stateView.setSyncEvent(event);
			stateView.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void setTitleIcon(Drawable icon) {
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
	}

	public void setTwoOptionInputPresenter(TwoOptionInputController presenter) {
		this.presenter = presenter;
	}
}
