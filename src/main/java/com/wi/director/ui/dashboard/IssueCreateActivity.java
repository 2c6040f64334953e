/*
 * Sets up the shared create screen for issues: the Issue template kind, the issue title hint, the
 * tracking names and IssueTemplateListActivity as the template picker. Its presenter is an
 * IssueCreationPresenter built from the app-wide singletons.
 */
package com.wi.director.ui.dashboard;

import android.content.Intent;

import com.wi.director.R;
import com.wi.director.account.AccountManager;

import app.jobs2.JobManager;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.UserManager;

import app.task.ThreadPoolTaskExecutor;

import app.template.WorkItemKind;

import ui.AbacManager;
import ui.ModularContext;

import views.IssueCreationView;

public class IssueCreateActivity extends BaseCreateActivity<IssueCreationPresenter>
    implements IssueCreationView {

  @Override
  protected Class getListActivityClass() {
    return IssueTemplateListActivity.class;
  }

  @Override
  protected WorkItemKind[] getTemplateTypes() {
    return new WorkItemKind[] {WorkItemKind.Issue};
  }

  @Override
  protected int getTitleHintRes() {
    return R.string.issue_title;
  }

  @Override
  public String getClassName() {
    return "IssueCreateActivity";
  }

  @Override
  public String getTrackScreenName() {
    return "Issues_create";
  }

  @Override
  protected IssueCreationPresenter buildPresenter(String teamId, String preselectedJobId) {
    return new IssueCreationPresenter(
        this, getHandler(), teamId,
        JobManager.getInstance(), JobReferenceCache.getInstance(),
        AbacManager.getInstance(),
        preselectedJobId,
        ThreadPoolTaskExecutor.getInstance(),
        AccountManager.getInstance(),
        UserManager.getInstance(),
        MetadataEntryManager.getInstance(),
        ModularContext.getInstance());

  }

  @Override
  public Intent getLaunchIntent() {
    return getIntent();
  }
}
