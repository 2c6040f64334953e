/*
 * Template list that reports true from isIssue, otherwise behaving like its parent.
 */
package com.wi.director.ui.dashboard;

public class IssueTemplateListActivity extends JobTemplateListActivity {

  @Override
  public String getClassName() {
    return "IssueTemplateListActivity";
  }

  @Override
  public boolean isIssue() {
    return true;
  }
}
