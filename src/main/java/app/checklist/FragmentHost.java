/*
 * Contract through which checklist screens ask a host to handle back, show a checklist level, or
 * show another fragment.
 */
package app.checklist;

import androidx.fragment.app.Fragment;

import checklist.CheckListPresenter;

public interface FragmentHost {
    boolean handleBackPress();
    void showChecklist(String filter, String jobId, String groupId, boolean showProgress, CheckListPresenter.SavedState filterState);
    void showFragment(Fragment fragment, boolean isChild);
}
