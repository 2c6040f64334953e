/*
 * Forwarding activity that sends the incoming launch to DirectorApp's launch activity, using
 * JobListForwardPresenter for the direct-launch check.
 */
package com.wi.director.ui.dashboard;

import android.os.Bundle;

import com.wi.director.DirectorApp;

import presentation.ForwardView;
import presentation.JobListForwardPresenter;

public final class JobListForwardActivity extends BaseJobListForwardActivity<JobListForwardPresenter, ForwardView> {


  @Override
  public String getClassName() {
    return "JobListForwardActivity";
  }

  @Override
  protected Class getTargetActivityClass() {
    // Read from DirectorApp on each call rather than cached.
    Class launchActivity = DirectorApp.getInstance().getLaunchActivityClass();
    return launchActivity;
  }

  @Override
  protected JobListForwardPresenter createPresenter(Bundle savedInstanceState) {
    return new JobListForwardPresenter(this);
  }
}
