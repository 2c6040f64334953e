/*
 * Carries four optional string fields (jobId, userId, email, jobRoleId) and moves them through a
 * TProtocol. read and write look up a scheme factory in the static schemes map by the protocol's
 * getScheme() key. That scheme's execute reads fields until a STOP marker, and its dispatch writes
 * each non-null field followed by STOP. A field counts as present only when it is non-null, and
 * equality, hashing, ordering and the copy constructor all test that through the isSet methods.
 * validate runs after each read and before each write, but checks nothing here.
 */
package app.jobs;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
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
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class AddUserArgs implements TBase, java.io.Serializable, Cloneable, Comparable {
  // Struct name passed to writeStructBegin through addUserStructDesc(); toString prints the same
  // name.
  private static final TStruct STRUCT_DESC = new TStruct("addUser_args");

  // Each descriptor pairs a name with its wire type and id. Ids 1, 2, 3 and 5 must match the cases
  // in execute and the AddUserField constants. No field uses id 4, so an incoming id 4 falls to
  // the default branch.
  private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)1);
  private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.STRING, (short)2);
  private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short)3);
  private static final TField JOB_ROLE_ID_FIELD_DESC = new TField("jobRoleId", TType.STRING, (short)5);

  // Maps a scheme class to its factory. Only StandardScheme.class is registered, so read or write
  // on a protocol whose getScheme() returns any other key gets null here and fails with
  // NullPointerException.
  private static final Map schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new AddUserArgsSchemeFactory());
  }

  // Fields are public and may be assigned directly; a null value means unset and is left out when
  // written.
  public String jobId;
  public String userId;
  public String email;
  public String jobRoleId;

  // Field constants with the same ids and names as the descriptors above; metaDataMap is keyed by
  // these.
  public enum AddUserField implements TFieldIdEnum {
    JOB_ID((short)1, "jobId"),
    USER_ID((short)2, "userId"),
    EMAIL((short)3, "email"),
    JOB_ROLE_ID((short)5, "jobRoleId");

    /**
     * Filled once in the static block with each constant under its field name.
     */
    private static final Map byName = new HashMap();

    static {
      Iterator iterator = EnumSet.allOf(AddUserField.class).iterator();
      while (iterator.hasNext()) {
        AddUserField field = (AddUserField)iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    private AddUserField(short id, String fieldName) {
      thriftId = id;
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

  // Unmodifiable EnumMap from each field constant to its metadata, all with DEFAULT requirement
  // and string type. It is registered for this class with FieldMetaData.addStructMetaDataMap when
  // the class loads.
  public static final Map metaDataMap;
  static {
    Map tmpMap = new EnumMap(AddUserField.class);
    tmpMap.put(AddUserField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(AddUserField.USER_ID, new FieldMetaData("userId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(AddUserField.EMAIL, new FieldMetaData("email", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(AddUserField.JOB_ROLE_ID, new FieldMetaData("jobRoleId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AddUserArgs.class, metaDataMap);
  }

  public AddUserArgs() {
  }

  // Copies each field that is set; strings are immutable, so sharing the references keeps the copy
  // independent. Unset fields stay null.
  public AddUserArgs(AddUserArgs other) {
    if (other.isSetJobId()) {
      jobId = other.jobId;
    }
    if (other.isSetUserId()) {
      userId = other.userId;
    }
    if (other.isSetEmail()) {
      email = other.email;
    }
    if (other.isSetJobRoleId()) {
      jobRoleId = other.jobRoleId;
    }
  }

  // Same as the copy constructor; deepCopy adds nothing further.
  @Override
  public AddUserArgs deepCopy() {
    return new AddUserArgs(this);
  }

  // Returns this so setters can be chained; passing null makes the field unset.
  public AddUserArgs setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  // Returns true if field jobId is set (has been assigned a value) and false otherwise
  public boolean isSetJobId() {
    return this.jobId != null;
  }

  // Presence is only non-null, so true changes nothing and false clears the field to null. The
  // same holds for the other three IsSet setters.
  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }
  }

  public AddUserArgs setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  // Returns true if field userId is set (has been assigned a value) and false otherwise
  public boolean isSetUserId() {
    return this.userId != null;
  }

  public void setUserIdIsSet(boolean value) {
    if (!value) {
      this.userId = null;
    }
  }

  public AddUserArgs setEmail(String email) {
    this.email = email;
    return this;
  }

  // Returns true if field email is set (has been assigned a value) and false otherwise
  public boolean isSetEmail() {
    return this.email != null;
  }

  public void setEmailIsSet(boolean value) {
    if (!value) {
      this.email = null;
    }
  }

  public AddUserArgs setJobRoleId(String jobRoleId) {
    this.jobRoleId = jobRoleId;
    return this;
  }

  // Returns true if field jobRoleId is set (has been assigned a value) and false otherwise
  public boolean isSetJobRoleId() {
    return this.jobRoleId != null;
  }

  public void setJobRoleIdIsSet(boolean value) {
    if (!value) {
      this.jobRoleId = null;
    }
  }

  // Accepts any AddUserArgs, including subclasses, and defers to equalsTyped; null or another type
  // gives false.
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof AddUserArgs) {
      return this.equalsTyped((AddUserArgs)that);
    }
    return false;
  }

  // Hashes a list holding a presence flag plus the value for each field, in declaration order; an
  // unset field adds only false. For example, with only jobId "a" set the list is [true, "a",
  // false, false, false] and that list's hashCode is returned. This keeps it consistent with
  // equalsTyped, which treats two unset fields as equal.
  @Override
  public int hashCode() {
    java.util.List list = new java.util.ArrayList();

    boolean present_jobId = true && (isSetJobId());
    list.add(present_jobId);
    if (present_jobId) {
      list.add(jobId);
    }

    boolean present_userId = true && (isSetUserId());
    list.add(present_userId);
    if (present_userId) {
      list.add(userId);
    }

    boolean present_email = true && (isSetEmail());
    list.add(present_email);
    if (present_email) {
      list.add(email);
    }

    boolean present_jobRoleId = true && (isSetJobRoleId());
    list.add(present_jobRoleId);
    if (present_jobRoleId) {
      list.add(jobRoleId);
    }

    return list.hashCode();
  }

  // For each field, both unset counts as equal, one set and one unset is unequal, and both set
  // compares with String.equals. The first mismatch returns false.
  public boolean equalsTyped(AddUserArgs that) {
    if (that == null) {
      return false;
    }

    boolean this_present_jobId = true && this.isSetJobId();
    boolean that_present_jobId = true && that.isSetJobId();
    if (this_present_jobId || that_present_jobId) {
      if (!(this_present_jobId && that_present_jobId)) {
        return false;
      }
      if (!this.jobId.equals(that.jobId)) {
        return false;
      }
    }

    boolean this_present_userId = true && this.isSetUserId();
    boolean that_present_userId = true && that.isSetUserId();
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId)) {
        return false;
      }
      if (!this.userId.equals(that.userId)) {
        return false;
      }
    }

    boolean this_present_email = true && this.isSetEmail();
    boolean that_present_email = true && that.isSetEmail();
    if (this_present_email || that_present_email) {
      if (!(this_present_email && that_present_email)) {
        return false;
      }
      if (!this.email.equals(that.email)) {
        return false;
      }
    }

    boolean this_present_jobRoleId = true && this.isSetJobRoleId();
    boolean that_present_jobRoleId = true && that.isSetJobRoleId();
    if (this_present_jobRoleId || that_present_jobRoleId) {
      if (!(this_present_jobRoleId && that_present_jobRoleId)) {
        return false;
      }
      if (!this.jobRoleId.equals(that.jobRoleId)) {
        return false;
      }
    }

    return true;
  }

  // Casts without a check, so a non-AddUserArgs argument throws ClassCastException and null throws
  // NullPointerException in compareToTyped.
  @Override
  public int compareTo(Object other) {
    return compareToTyped((AddUserArgs)other);
  }

  // Orders field by field in declaration order. For each field, presence is compared first, with
  // unset before set because Boolean false sorts below true; if both are set,
  // TBaseHelper.compareTo compares the strings. Example: this jobId unset and other jobId "x"
  // gives -1 without looking at later fields. Only a subclass instance reaches the class-name
  // comparison.
  public int compareToTyped(AddUserArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetJobId()).compareTo(other.isSetJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserId()) {
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmail()).compareTo(other.isSetEmail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmail()) {
      lastComparison = TBaseHelper.compareTo(this.email, other.email);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobRoleId()).compareTo(other.isSetJobRoleId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobRoleId()) {
      lastComparison = TBaseHelper.compareTo(this.jobRoleId, other.jobRoleId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Dispatches to the scheme registered for the protocol's getScheme() key; write below does the
  // same, so both depend on the single StandardScheme entry.
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  // Prints every field, unset ones as null, separated by ", ". first is set false after each
  // field, so every field after the first gets a separator and none follows the last.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("addUser_args(");
    boolean first = true;

    sb.append("jobId:");
    if (this.jobId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userId:");
    if (this.userId == null) {
      sb.append("null");
    } else {
      sb.append(this.userId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("email:");
    if (this.email == null) {
      sb.append("null");
    } else {
      sb.append(this.email);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobRoleId:");
    if (this.jobRoleId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobRoleId);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  // Called at the end of execute and the start of dispatch; with no required fields it does
  // nothing.
  public void validate() {
    // no required fields to check
  }

  // Hands out a new scheme per call; the scheme holds no state, so nothing is shared between reads
  // and writes.
  private static class AddUserArgsSchemeFactory implements SchemeFactory {
	@Override
    public AddUserArgsStandardScheme getScheme() {
      return new AddUserArgsStandardScheme();
    }
  }

  private static class AddUserArgsStandardScheme extends StandardScheme {

	/**
	 * Narrows the generic struct and delegates; a struct of another class throws
	 * ClassCastException here.
	 */
	@Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (AddUserArgs)struct);
    }

	@Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (AddUserArgs)struct);
    }

    /**
     * Reads field headers until TType.STOP. A known id with the expected STRING type is stored. A
     * known id with the wrong type, or any unknown id, is handed to TProtocolUtil.skip and the
     * field stays as it was. A repeated id overwrites the earlier value, and readFieldEnd follows
     * every field whichever branch ran.
     */
    public void execute(TProtocol iprot, AddUserArgs struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // JOB_ID
            if (schemeField.type == TType.STRING) {
              struct.jobId = iprot.readString();
              struct.setJobIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_ID
            if (schemeField.type == TType.STRING) {
              struct.userId = iprot.readString();
              struct.setUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // EMAIL
            if (schemeField.type == TType.STRING) {
              struct.email = iprot.readString();
              struct.setEmailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // JOB_ROLE_ID
            if (schemeField.type == TType.STRING) {
              struct.jobRoleId = iprot.readString();
              struct.setJobRoleIdIsSet(true);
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
     * Writes the struct header, then each non-null field in id order 1, 2, 3, 5, then the stop
     * marker that ends the loop in execute, then the struct footer.
     */
    public void dispatch(TProtocol oprot, AddUserArgs struct) {
      struct.validate();

      oprot.writeStructBegin(addUserStructDesc());
      if (struct.jobId != null) {
    	oprot.writeFieldBegin(jobIdField());
        oprot.writeString(struct.jobId);
        oprot.writeFieldEnd();
      }
      if (struct.userId != null) {
    	oprot.writeFieldBegin(userIdField());
        oprot.writeString(struct.userId);
        oprot.writeFieldEnd();
      }
      if (struct.email != null) {
    	oprot.writeFieldBegin(emailField());
        oprot.writeString(struct.email);
        oprot.writeFieldEnd();
      }
      if (struct.jobRoleId != null) {
    	oprot.writeFieldBegin(jobRoleIdField());
        oprot.writeString(struct.jobRoleId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

// Package-level accessors for the descriptors, used by dispatch when writing.
static TStruct addUserStructDesc() {
	return STRUCT_DESC;
}

static TField jobIdField() {
	return JOB_ID_FIELD_DESC;
}

static TField userIdField() {
	return USER_ID_FIELD_DESC;
}

static TField emailField() {
	return EMAIL_FIELD_DESC;
}

static TField jobRoleIdField() {
	return JOB_ROLE_ID_FIELD_DESC;
}

}
