/*
 * Shows a tappable integration title with loading, error and complete indicators, and hands its
 * value, flag bits and status checks to an IntegrationPresenter created during construction. A tap
 * on the title clears any error text and asks the presenter to schedule a status check.
 * showComplete and showError flash a result icon and hide the title, then restore it one second
 * later, with delayCount keeping at most one restore pending. Flag bits read through isState
 * decide whether the title is clickable and blue or grey, and onCountChanged swaps the title for a
 * loading indicator when flag 8 is involved.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.director.database.DaoSession;
import app.dialog.MessageDialog;
import app.integration.IntegrationManager;
import app.jobs2.StepStateManager;
import app.net.NetworkManager;
import app.notification2.Source;
import app.task.TaskExecutor;
import app.util.FlagUtils;
import sync.JobSyncEvent;
import sync.SyncItem;

import com.wi.common.BaseApplication;
import com.wi.director.R;

import java.util.List;

public class IntegrationButton extends RelativeLayout implements InputView, InputStateView {

    /**
     * Created in initViews from the constructor, so it is set for any call made after
     * construction; several methods still null-check it.
     */
    private IntegrationPresenter presenter;
    private TextView titleView;
    private ImageButton errorIcon;
    private ImageButton completeIcon;
    private View.OnClickListener clickListener;
    /**
     * Number of pending delayed restores; showResultThenReset returns early while it is above
     * zero, and onCountChanged leaves the title hidden until it drops back to zero.
     */
    private int delayCount = 0;
    private boolean twoIntegration;
    private CharSequence title;
    private View loadingView;
    private TextView errorView;
    /**
     * Receives each new flag value from onCountChanged before the view updates its own children.
     */
    private DefaultInputStateHelper stateTracker = new DefaultInputStateHelper(this);

    @Override
    public void setValue(Object value) {
        // Casts without checking, so a value that is not a Source throws ClassCastException.
        setValue((Source) value);
    }

    @Override
    public Source getValue() {
        // Returns null rather than failing when no presenter exists.
        return presenter == null ? null : (Source) presenter.getValue2();
    }

    public void setValue(Source value) {
        presenter.bindValue(value);
    }


    public IntegrationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflation must come first because every findViewById below reads the inflated children.
        inflate(getContext(), R.layout.integration_button, this);
        setFocusable(true);
        // Focusable in touch mode so that onRetryClick's requestFocus can take focus on a tap.
        setFocusableInTouchMode(true);
        titleView = (TextView) findViewById(R.id.tv_text);
        errorIcon = (ImageButton) findViewById(R.id.ib_error);
        completeIcon = (ImageButton) findViewById(R.id.ib_complete);


        presenter = new IntegrationPresenter(IntegrationButton.this);

        // Kept in a field so showActions and the delayed restore can reattach the same listener
        // after hideActions or showResultThenReset removed it.
        clickListener = (View view1) -> onRetryClick(view1);
        titleView.setOnClickListener(clickListener);
        loadingView = findViewById(R.id.pb_loading);
        errorView = (TextView) findViewById(R.id.tv_error);
    }

    private void onRetryClick(View this_v) {
        // The old error text is cleared before the new check so a stale message does not stay
        // beside a fresh request.
        errorView.setVisibility(GONE);
        errorView.setText(null);
        requestFocus();
        presenter.scheduleStatusCheck();
    }


    private int getBackgroundFromState() {
        // Picks the disabled background when flag 1 is set, otherwise the enabled one.
        return isState(1) ?
                R.drawable.bg_button_secondary_action_disabled : R.drawable.bg_button_secondary_action_enabled;
    }

    public Context getApplicationContext() {
        return BaseApplication.getAppContext();
    }

    private int resolveColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    public CharSequence getDisplayText() {
        // A null or empty title falls back to the send_information string, so setTitle(null) shows
        // that default.
        return TextUtils.isEmpty(title) ?
                getStringFromRes(R.string.send_information) : title;
    }

    public String getStringFromRes(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public void hideActions() {
        // Disables the title, detaches its listener and greys it, so taps do nothing until
        // showActions reattaches them.
        titleView.setEnabled(false);
        titleView.setOnClickListener(null);
        titleView.setTextColor(resolveColor(R.color.pa_grey_300));
    }

    @Override
    public void onHide() {
        hideActions();
    }

    @Override
    public void onReset() {

    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
    }

    public void showOfflineDialog() {
        // The dialog needs a FragmentManager, so it is shown only when the context is an
        // AppCompatActivity; with any other context nothing happens.
        if (getContext() instanceof AppCompatActivity) {
            FragmentActivity context = (AppCompatActivity) getContext();

            MessageDialog.newInstance(getStringFromRes(R.string.network_unavailable),
                    getStringFromRes(R.string.offline_internet_connection_error_message),
                    null, false).show(context.getSupportFragmentManager(), null);
        }
    }

    public void markComplete() {
        presenter.stopRefresh();
    }

    public void bindData(IntegrationManager integrationManager,
                         String formStepId, TaskExecutor taskExecutor,
                         NetworkManager networkManager,
                         JobSyncEvent teamInfoManager,
                         StepStateManager stepStateManager,
                         DaoSession daoSession) {
        presenter.init(integrationManager, formStepId, taskExecutor, networkManager, teamInfoManager, stepStateManager);
    }

    @Override
    public void setNotices(List noticeModels) {
    }

    @Override
    public void setItemChecked(int pos, boolean checked) {
        // Local copy so the null check and the call read the same reference.
        final BaseInputPresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.setFlags(pos, checked);
        }
    }

    @Override
    public boolean isState(int switches) {
        return presenter.hasFlag(switches);
    }

    public void applyState(int flags) {
        presenter.removeFlags(flags);
    }

    public void setActionButtonColor(int size) {
    }


    void showResultThenReset(int colorRes, int imageRes) {
        // Returns while a restore is pending, so a second result within the one-second window
        // neither hides the title again nor queues another restore.
        if(delayCount > 0){
            return;
        }
        // The title stays hidden and unclickable while the result icon shows, so a tap cannot
        // start another check during the window.
        titleView.setOnClickListener(null);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        titleView.setVisibility(GONE);
        delayCount++;
        final Runnable perform = new Runnable() {
            @Override public void run() {
                // Runs 1000 ms later on the view's queue; decrementing first lets the next result
                // schedule a new restore.
                delayCount--;
                // The listener comes back and the text turns blue only when flag 1 is clear;
                // otherwise the title reappears grey and unclickable.
                boolean disabled = isState(1);
                if (!disabled) {
                    titleView.setOnClickListener(clickListener);
                }
                titleView.setVisibility(VISIBLE);
                titleView.setTextColor(resolveColor(disabled ?
                        R.color.pa_grey_300 : R.color.pa_blue_600));
                updateDisplayText();
                updateFlashIcon();
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.pa_sub_header_text));
                errorIcon.setVisibility(GONE);
                completeIcon.setVisibility(GONE);
            }
        };
        postDelayed(perform, 1000);
    }

    @Override public void setError(String msg) {
        // Null and empty messages both hide the error line, which is how hidePendingNotice clears
        // it.
        if (TextUtils.isEmpty(msg)) {
            errorView.setVisibility(GONE);
        } else {
            errorView.setText(msg);
            errorView.setVisibility(VISIBLE);
        }
    }

    public void showComplete() {
        errorIcon.setVisibility(GONE);
        completeIcon.setVisibility(VISIBLE);
        showResultThenReset(R.drawable.bg_button_secondary_action_complete, R.drawable.ic_success);
    }

    public void showError(String message, boolean showIcon) {
        // The message is always applied; the icon and the timed reset follow only when it is
        // non-empty and showIcon is true, so showError("", true) just hides the error line.
        setError(message);
        if (!TextUtils.isEmpty(message) && showIcon) {
            errorIcon.setVisibility(VISIBLE);
            completeIcon.setVisibility(GONE);
            showResultThenReset(R.drawable.bg_button_secondary_action_error, R.drawable.ic_delete_integration);
        }
    }

    @Override public void setSyncEvent(SyncItem event) {
        // Null events and events whose state is anything but 3 are ignored.
        if ( event == null || event.getState() != 3 ) return;
        presenter.retryIfPending();
    }

    @Override public void setInputDelegate(InputDelegate delegate) {
        final BaseInputPresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.setDelegate(delegate);
        }
    }

    @Override public void setProblems(List<InputProblem> problems) {
        final BaseInputPresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.setProblems2(problems);
        }
    }

    /**
     * Tells the user that the integration runs once the job has reached the server.
     */
    public void showPendingNotice() {
        setError(getStringFromRes(R.string.integration_pending_sync));
    }

    public void hidePendingNotice() {
        setError(null);
    }

    public void setStepId(String stepId) {
        presenter.setFormStepId(stepId);
    }

    @Override public void showProgress() {

    }

    @Override public void hideProgress() {

    }

    @Override public void onLoaded() {

    }

    @Override public void setTitle(CharSequence title) {
        this.title = title;
        updateDisplayText();
    }

    @Override public void setTitleIcon(Drawable iconDrawable) {
    }

    @Override public void showActionsIfEnabled() {
        // Shows actions only when flag 1 is clear.
        if(!isState(1)){
            showActions();
        }
    }

    @Override public void showActions() {
        // Flag 2 blocks enabling even on a direct call, so showActionsIfEnabled needs both flags 1
        // and 2 clear before it reattaches the listener.
        if(!isState(2)) {
            titleView.setEnabled(true);
            titleView.setOnClickListener(clickListener);
            titleView.setTextColor(resolveColor(R.color.pa_blue_600));
        }
    }

    void updateFlashIcon() {
        // A left drawable of 0 clears the icon, so the flash icon appears only while
        // twoIntegration is true.
        titleView.setCompoundDrawablesWithIntrinsicBounds(twoIntegration ? R.drawable.ic_flash_blue : 0, 0, 0, 0);
    }

    void updateDisplayText() {
        titleView.setText(getDisplayText());
    }

    public void setTwoIntegration(boolean twoIntegration) {
        this.twoIntegration = twoIntegration;
        updateFlashIcon();
    }

    @Override public void refresh2() {
        updateDisplayText();
    }

    @Override public void onCountChanged(int oldValue, int newValue) {
        stateTracker.onStateChanged(newValue);
        // state 8 swaps the title for the loading indicator
        if(FlagUtils.hasFlag(newValue, 8)) {
            // Reached only when newValue includes flag 8; the presenter's current flags then
            // decide whether loading or the title is shown.
            if(isState(8)) {
                loadingView.setVisibility(VISIBLE);
                titleView.setVisibility(GONE);
            } else {
                loadingView.setVisibility(GONE);
                // While a result restore is pending the title stays hidden, and the delayed
                // runnable makes it visible instead.
                if(delayCount == 0) {
                    titleView.setVisibility(VISIBLE);
                }
            }
        }
    }


    @Override public void setState(int newValue) {
        // The value returned by applyFlags is passed straight to setFlagsValue, so the two
        // presenter calls must stay in this order.
        int oldValue = presenter.applyFlags(newValue);
        presenter.setFlagsValue(oldValue);
    }

}
