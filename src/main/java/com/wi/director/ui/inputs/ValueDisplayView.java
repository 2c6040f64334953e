/*
 * A display-only input showing a title and a text value plus a notices list, inflated from the
 * calc input layout. The value lives in the TextView, so getValue returns the displayed text. The
 * inline BaseInputPresenter2 receives problems, and most other InputView callbacks do nothing.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wi.director.R;

import java.util.List;

import sync.SyncItem;

public class ValueDisplayView extends RelativeLayout implements InputView {

	private TextView titleView;
	private TextView valueView;
	private BaseInputPresenter2 presenter;
	private LinearLayout noticesContainer;

	@Override
	public void setValue(Object value) {
		// Casts to CharSequence, so any other non-null type throws ClassCastException.
		setValue((CharSequence) value);
	}

	@Override
	public CharSequence getValue() {
		return valueView.getText();
	}

	public void setValue(CharSequence value) {
		this.valueView.setText(value);
	}

	public ValueDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		View.inflate(getContext(), R.layout.calc_input_view, this);
		valueView = findViewById(R.id.tv_formula);
		titleView = findViewById(R.id.tv_title);
		noticesContainer = findViewById(R.id.ll_notices);
		// This presenter counts as empty only when its own value field is null, which this view
		// never sets.
		presenter = new BaseInputPresenter2(this) {
			@Override
			public boolean isEmpty2() {
				return value == null;
			}
		};
	}

	@Override
	public void refresh2() {

	}

	@Override
	public void onCountChanged(int count, int flags) {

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

	}

	public void setActionButtonColor(int backgroundColor) {

	}

	@Override
	public void setInputDelegate(InputDelegate delegate) {

	}

	@Override
	public void setProblems(List<InputProblem> problems) {
		presenter.setProblems2(problems);
	}

	@Override
	public void setState(int state) {

	}

	@Override
	public void setSyncEvent(SyncItem event) {

	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void setTitleIcon(Drawable icon) {
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
	}
}
