/*
 * Walks a step tree and reports, through a ResetCallback, every input and step that comes after
 * the field currently being edited. Fields are visited in order, and the fieldEdited flag is set
 * once the edited field's client id has been passed and then stays set. From then on, later inputs
 * are reported, and resetChildren resets whole child steps instead of only scanning them. The flag
 * lives on the instance, so reusing one FieldResetter carries its state into the next walk.
 */
package conditional.undo;

import app.checklist.StepStateSource;
import app.step.BaseStep;
import app.step.Field2;
import app.util.JobUtils2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FieldResetter {
    // Set once the currently edited field has been reached; stays set afterwards.
    private boolean fieldEdited;

    /**
     * Reports the step's inputs first, only those after the edited field, and then the step itself
     * with its own startHidden.
     */
    private final void resetStep(BaseStep step, String currentlyEditedFieldClientId, ResetCallback resetCallback) {
        resetInputs(step, currentlyEditedFieldClientId, resetCallback);
        String stepId = step.id;
        Intrinsics.checkNotNullExpressionValue(stepId, "step.id");
        String jobBaseStepId = step.jobBaseStepId;
        Intrinsics.checkNotNullExpressionValue(jobBaseStepId, "step.jobBaseStepId");
        resetCallback.onStepReset(stepId, jobBaseStepId, step.startHidden);
    }

    private final void resetStepForUser(BaseStep step, String currentlyEditedFieldClientId, ResetCallback resetCallback, StepStateSource userInfoManager) {
        // Containers and steps without an impl are reset with no permission check; a regular step
        // is reset only if the StepStateSource says it can be viewed, and otherwise it is skipped
        // without notice.
        boolean isRegularStep = step.hasImpl() && step.getImpl().isStep();
        if (!isRegularStep) {
            resetStep(step, currentlyEditedFieldClientId, resetCallback);
            return;
        }

        if (userInfoManager.canViewStep(step.getImpl().getStep())) {
            resetStep(step, currentlyEditedFieldClientId, resetCallback);
        }
    }

    public final void markEditedField(String fieldClientId, String currentlyEditedFieldClientId) {
        Intrinsics.checkNotNullParameter(fieldClientId, "fieldClientId");
        Intrinsics.checkNotNullParameter(currentlyEditedFieldClientId, "currentlyEditedFieldClientId");
        // Once set, the flag is never cleared here, so a later client id that does not match
        // cannot unset it.
        if (this.fieldEdited) {
            return;
        }
        this.fieldEdited = Intrinsics.areEqual(fieldClientId, currentlyEditedFieldClientId);
    }

    public final void resetInputs(BaseStep step, String currentlyEditedFieldClientId, ResetCallback resetCallback) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(currentlyEditedFieldClientId, "currentlyEditedFieldClientId");
        Intrinsics.checkNotNullParameter(resetCallback, "resetCallback");
        // Each field is reported only if the flag was already set before it is reached, and it is
        // marked afterwards, so the edited field itself is never reported; for example, with
        // fields a, b and c and b being edited, only c is reported.
        for (Field2 it : JobUtils2.getJobSteps(step)) {
            if (this.fieldEdited) {
                String inputId = it.getId();
                Intrinsics.checkNotNullExpressionValue(inputId, "it.getId()");
                String fieldClientId = it.getClientId();
                Intrinsics.checkNotNullExpressionValue(fieldClientId, "it.getClientId()");
                boolean startHidden = it.startHidden;
                String jobBaseStepId = step.jobBaseStepId;
                Intrinsics.checkNotNullExpressionValue(jobBaseStepId, "step.jobBaseStepId");
                String stepId = step.id;
                Intrinsics.checkNotNullExpressionValue(stepId, "step.id");
                resetCallback.onInputReset(
                        inputId, fieldClientId, startHidden, jobBaseStepId, stepId
                );
            }
            String currentEditedClientId = it.getClientId();
            Intrinsics.checkNotNullExpressionValue(currentEditedClientId, "it.getClientId()");
            markEditedField(currentEditedClientId, currentlyEditedFieldClientId);
        }
    }

    public final void resetChildren(BaseStep step, String currentFieldClientId, ResetCallback resetCallback, StepStateSource userInfoManager) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(currentFieldClientId, "currentFieldClientId");
        Intrinsics.checkNotNullParameter(resetCallback, "resetCallback");
        Intrinsics.checkNotNullParameter(userInfoManager, "userInfoManager");
        List<BaseStep> childItems = step.children;
        // A null or empty child list ends the recursion.
        if (childItems == null || childItems.isEmpty()) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(childItems, "children");
        for (BaseStep it : childItems) {
            // Until the edited field is found, children are only scanned for it; after that, each
            // child is reset as a whole.
            if (this.fieldEdited) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                resetStepForUser(it, currentFieldClientId, resetCallback, userInfoManager);
            } else {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                resetInputs(it, currentFieldClientId, resetCallback);
            }

            // Children are visited depth first in list order, including those under a step the
            // user could not view.
            resetChildren(it, currentFieldClientId, resetCallback, userInfoManager);
        }
    }
}
