/*
 * Holds one issue record as a Thrift struct with eight numbered fields: an id, a nested Source, a
 * set of member id strings, a title, a creator id, a creation time as a long, and an optional
 * lookup id and JobPriority. Serialization goes from write or read through the scheme map, which
 * the static block fills once, to IssueJobLinkStandardScheme, which walks the fields in id order
 * and calls validate. Reference fields count as present when non-null, while the primitive
 * creation time records presence in bit 0 of __isset_bitfield. equals, hashCode and compareTo all
 * walk the same field order, checking presence before value.
 */
package app.jobs;

import app.message.Source;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IssueJobLink implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The descriptors name the struct and give each field its wire id and Thrift type; ids 1 to 8
     * must match IssueJobLinkField and the case labels in the reader.
     */
    private static final TStruct structDesc = new TStruct("IssueJobLink");
    private static final TField issueIdFieldDesc = new TField("issueId", TType.STRING, (short) 1);
    private static final TField srcPtrFieldDesc = new TField("srcPtr", TType.STRUCT, (short) 2);
    private static final TField memberIdsFieldDesc = new TField("memberIds", TType.SET, (short) 3);
    private static final TField issueTitleFieldDesc = new TField("issueTitle", TType.STRING, (short) 4);
    private static final TField issueCreatorIdFieldDesc = new TField("issueCreatorId", TType.STRING, (short) 5);
    private static final TField issueCreatedAtFieldDesc = new TField("issueCreatedAt", TType.I64, (short) 6);
    private static final TField lookupIdFieldDesc = new TField("lookupId", TType.STRING, (short) 7);
    private static final TField priorityFieldDesc = new TField("priority", TType.STRUCT, (short) 8);
    /**
     * Maps a scheme class key to its factory; the static block puts only StandardScheme.class
     * here, so read and write look up protocol.getScheme() against that one entry.
     */
    private static final Map schemeFactories = new HashMap();
    /**
     * Names the two fields marked OPTIONAL in metaDataMap; toString shows these only when they are
     * set, while the other six fields always appear.
     */
    private static final IssueJobLinkField[] optionalFields = new IssueJobLinkField[]{IssueJobLinkField.LOOKUP_ID, IssueJobLinkField.PRIORITY};
    /**
     * Read-only per-field metadata keyed by IssueJobLinkField in enum order, built and registered
     * with Thrift in the static block.
     */
    public static final Map metaDataMap;
    /**
     * Bit 0 records whether issueCreatedAt was set, since a primitive long cannot be null; no
     * other bit is used.
     */
    private byte __isset_bitfield = 0;
    public String issueId;
    public Source srcPtr;
    public Set memberIds;
    public String issueTitle;
    public String issueCreatorId;
    /**
     * On a fresh object this is 0 until assigned; isSetIssueCreatedAt is what tells a real 0 from
     * an unset one.
     */
    public long issueCreatedAt;
    public String lookupId;
    public JobPriority priority;

    public IssueJobLink() {
    }

    /**
     * Copies the presence bits wholesale and shares the immutable String fields. It gives the copy
     * its own Source, JobPriority and HashSet, so changing the copy's member set leaves the
     * original untouched, though both sets hold the same String objects.
     */
    public IssueJobLink(IssueJobLink other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetIssueId()) {
            this.issueId = other.issueId;
        }

        if (other.isSetSrcPtr()) {
            this.srcPtr = new Source(other.srcPtr);
        }

        if (other.isSetMemberIds()) {
            this.memberIds = new HashSet(other.memberIds);
        }

        if (other.isSetIssueTitle()) {
            this.issueTitle = other.issueTitle;
        }

        if (other.isSetIssueCreatorId()) {
            this.issueCreatorId = other.issueCreatorId;
        }

        // Copied unconditionally because a primitive has no null; the bitfield copied above
        // already carries whether it was set.
        this.issueCreatedAt = other.issueCreatedAt;
        if (other.isSetLookupId()) {
            this.lookupId = other.lookupId;
        }

        if (other.isSetPriority()) {
            this.priority = new JobPriority(other.priority);
        }

    }

    /**
     * These package-level accessors let the nested writer fetch the shared descriptors; each
     * returns the same static instance on every call.
     */
    static TField getIssueCreatedAtFieldDesc() {
        return issueCreatedAtFieldDesc;
    }

    static TField getIssueCreatorIdFieldDesc() {
        return issueCreatorIdFieldDesc;
    }

    static TField getIssueIdFieldDesc() {
        return issueIdFieldDesc;
    }

    static TField getIssueTitleFieldDesc() {
        return issueTitleFieldDesc;
    }

    static TField getLookupIdFieldDesc() {
        return lookupIdFieldDesc;
    }

    static TField getMemberIdsFieldDesc() {
        return memberIdsFieldDesc;
    }

    static TField getPriorityFieldDesc() {
        return priorityFieldDesc;
    }

    static TField getSrcPtrFieldDesc() {
        return srcPtrFieldDesc;
    }

    static TStruct getStructDesc() {
        return structDesc;
    }

    /**
     * Reads bit 0 of __isset_bitfield, so a value assigned directly to the public field without
     * setIssueCreatedAtIsSet(true) still reports false.
     */
    public boolean isSetIssueCreatedAt() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Reference fields need no bit: presence means non-null, so assigning null to the public field
     * is the same as unsetting it.
     */
    public boolean isSetIssueCreatorId() {
        return this.issueCreatorId != null;
    }

    public boolean isSetIssueId() {
        return this.issueId != null;
    }

    public boolean isSetIssueTitle() {
        return this.issueTitle != null;
    }

    public boolean isSetLookupId() {
        return this.lookupId != null;
    }

    public boolean isSetMemberIds() {
        return this.memberIds != null;
    }

    public boolean isSetPriority() {
        return this.priority != null;
    }

    public boolean isSetSrcPtr() {
        return this.srcPtr != null;
    }

    /**
     * Sets or clears bit 0 without touching issueCreatedAt, so clearing leaves the old number in
     * place even though it no longer counts as set.
     */
    public void setIssueCreatedAtIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * For reference fields, false drops the value to null and true does nothing, because presence
     * already follows from the value being non-null.
     */
    public void setIssueCreatorIdIsSet(boolean value) {
        if (!value) {
            this.issueCreatorId = null;
        }

    }

    public void setIssueIdIsSet(boolean value) {
        if (!value) {
            this.issueId = null;
        }

    }

    public void setIssueTitleIsSet(boolean value) {
        if (!value) {
            this.issueTitle = null;
        }

    }

    public void setLookupIdIsSet(boolean value) {
        if (!value) {
            this.lookupId = null;
        }

    }

    public void setMemberIdsIsSet(boolean value) {
        if (!value) {
            this.memberIds = null;
        }

    }

    public void setPriorityIsSet(boolean value) {
        if (!value) {
            this.priority = null;
        }

    }

    public void setSrcPtrIsSet(boolean value) {
        if (!value) {
            this.srcPtr = null;
        }

    }

    /**
     * Checks only the nested structs that are present, delegating to their own validate; nothing
     * here requires a field, so a link with every field null passes.
     */
    public void validate() {
        if (this.srcPtr != null) {
            this.srcPtr.validate();
        }

        if (this.priority != null) {
            this.priority.validate();
        }

    }

    /**
     * Casts before comparing, so an argument of another type throws ClassCastException, and null
     * throws NullPointerException at the getClass call in compareTyped.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareTyped((IssueJobLink) other);
    }

    /**
     * Returns false for null or any other type; otherwise the field-by-field rules of isEqualTo
     * decide.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            return other instanceof IssueJobLink ? this.isEqualTo((IssueJobLink) other) : false;
        }
    }

    /**
     * Builds a list holding a presence flag for each field, followed by its value when present, in
     * field id order, then uses List.hashCode. issueCreatedAt always contributes true and its
     * value, in line with isEqualTo comparing that field by value alone. memberIds contributes
     * through Set.hashCode, which ignores iteration order.
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean presentIssueId = this.isSetIssueId();
        list.add(presentIssueId);
        if (presentIssueId) {
            list.add(this.issueId);
        }

        boolean presentSrcPtr = this.isSetSrcPtr();
        list.add(presentSrcPtr);
        if (presentSrcPtr) {
            list.add(this.srcPtr);
        }

        boolean presentMemberIds = this.isSetMemberIds();
        list.add(presentMemberIds);
        if (presentMemberIds) {
            list.add(this.memberIds);
        }

        boolean presentIssueTitle = this.isSetIssueTitle();
        list.add(presentIssueTitle);
        if (presentIssueTitle) {
            list.add(this.issueTitle);
        }

        boolean presentIssueCreatorId = this.isSetIssueCreatorId();
        list.add(presentIssueCreatorId);
        if (presentIssueCreatorId) {
            list.add(this.issueCreatorId);
        }

        list.add(true);
        list.add(this.issueCreatedAt);
        boolean presentLookupId = this.isSetLookupId();
        list.add(presentLookupId);
        if (presentLookupId) {
            list.add(this.lookupId);
        }

        boolean presentPriority = this.isSetPriority();
        list.add(presentPriority);
        if (presentPriority) {
            list.add(this.priority);
        }

        return list.hashCode();
    }

    /**
     * Orders first by class name when the runtime classes differ, then field by field in id order,
     * stopping at the first difference. For each field an unset value sorts before a set one
     * because Boolean false is less than true: a link with issueId null against one with issueId
     * "a" gives -1 before any later field is looked at. Values present on both sides go to
     * TBaseHelper.compareTo.
     */
    public int compareTyped(IssueJobLink other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int result;
            result = Boolean.valueOf(this.isSetIssueId()).compareTo(other.isSetIssueId());
            if (result != 0) {
                return result;
            } else {
                if (this.isSetIssueId()) {
                    result = TBaseHelper.compareTo(this.issueId, other.issueId);
                    if (result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetSrcPtr()).compareTo(other.isSetSrcPtr());
                if (result != 0) {
                    return result;
                } else {
                    if (this.isSetSrcPtr()) {
                        result = TBaseHelper.compareTo(this.srcPtr, other.srcPtr);
                        if (result != 0) {
                            return result;
                        }
                    }

                    result = Boolean.valueOf(this.isSetMemberIds()).compareTo(other.isSetMemberIds());
                    if (result != 0) {
                        return result;
                    } else {
                        if (this.isSetMemberIds()) {
                            result = TBaseHelper.compareTo(this.memberIds, other.memberIds);
                            if (result != 0) {
                                return result;
                            }
                        }

                        result = Boolean.valueOf(this.isSetIssueTitle()).compareTo(other.isSetIssueTitle());
                        if (result != 0) {
                            return result;
                        } else {
                            if (this.isSetIssueTitle()) {
                                result = TBaseHelper.compareTo(this.issueTitle, other.issueTitle);
                                if (result != 0) {
                                    return result;
                                }
                            }

                            result = Boolean.valueOf(this.isSetIssueCreatorId()).compareTo(other.isSetIssueCreatorId());
                            if (result != 0) {
                                return result;
                            } else {
                                if (this.isSetIssueCreatorId()) {
                                    result = TBaseHelper.compareTo(this.issueCreatorId, other.issueCreatorId);
                                    if (result != 0) {
                                        return result;
                                    }
                                }

                                // Presence here comes from bit 0, not a null check, so a timestamp
                                // assigned without setting the bit counts as absent and its number
                                // is not compared.
                                result = Boolean.valueOf(this.isSetIssueCreatedAt()).compareTo(other.isSetIssueCreatedAt());
                                if (result != 0) {
                                    return result;
                                } else {
                                    if (this.isSetIssueCreatedAt()) {
                                        result = TBaseHelper.compareTo(this.issueCreatedAt, other.issueCreatedAt);
                                        if (result != 0) {
                                            return result;
                                        }
                                    }

                                    result = Boolean.valueOf(this.isSetLookupId()).compareTo(other.isSetLookupId());
                                    if (result != 0) {
                                        return result;
                                    } else {
                                        if (this.isSetLookupId()) {
                                            result = TBaseHelper.compareTo(this.lookupId, other.lookupId);
                                            if (result != 0) {
                                                return result;
                                            }
                                        }

                                        result = Boolean.valueOf(this.isSetPriority()).compareTo(other.isSetPriority());
                                        if (result != 0) {
                                            return result;
                                        } else {
                                            if (this.isSetPriority()) {
                                                result = TBaseHelper.compareTo(this.priority, other.priority);
                                                if (result != 0) {
                                                    return result;
                                                }
                                            }

                                            // Reached only when every field matched in presence
                                            // and, where present, in value.
                                            return 0;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the copy constructor, so the result shares the Strings but owns its nested
     * structs and member set.
     */
    @Override
    public IssueJobLink deepCopy() {
        return new IssueJobLink(this);
    }

    /**
     * Looks up the factory for the protocol's scheme key and has a fresh standard scheme fill this
     * object; any key other than StandardScheme.class yields null from the map, and the call then
     * throws NullPointerException.
     */
    @Override
    public void read(TProtocol protocol) throws TException {
        ( (SchemeFactory) schemeFactories.get( protocol.getScheme() ) ).getScheme().read( protocol, this );
    }

    /**
     * For each reference field, both absent counts as equal, exactly one present returns false,
     * and both present compares the values. Nested structs use their own isEqualTo, while Strings
     * and the member set use equals, which ignores set order.
     */
    public boolean isEqualTo(IssueJobLink other) {
        if (other == null) {
            return false;
        } else {
            boolean thisPresentIssueId = this.isSetIssueId();
            boolean thatPresentIssueId = other.isSetIssueId();
            if (thisPresentIssueId || thatPresentIssueId) {
                if (!thisPresentIssueId || !thatPresentIssueId) {
                    return false;
                }

                if (!this.issueId.equals(other.issueId)) {
                    return false;
                }
            }

            boolean thisPresentSrcPtr = this.isSetSrcPtr();
            boolean thatPresentSrcPtr = other.isSetSrcPtr();
            if (thisPresentSrcPtr || thatPresentSrcPtr) {
                if (!thisPresentSrcPtr || !thatPresentSrcPtr) {
                    return false;
                }

                if (!this.srcPtr.isEqualTo(other.srcPtr)) {
                    return false;
                }
            }

            boolean thisPresentMemberIds = this.isSetMemberIds();
            boolean thatPresentMemberIds = other.isSetMemberIds();
            if (thisPresentMemberIds || thatPresentMemberIds) {
                if (!thisPresentMemberIds || !thatPresentMemberIds) {
                    return false;
                }

                if (!this.memberIds.equals(other.memberIds)) {
                    return false;
                }
            }

            boolean thisPresentIssueTitle = this.isSetIssueTitle();
            boolean thatPresentIssueTitle = other.isSetIssueTitle();
            if (thisPresentIssueTitle || thatPresentIssueTitle) {
                if (!thisPresentIssueTitle || !thatPresentIssueTitle) {
                    return false;
                }

                if (!this.issueTitle.equals(other.issueTitle)) {
                    return false;
                }
            }

            boolean thisPresentIssueCreatorId = this.isSetIssueCreatorId();
            boolean thatPresentIssueCreatorId = other.isSetIssueCreatorId();
            if (thisPresentIssueCreatorId || thatPresentIssueCreatorId) {
                if (!thisPresentIssueCreatorId || !thatPresentIssueCreatorId) {
                    return false;
                }

                if (!this.issueCreatorId.equals(other.issueCreatorId)) {
                    return false;
                }
            }

            // A plain value check that ignores bit 0: a set 0 and an unset 0 compare equal here.
            if (this.issueCreatedAt != other.issueCreatedAt) {
                return false;
            } else {
                boolean thisPresentLookupId = this.isSetLookupId();
                boolean thatPresentLookupId = other.isSetLookupId();
                if (thisPresentLookupId || thatPresentLookupId) {
                    if (!thisPresentLookupId || !thatPresentLookupId) {
                        return false;
                    }

                    if (!this.lookupId.equals(other.lookupId)) {
                        return false;
                    }
                }

                boolean thisPresentPriority = this.isSetPriority();
                boolean thatPresentPriority = other.isSetPriority();
                if (thisPresentPriority || thatPresentPriority) {
                    if (!thisPresentPriority || !thatPresentPriority) {
                        return false;
                    }

                    if (!this.priority.isEqualTo( other.priority )) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Returns 0 for a never-assigned value; callers need isSetIssueCreatedAt to tell that from a
     * real 0.
     */
    public long getIssueCreatedAt() {
        return this.issueCreatedAt;
    }

    /**
     * Always prints the six non-optional fields, using "null" for absent ones, and prints the two
     * optional fields only when set. A fresh object renders as IssueJobLink(issueId:null,
     * srcPtr:null, memberIds:null, issueTitle:null, issueCreatorId:null, issueCreatedAt:0).
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder( "IssueJobLink(" );
        builder.append( "issueId:" );
        if (this.issueId == null) {
            builder.append( "null" );
        } else {
            builder.append( this.issueId );
        }

        builder.append( ", " );
        builder.append( "srcPtr:" );
        if (this.srcPtr == null) {
            builder.append( "null" );
        } else {
            builder.append( this.srcPtr );
        }

        builder.append( ", " );
        builder.append( "memberIds:" );
        if (this.memberIds == null) {
            builder.append( "null" );
        } else {
            builder.append( this.memberIds );
        }

        builder.append( ", " );
        builder.append( "issueTitle:" );
        if (this.issueTitle == null) {
            builder.append( "null" );
        } else {
            builder.append( this.issueTitle );
        }

        builder.append( ", " );
        builder.append( "issueCreatorId:" );
        if (this.issueCreatorId == null) {
            builder.append( "null" );
        } else {
            builder.append( this.issueCreatorId );
        }

        builder.append( ", " );
        builder.append( "issueCreatedAt:" );
        builder.append( this.issueCreatedAt );
        if (this.isSetLookupId()) {
            builder.append( ", " );
            builder.append( "lookupId:" );
            if (this.lookupId == null) {
                builder.append( "null" );
            } else {
                builder.append( this.lookupId );
            }
        }

        if (this.isSetPriority()) {
            builder.append( ", " );
            builder.append( "priority:" );
            if (this.priority == null) {
                builder.append( "null" );
            } else {
                builder.append( this.priority );
            }
        }

        builder.append( ")" );
        return builder.toString();
    }

    public String getIssueCreatorId() {
        return this.issueCreatorId;
    }

    public String getIssueId() {
        return this.issueId;
    }

    public String getIssueTitle() {
        return this.issueTitle;
    }

    /**
     * Same dispatch as read: the scheme map supplies a new IssueJobLinkStandardScheme, which
     * validates this object and then writes it.
     */
    @Override
    public void write(TProtocol protocol) {
        ( (SchemeFactory) schemeFactories.get( protocol.getScheme() ) ).getScheme().write( protocol, this );
    }

    public String getLookupId() {
        return this.lookupId;
    }

    public JobPriority getPriority() {
        return this.priority;
    }

    public Source getSrcPtr() {
        return this.srcPtr;
    }

    static {
        // Runs once at class load, before any read or write can look up the factory. The metadata
        // map is an EnumMap, so its entries iterate in field id order, and it is wrapped read-only
        // before being registered with FieldMetaData for this class.
        schemeFactories.put( StandardScheme.class, new IssueJobLinkSchemeFactory() );
        Map fieldMetaData = new EnumMap( IssueJobLinkField.class );
        fieldMetaData.put( IssueJobLinkField.ISSUE_ID, new FieldMetaData( "issueId", TFieldRequirementType.DEFAULT, new FieldValueMetaData( TType.STRING ) ) );
        fieldMetaData.put( IssueJobLinkField.SRC_PTR, new FieldMetaData( "srcPtr", TFieldRequirementType.DEFAULT, new StructMetaData( TType.STRUCT, Source.class ) ) );
        fieldMetaData.put( IssueJobLinkField.MEMBER_IDS, new FieldMetaData( "memberIds", TFieldRequirementType.DEFAULT, new SetMetaData( TType.SET, new FieldValueMetaData( TType.STRING ) ) ) );
        fieldMetaData.put( IssueJobLinkField.ISSUE_TITLE, new FieldMetaData( "issueTitle", TFieldRequirementType.DEFAULT, new FieldValueMetaData( TType.STRING ) ) );
        fieldMetaData.put( IssueJobLinkField.ISSUE_CREATOR_ID, new FieldMetaData( "issueCreatorId", TFieldRequirementType.DEFAULT, new FieldValueMetaData( TType.STRING ) ) );
        fieldMetaData.put( IssueJobLinkField.ISSUE_CREATED_AT, new FieldMetaData( "issueCreatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData( TType.I64 ) ) );
        // Only lookupId and priority are OPTIONAL, and the writer emits them only when set; the
        // DEFAULT reference fields go out whenever they are non-null.
        fieldMetaData.put( IssueJobLinkField.LOOKUP_ID, new FieldMetaData( "lookupId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData( TType.STRING ) ) );
        fieldMetaData.put( IssueJobLinkField.PRIORITY, new FieldMetaData( "priority", TFieldRequirementType.OPTIONAL, new StructMetaData( TType.STRUCT, JobPriority.class ) ) );
        metaDataMap = Collections.unmodifiableMap( fieldMetaData );
        FieldMetaData.addStructMetaDataMap( IssueJobLink.class, metaDataMap );
    }

    /**
     * Pairs each field with its wire id and name; the ids repeat those in the TField descriptors
     * at the top.
     */
    public static enum IssueJobLinkField implements TFieldIdEnum {
        ISSUE_ID( (short) 1, "issueId" ), SRC_PTR( (short) 2, "srcPtr" ), MEMBER_IDS( (short) 3, "memberIds" ), ISSUE_TITLE( (short) 4, "issueTitle" ), ISSUE_CREATOR_ID( (short) 5, "issueCreatorId" ), ISSUE_CREATED_AT( (short) 6, "issueCreatedAt" ), LOOKUP_ID( (short) 7, "lookupId" ), PRIORITY( (short) 8, "priority" );
        /**
         * Filled by the enum's static block, which runs after all constants exist; the names are
         * distinct, so no entry overwrites another.
         */
        private static final Map byName = new HashMap();
        private final short thriftId;
        private final String fieldName;

        private IssueJobLinkField(short thriftId, String fieldName) {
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

        static {
            Iterator iterator = EnumSet.allOf( IssueJobLinkField.class ).iterator();

            while (iterator.hasNext()) {
                IssueJobLinkField field = (IssueJobLinkField) iterator.next();
                byName.put( field.getFieldName(), field );
            }

        }
    }

    /**
     * Hands out a new scheme on every call; the scheme has no fields, so its instances are
     * interchangeable.
     */
    private static class IssueJobLinkSchemeFactory implements SchemeFactory {
        private IssueJobLinkSchemeFactory() {
        }

        @Override
        public IssueJobLinkStandardScheme getScheme() {
            return new IssueJobLinkStandardScheme();
        }
    }

    private static class IssueJobLinkStandardScheme extends StandardScheme {
        private IssueJobLinkStandardScheme() {
        }

        /**
         * Reads field headers until the stop marker, then validates. A known id is accepted only
         * with its expected Thrift type code (11 STRING, 12 STRUCT, 14 SET, 10 I64) and is skipped
         * otherwise, leaving that field as it was. Fields are not cleared first, so reading into a
         * reused object keeps any values the stream does not mention.
         */
        @Override
        public void read(TProtocol protocol, TBase struct) throws TException {
            IssueJobLink link = (IssueJobLink) struct;
            protocol.readStructBegin();

            while (true) {
                TField field = protocol.readFieldBegin();
                // Type 0 is TType.STOP, which writeFieldStop emits; validation runs only after the
                // whole struct has been consumed.
                if (field.type == 0) {
                    protocol.readStructEnd();
                    link.validate();
                    return;
                }

                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            link.issueId = protocol.readString();
                            link.setIssueIdIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 2:
                        // A new Source reads itself from the same protocol, consuming its own
                        // fields and its own stop marker before this loop continues.
                        if (field.type == 12) {
                            link.srcPtr = new Source();
                            link.srcPtr.read( protocol );
                            link.setSrcPtrIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 3:
                        if (field.type == 14) {
                            TSet set = protocol.readSetBegin();
                            // A capacity of twice the element count keeps the set under the
                            // default 0.75 load factor while it fills: 10 elements give capacity
                            // 20, which rounds up to 32 with a resize threshold of 24. Duplicate
                            // strings in the input collapse into one entry, and a negative size
                            // from malformed input makes the HashSet constructor throw
                            // IllegalArgumentException.
                            link.memberIds = new HashSet( 2 * set.size );

                            for (int i = 0; i < set.size; ++i) {
                                String memberId = protocol.readString();
                                link.memberIds.add(memberId);
                            }

                            protocol.readSetEnd();
                            link.setMemberIdsIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 4:
                        if (field.type == 11) {
                            link.issueTitle = protocol.readString();
                            link.setIssueTitleIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 5:
                        if (field.type == 11) {
                            link.issueCreatorId = protocol.readString();
                            link.setIssueCreatorIdIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 6:
                        // Besides storing the I64 value, this sets bit 0, because this is the only
                        // field whose presence is not carried by its value.
                        if (field.type == 10) {
                            link.issueCreatedAt = protocol.readI64();
                            link.setIssueCreatedAtIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 7:
                        if (field.type == 11) {
                            link.lookupId = protocol.readString();
                            link.setLookupIdIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    case 8:
                        if (field.type == 12) {
                            link.priority = new JobPriority();
                            link.priority.read( protocol );
                            link.setPriorityIsSet( true );
                        } else {
                            TProtocolUtil.skip( protocol, field.type );
                        }
                        break;
                    // Unknown field ids are skipped whole, so input that carries extra fields
                    // still parses.
                    default:
                        TProtocolUtil.skip( protocol, field.type );
                }

                // Closes every field, whether it was read or skipped, before the next header is
                // read.
                protocol.readFieldEnd();
            }
        }

        /**
         * Validates first, so any failure from the nested validate calls happens before output is
         * written. Reference fields are emitted in id order only when non-null. issueCreatedAt is
         * always written, even with its bit clear, so after a round trip an unset timestamp comes
         * back as a set 0.
         */
        @Override
        public void write(TProtocol protocol, TBase struct) {
            IssueJobLink link = (IssueJobLink) struct;
            link.validate();
            protocol.writeStructBegin( IssueJobLink.getStructDesc() );
            if (link.issueId != null) {
                protocol.writeFieldBegin( IssueJobLink.getIssueIdFieldDesc() );
                protocol.writeString( link.issueId );
                protocol.writeFieldEnd();
            }

            if (link.srcPtr != null) {
                protocol.writeFieldBegin( IssueJobLink.getSrcPtrFieldDesc() );
                link.srcPtr.write( protocol );
                protocol.writeFieldEnd();
            }

            if (link.memberIds != null) {
                protocol.writeFieldBegin( IssueJobLink.getMemberIdsFieldDesc() );
                // The set header carries the element type and count, which the reader uses to size
                // its HashSet and to know how many strings follow; elements go out in the
                // HashSet's iteration order.
                protocol.writeSetBegin( new TSet( TType.STRING, link.memberIds.size() ) );
                Iterator iterator = link.memberIds.iterator();

                while (iterator.hasNext()) {
                    String memberId = (String) iterator.next();
                    protocol.writeString( memberId );
                }

                protocol.writeSetEnd();
                protocol.writeFieldEnd();
            }

            if (link.issueTitle != null) {
                protocol.writeFieldBegin( IssueJobLink.getIssueTitleFieldDesc() );
                protocol.writeString( link.issueTitle );
                protocol.writeFieldEnd();
            }

            if (link.issueCreatorId != null) {
                protocol.writeFieldBegin( IssueJobLink.getIssueCreatorIdFieldDesc() );
                protocol.writeString( link.issueCreatorId );
                protocol.writeFieldEnd();
            }

            protocol.writeFieldBegin( IssueJobLink.getIssueCreatedAtFieldDesc() );
            protocol.writeI64( link.issueCreatedAt );
            protocol.writeFieldEnd();
            // Optional fields are omitted when unset, so a reader filling a fresh object leaves
            // lookupId and priority null.
            if (link.lookupId != null && link.isSetLookupId()) {
                protocol.writeFieldBegin( IssueJobLink.getLookupIdFieldDesc() );
                protocol.writeString( link.lookupId );
                protocol.writeFieldEnd();
            }

            if (link.priority != null && link.isSetPriority()) {
                protocol.writeFieldBegin( IssueJobLink.getPriorityFieldDesc() );
                link.priority.write( protocol );
                protocol.writeFieldEnd();
            }

            // The stop marker ends the field list; the reader's type 0 check depends on it to
            // leave its loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
