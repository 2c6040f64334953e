/*
 * Holds the three arguments of a fetchUpdated call as a Thrift struct and converts them to and
 * from a Thrift protocol. The arguments are a FetchRequest called selectOpts and two lists of
 * VersionRef, and each is optional. A null reference marks an argument as absent, so the isSet
 * methods, equality, hashing, ordering and writing all test for null. read and write find a scheme
 * factory by the protocol's scheme class. The standard scheme decodes fields by id, skips anything
 * unknown, and runs validate after reading and before writing. The copy constructor deep-copies
 * the FetchRequest and every list element.
 */
package app.query;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TList;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Equality and ordering both walk the fields in id order: selectOpts, then templateArgs, then
 * templateSetArgs.
 */
public class FetchUpdatedArgs
implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The wire name, Thrift type and field id in these descriptors precede each value on the wire.
     * Ids 1, 2 and 3 must match the switch cases in readStandard and the Fields constants.
     */
    private static final TStruct STRUCT_DESC = new TStruct("fetchUpdated_args");
    private static final TField SELECT_OPTS_FIELD_DESC = new TField("selectOpts", TType.STRUCT, (short)1);
    private static final TField TEMPLATE_ARGS_FIELD_DESC = new TField("templateArgs", TType.LIST, (short)2);
    private static final TField TEMPLATE_SET_ARGS_FIELD_DESC = new TField("templateSetArgs", TType.LIST, (short)3);
    /**
     * Maps a scheme class to its factory. It is filled once in the static block and read by read
     * and write.
     */
    private static final Map SCHEMES;
    /**
     * Holds per-field metadata keyed by Fields. It is exposed read-only and registered for this
     * class in the static block.
     */
    public static final Map META_DATA_MAP;
    /**
     * All three public fields count as unset when null. Callers may assign them directly instead
     * of using the fluent setters.
     */
    public FetchRequest selectOpts;
    /**
     * Both lists hold VersionRef elements. Because the type is a raw List, the casts in the copy
     * constructor and in the writer throw ClassCastException if any other element type is stored.
     */
    public List templateArgs;
    public List templateSetArgs;

    static {
        SCHEMES = new HashMap();
        // Only StandardScheme gets a factory. read and write therefore find one only for protocols
        // whose getScheme returns StandardScheme.class.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        EnumMap tmpMap = new EnumMap(Fields.class);
        // DEFAULT requirement lets the field be absent on the wire, and validate does not demand
        // it.
        tmpMap.put(Fields.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, FetchRequest.class)));
        // Each list is described as a list of VersionRef structs.
        tmpMap.put(Fields.TEMPLATE_ARGS, new FieldMetaData("templateArgs", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, VersionRef.class))));
        tmpMap.put(Fields.TEMPLATE_SET_ARGS, new FieldMetaData("templateSetArgs", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, VersionRef.class))));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata so generic Thrift code can look it up by this class.
        FieldMetaData.addStructMetaDataMap(FetchUpdatedArgs.class, META_DATA_MAP);
    }

    /**
     * Leaves all three fields null, so each reports unset.
     */
    public FetchUpdatedArgs() {
    }

    /**
     * Makes a deep copy. The FetchRequest is rebuilt through its own copy constructor, and each
     * VersionRef is copied into a new list, so changing the copy's elements leaves other
     * untouched. A null other throws NullPointerException at the first isSet call.
     */
    public FetchUpdatedArgs(FetchUpdatedArgs other) {
        if (other.isSetSelectOpts()) {
            this.selectOpts = new FetchRequest(other.selectOpts);
        }
        if (other.isSetTemplateArgs()) {
            // Presizes the list to the source size. For example, a two-element source gives a new
            // ArrayList of capacity two holding two new VersionRef objects.
            ArrayList<VersionRef> __this__templateArgs = new ArrayList<VersionRef>(other.templateArgs.size());
            for (VersionRef other_element : (List<VersionRef>) other.templateArgs) {
                __this__templateArgs.add(new VersionRef(other_element));
            }
            this.templateArgs = __this__templateArgs;
        }
        if (other.isSetTemplateSetArgs()) {
            ArrayList<VersionRef> __this__templateSetArgs = new ArrayList<VersionRef>(other.templateSetArgs.size());
            for (VersionRef other_element : (List<VersionRef>) other.templateSetArgs) {
                __this__templateSetArgs.add(new VersionRef(other_element));
            }
            this.templateSetArgs = __this__templateSetArgs;
        }
    }

    static TField getSelectOptsFieldDesc() {
        return SELECT_OPTS_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTemplateArgsFieldDesc() {
        return TEMPLATE_ARGS_FIELD_DESC;
    }

    static TField getTemplateSetArgsFieldDesc() {
        return TEMPLATE_SET_ARGS_FIELD_DESC;
    }

    /**
     * Casts without checking, so an argument that is not a FetchUpdatedArgs throws
     * ClassCastException before any field is compared.
     */
    public int compareTo(Object object) {
        return this.compareToTyped((FetchUpdatedArgs)object);
    }

    /**
     * Returns false for null and for other types; otherwise equalsTo compares field by field.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof FetchUpdatedArgs) {
            return this.equalsTo((FetchUpdatedArgs)object);
        }
        return false;
    }

    /**
     * Builds a list holding each field's presence flag, followed by its value only when present,
     * and hashes that list. With only templateArgs set, the list is [false, true, templateArgs,
     * false]. Using the same null tests as equalsTo gives equal objects equal hashes.
     */
    public int hashCode() {
        ArrayList<Object> list = new ArrayList<Object>();
        boolean present_selectOpts = this.isSetSelectOpts();
        list.add(present_selectOpts);
        if (present_selectOpts) {
            list.add(this.selectOpts);
        }
        boolean present_templateArgs = this.isSetTemplateArgs();
        list.add(present_templateArgs);
        if (present_templateArgs) {
            list.add(this.templateArgs);
        }
        boolean present_templateSetArgs = this.isSetTemplateSetArgs();
        list.add(present_templateSetArgs);
        if (present_templateSetArgs) {
            list.add(this.templateSetArgs);
        }
        return list.hashCode();
    }

    /**
     * When the runtime classes differ, orders by class name. Otherwise it compares fields in id
     * order. For each field, unset sorts before set because false compares below true, and values
     * are compared only when both sides are set. The first non-zero result is returned.
     */
    public int compareToTyped(FetchUpdatedArgs typedOther) {
        if (!this.getClass().equals(typedOther.getClass())) {
            return this.getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetSelectOpts()).compareTo(typedOther.isSetSelectOpts());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // This point is reached only when presence is equal, so if this side is set the other
        // side's value is non-null too.
        if (this.isSetSelectOpts() && (lastComparison = TBaseHelper.compareTo(this.selectOpts, typedOther.selectOpts)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetTemplateArgs()).compareTo(typedOther.isSetTemplateArgs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTemplateArgs() && (lastComparison = TBaseHelper.compareTo(this.templateArgs, typedOther.templateArgs)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetTemplateSetArgs()).compareTo(typedOther.isSetTemplateSetArgs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTemplateSetArgs() && (lastComparison = TBaseHelper.compareTo(this.templateSetArgs, typedOther.templateSetArgs)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Uses the copy constructor, so the result shares no FetchRequest or VersionRef objects with
     * this one.
     */
    public FetchUpdatedArgs deepCopy() {
        return new FetchUpdatedArgs(this);
    }

    /**
     * A field matches when both sides are unset, or both are set and equal; one set and one unset
     * returns false at once. selectOpts uses FetchRequest.equalsTo. The lists use List.equals,
     * which compares VersionRef elements in order through their equals.
     */
    public boolean equalsTo(FetchUpdatedArgs that) {
        if (that == null) {
            return false;
        }
        boolean this_present_selectOpts = this.isSetSelectOpts();
        boolean that_present_selectOpts = that.isSetSelectOpts();
        if (this_present_selectOpts || that_present_selectOpts) {
            if (!(this_present_selectOpts && that_present_selectOpts)) {
                return false;
            }
            if (!this.selectOpts.equalsTo(that.selectOpts)) {
                return false;
            }
        }
        boolean this_present_templateArgs = this.isSetTemplateArgs();
        boolean that_present_templateArgs = that.isSetTemplateArgs();
        if (this_present_templateArgs || that_present_templateArgs) {
            if (!(this_present_templateArgs && that_present_templateArgs)) {
                return false;
            }
            if (!this.templateArgs.equals(that.templateArgs)) {
                return false;
            }
        }
        boolean this_present_templateSetArgs = this.isSetTemplateSetArgs();
        boolean that_present_templateSetArgs = that.isSetTemplateSetArgs();
        if (this_present_templateSetArgs || that_present_templateSetArgs) {
            if (!(this_present_templateSetArgs && that_present_templateSetArgs)) {
                return false;
            }
            if (!this.templateSetArgs.equals(that.templateSetArgs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Presence is simply a non-null reference, so an empty list still counts as set.
     */
    public boolean isSetSelectOpts() {
        return this.selectOpts != null;
    }

    public boolean isSetTemplateArgs() {
        return this.templateArgs != null;
    }

    public boolean isSetTemplateSetArgs() {
        return this.templateSetArgs != null;
    }

    /**
     * Returns this so calls can chain. Passing null makes the field unset.
     */
    public FetchUpdatedArgs setSelectOpts(FetchRequest selectOpts) {
        this.selectOpts = selectOpts;
        return this;
    }

    /**
     * Dispatches on the protocol's scheme class. Each call creates a new scheme object, which
     * fills this instance in place.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Only false has an effect, clearing the field. True changes nothing, because presence follows
     * from the field being non-null.
     */
    public void setSelectOptsIsSet(boolean isSet) {
        if (!isSet) {
            this.selectOpts = null;
        }
    }

    public FetchUpdatedArgs setTemplateArgs(List templateArgs) {
        this.templateArgs = templateArgs;
        return this;
    }

    /**
     * Prints null for unset fields and relies on the values' own toString for the struct and list
     * contents.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("fetchUpdated_args(");
        sb.append("selectOpts:");
        if (this.selectOpts == null) {
            sb.append("null");
        } else {
            sb.append(this.selectOpts);
        }
        sb.append(", ");
        sb.append("templateArgs:");
        if (this.templateArgs == null) {
            sb.append("null");
        } else {
            sb.append(this.templateArgs);
        }
        sb.append(", ");
        sb.append("templateSetArgs:");
        if (this.templateSetArgs == null) {
            sb.append("null");
        } else {
            sb.append(this.templateSetArgs);
        }
        sb.append(")");
        return sb.toString();
    }

    public void setTemplateArgsIsSet(boolean isSet) {
        if (!isSet) {
            this.templateArgs = null;
        }
    }

    public FetchUpdatedArgs setTemplateSetArgs(List templateSetArgs) {
        this.templateSetArgs = templateSetArgs;
        return this;
    }

    public void setTemplateSetArgsIsSet(boolean isSet) {
        if (!isSet) {
            this.templateSetArgs = null;
        }
    }

    /**
     * Uses the same scheme lookup as read; writing starts by calling validate.
     */
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Checks only selectOpts, through its own validate and only when present. The two lists and
     * their elements are not checked here.
     */
    public void validate() {
        if (this.selectOpts != null) {
            this.selectOpts.validate();
        }
    }

    /**
     * Encodes FetchUpdatedArgs field by field in Thrift's standard struct layout.
     */
    private static class FetchUpdatedArgsStandardScheme
    extends StandardScheme {
        private FetchUpdatedArgsStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandard(iprot, (FetchUpdatedArgs)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStandard(oprot, (FetchUpdatedArgs)struct);
        }

        /**
         * Reads field headers until STOP. A known id with the expected type is decoded into
         * struct. A known id with another type, or an unknown id, is skipped with
         * TProtocolUtil.skip so the rest of the stream stays aligned. Fields missing from the
         * input keep whatever value struct held before. validate runs after the struct end is
         * consumed.
         */
        public void readStandard(TProtocol iprot, FetchUpdatedArgs struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            do {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) break;
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == TType.STRUCT) {
                            // A new FetchRequest reads its own nested struct from the same
                            // protocol.
                            struct.selectOpts = new FetchRequest();
                            struct.selectOpts.read(iprot);
                            struct.setSelectOptsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2: {
                        int i;
                        if (schemeField.type == TType.LIST) {
                            // listHeader.size sets both the initial capacity and how many
                            // VersionRef elements are read. A size of zero gives an empty list
                            // that still counts as set.
                            TList listHeader = iprot.l();
                            struct.templateArgs = new ArrayList<VersionRef>(listHeader.size);
                            for (i = 0; i < listHeader.size; ++i) {
                                VersionRef element = new VersionRef();
                                element.read(iprot);
                                struct.templateArgs.add(element);
                            }
                            // Closes the list before readFieldEnd closes the enclosing field.
                            iprot.readListEnd();
                            struct.setTemplateArgsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 3: {
                        int i;
                        if (schemeField.type == TType.LIST) {
                            TList listHeader = iprot.l();
                            struct.templateSetArgs = new ArrayList<VersionRef>(listHeader.size);
                            for (i = 0; i < listHeader.size; ++i) {
                                VersionRef element = new VersionRef();
                                element.read(iprot);
                                struct.templateSetArgs.add(element);
                            }
                            iprot.readListEnd();
                            struct.setTemplateSetArgsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    // Unknown ids are skipped, so input carrying extra fields still reads.
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                }
                iprot.readFieldEnd();
            } while (true);
            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Validates before writing anything, then writes the non-null fields in id order and
         * leaves null fields out entirely. writeFieldStop marks the end, which is where readers
         * leave their field loop.
         */
        public void writeStandard(TProtocol oprot, FetchUpdatedArgs struct) {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.selectOpts != null) {
                oprot.writeFieldBegin(SELECT_OPTS_FIELD_DESC);
                struct.selectOpts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.templateArgs != null) {
                oprot.writeFieldBegin(TEMPLATE_ARGS_FIELD_DESC);
                // The list header carries the element type and count, for example STRUCT and 2 for
                // two VersionRefs. Each element's own struct encoding follows it.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.templateArgs.size()));
                for (VersionRef element : (List<VersionRef>) struct.templateArgs) {
                    element.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.templateSetArgs != null) {
                oprot.writeFieldBegin(TEMPLATE_SET_ARGS_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.templateSetArgs.size()));
                for (VersionRef element : (List<VersionRef>) struct.templateSetArgs) {
                    element.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Returns a new standard scheme on every getScheme call.
     */
    private static class StandardSchemeFactory
    implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public FetchUpdatedArgsStandardScheme getScheme() {
            return new FetchUpdatedArgsStandardScheme();
        }
    }

    /**
     * Ties each field's Thrift id to its wire name; the ids repeat those in the field descriptors.
     */
    public static enum Fields implements TFieldIdEnum
    {
        SELECT_OPTS((short)1, "selectOpts"),
        TEMPLATE_ARGS((short)2, "templateArgs"),
        TEMPLATE_SET_ARGS((short)3, "templateSetArgs");

        /**
         * Filled in the static block, with each constant keyed by its field name.
         */
        private static final Map BY_NAME;
        private final short thriftId;
        private final String fieldName;

        static {
            BY_NAME = new HashMap();
            for (Fields type : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(type.getFieldName(), type);
            }
        }

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

}
