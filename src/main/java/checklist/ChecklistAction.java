/*
 * Named actions on checklist fields, steps, step groups and templates, including marking and
 * unmarking each as not applicable.
 */
package checklist;

public enum ChecklistAction {
    MARK_FIELD_NA,
    UNMARK_FIELD_NA,
    DELETE_FIELD,
    MARK_STEP_NA,
    UNMARK_STEP_NA,
    CREATE_ISSUE,
    COPY_TEMPLATE,
    COPY_STEP_OR_STEP_GROUP,
    QUICK_COPY_STEP,
    MARK_TEMPLATE_NA,
    UNMARK_TEMPLATE_NA,
    MARK_STEP_GROUP_NA,
    UNMARK_STEP_GROUP_NA,
}
