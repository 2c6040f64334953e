/*
 * Holds a call result as two optional fields, a JobModular success value and a SystemException
 * error, and moves it to and from a protocol object through a scheme. read and write look up a
 * factory in schemeRegistry by the protocol's a() value and take a new
 * CreateFromOfflineResultStandardScheme from it. That scheme walks the fields by id, calling
 * validate after reading and before writing. A field counts as set exactly when it is non-null,
 * and copying, hashing, ordering and equality all follow that rule.
 */
package app.jobs;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CreateFromOfflineResult
  implements do_.d_2, Serializable, Cloneable, Comparable
{
  public JobModular success;
  public SystemException err;
  /**
   * Built in the static block as a map from ResultField to each field's metadata, wrapped
   * unmodifiable and also registered with FieldMetaData for this class.
   */
  public static final Map metaDataMap;
  private static final fo.n_2 structDesc;
  /**
   * Descriptors handed to the protocol by writeFields before each field's value: success with id
   * 0, err with id 1, both typed as structs.
   */
  private static final fo.c_2 successField;
  private static final fo.c_2 errField;
  // Maps a scheme type to the factory that reads and writes this struct with it.
  private static final Map schemeRegistry;

  public CreateFromOfflineResult() {
  }

  /**
   * Each set field goes through its own type's copy constructor instead of being shared by
   * reference; a field unset in the source stays null here.
   */
  public CreateFromOfflineResult(CreateFromOfflineResult paramCreateFromOfflineResult) {
    if (paramCreateFromOfflineResult.isSetSuccess())
      this.success = new JobModular(paramCreateFromOfflineResult.success);

    if (paramCreateFromOfflineResult.isSetErr())
      this.err = new SystemException(paramCreateFromOfflineResult.err);
  }

  public CreateFromOfflineResult deepCopy() {
    return new CreateFromOfflineResult(this);
  }

  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Only false has an effect, clearing success; true changes nothing, because being set just means
   * being non-null. setErrIsSet below works the same way.
   */
  public void setSuccessIsSet(boolean paramBoolean) {
    if (!paramBoolean)
      this.success = null;
  }

  public boolean isSetErr() {
    return this.err != null;
  }

  public void setErrIsSet(boolean paramBoolean) {
    if (!paramBoolean)
      this.err = null;
  }

  // Validates the nested success struct when present.
  public void validate()
  {
    if (this.success != null)
      this.success.validate();
  }

  /**
   * The protocol's a() value picks the factory, whose a() yields a new scheme, and that scheme's a
   * method fills this object; write below takes the same route through the scheme's b method.
   */
  public void read(fo.h_2 paramTProtocol)
    throws do_.h_2
  {
    ((go.b_2)schemeRegistry.get(paramTProtocol.a())).a()
      .a(paramTProtocol, this);
  }

  public void write(fo.h_2 paramTProtocol) {
    ((go.b_2)schemeRegistry.get(paramTProtocol.a())).a()
      .b(paramTProtocol, this);
  }

  public String toString() {
    StringBuilder localStringBuilder = new StringBuilder("createFromOffline_result(");

    localStringBuilder.append("success:");
    if (this.success == null)
      localStringBuilder.append("null");
    else {
      localStringBuilder.append(this.success);
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("err:");
    if (this.err == null)
      localStringBuilder.append("null");
    else {
      localStringBuilder.append(this.err);
    }
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  /**
   * Hashes a list of each field's set flag followed by its value when set; with only success set
   * the list is [true, success, false], so an unset field still contributes through its false
   * flag.
   */
  public int hashCode() {
    List localList = new ArrayList();

    boolean bool = isSetSuccess();
    localList.add(Boolean.valueOf(bool));
    if (bool) {
      localList.add(this.success);
    }
    bool = isSetErr();
    localList.add(Boolean.valueOf(bool));
    if (bool) {
      localList.add(this.err);
    }
    return localList.hashCode();
  }

  /**
   * The argument is cast straight to CreateFromOfflineResult, so an object of any other type
   * throws ClassCastException.
   */
  public int compareTo(Object paramObject) {
    return compareToTyped((CreateFromOfflineResult)paramObject);
  }

  /**
   * Differing classes order by class name; otherwise success is compared before err. An unset
   * field sorts before a set one, since false compares below true, and two set values go to
   * TBaseHelper.compareTo; the first nonzero result is returned.
   */
  public int compareToTyped(CreateFromOfflineResult paramCreateFromOfflineResult) {
    if (!getClass().equals(paramCreateFromOfflineResult.getClass())) {
      return getClass().getName().compareTo(paramCreateFromOfflineResult.getClass().getName());
    }
    int i = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(paramCreateFromOfflineResult.isSetSuccess()));
    if (i != 0) {
      return i;
    }
    if (isSetSuccess()) {
      i = TBaseHelper.compareTo(this.success, paramCreateFromOfflineResult.success);
      if (i != 0) {
        return i;
      }
    }
    i = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(paramCreateFromOfflineResult.isSetErr()));
    if (i != 0) {
      return i;
    }
    if (isSetErr()) {
      i = TBaseHelper.compareTo(this.err, paramCreateFromOfflineResult.err);
      if (i != 0) {
        return i;
      }
    }
    return 0;
  }

  public boolean equals(Object paramObject) {
    if (paramObject == null) {
      return false;
    }
    if ((paramObject instanceof CreateFromOfflineResult)) {
      return equalsTyped((CreateFromOfflineResult)paramObject);
    }
    return false;
  }

  /**
   * Each field must be set on both sides or on neither, and set pairs must match, success through
   * deepEquals and err through isEqualTo.
   */
  public boolean equalsTyped(CreateFromOfflineResult paramCreateFromOfflineResult) {
    if (paramCreateFromOfflineResult == null) {
      return false;
    }
    boolean bool1 = isSetSuccess();
    boolean bool2 = paramCreateFromOfflineResult.isSetSuccess();
    if ((bool1) || (bool2)) {
      if ((!bool1) || (!bool2))
        return false;
      if (!this.success.deepEquals(paramCreateFromOfflineResult.success)) {
        return false;
      }
    }
    bool1 = isSetErr();
    bool2 = paramCreateFromOfflineResult.isSetErr();
    if ((bool1) || (bool2)) {
      if ((!bool1) || (!bool2))
        return false;
      if (!this.err.isEqualTo(paramCreateFromOfflineResult.err))
        return false;
    }
    return true;
  }

  static fo.c_2 getErrField() {
    return errField;
  }

  static fo.n_2 getStructDesc() {
    return structDesc;
  }

  static fo.c_2 getSuccessField()
  {
    return successField;
  }

  /**
   * The ids 0 and 1 here match the ResultField ids and the case labels in readFields; changing one
   * without the others makes the reader skip that field.
   */
  static
  {
    schemeRegistry = new HashMap();
    structDesc = new fo.n_2("createFromOffline_result");

    successField = new fo.c_2("success", 
      TType.STRUCT, (short)0);

    errField = new fo.c_2("err", 
      TType.STRUCT, (short)1);

    schemeRegistry.put(go.c_2.class, new StandardSchemeFactory());

    Map localMap = new EnumMap(ResultField.class);
    localMap.put(ResultField.SUCCESS, new FieldMetaData("success", 
      TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, 
      JobModular.class)));

    localMap.put(ResultField.ERR, new FieldMetaData("err", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(
      TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(localMap);

    FieldMetaData.addStructMetaDataMap(CreateFromOfflineResult.class, metaDataMap);
  }

  public static enum ResultField
    implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), ERR((short)1, "err");

    // Filled once at class load, keyed by field name.
    private static final Map nameToField = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
      for (ResultField localResultField : EnumSet.allOf(ResultField.class)) {
        nameToField.put(localResultField.getFieldName(), localResultField);
      }
    }

    ResultField(short paramShort, String paramString) {
      this.thriftId = paramShort;
      this.fieldName = paramString;
    }

    public short getThriftFieldId() {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }
  }

  private static class StandardSchemeFactory
    implements go.b_2
  {
    public CreateFromOfflineResultStandardScheme a()
    {
      return new CreateFromOfflineResultStandardScheme();
    }
  }

  // Reads and writes the struct field by field; unknown or mistyped fields are skipped.
  private static class CreateFromOfflineResultStandardScheme extends go.c_2
  {
    public void a(fo.h_2 paramTProtocol, do_.d_2 paramTBase)
      throws do_.h_2
    {
      readFields(paramTProtocol, (CreateFromOfflineResult)paramTBase);
    }

    public void b(fo.h_2 paramTProtocol, do_.d_2 paramTBase)
    {
      writeFields(paramTProtocol, (CreateFromOfflineResult)paramTBase);
    }

    public void readFields(fo.h_2 paramTProtocol, CreateFromOfflineResult paramCreateFromOfflineResult)
      throws do_.h_2
    {
      paramTProtocol.u();
      while (true) {
        fo.c_2 localTField = paramTProtocol.g();
        // The loop ends here when the fetched header's b value is 0, or earlier through an
        // exception from the protocol or a nested read.
        if (localTField.b == 0) {
          break;
        }
        // Dispatch is on the header's c value; for a known id the check on b decides whether it is
        // read or, like any unknown id, passed with b to fo.k_2.a.
        switch (localTField.c) {
        case 0:
          if (localTField.b == 12) {
            // A fresh JobModular reads its own content from the same protocol; if id 0 appears
            // twice, the later value replaces the earlier one.
            paramCreateFromOfflineResult.success = new JobModular();
            paramCreateFromOfflineResult.success.read(paramTProtocol);
            paramCreateFromOfflineResult.setSuccessIsSet(true);
          } else {
            fo.k_2.a(paramTProtocol, localTField.b);
          }
          break;
        case 1:
          if (localTField.b == 12) {
            paramCreateFromOfflineResult.err = new SystemException();
            paramCreateFromOfflineResult.err.read(paramTProtocol);
            paramCreateFromOfflineResult.setErrIsSet(true);
          } else {
            fo.k_2.a(paramTProtocol, localTField.b);
          }
          break;
        default:
          fo.k_2.a(paramTProtocol, localTField.b);
        }

        // Runs after every field, whether read or passed to fo.k_2.a, before the next header is
        // fetched.
        paramTProtocol.h();
      }

      paramTProtocol.v();

      // Runs only after every field has been consumed, so anything validate raises comes after the
      // whole struct has been read.
      paramCreateFromOfflineResult.validate();
    }

    public void writeFields(fo.h_2 paramTProtocol, CreateFromOfflineResult paramCreateFromOfflineResult)
    {
      // Validation comes before any output, so if it throws, nothing of this struct reaches the
      // protocol.
      paramCreateFromOfflineResult.validate();

      paramTProtocol.O(CreateFromOfflineResult.getStructDesc());
      // A null field is left out entirely and reads back as unset; when both are non-null both are
      // written, success first.
      if (paramCreateFromOfflineResult.success != null) {
        paramTProtocol.z(CreateFromOfflineResult.getSuccessField());
        paramCreateFromOfflineResult.success.write(paramTProtocol);
        paramTProtocol.A();
      }
      if (paramCreateFromOfflineResult.err != null) {
        paramTProtocol.z(CreateFromOfflineResult.getErrField());
        paramCreateFromOfflineResult.err.write(paramTProtocol);
        paramTProtocol.A();
      }
      paramTProtocol.B();
      paramTProtocol.P();
    }
  }
}
