/*
 * Interface for checklist state queries: per-step sign, edit and view checks, many boolean state
 * flags, findJob returning a SyncErrorGroup for a job id, updateSettings taking a raw Map, and
 * localize for string keys.
 */
package app.checklist;

import com.wi.director.ui.job.SyncErrorGroup;

import java.util.Map;

import app.step.Step;

public interface StepStateSource {
    boolean canSignStep(Step step);
    boolean canEditStep(Step step);
    boolean canViewStep(Step step);
    boolean isEnabled();
    boolean isLoading();
    boolean isExpanded();
    boolean isEditable();
    boolean isVisible();
    boolean isBusy();
    boolean isOffline();
    boolean isLocked();
    boolean isSubmitted();
    boolean isPending();
    boolean isFinished();
    boolean isPaused();
    boolean isSyncing();
    boolean isAvailable();
    boolean isCompleted();
    SyncErrorGroup findJob(String jobId);
    void updateSettings(Map map);
    boolean isSelected();
    String localize(String key);
}
