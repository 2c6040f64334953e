/*
 * Holds one record of a field's execution state as a Thrift struct and moves it to and from a
 * Thrift protocol. Reference fields count as present when they are non-null. The six primitive
 * fields record their presence in bits of issetBitfield, but seqId is written, compared for
 * equality and hashed whether or not its bit is set. read and write look up a SchemeFactory by the
 * protocol's scheme class, and the nested StructScheme handles the fields in id order, calling
 * validate after reading and before writing. equals, hashCode, compareTo and toString walk the
 * fields in that same order, mostly pairing a presence check with a value check.
 */
package app.jobs;

import app.document.Document;
import app.model.ExecutionData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.TFieldRequirementType;

/**
 * Implements the raw TBase and Comparable types, so compareTo, read and write receive untyped
 * arguments and cast them. The public fields can be assigned directly, but a direct write to a
 * primitive leaves its isset bit unchanged, so use the setters when presence matters.
 */
public class FieldExecutionData implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct name handed to writeStructBegin at the start of every write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("FieldExecutionData");
    /**
     * Each descriptor pairs a wire name, a Thrift type and a field id. writeFields emits these, so
     * the id and type here must agree with the matching case label in readFields and with the
     * Fields constant, or data written under them would be skipped on read.
     */
    private static final TField FIELD_ID_FIELD_DESC = new TField("fieldId", TType.STRING, (short) 1);
    private static final TField SEQ_ID_FIELD_DESC = new TField("seqId", TType.I64, (short) 2);
    private static final TField EXEC_DATA_FIELD_DESC = new TField("execData", TType.STRUCT, (short) 3);
    private static final TField LAST_UPDATED_BY_ID_FIELD_DESC = new TField("lastUpdatedById", TType.STRING, (short) 4);
    private static final TField LAST_UPDATED_AT_FIELD_DESC = new TField("lastUpdatedAt", TType.I64, (short) 5);
    private static final TField DOCUMENT_FIELD_DESC = new TField("document", TType.STRUCT, (short) 6);
    private static final TField IS_NOT_APPLICABLE_FIELD_DESC = new TField("isNotApplicable", TType.BOOL, (short) 7);
    private static final TField IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID_FIELD_DESC = new TField("isNotApplicableLastUpdatedById", TType.STRING, (short) 8);
    private static final TField IS_NOT_APPLICABLE_LAST_UPDATED_AT_FIELD_DESC = new TField("isNotApplicableLastUpdatedAt", TType.I64, (short) 9);
    private static final TField INTEGRATION_RESPONSE_FIELD_DESC = new TField("integrationResponse", TType.STRUCT, (short) 10);
    private static final TField DOCUMENTS_FIELD_DESC = new TField("documents", TType.LIST, (short) 11);
    private static final TField HIDDEN_FIELD_DESC = new TField("hidden", TType.BOOL, (short) 12);
    /**
     * Ids jump from 12 to 1000 for the two device fields. readFields and Fields use the same 1000
     * and 1001.
     */
    private static final TField DEVICE_ID_FIELD_DESC = new TField("deviceId", TType.STRING, (short) 1000);
    private static final TField DEVICE_SEQ_ID_FIELD_DESC = new TField("deviceSeqId", TType.I64, (short) 1001);
    /**
     * Keyed by scheme class. read and write look up the factory with the protocol's getScheme()
     * result, and only StandardScheme is registered, in the static block.
     */
    private static final Map SCHEMES = new HashMap();
    /**
     * Holds the twelve Fields constants other than FIELD_ID and SEQ_ID, the same twelve that
     * META_DATA_MAP marks OPTIONAL, in id order.
     */
    private static final Fields[] VALUES;
    /**
     * Maps each Fields constant to its name, requirement and value type. It is built once in the
     * static block and exposed only through an unmodifiable wrapper.
     */
    public static final Map META_DATA_MAP;
    /**
     * Presence flags for the primitive fields, one bit each: 0 seqId, 1 lastUpdatedAt, 2
     * isNotApplicable, 3 isNotApplicableLastUpdatedAt, 4 hidden, 5 deviceSeqId. Reference fields
     * need no bit because null means unset.
     */
    private byte issetBitfield;
    /**
     * Field id 1, present when non-null. It is the one string toString prints even when it is
     * null.
     */
    public String fieldId;
    /**
     * Field id 2. setSeqId and readFields set its bit 0, but writeFields, equalsTyped and hashCode
     * use the value whether or not that bit is set; among those paths only compareToTyped consults
     * the bit.
     */
    public long seqId;
    public ExecutionData execData;
    public String lastUpdatedById;
    public long lastUpdatedAt;
    public Document document;
    public boolean isNotApplicable;
    public String isNotApplicableLastUpdatedById;
    public long isNotApplicableLastUpdatedAt;
    public IntegrationResponse integrationResponse;
    /**
     * Field id 11, a list of Document structs. null means unset, while an empty list counts as set
     * and is written as a zero-length list.
     */
    public List<Document> documents;
    public boolean hidden;
    public String deviceId;
    public long deviceSeqId;

    static {
        // Registers the only scheme factory. read and write reach it when the protocol reports
        // StandardScheme.class.
        SCHEMES.put(StandardScheme.class, new StructSchemeFactory());
        // The locals name each constant once so it can be reused as a key for META_DATA_MAP below;
        // _tmp receives the twelve optional fields in id order.
        Fields[] _tmp = new Fields[12];
        Fields _exec_data = Fields.EXEC_DATA;
        Fields _last_updated_by_id = Fields.LAST_UPDATED_BY_ID;
        Fields _last_updated_at = Fields.LAST_UPDATED_AT;
        Fields _document = Fields.DOCUMENT;
        Fields _is_not_applicable = Fields.IS_NOT_APPLICABLE;
        Fields _is_not_applicable_last_updated_by_id = Fields.IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID;
        Fields _is_not_applicable_last_updated_at = Fields.IS_NOT_APPLICABLE_LAST_UPDATED_AT;
        Fields _integration_response = Fields.INTEGRATION_RESPONSE;
        Fields _documents = Fields.DOCUMENTS;
        Fields _hidden = Fields.HIDDEN;
        Fields _device_id = Fields.DEVICE_ID;
        Fields _device_seq_id = Fields.DEVICE_SEQ_ID;
        _tmp[0] = _exec_data;
        _tmp[1] = _last_updated_by_id;
        _tmp[2] = _last_updated_at;
        _tmp[3] = _document;
        _tmp[4] = _is_not_applicable;
        _tmp[5] = _is_not_applicable_last_updated_by_id;
        _tmp[6] = _is_not_applicable_last_updated_at;
        _tmp[7] = _integration_response;
        _tmp[8] = _documents;
        _tmp[9] = _hidden;
        _tmp[10] = _device_id;
        _tmp[11] = _device_seq_id;
        VALUES = _tmp;

        // EnumMap keeps its entries in Fields declaration order, which is also id order from 1 up
        // to 1001.
        Map tmpMap = new EnumMap(Fields.class);
        // fieldId and seqId use the DEFAULT requirement, and every other field is OPTIONAL; no
        // field is REQUIRED, which matches validate checking only nested structs.
        tmpMap.put(Fields.FIELD_ID, new FieldMetaData("fieldId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Fields.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_exec_data, new FieldMetaData("execData", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, ExecutionData.class)));
        tmpMap.put(_last_updated_by_id, new FieldMetaData("lastUpdatedById", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_last_updated_at, new FieldMetaData("lastUpdatedAt", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_document, new FieldMetaData("document", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, Document.class)));
        tmpMap.put(_is_not_applicable, new FieldMetaData("isNotApplicable", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_is_not_applicable_last_updated_by_id, new FieldMetaData("isNotApplicableLastUpdatedById", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_is_not_applicable_last_updated_at, new FieldMetaData("isNotApplicableLastUpdatedAt", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_integration_response, new FieldMetaData("integrationResponse", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, IntegrationResponse.class)));
        // documents is described as a list whose elements are Document structs, matching the TList
        // of STRUCT that writeFields emits.
        tmpMap.put(_documents, new FieldMetaData("documents", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Document.class))));
        tmpMap.put(_hidden, new FieldMetaData("hidden", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_device_id, new FieldMetaData("deviceId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_device_seq_id, new FieldMetaData("deviceSeqId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        // Wrapped as unmodifiable so holders of the public map cannot change the shared metadata.
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the map with the library under this class, so the metadata can be found from
        // FieldExecutionData.class as well as through META_DATA_MAP.
        FieldMetaData.addStructMetaDataMap(FieldExecutionData.class, META_DATA_MAP);
    }

    /**
     * Starts with every field unset: the bitfield is 0, references are null, numbers are 0 and
     * booleans are false.
     */
    public FieldExecutionData() {
        issetBitfield = 0;
    }

    /**
     * Copies other field by field. Strings are taken as they are, and each nested struct and each
     * documents element is passed to its own copy constructor. other must not be null, since its
     * isSet methods are called at once.
     */
    public FieldExecutionData(FieldExecutionData other) {
        issetBitfield = 0;
        // Taking the whole byte carries over the set flags of all six primitives. For example, if
        // other has hidden set (bit 4, value 16), the copy's isSetHidden is true as well.
        issetBitfield = other.issetBitfield;
        if (other.isSetFieldId()) {
            fieldId = other.fieldId;
        }
        // Primitives are copied even when unset; the copied bitfield still decides which of them
        // count as present.
        seqId = other.seqId;
        if (other.isSetExecData()) {
            execData = new ExecutionData(other.execData);
        }
        if (other.isSetLastUpdatedById()) {
            lastUpdatedById = other.lastUpdatedById;
        }
        lastUpdatedAt = other.lastUpdatedAt;
        if (other.isSetDocument()) {
            document = new Document(other.document);
        }
        isNotApplicable = other.isNotApplicable;
        if (other.isSetIsNotApplicableLastUpdatedById()) {
            isNotApplicableLastUpdatedById = other.isNotApplicableLastUpdatedById;
        }
        isNotApplicableLastUpdatedAt = other.isNotApplicableLastUpdatedAt;
        if (other.isSetIntegrationResponse()) {
            integrationResponse = new IntegrationResponse(other.integrationResponse);
        }
        if (other.isSetDocuments()) {
            // Builds a new list sized to the source, with each element copied. An empty source
            // list yields an empty list that is still set.
            List<Document> __this__documents = new ArrayList<Document>(other.documents.size());
            for (Document other_element : other.documents) {
                __this__documents.add(new Document(other_element));
            }
            documents = __this__documents;
        }
        hidden = other.hidden;
        if (other.isSetDeviceId()) {
            deviceId = other.deviceId;
        }
        deviceSeqId = other.deviceSeqId;
    }

    /**
     * Package-private descriptor accessors. writeFields passes each one to writeFieldBegin.
     */
    static TField getDeviceIdFieldDesc() {
        return DEVICE_ID_FIELD_DESC;
    }

    static TField getDeviceSeqIdFieldDesc() {
        return DEVICE_SEQ_ID_FIELD_DESC;
    }

    static TField getDocumentsFieldDesc() {
        return DOCUMENTS_FIELD_DESC;
    }

    static TField getDocumentFieldDesc() {
        return DOCUMENT_FIELD_DESC;
    }

    static TField getExecDataFieldDesc() {
        return EXEC_DATA_FIELD_DESC;
    }

    static TField getFieldIdFieldDesc() {
        return FIELD_ID_FIELD_DESC;
    }

    static TField getHiddenFieldDesc() {
        return HIDDEN_FIELD_DESC;
    }

    static TField getIntegrationResponseFieldDesc() {
        return INTEGRATION_RESPONSE_FIELD_DESC;
    }

    static TField getIsNotApplicableFieldDesc() {
        return IS_NOT_APPLICABLE_FIELD_DESC;
    }

    static TField getIsNotApplicableLastUpdatedAtFieldDesc() {
        return IS_NOT_APPLICABLE_LAST_UPDATED_AT_FIELD_DESC;
    }

    static TField getIsNotApplicableLastUpdatedByIdFieldDesc() {
        return IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID_FIELD_DESC;
    }

    static TField getLastUpdatedAtFieldDesc() {
        return LAST_UPDATED_AT_FIELD_DESC;
    }

    static TField getLastUpdatedByIdFieldDesc() {
        return LAST_UPDATED_BY_ID_FIELD_DESC;
    }

    static TField getSeqIdFieldDesc() {
        return SEQ_ID_FIELD_DESC;
    }

    /**
     * Returns the descriptor that writeFields passes to writeStructBegin.
     */
    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    public long getDeviceSeqId() {
        return deviceSeqId;
    }

    /**
     * Changes only bit 1. lastUpdatedAt keeps its value, so clearing the flag hides that value
     * from write, equals, hashCode, compareTo and toString without zeroing it.
     */
    public void setLastUpdatedAtIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 1, value);
    }

    public Document getDocument() {
        return document;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    /**
     * Strings carry presence through nullness, so passing null unsets lastUpdatedById and no bit
     * is touched.
     */
    public FieldExecutionData setLastUpdatedById(String lastUpdatedById) {
        this.lastUpdatedById = lastUpdatedById;
        return this;
    }

    public ExecutionData getExecData() {
        return execData;
    }

    /**
     * Passing true does nothing, because presence here means non-null; only false has an effect,
     * and it clears the value. readFields calls this with true after assigning the string.
     */
    public void setLastUpdatedByIdIsSet(boolean value) {
        if (!value) {
            lastUpdatedById = null;
        }
    }

    public String getFieldId() {
        return fieldId;
    }

    /**
     * Stores the value and sets bit 0. On a fresh object, setSeqId(7) leaves issetBitfield at 1,
     * and a later setHidden(true) raises it to 17 (bits 0 and 4).
     */
    public FieldExecutionData setSeqId(long seqId) {
        this.seqId = seqId;
        setSeqIdIsSet(true);
        return this;
    }

    public IntegrationResponse getIntegrationResponse() {
        return integrationResponse;
    }

    /**
     * Sets or clears bit 0 through EncodingUtils.setBit; the seqId value itself is left as it is.
     */
    public void setSeqIdIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 0, value);
    }

    public long getIsNotApplicableLastUpdatedAt() {
        return isNotApplicableLastUpdatedAt;
    }

    /**
     * Checks only the nested document and integrationResponse, each when it is non-null, by
     * calling their own validate. No field of this struct is required, so an instance with
     * everything unset passes.
     */
    public void validate() {
        if (document != null) {
            document.validate();
        }
        if (integrationResponse != null) {
            integrationResponse.validate();
        }
    }

    public String getIsNotApplicableLastUpdatedById() {
        return isNotApplicableLastUpdatedById;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public String getLastUpdatedById() {
        return lastUpdatedById;
    }

    public long getSeqId() {
        return seqId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isNotApplicable() {
        return isNotApplicable;
    }

    /**
     * For reference fields, presence is a non-null test. The document, documents, execData,
     * fieldId, integrationResponse and string checks below follow the same rule.
     */
    public boolean isSetDeviceId() {
        return deviceId != null;
    }

    /**
     * Bit 5 is the only record that deviceSeqId was given, since a value of 0 can be either set or
     * unset.
     */
    public boolean isSetDeviceSeqId() {
        return EncodingUtils.testBit(issetBitfield, 5);
    }

    public boolean isSetDocument() {
        return document != null;
    }

    public boolean isSetDocuments() {
        return documents != null;
    }

    public boolean isSetExecData() {
        return execData != null;
    }

    public boolean isSetFieldId() {
        return fieldId != null;
    }

    /**
     * Bit 4. hidden false with this bit set is still written and compared, while false with the
     * bit clear is left out.
     */
    public boolean isSetHidden() {
        return EncodingUtils.testBit(issetBitfield, 4);
    }

    public boolean isSetIntegrationResponse() {
        return integrationResponse != null;
    }

    /**
     * Bit 2, set by setIsNotApplicable and readFields.
     */
    public boolean isSetIsNotApplicable() {
        return EncodingUtils.testBit(issetBitfield, 2);
    }

    /**
     * Bit 3, set by setIsNotApplicableLastUpdatedAt and readFields.
     */
    public boolean isSetIsNotApplicableLastUpdatedAt() {
        return EncodingUtils.testBit(issetBitfield, 3);
    }

    public boolean isSetIsNotApplicableLastUpdatedById() {
        return isNotApplicableLastUpdatedById != null;
    }

    /**
     * Bit 1, set by setLastUpdatedAt and readFields.
     */
    public boolean isSetLastUpdatedAt() {
        return EncodingUtils.testBit(issetBitfield, 1);
    }

    public boolean isSetLastUpdatedById() {
        return lastUpdatedById != null;
    }

    /**
     * Bit 0. compareToTyped consults it, but writeFields, equalsTyped and hashCode treat seqId as
     * always present.
     */
    public boolean isSetSeqId() {
        return EncodingUtils.testBit(issetBitfield, 0);
    }

    /**
     * Casts to FieldExecutionData, so an argument of another type throws ClassCastException. null
     * fails when compareToTyped calls o.getClass().
     */
    @Override
    public int compareTo(Object o) {
        return compareToTyped((FieldExecutionData) o);
    }

    /**
     * null and anything that is not a FieldExecutionData give false; every other argument goes to
     * equalsTyped.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof FieldExecutionData) {
            return equalsTyped((FieldExecutionData) that);
        }
        return false;
    }

    /**
     * No flag to set: a non-null id makes isSetDeviceId true, and null unsets it.
     */
    public FieldExecutionData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * Only false has an effect, nulling deviceId; true leaves the field as it is.
     */
    public void setDeviceIdIsSet(boolean value) {
        if (!value) {
            deviceId = null;
        }
    }

    /**
     * Builds a list of presence flags and present values in field id order and returns the list's
     * hashCode, so a stale value behind a cleared bit does not affect the result. For a fresh
     * object the list is false, true, 0L, followed by twelve false flags: fifteen entries in all.
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean present_field_id = isSetFieldId();
        list.add(Boolean.valueOf(present_field_id));
        if (present_field_id) {
            list.add(fieldId);
        }
        // seqId is always counted as present, together with its value. This matches equalsTyped,
        // which compares seqId without checking bit 0.
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(seqId));
        boolean present_exec_data = isSetExecData();
        list.add(Boolean.valueOf(present_exec_data));
        if (present_exec_data) {
            list.add(execData);
        }
        boolean present_last_updated_by_id = isSetLastUpdatedById();
        list.add(Boolean.valueOf(present_last_updated_by_id));
        if (present_last_updated_by_id) {
            list.add(lastUpdatedById);
        }
        boolean present_last_updated_at = isSetLastUpdatedAt();
        list.add(Boolean.valueOf(present_last_updated_at));
        if (present_last_updated_at) {
            list.add(Long.valueOf(lastUpdatedAt));
        }
        boolean present_document = isSetDocument();
        list.add(Boolean.valueOf(present_document));
        if (present_document) {
            list.add(document);
        }
        boolean present_is_not_applicable = isSetIsNotApplicable();
        list.add(Boolean.valueOf(present_is_not_applicable));
        if (present_is_not_applicable) {
            list.add(Boolean.valueOf(isNotApplicable));
        }
        boolean present_is_not_applicable_last_updated_by_id = isSetIsNotApplicableLastUpdatedById();
        list.add(Boolean.valueOf(present_is_not_applicable_last_updated_by_id));
        if (present_is_not_applicable_last_updated_by_id) {
            list.add(isNotApplicableLastUpdatedById);
        }
        boolean present_is_not_applicable_last_updated_at = isSetIsNotApplicableLastUpdatedAt();
        list.add(Boolean.valueOf(present_is_not_applicable_last_updated_at));
        if (present_is_not_applicable_last_updated_at) {
            list.add(Long.valueOf(isNotApplicableLastUpdatedAt));
        }
        boolean present_integration_response = isSetIntegrationResponse();
        list.add(Boolean.valueOf(present_integration_response));
        if (present_integration_response) {
            list.add(integrationResponse);
        }
        boolean present_documents = isSetDocuments();
        list.add(Boolean.valueOf(present_documents));
        if (present_documents) {
            // The list object itself is added, so its own hashCode, built from its elements in
            // order, is what gets mixed in.
            list.add(documents);
        }
        boolean present_hidden = isSetHidden();
        list.add(Boolean.valueOf(present_hidden));
        if (present_hidden) {
            list.add(Boolean.valueOf(hidden));
        }
        boolean present_deviceId = isSetDeviceId();
        list.add(Boolean.valueOf(present_deviceId));
        if (present_deviceId) {
            list.add(deviceId);
        }
        boolean present_deviceSeqId = isSetDeviceSeqId();
        list.add(Boolean.valueOf(present_deviceSeqId));
        if (present_deviceSeqId) {
            list.add(Long.valueOf(deviceSeqId));
        }
        // ArrayList.hashCode combines its elements in order, so the position of each flag and
        // value changes the result.
        return list.hashCode();
    }

    /**
     * Stores the value and sets bit 5.
     */
    public FieldExecutionData setDeviceSeqId(long deviceSeqId) {
        this.deviceSeqId = deviceSeqId;
        setDeviceSeqIdIsSet(true);
        return this;
    }

    public void setDeviceSeqIdIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 5, value);
    }

    /**
     * Only false has an effect, nulling document, which is how a reference field is unset.
     * setDocumentsIsSet, setExecDataIsSet, setFieldIdIsSet and setIntegrationResponseIsSet below
     * behave the same way.
     */
    public void setDocumentIsSet(boolean value) {
        if (!value) {
            document = null;
        }
    }

    public void setDocumentsIsSet(boolean value) {
        if (!value) {
            documents = null;
        }
    }

    public void setExecDataIsSet(boolean value) {
        if (!value) {
            execData = null;
        }
    }

    public void setFieldIdIsSet(boolean value) {
        if (!value) {
            fieldId = null;
        }
    }

    /**
     * Stores the flag and sets bit 4, so hidden false is still written; setSeqId shows a worked
     * bitfield.
     */
    public FieldExecutionData setHidden(boolean hidden) {
        this.hidden = hidden;
        setHiddenIsSet(true);
        return this;
    }

    public void setHiddenIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 4, value);
    }

    public void setIntegrationResponseIsSet(boolean value) {
        if (!value) {
            integrationResponse = null;
        }
    }

    /**
     * Stores the value and sets bit 2, so false is still written and compared.
     */
    public FieldExecutionData setIsNotApplicable(boolean isNotApplicable) {
        this.isNotApplicable = isNotApplicable;
        setIsNotApplicableIsSet(true);
        return this;
    }

    public void setIsNotApplicableIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 2, value);
    }

    /**
     * Stores the value and sets bit 3.
     */
    public FieldExecutionData setIsNotApplicableLastUpdatedAt(long isNotApplicableLastUpdatedAt) {
        this.isNotApplicableLastUpdatedAt = isNotApplicableLastUpdatedAt;
        setIsNotApplicableLastUpdatedAtIsSet(true);
        return this;
    }

    public void setIsNotApplicableLastUpdatedAtIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 3, value);
    }

    /**
     * No flag is involved: null unsets the field and any other value sets it.
     */
    public FieldExecutionData setIsNotApplicableLastUpdatedById(String isNotApplicableLastUpdatedById) {
        this.isNotApplicableLastUpdatedById = isNotApplicableLastUpdatedById;
        return this;
    }

    public void setIsNotApplicableLastUpdatedByIdIsSet(boolean value) {
        if (!value) {
            isNotApplicableLastUpdatedById = null;
        }
    }

    /**
     * Looks up the factory by iprot.getScheme(). Only StandardScheme.class is registered, so any
     * other scheme class gets null from the map, and the call throws NullPointerException before
     * anything is read.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * fieldId and seqId are always printed, even when unset; each later field is printed only when
     * it is set. A fresh object prints FieldExecutionData(fieldId:null, seqId:0).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FieldExecutionData(");
        boolean first = true;
        sb.append("fieldId:");
        if (fieldId == null) {
            sb.append("null");
        } else {
            sb.append(fieldId);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("seqId:");
        sb.append(seqId);
        first = false;
        // first is already false here, so each optional field shown below gets a leading comma.
        // The inner null checks never print null for reference fields, because their isSet tests
        // already require non-null.
        if (isSetExecData()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("execData:");
            if (execData == null) {
                sb.append("null");
            } else {
                sb.append(execData);
            }
            first = false;
        }
        if (isSetLastUpdatedById()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("lastUpdatedById:");
            if (lastUpdatedById == null) {
                sb.append("null");
            } else {
                sb.append(lastUpdatedById);
            }
            first = false;
        }
        if (isSetLastUpdatedAt()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("lastUpdatedAt:");
            sb.append(lastUpdatedAt);
            first = false;
        }
        if (isSetDocument()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("document:");
            if (document == null) {
                sb.append("null");
            } else {
                sb.append(document);
            }
            first = false;
        }
        if (isSetIsNotApplicable()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("isNotApplicable:");
            sb.append(isNotApplicable);
            first = false;
        }
        if (isSetIsNotApplicableLastUpdatedById()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("isNotApplicableLastUpdatedById:");
            if (isNotApplicableLastUpdatedById == null) {
                sb.append("null");
            } else {
                sb.append(isNotApplicableLastUpdatedById);
            }
            first = false;
        }
        if (isSetIsNotApplicableLastUpdatedAt()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("isNotApplicableLastUpdatedAt:");
            sb.append(isNotApplicableLastUpdatedAt);
            first = false;
        }
        if (isSetIntegrationResponse()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("integrationResponse:");
            if (integrationResponse == null) {
                sb.append("null");
            } else {
                sb.append(integrationResponse);
            }
            first = false;
        }
        if (isSetDocuments()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("documents:");
            if (documents == null) {
                sb.append("null");
            } else {
                sb.append(documents);
            }
            first = false;
        }
        if (isSetHidden()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("hidden:");
            sb.append(hidden);
            first = false;
        }
        if (isSetDeviceId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviceId:");
            if (deviceId == null) {
                sb.append("null");
            } else {
                sb.append(deviceId);
            }
            first = false;
        }
        if (isSetDeviceSeqId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviceSeqId:");
            sb.append(deviceSeqId);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Orders instances field by field in id order. An instance with a field unset sorts before one
     * with it set (Boolean false before true), and when both have it set the values decide; the
     * first difference wins, and 0 means every field matched. Example: if this has no fieldId and
     * o has one, the first comparison gives -1 and no other field is examined.
     */
    public int compareToTyped(FieldExecutionData o) {
        // Instances of different runtime classes, such as a subclass against this class, are
        // ordered by class name instead of by content.
        if (!getClass().equals(o.getClass())) {
            return getClass().getName().compareTo(o.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetFieldId()).compareTo(Boolean.valueOf(o.isSetFieldId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFieldId()) {
            lastComparison = TBaseHelper.compareTo(fieldId, o.fieldId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(Boolean.valueOf(o.isSetSeqId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Here seqId is compared only when bit 0 is set on both sides; if both bits are clear, the
        // values are not looked at.
        if (isSetSeqId()) {
            lastComparison = TBaseHelper.compareTo(seqId, o.seqId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetExecData()).compareTo(Boolean.valueOf(o.isSetExecData()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExecData()) {
            lastComparison = TBaseHelper.compareTo(execData, o.execData);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLastUpdatedById()).compareTo(Boolean.valueOf(o.isSetLastUpdatedById()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLastUpdatedById()) {
            lastComparison = TBaseHelper.compareTo(lastUpdatedById, o.lastUpdatedById);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLastUpdatedAt()).compareTo(Boolean.valueOf(o.isSetLastUpdatedAt()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLastUpdatedAt()) {
            lastComparison = TBaseHelper.compareTo(lastUpdatedAt, o.lastUpdatedAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDocument()).compareTo(Boolean.valueOf(o.isSetDocument()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDocument()) {
            lastComparison = TBaseHelper.compareTo(document, o.document);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsNotApplicable()).compareTo(Boolean.valueOf(o.isSetIsNotApplicable()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsNotApplicable()) {
            lastComparison = TBaseHelper.compareTo(isNotApplicable, o.isNotApplicable);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsNotApplicableLastUpdatedById()).compareTo(Boolean.valueOf(o.isSetIsNotApplicableLastUpdatedById()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsNotApplicableLastUpdatedById()) {
            lastComparison = TBaseHelper.compareTo(isNotApplicableLastUpdatedById, o.isNotApplicableLastUpdatedById);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsNotApplicableLastUpdatedAt()).compareTo(Boolean.valueOf(o.isSetIsNotApplicableLastUpdatedAt()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsNotApplicableLastUpdatedAt()) {
            lastComparison = TBaseHelper.compareTo(isNotApplicableLastUpdatedAt, o.isNotApplicableLastUpdatedAt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIntegrationResponse()).compareTo(Boolean.valueOf(o.isSetIntegrationResponse()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIntegrationResponse()) {
            lastComparison = TBaseHelper.compareTo(integrationResponse, o.integrationResponse);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDocuments()).compareTo(Boolean.valueOf(o.isSetDocuments()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDocuments()) {
            lastComparison = TBaseHelper.compareTo(documents, o.documents);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHidden()).compareTo(Boolean.valueOf(o.isSetHidden()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHidden()) {
            lastComparison = TBaseHelper.compareTo(hidden, o.hidden);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceId()).compareTo(Boolean.valueOf(o.isSetDeviceId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceId()) {
            lastComparison = TBaseHelper.compareTo(deviceId, o.deviceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceSeqId()).compareTo(Boolean.valueOf(o.isSetDeviceSeqId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceSeqId()) {
            lastComparison = TBaseHelper.compareTo(deviceSeqId, o.deviceSeqId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reached only when every field compared as equal.
        return 0;
    }

    /**
     * Uses the same scheme lookup as read; writeFields validates before it emits anything.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Returns a new instance built by the copy constructor, with nested structs and list elements
     * copied.
     */
    @Override
    public FieldExecutionData deepCopy() {
        return new FieldExecutionData(this);
    }

    /**
     * Compares field by field in id order and returns false at the first mismatch. A field matches
     * when both sides have it unset, or both have it set with equal values, so stale values behind
     * a cleared bit are ignored.
     */
    public boolean equalsTyped(FieldExecutionData that) {
        if (that == null) {
            return false;
        }
        boolean this_present_field_id = isSetFieldId();
        boolean that_present_field_id = that.isSetFieldId();
        // If either side has fieldId, both must have it and the strings must be equal. For
        // example, with this set and that unset, (true || false) && (false || true) is true, so
        // false is returned.
        if ((this_present_field_id || that_present_field_id) && (!this_present_field_id || !that_present_field_id || !fieldId.equals(that.fieldId))) {
            return false;
        }
        // seqId is compared directly, with no presence check, matching writeFields and hashCode.
        if (seqId != that.seqId) {
            return false;
        }
        boolean this_present_exec_data = isSetExecData();
        boolean that_present_exec_data = that.isSetExecData();
        // Nested structs are compared through their isEqualTo, which is reached only when both
        // sides are non-null.
        if ((this_present_exec_data || that_present_exec_data) && (!this_present_exec_data || !that_present_exec_data || !execData.isEqualTo(that.execData))) {
            return false;
        }
        boolean this_present_last_updated_by_id = isSetLastUpdatedById();
        boolean that_present_last_updated_by_id = that.isSetLastUpdatedById();
        if ((this_present_last_updated_by_id || that_present_last_updated_by_id) && (!this_present_last_updated_by_id || !that_present_last_updated_by_id || !lastUpdatedById.equals(that.lastUpdatedById))) {
            return false;
        }
        boolean this_present_last_updated_at = isSetLastUpdatedAt();
        boolean that_present_last_updated_at = that.isSetLastUpdatedAt();
        if ((this_present_last_updated_at || that_present_last_updated_at) && (!this_present_last_updated_at || !that_present_last_updated_at || lastUpdatedAt != that.lastUpdatedAt)) {
            return false;
        }
        boolean this_present_document = isSetDocument();
        boolean that_present_document = that.isSetDocument();
        if ((this_present_document || that_present_document) && (!this_present_document || !that_present_document || !document.isEqualTo(that.document))) {
            return false;
        }
        boolean this_present_is_not_applicable = isSetIsNotApplicable();
        boolean that_present_is_not_applicable = that.isSetIsNotApplicable();
        if ((this_present_is_not_applicable || that_present_is_not_applicable) && (!this_present_is_not_applicable || !that_present_is_not_applicable || isNotApplicable != that.isNotApplicable)) {
            return false;
        }
        boolean this_present_is_not_applicable_last_updated_by_id = isSetIsNotApplicableLastUpdatedById();
        boolean that_present_is_not_applicable_last_updated_by_id = that.isSetIsNotApplicableLastUpdatedById();
        if ((this_present_is_not_applicable_last_updated_by_id || that_present_is_not_applicable_last_updated_by_id) && (!this_present_is_not_applicable_last_updated_by_id || !that_present_is_not_applicable_last_updated_by_id || !isNotApplicableLastUpdatedById.equals(that.isNotApplicableLastUpdatedById))) {
            return false;
        }
        boolean this_present_is_not_applicable_last_updated_at = isSetIsNotApplicableLastUpdatedAt();
        boolean that_present_is_not_applicable_last_updated_at = that.isSetIsNotApplicableLastUpdatedAt();
        if ((this_present_is_not_applicable_last_updated_at || that_present_is_not_applicable_last_updated_at) && (!this_present_is_not_applicable_last_updated_at || !that_present_is_not_applicable_last_updated_at || isNotApplicableLastUpdatedAt != that.isNotApplicableLastUpdatedAt)) {
            return false;
        }
        boolean this_present_integration_response = isSetIntegrationResponse();
        boolean that_present_integration_response = that.isSetIntegrationResponse();
        if ((this_present_integration_response || that_present_integration_response) && (!this_present_integration_response || !that_present_integration_response || !integrationResponse.isEqualTo(that.integrationResponse))) {
            return false;
        }
        boolean this_present_documents = isSetDocuments();
        boolean that_present_documents = that.isSetDocuments();
        // List.equals compares the two lists element by element, in order, using each element's
        // equals.
        if ((this_present_documents || that_present_documents) && (!this_present_documents || !that_present_documents || !documents.equals(that.documents))) {
            return false;
        }
        boolean this_present_hidden = isSetHidden();
        boolean that_present_hidden = that.isSetHidden();
        // For primitive fields the values are compared only when both bits are set, so hidden true
        // against an unset hidden is a mismatch.
        if ((this_present_hidden || that_present_hidden) && (!this_present_hidden || !that_present_hidden || hidden != that.hidden)) {
            return false;
        }
        boolean this_present_deviceId = isSetDeviceId();
        boolean that_present_deviceId = that.isSetDeviceId();
        if ((this_present_deviceId || that_present_deviceId) && (!this_present_deviceId || !that_present_deviceId || !deviceId.equals(that.deviceId))) {
            return false;
        }
        boolean this_present_deviceSeqId = isSetDeviceSeqId();
        boolean that_present_deviceSeqId = that.isSetDeviceSeqId();
        if ((this_present_deviceSeqId || that_present_deviceSeqId) && (!this_present_deviceSeqId || !that_present_deviceSeqId || deviceSeqId != that.deviceSeqId)) {
            return false;
        }
        // Every field matched.
        return true;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Stores the value and sets bit 1.
     */
    public FieldExecutionData setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
        setLastUpdatedAtIsSet(true);
        return this;
    }

    /**
     * Hands out a new StructScheme on each call; the scheme keeps no state, so which instance is
     * used makes no difference.
     */
    private static class StructSchemeFactory implements SchemeFactory {
        @Override
        public StructScheme getScheme() {
            return new StructScheme();
        }
    }

    /**
     * Adapts the untyped TBase read and write entry points to the typed readFields and writeFields
     * by casting; a struct of any other type throws ClassCastException.
     */
    private static class StructScheme extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (FieldExecutionData) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) throws TException {
            writeFields(oprot, (FieldExecutionData) struct);
        }

        /**
         * Reads field headers until STOP and dispatches on the id. Each known id is accepted only
         * with its declared type, and a mismatched type or an unknown id is skipped, so
         * unrecognised data is consumed without error. Fields missing from the input keep whatever
         * they held before the call, because nothing is reset first.
         */
        public void readFields(TProtocol iprot, FieldExecutionData struct) throws TException {
            iprot.readStructBegin();
            do {
                // Each header carries the wire type and id that the switch below dispatches on.
                TField schemeField = iprot.readFieldBegin();
                // STOP marks the end of the struct and has no readFieldEnd, so the loop breaks
                // before that call.
                if (schemeField.type == TType.STOP) break;

                switch (schemeField.id) {
                    case 1: // FIELD_ID
                        // A wrong wire type for a known id is skipped, and the field is left as it
                        // was.
                        if (schemeField.type == TType.STRING) {
                            struct.fieldId = iprot.readString();
                            // Assigning the string already makes it present; the call with true
                            // has no effect on a reference field.
                            struct.setFieldIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // SEQ_ID
                        if (schemeField.type == TType.I64) {
                            struct.seqId = iprot.readI64();
                            // Primitives need the explicit bit, since the value alone cannot show
                            // that it was read; reading seqId 7 stores 7 and sets bit 0.
                            struct.setSeqIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // EXEC_DATA
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh ExecutionData is created and filled from the stream,
                            // replacing any earlier value.
                            struct.execData = new ExecutionData();
                            struct.execData.read(iprot);
                            struct.setExecDataIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // LAST_UPDATED_BY_ID
                        if (schemeField.type == TType.STRING) {
                            struct.lastUpdatedById = iprot.readString();
                            struct.setLastUpdatedByIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // LAST_UPDATED_AT
                        if (schemeField.type == TType.I64) {
                            struct.lastUpdatedAt = iprot.readI64();
                            struct.setLastUpdatedAtIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // DOCUMENT
                        if (schemeField.type == TType.STRUCT) {
                            struct.document = new Document();
                            struct.document.read(iprot);
                            struct.setDocumentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // IS_NOT_APPLICABLE
                        if (schemeField.type == TType.BOOL) {
                            struct.isNotApplicable = iprot.readBool();
                            struct.setIsNotApplicableIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID
                        if (schemeField.type == TType.STRING) {
                            struct.isNotApplicableLastUpdatedById = iprot.readString();
                            struct.setIsNotApplicableLastUpdatedByIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // IS_NOT_APPLICABLE_LAST_UPDATED_AT
                        if (schemeField.type == TType.I64) {
                            struct.isNotApplicableLastUpdatedAt = iprot.readI64();
                            struct.setIsNotApplicableLastUpdatedAtIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // INTEGRATION_RESPONSE
                        if (schemeField.type == TType.STRUCT) {
                            struct.integrationResponse = new IntegrationResponse();
                            struct.integrationResponse.read(iprot);
                            struct.setIntegrationResponseIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // DOCUMENTS
                        if (schemeField.type == TType.LIST) {
                            // The list header gives the element count, and that many Document
                            // structs are then read in sequence.
                            TList list = iprot.readListBegin();
                            // The count sets the list's initial capacity; a count of 0 gives an
                            // empty list that is still set.
                            struct.documents = new ArrayList(list.size);
                            for (int i = 0; i < list.size; i++) {
                                Document element = new Document();
                                element.read(iprot);
                                struct.documents.add(element);
                            }
                            iprot.readListEnd();
                            struct.setDocumentsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // HIDDEN
                        if (schemeField.type == TType.BOOL) {
                            struct.hidden = iprot.readBool();
                            struct.setHiddenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids 1000 and 1001 carry the two device fields.
                    case 1000: // DEVICE_ID
                        if (schemeField.type == TType.STRING) {
                            struct.deviceId = iprot.readString();
                            struct.setDeviceIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 1001: // DEVICE_SEQ_ID
                        if (schemeField.type == TType.I64) {
                            struct.deviceSeqId = iprot.readI64();
                            struct.setDeviceSeqIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped according to their wire type, so extra fields in the
                    // input are passed over.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Closes each field other than STOP before the next header is read.
                iprot.readFieldEnd();
            } while (true);

            iprot.readStructEnd();
            // Validation runs only after the whole struct has been consumed, so if a nested
            // validate throws, the stream is already past this struct.
            struct.validate();
        }

        /**
         * Writes the struct header, then each present field in id order, then STOP. Reference
         * fields are written when non-null and primitives when their bit is set, except seqId,
         * which is always written.
         */
        public void writeFields(TProtocol oprot, FieldExecutionData struct) throws TException {
            // Validation comes first, so a failing nested struct stops the write before
            // writeStructBegin is called.
            struct.validate();

            oprot.writeStructBegin(FieldExecutionData.getStructDesc());

            if (struct.fieldId != null) {
                oprot.writeFieldBegin(FieldExecutionData.getFieldIdFieldDesc());
                oprot.writeString(struct.fieldId);
                oprot.writeFieldEnd();
            }

            // seqId is written every time, even with bit 0 clear, so an unset seqId goes out as
            // its current value, 0 on a fresh object.
            oprot.writeFieldBegin(FieldExecutionData.getSeqIdFieldDesc());
            oprot.writeI64(struct.seqId);
            oprot.writeFieldEnd();

            // The non-null test already implies isSetExecData; both must hold for the field to be
            // written.
            if (struct.execData != null && struct.isSetExecData()) {
                oprot.writeFieldBegin(FieldExecutionData.getExecDataFieldDesc());
                struct.execData.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.lastUpdatedById != null && struct.isSetLastUpdatedById()) {
                oprot.writeFieldBegin(FieldExecutionData.getLastUpdatedByIdFieldDesc());
                oprot.writeString(struct.lastUpdatedById);
                oprot.writeFieldEnd();
            }

            // Primitive fields go out only when their bit is set, whatever their value;
            // lastUpdatedAt 0 with bit 1 set is still written.
            if (struct.isSetLastUpdatedAt()) {
                oprot.writeFieldBegin(FieldExecutionData.getLastUpdatedAtFieldDesc());
                oprot.writeI64(struct.lastUpdatedAt);
                oprot.writeFieldEnd();
            }

            if (struct.document != null && struct.isSetDocument()) {
                oprot.writeFieldBegin(FieldExecutionData.getDocumentFieldDesc());
                struct.document.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.isSetIsNotApplicable()) {
                oprot.writeFieldBegin(FieldExecutionData.getIsNotApplicableFieldDesc());
                oprot.writeBool(struct.isNotApplicable);
                oprot.writeFieldEnd();
            }

            if (struct.isNotApplicableLastUpdatedById != null && struct.isSetIsNotApplicableLastUpdatedById()) {
                oprot.writeFieldBegin(FieldExecutionData.getIsNotApplicableLastUpdatedByIdFieldDesc());
                oprot.writeString(struct.isNotApplicableLastUpdatedById);
                oprot.writeFieldEnd();
            }

            if (struct.isSetIsNotApplicableLastUpdatedAt()) {
                oprot.writeFieldBegin(FieldExecutionData.getIsNotApplicableLastUpdatedAtFieldDesc());
                oprot.writeI64(struct.isNotApplicableLastUpdatedAt);
                oprot.writeFieldEnd();
            }

            if (struct.integrationResponse != null && struct.isSetIntegrationResponse()) {
                oprot.writeFieldBegin(FieldExecutionData.getIntegrationResponseFieldDesc());
                struct.integrationResponse.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.documents != null && struct.isSetDocuments()) {
                oprot.writeFieldBegin(FieldExecutionData.getDocumentsFieldDesc());
                // The list header records STRUCT elements and the current size, and then each
                // Document writes itself.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.documents.size()));
                for (Document element : struct.documents) {
                    element.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if (struct.isSetHidden()) {
                oprot.writeFieldBegin(FieldExecutionData.getHiddenFieldDesc());
                oprot.writeBool(struct.hidden);
                oprot.writeFieldEnd();
            }

            if (struct.deviceId != null && struct.isSetDeviceId()) {
                oprot.writeFieldBegin(FieldExecutionData.getDeviceIdFieldDesc());
                oprot.writeString(struct.deviceId);
                oprot.writeFieldEnd();
            }

            if (struct.isSetDeviceSeqId()) {
                oprot.writeFieldBegin(FieldExecutionData.getDeviceSeqIdFieldDesc());
                oprot.writeI64(struct.deviceSeqId);
                oprot.writeFieldEnd();
            }

            // STOP ends the field sequence; readFields relies on it to leave its loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Names each field by its Thrift id and wire name, in the same id order used throughout the
     * class. The ids must match the descriptors and the readFields case labels.
     */
    public static enum Fields implements TFieldIdEnum {
        FIELD_ID((short) 1, "fieldId"),
        SEQ_ID((short) 2, "seqId"),
        EXEC_DATA((short) 3, "execData"),
        LAST_UPDATED_BY_ID((short) 4, "lastUpdatedById"),
        LAST_UPDATED_AT((short) 5, "lastUpdatedAt"),
        DOCUMENT((short) 6, "document"),
        IS_NOT_APPLICABLE((short) 7, "isNotApplicable"),
        IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID((short) 8, "isNotApplicableLastUpdatedById"),
        IS_NOT_APPLICABLE_LAST_UPDATED_AT((short) 9, "isNotApplicableLastUpdatedAt"),
        INTEGRATION_RESPONSE((short) 10, "integrationResponse"),
        DOCUMENTS((short) 11, "documents"),
        HIDDEN((short) 12, "hidden"),
        DEVICE_ID((short) 1000, "deviceId"),
        DEVICE_SEQ_ID((short) 1001, "deviceSeqId");

        /**
         * Lookup from wire name to constant, for example hidden to HIDDEN, filled once in the
         * static block below.
         */
        private static final Map BY_NAME = new HashMap();

        static {
            // EnumSet.allOf walks the constants in declaration order; every name is distinct, so
            // no entry overwrites another.
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Returns the wire id, for example 1000 for DEVICE_ID.
         */
        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }
}
