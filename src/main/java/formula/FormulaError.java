/*
 * Holds a serializable error record with a message and an optional integer position, which Thrift
 * protocols encode and decode. read and write look up the scheme factory that the static block
 * registers under the protocol's scheme class, then delegate to FormulaErrorStandardScheme.
 * Presence is tracked in two ways: errorMessage counts as set whenever it is non-null, while
 * errorPos is set only through bit 0 of optionalFieldBits. Assigning the public errorPos field
 * directly therefore does not mark it present. Equality, hashing, ordering, toString and
 * serialization all check presence before looking at values.
 */
package formula;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class FormulaError implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Null means absent, and the public field can be assigned directly.
     */
    public String errorMessage;
    /**
     * equals, hashCode, compareFields, toString and writeFields ignore this value unless
     * setErrorPosSet(true) has been called.
     */
    public int errorPos;

    /**
     * Keyed by scheme class, and the static block registers StandardScheme only.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    private static final FormulaErrorField[] OPTIONAL_FIELDS;
    public static final Map METADATA_MAP;
    private static final TStruct STRUCT_DESC = new TStruct("FormulaError");
    private static final TField ERROR_MESSAGE_FIELD_DESC = new TField("errorMessage", TType.STRING, (short) 1);
    private static final TField ERROR_POS_FIELD_DESC = new TField("errorPos", TType.I32, (short) 2);

    // Bit 0 records whether errorPos has been set.
    private byte optionalFieldBits = 0x0;

    @Override
    public int compareTo(Object o) {
        return compareFields((FormulaError) o);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof FormulaError) {
            return equalsFields((FormulaError) that);
        }
        return false;
    }


    public FormulaError() {
    }

    /**
     * Copies the presence bits along with the values, so a copy reports the same isSetErrorPos as
     * its source; errorPos is copied even when unset, because the clear bit keeps it hidden.
     */
    public FormulaError(FormulaError that) {
        this.optionalFieldBits = that.optionalFieldBits;
        if (that.isSetErrorMessage()) {
            this.errorMessage = that.errorMessage;
        }
        this.errorPos = that.errorPos;
    }

    public static enum FormulaErrorField implements TFieldIdEnum {
        ERROR_MESSAGE((short) 1, "errorMessage"),
        ERROR_POS((short) 2, "errorPos");
        private static final Map BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        private FormulaErrorField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        static {
            // Builds the name-to-field index once, when the enum class loads.
            for (FormulaErrorField field : EnumSet.allOf(FormulaErrorField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        @Override
        public FormulaErrorStandardScheme getScheme() {
            return new FormulaError.FormulaErrorStandardScheme();
        }
    }

    private static class FormulaErrorStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (FormulaError) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (FormulaError) struct);
        }

        /**
         * Loops field by field until it reaches the stop marker, type 0, which writeFields emits
         * after the last field.
         */
        public void readFields(TProtocol protocol, FormulaError formulaError) throws TException {
            protocol.readStructBegin();

            while (true) {
                TField field = protocol.readFieldBegin();
                byte fieldType = field.type;
                if (fieldType == 0) {
                    protocol.readStructEnd();
                    formulaError.validate();
                    return;
                }

                // Unknown field ids, and known ids that carry an unexpected type code, are skipped
                // rather than rejected, so input with extra or mismatched fields still decodes.
                switch (field.id) {
                    case 1:
                        if (fieldType == 11) {
                            formulaError.errorMessage = protocol.readString();
                            formulaError.setErrorMessageSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, fieldType);
                        }
                        break;
                    case 2:
                        if (fieldType == 8) {
                            formulaError.errorPos = protocol.readI32();
                            // Setting the bit here is what makes a decoded position visible;
                            // without it the value would be read but treated as absent.
                            formulaError.setErrorPosSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, fieldType);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(protocol, fieldType);
                }

                protocol.readFieldEnd();
            }
        }

        /**
         * Leaves out errorMessage when it is null and errorPos when its bit is clear, so a freshly
         * constructed instance writes only the stop marker.
         */
        public void writeFields(TProtocol protocol, FormulaError formulaError) {
            formulaError.validate();
            protocol.writeStructBegin(FormulaError.getStructDesc());
            if (formulaError.errorMessage != null) {
                protocol.writeFieldBegin(FormulaError.getErrorMessageDesc());
                protocol.writeString(formulaError.errorMessage);
                protocol.writeFieldEnd();
            }
            if (formulaError.isSetErrorPos()) {
                protocol.writeFieldBegin(FormulaError.getErrorPosDesc());
                protocol.writeI32(formulaError.errorPos);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    @Override
    public FormulaError deepCopy() {
        return new FormulaError(this);
    }

    @Override
    public int hashCode() {
        // Presence flags go in alongside the values, so an unset field hashes differently from any
        // set value; an instance with only errorMessage "x" hashes the list [true, "x", false].
        ArrayList list = new ArrayList();
        boolean presentErrorMessage = this.isSetErrorMessage();
        list.add(Boolean.valueOf(presentErrorMessage));
        if (presentErrorMessage) {
            list.add(this.errorMessage);
        }
        boolean presentErrorPos;
        list.add(Boolean.valueOf(presentErrorPos = this.isSetErrorPos()));
        if (presentErrorPos) {
            list.add(Integer.valueOf(this.errorPos));
        }
        return list.hashCode();
    }

    /**
     * An unset field sorts before a set one because Boolean false compares below true; for
     * example, when messages tie, an instance without errorPos orders ahead of one with errorPos
     * 0.
     */
    public int compareFields(FormulaError other) {
        // Objects of differing runtime classes, such as subclasses, are ordered by class name
        // instead of by their fields.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetErrorMessage()).compareTo(Boolean.valueOf(other.isSetErrorMessage()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.isSetErrorMessage()) {
                lastComparison = TBaseHelper.compareTo(this.errorMessage, other.errorMessage);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(this.isSetErrorPos()).compareTo(Boolean.valueOf(other.isSetErrorPos()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (this.isSetErrorPos()) {
                lastComparison = TBaseHelper.compareTo(this.errorPos, other.errorPos);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
    }

    public boolean equalsFields(FormulaError other) {
        if (other == null) {
            return false;
        } else {
            // A field present on only one side makes the objects unequal, while a field absent on
            // both sides counts as equal whatever the stored values; two instances with unset
            // errorPos values of 5 and 7 are therefore equal.
            boolean thisPresent = this.isSetErrorMessage();
            boolean otherPresent = other.isSetErrorMessage();
            if (thisPresent || otherPresent) {
                if (!thisPresent || !otherPresent) {
                    return false;
                }

                if (!this.errorMessage.equals(other.errorMessage)) {
                    return false;
                }
            }

            thisPresent = this.isSetErrorPos();
            otherPresent = other.isSetErrorPos();
            if (thisPresent || otherPresent) {
                if (!thisPresent || !otherPresent) {
                    return false;
                }

                if (!(this.errorPos == other.errorPos)) {
                    return false;
                }
            }

            return true;
        }
    }

    static TField getErrorMessageDesc() {
        return ERROR_MESSAGE_FIELD_DESC;
    }

    static TField getErrorPosDesc() {
        return ERROR_POS_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    public boolean isSetErrorMessage() {
        return this.errorMessage != null;
    }

    /**
     * Reads bit 0 of optionalFieldBits rather than the int itself, since 0 is a legitimate
     * position.
     */
    public boolean isSetErrorPos() {
        return EncodingUtils.testBit(this.optionalFieldBits, 0);
    }

    /**
     * Performs no checks, so any mix of present and absent fields passes both read and write.
     */
    public void validate() {
    }

    /**
     * The factory is chosen by iprot.getScheme(), whose result must match a class registered in
     * SCHEME_FACTORIES.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FormulaError(");
        builder.append("errorMessage:");
        // errorMessage is always printed, as "null" when absent, while errorPos appears only when
        // set; message "bad" with position 3 prints FormulaError(errorMessage:bad, errorPos:3).
        if (this.errorMessage == null) {
            builder.append("null");
        } else {
            builder.append(this.errorMessage);
        }

        if (this.isSetErrorPos()) {
            builder.append(", ");
            builder.append("errorPos:");
            builder.append(this.errorPos);
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Passing true changes nothing, because presence follows the field being non-null; passing
     * false clears the message.
     */
    public void setErrorMessageSet(boolean value) {
        if (!value) {
            this.errorMessage = null;
        }
    }

    /**
     * Only toggles the presence bit and leaves the stored errorPos value as it is.
     */
    public void setErrorPosSet(boolean value) {
        this.optionalFieldBits = EncodingUtils.setBit(this.optionalFieldBits, 0, value);
    }

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new FormulaError.StandardSchemeFactory());
        // errorPos is the only field listed as optional, matching the OPTIONAL requirement
        // recorded in the metadata below.
        FormulaErrorField[] optionals = new FormulaErrorField[]{FormulaErrorField.ERROR_POS};
        OPTIONAL_FIELDS = optionals;
        Map metaDataMap = new EnumMap(FormulaErrorField.class);
        metaDataMap.put(FormulaErrorField.ERROR_MESSAGE, new FieldMetaData("errorMessage", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap.put(FormulaErrorField.ERROR_POS, new FieldMetaData("errorPos", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        METADATA_MAP = Collections.unmodifiableMap(metaDataMap);
        // Registers the read-only field metadata globally against this class, so Thrift metadata
        // lookups can find it.
        FieldMetaData.addStructMetaDataMap(FormulaError.class, METADATA_MAP);
    }
}
