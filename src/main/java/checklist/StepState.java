/*
 * Display states for steps and step groups, including not-applicable and challenge-response.
 */
package checklist;

public enum StepState {
    STEP_NORMAL, STEP_RUNNING, STEP_PAUSED, STEP_COMPLETED, STEP_NA, STEP_GROUP_NORMAL, STEP_GROUP_X,
    STEP_GROUP_COMPLETED, STEP_GROUP_UNCOMPLETED, STEP_GROUP_NA, STEP_CHALLENGE_RESPONSE
}
