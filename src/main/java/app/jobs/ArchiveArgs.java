/*
 * Holds one optional string job identifier and converts it to and from a Thrift protocol stream as
 * the struct "archive_args", with jobId as field id 1. The read and write methods look up a scheme
 * factory by the protocol's scheme class and hand off to the nested standard scheme. On input,
 * that scheme walks fields until STOP; on output, it emits jobId only when it is non-null. Whether
 * the field is present means only that jobId is non-null, and the copy constructor, equals,
 * hashCode and compareTo all test this through isJobIdSet.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class ArchiveArgs implements thrift.TBase, Serializable, Cloneable, Comparable {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("archive_args");
  private static final protocol.TField JOB_ID_FIELD_DESC = new protocol.TField("jobId", TType.STRING, (short) 1);

  /**
   * Keyed by scheme class, and read and write fetch the entry matching the protocol's getScheme();
   * the static block registers only the StandardScheme class.
   */
  private static final Map schemeFactories = new HashMap();
  /**
   * Unmodifiable map from each field constant to its metadata, also registered for ArchiveArgs
   * through FieldMetaData in the static block.
   */
  public static final Map metaDataMap;
  /**
   * Null means unset, so a null value is neither written nor counted as present.
   */
  public String jobId;

  static {
    schemeFactories.put(scheme.StandardScheme.class, new ArchiveArgsSchemeFactory());
    Map tmpMap = new EnumMap(ArchiveArgsField.class);
    tmpMap.put(ArchiveArgsField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ArchiveArgs.class, metaDataMap);
  }

  public ArchiveArgs() {
  }

  static protocol.TField getJobIdField() {
    return JOB_ID_FIELD_DESC;
  }

  static protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Copies jobId only when the source has one; an unset source leaves this field null, which is
   * the same state.
   */
  public ArchiveArgs(ArchiveArgs other) {
    if (other.isJobIdSet()) {
      this.jobId = other.jobId;
    }

  }

  public boolean isJobIdSet() {
    return this.jobId != null;
  }

  /**
   * Only false has an effect, clearing jobId; true changes nothing because presence is derived
   * from jobId being non-null.
   */
  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }

  }

  /**
   * Each call asks the registered factory for a new ArchiveArgsStandardScheme and lets it fill
   * this instance.
   */
  @Override
  public void read(protocol.TProtocol iprot) throws thrift.TException {
    ((pipeline.SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    ((pipeline.SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("archive_args(");
    sb.append("jobId:");
    if (this.jobId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobId);
    }

    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private static class ArchiveArgsSchemeFactory implements pipeline.SchemeFactory {
    private ArchiveArgsSchemeFactory() {
    }

    @Override
    public ArchiveArgsStandardScheme getScheme() {
      return new ArchiveArgsStandardScheme();
    }
  }

  private static class ArchiveArgsStandardScheme extends scheme.StandardScheme {
    private ArchiveArgsStandardScheme() {
    }

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) throws thrift.TException {
      this.readStruct(iprot, (ArchiveArgs) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      this.writeStruct(oprot, (ArchiveArgs) struct);
    }

    /**
     * Reads fields until STOP, then ends the struct and calls validate. Field 1 is taken only when
     * its wire type is STRING; id 1 with any other type, and every unknown id, is skipped, so
     * extra fields do not break the read.
     */
    public void readStruct(protocol.TProtocol iprot, ArchiveArgs struct) throws thrift.TException {
      iprot.readStructBegin();

      while (true) {
        protocol.TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          iprot.readStructEnd();
          struct.validate();
          return;
        }

        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.jobId = iprot.readString();
              struct.setJobIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
    }

    /**
     * With a null jobId, only struct begin, STOP and struct end are written, and reading that back
     * leaves jobId null again.
     */
    public void writeStruct(protocol.TProtocol oprot, ArchiveArgs struct) {
      struct.validate();
      oprot.writeStructBegin(ArchiveArgs.getStructDesc());
      if (struct.jobId != null) {
        oprot.writeFieldBegin(ArchiveArgs.getJobIdField());
        oprot.writeString(struct.jobId);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  public static enum ArchiveArgsField
      implements TFieldIdEnum {
    JOB_ID((short) 1, "jobId");

    /**
     * Filled by the static block below with each constant under its field name, so it holds the
     * single entry "jobId".
     */
    private static final Map byName = new HashMap();
    private final short fieldId;
    private final String fieldName;

    static {
      Iterator iterator = EnumSet.allOf(ArchiveArgsField.class).iterator();

      while (iterator.hasNext()) {
        ArchiveArgsField field = (ArchiveArgsField) iterator.next();
        byName.put(field.getFieldName(), field);
      }

    }

    private ArchiveArgsField(short fieldId, String fieldName) {
      this.fieldId = fieldId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return this.fieldId;
    }

    public String getFieldName() {
      return this.fieldName;
    }
  }

  @Override
  public ArchiveArgs deepCopy() {
    return new ArchiveArgs(this);
  }

  public ArchiveArgs setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    } else if (that instanceof ArchiveArgs) {
      return this.equalsTyped((ArchiveArgs) that);
    } else {
      return false;
    }
  }

  /**
   * Two instances that both lack jobId are equal, and if only one has it they differ; otherwise
   * the strings are compared with String.equals.
   */
  public boolean equalsTyped(ArchiveArgs that) {
    if (that == null) {
      return false;
    } else {
      boolean this_present_jobId = this.isJobIdSet();
      boolean that_present_jobId = that.isJobIdSet();
      if (this_present_jobId || that_present_jobId) {
        if (!this_present_jobId || !that_present_jobId) {
          return false;
        }

        if (!this.jobId.equals(that.jobId)) {
          return false;
        }
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flag and value, so unset gives [false] and jobId "a" gives [true,
    // "a"], matching how equalsTyped treats presence.
    ArrayList list = new ArrayList();
    boolean present_jobId = this.isJobIdSet();
    list.add(Boolean.valueOf(present_jobId));
    if (present_jobId) {
      list.add(this.jobId);
    }

    return list.hashCode();
  }

  /**
   * The cast has no check, so the argument must be an ArchiveArgs.
   */
  @Override
  public int compareTo(Object other) {
    return this.compareToTyped((ArchiveArgs) other);
  }

  public int compareToTyped(ArchiveArgs other) {
    // Different runtime classes, such as a subclass, are ordered by class name before any field is
    // compared.
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      // Unset sorts before set, because false compared to true gives -1, so an instance with null
      // jobId comes first.
      int lastComparison = Boolean.valueOf(this.isJobIdSet()).compareTo(Boolean.valueOf(other.isJobIdSet()));
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        if (this.isJobIdSet()) {
          lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        return 0;
      }
    }
  }
}
