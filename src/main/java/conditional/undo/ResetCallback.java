/*
 * Receives the step and input resets that FieldResetter reports while it walks a step tree.
 */
package conditional.undo;

public interface ResetCallback {
    void onStepReset(String stepClientId, String jobBaseStepId, boolean startHidden);

    void onInputReset(String inputId, String inputClientId, boolean startHidden, String templateId, String parentStepId);
}
