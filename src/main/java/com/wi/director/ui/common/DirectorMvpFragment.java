/*
 * Abstract MVP fragment base that logs its lifecycle callbacks to the application session under
 * the subclass's screen name. It sends progress, error, confirmation and bottom-sheet UI through
 * the host activity when that host is a DirectorBaseFragmentActivity. Subclasses supply
 * getScreenName and requiresPresenter, and requiresPresenter feeds isAlive, which gates error
 * dialogs and the host's additions to tracking properties. addTrackProperties fills analytics maps
 * with user and screen keys before passing them to the host. Calls that depend on the host do
 * nothing when the fragment has no host or its host is another activity type.
 */
package com.wi.director.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wi.common.BaseApplication;
import com.wi.common.ui.BaseFragmentActivity;
import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

import app.dialog.ChoiceListDialog;
import app.dialog.ConfirmationCallback;
import app.dialog.ParsableListAdapter;
import app.util2.StringUtils;
import logger.LifecycleTracker;
import logger.SdkLogger;
import mvp.BaseView;
import mvp.Presenter;
import mvp.PresenterFragment;
import tracking.EventTracker;

public abstract class DirectorMvpFragment<V extends BaseView, P extends Presenter> extends PresenterFragment<V,P> {

    protected EventTracker trackingManager;
    protected SdkLogger screenTracker;

    /**
     * getScreenName runs here, during base construction, so a subclass's implementation must not
     * rely on fields that its own constructor sets.
     */
    public DirectorMvpFragment() {
        screenTracker = new SdkLogger(getScreenName());
        trackingManager = DirectorApp.getInstance2().getAnalyticsTracker();
    }

    public abstract String getScreenName();
    protected abstract boolean requiresPresenter();

    /**
     * Does nothing when the fragment is detached, because getActivity then returns null, or when
     * another activity type hosts it; hideProgress2 follows the same rule.
     */
    public void showLoading2() {
        final FragmentActivity activity = getActivity();
        if ((activity instanceof DirectorBaseFragmentActivity)) {
            ((DirectorBaseFragmentActivity)activity).startProgress();
        }
    }

    public void hideProgress2() {
        final FragmentActivity activity = getActivity();
        if ((activity instanceof DirectorBaseFragmentActivity)) {
            ((DirectorBaseFragmentActivity)activity).stopProgress();
        }
    }

    /**
     * Detach and remove a dialog that is displayed.
     *
     * @param tag the tag of the dialog fragment.
     */
    public void dismissFragmentByTag(final String tag) {
        // The fragment found is cast to DialogFragment, so the tag must name a dialog. Dismissing
        // with state loss allowed lets this also work after the host has saved its state.
        final Fragment prev = getFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ((androidx.fragment.app.DialogFragment)prev).dismissAllowingStateLoss();
        }
    }

    @Override
    protected P createPresenter2() {
        // The default creates no presenter. A subclass whose requiresPresenter returns true needs
        // a non-null presenter, otherwise isAlive always reports false.
        return null;
    }

    @Override
    public String getTrackScreenName() {
        // Empty default name, which addTrackProperties writes into parsableScreen unless the
        // caller has already supplied one.
        return "";
    }

    /**
     * Changes the caller's map in place. userId is added only when an account is active, and
     * parsableScreen only when it is missing or empty. The existing parsableScreen value is cast
     * to CharSequence, so a non-text value there throws. When the fragment is alive inside a
     * DirectorBaseFragmentActivity, the activity's result is returned; otherwise the same map
     * comes back.
     */
    public Map addTrackProperties(Map userProperties) {
        String activeId = AccountManager.getInstance().getActiveUserId();
        if(activeId != null) {
            userProperties.put("userId", activeId);
        }

        if(TextUtils.isEmpty((CharSequence)userProperties.get("parsableScreen"))) {
            userProperties.put("parsableScreen", getTrackScreenName());
        }

        FragmentActivity activity = getActivity();

        if(isAlive()) {
            if(activity instanceof DirectorBaseFragmentActivity) {
                return ((DirectorBaseFragmentActivity)activity).addTrackPropertiesForFragments
                        (userProperties);
            }
        }
        return userProperties;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create, start, resume, pause, stop and save events are logged after the super call,
        // while destroy, destroy-view and detach events are logged before it.
        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_ACTIVITY_CREATED, getScreenName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_ATTACH, getScreenName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Logging goes through trackCreateView, which subclasses may override to change or drop
        // the create-view event.
        trackCreateView();

        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_CREATE, getScreenName());
    }

    @Override
    public void onDestroy() {
        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_DESTROY, getScreenName());

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_DESTROY_VIEW, getScreenName());

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_DETACH, getScreenName());

        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_PAUSE, getScreenName());
    }

    @Override
    public void onResume() {
        super.onResume();

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_RESUME, getScreenName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_SAVE_INSTANCE_STATE, getScreenName());
    }

    @Override
    public void onStart() {
        super.onStart();

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_START, getScreenName());
    }

    @Override
    public void onStop() {
        super.onStop();

        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_STOP, getScreenName());
    }

    protected void trackCreateView() {
        BaseApplication.getInstance().getSession().trackEvent(LifecycleTracker.Event.FRAGMENT_ON_CREATE_VIEW, getScreenName());
    }

    @Override
    public boolean isAlive() {
        // A host that is not a DirectorBaseFragmentActivity, or no host at all, makes the fragment
        // count as not alive.
        BaseFragmentActivity activity = getActivity() instanceof DirectorBaseFragmentActivity
                ? (DirectorBaseFragmentActivity)getActivity() : null;
        // Every condition must hold: added and not detached, not being removed, host not
        // destroyed, and a non-null presenter whenever requiresPresenter is true. For example, a
        // fragment being removed from a live host returns false.
        return activity != null &&
            !isDetached() &&
                !isRemoving() &&
            isAdded() &&
            !activity.isActivityDestroyed() &&
            (!requiresPresenter() || presenter != null);
    }

    protected void showConfirmationDialog(final DirectorBaseFragmentActivity parentActivity,
                                          final String title,
                                          final String message,
                                          final String positiveActionTitle,
                                          final String negativeActionTitle,
                                          final ConfirmationCallback callback) {
        // No liveness or null check happens here, so parentActivity must be non-null.
        parentActivity.displayConfirmationDialog(title, message, positiveActionTitle,
                negativeActionTitle, callback);
    }

    public void showErrorDialog(final String title, final String message,
                                ConfirmationCallback confirmationCallback,
                                boolean shouldEndActivity) {
        // The dialog is skipped without notice when the fragment is not alive, and its tracking
        // properties start from a fresh map.
        if(isAlive()) {
            FragmentActivity activity = getActivity();
            if(activity instanceof DirectorBaseFragmentActivity) {
                ((DirectorBaseFragmentActivity) activity).displayErrorDialog
                        (title, message, confirmationCallback, shouldEndActivity,
                                addTrackProperties(new HashMap<String, String>()));
            }
        }
    }

    public void showThrowableErrorDialog(Throwable throwable) {
        // Unlike showErrorDialog, this checks only the host type and not isAlive. The throwable's
        // error properties go into the map before the usual tracking keys are added.
        FragmentActivity activity = getActivity();
        if(activity instanceof DirectorBaseFragmentActivity) {
            ((DirectorBaseFragmentActivity) activity).displayErrorDialog(throwable,
                    addTrackProperties(StringUtils.addErrorProperties(new HashMap<String, String>(), throwable))
            );
        }
    }

    public void showBottomSheet(String title, ParsableListAdapter push) {
        // The sheet is shown under the fixed tag tag_bottom_sheet, so dismissFragmentByTag with
        // that tag can remove it.
        ChoiceListDialog.newInstance(title, push).show(getFragmentManager(), "tag_bottom_sheet");
    }
}
