/*
 * Holds two boolean flags, canHandlePendingDocuments (id 1) and the optional
 * includeAllStepTracking (id 2), whose set states are bits 0 and 1 of issetBitfield. Read and
 * write go through the go.c_2 scheme selected by the protocol's a() class, and GetDataArgs nests
 * an instance as its options field. writeBody always emits canHandlePendingDocuments but emits
 * includeAllStepTracking only when its bit is set, and toString follows the same rule. compareTo
 * checks both set bits, while equalsTyped and hashCode check a bit only for
 * includeAllStepTracking.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Options of the getData call.
 */
public class GetDataOptions implements do_.d_2<GetDataOptions, GetDataOptions.Option>, Serializable, Cloneable, Comparable<GetDataOptions> {

    /**
     * Holds one entry per Option constant, keyed by the enum; it is unmodifiable after static init
     * and registered with FieldMetaData under this class.
     */
    public static final Map<GetDataOptions.Option, FieldMetaData> metaDataMap;
    /**
     * The struct name given here is passed to oprot.O at the start of every writeBody.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("GetDataOptions");
    /**
     * Ids 1 and 2 must stay equal to the Option constants and the readBody case labels.
     */
    private static final fo.c_2 CAN_HANDLE_FIELD_DESC = new fo.c_2("canHandlePendingDocuments", TType.BOOL, (short) 1);
    private static final fo.c_2 INCLUDE_ALL_FIELD_DESC = new fo.c_2("includeAllStepTracking", TType.BOOL, (short) 2);
    /**
     * Keyed by scheme class; only go.c_2.class is put here, so read and write work only with
     * protocols whose a() returns that class.
     */
    private static final Map<Class<?>, go.b_2> schemeFactories = new HashMap<Class<?>, go.b_2>();
    // fields that are only written when set
    private static final GetDataOptions.Option[] fields;

    static {
        schemeFactories.put(go.c_2.class, new GetDataOptionsSchemeFactory());
        fields = new GetDataOptions.Option[]{GetDataOptions.Option.INCLUDE_ALL_STEP_TRACKING};
        Map<GetDataOptions.Option, FieldMetaData> tmpMap = new EnumMap<GetDataOptions.Option, FieldMetaData>(GetDataOptions.Option.class);
        tmpMap.put(GetDataOptions.Option.CAN_HANDLE_PENDING_DOCUMENTS, new FieldMetaData("canHandlePendingDocuments",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
        // The OPTIONAL requiredness for includeAllStepTracking agrees with writeBody skipping it
        // while bit 1 is clear.
        tmpMap.put(GetDataOptions.Option.INCLUDE_ALL_STEP_TRACKING, new FieldMetaData("includeAllStepTracking",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetDataOptions.class, metaDataMap);
    }

    /**
     * Bit 0 tracks canHandlePendingDocuments and bit 1 tracks includeAllStepTracking. Example:
     * GetDataOptions(true) followed by setIncludeAllStepTracking(false) leaves the byte at 3, with
     * both flags set.
     */
    private byte issetBitfield = 0;
    public boolean canHandlePendingDocuments;
    public boolean includeAllStepTracking; // optional

    /**
     * Sets the flag to false without setting bit 0, so a new instance reports
     * canHandlePendingDocuments as unset, though writeBody still sends false.
     */
    public GetDataOptions() {
        this.canHandlePendingDocuments = false;

    }

    /**
     * Runs the no-argument constructor first, then stores the flag and sets bit 0.
     */
    public GetDataOptions(
            boolean canHandlePendingDocuments) {
        this();
        this.canHandlePendingDocuments = canHandlePendingDocuments;
        setCanHandlePendingDocumentsIsSet(true);
    }

    /**
     * Copies the bitfield along with both values, so set states carry over; a null other throws
     * NullPointerException.
     */
    public GetDataOptions(GetDataOptions other) {
        issetBitfield = other.issetBitfield;
        this.canHandlePendingDocuments = other.canHandlePendingDocuments;
        this.includeAllStepTracking = other.includeAllStepTracking;
    }

    static fo.c_2 getCanHandlePendingDocumentsField() {
        return CAN_HANDLE_FIELD_DESC;
    }

    static fo.c_2 getIncludeAllStepTrackingField() {
        return INCLUDE_ALL_FIELD_DESC;
    }

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(GetDataOptions other) {
        // Objects of different runtime classes are ordered by class name; a null other throws
        // NullPointerException from getClass().
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Each flag is checked in id order, set state first (unset before set) and then value.
        // Example: a default instance against GetDataOptions(false) returns -1, because only the
        // second has bit 0 set.
        lastComparison = Boolean.valueOf(isSetCanHandlePendingDocuments()).compareTo(other.isSetCanHandlePendingDocuments());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCanHandlePendingDocuments()) {
            lastComparison = TBaseHelper.compareTo(this.canHandlePendingDocuments, other.canHandlePendingDocuments);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIncludeAllStepTracking()).compareTo(other.isSetIncludeAllStepTracking());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIncludeAllStepTracking()) {
            lastComparison = TBaseHelper.compareTo(this.includeAllStepTracking, other.includeAllStepTracking);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns a deep copy of this object.
     */
    @Override
    public GetDataOptions deepCopy() {
        return new GetDataOptions(this);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetDataOptions) {
            return this.equalsTyped((GetDataOptions) that);
        }
        return false;
    }

    public boolean equalsTyped(GetDataOptions that) {
        if (that == null) {
            return false;
        }

        // canHandlePendingDocuments is compared by value only, ignoring bit 0.
        boolean this_present_canHandlePendingDocuments = true;
        boolean that_present_canHandlePendingDocuments = true;
        if (this_present_canHandlePendingDocuments || that_present_canHandlePendingDocuments) {
            if (!(this_present_canHandlePendingDocuments && that_present_canHandlePendingDocuments)) {
                return false;
            }
            if (this.canHandlePendingDocuments != that.canHandlePendingDocuments) {
                return false;
            }
        }

        // If neither side has bit 1 set, their stored values are never compared; if only one side
        // has it set, they are unequal.
        boolean this_present_includeAllStepTracking = true && this.isSetIncludeAllStepTracking();
        boolean that_present_includeAllStepTracking = true && that.isSetIncludeAllStepTracking();
        if (this_present_includeAllStepTracking || that_present_includeAllStepTracking) {
            if (!(this_present_includeAllStepTracking && that_present_includeAllStepTracking)) {
                return false;
            }
            if (this.includeAllStepTracking != that.includeAllStepTracking) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Adds a presence flag, then the value, per field; canHandlePendingDocuments always counts
        // as present. Example: a default instance hashes the list [true, false, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_canHandlePendingDocuments = true;
        list.add(Boolean.valueOf(present_canHandlePendingDocuments));
        if (present_canHandlePendingDocuments) {
            list.add(this.canHandlePendingDocuments);
        }

        boolean present_includeAllStepTracking = true && (isSetIncludeAllStepTracking());
        list.add(Boolean.valueOf(present_includeAllStepTracking));
        if (present_includeAllStepTracking) {
            list.add(this.includeAllStepTracking);
        }

        return list.hashCode();
    }

    /**
     * Returns true if field canHandlePendingDocuments is set (has been
     * assigned a value) and false otherwise
     */
    public boolean isSetCanHandlePendingDocuments() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    /**
     * Sets or clears bit 0 without touching the stored value.
     */
    public void setCanHandlePendingDocumentsIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    /**
     * Stores the flag and sets bit 1, so even false then appears in writeBody and toString output.
     */
    public GetDataOptions setIncludeAllStepTracking(boolean includeAllStepTracking) {
        this.includeAllStepTracking = includeAllStepTracking;
        setIncludeAllStepTrackingIsSet(true);
        return this;
    }

    /**
     * Returns true if field includeAllStepTracking is set (has been assigned a
     * value) and false otherwise
     */
    public boolean isSetIncludeAllStepTracking() {
        // Reads bit 1 of issetBitfield through Thrift's EncodingUtils.
        return EncodingUtils.testBit(this.issetBitfield, 1);
    }

    public void setIncludeAllStepTrackingIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, value);
    }

    @Override
    public void read(fo.h_2 iprot) throws do_.h_2 {
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }

    /**
     * Performs no checks; it is called at the end of readBody and the start of writeBody.
     */
    public void validate() {
    }

    @Override
    public String toString() {
        // Example: GetDataOptions(true) prints GetDataOptions(canHandlePendingDocuments:true), and
        // after setIncludeAllStepTracking(false) it prints
        // GetDataOptions(canHandlePendingDocuments:true, includeAllStepTracking:false).
        StringBuilder sb = new StringBuilder("GetDataOptions(");
        boolean first = true;

        sb.append("canHandlePendingDocuments:");
        sb.append(this.canHandlePendingDocuments);
        first = false;
        if (isSetIncludeAllStepTracking()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("includeAllStepTracking:");
            sb.append(this.includeAllStepTracking);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(fo.h_2 oprot) {
        // Mirrors read, but dispatches to the scheme's b method, which runs writeBody.
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }

    /**
     * Each short id must equal its field descriptor's id and the matching readBody case label.
     */
    public enum Option implements TFieldIdEnum {
        CAN_HANDLE_PENDING_DOCUMENTS((short) 1, "canHandlePendingDocuments"),
        INCLUDE_ALL_STEP_TRACKING((short) 2, "includeAllStepTracking");
        /**
         * Filled once from every constant in the static block, keyed by wire names such as
         * "includeAllStepTracking".
         */
        private static final Map<String, GetDataOptions.Option> BY_NAME = new HashMap<String, GetDataOptions.Option>();

        static {
            for (GetDataOptions.Option field : EnumSet.allOf(GetDataOptions.Option.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }
        private final short thriftId;
        private final String fieldName;

        private Option(short thriftId, String fieldName) {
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
    }

    private static class GetDataOptionsSchemeFactory implements go.b_2 {

        @Override
        public GetDataOptionsStandardScheme a() {
            return new GetDataOptionsStandardScheme();
        }
    }

    /**
     * a and b cast the struct to GetDataOptions, so passing any other type throws
     * ClassCastException.
     */
    private static class GetDataOptionsStandardScheme extends go.c_2 {

        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readBody(iprot, (GetDataOptions) struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeBody(oprot, (GetDataOptions) struct);
        }

        /**
         * Each flag is assigned, and its bit set, only when its id arrives with type BOOL; any
         * other id or type goes to fo.k_2.a. A flag missing from the input keeps its earlier value
         * and bit.
         */
        public void readBody(fo.h_2 iprot, GetDataOptions struct) throws do_.h_2 {
            fo.c_2 schemeField;
            iprot.u();

            while (true) {
                schemeField = iprot.g();
                // type 0 marks the end of the struct
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: // CAN_HANDLE_PENDING_DOCUMENTS
                        if (schemeField.b == TType.BOOL) {
                            struct.canHandlePendingDocuments = iprot.d();
                            struct.setCanHandlePendingDocumentsIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 2: // INCLUDE_ALL_STEP_TRACKING
                        if (schemeField.b == TType.BOOL) {
                            struct.includeAllStepTracking = iprot.d();
                            struct.setIncludeAllStepTrackingIsSet(true);
                        } else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        fo.k_2.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            struct.validate();
        }

        public void writeBody(fo.h_2 oprot, GetDataOptions struct) {
            struct.validate();

            oprot.O(GetDataOptions.getStructDesc());
            // canHandlePendingDocuments is written on every call whatever bit 0 says, while
            // includeAllStepTracking below is written only when bit 1 is set.
            oprot.z(GetDataOptions.getCanHandlePendingDocumentsField());
            oprot.w(struct.canHandlePendingDocuments);
            oprot.A();
            if (struct.isSetIncludeAllStepTracking()) {
                oprot.z(GetDataOptions.getIncludeAllStepTrackingField());
                oprot.w(struct.includeAllStepTracking);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }
}
