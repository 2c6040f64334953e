package callbacks;

/**
 * What a checklist level asks of the screen holding it: to open another level.
 */
public interface HostCallbacks {

    /**
     * Shows the steps under parentStepId, scrolled to targetStepId and its targetFieldId when
     * given.
     */
    void showChecklistWithDefaults(String parentStepId, String targetStepId, String targetFieldId, boolean addToBackStack);
}
