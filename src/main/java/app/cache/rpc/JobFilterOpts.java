/*
 * Holds one of two option structs as a Thrift union and moves it on and off the wire. The TUnion
 * base keeps the chosen field in setField_ and its object in value_. The typed setters write both
 * together, and the getters check setField_ before casting value_. The base class calls back into
 * checkType, getFieldDesc, getStructDesc, enumForId and the four scheme read/write hooks, each of
 * which dispatches on UnionField to the matching struct class. Incoming field ids are resolved
 * through UnionField.findByThriftId: the standard scheme skips an unknown id, while the tuple
 * scheme rejects it.
 */
package app.cache.rpc;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Union holding at most one value: jobOpts (field id 1, a JobFilterJobOpts) or issueOpts (field id 2, an
 * JobFilterIssueOpts). The ids and the struct type code 12 are what goes on the wire, so peers must
 * agree on them.
 */
public class JobFilterOpts extends TUnion {
 private static final TStruct STRUCT_DESC = new TStruct("JobFilterOpts");
 /**
  * The TType.STRUCT recorded here is what standardSchemeReadValue compares an incoming field's
  * type against before reading it.
  */
 private static final TField JOB_OPTS_DESC = new TField("jobOpts", TType.STRUCT, (short)1);
 private static final TField ISSUE_OPTS_DESC = new TField("issueOpts", TType.STRUCT, (short)2);

 /**
  * Registered with FieldMetaData under this class so metadata can be looked up by class; wrapped
  * unmodifiable so the shared map cannot be altered after class init.
  */
 public static final java.util.Map META_DATA_MAP;
 static {
  java.util.Map tmpMap = new java.util.EnumMap(UnionField.class);
  tmpMap.put(UnionField.JOB_OPTS, new FieldMetaData("jobOpts", TFieldRequirementType.DEFAULT, 
      new StructMetaData(TType.STRUCT, JobFilterJobOpts.class)));
  tmpMap.put(UnionField.ISSUE_OPTS, new FieldMetaData("issueOpts", TFieldRequirementType.DEFAULT, 
      new StructMetaData(TType.STRUCT, JobFilterIssueOpts.class)));
  META_DATA_MAP = java.util.Collections.unmodifiableMap(tmpMap);
  FieldMetaData.addStructMetaDataMap(JobFilterOpts.class, META_DATA_MAP);
 }

    public static enum UnionField implements TFieldIdEnum {
        JOB_OPTS((short)1, "jobOpts"),
        ISSUE_OPTS((short)2, "issueOpts");

        /**
         * Filled from every constant's field name in the static block below, so each of "jobOpts"
         * and "issueOpts" maps to its constant.
         */
        private static final java.util.Map BY_NAME = new java.util.HashMap();

        static {
            for(UnionField field : java.util.EnumSet.allOf(UnionField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null rather than throwing for an id outside 1 and 2, e.g. 3 gives null, leaving
         * each caller to choose between skipping and failing.
         */
        public static UnionField findByThriftId(int fieldId) {
            switch(fieldId) {
            case 1: // JOB_OPTS
                return JOB_OPTS;
            case 2: // ISSUE_OPTS
                return ISSUE_OPTS;
            default:
                return null;
            }
        }

        /**
         * Same lookup but fails loudly: an id of 7 throws IllegalArgumentException with the
         * message "Field 7 doesn't exist!".
         */
        public static UnionField findByThriftIdOrThrow(int fieldId) {
            UnionField fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        private final short thriftId;
        private final String fieldName;

        UnionField(short thriftId, String fieldName) {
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

 public JobFilterOpts() {
 }

 public JobFilterOpts(JobFilterOpts other) {
   // Delegates to TUnion's copy constructor, which takes over the other union's set field and
   // value.
   super(other);
 }

 /**
  * Maps each field to its wire descriptor; the getters also use the descriptor's name to say which
  * field is set when a get fails.
  */
 protected TField fieldDescriptor(UnionField fieldId) {
   switch (fieldId) {
     case JOB_OPTS:
       return JOB_OPTS_DESC;
     case ISSUE_OPTS:
       return ISSUE_OPTS_DESC;
     default:
       throw new IllegalArgumentException("Unknown field id " + fieldId);
   }
 }
    
 /**
  * Returns value_ only when the union is set to ISSUE_OPTS. If jobOpts is set instead, it throws a
  * RuntimeException whose message ends with "jobOpts", taken from fieldDescriptor.
  */
 public JobFilterIssueOpts getIssueOpts() {
   if (getSetField() == UnionField.ISSUE_OPTS) {
     return (JobFilterIssueOpts)this.getFieldValue();
   } else {
     throw new RuntimeException("Cannot get field 'issueOpts' because union is currently set to " + fieldDescriptor((UnionField)getSetField()).name);
   }
 }

 public JobFilterJobOpts getJobOpts() {
   if (getSetField() == UnionField.JOB_OPTS) {
     return (JobFilterJobOpts)this.getFieldValue();
   } else {
     throw new RuntimeException("Cannot get field 'jobOpts' because union is currently set to " + fieldDescriptor((UnionField)getSetField()).name);
   }
 }

 public boolean isSetIssueOpts() {
   return setField_ == UnionField.ISSUE_OPTS;
 }
 
 public boolean isSetJobOpts() {
   return setField_ == UnionField.JOB_OPTS;
 }
 
 /**
  * Null is rejected up front so value_ is never null while setField_ names a field. Setting
  * issueOpts replaces any jobOpts value, since both share value_.
  */
 public void setIssueOpts(JobFilterIssueOpts value) {
   if (value == null) throw new NullPointerException();
   setField_ = UnionField.ISSUE_OPTS;
   this.value_ = value;
 }
 
 public void setJobOpts(JobFilterJobOpts value) {
   if (value == null) throw new NullPointerException();
   setField_ = UnionField.JOB_OPTS;
   this.value_ = value;
 }
 
 /**
  * Checks only the runtime class against the field. Passing a JobFilterIssueOpts for JOB_OPTS
  * throws ClassCastException naming the actual simple class name.
  */
 protected void checkValue(UnionField setField, Object value) {
   switch (setField) {
     case JOB_OPTS: {
       if (!(value instanceof JobFilterJobOpts)) {
         throw new ClassCastException("Was expecting value of type JobFilterJobOpts for field 'jobOpts', but got " + value.getClass().getSimpleName());
       }
       break;
     }
     case ISSUE_OPTS: {
       if (!(value instanceof JobFilterIssueOpts)) {
         throw new ClassCastException("Was expecting value of type JobFilterIssueOpts for field 'issueOpts', but got " + value.getClass().getSimpleName());
       }
       break;
     }
     default: {
       throw new IllegalArgumentException("Unknown field id " + setField);
     }
   }
 }
 public int compareTo(Object other) {
   return compareUnions((JobFilterOpts)other);
 }

 /**
  * Orders first by which field is set, using enum order, so a JOB_OPTS union sorts before an
  * ISSUE_OPTS one. Only when both set the same field are the values compared through TBaseHelper.
  */
 public int compareUnions(JobFilterOpts other) {
   int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable)other.getSetField());
   if (lastComparison == 0) {
     return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
   }
   return lastComparison;
 }
 public JobFilterOpts deepCopy() {
   return new JobFilterOpts(this);
 }

 public boolean equals(Object other) {
   if (other instanceof JobFilterOpts) {
     return equalsUnion((JobFilterOpts)other);
   }
   return false;
 }

 public boolean equalsUnion(JobFilterOpts other) {
   // Equal only when both unions chose the same field and the held values are equal by their own
   // equals.
   return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
 }

 /**
  * Hashes a list of class name, field id and value; a TEnum value contributes its int value. An
  * unset union contributes only the class name.
  */
 public int hashCode() {
   java.util.List hash = new java.util.ArrayList();
   hash.add(this.getClass().getName());
   TFieldIdEnum setField = getSetField();
   if (setField != null) {
     hash.add(setField.getThriftFieldId());
     Object value = getFieldValue();
     if (value instanceof TEnum) {
       hash.add(((TEnum)getFieldValue()).getValue());
     }
     else {
       hash.add(value);
     }
   }
   return hash.hashCode();
 }

 @Override
 protected void checkType(TFieldIdEnum setField, Object value) {
   checkValue((UnionField)setField, value);
 }

 @Override
 protected TField getFieldDesc(TFieldIdEnum fieldId) {
   return fieldDescriptor((UnionField)fieldId);
 }

 @Override
 protected TStruct getStructDesc() {
   return STRUCT_DESC;
 }

 /**
  * The field type must match the descriptor: field id 1 arriving as a string is skipped and null
  * is returned. Unknown ids are skipped the same way, so newer peers' fields do not break reading.
  */
 @Override
 protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
   UnionField setField = UnionField.findByThriftId(field.id);
   if (setField != null) {
     switch (setField) {
       case JOB_OPTS: {
         if (field.type == JOB_OPTS_DESC.type) {
           JobFilterJobOpts jobOpts;
           jobOpts = new JobFilterJobOpts();
           jobOpts.read(iprot);
           return jobOpts;
         } else {
           TProtocolUtil.skip(iprot, field.type);
           return null;
         }
       }
       case ISSUE_OPTS: {
         if (field.type == ISSUE_OPTS_DESC.type) {
           JobFilterIssueOpts issueOpts;
           issueOpts = new JobFilterIssueOpts();
           issueOpts.read(iprot);
           return issueOpts;
         } else {
           TProtocolUtil.skip(iprot, field.type);
           return null;
         }
       }
       default:
         // findByThriftId only ever yields the two constants, so this branch is reached only if
         // the enum gains a case without a matching branch here.
         throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
     }
   } else {
     TProtocolUtil.skip(iprot, field.type);
     return null;
   }
 }

 @Override
 protected void standardSchemeWriteValue(TProtocol oprot) {
   // Casts value_ to the class that matches setField_ and lets that struct write its own fields.
   switch ((UnionField)setField_) {
     case JOB_OPTS:
       JobFilterJobOpts jobOpts = (JobFilterJobOpts)value_;
       jobOpts.write(oprot);
       return;
     case ISSUE_OPTS:
       JobFilterIssueOpts issueOpts = (JobFilterIssueOpts)value_;
       issueOpts.write(oprot);
       return;
     default:
       throw new IllegalStateException("Cannot write union with unknown field " + setField_);
   }
 }

 @Override
 protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
   UnionField setField = UnionField.findByThriftId(fieldID);
   if (setField != null) {
     switch (setField) {
       case JOB_OPTS:
         JobFilterJobOpts jobOpts;
         jobOpts = new JobFilterJobOpts();
         jobOpts.read(iprot);
         return jobOpts;
       case ISSUE_OPTS:
         JobFilterIssueOpts issueOpts;
         issueOpts = new JobFilterIssueOpts();
         issueOpts.read(iprot);
         return issueOpts;
       default:
         throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
     }
   } else {
     throw new TProtocolException("Couldn't find a field with field id " + fieldID);
   }
 }

 @Override
 protected void tupleSchemeWriteValue(TProtocol oprot) {
   switch ((UnionField)setField_) {
     case JOB_OPTS:
       JobFilterJobOpts jobOpts = (JobFilterJobOpts)value_;
       jobOpts.write(oprot);
       return;
     case ISSUE_OPTS:
       JobFilterIssueOpts issueOpts = (JobFilterIssueOpts)value_;
       issueOpts.write(oprot);
       return;
     default:
       throw new IllegalStateException("Cannot write union with unknown field " + setField_);
   }
 }

 /**
  * Unlike findByThriftId, this throws for an unknown id rather than returning null.
  */
 @Override
 protected UnionField enumForId(short fieldID) {
   return UnionField.findByThriftIdOrThrow(fieldID);
 }

}
