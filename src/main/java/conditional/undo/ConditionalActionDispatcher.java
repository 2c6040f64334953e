/*
 * Turns each conditional-logic action request for a job step into an event sent through
 * ConditionalsSyncModule. sendActions walks the request list in order, maps each action name to a
 * numeric event id with toEventId, and wraps the action's arguments together with the job step id
 * in a ConditionalRequest.
 */
package conditional.undo;

import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import com.wi.director.ui.rn.conditional.domain.ActionsRequest;
import com.wi.director.ui.rn.conditional.domain.ConditionalLogicAction;
import com.wi.director.ui.rn.conditional.domain.ConditionalRequest;
import com.wi.director.ui.rn.conditional.domain.NameValue;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConditionalActionDispatcher {
    public static final void sendActions(String jobBaseStepId, List<ActionsRequest> actions) {
        Intrinsics.checkNotNullParameter(jobBaseStepId, "jobBaseStepId");

        // A null or empty list sends nothing, but the job step id is checked first, so a null id
        // throws even then.
        if (actions == null || actions.isEmpty()) return;

        for (ActionsRequest action : actions) {
            int eventId = toEventId(action.getName());
            List<NameValue> args = action.getArgs();
            // Only the arguments and jobBaseStepId are filled; the other three ConditionalRequest
            // slots are passed as null.
            ConditionalRequest request = new ConditionalRequest(null, null, args, null, jobBaseStepId);
            // One event is sent per action, in list order; an action toEventId cannot map throws
            // and stops the loop, and events already sent for earlier actions stay sent.
            ConditionalsSyncModule.Companion.sendEvent(eventId, request);
        }
    }

    // Maps an action to the event id sent through ConditionalsSyncModule.
    public static final int toEventId(ConditionalLogicAction conditionalLogicAction) {
        Intrinsics.checkNotNullParameter(conditionalLogicAction, "<this>");
        // Each candidate is compared by identity and set to null when it does not match, so only
        // the matching branch returns; for example HideInput fails the first three checks and
        // returns 1004.
        ConditionalLogicAction showStep = ConditionalLogicAction.ShowStep;
        if (conditionalLogicAction != showStep) {
            showStep = null;
        }
        if (showStep != null) {
            return 1001;
        }
        ConditionalLogicAction hideStep = ConditionalLogicAction.HideStep;
        if (conditionalLogicAction != hideStep) {
            hideStep = null;
        }
        if (hideStep != null) {
            return 1002;
        }
        ConditionalLogicAction showInput = ConditionalLogicAction.ShowInput;
        if (conditionalLogicAction != showInput) {
            showInput = null;
        }
        if (showInput != null) {
            return 1003;
        }
        ConditionalLogicAction hideInput = ConditionalLogicAction.HideInput;
        if (conditionalLogicAction != hideInput) {
            hideInput = null;
        }
        if (hideInput != null) {
            return 1004;
        }
        // Any value other than the four checked ends here with NoWhenBranchMatchedException rather
        // than a default id.
        throw new NoWhenBranchMatchedException();
    }

}
