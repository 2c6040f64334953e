/*
 * Carries two optional arguments, a String sourceJobId (field id 1) and a JobModular content
 * (field id 2), and moves them to and from a protocol stream. read and write find the factory
 * registered for the protocol's scheme class. Its standard scheme reads field headers until a stop
 * marker, and writes only the non-null fields followed by that marker. Chaining setters fill the
 * fields, and a field counts as set exactly when it is non-null; equality, hashing, ordering and
 * copying all test that first. Both directions call validate, which checks only content.
 */
package app.jobs;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CreateFromOfflineArgs implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("createFromOffline_args");

  /**
   * Ids 1 and 2 must agree with readStruct's case labels and the enum constants, because a
   * mismatch sends written fields to the skip branch when they are read.
   */
  private static final TField SOURCE_JOB_ID_FIELD_DESC = new TField("sourceJobId", TType.STRING, (short)1);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRUCT, (short)2);

  // scheme factories keyed by the protocol's scheme class
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  /**
   * Null means unset; readStruct fills this field only from a field with id 1 and type STRING.
   */
  public String sourceJobId;
  public JobModular content;
  public static final Map<CreateFromOfflineArgsField, FieldMetaData> metaDataMap;

  public CreateFromOfflineArgs()
  {
  }

  /**
   * The String reference is shared, which is enough since Strings are immutable, while content is
   * rebuilt through JobModular's copy constructor; other must not be null.
   */
  public CreateFromOfflineArgs(CreateFromOfflineArgs other)
  {
    if (other.isSourceJobIdSet()) {
      this.sourceJobId = other.sourceJobId;
    }
    if (other.isContentSet())
      this.content = new JobModular(other.content);
  }

  /**
   * SCHEME_FACTORIES is initialized before this block because static initializers run in source
   * order. The enum-keyed metadata is wrapped read-only before FieldMetaData registers it for this
   * class.
   */
  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new CreateFromOfflineArgsSchemeFactory());
    Map tmpMap = new EnumMap(CreateFromOfflineArgsField.class);
    tmpMap.put(CreateFromOfflineArgsField.SOURCE_JOB_ID, new FieldMetaData("sourceJobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(CreateFromOfflineArgsField.CONTENT, new FieldMetaData("content", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobModular.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreateFromOfflineArgs.class, metaDataMap);
  }

  /**
   * The protocol must report StandardScheme, the only registered key, for read or write to find a
   * factory.
   */
  @Override
  public void read(TProtocol iprot)
    throws TException 
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("createFromOffline_args(");
    sb.append("sourceJobId:");
    if (this.sourceJobId == null)
      sb.append("null");
    else {
      sb.append(this.sourceJobId);
    }
    sb.append(", ");
    sb.append("content:");
    if (this.content == null)
      sb.append("null");
    else {
      sb.append(this.content);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * sourceJobId is not checked, so a null or empty id passes; content, when set, runs its own
   * validate.
   */
  public void validate()
  {
    if (this.content != null)
      this.content.validate();
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (that instanceof CreateFromOfflineArgs)
      return equalsTyped((CreateFromOfflineArgs)that);
    return false;
  }

  @Override
  public int hashCode() {
    // Flags and values go in field order, so a sourceJobId of "x" with content unset hashes the
    // list [true, "x", false].
    List list = new ArrayList();

    boolean present_sourceJobId = isSourceJobIdSet();
    list.add(Boolean.valueOf(present_sourceJobId));
    if (present_sourceJobId) {
      list.add(this.sourceJobId);
    }
    boolean present_content = isContentSet();
    list.add(Boolean.valueOf(present_content));
    if (present_content) {
      list.add(this.content);
    }
    return list.hashCode();
  }

  static TStruct getStructDesc()
  {
    return STRUCT_DESC;
  }

  static TField getSourceJobIdFieldDesc()
  {
    return SOURCE_JOB_ID_FIELD_DESC;
  }

  static TField getContentFieldDesc()
  {
    return CONTENT_FIELD_DESC;
  }

  @Override
  public CreateFromOfflineArgs deepCopy() {
    return new CreateFromOfflineArgs(this);
  }

  public boolean isSourceJobIdSet()
  {
    return this.sourceJobId != null;
  }

  /**
   * Returns this so calls can be chained, as in new
   * CreateFromOfflineArgs().setSourceJobId(id).setContent(c); passing null unsets the field.
   */
  public CreateFromOfflineArgs setSourceJobId(String sourceJobId)
  {
    this.sourceJobId = sourceJobId;
    return this;
  }

  /**
   * Only false has an effect; true leaves the field as it is, since presence is just a non-null
   * reference.
   */
  public void setSourceJobIdIsSet(boolean value)
  {
    if (!value)
      this.sourceJobId = null;
  }

  public boolean isContentSet()
  {
    return this.content != null;
  }

  public CreateFromOfflineArgs setContent(JobModular content)
  {
    this.content = content;
    return this;
  }

  public void setContentIsSet(boolean value)
  {
    if (!value)
      this.content = null;
  }

  /**
   * The id is compared with String.equals, so the match is exact and case-sensitive, and content
   * uses JobModular's deepEquals. A field set on one side only makes the result false.
   */
  public boolean equalsTyped(CreateFromOfflineArgs that)
  {
    if (that == null) {
      return false;
    }

    boolean this_present_sourceJobId = isSourceJobIdSet();
    boolean that_present_sourceJobId = that.isSourceJobIdSet();
    if ((this_present_sourceJobId) || (that_present_sourceJobId)) {
      if (!this_present_sourceJobId || !that_present_sourceJobId)
        return false;
      if (!this.sourceJobId.equals(that.sourceJobId))
        return false;
    }
    boolean this_present_content = isContentSet();
    boolean that_present_content = that.isContentSet();
    if ((this_present_content) || (that_present_content)) {
      if (!this_present_content || !that_present_content)
        return false;
      if (!this.content.deepEquals(that.content)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((CreateFromOfflineArgs)other);
  }

  public int compareToTyped(CreateFromOfflineArgs other)
  {
    // Different runtime classes sort by class name before any field is read; the unchecked cast in
    // compareTo throws ClassCastException for other argument types.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    // An unset sourceJobId sorts before a set one, since false comes before true. When both are
    // set the ids compare as strings, so "a" against "b" is negative, and content only breaks a
    // tie.
    lastComparison = Boolean.valueOf(isSourceJobIdSet()).compareTo(Boolean.valueOf(other.isSourceJobIdSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSourceJobIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.sourceJobId, other.sourceJobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isContentSet()).compareTo(Boolean.valueOf(other.isContentSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isContentSet()) {
      lastComparison = TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * The constants repeat the descriptor ids and names, and BY_NAME maps each name to its constant
   * once the enum loads.
   */
  public static enum CreateFromOfflineArgsField implements TFieldIdEnum
  {
    SOURCE_JOB_ID((short)1, "sourceJobId"), 
    CONTENT((short)2, "content");

    private static final Map<String, CreateFromOfflineArgsField> BY_NAME = new HashMap();
    private final short value;
    private final String fieldName;

    static
    {
      for (CreateFromOfflineArgsField field : EnumSet.allOf(CreateFromOfflineArgsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }


    private CreateFromOfflineArgsField(short value, String fieldName) { this.value = value;
      this.fieldName = fieldName; }

    @Override
    public short getThriftFieldId()
    {
      return this.value;
    }

    public String getFieldName()
    {
      return this.fieldName;
    }
  }

  private static class CreateFromOfflineArgsSchemeFactory
    implements SchemeFactory
  {
    /**
     * Each call returns a new scheme instance.
     */
    @Override
    public CreateFromOfflineArgs.CreateFromOfflineArgsStandardScheme getScheme()
    {
      return new CreateFromOfflineArgs.CreateFromOfflineArgsStandardScheme();
    }
  }

  private static class CreateFromOfflineArgsStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      // Because of the cast, this scheme only accepts CreateFromOfflineArgs instances.
      readStruct(iprot, (CreateFromOfflineArgs)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      writeStruct(oprot, (CreateFromOfflineArgs)struct);
    }

    public void readStruct(TProtocol iprot, CreateFromOfflineArgs struct) throws TException
    {
      TField schemeField = null;
      iprot.readStructBegin();
      // Each pass reads one header; only TType.STOP, which writeStruct writes last, breaks the
      // loop.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          // The id is read with readString only when the header says STRING; any other type is
          // skipped and the field stays unset.
          if (schemeField.type == TType.STRING) {
            struct.sourceJobId = iprot.readString();
            struct.setSourceJobIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          // A fresh JobModular reads its own nested fields from the same protocol, and a repeated
          // id 2 replaces the earlier content.
          if (schemeField.type == TType.STRUCT) {
            struct.content = new JobModular();
            struct.content.read(iprot);
            struct.setContentIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // unknown field ids are skipped
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Closing every field, whether handled or skipped, keeps the protocol in step before the
        // next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the struct end has been read.
      struct.validate();
    }

    public void writeStruct(TProtocol oprot, CreateFromOfflineArgs struct)
    {
      // Validation comes before writeStructBegin, so a failure raised there emits nothing.
      struct.validate();

      oprot.writeStructBegin(CreateFromOfflineArgs.getStructDesc());
      // Null fields are omitted, so an object built without calling any setter writes only the
      // struct markers and the stop field.
      if (struct.sourceJobId != null) {
        oprot.writeFieldBegin(CreateFromOfflineArgs.getSourceJobIdFieldDesc());
        oprot.writeString(struct.sourceJobId);
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        oprot.writeFieldBegin(CreateFromOfflineArgs.getContentFieldDesc());
        struct.content.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
