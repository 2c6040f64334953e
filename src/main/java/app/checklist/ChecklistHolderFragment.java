/*
 * Dialog fragment that hosts one CheckListFragment at a time in its child fragment manager and
 * forwards list commands, selection results and back presses to it. The arguments written by
 * newInstance are read in onActivityCreated, which then calls showChecklist to place the content
 * fragment in R.id.fl_container. showChecklist reuses the current content fragment when
 * isSameRequest matches the request, and otherwise creates a new one. A new fragment is pushed on
 * the back stack with the step id as both tag and entry name, which lets handleBackPress find the
 * fragment on top again after a pop. The forwarding methods use contentFragment directly, so they
 * expect showChecklist to have run first.
 */
package app.checklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import checklist.CheckListFragment;
import checklist.CheckListPresenter;

import mvp.PresenterFragment;

import app.documents.SelectionResultListener;

import app.util.Refreshable;

import app.util2.StringUtils;

import app.step.Field2;

import logger.SdkLogger;

import com.wi.director.R;
import com.wi.director.ui.job.BaseExecutionActivity;

import java.util.Set;

import callbacks.HostCallbacks;

public class ChecklistHolderFragment extends DialogFragment implements FragmentHost, HostCallbacks, SelectionResultListener, Refreshable {
    /**
     * The checklist now on screen; showChecklist replaces it and handleBackPress re-points it
     * after a pop, and every forwarding method acts on it.
     */
    private CheckListFragment contentFragment;
    /**
     * Read from the arguments in onActivityCreated, together with teamId, and passed into each new
     * CheckListFragment by createContentFragment.
     */
    protected String jobId;
    protected String teamId;
    private SdkLogger log = new SdkLogger("ChecklistHolderFragment");

    @Override
    public void onSelectionResult(Set selection, Object item) {
        // The item is cast to Field2, so any other type raises ClassCastException here.
        this.dispatchItemAction(selection, (Field2) item);
    }

    @Override
    public void refresh() {
        // This is the one forwarding method that checks for null, so it does nothing before the
        // first checklist is shown.
        if (this.contentFragment != null) {
            this.contentFragment.ensureJobId();
        }
    }

    /**
     * The target step and field keys are stored as null, so the first showing opens the parent
     * step with no target; these keys must match the ones read in onActivityCreated.
     */
    public static ChecklistHolderFragment newInstance(String parentStepId, String jobId, String teamId) {
        ChecklistHolderFragment checklist = new ChecklistHolderFragment();
        Bundle arguments = new Bundle();
        arguments.putString("extra_parent_job_base_step_id", parentStepId);
        arguments.putString("extra_job_id", jobId);
        arguments.putString("extra_target_job_base_step_id", null);
        arguments.putString("extra_target_field_id", null);
        arguments.putString("extra_team_id", teamId);
        checklist.setArguments(arguments);
        return checklist;
    }

    @Override  // app.checklist.FragmentHost
    public void showFragment(Fragment fragment, boolean setTarget) {
        try {
            if (setTarget) {
                // Only when setTarget is true is this holder registered as the shown fragment's
                // target, with 1334 as its request code.
                fragment.setTargetFragment(this, 1334);
            }
            FragmentActivity activity = this.getActivity();
            // With no activity, or an activity of another type, the fragment is silently not
            // shown.
            if (activity == null || !(activity instanceof BaseExecutionActivity)) {
                return;
            }
            ((BaseExecutionActivity) activity).showFragment(fragment);
        }
        catch (Throwable error) {
            // Any failure, including one from the activity's showFragment, is logged and not
            // rethrown.
            this.log.errorWithCauseMessage("ShowFragment", error);
        }
    }

    @Override  // app.checklist.FragmentHost
    public boolean handleBackPress() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        int entryCount = fragmentManager.getBackStackEntryCount();
        // Only deeper levels are popped; the first entry stays. Example: with 3 entries, one pop
        // leaves 2, and the entry now on top gives the tag to look up.
        if (entryCount > 1) {
            fragmentManager.popBackStackImmediate();
            entryCount = fragmentManager.getBackStackEntryCount();
            if (entryCount > 0) {
                // This lookup works because showChecklist uses the same step id as the transaction
                // tag and the back stack name.
                Fragment top = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(entryCount - 1).getName());
                if (top instanceof CheckListFragment) {
                    this.contentFragment = (CheckListFragment) top;
                }
            }
            ((BaseExecutionActivity) this.getActivity()).setShowingChild(false);
            return true;
        }
        // At the root level, back first leaves add-step mode; returning false lets the caller
        // handle back itself.
        boolean addStepMode = this.contentFragment.isAddStepMode();
        if (addStepMode) {
            this.contentFragment.cancelAddStep();
            return true;
        }
        return false;
    }

    public CheckListFragment getContentFragment() {
        return this.contentFragment;
    }

    /**
     * Subclasses can override this factory; it reads jobId and teamId, so those must already be
     * set from the arguments.
     */
    protected CheckListFragment createContentFragment(String parentStepId, String targetStepId, String targetFieldId, CheckListPresenter.SavedState savedState) {
        return CheckListFragment.newInstance(parentStepId, this.jobId, targetStepId, targetFieldId, this.teamId, savedState);
    }

    public void showChecklistWithDefaults(String parentStepId, String targetStepId, String targetFieldId, boolean addToBackStack) {
        this.showChecklist(parentStepId, targetStepId, targetFieldId, addToBackStack, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        String parentStepId = this.getArguments().getString("extra_parent_job_base_step_id");
        this.jobId = this.getArguments().getString("extra_job_id");
        String targetStepId = this.getArguments().getString("extra_target_job_base_step_id");
        String targetFieldId = this.getArguments().getString("extra_target_field_id");
        this.teamId = this.getArguments().getString("extra_team_id");
        // addToBackStack is true here, so the root checklist becomes the first back stack entry
        // that handleBackPress counts.
        this.showChecklistWithDefaults(parentStepId, targetStepId, targetFieldId, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checklist_holder, container, false);
    }

    public void submitChecklist() {
        this.contentFragment.reloadSteps();
    }

    public void dispatchItemAction(Set selection, Field2 field) {
        this.contentFragment.onValueChanged(selection, field);
    }

    public void reloadChecklist() {
        this.contentFragment.onRefreshSteps();
    }

    public void resetChecklist() {
        this.contentFragment.refreshIfResumed();
    }

    public void selectStep(String query) {
        this.contentFragment.setSearchQuery(query);
    }

    public void setSearchText(String name) {
        this.contentFragment.setNameFilter(name);
    }

    public void filterSteps(String filter) {
        this.contentFragment.applyFilter(filter);
    }

    /**
     * The presenter is asked before handleBackPress can drop a level; handleBackPress runs only
     * when the presenter does not consume the back press.
     */
    public boolean tryClose() {
        PresenterFragment fragment = this.contentFragment;
        CheckListPresenter presenter;
        if (fragment != null) {
            presenter = (CheckListPresenter) fragment.getPresenter();
        } else {
            presenter = null;
        }
        // The presenter gets the current back stack depth; if it returns true, the || skips
        // handleBackPress.
        boolean consumed = presenter != null ? presenter.consumeScrollToTop(this.getChildFragmentManager().getBackStackEntryCount()) : false;
        return consumed || this.handleBackPress();
    }

    @Override  // app.checklist.FragmentHost
    public void showChecklist(String parentStepId, String targetStepId, String targetFieldId, boolean addToBackStack, CheckListPresenter.SavedState savedState) {
        // The request matches only if every value matches, saved state included; otherwise a new
        // content fragment is built.
        boolean reused = this.contentFragment != null && this.contentFragment.isSameRequest(parentStepId, this.jobId, targetStepId, targetFieldId, this.teamId, savedState) ? true : false;
        if (!reused) {
            this.contentFragment = this.createContentFragment(parentStepId, targetStepId, targetFieldId, savedState);
        }
        // The task source is set on every call, so a reused fragment also points back at this
        // holder.
        this.contentFragment.setTaskSource(this);
        if (StringUtils.isNotEmpty(targetStepId)) {
            // When a target step is given, its id replaces the parent id as the tag and back stack
            // name.
            parentStepId = targetStepId;
        }
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction().replace(R.id.fl_container, this.contentFragment, parentStepId);
        // A reused fragment gets no new entry. Example: calling twice with the same arguments
        // leaves the back stack count unchanged.
        if (addToBackStack && !reused) {
            transaction.addToBackStack(parentStepId);
        }
        transaction.commit();
    }

}
