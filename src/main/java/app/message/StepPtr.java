/*
 * Holds a pointer to a step as a Thrift struct: string fields stepId and clientId under wire ids 1
 * and 2, and optional metadataPtr, fieldPtr and title under ids 10, 11 and 12. stepId travels
 * under the wire name "id". Every field counts as set exactly when non-null, and that rule drives
 * equality, hashing, ordering, copying, printing and which fields get written. Reading and writing
 * go through a static map from scheme class to factory, filled in the static initializer together
 * with the field metadata; each call gets a new StepPtrStandardScheme that walks the fields. The
 * title and stepId setters return this so calls can be chained.
 */
package app.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class StepPtr implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Sent on the wire under the name "id" with field id 1, not under its Java name.
     */
    public String stepId;
    public String clientId;
    /**
     * Optional nested struct at id 10; it is validated, copied and compared through its own
     * methods.
     */
    public MetadataPtr metadataPtr;
    /**
     * Optional nested struct at id 11, handled the same way as metadataPtr.
     */
    public FieldPtr fieldPtr;
    /**
     * Optional string at id 12; toString prints it only when non-null.
     */
    public String title;

    /**
     * Every isXSet method here is a null check, so assigning null is the same as unsetting a
     * field.
     */
    public boolean isMetadataPtrSet() {
        return this.metadataPtr != null;
    }

    static TField getClientIdFieldDesc() {
        return CLIENT_ID_FIELD_DESC;
    }

    static TField getFieldPtrFieldDesc() {
        return FIELD_PTR_FIELD_DESC;
    }

    /**
     * The accessor is named for stepId but returns the descriptor with wire name "id".
     */
    static TField getStepIdFieldDesc() {
        return ID_FIELD_DESC;
    }

    static TField getMetadataPtrFieldDesc() {
        return METADATA_PTR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTitleFieldDesc() {
        return TITLE_FIELD_DESC;
    }

    /**
     * Returns this for chaining, e.g. new StepPtr().setStepId("s1").setTitle("T").
     */
    public StepPtr setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Passing true is a no-op because presence follows the reference; false nulls stepId.
     */
    public void setStepIdIsSet(boolean value) {
        if (!value) {
            this.stepId = null;
        }
    }

    public void setMetadataPtrIsSet(boolean value) {
        if (!value) {
            this.metadataPtr = null;
        }
    }

    public void setTitleIsSet(boolean value) {
        if (!value) {
            this.title = null;
        }
    }

    /**
     * Chains to the no-argument constructor first, then sets the two non-optional fields; the
     * optional fields start null.
     */
    public StepPtr(String id, String clientId) {
        this();
        this.stepId = id;
        this.clientId = clientId;
    }

    /**
     * Only the nested structs are checked, each through its own validate; no requirement on the
     * string fields is enforced here.
     */
    public void validate() {
        MetadataPtr ptr = this.metadataPtr;
        if (ptr != null) {
            ptr.validate();
        }
        FieldPtr currentFieldPtr = this.fieldPtr;
        if (currentFieldPtr != null) {
            currentFieldPtr.validate();
        }
    }

    public StepPtr() {
    }

    public StepPtr setStepId(String stepId) {
        this.stepId = stepId;
        return this;
    }

    public enum StepPtrField implements TFieldIdEnum {
        ID((short) 1, "id"),
        CLIENT_ID((short) 2, "clientId"),
        METADATA_PTR((short) 10, "metadataPtr"),
        FIELD_PTR((short) 11, "fieldPtr"),
        TITLE((short) 12, "title");

        private static final Map BY_NAME = new HashMap();
        private final String fieldName;
        private final short thriftId;

        static {
            // Keys the index by wire name, so ID is stored under "id" rather than "stepId".
            for (StepPtrField stepPtrField : EnumSet.allOf(StepPtrField.class)) {
                BY_NAME.put(stepPtrField.getFieldName(), stepPtrField);
            }
        }

        StepPtrField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }
    }

    /**
     * Shares the String fields, since strings are immutable, and rebuilds the nested pointers
     * through their copy constructors. A null source throws NullPointerException on the first
     * presence check.
     */
    public StepPtr(StepPtr stepPtr) {
        if (stepPtr.isStepIdSet()) {
            this.stepId = stepPtr.stepId;
        }
        if (stepPtr.isClientIdSet()) {
            this.clientId = stepPtr.clientId;
        }
        if (stepPtr.isMetadataPtrSet()) {
            this.metadataPtr = new MetadataPtr(stepPtr.metadataPtr);
        }
        if (stepPtr.isFieldPtrSet()) {
            this.fieldPtr = new FieldPtr(stepPtr.fieldPtr);
        }
        if (stepPtr.isTitleSet()) {
            this.title = stepPtr.title;
        }
    }

    @Override
    public int compareTo(Object obj) {
        // Casts without checking; an argument that is not a StepPtr throws ClassCastException.
        return compareFields((StepPtr) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof StepPtr) {
            return isEqualTo((StepPtr) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Interleaves presence flags with the set values. For new StepPtr("s1", "c1") the list is
        // [true, "s1", true, "c1", false, false, false].
        ArrayList arrayList = new ArrayList();
        boolean isStepIdSet = isStepIdSet();
        arrayList.add(Boolean.valueOf(isStepIdSet));
        if (isStepIdSet) {
            arrayList.add(this.stepId);
        }
        boolean isClientIdSet = isClientIdSet();
        arrayList.add(Boolean.valueOf(isClientIdSet));
        if (isClientIdSet) {
            arrayList.add(this.clientId);
        }
        boolean isMetadataPtrSet = isMetadataPtrSet();
        arrayList.add(Boolean.valueOf(isMetadataPtrSet));
        if (isMetadataPtrSet) {
            arrayList.add(this.metadataPtr);
        }
        boolean isFieldPtrSet = isFieldPtrSet();
        arrayList.add(Boolean.valueOf(isFieldPtrSet));
        if (isFieldPtrSet) {
            arrayList.add(this.fieldPtr);
        }
        boolean isTitleSet = isTitleSet();
        arrayList.add(Boolean.valueOf(isTitleSet));
        if (isTitleSet) {
            arrayList.add(this.title);
        }
        return arrayList.hashCode();
    }

    public int compareFields(StepPtr stepPtr) {
        int compareTitle;
        int compareFieldPtr;
        int compareMetadataPtr;
        int compareClientId;
        int compareStepId;
        // Different runtime classes order by class name before any field is compared.
        if (!getClass().equals(stepPtr.getClass())) {
            return getClass().getName().compareTo(stepPtr.getClass().getName());
        }
        // Fields are compared in wire-id order 1, 2, 10, 11, 12. For each field, presence decides
        // first (unset before set), values are compared only when both are set, and the first
        // nonzero result wins.
        int compareTo = Boolean.valueOf(isStepIdSet()).compareTo(Boolean.valueOf(stepPtr.isStepIdSet()));
        if (compareTo != 0) {
            return compareTo;
        }
        // For example, stepIds "a" and "b" give a negative result, and the later fields are never
        // examined.
        if (isStepIdSet() && (compareStepId = TBaseHelper.compareTo(this.stepId, stepPtr.stepId)) != 0) {
            return compareStepId;
        }
        int compareTo2 = Boolean.valueOf(isClientIdSet()).compareTo(Boolean.valueOf(stepPtr.isClientIdSet()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isClientIdSet() && (compareClientId = TBaseHelper.compareTo(this.clientId, stepPtr.clientId)) != 0) {
            return compareClientId;
        }
        int compareTo3 = Boolean.valueOf(isMetadataPtrSet()).compareTo(Boolean.valueOf(stepPtr.isMetadataPtrSet()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isMetadataPtrSet() && (compareMetadataPtr = TBaseHelper.compareTo(this.metadataPtr, stepPtr.metadataPtr)) != 0) {
            return compareMetadataPtr;
        }
        int compareTo4 = Boolean.valueOf(isFieldPtrSet()).compareTo(Boolean.valueOf(stepPtr.isFieldPtrSet()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (isFieldPtrSet() && (compareFieldPtr = TBaseHelper.compareTo(this.fieldPtr, stepPtr.fieldPtr)) != 0) {
            return compareFieldPtr;
        }
        int compareTo5 = Boolean.valueOf(isTitleSet()).compareTo(Boolean.valueOf(stepPtr.isTitleSet()));
        if (compareTo5 != 0) {
            return compareTo5;
        }
        // Returns 0 when title matches or is unset on both sides, meaning every field agreed.
        if (!isTitleSet() || (compareTitle = TBaseHelper.compareTo(this.title, stepPtr.title)) == 0) {
            return 0;
        }
        return compareTitle;
    }

    @Override
    public StepPtr deepCopy() {
        return new StepPtr(this);
    }

    public boolean isEqualTo(StepPtr stepPtr) {
        if (stepPtr == null) {
            return false;
        }
        boolean isStepIdSet = isStepIdSet();
        boolean isStepIdSet2 = stepPtr.isStepIdSet();
        // The same rule applies to every field: if either side has it, both must have it with
        // equal values; two nulls match.
        if ((isStepIdSet || isStepIdSet2) && (!isStepIdSet || !isStepIdSet2 || !this.stepId.equals(stepPtr.stepId))) {
            return false;
        }
        boolean isClientIdSet = isClientIdSet();
        boolean isClientIdSet2 = stepPtr.isClientIdSet();
        if ((isClientIdSet || isClientIdSet2) && (!isClientIdSet || !isClientIdSet2 || !this.clientId.equals(stepPtr.clientId))) {
            return false;
        }
        boolean isMetadataPtrSet = isMetadataPtrSet();
        boolean isMetadataPtrSet2 = stepPtr.isMetadataPtrSet();
        // metadataPtr is compared with its equalsTyped method, while fieldPtr below uses
        // isEqualTo.
        if ((isMetadataPtrSet || isMetadataPtrSet2) && (!isMetadataPtrSet || !isMetadataPtrSet2 || !this.metadataPtr.equalsTyped(stepPtr.metadataPtr))) {
            return false;
        }
        boolean isFieldPtrSet = isFieldPtrSet();
        boolean isFieldPtrSet2 = stepPtr.isFieldPtrSet();
        if ((isFieldPtrSet || isFieldPtrSet2) && (!isFieldPtrSet || !isFieldPtrSet2 || !this.fieldPtr.isEqualTo(stepPtr.fieldPtr))) {
            return false;
        }
        boolean isTitleSet = isTitleSet();
        boolean isTitleSet2 = stepPtr.isTitleSet();
        if ((isTitleSet || isTitleSet2) && (!isTitleSet || !isTitleSet2 || !this.title.equals(stepPtr.title))) {
            return false;
        }
        return true;
    }

    public String getStepId() {
        return this.stepId;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Uses the same scheme lookup as write; only StandardScheme.class finds a factory.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    public boolean isClientIdSet() {
        return this.clientId != null;
    }

    public boolean isFieldPtrSet() {
        return this.fieldPtr != null;
    }

    @Override
    public String toString() {
        // The two non-optional fields are always printed, so new StepPtr("s1", "c1") gives
        // StepPtr(id:s1, clientId:c1).
        StringBuilder sb = new StringBuilder("StepPtr(");
        sb.append("id:");
        String stepIdValue = this.stepId;
        if (stepIdValue == null) {
            sb.append("null");
        } else {
            sb.append(stepIdValue);
        }
        sb.append(", ");
        sb.append("clientId:");
        String clientIdValue = this.clientId;
        if (clientIdValue == null) {
            sb.append("null");
        } else {
            sb.append(clientIdValue);
        }
        // Optional fields appear only when set; adding title "T" to the example above gives
        // StepPtr(id:s1, clientId:c1, title:T).
        if (isMetadataPtrSet()) {
            sb.append(", ");
            sb.append("metadataPtr:");
            MetadataPtr metadataPtrValue = this.metadataPtr;
            if (metadataPtrValue == null) {
                sb.append("null");
            } else {
                sb.append(metadataPtrValue);
            }
        }
        if (isFieldPtrSet()) {
            sb.append(", ");
            sb.append("fieldPtr:");
            FieldPtr fieldPtrValue = this.fieldPtr;
            if (fieldPtrValue == null) {
                sb.append("null");
            } else {
                sb.append(fieldPtrValue);
            }
        }
        if (isTitleSet()) {
            sb.append(", ");
            sb.append("title:");
            String titleValue = this.title;
            if (titleValue == null) {
                sb.append("null");
            } else {
                sb.append(titleValue);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public boolean isStepIdSet() {
        return this.stepId != null;
    }

    public boolean isTitleSet() {
        return this.title != null;
    }

    public void setClientIdIsSet(boolean value) {
        if (!value) {
            this.clientId = null;
        }
    }

    public void setFieldPtrIsSet(boolean value) {
        if (!value) {
            this.fieldPtr = null;
        }
    }

    /**
     * Unmodifiable map from StepPtrField to its metadata, assigned once in the static initializer.
     */
    public static final Map metaDataMap;
    private static final TStruct STRUCT_DESC = new TStruct("StepPtr");
    /**
     * Ids 1, 2, 10, 11 and 12 must stay in step with StepPtrField and the branches in readStruct.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    private static final TField CLIENT_ID_FIELD_DESC = new TField("clientId", TType.STRING, (short) 2);
    private static final TField METADATA_PTR_FIELD_DESC = new TField("metadataPtr", TType.STRUCT, (short) 10);
    private static final TField FIELD_PTR_FIELD_DESC = new TField("fieldPtr", TType.STRUCT, (short) 11);
    private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 12);

    /**
     * Maps a scheme class to its factory. It must be initialized before the static block below,
     * which fills it in source order.
     */
    private static final Map schemes = new HashMap();

    // Fields that may be left unset
    private static final StepPtrField[] OPTIONALS;

    /**
     * Looks up the factory by the protocol's scheme class and delegates to a fresh
     * StepPtrStandardScheme.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) schemes.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    static {
        // Runs after schemes and the descriptors above are initialized, in source order, and
        // registers the only factory read and write can find.
        schemes.put(StandardScheme.class, new StepPtrSchemeFactory());
        // Collects the three optional fields. The same constants are reused below as keys for
        // their OPTIONAL metadata entries.
        StepPtrField[] optionalFields = new StepPtrField[3];
        StepPtrField stepPtrField = optionalFields[0] = StepPtrField.METADATA_PTR;
        StepPtrField stepPtrField2 = optionalFields[1] = StepPtrField.FIELD_PTR;
        StepPtrField stepPtrField3 = optionalFields[2] = StepPtrField.TITLE;
        OPTIONALS = optionalFields;
        EnumMap enumMap = new EnumMap(StepPtrField.class);
        // id and clientId get DEFAULT requirement, while the other three get OPTIONAL.
        enumMap.put(StepPtrField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(StepPtrField.CLIENT_ID, new FieldMetaData("clientId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(stepPtrField, new FieldMetaData("metadataPtr", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, MetadataPtr.class)));
        enumMap.put(stepPtrField2, new FieldMetaData("fieldPtr", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, FieldPtr.class)));
        enumMap.put(stepPtrField3, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        Map unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Also registers the metadata in Thrift's global FieldMetaData table, keyed by this class.
        FieldMetaData.addStructMetaDataMap(StepPtr.class, unmodifiableMap);
    }

    private static class StepPtrSchemeFactory implements SchemeFactory {
        private StepPtrSchemeFactory() {
        }

        @Override
        public StepPtrStandardScheme getScheme() {
            // Returns a new scheme per call; the scheme keeps no state between calls.
            return new StepPtrStandardScheme();
        }
    }

    private static class StepPtrStandardScheme extends StandardScheme {

        /**
         * Loops field by field until the stop marker, assigning into the given object. Fields
         * missing from the stream keep their previous values, so reading into a reused instance
         * can mix old and new data.
         */
        public void readStruct(TProtocol tProtocol, StepPtr stepPtr) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                byte fieldType = field.type;
                // Type 0 is TType.STOP; validation runs only after the whole struct is read.
                if (fieldType == 0) {
                    tProtocol.readStructEnd();
                    stepPtr.validate();
                    return;
                }
                short fieldId = field.id;
                // Dispatches by id: 1, 2 and 12 need type 11 (TType.STRING), and 10 and 11 need
                // type 12 (TType.STRUCT). For example, id 12 arriving as a struct is skipped and
                // title is left unchanged; unknown ids are skipped the same way.
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        if (fieldId != 10) {
                            if (fieldId != 11) {
                                if (fieldId != 12) {
                                    TProtocolUtil.skip(tProtocol, fieldType);
                                } else {
                                    if (fieldType == 11) {
                                        stepPtr.title = tProtocol.readString();
                                        stepPtr.setTitleIsSet(true);
                                    } else {
                                        TProtocolUtil.skip(tProtocol, fieldType);
                                    }
                                }
                            } else if (fieldType == 12) {
                                stepPtr.fieldPtr = new FieldPtr();
                                stepPtr.fieldPtr.read(tProtocol);
                                stepPtr.setFieldPtrIsSet(true);
                            } else {
                                TProtocolUtil.skip(tProtocol, fieldType);
                            }
                        } else if (fieldType == 12) {
                            // Fresh nested instances are created before reading, so decoded data
                            // never merges into an earlier pointer.
                            stepPtr.metadataPtr = new MetadataPtr();
                            stepPtr.metadataPtr.read(tProtocol);
                            stepPtr.setMetadataPtrIsSet(true);
                        } else {
                            TProtocolUtil.skip(tProtocol, fieldType);
                        }
                    } else if (fieldType == 11) {
                        stepPtr.clientId = tProtocol.readString();
                        stepPtr.setClientIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(tProtocol, fieldType);
                    }
                } else if (fieldType == 11) {
                    stepPtr.stepId = tProtocol.readString();
                    stepPtr.setStepIdIsSet(true);
                } else {
                    TProtocolUtil.skip(tProtocol, fieldType);
                }
                // Closes each field, including skipped ones, before the next readFieldBegin.
                tProtocol.readFieldEnd();
            }
        }

        public void writeStruct(TProtocol tProtocol, StepPtr stepPtr) {
            // Validates the nested pointers before anything is written to the protocol.
            stepPtr.validate();
            tProtocol.writeStructBegin(StepPtr.getStructDesc());
            // Non-null strings are written in id order; a null stepId or clientId is omitted
            // rather than sent empty.
            if (stepPtr.stepId != null) {
                tProtocol.writeFieldBegin(StepPtr.getStepIdFieldDesc());
                tProtocol.writeString(stepPtr.stepId);
                tProtocol.writeFieldEnd();
            }
            if (stepPtr.clientId != null) {
                tProtocol.writeFieldBegin(StepPtr.getClientIdFieldDesc());
                tProtocol.writeString(stepPtr.clientId);
                tProtocol.writeFieldEnd();
            }
            // Optional fields are written only when set, so an unset title produces no field on
            // the wire at all.
            if (stepPtr.metadataPtr != null && stepPtr.isMetadataPtrSet()) {
                tProtocol.writeFieldBegin(StepPtr.getMetadataPtrFieldDesc());
                stepPtr.metadataPtr.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (stepPtr.fieldPtr != null && stepPtr.isFieldPtrSet()) {
                tProtocol.writeFieldBegin(StepPtr.getFieldPtrFieldDesc());
                stepPtr.fieldPtr.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (stepPtr.title != null && stepPtr.isTitleSet()) {
                tProtocol.writeFieldBegin(StepPtr.getTitleFieldDesc());
                tProtocol.writeString(stepPtr.title);
                tProtocol.writeFieldEnd();
            }
            // The stop marker ends the field list; readStruct loops until it sees it.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }

        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            // The cast lets the generic scheme interface reach the typed reader; an argument that
            // is not a StepPtr throws ClassCastException.
            readStruct(tProtocol, (StepPtr) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStruct(tProtocol, (StepPtr) tBase);
        }

        private StepPtrStandardScheme() {
        }
    }
}
