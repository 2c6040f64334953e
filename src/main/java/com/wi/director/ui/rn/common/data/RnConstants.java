/*
 * Holds the string names shared between the Android side and React Native: module names, bundle
 * and map keys for field, job and template data. Each nested class groups one kind of name, and
 * each class pairs a private constructor with a single INSTANCE so no other instances can be made.
 */
package com.wi.director.ui.rn.common.data;

public final class RnConstants {

    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final RnConstants INSTANCE = new RnConstants();

    private RnConstants() {
    }

    /**
     * Module names returned from getName of native modules, e.g. ConfigVariablesModule returns
     * CONFIG_VARIABLES_MODULE.
     */
    public static final class Module {
        public static final String EVENT_EMITTER_MODULE = "EventEmitterModule";
        public static final String CONFIG_VARIABLES_MODULE = "ConfigVariablesModule";
        public static final Module INSTANCE = new Module();

        private Module() {
        }
    }

    public static final class Common {

        // DirectorBaseFragmentActivity
        public static final String REACT_NATIVE_SCREEN = "ReactNativeScreen";

        /**
         * Keys used when packing data into bundles for React Native; FieldRnUpdateData writes
         * under TEMPLATE, ID, VERSION, JOB_BASE_STEP_ID and IS_FIELD_MARKED_NA.
         */
        public static final String TYPE = "type";
        public static final String VALUE = "value";
        public static final String NA = "na";
        public static final String IS_FIELD_MARKED_NA = "isFieldMarkedNa";
        public static final String FIELD_ID = "fieldId";
        public static final String FIELD_TITLE = "fieldTitle";
        public static final String ID = "id";

        public static final String UNIT = "unit";
        public static final String SYMBOL = "symbol";

        /**
         * Identifiers of the team, user, job and client a payload belongs to.
         */
        public static final String TEAM_ID = "teamId";
        public static final String USER_ID = "userId";
        public static final String JOB_ID = "jobId";
        public static final String JOB_IDS = "jobIds";
        public static final String JOB_BASE_STEP_ID = "jobBaseStepId";
        public static final String JOB_TYPE = "jobType";
        public static final String CLIENT_ID = "clientId";
        public static final String STEP_CLIENT_ID = "stepClientId";
        public static final String TEMPLATE = "template";
        public static final String TEMPLATES = "templates";
        public static final String NAME = "name";
        public static final String HIDDEN = "hidden";
        public static final String VERSION = "version";
        public static final Common INSTANCE = new Common();

        private Common() {
        }

        /**
         * Template-specific keys; the nested template bundle in FieldRnUpdateData takes only
         * LOGIC_VERSION from here and uses Common.ID and Common.VERSION for the id and version.
         */
        public static final class Template {
            public static final String TEMPLATE_ID = "templateId";
            public static final String LOGIC_VERSION = "logicVersion";
            public static final String PUBLIC_VERSION = "publicVersion";
            public static final Template INSTANCE = new Template();

            private Template() {
            }
        }
    }
}
