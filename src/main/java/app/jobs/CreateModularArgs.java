/*
 * Wraps a single JobModularParams value named params and moves it to and from a protocol stream.
 * params is present exactly when it is non-null, and equality, hashing, ordering and writing
 * follow that rule. Reading goes through the scheme factory map to readFields, which builds a new
 * JobModularParams, lets it read itself and then validates. writeFields validates before writing,
 * so params.validate runs on both paths whenever params is set.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CreateModularArgs implements do_.d_2<CreateModularArgs, CreateModularArgs._Fields>, Serializable, Cloneable, Comparable<CreateModularArgs> {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("createModular_args");

  /**
   * Id 1 with type STRUCT must agree with case 1 in readFields and with the PARAMS entry of
   * _Fields.
   */
  private static final fo.c_2 PARAMS_FIELD_DESC = new fo.c_2("params", TType.STRUCT, (short)1);

  private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<?>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new CreateModularArgsStandardSchemeFactory());
  }

  /**
   * May be null. validate does not require this field, so a struct read without field 1 is
   * accepted with params left null, and a null params is skipped on write.
   */
  public JobModularParams params;

  /** The fields of this struct. */
  public enum _Fields implements TFieldIdEnum {
    PARAMS((short)1, "params");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The StructMetaData names JobModularParams as the nested struct type of this field.
    tmpMap.put(_Fields.PARAMS, new FieldMetaData("params", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, JobModularParams.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreateModularArgs.class, metaDataMap);
  }

  public CreateModularArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CreateModularArgs(CreateModularArgs other) {
    if (other.hasParams()) {
      // Builds a new JobModularParams from other.params instead of sharing the reference.
      this.params = new JobModularParams(other.params);
    }
  }

  @Override
  public CreateModularArgs deepCopy() {
    return new CreateModularArgs(this);
  }

  /**
   * Returns this so calls can be chained. Passing null clears the field.
   */
  public CreateModularArgs setParams(JobModularParams params) {
    this.params = params;
    return this;
  }

  /** Returns true if field params is set (has been assigned a value) and false otherwise */
  public boolean hasParams() {
    return this.params != null;
  }

  public void setParamsIsSet(boolean value) {
    if (!value) {
      this.params = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CreateModularArgs)
      return this.isEqualTo((CreateModularArgs)that);
    return false;
  }

  public boolean isEqualTo(CreateModularArgs that) {
    if (that == null)
      return false;

    boolean this_present_params = true && this.hasParams();
    boolean that_present_params = true && that.hasParams();
    if (this_present_params || that_present_params) {
      if (!(this_present_params && that_present_params))
        return false;
      // The nested comparison goes through JobModularParams.isEqualTo. Both absent counts as
      // equal; one absent counts as unequal.
      if (!this.params.isEqualTo(that.params))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_params = true && (hasParams());
    list.add(present_params);
    // The params object itself goes into the list, so the hash relies on JobModularParams.hashCode
    // agreeing with its isEqualTo.
    if (present_params)
      list.add(params);

    return list.hashCode();
  }

  @Override
  public int compareTo(CreateModularArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An absent params sorts before a present one. When both are present, the order comes from
    // TBaseHelper.compareTo on the nested structs.
    lastComparison = Boolean.valueOf(hasParams()).compareTo(other.hasParams());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasParams()) {
      lastComparison = TBaseHelper.compareTo(this.params, other.params);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Only go.c_2.class is registered, so a protocol whose a() returns any other class gets null
    // here, and the chained call throws NullPointerException.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // params is always printed, shown as params:null when absent.
    StringBuilder sb = new StringBuilder("createModular_args(");

    sb.append("params:");
    if (this.params == null) {
      sb.append("null");
    } else {
      sb.append(this.params);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Presence is not checked. Only a present params is asked to validate itself, so its rules also
   * apply to this wrapper.
   */
  public void validate() {
    // check for sub-struct validity
    if (params != null) {
      params.validate();
    }
  }

  private static class CreateModularArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public CreateModularArgsStandardScheme a() {
      return new CreateModularArgsStandardScheme();
    }
  }

  private static class CreateModularArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (CreateModularArgs)struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      writeFields(oprot, (CreateModularArgs)struct);
    }

    public void readFields(fo.h_2 iprot, CreateModularArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // PARAMS
            if (schemeField.b == TType.STRUCT) {
              // A new object is created for each occurrence, so a repeated field 1 replaces the
              // earlier value rather than merging with it.
              struct.params = new JobModularParams();
              // The nested struct reads its own fields from the same protocol before control
              // returns to this loop.
              struct.params.read(iprot);
              struct.setParamsIsSet(true);
            } else {
              // A field 1 whose type is not STRUCT is handed to fo.k_2.a, and params keeps its
              // previous value.
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // Runs only after the whole struct has been consumed, so a nested validation failure
      // surfaces after reading completes.
      struct.validate();
    }

    public void writeFields(fo.h_2 oprot, CreateModularArgs struct) {
      // Validation comes before oprot.O, so if the nested check throws, nothing of this struct has
      // been written yet.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // When params is null, the struct is written with no fields.
      if (struct.params != null) {
        oprot.z(PARAMS_FIELD_DESC);
        struct.params.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
