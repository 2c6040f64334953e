/*
 * Holds the optional criteria for a user query (team, team roles, removed flag, text search,
 * attribute and metadata lists, and a page request) as a Thrift-style struct, and converts it to
 * and from a Thrift protocol. Object-valued fields count as present when non-null, while the
 * primitive isRemoved flag tracks presence in bit 0 of setFieldsBits. Serialization goes from read
 * or write through a scheme factory looked up by the protocol's scheme, then into
 * StandardScheme.readStruct or writeStruct, which handle one field descriptor at a time in id
 * order. Equality, hashing, ordering and toString all look at presence before value, field by
 * field in that same order.
 */
package query;

import abac.AbacAttribute;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import metadata.MetadataEntry;
import api.error.PageReq;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UserWhereOpts implements thrift.TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptors that pair each field name with its Thrift type and field id; pageReq uses
     * id 20, so ids 7 to 19 are unused by this struct and readStruct skips them.
     */
    private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("UserWhereOpts");
    private static final protocol.TField TEAM_ID_FIELD_DESC = new protocol.TField("teamId", TType.STRING, (short)1);
    private static final protocol.TField TEAM_ROLES_FIELD_DESC = new protocol.TField("teamRoles", TType.LIST, (short)2);
    private static final protocol.TField IS_REMOVED_FIELD_DESC = new protocol.TField("isRemoved", TType.BOOL, (short)3);
    private static final protocol.TField TXT_FIELD_DESC = new protocol.TField("txt", TType.STRUCT, (short)4);
    private static final protocol.TField ATTRIBUTES_FIELD_DESC = new protocol.TField("attributes", TType.LIST, (short)5);
    private static final protocol.TField METADATA_FIELD_DESC = new protocol.TField("metadata", TType.LIST, (short)6);
    private static final protocol.TField PAGE_REQ_FIELD_DESC = new protocol.TField("pageReq", TType.STRUCT, (short)20);
    /**
     * Keyed by scheme class and filled only in the static block below, so read and write can
     * dispatch only to the standard scheme registered there.
     */
    private static final Map schemeFactories = new HashMap();
    /**
     * All seven field constants, in the same id order as the descriptors above.
     */
    private static final Fields[] ALL_FIELDS;
    /**
     * Unmodifiable after static initialization and registered with FieldMetaData, so reflective
     * Thrift code can look up each field's requirement and value type for this class.
     */
    public static final Map metaDataMap;
    // Bit 0 records whether isRemoved has been assigned.
    private byte setFieldsBits = 0;
    /**
     * A null value means teamId is absent: isSetTeamId, equals, hashCode, toString and writeStruct
     * all treat it that way.
     */
    public String teamId;
    public List teamRoles;
    /**
     * Assigning this field directly does not mark it present; only setIsRemoved or
     * setIsRemovedIsSet(true) set the bit that isSetIsRemoved tests.
     */
    public boolean isRemoved;
    public UserTextSearch txt;
    public List attributes;
    public List metadata;
    public PageReq pageReq;

    public UserWhereOpts() {
    }

    /**
     * Copies the presence bits first so isRemoved keeps its present or absent state. teamRoles
     * gets a new list holding the same enum constants, while attributes and metadata get new lists
     * of per-element copies, and txt and pageReq are copied through their own copy constructors. A
     * later change to one of these lists in the copy therefore leaves the other instance's list
     * unchanged.
     */
    public UserWhereOpts(UserWhereOpts other) {
        setFieldsBits = other.setFieldsBits;
        if (other.isSetTeamId()) {
            teamId = other.teamId;
        }

        if (other.isSetTeamRoles()) {
            // Elements are added as they are, because UserRole values are enum constants that both
            // instances can share.
            List buf = new ArrayList(other.teamRoles.size());
            Iterator iterator = other.teamRoles.iterator();

            while(iterator.hasNext()) {
                UserRole oElement = (UserRole)iterator.next();
                buf.add(oElement);
            }

            teamRoles = buf;
        }

        // Copied without a check: whether the value counts is decided by the bits copied at the
        // top of the constructor.
        isRemoved = other.isRemoved;
        if (other.isSetTxt()) {
            txt = new UserTextSearch(other.txt);
        }

        if (other.isSetAttributes()) {
            List buf = new ArrayList(other.attributes.size());
            Iterator iterator = other.attributes.iterator();

            while(iterator.hasNext()) {
                AbacAttribute oElement1 = (AbacAttribute)iterator.next();
                buf.add(new AbacAttribute(oElement1));
            }

            attributes = buf;
        }

        if (other.isSetMetadata()) {
            List buf = new ArrayList(other.metadata.size());
            Iterator iterator = other.metadata.iterator();

            while(iterator.hasNext()) {
                MetadataEntry oElement = (MetadataEntry)iterator.next();
                buf.add(new MetadataEntry(oElement));
            }

            metadata = buf;
        }

        if (other.isSetPageReq()) {
            pageReq = new PageReq(other.pageReq);
        }

    }

    /**
     * Package-visible accessors for the static wire descriptors, so other code can reach them
     * without touching the private constants.
     */
    static protocol.TField getAttributesField() {
        return ATTRIBUTES_FIELD_DESC;
    }

    static protocol.TField getIsRemovedField() {
        return IS_REMOVED_FIELD_DESC;
    }

    static protocol.TField getMetadataField() {
        return METADATA_FIELD_DESC;
    }

    static protocol.TField getPageReqField() {
        return PAGE_REQ_FIELD_DESC;
    }

    static protocol.TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static protocol.TField getTeamIdField() {
        return TEAM_ID_FIELD_DESC;
    }

    static protocol.TField getTeamRolesField() {
        return TEAM_ROLES_FIELD_DESC;
    }

    static protocol.TField getTxtField() {
        return TXT_FIELD_DESC;
    }

    /**
     * Stores the value and sets bit 0, so the flag is then written, hashed and compared. Returns
     * this so setters can be chained.
     */
    public UserWhereOpts setIsRemoved(boolean isRemoved) {
        this.isRemoved = isRemoved;
        setIsRemovedIsSet(true);
        return this;
    }

    /**
     * Passing false clears only the bit and leaves isRemoved as it was; from then on equals,
     * hashCode, toString and writeStruct ignore that stored value.
     */
    public void setIsRemovedIsSet(boolean value) {
        setFieldsBits = EncodingUtils.setBit(setFieldsBits, 0, value);
    }

    /**
     * Passing true does nothing, because presence of metadata depends only on the list being
     * non-null; passing false drops the list.
     */
    public void setMetadataIsSet(boolean value) {
        if (!value) {
            metadata = null;
        }

    }

    public void setPageReqIsSet(boolean value) {
        if (!value) {
            pageReq = null;
        }

    }

    /**
     * Setting null makes teamId absent, because presence is derived from non-null. Returns this
     * for chaining.
     */
    public UserWhereOpts setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    public void setTeamIdIsSet(boolean value) {
        if (!value) {
            teamId = null;
        }

    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this struct and in what it writes.
     */
    public UserWhereOpts setTeamRoles(List teamRoles) {
        this.teamRoles = teamRoles;
        return this;
    }

    public void setTeamRolesIsSet(boolean value) {
        if (!value) {
            teamRoles = null;
        }

    }

    public void setTxtIsSet(boolean value) {
        if (!value) {
            txt = null;
        }

    }

    /**
     * Checks only the two nested structs, txt and pageReq, and only when they are present.
     * readStruct calls it after the stop marker and writeStruct calls it before writing anything,
     * so a failure in either nested check stops the read or write.
     */
    public void validate() {
        if (txt != null) {
            txt.validate();
        }

        if (pageReq != null) {
            pageReq.validate();
        }

    }

    /**
     * Casts without a type check, so passing an object of another class throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return compareToTyped((UserWhereOpts)other);
    }

    /**
     * Delegates to isEqualTo after an instanceof check, so null and objects of other types are
     * unequal rather than throwing.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof UserWhereOpts && isEqualTo((UserWhereOpts)that);
        }
    }

    /**
     * Builds a list of a presence flag for every field, each followed by its value only when
     * present, and hashes that list. For example, with only teamId "t" set the list is [true, "t",
     * false, false, false, false, false, false]. Because absent values are left out, an unset
     * isRemoved does not affect the hash, as in isEqualTo.
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean present_teamId = isSetTeamId();
        list.add(present_teamId);
        if (present_teamId) {
            list.add(teamId);
        }

        boolean present_teamRoles = isSetTeamRoles();
        list.add(present_teamRoles);
        if (present_teamRoles) {
            list.add(teamRoles);
        }

        boolean present_isRemoved = isSetIsRemoved();
        list.add(present_isRemoved);
        if (present_isRemoved) {
            list.add(isRemoved);
        }

        boolean present_txt = isSetTxt();
        list.add(present_txt);
        if (present_txt) {
            list.add(txt);
        }

        boolean present_attributes = isSetAttributes();
        list.add(present_attributes);
        if (present_attributes) {
            list.add(attributes);
        }

        boolean present_metadata = isSetMetadata();
        list.add(present_metadata);
        if (present_metadata) {
            list.add(metadata);
        }

        boolean present_pageReq = isSetPageReq();
        list.add(present_pageReq);
        if (present_pageReq) {
            list.add(pageReq);
        }

        return list.hashCode();
    }

    /**
     * Instances of different runtime classes order by class name. Otherwise each field in id order
     * is compared first by presence and then, if both have it, by value, and the first difference
     * decides. Boolean.compareTo puts false before true, so if a lacks teamId and b has "x", a
     * sorts first whatever the remaining fields hold.
     */
    public int compareToTyped(UserWhereOpts other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(other.isSetTeamId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (isSetTeamId()) {
                    lastComparison = TBaseHelper.compareTo(teamId, other.teamId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(isSetTeamRoles()).compareTo(other.isSetTeamRoles());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (isSetTeamRoles()) {
                        lastComparison = TBaseHelper.compareTo(teamRoles, other.teamRoles);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(isSetIsRemoved()).compareTo(other.isSetIsRemoved());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (isSetIsRemoved()) {
                            // Reached only when both sides have the flag set; a false isRemoved
                            // sorts before a true one.
                            lastComparison = TBaseHelper.compareTo(isRemoved, other.isRemoved);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(isSetTxt()).compareTo(other.isSetTxt());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (isSetTxt()) {
                                lastComparison = TBaseHelper.compareTo(txt, other.txt);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(other.isSetAttributes());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (isSetAttributes()) {
                                    lastComparison = TBaseHelper.compareTo(attributes, other.attributes);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(isSetMetadata()).compareTo(other.isSetMetadata());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (isSetMetadata()) {
                                        lastComparison = TBaseHelper.compareTo(metadata, other.metadata);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(isSetPageReq()).compareTo(other.isSetPageReq());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (isSetPageReq()) {
                                            lastComparison = TBaseHelper.compareTo(pageReq, other.pageReq);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        // Every field matched in both presence and value, which
                                        // agrees with isEqualTo returning true.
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

    /**
     * Uses the copy constructor, so the copy depth for each field is as described there.
     */
    @Override
    public UserWhereOpts deepCopy() {
        return new UserWhereOpts(this);
    }

    /**
     * For each field: both absent moves on, exactly one present returns false, and both present
     * compares values. List fields use List.equals, so element order matters; txt and pageReq use
     * their own typed equality methods.
     */
    public boolean isEqualTo(UserWhereOpts that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_teamId = this.isSetTeamId();
            boolean that_present_teamId = that.isSetTeamId();
            if (this_present_teamId || that_present_teamId) {
                if (!this_present_teamId || !that_present_teamId) {
                    return false;
                }

                if (!teamId.equals(that.teamId)) {
                    return false;
                }
            }

            boolean this_present_teamRoles = this.isSetTeamRoles();
            boolean that_present_teamRoles = that.isSetTeamRoles();
            if (this_present_teamRoles || that_present_teamRoles) {
                if (!this_present_teamRoles || !that_present_teamRoles) {
                    return false;
                }

                if (!teamRoles.equals(that.teamRoles)) {
                    return false;
                }
            }

            boolean this_present_isRemoved = this.isSetIsRemoved();
            boolean that_present_isRemoved = that.isSetIsRemoved();
            if (this_present_isRemoved || that_present_isRemoved) {
                if (!this_present_isRemoved || !that_present_isRemoved) {
                    return false;
                }

                // Values are compared only when both sides have the flag set; two instances with
                // the bit clear are equal whatever isRemoved holds.
                if (isRemoved != that.isRemoved) {
                    return false;
                }
            }

            boolean this_present_txt = this.isSetTxt();
            boolean that_present_txt = that.isSetTxt();
            if (this_present_txt || that_present_txt) {
                if (!this_present_txt || !that_present_txt) {
                    return false;
                }

                if (!txt.equalsTyped(that.txt)) {
                    return false;
                }
            }

            boolean this_present_attributes = this.isSetAttributes();

            boolean that_present_attributes = that.isSetAttributes();
            if (this_present_attributes || that_present_attributes) {
                if (!this_present_attributes || !that_present_attributes) {
                    return false;
                }

                if (!attributes.equals(that.attributes)) {
                    return false;
                }
            }

            boolean this_present_metadata = this.isSetMetadata();

            boolean that_present_metadata = that.isSetMetadata();
            if (this_present_metadata || that_present_metadata) {
                if (!this_present_metadata || !that_present_metadata) {
                    return false;
                }

                if (!metadata.equals(that.metadata)) {
                    return false;
                }
            }

            boolean this_present_pageReq = this.isSetPageReq();
            boolean that_present_pageReq = that.isSetPageReq();
            if (this_present_pageReq || that_present_pageReq) {
                if (!this_present_pageReq || !that_present_pageReq) {
                    return false;
                }

                if (!pageReq.equalsPageReq(that.pageReq)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Finds the scheme factory registered for the protocol's scheme and lets that scheme fill this
     * instance; with the factory registered here that is StandardScheme.readStruct.
     */
    @Override
    public void read(protocol.TProtocol iprot) throws thrift.TException {
        ((pipeline.SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public boolean isSetAttributes() {
        return attributes != null;
    }

    /**
     * A primitive boolean cannot be null, so presence comes from bit 0 instead.
     */
    public boolean isSetIsRemoved() {
        return EncodingUtils.testBit(setFieldsBits, 0);
    }

    /**
     * Lists only present fields, using the first flag to put ", " between entries. For example,
     * teamId "t" plus isRemoved set to true gives "UserWhereOpts(teamId:t, isRemoved:true)".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserWhereOpts(");
        boolean first = true;
        if (isSetTeamId()) {
            sb.append("teamId:");
            if (teamId == null) {
                sb.append("null");
            } else {
                sb.append(teamId);
            }

            first = false;
        }

        if (isSetTeamRoles()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("teamRoles:");
            if (teamRoles == null) {
                sb.append("null");
            } else {
                sb.append(teamRoles);
            }

            first = false;
        }

        if (isSetIsRemoved()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("isRemoved:");
            sb.append(isRemoved);
            first = false;
        }

        if (isSetTxt()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("txt:");
            if (txt == null) {
                sb.append("null");
            } else {
                sb.append(txt);
            }

            first = false;
        }

        if (isSetAttributes()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("attributes:");
            if (attributes == null) {
                sb.append("null");
            } else {
                sb.append(attributes);
            }

            first = false;
        }

        if (isSetMetadata()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("metadata:");
            if (metadata == null) {
                sb.append("null");
            } else {
                sb.append(metadata);
            }

            first = false;
        }

        // pageReq is the last field, so first is not updated after it.
        if (isSetPageReq()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("pageReq:");
            if (pageReq == null) {
                sb.append("null");
            } else {
                sb.append(pageReq);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    public boolean isSetMetadata() {
        return metadata != null;
    }

    public boolean isSetPageReq() {
        return pageReq != null;
    }

    public boolean isSetTeamId() {
        return teamId != null;
    }

    /**
     * Dispatches like read; the standard scheme validates before it writes any bytes.
     */
    @Override
    public void write(protocol.TProtocol oprot) {
        ((pipeline.SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public boolean isSetTeamRoles() {
        return teamRoles != null;
    }

    public boolean isSetTxt() {
        return txt != null;
    }

    public void setAttributesIsSet(boolean value) {
        if (!value) {
            attributes = null;
        }

    }

    static {
        // Registers the only scheme factory, builds the field list and the per-field metadata,
        // then publishes the metadata as an unmodifiable map registered for this class.
        schemeFactories.put(scheme.StandardScheme.class, new StandardSchemeFactory());
        Fields[] tmpMap = new Fields[]{Fields.TEAM_ID, Fields.TEAM_ROLES, Fields.IS_REMOVED, Fields.TXT, Fields.ATTRIBUTES, Fields.METADATA, Fields.PAGE_REQ};
        ALL_FIELDS = tmpMap;
        Map tmpMetaDataMap = new EnumMap(Fields.class);
        tmpMetaDataMap.put(Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        // teamRoles is described as a list of UserRole enums; writeStruct sends each element as
        // its I32 value.
        tmpMetaDataMap.put(Fields.TEAM_ROLES, new FieldMetaData("teamRoles", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new EnumMetaData(TType.ENUM, UserRole.class))));
        tmpMetaDataMap.put(Fields.IS_REMOVED, new FieldMetaData("isRemoved", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMetaDataMap.put(Fields.TXT, new FieldMetaData("txt", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, UserTextSearch.class)));
        tmpMetaDataMap.put(Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttribute.class))));
        tmpMetaDataMap.put(Fields.METADATA, new FieldMetaData("metadata", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, MetadataEntry.class))));
        tmpMetaDataMap.put(Fields.PAGE_REQ, new FieldMetaData("pageReq", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, PageReq.class)));
        // Wrapping prevents later changes through metaDataMap; the EnumMap beneath it is reachable
        // only inside this block.
        metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
        FieldMetaData.addStructMetaDataMap(UserWhereOpts.class, metaDataMap);
    }

    /**
     * Pairs each field's Thrift id with its name; the ids must match the wire descriptors at the
     * top of the class and the cases in readStruct.
     */
    public static enum Fields implements TFieldIdEnum {
        TEAM_ID((short)1, "teamId"),
        TEAM_ROLES((short)2, "teamRoles"),
        IS_REMOVED((short)3, "isRemoved"),
        TXT((short)4, "txt"),
        ATTRIBUTES((short)5, "attributes"),
        METADATA((short)6, "metadata"),
        PAGE_REQ((short)20, "pageReq");

        /**
         * Maps each field name to its constant; filled by the enum's static block once all
         * constants exist.
         */
        private static final Map byName = new HashMap();
        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

        static {
            Iterator iterator = EnumSet.allOf(Fields.class).iterator();

            while(iterator.hasNext()) {
                Fields field = (Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Returns a new StandardScheme on each call, so no scheme instance is shared between reads or
     * writes.
     */
    private static class StandardSchemeFactory implements pipeline.SchemeFactory {
        private StandardSchemeFactory() {
        }

        @Override
        public StandardScheme getScheme() {
            return new StandardScheme();
        }
    }

    /**
     * Adapts the generic scheme read and write calls to this struct by casting, so passing any
     * other TBase type throws ClassCastException.
     */
    private static class StandardScheme extends scheme.StandardScheme {
        private StandardScheme() {
        }

        @Override
        public void read(protocol.TProtocol iprot, thrift.TBase struct) throws thrift.TException {
            readStruct(iprot, (UserWhereOpts)struct);
        }

        @Override
        public void write(protocol.TProtocol oprot, thrift.TBase struct) {
            writeStruct(oprot, (UserWhereOpts)struct);
        }

        /**
         * Reads field headers until a STOP marker, then ends the struct and validates it. Fields
         * are matched by id, and a field whose wire type differs from the expected one is skipped
         * rather than rejected, as are unknown ids. Fields missing from the stream are not reset,
         * so reading into an instance that already holds values keeps those values for any field
         * the stream leaves out.
         */
        public void readStruct(protocol.TProtocol iprot, UserWhereOpts struct) throws thrift.TException {
            iprot.readStructBegin();

            while(true) {
                protocol.TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            struct.teamId = iprot.readString();
                            struct.setTeamIdIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.LIST) {
                            // The list header supplies the element count used both for the list's
                            // capacity and as the loop bound.
                            org.apache.thrift.protocol.TList roleList = iprot.readListBegin();
                            struct.teamRoles = new ArrayList(roleList.size);

                            for(int i = 0; i < roleList.size; ++i) {
                                UserRole role = null;
                                // Each role travels as an I32 and is turned into an enum constant
                                // by UserRole.fromValue.
                                role = UserRole.fromValue(iprot.readI32());
                                struct.teamRoles.add(role);
                            }

                            iprot.readListEnd();
                            struct.setTeamRolesIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.BOOL) {
                            struct.isRemoved = iprot.readBool();
                            struct.setIsRemovedIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh UserTextSearch reads its own fields from the same protocol,
                            // which leaves the stream at this struct's next field header.
                            struct.txt = new UserTextSearch();
                            struct.txt.read(iprot);
                            struct.setTxtIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.LIST) {
                            org.apache.thrift.protocol.TList attributeList = iprot.readListBegin();
                            struct.attributes = new ArrayList(attributeList.size);

                            for(int i = 0; i < attributeList.size; ++i) {
                                // Each element is a new AbacAttribute that reads itself; the loop
                                // runs exactly the count given in the header.
                                AbacAttribute att = new AbacAttribute();
                                att.read(iprot);

                                struct.attributes.add(att);
                            }

                            iprot.readListEnd();
                            struct.setAttributesIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == TType.LIST) {
                            org.apache.thrift.protocol.TList metadataList = iprot.readListBegin();
                            struct.metadata = new ArrayList(metadataList.size);

                            for(int i = 0; i < metadataList.size; ++i) {
                                // Same pattern as attributes: one new MetadataEntry per
                                // header-counted element, each reading itself.
                                MetadataEntry mde = new MetadataEntry();

                                mde.read(iprot);
                                struct.metadata.add(mde);
                            }

                            iprot.readListEnd();
                            struct.setMetadataIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 20:
                        if (schemeField.type == TType.STRUCT) {
                            struct.pageReq = new PageReq();
                            struct.pageReq.read(iprot);
                            struct.setPageReqIsSet(true);
                        } else {
                            protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped, so a stream with extra fields still reads
                    // into this struct.
                    default:
                        protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Runs after every field, whether read or skipped, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates first, then writes only present fields in id order, each framed by a field
         * begin and end. A STOP marker follows the last field so that readStruct's loop knows
         * where the struct ends.
         */
        public void writeStruct(protocol.TProtocol oprot, UserWhereOpts struct) {
            struct.validate();
            oprot.writeStructBegin(UserWhereOpts.STRUCT_DESC);
            if (struct.teamId != null && struct.isSetTeamId()) {
                oprot.writeFieldBegin(UserWhereOpts.TEAM_ID_FIELD_DESC);
                oprot.writeString(struct.teamId);
                oprot.writeFieldEnd();
            }

            if (struct.teamRoles != null && struct.isSetTeamRoles()) {
                oprot.writeFieldBegin(UserWhereOpts.TEAM_ROLES_FIELD_DESC);
                // The header records I32 elements and the list's current size, so the list must
                // not change while it is being written or the count would not match the elements.
                oprot.writeListBegin(new protocol.TList(TType.I32, struct.teamRoles.size()));
                Iterator iterator = struct.teamRoles.iterator();

                while(iterator.hasNext()) {
                    UserRole role = (UserRole)iterator.next();
                    oprot.writeI32(role.getValue());
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            // Written only when bit 0 is set; an unset flag is left out of the output entirely, so
            // a reader sees isRemoved as absent.
            if (struct.isSetIsRemoved()) {
                oprot.writeFieldBegin(UserWhereOpts.IS_REMOVED_FIELD_DESC);
                oprot.writeBool(struct.isRemoved);
                oprot.writeFieldEnd();
            }

            if (struct.txt != null && struct.isSetTxt()) {
                oprot.writeFieldBegin(UserWhereOpts.TXT_FIELD_DESC);
                struct.txt.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.attributes != null && struct.isSetAttributes()) {
                oprot.writeFieldBegin(UserWhereOpts.ATTRIBUTES_FIELD_DESC);
                oprot.writeListBegin(new protocol.TList(TType.STRUCT, struct.attributes.size()));
                Iterator iterator = struct.attributes.iterator();

                while(iterator.hasNext()) {
                    AbacAttribute attribute = (AbacAttribute)iterator.next();
                    attribute.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if (struct.metadata != null && struct.isSetMetadata()) {
                oprot.writeFieldBegin(UserWhereOpts.METADATA_FIELD_DESC);
                oprot.writeListBegin(new protocol.TList(TType.STRUCT, struct.metadata.size()));
                Iterator iterator = struct.metadata.iterator();

                while(iterator.hasNext()) {
                    MetadataEntry entry = (MetadataEntry)iterator.next();
                    entry.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if (struct.pageReq != null && struct.isSetPageReq()) {
                oprot.writeFieldBegin(UserWhereOpts.PAGE_REQ_FIELD_DESC);
                struct.pageReq.write(oprot);
                oprot.writeFieldEnd();
            }

            // Without this marker a reader would go on reading field headers past the end of this
            // struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
