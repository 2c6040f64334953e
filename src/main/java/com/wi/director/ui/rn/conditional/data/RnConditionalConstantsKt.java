/*
 * Names shared with the conditional-logic React Native code: one native module name, two sets of
 * event names, and keys for values inside event and request maps.
 */
package com.wi.director.ui.rn.conditional.data;

public final class RnConditionalConstantsKt {

    public static final String CONDITIONALS_SYNC_MODULE = "ConditionalsSyncModule";

    /**
     * Each RN_EVENT_ name pairs with the EVENT_ name below that has the same suffix; the two sets
     * differ only by the RN_ part, so add or rename them in pairs.
     */
    public static final String RN_EVENT_FIELD_MARKED_NA = "CONDITIONAL_RN_EVENT_FIELD_MARKED_NA";
    public static final String RN_EVENT_FETCH_DATA = "CONDITIONAL_RN_EVENT_FETCH_DATA";
    public static final String RN_EVENT_FETCH_TEMPLATE_DATA = "CONDITIONAL_RN_EVENT_FETCH_TEMPLATE_DATA";
    public static final String RN_EVENT_DELETE_TEMPLATE_DATA = "CONDITIONAL_RN_EVENT_DELETE_TEMPLATE_DATA";
    public static final String RN_EVENT_DELETE_CONDITIONAL_BLOCKS = "CONDITIONAL_RN_EVENT_DELETE_CONDITIONAL_BLOCKS";
    public static final String RN_EVENT_INPUT_CHANGE = "CONDITIONAL_RN_EVENT_INPUT_CHANGE";

    public static final String EVENT_FIELD_MARKED_NA = "CONDITIONAL_EVENT_FIELD_MARKED_NA";
    public static final String EVENT_FETCH_DATA = "CONDITIONAL_EVENT_FETCH_DATA";
    public static final String EVENT_FETCH_TEMPLATE_DATA = "CONDITIONAL_EVENT_FETCH_TEMPLATE_DATA";
    public static final String EVENT_DELETE_TEMPLATE_DATA = "CONDITIONAL_EVENT_DELETE_TEMPLATE_DATA";
    public static final String EVENT_DELETE_CONDITIONAL_BLOCKS = "CONDITIONAL_EVENT_DELETE_CONDITIONAL_BLOCKS";
    public static final String EVENT_INPUT_CHANGE = "CONDITIONAL_EVENT_INPUT_CHANGE";

    /**
     * Keys for values inside conditional payloads, such as the value before and after an input
     * change.
     */
    public static final String CURRENT_VALUE = "currentValue";
    public static final String PREVIOUS_VALUE = "previousValue";
    public static final String INPUT_DATA = "inputData";
    public static final String JOB_HIERARCHY = "jobHierarchy";
    /**
     * UndoRequestKt reads an undo request's inputs and steps sub-maps under these two keys, taking
     * a hidden flag from each entry.
     */
    public static final String INPUTS = "inputs";
    public static final String STEPS = "steps";
}
