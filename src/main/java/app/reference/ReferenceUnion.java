/*
 * Represents a reference that holds exactly one of twenty-two struct kinds, picked by field id 1
 * to 22, and supplies the per-kind tables and dispatch that its union base class calls for. Each
 * kind appears in parallel in several places: an enum constant with id and name, a wire
 * descriptor, a metadata entry, and a case in every switch below, so adding or renumbering a kind
 * means changing all of them together. Reads turn an incoming id (and, in the standard scheme, a
 * wire type) into a freshly read struct. Writes cast the inherited value_ back to the class that
 * matches setField_ and write it. Equality, ordering and hashing all look first at which kind is
 * set and then at the held value.
 */
package app.reference;

import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The set kind and its value live in the inherited setField_ and value_, which are also read
 * through getSetField and getFieldValue. This class adds only the kind-specific descriptors,
 * metadata, type checks and struct construction.
 */
public class ReferenceUnion extends do_.TUnion {

    /**
     * Adds nothing beyond the base constructor, so getReferenceId and needsResolution report
     * whatever kind state the base starts with on a fresh instance.
     */
    public ReferenceUnion() {
        super();
    }

    /**
     * deepCopy goes through this constructor, so the base class constructor alone decides how
     * deeply the held reference struct is copied.
     */
    public ReferenceUnion(ReferenceUnion other) {
        super(other);
    }

    /**
     * Struct descriptor returned by getStructDesc. Its name is Reference, not the Java class name,
     * so renaming this class does not change the struct name the descriptor carries.
     */
    private static final fo.TStruct STRUCT_DESC = new fo.TStruct("Reference");
    /**
     * One wire descriptor per kind. Each pairs the field name with type STRUCT and an id that must
     * equal the id of the matching ReferenceUnionField constant. fieldDescriptorFor picks from
     * these, and standardSchemeReadValue compares an incoming field's type against their type, so
     * a field that arrives with the right id but another type is skipped.
     */
    private static final fo.TField JOB_METADATA_REF_DESC = new fo.TField("jobMetadataRef", TType.STRUCT, (short) 1);
    private static final fo.TField DATA_SHEET_REF_DESC = new fo.TField("dataSheetRef", TType.STRUCT, (short) 2);
    private static final fo.TField FIELD_VALUE_REF_DESC = new fo.TField("fieldValueRef", TType.STRUCT, (short) 3);
    private static final fo.TField JOB_TITLE_REF_DESC = new fo.TField("jobTitleRef", TType.STRUCT, (short) 4);
    private static final fo.TField JOB_ID_REF_DESC = new fo.TField("jobIdRef", TType.STRUCT, (short) 5);
    private static final fo.TField JOB_UUID_REF_DESC = new fo.TField("jobUuidRef", TType.STRUCT, (short) 6);
    private static final fo.TField ACTOR_NAME_REF_DESC = new fo.TField("actorNameRef", TType.STRUCT, (short) 7);
    private static final fo.TField TEXT_VALUE_REF_DESC = new fo.TField("textValueRef", TType.STRUCT, (short) 8);
    private static final fo.TField FIELD_TITLE_REF_DESC = new fo.TField("fieldTitleRef", TType.STRUCT, (short) 9);
    private static final fo.TField JOB_URL_REF_DESC = new fo.TField("jobUrlRef", TType.STRUCT, (short) 10);
    private static final fo.TField STEP_ID_REF_DESC = new fo.TField("stepIdRef", TType.STRUCT, (short) 11);
    private static final fo.TField STEP_TITLE_REF_DESC = new fo.TField("stepTitleRef", TType.STRUCT, (short) 12);
    private static final fo.TField JOB_TEMPLATE_ID_REF_DESC = new fo.TField("jobTemplateIdRef", TType.STRUCT, (short) 13);
    private static final fo.TField JOB_TEMPLATE_TITLE_REF_DESC = new fo.TField("jobTemplateTitleRef", TType.STRUCT, (short) 14);
    private static final fo.TField USER_EMAIL_REF_DESC = new fo.TField("userEmailRef", TType.STRUCT, (short) 15);
    private static final fo.TField ISSUE_ID_REF_DESC = new fo.TField("issueIdRef", TType.STRUCT, (short) 16);
    private static final fo.TField ISSUE_UUID_REF_DESC = new fo.TField("issueUuidRef", TType.STRUCT, (short) 17);
    private static final fo.TField ISSUE_URL_REF_DESC = new fo.TField("issueUrlRef", TType.STRUCT, (short) 18);
    private static final fo.TField ISSUE_TITLE_REF_DESC = new fo.TField("issueTitleRef", TType.STRUCT, (short) 19);
    private static final fo.TField JOB_BASE_STEP_ID_REF_DESC = new fo.TField("jobBaseStepIdRef", TType.STRUCT, (short) 20);
    private static final fo.TField IDP_AUTH_TOKEN_REF_DESC = new fo.TField("idpAuthTokenRef", TType.STRUCT, (short) 21);
    /**
     * The last id, 22, must agree with EXTERNAL_IDP_AUTH_TOKEN_REF and with the highest case in
     * findByThriftId.
     */
    private static final fo.TField EXTERNAL_IDP_AUTH_TOKEN_REF_DESC = new fo.TField("externalIdpAuthTokenRef", TType.STRUCT, (short) 22);

    /**
     * The set of fields this union contains, along with methods for finding them.
     */
    public enum ReferenceUnionField implements TFieldIdEnum
    {
        /**
         * These ids must stay identical to the descriptor ids above and to the cases of
         * findByThriftId, and the names must match the descriptor and metadata names. Declaration
         * order also matters: compareToTyped orders kinds by enum ordinal, which in this order
         * equals id order.
         */
        JOB_METADATA_REF((short)1, "jobMetadataRef"),
        DATA_SHEET_REF((short)2, "dataSheetRef"),
        FIELD_VALUE_REF((short)3, "fieldValueRef"),
        JOB_TITLE_REF((short)4, "jobTitleRef"),
        JOB_ID_REF((short)5, "jobIdRef"),
        JOB_UUID_REF((short)6, "jobUuidRef"),
        ACTOR_NAME_REF((short)7, "actorNameRef"),
        TEXT_VALUE_REF((short)8, "textValueRef"),
        FIELD_TITLE_REF((short)9, "fieldTitleRef"),
        JOB_URL_REF((short)10, "jobUrlRef"),
        STEP_ID_REF((short)11, "stepIdRef"),
        STEP_TITLE_REF((short)12, "stepTitleRef"),
        JOB_TEMPLATE_ID_REF((short)13, "jobTemplateIdRef"),
        JOB_TEMPLATE_TITLE_REF((short)14, "jobTemplateTitleRef"),
        USER_EMAIL_REF((short)15, "userEmailRef"),
        ISSUE_ID_REF((short)16, "issueIdRef"),
        ISSUE_UUID_REF((short)17, "issueUuidRef"),
        ISSUE_URL_REF((short)18, "issueUrlRef"),
        ISSUE_TITLE_REF((short)19, "issueTitleRef"),
        JOB_BASE_STEP_ID_REF((short)20, "jobBaseStepIdRef"),
        IDP_AUTH_TOKEN_REF((short)21, "idpAuthTokenRef"),
        EXTERNAL_IDP_AUTH_TOKEN_REF((short)22, "externalIdpAuthTokenRef");

        /**
         * Name-to-constant index, filled once when the enum is initialized. HashMap.put replaces
         * the entry for a repeated key, so if two constants shared a fieldName only the later one
         * would remain reachable by name.
         */
        private static final java.util.Map<String, ReferenceUnionField> BY_NAME = new java.util.HashMap<String, ReferenceUnionField>();
        static {
            // EnumSet.allOf walks the constants in declaration order, from JOB_METADATA_REF to
            // EXTERNAL_IDP_AUTH_TOKEN_REF, so every constant is indexed.
            for(ReferenceUnionField field : java.util.EnumSet.allOf(ReferenceUnionField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        /**
         * Field id as a short, the same width as the id in the descriptors. getThriftFieldId
         * returns it and hashCode adds it.
         */
        private final short thriftId;
        /**
         * The same string as the matching descriptor and metadata name. It is also the BY_NAME
         * key.
         */
        private final String fieldName;

        ReferenceUnionField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        /**
         * Find the field constant that matches fieldId, or null if it is not found.
         */
        public static ReferenceUnionField findByThriftId(int fieldId) {
            // Maps the id with a plain switch, so any id outside 1 to 22, including 0 and
            // negatives, falls to default and yields null. For example, 16 returns ISSUE_ID_REF
            // and 23 returns null. standardSchemeReadValue treats null as a field to skip, while
            // tupleSchemeReadValue treats it as a protocol error.
            switch(fieldId) {
                case 1: // JOB_METADATA_REF
                    return JOB_METADATA_REF;
                case 2: // DATA_SHEET_REF
                    return DATA_SHEET_REF;
                case 3: // FIELD_VALUE_REF
                    return FIELD_VALUE_REF;
                case 4: // JOB_TITLE_REF
                    return JOB_TITLE_REF;
                case 5: // JOB_ID_REF
                    return JOB_ID_REF;
                case 6: // JOB_UUID_REF
                    return JOB_UUID_REF;
                case 7: // ACTOR_NAME_REF
                    return ACTOR_NAME_REF;
                case 8: // TEXT_VALUE_REF
                    return TEXT_VALUE_REF;
                case 9: // FIELD_TITLE_REF
                    return FIELD_TITLE_REF;
                case 10: // JOB_URL_REF
                    return JOB_URL_REF;
                case 11: // STEP_ID_REF
                    return STEP_ID_REF;
                case 12: // STEP_TITLE_REF
                    return STEP_TITLE_REF;
                case 13: // JOB_TEMPLATE_ID_REF
                    return JOB_TEMPLATE_ID_REF;
                case 14: // JOB_TEMPLATE_TITLE_REF
                    return JOB_TEMPLATE_TITLE_REF;
                case 15: // USER_EMAIL_REF
                    return USER_EMAIL_REF;
                case 16: // ISSUE_ID_REF
                    return ISSUE_ID_REF;
                case 17: // ISSUE_UUID_REF
                    return ISSUE_UUID_REF;
                case 18: // ISSUE_URL_REF
                    return ISSUE_URL_REF;
                case 19: // ISSUE_TITLE_REF
                    return ISSUE_TITLE_REF;
                case 20: // JOB_BASE_STEP_ID_REF
                    return JOB_BASE_STEP_ID_REF;
                case 21: // IDP_AUTH_TOKEN_REF
                    return IDP_AUTH_TOKEN_REF;
                case 22: // EXTERNAL_IDP_AUTH_TOKEN_REF
                    return EXTERNAL_IDP_AUTH_TOKEN_REF;
                default:
                    return null;
            }
        }

        /**
         * Find the field constant that matches fieldId, throwing an exception if it is not found.
         */
        public static ReferenceUnionField getByThriftId(int fieldId) {
            // Strict variant used by enumForId. A null from findByThriftId becomes an exception,
            // so for fieldId 23 the caller gets IllegalArgumentException with the message Field 23
            // doesn't exist! and never a null to check.
            ReferenceUnionField fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Returns the id from the constant's declaration, so JOB_URL_REF gives 10. hashCode adds
         * this number rather than the constant itself.
         */
        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        /**
         * Returns, for example, jobUrlRef for JOB_URL_REF, the same string used in that kind's
         * descriptor.
         */
        public String getFieldName() {
            return fieldName;
        }
    }

    /**
     * Metadata for every kind, keyed by constant. Each entry has DEFAULT requirement and struct
     * metadata naming the value class, the same class that checkValueType requires and the read
     * methods construct.
     */
    public static final Map<ReferenceUnionField, FieldMetaData> FIELD_META_DATA;
    static {
        // EnumMap iterates in enum declaration order, so code walking the finished map sees kinds
        // in id order 1 to 22.
        Map<ReferenceUnionField, FieldMetaData> tmpMap = new EnumMap<ReferenceUnionField, FieldMetaData>(ReferenceUnionField.class);
        // Each put names the same struct class used by that kind's read, write and checkValueType
        // cases. A different class here would make the metadata disagree with what is actually
        // serialized.
        tmpMap.put(ReferenceUnionField.JOB_METADATA_REF, new FieldMetaData("jobMetadataRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobMetadataRef.class)));
        tmpMap.put(ReferenceUnionField.DATA_SHEET_REF, new FieldMetaData("dataSheetRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, DataSheetRef.class)));
        tmpMap.put(ReferenceUnionField.FIELD_VALUE_REF, new FieldMetaData("fieldValueRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, FieldValueRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_TITLE_REF, new FieldMetaData("jobTitleRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobTitleRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_ID_REF, new FieldMetaData("jobIdRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobIdRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_UUID_REF, new FieldMetaData("jobUuidRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobUuidRef.class)));
        tmpMap.put(ReferenceUnionField.ACTOR_NAME_REF, new FieldMetaData("actorNameRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, ActorNameRef.class)));
        tmpMap.put(ReferenceUnionField.TEXT_VALUE_REF, new FieldMetaData("textValueRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, TextValueRef.class)));
        tmpMap.put(ReferenceUnionField.FIELD_TITLE_REF, new FieldMetaData("fieldTitleRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, FieldTitleRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_URL_REF, new FieldMetaData("jobUrlRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobUrlRef.class)));
        tmpMap.put(ReferenceUnionField.STEP_ID_REF, new FieldMetaData("stepIdRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, StepIdRef.class)));
        tmpMap.put(ReferenceUnionField.STEP_TITLE_REF, new FieldMetaData("stepTitleRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, StepTitleRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_TEMPLATE_ID_REF, new FieldMetaData("jobTemplateIdRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobTemplateIdRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_TEMPLATE_TITLE_REF, new FieldMetaData("jobTemplateTitleRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobTemplateTitleRef.class)));
        tmpMap.put(ReferenceUnionField.USER_EMAIL_REF, new FieldMetaData("userEmailRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, UserEmailRef.class)));
        tmpMap.put(ReferenceUnionField.ISSUE_ID_REF, new FieldMetaData("issueIdRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, IssueIdRef.class)));
        tmpMap.put(ReferenceUnionField.ISSUE_UUID_REF, new FieldMetaData("issueUuidRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, IssueUuidRef.class)));
        tmpMap.put(ReferenceUnionField.ISSUE_URL_REF, new FieldMetaData("issueUrlRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, IssueUrlRef.class)));
        tmpMap.put(ReferenceUnionField.ISSUE_TITLE_REF, new FieldMetaData("issueTitleRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, IssueTitleRef.class)));
        tmpMap.put(ReferenceUnionField.JOB_BASE_STEP_ID_REF, new FieldMetaData("jobBaseStepIdRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, JobBaseStepIdRef.class)));
        tmpMap.put(ReferenceUnionField.IDP_AUTH_TOKEN_REF, new FieldMetaData("idpAuthTokenRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, IdpAuthTokenRef.class)));
        // The final entry, for id 22, completes all twenty-two kinds before the map is frozen.
        tmpMap.put(ReferenceUnionField.EXTERNAL_IDP_AUTH_TOKEN_REF, new FieldMetaData("externalIdpAuthTokenRef", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, ExternalIdpAuthTokenRef.class)));
        // Wrapped unmodifiable before publishing, so the public static map cannot change after
        // class initialization. A put on it throws UnsupportedOperationException.
        FIELD_META_DATA = java.util.Collections.unmodifiableMap(tmpMap);
        // Registers the map with the library's global struct metadata registry under
        // ReferenceUnion.class, so FieldMetaData.getStructMetaDataMap(ReferenceUnion.class)
        // returns it. This runs once, during class initialization.
        FieldMetaData.addStructMetaDataMap(ReferenceUnion.class, FIELD_META_DATA);
    }

    /**
     * Returns the held value cast to DataSheetRef only when the set kind is DATA_SHEET_REF. When
     * another kind is set it throws instead of returning null. For example, with JOB_ID_REF set
     * the message ends with currently set to jobIdRef, taken from that kind's descriptor name.
     */
    public DataSheetRef getDataSheetRef() {
        if (getSetField() == ReferenceUnionField.DATA_SHEET_REF) {
          // The cast target is the class that checkValueType requires for DATA_SHEET_REF.
          return (DataSheetRef)getFieldValue();
        } else {
          // The message text comes from fieldDescriptorFor, so it shows the wire name of the kind
          // actually held.
          throw new RuntimeException("Cannot get field 'dataSheetRef' because union is currently set to " + fieldDescriptorFor((ReferenceUnionField) getSetField()).name);
        }
    }

    /**
     * Maps each kind to its wire descriptor. Every current constant has a case, so default is
     * reached only if a constant is added without one. getFieldDesc and the getters' error
     * messages both depend on this lookup.
     */
    protected fo.TField fieldDescriptorFor(ReferenceUnionField setField) {
        switch (setField) {
          case JOB_METADATA_REF:
            return JOB_METADATA_REF_DESC;
          case DATA_SHEET_REF:
            return DATA_SHEET_REF_DESC;
          case FIELD_VALUE_REF:
            return FIELD_VALUE_REF_DESC;
          case JOB_TITLE_REF:
            return JOB_TITLE_REF_DESC;
          case JOB_ID_REF:
            return JOB_ID_REF_DESC;
          case JOB_UUID_REF:
            return JOB_UUID_REF_DESC;
          case ACTOR_NAME_REF:
            return ACTOR_NAME_REF_DESC;
          case TEXT_VALUE_REF:
            return TEXT_VALUE_REF_DESC;
          case FIELD_TITLE_REF:
            return FIELD_TITLE_REF_DESC;
          case JOB_URL_REF:
            return JOB_URL_REF_DESC;
          case STEP_ID_REF:
            return STEP_ID_REF_DESC;
          case STEP_TITLE_REF:
            return STEP_TITLE_REF_DESC;
          case JOB_TEMPLATE_ID_REF:
            return JOB_TEMPLATE_ID_REF_DESC;
          case JOB_TEMPLATE_TITLE_REF:
            return JOB_TEMPLATE_TITLE_REF_DESC;
          case USER_EMAIL_REF:
            return USER_EMAIL_REF_DESC;
          case ISSUE_ID_REF:
            return ISSUE_ID_REF_DESC;
          case ISSUE_UUID_REF:
            return ISSUE_UUID_REF_DESC;
          case ISSUE_URL_REF:
            return ISSUE_URL_REF_DESC;
          case ISSUE_TITLE_REF:
            return ISSUE_TITLE_REF_DESC;
          case JOB_BASE_STEP_ID_REF:
            return JOB_BASE_STEP_ID_REF_DESC;
          case IDP_AUTH_TOKEN_REF:
            return IDP_AUTH_TOKEN_REF_DESC;
          case EXTERNAL_IDP_AUTH_TOKEN_REF:
            return EXTERNAL_IDP_AUTH_TOKEN_REF_DESC;
          default:
            // The message prints the constant's enum name, not its wire name.
            throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * Same contract as getDataSheetRef, for FIELD_VALUE_REF with id 3: the cast value when that
     * kind is set, otherwise a RuntimeException naming the kind actually held.
     */
    public FieldValueRef getFieldValueRef() {
        if (getSetField() == ReferenceUnionField.FIELD_VALUE_REF) {
          return (FieldValueRef)getFieldValue();
        } else {
          throw new RuntimeException("Cannot get field 'fieldValueRef' because union is currently set to " + fieldDescriptorFor((ReferenceUnionField) getSetField()).name);
        }
    }

    /**
     * Same contract for JOB_METADATA_REF with id 1. The value is cast to JobMetadataRef, the class
     * checkValueType requires for that kind.
     */
    public JobMetadataRef getJobMetadataRef() {
        if (getSetField() == ReferenceUnionField.JOB_METADATA_REF) {
          return (JobMetadataRef)getFieldValue();
        } else {
          throw new RuntimeException("Cannot get field 'jobMetadataRef' because union is currently set to " + fieldDescriptorFor((ReferenceUnionField) getSetField()).name);
        }
    }

    /**
     * Compares the inherited setField_ directly, so unlike the getter it never throws. Checking
     * this first lets a caller avoid the getter's RuntimeException.
     */
    public boolean isDataSheetRefSet() {
        return setField_ == ReferenceUnionField.DATA_SHEET_REF;
    }

    /**
     * Counterpart to getFieldValueRef. It is true only for FIELD_VALUE_REF and false for every
     * other kind and for no kind.
     */
    public boolean isFieldValueRefSet() {
        return setField_ == ReferenceUnionField.FIELD_VALUE_REF;
    }

    /**
     * Counterpart to getJobMetadataRef. It is true only for JOB_METADATA_REF.
     */
    public boolean isJobMetadataRefSet() {
        return setField_ == ReferenceUnionField.JOB_METADATA_REF;
    }

    /** The kind of reference that is set, or null when none is. */
    public ReferenceUnionField getReferenceId() {
        // Reads setField_ directly without any getter check, so it never throws. Casting null
        // leaves null.
        return (ReferenceUnionField) setField_;
    }

    /** Whether a reference is set, so that its value has to be looked up. */
    public boolean needsResolution() {
        // True for any set kind, whatever the held value is. A union set to JOB_ID_REF and one set
        // to ISSUE_URL_REF both report true, and only the unset state gives false.
        return setField_ != null;
    }

    /**
     * Bridges the base class's generic check to checkValueType. The cast to ReferenceUnionField
     * throws ClassCastException if a constant from another field enum is passed.
     */
    @Override
    protected void checkType(TFieldIdEnum setField, Object value) {
        checkValueType((ReferenceUnionField) setField, value);
    }

    /**
     * Casts before comparing, so comparing against anything other than a ReferenceUnion throws
     * ClassCastException rather than returning an order.
     */
    @Override
    public int compareTo(Object other) {
        return compareToTyped((ReferenceUnion) other);
    }

    /**
     * A null or non-ReferenceUnion argument fails the instanceof test and gives false without
     * calling equalsTyped.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ReferenceUnion ? equalsTyped((ReferenceUnion) other) : false;
    }

    /**
     * Hashes an ordered list: the class name, then, if a kind is set, its short id and the held
     * value (for a TEnum value, its getValue number). For struct x held as JOB_ID_REF the list is
     * the class name, 5, x. Equal kinds with equal values give equal lists and so equal hashes, in
     * line with equalsTyped.
     */
    @Override
    public int hashCode() {
        java.util.List<Object> hcb = new java.util.ArrayList<Object>();
        hcb.add(getClass().getName());
        // With no kind set the list holds only the class name, so every unset instance hashes
        // alike.
        TFieldIdEnum setField = getSetField();
        if (setField != null) {
            hcb.add(setField.getThriftFieldId());
            Object value = getFieldValue();
            // For a TEnum value the number from getValue is hashed instead of the object, so the
            // hash follows the numeric value.
            if (value instanceof TEnum) {
                hcb.add(((TEnum) getFieldValue()).getValue());
            } else {
                hcb.add(value);
            }
        }

        // ArrayList.hashCode folds element hashes in list order, so adding the elements in another
        // order would change the hash.
        return hcb.hashCode();
    }

    /**
     * Delegates to fieldDescriptorFor after casting. A field enum of another type fails the cast
     * with ClassCastException.
     */
    @Override
    protected fo.TField getFieldDesc(TFieldIdEnum setField) {
        return fieldDescriptorFor((ReferenceUnionField)setField);
    }

    /**
     * Returns the same Reference descriptor whichever kind is set.
     */
    @Override
    protected fo.TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Decodes one field's value for the standard scheme. An id from 1 to 22 whose wire type equals
     * that descriptor's STRUCT type is read into a new struct of that kind and returned. A known
     * id with any other type, or an unknown id, has its bytes skipped and null returned. For
     * example, id 3 sent as STRING is skipped, and id 40 is skipped whatever its type.
     */
    @Override
    protected Object standardSchemeReadValue(fo.TProtocol iprot, fo.TField field) throws do_.TException {
        // Uses findByThriftId rather than getByThriftId, so an unknown id yields null and reaches
        // the skip branch at the end instead of throwing.
        ReferenceUnionField setField = ReferenceUnionField.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case JOB_METADATA_REF:
                    // The type is checked before reading because reading struct data out of a
                    // value of another type would misparse the stream. A mismatch takes the skip
                    // branch.
                    if (field.type == JOB_METADATA_REF_DESC.type) {
                        JobMetadataRef jobMetadataRef;
                        // A new instance for every read, so the returned value shares no state
                        // with values from earlier reads.
                        jobMetadataRef = new JobMetadataRef();
                        jobMetadataRef.read(iprot);
                        return jobMetadataRef;
                    } else {
                        // Skips by the type actually received, not the expected one, so the whole
                        // mismatched value is consumed and the next field starts where it should.
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                // Same pattern for id 2: read a DataSheetRef when the type matches, otherwise skip
                // and return null.
                case DATA_SHEET_REF:
                    if (field.type == DATA_SHEET_REF_DESC.type) {
                        DataSheetRef dataSheetRef;
                        dataSheetRef = new DataSheetRef();
                        dataSheetRef.read(iprot);
                        return dataSheetRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case FIELD_VALUE_REF:
                    if (field.type == FIELD_VALUE_REF_DESC.type) {
                        FieldValueRef fieldValueRef;
                        fieldValueRef = new FieldValueRef();
                        fieldValueRef.read(iprot);
                        return fieldValueRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case JOB_TITLE_REF:
                    if (field.type == JOB_TITLE_REF_DESC.type) {
                        JobTitleRef jobTitleRef;
                        jobTitleRef = new JobTitleRef();
                        jobTitleRef.read(iprot);
                        return jobTitleRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case JOB_ID_REF:
                    if (field.type == JOB_ID_REF_DESC.type) {
                        JobIdRef jobIdRef;
                        jobIdRef = new JobIdRef();
                        jobIdRef.read(iprot);
                        return jobIdRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case JOB_UUID_REF:
                    if (field.type == JOB_UUID_REF_DESC.type) {
                        JobUuidRef jobUuidRef;
                        jobUuidRef = new JobUuidRef();
                        jobUuidRef.read(iprot);
                        return jobUuidRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case ACTOR_NAME_REF:
                    if (field.type == ACTOR_NAME_REF_DESC.type) {
                        ActorNameRef actorNameRef;
                        actorNameRef = new ActorNameRef();
                        actorNameRef.read(iprot);
                        return actorNameRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case TEXT_VALUE_REF:
                    if (field.type == TEXT_VALUE_REF_DESC.type) {
                        TextValueRef textValueRef;
                        textValueRef = new TextValueRef();
                        textValueRef.read(iprot);
                        return textValueRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case FIELD_TITLE_REF:
                    if (field.type == FIELD_TITLE_REF_DESC.type) {
                        FieldTitleRef fieldTitleRef;
                        fieldTitleRef = new FieldTitleRef();
                        fieldTitleRef.read(iprot);
                        return fieldTitleRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                // Same pattern for id 10. Each case checks only its own descriptor's type, and all
                // descriptors here use STRUCT.
                case JOB_URL_REF:
                    if (field.type == JOB_URL_REF_DESC.type) {
                        JobUrlRef jobUrlRef;
                        jobUrlRef = new JobUrlRef();
                        jobUrlRef.read(iprot);
                        return jobUrlRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case STEP_ID_REF:
                    if (field.type == STEP_ID_REF_DESC.type) {
                        StepIdRef stepIdRef;
                        stepIdRef = new StepIdRef();
                        stepIdRef.read(iprot);
                        return stepIdRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case STEP_TITLE_REF:
                    if (field.type == STEP_TITLE_REF_DESC.type) {
                        StepTitleRef stepTitleRef;
                        stepTitleRef = new StepTitleRef();
                        stepTitleRef.read(iprot);
                        return stepTitleRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case JOB_TEMPLATE_ID_REF:
                    if (field.type == JOB_TEMPLATE_ID_REF_DESC.type) {
                        JobTemplateIdRef jobTemplateIdRef;
                        jobTemplateIdRef = new JobTemplateIdRef();
                        jobTemplateIdRef.read(iprot);
                        return jobTemplateIdRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case JOB_TEMPLATE_TITLE_REF:
                    if (field.type == JOB_TEMPLATE_TITLE_REF_DESC.type) {
                        JobTemplateTitleRef jobTemplateTitleRef;
                        jobTemplateTitleRef = new JobTemplateTitleRef();
                        jobTemplateTitleRef.read(iprot);
                        return jobTemplateTitleRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case USER_EMAIL_REF:
                    if (field.type == USER_EMAIL_REF_DESC.type) {
                        UserEmailRef userEmailRef;
                        userEmailRef = new UserEmailRef();
                        userEmailRef.read(iprot);
                        return userEmailRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                // Same pattern for id 16. A mismatched type is consumed and returns null, not an
                // error.
                case ISSUE_ID_REF:
                    if (field.type == ISSUE_ID_REF_DESC.type) {
                        IssueIdRef issueIdRef;
                        issueIdRef = new IssueIdRef();
                        issueIdRef.read(iprot);
                        return issueIdRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case ISSUE_UUID_REF:
                    if (field.type == ISSUE_UUID_REF_DESC.type) {
                        IssueUuidRef issueUuidRef;
                        issueUuidRef = new IssueUuidRef();
                        issueUuidRef.read(iprot);
                        return issueUuidRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case ISSUE_URL_REF:
                    if (field.type == ISSUE_URL_REF_DESC.type) {
                        IssueUrlRef issueUrlRef;
                        issueUrlRef = new IssueUrlRef();
                        issueUrlRef.read(iprot);
                        return issueUrlRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case ISSUE_TITLE_REF:
                    if (field.type == ISSUE_TITLE_REF_DESC.type) {
                        IssueTitleRef issueTitleRef;
                        issueTitleRef = new IssueTitleRef();
                        issueTitleRef.read(iprot);
                        return issueTitleRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case JOB_BASE_STEP_ID_REF:
                    if (field.type == JOB_BASE_STEP_ID_REF_DESC.type) {
                        JobBaseStepIdRef jobBaseStepIdRef;
                        jobBaseStepIdRef = new JobBaseStepIdRef();
                        jobBaseStepIdRef.read(iprot);
                        return jobBaseStepIdRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                case IDP_AUTH_TOKEN_REF:
                    if (field.type == IDP_AUTH_TOKEN_REF_DESC.type) {
                        IdpAuthTokenRef idpAuthTokenRef;
                        idpAuthTokenRef = new IdpAuthTokenRef();
                        idpAuthTokenRef.read(iprot);
                        return idpAuthTokenRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                // Last case, id 22. Any constant added later needs its own case here or it reaches
                // the default below.
                case EXTERNAL_IDP_AUTH_TOKEN_REF:
                    if (field.type == EXTERNAL_IDP_AUTH_TOKEN_REF_DESC.type) {
                        ExternalIdpAuthTokenRef externalIdpAuthTokenRef;
                        externalIdpAuthTokenRef = new ExternalIdpAuthTokenRef();
                        externalIdpAuthTokenRef.read(iprot);
                        return externalIdpAuthTokenRef;
                    } else {
                        fo.TProtocolUtil.skip(iprot, field.type);
                        return null;
                    }
                // Unreachable while every constant has a case. A constant added without one fails
                // here loudly instead of silently dropping the field.
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            // Unknown ids end here. The value is consumed and null returned, so input that carries
            // field ids beyond 22 can still be read past.
            fo.TProtocolUtil.skip(iprot, field.type);
            return null;
        }
    }

    /**
     * Writes the held value for the standard scheme by casting value_ to the class for setField_
     * and calling that struct's write. No field id or type is written here. A value_ whose class
     * does not match the set kind fails the cast with ClassCastException.
     */
    @Override
    protected void standardSchemeWriteValue(fo.TProtocol oprot) throws do_.TException {
        // Precondition: a kind must be set. Switching on a null enum throws NullPointerException
        // before any case runs.
        switch ((ReferenceUnionField) setField_) {
          case JOB_METADATA_REF:
            JobMetadataRef jobMetadataRef = (JobMetadataRef)value_;
            jobMetadataRef.write(oprot);
            return;
          // Each case casts to the class that checkValueType requires for that kind, so the two
          // switches must name the same classes.
          case DATA_SHEET_REF:
            DataSheetRef dataSheetRef = (DataSheetRef)value_;
            dataSheetRef.write(oprot);
            return;
          case FIELD_VALUE_REF:
            FieldValueRef fieldValueRef = (FieldValueRef)value_;
            fieldValueRef.write(oprot);
            return;
          case JOB_TITLE_REF:
            JobTitleRef jobTitleRef = (JobTitleRef)value_;
            jobTitleRef.write(oprot);
            return;
          case JOB_ID_REF:
            JobIdRef jobIdRef = (JobIdRef)value_;
            jobIdRef.write(oprot);
            return;
          case JOB_UUID_REF:
            JobUuidRef jobUuidRef = (JobUuidRef)value_;
            jobUuidRef.write(oprot);
            return;
          case ACTOR_NAME_REF:
            ActorNameRef actorNameRef = (ActorNameRef)value_;
            actorNameRef.write(oprot);
            return;
          case TEXT_VALUE_REF:
            TextValueRef textValueRef = (TextValueRef)value_;
            textValueRef.write(oprot);
            return;
          case FIELD_TITLE_REF:
            FieldTitleRef fieldTitleRef = (FieldTitleRef)value_;
            fieldTitleRef.write(oprot);
            return;
          case JOB_URL_REF:
            JobUrlRef jobUrlRef = (JobUrlRef)value_;
            jobUrlRef.write(oprot);
            return;
          case STEP_ID_REF:
            StepIdRef stepIdRef = (StepIdRef)value_;
            stepIdRef.write(oprot);
            return;
          case STEP_TITLE_REF:
            StepTitleRef stepTitleRef = (StepTitleRef)value_;
            stepTitleRef.write(oprot);
            return;
          case JOB_TEMPLATE_ID_REF:
            JobTemplateIdRef jobTemplateIdRef = (JobTemplateIdRef)value_;
            jobTemplateIdRef.write(oprot);
            return;
          case JOB_TEMPLATE_TITLE_REF:
            JobTemplateTitleRef jobTemplateTitleRef = (JobTemplateTitleRef)value_;
            jobTemplateTitleRef.write(oprot);
            return;
          // Same pattern for id 15: cast value_ to UserEmailRef and let it write itself.
          case USER_EMAIL_REF:
            UserEmailRef userEmailRef = (UserEmailRef)value_;
            userEmailRef.write(oprot);
            return;
          case ISSUE_ID_REF:
            IssueIdRef issueIdRef = (IssueIdRef)value_;
            issueIdRef.write(oprot);
            return;
          case ISSUE_UUID_REF:
            IssueUuidRef issueUuidRef = (IssueUuidRef)value_;
            issueUuidRef.write(oprot);
            return;
          case ISSUE_URL_REF:
            IssueUrlRef issueUrlRef = (IssueUrlRef)value_;
            issueUrlRef.write(oprot);
            return;
          case ISSUE_TITLE_REF:
            IssueTitleRef issueTitleRef = (IssueTitleRef)value_;
            issueTitleRef.write(oprot);
            return;
          case JOB_BASE_STEP_ID_REF:
            JobBaseStepIdRef jobBaseStepIdRef = (JobBaseStepIdRef)value_;
            jobBaseStepIdRef.write(oprot);
            return;
          case IDP_AUTH_TOKEN_REF:
            IdpAuthTokenRef idpAuthTokenRef = (IdpAuthTokenRef)value_;
            idpAuthTokenRef.write(oprot);
            return;
          case EXTERNAL_IDP_AUTH_TOKEN_REF:
            ExternalIdpAuthTokenRef externalIdpAuthTokenRef = (ExternalIdpAuthTokenRef)value_;
            externalIdpAuthTokenRef.write(oprot);
            return;
          default:
            // Reached only if a constant has no case in this switch.
            throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Decodes a value for the tuple scheme from the field id alone. With no wire type to check,
     * each known id reads its struct directly. An id outside 1 to 22 throws TProtocolException
     * instead of being skipped, since skipping needs a type and this method is not given one.
     */
    @Override
    protected Object tupleSchemeReadValue(fo.TProtocol iprot, short fieldId) throws do_.TException {
        // Uses the lenient lookup so that an unknown id can be reported as a protocol error
        // carrying the id, for example Couldn't find a field with field id 30.
        ReferenceUnionField field = ReferenceUnionField.findByThriftId(fieldId);
        if (field == null) {
            throw new fo.TProtocolException("Couldn't find a field with field id " + fieldId);
        }

        // Every case builds a fresh struct of the kind's class and reads it. Unlike the standard
        // scheme, a type mismatch cannot be detected here.
        switch (field) {
          case JOB_METADATA_REF:
            JobMetadataRef jobMetadataRef = new JobMetadataRef();
            jobMetadataRef.read(iprot);
            return jobMetadataRef;
          case DATA_SHEET_REF:
            DataSheetRef dataSheetRef = new DataSheetRef();
            dataSheetRef.read(iprot);
            return dataSheetRef;
          case FIELD_VALUE_REF:
            FieldValueRef fieldValueRef = new FieldValueRef();
            fieldValueRef.read(iprot);
            return fieldValueRef;
          case JOB_TITLE_REF:
            JobTitleRef jobTitleRef = new JobTitleRef();
            jobTitleRef.read(iprot);
            return jobTitleRef;
          case JOB_ID_REF:
            JobIdRef jobIdRef = new JobIdRef();
            jobIdRef.read(iprot);
            return jobIdRef;
          // Same pattern for id 6: a new JobUuidRef filled from the protocol.
          case JOB_UUID_REF:
            JobUuidRef jobUuidRef = new JobUuidRef();
            jobUuidRef.read(iprot);
            return jobUuidRef;
          case ACTOR_NAME_REF:
            ActorNameRef actorNameRef = new ActorNameRef();
            actorNameRef.read(iprot);
            return actorNameRef;
          case TEXT_VALUE_REF:
            TextValueRef textValueRef = new TextValueRef();
            textValueRef.read(iprot);
            return textValueRef;
          case FIELD_TITLE_REF:
            FieldTitleRef fieldTitleRef = new FieldTitleRef();
            fieldTitleRef.read(iprot);
            return fieldTitleRef;
          case JOB_URL_REF:
            JobUrlRef jobUrlRef = new JobUrlRef();
            jobUrlRef.read(iprot);
            return jobUrlRef;
          case STEP_ID_REF:
            StepIdRef stepIdRef = new StepIdRef();
            stepIdRef.read(iprot);
            return stepIdRef;
          case STEP_TITLE_REF:
            StepTitleRef stepTitleRef = new StepTitleRef();
            stepTitleRef.read(iprot);
            return stepTitleRef;
          case JOB_TEMPLATE_ID_REF:
            JobTemplateIdRef jobTemplateIdRef = new JobTemplateIdRef();
            jobTemplateIdRef.read(iprot);
            return jobTemplateIdRef;
          case JOB_TEMPLATE_TITLE_REF:
            JobTemplateTitleRef jobTemplateTitleRef = new JobTemplateTitleRef();
            jobTemplateTitleRef.read(iprot);
            return jobTemplateTitleRef;
          case USER_EMAIL_REF:
            UserEmailRef userEmailRef = new UserEmailRef();
            userEmailRef.read(iprot);
            return userEmailRef;
          case ISSUE_ID_REF:
            IssueIdRef issueIdRef = new IssueIdRef();
            issueIdRef.read(iprot);
            return issueIdRef;
          case ISSUE_UUID_REF:
            IssueUuidRef issueUuidRef = new IssueUuidRef();
            issueUuidRef.read(iprot);
            return issueUuidRef;
          // Same pattern for id 18: a new IssueUrlRef filled from the protocol.
          case ISSUE_URL_REF:
            IssueUrlRef issueUrlRef = new IssueUrlRef();
            issueUrlRef.read(iprot);
            return issueUrlRef;
          case ISSUE_TITLE_REF:
            IssueTitleRef issueTitleRef = new IssueTitleRef();
            issueTitleRef.read(iprot);
            return issueTitleRef;
          case JOB_BASE_STEP_ID_REF:
            JobBaseStepIdRef jobBaseStepIdRef = new JobBaseStepIdRef();
            jobBaseStepIdRef.read(iprot);
            return jobBaseStepIdRef;
          case IDP_AUTH_TOKEN_REF:
            IdpAuthTokenRef idpAuthTokenRef = new IdpAuthTokenRef();
            idpAuthTokenRef.read(iprot);
            return idpAuthTokenRef;
          case EXTERNAL_IDP_AUTH_TOKEN_REF:
            ExternalIdpAuthTokenRef externalIdpAuthTokenRef = new ExternalIdpAuthTokenRef();
            externalIdpAuthTokenRef.read(iprot);
            return externalIdpAuthTokenRef;
          default:
            // Unreachable while every constant has a case. The null-id case was already rejected
            // above.
            throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    /**
     * Same casts and preconditions as standardSchemeWriteValue: a kind must be set, and value_
     * must be an instance of that kind's class.
     */
    @Override
    protected void tupleSchemeWriteValue(fo.TProtocol oprot) throws do_.TException {
        switch ((ReferenceUnionField) setField_) {
          case JOB_METADATA_REF:
            JobMetadataRef jobMetadataRef = (JobMetadataRef)value_;
            jobMetadataRef.write(oprot);
            return;
          case DATA_SHEET_REF:
            DataSheetRef dataSheetRef = (DataSheetRef)value_;
            dataSheetRef.write(oprot);
            return;
          case FIELD_VALUE_REF:
            FieldValueRef fieldValueRef = (FieldValueRef)value_;
            fieldValueRef.write(oprot);
            return;
          case JOB_TITLE_REF:
            JobTitleRef jobTitleRef = (JobTitleRef)value_;
            jobTitleRef.write(oprot);
            return;
          case JOB_ID_REF:
            JobIdRef jobIdRef = (JobIdRef)value_;
            jobIdRef.write(oprot);
            return;
          // Same pattern for id 6: cast to JobUuidRef and write.
          case JOB_UUID_REF:
            JobUuidRef jobUuidRef = (JobUuidRef)value_;
            jobUuidRef.write(oprot);
            return;
          case ACTOR_NAME_REF:
            ActorNameRef actorNameRef = (ActorNameRef)value_;
            actorNameRef.write(oprot);
            return;
          case TEXT_VALUE_REF:
            TextValueRef textValueRef = (TextValueRef)value_;
            textValueRef.write(oprot);
            return;
          case FIELD_TITLE_REF:
            FieldTitleRef fieldTitleRef = (FieldTitleRef)value_;
            fieldTitleRef.write(oprot);
            return;
          case JOB_URL_REF:
            JobUrlRef jobUrlRef = (JobUrlRef)value_;
            jobUrlRef.write(oprot);
            return;
          case STEP_ID_REF:
            StepIdRef stepIdRef = (StepIdRef)value_;
            stepIdRef.write(oprot);
            return;
          case STEP_TITLE_REF:
            StepTitleRef stepTitleRef = (StepTitleRef)value_;
            stepTitleRef.write(oprot);
            return;
          case JOB_TEMPLATE_ID_REF:
            JobTemplateIdRef jobTemplateIdRef = (JobTemplateIdRef)value_;
            jobTemplateIdRef.write(oprot);
            return;
          case JOB_TEMPLATE_TITLE_REF:
            JobTemplateTitleRef jobTemplateTitleRef = (JobTemplateTitleRef)value_;
            jobTemplateTitleRef.write(oprot);
            return;
          case USER_EMAIL_REF:
            UserEmailRef userEmailRef = (UserEmailRef)value_;
            userEmailRef.write(oprot);
            return;
          case ISSUE_ID_REF:
            IssueIdRef issueIdRef = (IssueIdRef)value_;
            issueIdRef.write(oprot);
            return;
          case ISSUE_UUID_REF:
            IssueUuidRef issueUuidRef = (IssueUuidRef)value_;
            issueUuidRef.write(oprot);
            return;
          // Same pattern for id 18: cast to IssueUrlRef and write.
          case ISSUE_URL_REF:
            IssueUrlRef issueUrlRef = (IssueUrlRef)value_;
            issueUrlRef.write(oprot);
            return;
          case ISSUE_TITLE_REF:
            IssueTitleRef issueTitleRef = (IssueTitleRef)value_;
            issueTitleRef.write(oprot);
            return;
          case JOB_BASE_STEP_ID_REF:
            JobBaseStepIdRef jobBaseStepIdRef = (JobBaseStepIdRef)value_;
            jobBaseStepIdRef.write(oprot);
            return;
          case IDP_AUTH_TOKEN_REF:
            IdpAuthTokenRef idpAuthTokenRef = (IdpAuthTokenRef)value_;
            idpAuthTokenRef.write(oprot);
            return;
          case EXTERNAL_IDP_AUTH_TOKEN_REF:
            ExternalIdpAuthTokenRef externalIdpAuthTokenRef = (ExternalIdpAuthTokenRef)value_;
            externalIdpAuthTokenRef.write(oprot);
            return;
          default:
            // Reached only for a constant with no case in this switch.
            throw new IllegalStateException("Cannot write union with unknown field " + setField_);
        }
    }

    /**
     * Rejects a value whose class does not fit the kind. Each case accepts an instance of the
     * kind's struct class, including subclasses since instanceof is used, and otherwise throws
     * ClassCastException naming the expected type, the field and the actual simple class name. For
     * example, JOB_ID_REF with a JobUuidRef value throws Was expecting value of type JobIdRef for
     * field 'jobIdRef', but got JobUuidRef.
     */
    protected void checkValueType(ReferenceUnionField setField, Object value) {
        switch (setField) {
          case JOB_METADATA_REF:
            if (value instanceof JobMetadataRef) {
                // break leaves the switch and the method returns normally. The throw below runs
                // only when the instanceof test fails.
                break;
            }
            throw new ClassCastException("Was expecting value of type JobMetadataRef for field 'jobMetadataRef', but got " + value.getClass().getSimpleName());
          case DATA_SHEET_REF:
            if (value instanceof DataSheetRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type DataSheetRef for field 'dataSheetRef', but got " + value.getClass().getSimpleName());
          case FIELD_VALUE_REF:
            if (value instanceof FieldValueRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type FieldValueRef for field 'fieldValueRef', but got " + value.getClass().getSimpleName());
          case JOB_TITLE_REF:
            if (value instanceof JobTitleRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobTitleRef for field 'jobTitleRef', but got " + value.getClass().getSimpleName());
          case JOB_ID_REF:
            if (value instanceof JobIdRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobIdRef for field 'jobIdRef', but got " + value.getClass().getSimpleName());
          case JOB_UUID_REF:
            if (value instanceof JobUuidRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobUuidRef for field 'jobUuidRef', but got " + value.getClass().getSimpleName());
          case ACTOR_NAME_REF:
            if (value instanceof ActorNameRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type ActorNameRef for field 'actorNameRef', but got " + value.getClass().getSimpleName());
          // Same rule for id 8: only a TextValueRef, or a subclass of it, is accepted.
          case TEXT_VALUE_REF:
            if (value instanceof TextValueRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type TextValueRef for field 'textValueRef', but got " + value.getClass().getSimpleName());
          case FIELD_TITLE_REF:
            if (value instanceof FieldTitleRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type FieldTitleRef for field 'fieldTitleRef', but got " + value.getClass().getSimpleName());
          case JOB_URL_REF:
            if (value instanceof JobUrlRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobUrlRef for field 'jobUrlRef', but got " + value.getClass().getSimpleName());
          case STEP_ID_REF:
            if (value instanceof StepIdRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type StepIdRef for field 'stepIdRef', but got " + value.getClass().getSimpleName());
          case STEP_TITLE_REF:
            if (value instanceof StepTitleRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type StepTitleRef for field 'stepTitleRef', but got " + value.getClass().getSimpleName());
          case JOB_TEMPLATE_ID_REF:
            if (value instanceof JobTemplateIdRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobTemplateIdRef for field 'jobTemplateIdRef', but got " + value.getClass().getSimpleName());
          case JOB_TEMPLATE_TITLE_REF:
            if (value instanceof JobTemplateTitleRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobTemplateTitleRef for field 'jobTemplateTitleRef', but got " + value.getClass().getSimpleName());
          case USER_EMAIL_REF:
            if (value instanceof UserEmailRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type UserEmailRef for field 'userEmailRef', but got " + value.getClass().getSimpleName());
          case ISSUE_ID_REF:
            if (value instanceof IssueIdRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type IssueIdRef for field 'issueIdRef', but got " + value.getClass().getSimpleName());
          case ISSUE_UUID_REF:
            if (value instanceof IssueUuidRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type IssueUuidRef for field 'issueUuidRef', but got " + value.getClass().getSimpleName());
          case ISSUE_URL_REF:
            if (value instanceof IssueUrlRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type IssueUrlRef for field 'issueUrlRef', but got " + value.getClass().getSimpleName());
          // Same rule for id 19: only an IssueTitleRef, or a subclass of it, is accepted.
          case ISSUE_TITLE_REF:
            if (value instanceof IssueTitleRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type IssueTitleRef for field 'issueTitleRef', but got " + value.getClass().getSimpleName());
          case JOB_BASE_STEP_ID_REF:
            if (value instanceof JobBaseStepIdRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type JobBaseStepIdRef for field 'jobBaseStepIdRef', but got " + value.getClass().getSimpleName());
          case IDP_AUTH_TOKEN_REF:
            if (value instanceof IdpAuthTokenRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type IdpAuthTokenRef for field 'idpAuthTokenRef', but got " + value.getClass().getSimpleName());
          case EXTERNAL_IDP_AUTH_TOKEN_REF:
            if (value instanceof ExternalIdpAuthTokenRef) {
                break;
            }
            throw new ClassCastException("Was expecting value of type ExternalIdpAuthTokenRef for field 'externalIdpAuthTokenRef', but got " + value.getClass().getSimpleName());
          default:
            // Reached only for a constant that has no case here. Every current kind is listed
            // above.
            throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    /**
     * Uses the strict lookup, so an unknown id throws IllegalArgumentException rather than
     * returning null to the base class.
     */
    @Override
    protected ReferenceUnionField enumForId(short fieldId) {
        return ReferenceUnionField.getByThriftId(fieldId);
    }

    /**
     * Orders first by set kind, then by held value. Kinds compare by enum ordinal, which here
     * equals id order, so a union set to DATA_SHEET_REF (id 2) sorts before one set to JOB_ID_REF
     * (id 5) whatever their values. Values are compared only when both unions hold the same kind.
     */
    public int compareToTyped(ReferenceUnion other) {
      // Both set kinds are passed as Comparable, so the enum's compareTo supplies the kind order.
      // A nonzero result decides the comparison without looking at the values.
      int lastComparison = TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
      if (lastComparison == 0) {
        // Reached only for the same kind, so both values are instances of that kind's struct
        // class.
        return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
      }
      return lastComparison;
    }

    /**
     * Builds the copy through the copy constructor. The return type is ReferenceUnion, so callers
     * need no cast.
     */
    @Override
    public ReferenceUnion deepCopy() {
      return new ReferenceUnion(this);
    }

    /**
     * Kinds compare by reference, which is exact for enum constants. Values then compare with
     * equals, so two unions are equal only when both the kind and the held struct are equal. A
     * null argument gives false.
     */
    public boolean equalsTyped(ReferenceUnion other) {
      return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
    }

}
