/*
 * Abstract RelativeLayout base for input widgets that sets itself up while being constructed. Both
 * constructors call init, which builds the presenter and the optional state UI, inflates the
 * subclass layout into this view, then refreshes. refresh forwards to the state UI when there is
 * one and looks up the shared child views by id again, so subclasses can read titleView, errorView
 * and the others once init has finished. Several InputStateUi calls are passed straight on to
 * stateUi.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.wi.director.R;
import com.wi.director.ui.views.StateView;

import java.util.List;

import sync.SyncItem;

public abstract class BaseInputView2<P extends BaseInputPresenter> extends RelativeLayout implements InputViewContract {
	protected P presenter;
	protected InputStateUi stateUi;
	protected TextView titleView;
	protected StateView statusView;
	protected AppCompatImageView iconView;
	protected ImageView lockView;
	protected View contentView;
	protected TextView errorView;
	protected LinearLayout noticeContainer;


	/**
	 * Initialized before the constructor body runs, so it already exists when init calls the
	 * subclass factory methods.
	 */
	protected DefaultInputStateHelper inputHelper = new DefaultInputStateHelper(this);

	protected BaseInputView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected BaseInputView2(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	protected abstract int getLayoutId();

	public Context getThisContext() {
		return getContext();
	}

	@Override
	public abstract Object getValue();

	@Override
	public void refresh() {
		if (stateUi != null) {
			stateUi.refresh();
		}

		bindViews();
	}

	/**
	 * Each lookup yields null when the subclass layout lacks that id. refresh calls this again, so
	 * the fields follow the current view tree.
	 */
	protected void bindViews() {
		titleView = findViewById(R.id.tv_title);
		statusView = findViewById(R.id.sv_status);
		iconView = findViewById(R.id.iv_icon);
		contentView = findViewById(R.id.rl_container);
		errorView = findViewById(R.id.tv_error);
		lockView = findViewById(R.id.iv_lock);
		noticeContainer = findViewById(R.id.ll_notices);
	}

	/**
	 * Null by default. refresh tolerates that, but setInputEnable, setInputTitle and the other
	 * forwarding setters call stateUi directly, so they need a subclass that returns an object
	 * here.
	 */
	protected InputStateUi createStateUi() {
		return null;
	}

	protected abstract P createPresenter();

	public abstract void setActionButtonColor(int color);

	@Override
	public abstract void setInputDelegate(InputDelegate inputDelegate);

	@Override
	public void setInputEnable(boolean enable) {
		stateUi.setInputEnable(enable);
	}

	@Override
	public void setInputOrderTitleEnable(boolean inputOrderTitleEnable) {
		stateUi.setInputOrderTitleEnable(inputOrderTitleEnable);
	}

	public void setOptionsEnabled(boolean optionsEnabled) {
	}

	@Override
	public void setInputTitle(int resId) {
		stateUi.setInputTitle(resId);
	}

	@Override
	public abstract void setProblems(List<InputProblem> problems);

	@Override
	public void setNaStateUi(boolean hasNa) {
		stateUi.setNaStateUi(hasNa);
	}

	@Override
	public abstract void setState(int state);

	@Override
	public abstract void setSyncEvent(SyncItem syncItem);

	@Override
	public abstract void setTitle(CharSequence text);

	@Override
	public abstract void setTitleIcon(Drawable drawable);

	/**
	 * Sets the input view value.
	 * @param value the input view value
	 */
	@Override
	public abstract void setValue(Object value);

	/**
	 * Runs from the superclass constructor, before any subclass field initializers, so
	 * createPresenter, createStateUi and getLayoutId must not rely on subclass fields. Inflation
	 * happens before refresh so that bindViews finds the layout's children.
	 */
	protected void init() {
		presenter = createPresenter();
		stateUi = createStateUi();
		inflate(getThisContext(), getLayoutId(), this);
		refresh();
	}
}
