/*
 * A ConstraintLayout base that inflates a layout chosen by the subclass, looks up its child views,
 * and hands most InputView and state calls to an ObjectInputPresenter that the subclass creates.
 * Presenter flags drive what is drawn: flags 2 and 1 pick the container background, and flag 1
 * also dims the value text. A new value goes into the presenter first, and refreshValue then reads
 * the display text and emptiness back from it. Since initViews runs from both constructors,
 * overrides of createPresenter, getLayoutId and getIconDrawableId run before any subclass field
 * initializers.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wi.director.R;
import com.wi.director.ui.views.StateView;

import java.util.List;

import sync.SyncItem;

/*
 * Base input view
 */
public abstract class InputViewBase extends ConstraintLayout implements InputStateView, InputView, Refreshable {
  /**
   * Receives the delta passed to onCountChanged, after which updateBackground redraws.
   */
  private DefaultInputStateHelper stateHelper = new DefaultInputStateHelper(this);

  private ImageView lockIcon;
  private StateView statusView;
  private ImageView closeIcon;
  protected TextView titleView;
  private TextView valueView;
  private TextView errorView;
  protected ViewGroup container;
  private LinearLayout noticesContainer;
  /**
   * Null when createPresenter returns null, so each forwarding method checks it first;
   * updateValueStyle does not, and is only reached through refreshValue and setValue, which both
   * check.
   */
  protected @Nullable ObjectInputPresenter presenter;
  protected LinearLayout errorNoticeContainer;
  
  /**
   * Shared by the whole view and the value text; onHide removes it from the view and
   * showActionsIfEnabled puts it back.
   */
  private OnClickListener clickListener = new OnClickListener() {
     @Override
     public void onClick(View v) {
       container.requestFocus();
       if (presenter != null) presenter.notifyFlagsChanged();
     }
  };
  
  /**
   * Returning true consumes the long press; with no presenter it returns false, so default
   * long-click handling still runs.
   */
  private boolean handleLongClick(View v) {
    if (presenter != null) {
      presenter.notifyClick();
      return true;
    } else
      return false;
    }

  public InputViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public InputViewBase(Context context) {
    super(context);
    initViews();
  }

  /**
   * The layout may have no iv_close view; the defaults below give no listener and GONE, so the
   * icon stays hidden unless a subclass overrides both getters.
   */
  private void updateCloseButton() {
    if (closeIcon == null) return;
    closeIcon.setOnClickListener(getCloseClickListener());
    closeIcon.setVisibility(getCloseIconVisibility());
  }

  public void onOptionSelected(int position) {
    if (presenter == null) return;
    presenter.addFlags(position);
  }
  
  public void onOptionDeselected(int position) {
    if (presenter == null) return;
    presenter.removeFlags(position);
  }

  protected abstract ObjectInputPresenter createPresenter();

  public String getFormattedString(int resId, Object... params) {
    return getContext().getString(resId, params);
  }

  @CallSuper
  protected void initViews() {
    // Inflation must come first because every findViewById below searches the inflated children;
    // the presenter is created only after valueView is found.
    inflate(getContext(), getLayoutId(), this);
    setOnClickListener(clickListener);

    ((ImageView) findViewById(R.id.iv_icon)).setImageResource(getIconDrawableId());
    setOnLongClickListener(this::handleLongClick);
    lockIcon = findViewById(R.id.iv_lock);
    closeIcon = findViewById(R.id.iv_close);
    titleView = findViewById(R.id.tv_title);
    statusView = findViewById(R.id.sv_status);
    container = findViewById(R.id.rl_container);
    valueView = findViewById(R.id.tv_value);
    valueView.setOnClickListener(clickListener);
    this.presenter = createPresenter();
    errorNoticeContainer = findViewById(R.id.ll_error_notice_container);
    errorView = findViewById(R.id.tv_error);
    noticesContainer = findViewById(R.id.ll_notices);
  }

  /**
   * Flag 2 is tested before flag 1, so a presenter holding both shows the not-available
   * background; with neither flag, or no presenter, the enabled one is used.
   */
  protected void updateBackground() {
    if (isState(2)) {
      container.setBackgroundResource(R.drawable.data_container_not_available);
    } else if (isState(1)) {
      container.setBackgroundResource(R.drawable.checklist_data_container_disabled);
    } else
      container.setBackgroundResource(R.drawable.data_container_enabled);
  }
  
  protected void refreshValue() {
    if (presenter != null) {
      valueView.setText(presenter.getDisplayValue());
      // An empty presenter renders the value in the grey default style; the close button is then
      // rebound from the subclass getters.
      updateValueStyle(presenter.isEmpty2());
      updateCloseButton();
    }
  }

  /**
   * Initial value/selection status
   * @param isDefault Indicates it is a default value, rendering in grey style
   */
  protected void updateValueStyle(boolean isDefault) {
    int color;
    String fontPath;
    if (isDefault) {
      color = R.color.pa_grey_600;
      fontPath = "fonts/proximanova-medium.otf";
    } else {
      // For example, a filled value with flag 1 set is drawn in grey 800 and otherwise in grey
      // 900, both semibold.
      color = isState(1) ? R.color.pa_grey_800 : R.color.pa_grey_900;
      fontPath = "fonts/proximanova-semibold.otf";
    }
    this.valueView.setTextColor(getResources().getColor(color));
    this.presenter.applyFont(this.valueView, getResources().getAssets(), fontPath);
  }

  @Override
  public void refresh2() {
    refreshValue();
  }

  @Override
  public void showProgress() {lockIcon.setVisibility(VISIBLE);}

  @Override
  public void onCountChanged(int index, int delta) {
    // Only the delta reaches the state helper; the index is not used here.
    stateHelper.onStateChanged(delta);
    updateBackground();
  }

  @Override
  public void showActions() {
    valueView.setFocusable(true);
    valueView.setFocusableInTouchMode(true);
    valueView.setTextColor(getResources().getColor(R.color.pa_grey_900));
  }

  @Override
  public void hideActions() {
    valueView.setFocusable(false);
    valueView.setFocusableInTouchMode(false);
    valueView.setTextColor(getResources().getColor(R.color.pa_grey_800));
  }

  @Override
  public void onHide() {
    // The value is redrawn before the click listener is removed, so taps do nothing until
    // showActionsIfEnabled runs.
    refreshValue();
    setOnClickListener(null);
  }

  @Override
  public void onReset() {
    if (closeIcon != null) closeIcon.setVisibility(GONE);
  }

  protected OnClickListener getCloseClickListener() {
    return null;
  }
  
  protected int getCloseIconVisibility() {return GONE;}

  protected int getLayoutId() {
    return R.layout.select_input_view;
  }

  @DrawableRes
  protected abstract int getIconDrawableId();

  @Override
  public Object getValue() {
    return presenter == null ? null : presenter.getValue2();
  }

  @Override
  public void setError(String errorMessage) {
    // Both null and an empty string hide the error; the background is redrawn in either case.
    if (TextUtils.isEmpty(errorMessage)) {
      errorView.setVisibility(GONE);
    } else {
      errorView.setVisibility(VISIBLE);
      errorView.setText(errorMessage);
    }
    updateBackground();
  }

  @Override
  public void setNotices(List notices) {
    NoticeListRenderer.renderNotices(notices, noticesContainer);
  }

  @Override
  public void setItemChecked(int index, boolean checked) {
    if (presenter != null) presenter.setFlags(index, checked);
  }

  @Override
  public void onLoaded() {
     updateCloseButton();
  }

  @Override
  public void setInputDelegate(InputDelegate delegate) {
    if (presenter != null) presenter.setDelegate(delegate);
  }

  public abstract void setActionButtonColor(int color);

  @Override
  public void hideProgress() {lockIcon.setVisibility(GONE);}

  public void setDisplay(String text) {
    this.valueView.setText(text);
  }

  @Override
  public void setProblems(List<InputProblem> problems) {
    if (presenter != null) presenter.setProblems2(problems);
  }

  @Override
  public void setState(int state) {
    if (presenter == null) return;
    presenter.setFlagsValue(state);
  }

  @Override
  public void setSyncEvent(SyncItem event) {
    statusView.setSyncEvent(event);
  }

  @Override
  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  @Override
  public void setTitleIcon(Drawable icon) {
    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
  }

  @Override
  public void setValue(Object value) {
    if (presenter == null) return;
    presenter.setValue(value);
    // Only the text style is updated here; the displayed text changes on the next refreshValue.
    updateValueStyle(presenter.isEmpty2());
  }

  @Override
  public void showActionsIfEnabled() {
    refreshValue();
    setOnClickListener(clickListener);
  }

  @Override
  public boolean isState(int state) {
    // Without a presenter no state is ever reported, so updateBackground falls through to the
    // enabled background.
    return presenter != null && presenter.hasFlag(state);
  }

  @Override
  public void onRefresh() {
     // Invokes the current click listener directly, so after onHide has cleared it this does
     // nothing.
     callOnClick();
  }
}
