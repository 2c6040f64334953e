/*
 * Holds one recorded event for a job step, step group or field: a StepState tag plus the few
 * fields that state uses. The constructor is private, so every record comes from a static factory.
 * Each factory fills the author, the time and one state-specific flag or payload, and leaves the
 * other fields at Java defaults. equals, hashCode and toString branch on the state, so records
 * compare by shared metadata plus the one field their state carries. The nested Serializer turns a
 * record into versioned JSON bytes and back, reading fields through the package-level read
 * helpers; on failure it logs and returns "{}" or null.
 */
package com.wi.director.persistence.db;

import android.text.TextUtils;

import codec.JsonCodec;

import app.jobs.IntegrationResponse;
import app.jobs.IntegrationStatus;

import logger.SdkLogger;

import app.mapping.NumberFormats;

import app.model.DocumentChange;
import app.model.MeasurementValue;
import app.model.PhotoValue;

import protocol.JsonConfig;

import serialization.JsonSerializer;

import app.util2.StringUtils;

import api.error.SelectedListValues;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExecutionData {

    /**
     * Shared by every instance and by Serializer through getLogger, to log refused or failing
     * conversions.
     */
    private static final SdkLogger logger = new SdkLogger("ExecutionDataWrapper");

    /**
     * Selects which of the fields below carry meaning; equals, hashCode, toString and Serializer
     * all switch on it. A null state counts as unstarted for isStepUnstarted and as local-only.
     */
    private StepState state;
    private String updatedBy;
    /**
     * The millis value given to the factory; equals compares it for every state except DATA.
     */
    private long updatedAt;
    /**
     * Set only by the step complete, not-applicable, paused, resumed and parent-group factories;
     * every other factory leaves it at 0.
     */
    private long elapsedDurationUser;
    /**
     * Each flag means something only for the states whose factories set it; for all other states
     * it stays false.
     */
    private boolean complete;
    private boolean conditional;
    private boolean hidden;
    private boolean notApplicable;
    /**
     * Field payload for DATA records; the fully qualified model type is a different class from
     * this wrapper despite the shared simple name.
     */
    private app.model.ExecutionData data;
    /**
     * Photo changes attached to a DATA record; only createData sets it, and only photo values
     * write it out or read it back.
     */
    private DocumentChange documentChange;
    /**
     * Set only for INTEGRATION_RESPONSE records.
     */
    private IntegrationResponse integrationResponse;

    /**
     * Private so that records come only from the factories, which keep each state paired with the
     * fields it uses.
     */
    private ExecutionData() {
        super();
    }

    /*
     * The step state machine's names for the step factories below.
     */

    public static ExecutionData stepComplete(boolean complete, String username, long millis, long elapsedDurationUser) {
        return createStepComplete(complete, username, millis, elapsedDurationUser);
    }

    public static ExecutionData stepHidden(boolean hidden, long millis) {
        return createStepHidden(hidden, millis);
    }

    public static ExecutionData stepNotApplicable(boolean notApplicable, String username, long millis,
            long elapsedDurationUser) {
        return createStepNotApplicable(notApplicable, username, millis, elapsedDurationUser);
    }

    public static ExecutionData stepPaused(String username, long millis, long elapsedDurationUser) {
        return createStepPaused(username, millis, elapsedDurationUser);
    }

    public static ExecutionData stepResumed(String username, long millis, long elapsedDurationUser) {
        return createStepResumed(username, millis, elapsedDurationUser);
    }

    public static ExecutionData stepStarted(String username, long millis) {
        return createStepStarted(username, millis);
    }

    public static ExecutionData stepUnstarted(String username, long millis) {
        return createStepUnstarted(username, millis);
    }

    public static ExecutionData parentStepGroupConditional(boolean conditional, String username, long millis,
            long elapsedDurationUser) {
        return createParentStepGroupConditional(conditional, username, millis, elapsedDurationUser);
    }

    public static ExecutionData parentStepGroupNotApplicable(boolean notApplicable, String username, long millis,
            long elapsedDurationUser) {
        return createParentStepGroupNotApplicable(notApplicable, username, millis, elapsedDurationUser);
    }

    /**
     * elapsedDurationUser stays 0 for unstarted records.
     */
    public static ExecutionData createStepUnstarted(String username, long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_UNSTARTED;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        return executionData;
    }

    /**
     * These static read helpers give the nested Serializer the raw fields; unlike the public
     * getters, they take the record as an argument.
     */
    static long readElapsedDurationUser(ExecutionData executionData) {
        return executionData.elapsedDurationUser;
    }

    static app.model.ExecutionData readData(ExecutionData executionData) {
        return executionData.data;
    }

    static boolean readHidden(ExecutionData executionData) {
        return executionData.hidden;
    }

    static IntegrationResponse readIntegrationResponse(ExecutionData executionData) {
        return executionData.integrationResponse;
    }

    static boolean readNotApplicable(ExecutionData executionData) {
        return executionData.notApplicable;
    }

    static boolean readComplete(ExecutionData executionData) {
        return executionData.complete;
    }

    static boolean readConditional(ExecutionData executionData) {
        return executionData.conditional;
    }

    static StepState readState(ExecutionData executionData) {
        return executionData.state;
    }

    static String readUpdatedBy(ExecutionData executionData) {
        return executionData.updatedBy;
    }

    static long readUpdatedAt(ExecutionData executionData) {
        return executionData.updatedAt;
    }

    static SdkLogger getLogger() {
        return ExecutionData.logger;
    }

    /**
     * The only factory that sets documentChange. deserialize uses it for photo values so that
     * their attached changes survive the round trip, and uses createDataWithoutDocument for every
     * other data type. elapsedDurationUser stays 0.
     */
    public static ExecutionData createData(
        app.model.ExecutionData data,
        DocumentChange documentChange,
        String username,
        long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.DATA;
        executionData.data = data;
        executionData.documentChange = documentChange;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        return executionData;
    }

    public static ExecutionData createDataWithoutDocument(
        app.model.ExecutionData data,
        String username,
        long millis) {
        return ExecutionData.createData(data, null, username, millis);
    }

    /**
     * Records only the flag: updatedBy stays null and updatedAt stays 0, so two field-hidden
     * records with the same flag are equal regardless of who set them or when.
     */
    public static ExecutionData createFieldHidden(boolean hidden) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.FIELD_HIDDEN;
        executionData.hidden = hidden;
        return executionData;
    }

    /**
     * The flag comes last here, unlike in the step factories. Serializer stores this flag under
     * the key notApplicable instead of value.
     */
    public static ExecutionData createFieldNotApplicable(String username, long millis, boolean notApplicable) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.FIELD_NOT_APPLICABLE;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.notApplicable = notApplicable;
        return executionData;
    }

    /**
     * Marks the record as read-only through isReadOnly; equals compares the held response through
     * StringUtils.areEqual.
     */
    public static ExecutionData createIntegrationResponse(
        IntegrationResponse response,
        String username,
        long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.INTEGRATION_RESPONSE;
        executionData.integrationResponse = response;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        return executionData;
    }

    public static ExecutionData createStepComplete(
        boolean complete,
        String username,
        long millis,
        long elapsedDurationUser) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_COMPLETE;
        executionData.complete = complete;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.elapsedDurationUser = elapsedDurationUser;
        return executionData;
    }

    public static ExecutionData createParentStepGroupConditional(
        boolean conditional,
        String username,
        long millis,
        long elapsedDurationUser) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.PARENT_STEP_GROUP_CONDITIONAL;
        executionData.conditional = conditional;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.elapsedDurationUser = elapsedDurationUser;
        return executionData;
    }

    public static ExecutionData createParentStepGroupNotApplicable(
        boolean notApplicable,
        String username,
        long millis,
        long elapsedDurationUser) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.PARENT_STEP_GROUP_NOT_APPLICABLE;
        executionData.notApplicable = notApplicable;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.elapsedDurationUser = elapsedDurationUser;
        return executionData;
    }

    /**
     * Unlike the parent-group variants, the step-group factories take no elapsed time, so
     * deserialize drops any elapsedDurationUser stored for them.
     */
    public static ExecutionData createStepGroupConditional(boolean conditional, String username, long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_GROUP_CONDITIONAL;
        executionData.conditional = conditional;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        return executionData;
    }

    public static ExecutionData createStepGroupNotApplicable(boolean notApplicable, String username, long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_GROUP_NOT_APPLICABLE;
        executionData.notApplicable = notApplicable;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        return executionData;
    }

    /**
     * Takes no username: updatedBy stays null, and deserialize discards any stored updatedBy for
     * STEP_HIDDEN.
     */
    public static ExecutionData createStepHidden(boolean hidden, long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_HIDDEN;
        executionData.hidden = hidden;
        executionData.updatedAt = millis;
        return executionData;
    }

    public static ExecutionData createStepNotApplicable(
        boolean notApplicable,
        String username,
        long millis,
        long elapsedDurationUser) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_NOT_APPLICABLE;
        executionData.notApplicable = notApplicable;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.elapsedDurationUser = elapsedDurationUser;
        return executionData;
    }

    public static ExecutionData createStepPaused(String username, long millis, long elapsedDurationUser) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_PAUSED;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.elapsedDurationUser = elapsedDurationUser;
        return executionData;
    }

    public static ExecutionData createStepResumed(String username, long millis, long elapsedDurationUser) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_RESUMED;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        executionData.elapsedDurationUser = elapsedDurationUser;
        return executionData;
    }

    public static ExecutionData createStepStarted(String username, long millis) {
        ExecutionData executionData = new ExecutionData();
        executionData.state = StepState.STEP_STARTED;
        executionData.updatedBy = username;
        executionData.updatedAt = millis;
        return executionData;
    }

    /**
     * Compares in layers: the state tag, then updatedBy by value (TextUtils.equals treats two
     * nulls as equal), then updatedAt and elapsedDurationUser for every state except DATA, and
     * finally the one field the state carries. Example: two STEP_COMPLETE records by u1 at 1000
     * with elapsed 250 are equal only if their complete flags match. The same pair as DATA records
     * ignores the 1000 and 250 and compares data and documentChange instead.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ExecutionData == false) {
            return false;
        }
        ExecutionData other = (ExecutionData) o;

        if (other.state != this.state) {
            return false;
        }

        if (!TextUtils.equals(other.updatedBy, this.updatedBy)) {
            return false;
        }

        // DATA records with the same value and author are equal whenever they were written;
        // hashCode mirrors this by leaving updatedAt out for DATA.
        if (this.state != StepState.DATA) {
            if (other.updatedAt != this.updatedAt) {
                return false;
            } else if (other.elapsedDurationUser != this.elapsedDurationUser) {
                return false;
            }
        }

        switch (this.state) {
            case DATA:
                // documentChange takes part here, so calling clearDocumentChange on one record
                // changes the result when the other record still holds changes.
                if (!StringUtils.areEqual(this.getData(), other.getData()) ||
                    !StringUtils.areEqual(this.getDocumentChange(), other.getDocumentChange())) {
                    return false;
                } else {
                    return true;
                }

            case STEP_COMPLETE:
                if (this.isComplete() != other.isComplete()) {
                    return false;
                } else {
                    return true;
                }

            // Step and step-group not-applicable records share this branch; the states were
            // already matched above, so a step record never equals a group record.
            case STEP_NOT_APPLICABLE:
            case STEP_GROUP_NOT_APPLICABLE:
                if (this.isNotApplicable() != other.isNotApplicable()) {
                    return false;
                } else {
                    return true;
                }

            case STEP_GROUP_CONDITIONAL:
                if (this.isConditional() != other.isConditional()) {
                    return false;
                } else {
                    return true;
                }

            case STEP_HIDDEN:
            case FIELD_HIDDEN:
                if (this.isHidden() != other.isHidden()) {
                    return false;
                } else {
                    return true;
                }

            case FIELD_NOT_APPLICABLE:
                if (this.isNotApplicable() != other.isNotApplicable()) {
                    return false;
                } else {
                    return true;
                }

            case PARENT_STEP_GROUP_CONDITIONAL:
                return this.isConditional() == other.isConditional();

            case PARENT_STEP_GROUP_NOT_APPLICABLE:
                return this.isNotApplicable() == other.isNotApplicable();

            case INTEGRATION_RESPONSE:
                return StringUtils.areEqual(this.getIntegrationResponse(), other.getIntegrationResponse());

            case STEP_PAUSED:
            case STEP_RESUMED:
            case STEP_STARTED:
            case STEP_UNSTARTED:
                // The common fields compared above already decide equality for these states.
                return true;

            // Reached only for a state constant not listed in the cases above.
            default:
                return false;
        }
    }

    /**
     * XORs the hashes of updatedAt, updatedBy and elapsedDurationUser with one state-specific
     * part, drawn from the fields that equals compares, so that equal records hash alike. Example:
     * STEP_COMPLETE with complete=true, updatedBy null, updatedAt 0 and elapsed 0 gives 0 ^ 0 ^ 0
     * ^ Boolean.TRUE.hashCode(), which is 1231.
     */
    @Override
    public int hashCode() {
        int hashCode = 0;
        int hashCode00 = Long.valueOf(this.updatedAt).hashCode();
        int hashCode01 = this.updatedBy == null ? 0 : this.updatedBy.hashCode();
        int hashCode02 = Long.valueOf(this.elapsedDurationUser).hashCode();

        switch (this.state) {
            case DATA:
                // A DATA record without a payload hashes to 0 whatever its author or time; equal
                // records still get the same 0.
                if (this.getData() == null) {
                    return 0;
                }
                hashCode = this.getData().hashCode();
                // equals skips updatedAt for DATA, so it is left out of the hash too.
                hashCode00 = 0;
                break;

            case STEP_COMPLETE:
                hashCode = Boolean.valueOf(this.isComplete()).hashCode();
                break;

            case STEP_NOT_APPLICABLE:
            case FIELD_NOT_APPLICABLE:
            case STEP_GROUP_NOT_APPLICABLE:
                hashCode = Boolean.valueOf(this.isNotApplicable()).hashCode();
                break;

            case STEP_GROUP_CONDITIONAL:
                hashCode = Boolean.valueOf(this.isConditional()).hashCode();
                break;

            case STEP_HIDDEN:
            case FIELD_HIDDEN:
                hashCode = Boolean.valueOf(this.isHidden()).hashCode();
                break;

            case STEP_PAUSED:
            case STEP_RESUMED:
            case STEP_STARTED:
                // These states carry no flag, so the ordinal serves as the state part; the state
                // check in equals keeps this consistent.
                hashCode = Integer.valueOf(this.state.ordinal()).hashCode();
                break;

            // Unstarted, integration-response and both parent-group states land here and share one
            // constant hash. This agrees with equals but places all such records in the same
            // bucket.
            default:
                return Integer.MIN_VALUE;
        }
        return hashCode00 ^ hashCode01 ^ hashCode02 ^ hashCode;
    }

    /**
     * Returns a display value, not a description: the field value text for DATA, the flag as
     * "true" or "false" for the listed step states, and the state name for paused, resumed and
     * started. It returns null for a null state and for every other state.
     */
    @Override
    public String toString() {
        if (this.state == null) {
            return null;
        }

        switch (this.state) {
            case DATA:
                app.model.ExecutionData data = this.getData();
                if (data == null) {
                    return null;
                } else if (data.getFieldValue() == null) {
                    return null;
                } else {
                    return data.getFieldValue().toString();
                }

            case STEP_COMPLETE:
                return Boolean.toString(this.isComplete());

            case STEP_NOT_APPLICABLE:
                return Boolean.toString(this.isNotApplicable());

            case STEP_GROUP_CONDITIONAL:
                return Boolean.toString(this.isConditional());

            case STEP_HIDDEN:
                return Boolean.toString(this.isHidden());

            case STEP_PAUSED:
            case STEP_RESUMED:
            case STEP_STARTED:
                return this.state.name();
        }
        return null;
    }

    /**
     * Changes the result of equals for DATA records but not hashCode, which never reads
     * documentChange. Being protected, it is callable from this package.
     */
    protected void clearDocumentChange() {
        this.documentChange = null;
    }

    //region Accessors

    public app.model.ExecutionData getData() {
        return this.data;
    }

    public long getElapsedDurationUser() {
        return this.elapsedDurationUser;
    }

    public IntegrationResponse getIntegrationResponse() {
        return this.integrationResponse;
    }

    public DocumentChange getDocumentChange() {
        return this.documentChange;
    }

    public StepState getState() {
        return this.state;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public String getUpdatedBy() {
        return this.updatedBy;
    }

    public boolean isComplete() {
        return this.complete;
    }

    public boolean isConditional() {
        return this.conditional;
    }

    public boolean isData() {
        return (this.state == StepState.DATA);
    }

    public boolean isFieldHidden() {
        return (this.state == StepState.FIELD_HIDDEN);
    }

    public boolean isFieldNotApplicable() {
        return (this.state == StepState.FIELD_NOT_APPLICABLE);
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isIntegrationResponse() {
        return (this.state == StepState.INTEGRATION_RESPONSE);
    }

    public boolean isNotApplicable() {
        return this.notApplicable;
    }

    public boolean isParentStepGroupConditional() {
        return this.state == StepState.PARENT_STEP_GROUP_CONDITIONAL;
    }

    public boolean isParentStepGroupNotApplicable() {
        return this.state == StepState.PARENT_STEP_GROUP_NOT_APPLICABLE;
    }

    public boolean isStepComplete() {
        return (this.state == StepState.STEP_COMPLETE);
    }

    public boolean isStepGroupConditional() {
        return (this.state == StepState.STEP_GROUP_CONDITIONAL);
    }

    public boolean isStepGroupNotApplicable() {
        return (this.state == StepState.STEP_GROUP_NOT_APPLICABLE);
    }

    public boolean isStepHidden() {
        return (this.state == StepState.STEP_HIDDEN);
    }

    public boolean isStepNotApplicable() {
        return (this.state == StepState.STEP_NOT_APPLICABLE);
    }

    public boolean isStepOrGroupNotApplicable() {
        return this.isStepNotApplicable() || this.isStepGroupNotApplicable();
    }

    public boolean isStepPaused() {
        return (this.state == StepState.STEP_PAUSED);
    }

    public boolean isStepResumed() {
        return (this.state == StepState.STEP_RESUMED);
    }

    public boolean isStepStarted() {
        return (this.state == StepState.STEP_STARTED);
    }

    /**
     * A null state also counts as unstarted, so records with no state read as not yet begun.
     */
    public boolean isStepUnstarted() {
        return (this.state == null) || (this.state == StepState.STEP_UNSTARTED);
    }

    /*
     * How the sync and the step state manager sort records for upload. The records that
     * ExecutionDataRepository.JobStepConverter can't turn into a snippet (unstarted, integration
     * responses, the states a step takes from its parent group, no state) stay on the device.
     */

    /** A completion record that takes a completion back. */
    public boolean isRevert() {
        // Example: createStepComplete(false, ...) gives a revert; createStepComplete(true, ...)
        // does not, and neither does any state other than step completion.
        return isStepComplete() && !this.complete;
    }

    /** A not-applicable record that takes a not-applicable mark back. */
    public boolean isUndo() {
        // Covers step, step-group and field not-applicable records but not the parent-group ones.
        return (isStepOrGroupNotApplicable() || isFieldNotApplicable()) && !this.notApplicable;
    }

    /**
     * Unlike isLocalOnly, this does not treat a null state as ignored.
     */
    public boolean isIgnored() {
        return this.state == StepState.STEP_UNSTARTED;
    }

    /** Integration responses come from the integration, not from the user. */
    public boolean isReadOnly() {
        return this.state == StepState.INTEGRATION_RESPONSE;
    }

    /** The states a step takes from its parent group. */
    public boolean isSystemGenerated() {
        return isParentStepGroupConditional() || isParentStepGroupNotApplicable();
    }

    public boolean isObsolete() {
        return this.state == null;
    }

    /**
     * The union of isObsolete and isIgnored.
     */
    public boolean isLocalOnly() {
        return this.state == null || this.state == StepState.STEP_UNSTARTED;
    }

    public boolean isConditionalRecord() {
        return isParentStepGroupConditional();
    }

    public boolean isNotApplicableRecord() {
        return isParentStepGroupNotApplicable();
    }

    /**
     * Spans both the step and the field hidden states, whatever the value of the hidden flag.
     */
    public boolean isHiddenRecord() {
        return isStepHidden() || isFieldHidden();
    }

    //endregion

    public static class Serializer {

        public Serializer() {
            super();
        }

        // Maps camel-case type names to StepState constant names; other names pass through unchanged.
        private String toStateName(String name) {
            // Upper-case constant names, the form serialize writes, fall to default and pass
            // through unchanged, so both spellings are accepted. FieldHidden and StepHidden have
            // no camel-case entry, so only their constant names parse.
            if (name == null) {
                return name;
            }
            switch (name) {
                case "Data":
                    return StepState.DATA.name();

                case "FieldNotApplicable":
                    return StepState.FIELD_NOT_APPLICABLE.name();

                case "ParentStepGroupConditional":
                    return StepState.PARENT_STEP_GROUP_CONDITIONAL.name();

                case "ParentStepGroupNotApplicable":
                    return StepState.PARENT_STEP_GROUP_NOT_APPLICABLE.name();

                case "StepComplete":
                    return StepState.STEP_COMPLETE.name();

                case "StepGroupConditional":
                    return StepState.STEP_GROUP_CONDITIONAL.name();

                case "StepGroupNotApplicable":
                    return StepState.STEP_GROUP_NOT_APPLICABLE.name();

                case "StepNotApplicable":
                    return StepState.STEP_NOT_APPLICABLE.name();

                case "StepPaused":
                    return StepState.STEP_PAUSED.name();

                case "StepResumed":
                    return StepState.STEP_RESUMED.name();

                case "StepStarted":
                    return StepState.STEP_STARTED.name();

                case "StepUnstarted":
                    return StepState.STEP_UNSTARTED.name();

                case "IntegrationResponse":
                    return StepState.INTEGRATION_RESPONSE.name();

                default:
                    return name;
            }
        }

        /**
         * Writes {"version":1,"type":<StepState name>,"value":{...}}, where the inner object holds
         * updatedBy, updatedAt and elapsedDurationUser plus state-specific keys. Example: a
         * completed step by u1 at 1000 with elapsed 250 becomes version 1, type STEP_COMPLETE and
         * value {updatedBy u1, updatedAt 1000, elapsedDurationUser 250, value true}. A record with
         * no state yields only the version key. Any exception is logged and yields the bytes of
         * "{}".
         */
        public byte[] serialize(ExecutionData executionData) {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("version", 1);

                if (ExecutionData.readState(executionData) != null) {
                    JSONObject json = new JSONObject();
                    // JSONObject.put with a null value removes the key, so a null updatedBy is not
                    // written and deserialize reads it back as an empty string.
                    json.put("updatedBy", ExecutionData.readUpdatedBy(executionData));
                    json.put("updatedAt", ExecutionData.readUpdatedAt(executionData));
                    json.put("elapsedDurationUser", ExecutionData.readElapsedDurationUser(executionData));

                    switch (ExecutionData.readState(executionData)) {
                        case DATA:
                            app.model.ExecutionData data = ExecutionData.readData(executionData);
                            // A DATA record lacking a payload, a set field or a value keeps only
                            // the common keys, with no inner type or value.
                            if (data != null &&
                                data.getSetField() != null &&
                                data.getFieldValue() != null) {
                                // The inner type is the model's field name, which deserialize
                                // looks up with findByName to choose a value parser. It is
                                // separate from the outer type, which names the StepState.
                                json.put("type", ((app.model.ExecutionData.ExecutionDataType) ExecutionData.readData(executionData).getSetField()).getFieldName());

                                // A payload that is itself a document change cannot be stored, so
                                // the whole record is refused with "{}" rather than written in
                                // part.
                                if (ExecutionData.readData(executionData).isDocumentChange()) {
                                    ExecutionData.getLogger().log("Invalid entity property type: Type DocumentChange");
                                    return "{}".getBytes();
                                } else {
                                    Object value;
                                    if (data.isNumberValue()) {
                                        // Numbers go out as plain decimal strings without an
                                        // exponent and come back through fromTypedString like any
                                        // other text value.
                                        value = NumberFormats.toBigDecimal(data.getNumberValue()).toPlainString();
                                    } else if (data.isListValue()) {
                                        SelectedListValues list = data.getListValue();
                                        // Copied into a list so that JSONArray receives a
                                        // Collection; deserialize reads it back into a set,
                                        // dropping duplicates and empty entries.
                                        ArrayList arrayList = new ArrayList(list.getValues());
                                        value = new JSONArray(arrayList);
                                    } else if (data.isMeasurementValue()) {
                                        MeasurementValue measurement = data.getMeasurementValue();
                                        // The measurement goes through JsonSerializer as text and
                                        // is reparsed, so it nests as an object rather than a
                                        // quoted string; deserialize decodes it with JsonCodec.
                                        JsonSerializer jsonSerializer = new JsonSerializer(new JsonConfig.Builder());
                                        String jsonString = jsonSerializer.toJson(measurement);
                                        value = new JSONObject(jsonString);
                                    } else if (data.isPhotoValue()) {
                                        PhotoValue photoValue = data.getPhotoValue();
                                        JSONArray array = new JSONArray(photoValue.getValues());
                                        value = array;
                                    } else {
                                        value = ExecutionData.readData(executionData).getFieldValue().toString();
                                    }
                                    json.put("value", value);

                                    // A photo value always carries a documentChange key, holding
                                    // an empty DocumentChange when the record has none, because
                                    // deserialize reads that key with getJSONObject and would fail
                                    // without it.
                                    if (data.isPhotoValue()) {
                                        DocumentChange changes = executionData.documentChange;
                                        if (changes == null) {
                                            changes = new DocumentChange();
                                        }
                                        JsonSerializer changesSerializer = new JsonSerializer(new JsonConfig.Builder());
                                        String changesString = changesSerializer.toJson(changes);
                                        json.put("documentChange", new JSONObject(changesString));
                                    }
                                }
                            }
                            break;

                        case STEP_STARTED:
                        case STEP_UNSTARTED:
                            break;

                        case STEP_COMPLETE:
                            json.put("value", ExecutionData.readComplete(executionData));
                            break;

                        case STEP_NOT_APPLICABLE:
                            json.put("value", ExecutionData.readNotApplicable(executionData));
                            break;

                        case STEP_GROUP_CONDITIONAL:
                            json.put("value", ExecutionData.readConditional(executionData));
                            break;

                        case STEP_GROUP_NOT_APPLICABLE:
                            json.put("value", ExecutionData.readNotApplicable(executionData));
                            break;

                        case STEP_HIDDEN:
                        case FIELD_HIDDEN:
                            json.put("value", ExecutionData.readHidden(executionData));
                            break;

                        case FIELD_NOT_APPLICABLE:
                            // Field not-applicable is the only state whose flag uses the key
                            // notApplicable; deserialize reads the same key.
                            json.put("notApplicable", ExecutionData.readNotApplicable(executionData));
                            break;

                        case PARENT_STEP_GROUP_CONDITIONAL:
                            json.put("value", ExecutionData.readConditional(executionData));
                            break;

                        case PARENT_STEP_GROUP_NOT_APPLICABLE:
                            json.put("value", ExecutionData.readNotApplicable(executionData));
                            break;

                        case STEP_RESUMED:
                        case STEP_PAUSED:
                            break;

                        case INTEGRATION_RESPONSE:
                            IntegrationResponse response = ExecutionData.readIntegrationResponse(executionData);
                            if (response != null) {
                                // Status is stored as its numeric value and mapped back with
                                // IntegrationStatus.findByValue. A null response writes none of
                                // these keys, and deserialize then returns null for the record.
                                json.put("status", response.status.getValue());
                                json.put("message", response.message);
                                json.put("timestamp", response.timestamp);
                            }
                            break;
                    }
                    // The outer type uses the upper-case constant name, which toStateName passes
                    // through unchanged when reading.
                    jsonData.put("type", ExecutionData.readState(executionData).name());
                    jsonData.put("value", json);
                }
                // getBytes here and new String in deserialize both use the platform default
                // charset, so bytes must be read where the default matches.
                return jsonData.toString().getBytes();
            } catch (Throwable th) {
                ExecutionData.getLogger().logError(th);
                return "{}".getBytes();
            }
        }

        /**
         * Reverses serialize: the outer type picks the StepState, the inner object supplies
         * author, time and elapsed time, and each state's factory rebuilds the record. The version
         * key is not read. A missing or unknown type, a missing inner object, or a missing key
         * read with a get method throws inside the try and yields null. An integration record
         * without a status also yields null, as does the "{}" that serialize writes on failure.
         */
        public ExecutionData deserialize(byte[] bytes) {
            String jsonData = "";
            String value;
            try {
                jsonData = new String(bytes);
                JSONObject object = new JSONObject(jsonData);

                value = object.optString("type");
                // StepState.valueOf throws on an empty or unrecognised name, so output from a
                // record with no state, which has no type key, never reads back.
                StepState state = StepState.valueOf(toStateName(value));

                JSONObject json = object.optJSONObject("value");
                if (json == null) {
                    throw new Exception("No value in " + jsonData);
                }

                // Missing keys fall back to the empty string from optString and 0 from optLong
                // rather than failing.
                String username = json.optString("updatedBy");
                long millis = json.optLong("updatedAt");
                long elapsedDurationUser = json.optLong("elapsedDurationUser");

                switch (state) {
                    case DATA:
                        value = json.optString("type");
                        app.model.ExecutionData.ExecutionDataType type = app.model.ExecutionData.ExecutionDataType.findByName(value);

                        app.model.ExecutionData data = null;
                        // An unknown inner type leaves data null, and the record is still created
                        // as DATA with no payload.
                        if (type != null) {
                            // Photo values are the only DATA type that returns with its
                            // documentChange; every other branch falls through to
                            // createDataWithoutDocument.
                            if (type.getThriftFieldId() == app.model.ExecutionData.ExecutionDataType.PHOTO_VALUE.getThriftFieldId()) {
                                JSONArray array = json.optJSONArray("value");
                                List<String> list = new ArrayList<>();
                                if (array != null) {
                                    for (int index = 0; index < array.length(); index++) {
                                        String uri = array.optString(index);
                                        // Empty entries are skipped, so the array ["a", ""]
                                        // restores one document.
                                        if (StringUtils.isNotEmpty(uri)) {
                                            list.add(uri);
                                        }
                                    }
                                }
                                // getJSONObject throws when the key is absent, which sends the
                                // whole record to the catch and null; serialize always writes this
                                // key for photos.
                                JSONObject jsonObj = json.getJSONObject("documentChange");
                                DocumentChange documentChange = null;
                                // An empty object leaves documentChange null rather than an empty
                                // DocumentChange.
                                if (jsonObj.length() > 0) {
                                    documentChange = new DocumentChange();
                                    JsonCodec.decode(jsonObj.toString(), documentChange);
                                }
                                data = ExecutionDataRepository.fromDocumentsList(type, list);
                                return ExecutionData.createData(data, documentChange, username, millis);
                            } else if (type.getThriftFieldId() == app.model.ExecutionData.ExecutionDataType.LIST_VALUE.getThriftFieldId()) {
                                // A set, so duplicate selections collapse and the original order
                                // is not kept.
                                Set<String> list = new HashSet<>();
                                JSONArray array = json.optJSONArray("value");
                                if (array != null) {
                                    for (int index = 0; index < array.length(); index++) {
                                        String obj = array.optString(index);
                                        if (StringUtils.isNotEmpty(obj)) {
                                            list.add(obj);
                                        }
                                    }
                                }
                                data = ExecutionDataRepository.fromSelectedValuesSet(type, list);
                            } else if (type.getThriftFieldId() == app.model.ExecutionData.ExecutionDataType.MEASUREMENT_VALUE.getThriftFieldId()) {
                                // The value must be a JSON object here; an empty object yields a
                                // null measurement.
                                JSONObject jsonObj = json.getJSONObject("value");
                                MeasurementValue measurement = null;
                                if (jsonObj.length() > 0) {
                                    measurement = new MeasurementValue();
                                    JsonCodec.decode(jsonObj.toString(), measurement);
                                }
                                data = ExecutionDataRepository.fromUnitNumber(type, measurement);
                            } else {
                                // Numbers, text and any other type arrive as the string serialize
                                // wrote, and fromTypedString parses them according to the type.
                                value = json.optString("value");
                                data = ExecutionDataRepository.fromTypedString(type, value);
                            }
                        }
                        return ExecutionData.createDataWithoutDocument(data, username, millis);

                    case FIELD_HIDDEN:
                        // Field-hidden records keep only the flag; the stored author and time are
                        // not passed on.
                        boolean fieldHidden = json.optBoolean("value");
                        return ExecutionData.createFieldHidden(fieldHidden);

                    case FIELD_NOT_APPLICABLE:
                        boolean fieldNotApplicable = json.optBoolean("notApplicable");
                        return ExecutionData.createFieldNotApplicable(username, millis, fieldNotApplicable);

                    case PARENT_STEP_GROUP_CONDITIONAL:
                        boolean parentStepGroupConditional = json.optBoolean("value");
                        return ExecutionData.createParentStepGroupConditional(
                            parentStepGroupConditional,
                            username,
                            millis,
                            elapsedDurationUser);

                    case PARENT_STEP_GROUP_NOT_APPLICABLE:
                        boolean parentStepGroupNotApplicable = json.optBoolean("value");
                        return ExecutionData.createParentStepGroupNotApplicable(
                            parentStepGroupNotApplicable,
                            username,
                            millis,
                            elapsedDurationUser);

                    case STEP_COMPLETE:
                        boolean stepComplete = json.optBoolean("value");
                        return ExecutionData.createStepComplete(stepComplete, username, millis, elapsedDurationUser);

                    case STEP_GROUP_CONDITIONAL:
                        boolean stepGroupConditional = json.optBoolean("value");
                        // Any stored elapsedDurationUser is dropped for step-group conditional and
                        // not-applicable records, as their factories take none.
                        return ExecutionData.createStepGroupConditional(stepGroupConditional, username, millis);

                    case STEP_GROUP_NOT_APPLICABLE:
                        boolean stepGroupNotApplicable = json.optBoolean("value");
                        return ExecutionData.createStepGroupNotApplicable(stepGroupNotApplicable, username, millis);

                    case STEP_HIDDEN:
                        boolean stepHidden = json.optBoolean("value");
                        // updatedBy and elapsedDurationUser are dropped for hidden steps.
                        return ExecutionData.createStepHidden(stepHidden, millis);

                    case STEP_NOT_APPLICABLE:
                        boolean stepNotApplicable = json.optBoolean("value");
                        return ExecutionData.createStepNotApplicable(
                            stepNotApplicable,
                            username,
                            millis,
                            elapsedDurationUser);

                    case STEP_PAUSED:
                        return ExecutionData.createStepPaused(username, millis, elapsedDurationUser);

                    case STEP_RESUMED:
                        return ExecutionData.createStepResumed(username, millis, elapsedDurationUser);

                    case STEP_STARTED:
                        // Started and unstarted records also drop elapsedDurationUser.
                        return ExecutionData.createStepStarted(username, millis);

                    case STEP_UNSTARTED:
                        return ExecutionData.createStepUnstarted(username, millis);

                    case INTEGRATION_RESPONSE:
                        // Without a status key the switch ends and the method returns null. With
                        // one, timestamp is required as well, since getLong throws when it is
                        // missing.
                        if (json.has("status") == true) {

                            IntegrationResponse integrationResponse = new IntegrationResponse();
                            int status = json.getInt("status");
                            long timestamp = json.getLong("timestamp");
                            String message = json.optString("message");

                            integrationResponse.setStatus(IntegrationStatus.findByValue(status));
                            integrationResponse.setTimestamp(timestamp);
                            integrationResponse.setMessage(message);

                            return ExecutionData.createIntegrationResponse(integrationResponse, username, millis);
                        }
                }
            } catch (Throwable th) {
                ExecutionData.getLogger().logError(th);
                return null;
            }
            return null;
        }
    }
}
