/*
 * Holds one record that links an id, a job id, a user and a job role with an archive timestamp,
 * and converts it to and from a Thrift protocol stream. The four object fields count as set when
 * non-null, while the long archivedAt has its own presence bit in setFields. read and write look
 * up a scheme factory in the static schemes map by the protocol's scheme, and the resulting scheme
 * walks the fields by their numeric ids 1 to 5. Both directions call validate, which checks only
 * the nested user and job role.
 */
package app.jobs;

import app.jobrole.JobRole;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import query.User;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Implements raw Comparable, so compareTo accepts any Object and relies on a cast to JobUser.
 */
public class JobUser implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct structDesc = new TStruct("JobUser");
    /**
     * Each descriptor carries the wire name, type and numeric id; readers match on the id, not the
     * name, so these ids must agree with the case labels in readFields and with the Fields enum.
     */
    private static final TField idField = new TField("id", TType.STRING, (short) 1);
    private static final TField jobIdField = new TField("jobId", TType.STRING, (short) 2);
    private static final TField userField = new TField("user", TType.STRUCT, (short) 3);
    private static final TField jobRoleField = new TField("jobRole", TType.STRUCT, (short) 4);
    private static final TField archivedAtField = new TField("archivedAt", TType.I64, (short) 5);
    public String id;
    public JobRole jobRole;
    /**
     * Metadata for each field of this struct, keyed by field.
     */
    public static final Map metaDataMap;
    /**
     * Static initializers run in source order, so this map already exists when the static block
     * below puts the standard factory into it.
     */
    private static final Map schemes = new HashMap();
    /**
     * Bits recording whether the primitive fields are set.
     */
    private byte setFields = 0;
    public String jobId;
    public User user;
    /**
     * Assigning this public field directly leaves bit 0 of setFields untouched, so isArchivedAtSet
     * and compareFields may still treat it as unset, while equals, hashCode, toString and
     * writeFields always use the value.
     */
    public long archivedAt;

    static {
        schemes.put(StandardScheme.class, new JobUserStandardSchemeFactory());
        // Every field is given the DEFAULT requirement; the map is wrapped unmodifiable and then
        // registered with FieldMetaData under JobUser.class.
        Map tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.USER, new FieldMetaData("user", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, User.class)));
        tmpMap.put(Fields.JOB_ROLE, new FieldMetaData("jobRole", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobRole.class)));
        tmpMap.put(Fields.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(JobUser.class, metaDataMap);
    }

    public JobUser() {
    }

    /**
     * The presence byte is copied first so archivedAt keeps its set state; strings are shared
     * because they are immutable, while user and jobRole are passed to their own copy constructors
     * instead of being shared by reference.
     */
    public JobUser(JobUser other) {
        this.setFields = other.setFields;
        if (other.isIdSet()) {
            this.id = other.id;
        }
        if (other.isJobIdSet()) {
            this.jobId = other.jobId;
        }
        if (other.isUserSet()) {
            this.user = new User(other.user);
        }
        if (other.isJobRoleSet()) {
            this.jobRole = new JobRole(other.jobRole);
        }
        // Copied unconditionally, because a long has no null state to test.
        this.archivedAt = other.archivedAt;
    }

    static TField getArchivedAtField() {
        return archivedAtField;
    }

    static TField getIdField() {
        return idField;
    }

    static TField getJobIdField() {
        return jobIdField;
    }

    static TField getJobRoleField() {
        return jobRoleField;
    }

    static TStruct getStructDesc() {
        return structDesc;
    }

    static TField getUserField() {
        return userField;
    }

    /**
     * Sets or clears bit 0 of setFields, the only presence marker archivedAt has.
     */
    public void setArchivedAtIsSet(boolean value) {
        this.setFields = EncodingUtils.setBit(this.setFields, 0, value);
    }

    /**
     * Returns this so setters can be chained, as in new JobUser().setId(a).setJobId(b); no
     * validation happens here.
     */
    public JobUser setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Presence of id comes from non-null, so true changes nothing and false clears the value;
     * readFields calls it with true right after assigning. The jobId, jobRole and user variants
     * below follow the same rule.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            this.id = null;
        }
    }

    public JobUser setJobId(String jobId) {
        this.jobId = jobId;
        return this;
    }

    public void setJobIdIsSet(boolean value) {
        if (!value) {
            this.jobId = null;
        }
    }

    public JobUser setJobRole(JobRole jobRole) {
        this.jobRole = jobRole;
        return this;
    }

    public void setJobRoleIsSet(boolean value) {
        if (!value) {
            this.jobRole = null;
        }
    }

    public JobUser setUser(User user) {
        this.user = user;
        return this;
    }

    public void setUserIsSet(boolean value) {
        if (!value) {
            this.user = null;
        }
    }

    /**
     * Makes no checks on the struct's own fields; it only delegates to the nested user and job
     * role when they are non-null. The standard scheme runs it before every write and after every
     * read.
     */
    public void validate() {
        if (this.user != null) {
            this.user.validate();
        }
        if (this.jobRole != null) {
            this.jobRole.validate();
        }
    }

    /**
     * A non-JobUser argument throws ClassCastException here, and null throws NullPointerException
     * inside compareFields when it asks for the class.
     */
    @Override
    public int compareTo(Object other) {
        return compareFields((JobUser) other);
    }

    @Override
    public boolean equals(Object other) {
        // Any non-JobUser, including null, is unequal; a subclass instance passes the instanceof
        // test and is compared field by field.
        if (other != null && (other instanceof JobUser)) {
            return fieldsEqual((JobUser) other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in id order, a presence flag is added and then the value only when set,
        // and the list's hash is returned; an unset field contributes only false. archivedAt is
        // always added with a true flag, as fieldsEqual always compares its value.
        List list = new ArrayList();
        boolean idSet = isIdSet();
        list.add(Boolean.valueOf(idSet));
        if (idSet) {
            list.add(this.id);
        }
        boolean jobIdSet = isJobIdSet();
        list.add(Boolean.valueOf(jobIdSet));
        if (jobIdSet) {
            list.add(this.jobId);
        }
        boolean userSet = isUserSet();
        list.add(Boolean.valueOf(userSet));
        if (userSet) {
            list.add(this.user);
        }
        boolean jobRoleSet = isJobRoleSet();
        list.add(Boolean.valueOf(jobRoleSet));
        if (jobRoleSet) {
            list.add(this.jobRole);
        }
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(this.archivedAt));
        return list.hashCode();
    }

    /**
     * Defines the ordering used by compareTo: runtime class name first, then fields in id order.
     */
    public int compareFields(JobUser typedOther) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // Each field is compared first by presence, then by value only when both sides are set;
        // the first non-zero result is returned. For example, this.id null against other.id "a"
        // gives false.compareTo(true), which is -1, so the unset side sorts first.
        int lastComparison = Boolean.valueOf(isIdSet()).compareTo(Boolean.valueOf(typedOther.isIdSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isJobIdSet()).compareTo(Boolean.valueOf(typedOther.isJobIdSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isJobIdSet()) {
            lastComparison = TBaseHelper.compareTo(this.jobId, typedOther.jobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isUserSet()).compareTo(Boolean.valueOf(typedOther.isUserSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isUserSet()) {
            lastComparison = TBaseHelper.compareTo(this.user, typedOther.user);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isJobRoleSet()).compareTo(Boolean.valueOf(typedOther.isJobRoleSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isJobRoleSet()) {
            lastComparison = TBaseHelper.compareTo(this.jobRole, typedOther.jobRole);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // archivedAt takes part here through its set bit; when both bits are clear, differing
        // archivedAt values compare as equal.
        lastComparison = Boolean.valueOf(isArchivedAtSet()).compareTo(Boolean.valueOf(typedOther.isArchivedAtSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isArchivedAtSet()) {
            lastComparison = TBaseHelper.compareTo(this.archivedAt, typedOther.archivedAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public JobUser deepCopy() {
        return new JobUser(this);
    }

    /**
     * Returns false on null. For each object field both sides must agree on presence and, when
     * both are present, on value, so two unset fields count as equal; user and jobRole are
     * compared through their own isEqualTo and equalsJobRole methods.
     */
    public boolean fieldsEqual(JobUser that) {
        if (that == null) {
            return false;
        }
        boolean this_present_id = isIdSet();
        boolean that_present_id = that.isIdSet();
        if (this_present_id || that_present_id) {
            if (!this_present_id || !that_present_id || !this.id.equals(that.id)) {
                return false;
            }
        }
        boolean this_present_jobId = isJobIdSet();
        boolean that_present_jobId = that.isJobIdSet();
        if (this_present_jobId || that_present_jobId) {
            if (!this_present_jobId || !that_present_jobId || !this.jobId.equals(that.jobId)) {
                return false;
            }
        }
        boolean this_present_user = isUserSet();
        boolean that_present_user = that.isUserSet();
        if (this_present_user || that_present_user) {
            if (!this_present_user || !that_present_user || !this.user.isEqualTo(that.user)) {
                return false;
            }
        }
        boolean this_present_jobRole = isJobRoleSet();
        boolean that_present_jobRole = that.isJobRoleSet();
        if (this_present_jobRole || that_present_jobRole) {
            if (!this_present_jobRole || !that_present_jobRole || !this.jobRole.equalsJobRole(that.jobRole)) {
                return false;
            }
        }
        // Compared by value alone, with no look at the set bit.
        if (this.archivedAt != that.archivedAt) {
            return false;
        }
        return true;
    }

    public long getArchivedAt() {
        return this.archivedAt;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Looks up the factory registered for the protocol's scheme; the static block registers only
     * StandardScheme, so any other scheme gets null from the map and the call throws
     * NullPointerException.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public String getJobId() {
        return this.jobId;
    }

    public JobRole getJobRole() {
        return this.jobRole;
    }

    @Override
    public String toString() {
        // Null object fields print as the text null and archivedAt always prints, e.g. a fresh
        // object gives JobUser(id:null, jobId:null, user:null, jobRole:null, archivedAt:0).
        StringBuilder sb = new StringBuilder("JobUser(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("jobId:");
        if (this.jobId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobId);
        }
        sb.append(", ");
        sb.append("user:");
        if (this.user == null) {
            sb.append("null");
        } else {
            sb.append(this.user);
        }
        sb.append(", ");
        sb.append("jobRole:");
        if (this.jobRole == null) {
            sb.append("null");
        } else {
            sb.append(this.jobRole);
        }
        sb.append(", ");
        sb.append("archivedAt:");
        sb.append(this.archivedAt);
        sb.append(")");
        return sb.toString();
    }

    public User getUser() {
        return this.user;
    }

    /**
     * Reads bit 0 of setFields, the bit that setArchivedAtIsSet writes.
     */
    public boolean isArchivedAtSet() {
        return EncodingUtils.testBit(this.setFields, 0);
    }

    public boolean isIdSet() {
        return this.id != null;
    }

    /**
     * Uses the same scheme lookup as read, with the same failure for an unregistered scheme.
     */
    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public boolean isJobIdSet() {
        return this.jobId != null;
    }

    public boolean isJobRoleSet() {
        return this.jobRole != null;
    }

    public boolean isUserSet() {
        return this.user != null;
    }

    /**
     * Pairs each wire id with its field name; the ids must stay in step with the TField constants
     * and the case labels in readFields.
     */
    public enum Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        JOB_ID((short) 2, "jobId"),
        USER((short) 3, "user"),
        JOB_ROLE((short) 4, "jobRole"),
        ARCHIVED_AT((short) 5, "archivedAt");

        /**
         * Filled in the static block below from every constant, keyed by field name such as jobId.
         */
        private static final Map BY_NAME = new HashMap();
        private final String fieldName;
        private final short thriftId;

        static {
            Iterator it = EnumSet.allOf(Fields.class).iterator();
            while (it.hasNext()) {
                Fields field = (Fields) it.next();
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Returns a new scheme on each getScheme call; the scheme has no fields, so nothing carries
     * over between reads or writes.
     */
    private static class JobUserStandardSchemeFactory implements SchemeFactory {
        @Override
        public JobUserStandardScheme getScheme() {
            return new JobUserStandardScheme();
        }
    }

    private static class JobUserStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (JobUser) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (JobUser) struct);
        }

        /**
         * Reads field headers until one has type STOP, dispatching on the numeric id. A field with
         * the wrong type for its id, or with an unknown id, is skipped with TProtocolUtil.skip so
         * the stream stays aligned on the next header. Nothing is reset first, so fields absent
         * from the stream keep whatever values the object already held.
         */
        public void readFields(TProtocol iprot, JobUser struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type != TType.STOP) {
                    switch (schemeField.id) {
                        case (short) 1:
                            if (schemeField.type != TType.STRING) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.id = iprot.readString();
                                struct.setIdIsSet(true);
                                break;
                            }
                        case (short) 2:
                            if (schemeField.type != TType.STRING) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.jobId = iprot.readString();
                                struct.setJobIdIsSet(true);
                                break;
                            }
                        case (short) 3:
                            if (schemeField.type != TType.STRUCT) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                // A fresh User is created and filled from the stream, replacing
                                // any existing instance rather than reading into it.
                                struct.user = new User();
                                struct.user.read(iprot);
                                struct.setUserIsSet(true);
                                break;
                            }
                        case (short) 4:
                            if (schemeField.type != TType.STRUCT) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.jobRole = new JobRole();
                                struct.jobRole.read(iprot);
                                struct.setJobRoleIsSet(true);
                                break;
                            }
                        case (short) 5:
                            if (schemeField.type != TType.I64) {
                                TProtocolUtil.skip(iprot, schemeField.type);
                                break;
                            } else {
                                struct.archivedAt = iprot.readI64();
                                struct.setArchivedAtIsSet(true);
                                break;
                            }
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    // Runs after every handled or skipped field, before the next header is read.
                    iprot.readFieldEnd();
                } else {
                    // validate runs only after the whole struct has been consumed, so if it
                    // throws, the fields read so far stay assigned.
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
            }
        }

        /**
         * Validates before anything is written, so a failing nested validate leaves the protocol
         * untouched. Null object fields are left out, archivedAt is always written even when its
         * bit is clear, and fields go out in id order from 1 to 5.
         */
        public void writeFields(TProtocol oprot, JobUser struct) {
            struct.validate();
            oprot.writeStructBegin(JobUser.getStructDesc());
            if (struct.id != null) {
                oprot.writeFieldBegin(JobUser.getIdField());
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.jobId != null) {
                oprot.writeFieldBegin(JobUser.getJobIdField());
                oprot.writeString(struct.jobId);
                oprot.writeFieldEnd();
            }
            if (struct.user != null) {
                oprot.writeFieldBegin(JobUser.getUserField());
                struct.user.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.jobRole != null) {
                oprot.writeFieldBegin(JobUser.getJobRoleField());
                struct.jobRole.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(JobUser.getArchivedAtField());
            oprot.writeI64(struct.archivedAt);
            oprot.writeFieldEnd();
            // The stop marker is what ends the reading loop in readFields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
