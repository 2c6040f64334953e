/*
 * EntityType numbers 41 entity kinds from 0 to 40 for the wire. They are written as ints through
 * getValue and read back through fromValue, as Actor does with its type field.
 */
package abac;

import org.apache.thrift.TEnum;

public enum EntityType implements TEnum
{
    /**
     * Any new constant needs its own unused number and a matching case in fromValue; otherwise
     * values received for it decode to null.
     */
    USER(0),
    TEAM(1),
    JOB(2),
    JOB_TEMPLATE(3),
    TEMPLATE_SET(4),
    ISSUE(5),
    DATASHEET(6),
    POLICY(7),
    POLICY_SET(8),
    WORKFLOW(9),
    ANALYTICS(10),
    TEAM_SETTINGS(11),
    INTEGRATION_TEMPLATE(12),
    METADATA(13),
    METADATA_VALUE(14),
    ANALYTICS_2(15),
    IT_SETTINGS(16),
    CSV_REPORTS(17),
    DATA_FEED(18),
    DATA_SHIPPER(19),
    DATA_SHIPPER_LIMITED(20),
    COMPONENT(21),
    DATASHEET_ATTRIBUTE(22),
    DOCUMENT(23),
    FIELD_DATA(24),
    GROUP_HEADER_CATEGORY(25),
    GROUP_HEADER_CONTENT(26),
    JOB_ATTRIBUTE(27),
    JOB_PREVIEW(28),
    JOB_REPORT(29),
    JOB_ROLE(30),
    JOB_ROLE_EVENT(31),
    JOB_TEMPLATE_TAG(32),
    MESSAGE(33),
    TEAM_ATTRIBUTE(34),
    THREAD(35),
    THREAD_EVENT(36),
    TEMPLATE_ATTRIBUTE(37),
    DATA_FEED_LIMITED(38),
    EMBEDDED_ANALYTICS(39),
    WEBHOOKS(40);

    /**
     * Holds the number sent on the wire. Here it matches each constant's position in the
     * declaration, but the code in this package serializes through getValue, not ordinal.
     */
    private final int value;

    private EntityType(int value) {
        this.value = value;
    }

    /**
     * Convert the given int value to an instance of this enum, or null if unknown.
     */
    public static EntityType fromValue(int value) {
        // An unmapped number, such as 41 or any negative value, returns null rather than throwing.
        // Actor's reader stores that null, so hasType then reports false.
        switch (value) {
            case 0: return USER;
            case 1: return TEAM;
            case 2: return JOB;
            case 3: return JOB_TEMPLATE;
            case 4: return TEMPLATE_SET;
            case 5: return ISSUE;
            case 6: return DATASHEET;
            case 7: return POLICY;
            case 8: return POLICY_SET;
            case 9: return WORKFLOW;
            case 10: return ANALYTICS;
            case 11: return TEAM_SETTINGS;
            case 12: return INTEGRATION_TEMPLATE;
            case 13: return METADATA;
            case 14: return METADATA_VALUE;
            case 15: return ANALYTICS_2;
            case 16: return IT_SETTINGS;
            case 17: return CSV_REPORTS;
            case 18: return DATA_FEED;
            case 19: return DATA_SHIPPER;
            case 20: return DATA_SHIPPER_LIMITED;
            case 21: return COMPONENT;
            case 22: return DATASHEET_ATTRIBUTE;
            case 23: return DOCUMENT;
            case 24: return FIELD_DATA;
            case 25: return GROUP_HEADER_CATEGORY;
            case 26: return GROUP_HEADER_CONTENT;
            case 27: return JOB_ATTRIBUTE;
            case 28: return JOB_PREVIEW;
            case 29: return JOB_REPORT;
            case 30: return JOB_ROLE;
            case 31: return JOB_ROLE_EVENT;
            case 32: return JOB_TEMPLATE_TAG;
            case 33: return MESSAGE;
            case 34: return TEAM_ATTRIBUTE;
            case 35: return THREAD;
            case 36: return THREAD_EVENT;
            case 37: return TEMPLATE_ATTRIBUTE;
            case 38: return DATA_FEED_LIMITED;
            case 39: return EMBEDDED_ANALYTICS;
            case 40: return WEBHOOKS;
            default: return null;
        }
    }

    /**
     * Get the integer value of this enum value.
     */
    @Override
    public int getValue() {
        return value;
    }
}
