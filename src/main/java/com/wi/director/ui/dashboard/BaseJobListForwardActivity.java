/*
 * Forwards the incoming launch to another screen without showing any UI of its own. On create it
 * picks a destination from the presenter's direct-launch check and the account state. It copies
 * the incoming intent's extras, action and type or data onto a new intent and sends it through an
 * immutable PendingIntent, then finishes in every case. Subclasses supply the presenter and the
 * target class.
 */
package com.wi.director.ui.dashboard;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import flavor.BuildFlavor;

import presentation.ForwardPresenter;
import presentation.ForwardView;

public abstract class BaseJobListForwardActivity<P extends ForwardPresenter,V extends ForwardView>
    extends DirectorBaseFragmentActivity<P> implements ForwardView {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (resolveTargetActivity() != null) {
      startTargetActivity(resolveTargetActivity());
    }
    // Runs whether or not a destination was found, so this activity never stays on the back stack;
    // a blocked account therefore ends with nothing started.
    finish();
  }

  @Override
  protected boolean requireLogin() {
    return false;
  }

  @Override
  protected boolean shouldTrackUserInteraction() {
    return false;
  }

  @Override
  public String getTrackScreenName() {
    return "";
  }

  /**
   * Checks are ordered: a direct launch or a logged-out account goes to the target class;
   * otherwise a locked non-wearable device that is not blocked goes to the lock screen; a blocked
   * account returns null; anything else goes to the landing screen. Because && binds tighter than
   * ||, a logged-out account reaches the target even when presenter is null.
   */
  protected Class resolveTargetActivity() {
    AccountManager accountManager = AccountManager.getInstance();
    if(presenter != null && ((ForwardPresenter)presenter).isDirectLaunch(getIntent()) || !accountManager.isLoggedIn()){
      return getTargetActivityClass();
    }else if(!BuildFlavor.isWearable() && accountManager.isDeviceLocked() && !accountManager.isBlocked()) {
      return getLockScreenActivity();
    }else if (accountManager.isBlocked()) {
      logger.logInfo("User is switching, returning");
      return null;
    }else{
      return getLandingActivity();
    }
  }

  protected abstract Class getTargetActivityClass();

  protected Intent buildForwardIntent(Class targetActivity) {
    Intent intent = new Intent(this, targetActivity);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    if (getIntent().getExtras() != null) {
      intent.putExtras(getIntent().getExtras());
    }
    if (getIntent().getAction() != null) {
      intent.setAction(getIntent().getAction());
    }
    // Intent.setType clears any data URI, so when the source has both, only the type is carried
    // over.
    if (getIntent().getType() != null) {
      intent.setType(getIntent().getType());
    } else if (getIntent().getData() != null) {
      intent.setData(getIntent().getData());
    }

    // A VIEW intent that has data is also stored as the login intent on AccountManager.
    if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
      AccountManager.getInstance().setLoginIntent(intent);
    }

    return intent;
  }

  protected void startTargetActivity(Class targetActivity) {
    // FLAG_CANCEL_CURRENT cancels any existing PendingIntent matching this one (request code 0)
    // before a fresh one is made; a cancelled send is only logged.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, buildForwardIntent(targetActivity),
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE );
    try {
      pendingIntent.send();
    } catch (PendingIntent.CanceledException e) {
      logger.logError(e);
    }
  }
}
