/*
 * Holds the one argument of a getLatestVersions call, a list of template id strings, and moves it
 * to and from a Thrift protocol stream. read and write look up a scheme factory in the static
 * SCHEMES map by the scheme class the protocol reports. They then hand off to the nested standard
 * scheme, which walks the fields by id and skips any it does not expect. The field counts as
 * present when templateIds is non-null, and equality, hashing, ordering, copying and writing all
 * check that before they touch the list.
 */
package app.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

public class GetLatestVersionsArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * The struct name and field descriptor written on the wire; templateIds uses field id 2, and
     * readStandard matches incoming fields on that id, not on the name.
     */
    private static final TStruct STRUCT_DESC = new TStruct("getLatestVersions_args");
    private static final TField TEMPLATE_IDS_FIELD_DESC = new TField("templateIds", TType.LIST, (short) 2);
    /**
     * Maps a scheme class to the factory that builds its reader and writer. StandardScheme is the
     * only key put in, and read and write look up exactly the class the protocol reports.
     */
    private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put(StandardScheme.class, new GetLatestVersionsArgsSchemeFactory());
    }

    public static final Map<GetLatestVersionsArgsField, FieldMetaData> META_DATA_MAP;
    public List<String> templateIds;

    static {
        // Field metadata keyed by the field enum, recording templateIds as a list of STRING. It is
        // wrapped read-only and registered with FieldMetaData, so Thrift's reflective helpers can
        // find it by this class.
        Map<GetLatestVersionsArgsField, FieldMetaData> tmpMap = new EnumMap<GetLatestVersionsArgsField, FieldMetaData>(GetLatestVersionsArgsField.class);
        tmpMap.put(GetLatestVersionsArgsField.TEMPLATE_IDS, new FieldMetaData("templateIds", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST,
                        new FieldValueMetaData(TType.STRING))));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetLatestVersionsArgs.class, META_DATA_MAP);
    }

    public GetLatestVersionsArgs() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public GetLatestVersionsArgs(GetLatestVersionsArgs other) {
        // An unset source leaves templateIds null here too. A set one gets a new ArrayList holding
        // the same String elements, so adding to or removing from either list does not affect the
        // other.
        if (other.isSetTemplateIds()) {
            List<String> templateIdsCopy = new ArrayList<>(other.templateIds);
            this.templateIds = templateIdsCopy;
        }
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTemplateIdsField() {
        return TEMPLATE_IDS_FIELD_DESC;
    }

    @Override
    public int compareTo(Object other) {
        return compareTyped((GetLatestVersionsArgs)other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof GetLatestVersionsArgs)
            return isEqualTo((GetLatestVersionsArgs)that);
        return false;
    }

    @Override
    public int hashCode() {
        // The hash input is the presence flag, followed by the list only when it is present. An
        // unset field hashes [false] and a list of "a" hashes [true, [a]], which agrees with
        // isEqualTo treating two unset fields as equal.
        List<Object> list = new ArrayList<>();

        boolean present_templateIds = isSetTemplateIds();
        list.add(present_templateIds);
        if (present_templateIds)
            list.add(templateIds);

        return list.hashCode();
    }

    public int compareTyped(GetLatestVersionsArgs other) {
        // Objects of different runtime classes are ordered by class name instead of by field.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set because Boolean false compares below true: this unset against
        // other set gives -1. Only when both are set are the lists compared, through TBaseHelper.
        lastComparison = Boolean.valueOf(isSetTemplateIds()).compareTo(other.isSetTemplateIds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTemplateIds()) {
            lastComparison = TBaseHelper.compareTo(this.templateIds, other.templateIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public GetLatestVersionsArgs deepCopy() {
        return new GetLatestVersionsArgs(this);
    }

    /**
     * The list of template IDs to retrieve latest versions for
     */
    public GetLatestVersionsArgs setTemplateIds(List<String> templateIds) {
        // The list is stored by reference, not copied, so the caller's later changes show through.
        // Passing null marks the field unset.
        this.templateIds = templateIds;
        return this;
    }

    /**
     * Returns true if field templateIds is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTemplateIds() {
        return this.templateIds != null;
    }

    /**
     * Passing false clears the list. Passing true changes nothing, because presence comes from the
     * list being non-null, so the list must be assigned first, as readStandard does.
     */
    public void setTemplateIdsSet(boolean value) {
        if (!value) {
            this.templateIds = null;
        }
    }

    public boolean isEqualTo(GetLatestVersionsArgs that) {
        if (that == null)
            return false;

        boolean this_present_templateIds = true && this.isSetTemplateIds();
        boolean that_present_templateIds = true && that.isSetTemplateIds();
        // Two unset fields are equal and one set against one unset is unequal. When both are set,
        // List.equals compares the elements in order.
        if (this_present_templateIds || that_present_templateIds) {
            if (!(this_present_templateIds && that_present_templateIds))
                return false;
            if (!this.templateIds.equals(that.templateIds))
                return false;
        }

        return true;
    }

    /**
     * No field is marked required, so there is nothing to check here; readStandard and
     * writeStandard still call it.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The struct is filled in place, so a field missing from the input keeps whatever value it
        // had before.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // Produces, for example, getLatestVersions_args(templateIds:[a, b]), or templateIds:null
        // when the field is unset.
        StringBuilder sb = new StringBuilder("getLatestVersions_args(");

        sb.append("templateIds:");
        if (this.templateIds == null) {
            sb.append("null");
        } else {
            sb.append(this.templateIds);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The set of fields this struct contains.
     */
    public enum GetLatestVersionsArgsField implements TFieldIdEnum {
        TEMPLATE_IDS((short) 2, "templateIds");

        /**
         * Maps each field's name to its constant, for example "templateIds" to TEMPLATE_IDS. It is
         * filled once, when the enum class initializes.
         */
        private final static Map<String, GetLatestVersionsArgsField> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (GetLatestVersionsArgsField field : EnumSet.allOf(GetLatestVersionsArgsField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        GetLatestVersionsArgsField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        /**
         * The thrift id of the field.
         */
        public short getThriftFieldId() {
            return this.thriftId;
        }

        /**
         * The name of the field.
         */
        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Each getScheme call returns a new scheme object; the scheme holds no state of its own.
     */
    private static class GetLatestVersionsArgsSchemeFactory implements SchemeFactory {

        @Override
        public GetLatestVersionsArgsStandardScheme getScheme() {
            return new GetLatestVersionsArgsStandardScheme();
        }
    }

    private static class GetLatestVersionsArgsStandardScheme extends StandardScheme {

        /**
         * Reads the struct from the protocol.
         * @param iprot the protocol to use
         * @param struct the TBase struct
         * @throws TException if a problem encountered while reading the struct
         */
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandard(iprot, (GetLatestVersionsArgs) struct);
        }

        /**
         * Writes the struct to the protocol.
         * @param oprot the protocol to use
         * @param struct the instance to write
         */
        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStandard(oprot, (GetLatestVersionsArgs) struct);
        }

        /**
         * Reads fields until the STOP marker. Field id 2 with list type is read. Any other id, or
         * id 2 with another type, is skipped whole, so input carrying extra or changed fields can
         * still be read.
         */
        public void readStandard(TProtocol iprot, GetLatestVersionsArgs struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 2: // TEMPLATE_IDS
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // Presizes the list to the count the stream declares, then reads
                                // exactly that many strings. A header of size 3, for example,
                                // gives three readString calls before readListEnd.
                                struct.templateIds = new ArrayList<String>(list.size);
                                for (int i = 0; i < list.size; ++i) {
                                    String element = iprot.readString();
                                    struct.templateIds.add(element);
                                }
                                iprot.readListEnd();
                            }
                            struct.setTemplateIdsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        /**
         * An unset templateIds writes no field at all, only the STOP marker, so a reader sees the
         * field as absent. An empty list is written as a list of size 0 and reads back as set.
         */
        public void writeStandard(TProtocol oprot, GetLatestVersionsArgs struct) {
            struct.validate();

            oprot.writeStructBegin(GetLatestVersionsArgs.getStructDesc());
            if (struct.templateIds != null) {
                oprot.writeFieldBegin(GetLatestVersionsArgs.getTemplateIdsField());
                {
                    // The list header carries element type STRING and the current size, and
                    // exactly that many strings follow it.
                    oprot.writeListBegin(new TList(TType.STRING, struct.templateIds.size()));
                    for (String templateId : struct.templateIds) {
                        oprot.writeString(templateId);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
