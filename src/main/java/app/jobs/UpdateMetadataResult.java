/*
 * Holds a call result as two optional fields, a success map from String keys to MetadataEntry
 * values and a SystemException error, and moves it to and from a protocol object through a scheme.
 * read and write take a new UpdateMetadataResultStandardScheme from the factory that
 * schemeRegistry holds for the protocol's a() value. That scheme walks the fields by id and writes
 * the map as a header followed by key/value pairs. A field is set exactly when non-null, so an
 * empty map still counts as set.
 */
package app.jobs;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import metadata.MetadataEntry;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UpdateMetadataResult
  implements do_.d_2, Serializable, Cloneable, Comparable
{
  /**
   * Entries are cast to String keys and MetadataEntry values by the copy constructor and
   * writeFields, so any other type stored here fails there with ClassCastException.
   */
  public Map success;
  public SystemException err;
  public static final Map metaDataMap;
  private static final fo.n_2 structDesc;
  private static final fo.c_2 successField;
  private static final fo.c_2 errField;
  // Maps a scheme type to the factory that reads and writes this struct with it.
  private static final Map schemeRegistry;

  public UpdateMetadataResult() {
  }

  /**
   * Builds a new HashMap sized to the source and puts a copy of each MetadataEntry, made by its
   * copy constructor, under the same key; the immutable String keys are shared. Adding or removing
   * keys in the copy leaves the source map unchanged.
   */
  public UpdateMetadataResult(UpdateMetadataResult paramUpdateMetadataResult) {
    if (paramUpdateMetadataResult.isSetSuccess()) {
      HashMap localHashMap = new HashMap(paramUpdateMetadataResult.success.size());
      for (Iterator localIterator = paramUpdateMetadataResult.success.entrySet().iterator(); localIterator.hasNext(); ) { Map.Entry localEntry = (Map.Entry)localIterator.next();

        String str = (String)localEntry.getKey();
        MetadataEntry localMetadataEntry = (MetadataEntry)localEntry.getValue();
        MetadataEntry localMetadataEntry1 = new MetadataEntry(localMetadataEntry);

        localHashMap.put(str, localMetadataEntry1); }

      this.success = localHashMap;
    }
    if (paramUpdateMetadataResult.isSetErr())
      this.err = new SystemException(paramUpdateMetadataResult.err);
  }

  public UpdateMetadataResult deepCopy()
  {
    return new UpdateMetadataResult(this);
  }

  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Only false clears the field; true changes nothing. setErrIsSet works the same way.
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

  // Nothing to check for this struct.
  public void validate()
  {
  }

  /**
   * The factory comes from schemeRegistry under the protocol's a() value; its scheme fills this
   * object through a, while write below goes through b.
   */
  public void read(fo.h_2 paramTProtocol)
    throws do_.h_2
  {
    ((go.b_2)schemeRegistry.get(paramTProtocol.a())).a().a(paramTProtocol, this);
  }

  public void write(fo.h_2 paramTProtocol)
  {
    ((go.b_2)schemeRegistry.get(paramTProtocol.a())).a()
      .b(paramTProtocol, this);
  }

  public String toString() {
    StringBuilder localStringBuilder = new StringBuilder("updateMetadata_result(");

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
   * Each field adds its set flag and, when set, its value; the map contributes its own hashCode,
   * the sum of its entry hashes, so iteration order does not matter.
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

  public int compareTo(Object paramObject) {
    return compareToTyped((UpdateMetadataResult)paramObject);
  }

  /**
   * Differing classes order by class name; otherwise an unset field sorts before a set one, and
   * set values go to TBaseHelper.compareTo, success before err, returning the first nonzero
   * result.
   */
  public int compareToTyped(UpdateMetadataResult paramUpdateMetadataResult) {
    if (!getClass().equals(paramUpdateMetadataResult.getClass())) {
      return getClass().getName().compareTo(paramUpdateMetadataResult.getClass().getName());
    }
    int i = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(paramUpdateMetadataResult.isSetSuccess()));
    if (i != 0) {
      return i;
    }
    if (isSetSuccess()) {
      i = TBaseHelper.compareTo(this.success, paramUpdateMetadataResult.success);
      if (i != 0) {
        return i;
      }
    }
    i = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(paramUpdateMetadataResult.isSetErr()));
    if (i != 0) {
      return i;
    }
    if (isSetErr()) {
      i = TBaseHelper.compareTo(this.err, paramUpdateMetadataResult.err);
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
    if ((paramObject instanceof UpdateMetadataResult)) {
      return equalsTyped((UpdateMetadataResult)paramObject);
    }
    return false;
  }

  /**
   * Maps match through Map.equals, meaning the same keys with equal MetadataEntry values in any
   * order; an empty map and an unset one are never equal, since only one of them is set.
   */
  public boolean equalsTyped(UpdateMetadataResult paramUpdateMetadataResult) {
    if (paramUpdateMetadataResult == null) {
      return false;
    }
    boolean bool1 = isSetSuccess();
    boolean bool2 = paramUpdateMetadataResult.isSetSuccess();
    if ((bool1) || (bool2)) {
      if ((!bool1) || (!bool2))
        return false;
      if (!this.success.equals(paramUpdateMetadataResult.success)) {
        return false;
      }
    }
    bool1 = isSetErr();
    bool2 = paramUpdateMetadataResult.isSetErr();
    if ((bool1) || (bool2)) {
      if ((!bool1) || (!bool2))
        return false;
      if (!this.err.isEqualTo(paramUpdateMetadataResult.err))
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
   * success is typed as a map here and in metaDataMap, which records String keys and MetadataEntry
   * struct values; its id 0 and err's id 1 match the switch in readFields.
   */
  static
  {
    schemeRegistry = new HashMap();
    structDesc = new fo.n_2("updateMetadata_result");

    successField = new fo.c_2("success", 
      TType.MAP, (short)0);

    errField = new fo.c_2("err", 
      TType.STRUCT, (short)1);

    schemeRegistry.put(go.c_2.class, new StandardSchemeFactory());

    Map localMap = new EnumMap(ResultField.class);
    localMap.put(ResultField.SUCCESS, new FieldMetaData("success", 
      TFieldRequirementType.DEFAULT, new MapMetaData(
      TType.MAP, new FieldValueMetaData(
      TType.STRING), new StructMetaData(
      TType.STRUCT, MetadataEntry.class))));

    localMap.put(ResultField.ERR, new FieldMetaData("err", 
      TFieldRequirementType.DEFAULT, new FieldValueMetaData(
      TType.STRUCT)));

    metaDataMap = Collections.unmodifiableMap(localMap);

    FieldMetaData.addStructMetaDataMap(UpdateMetadataResult.class, metaDataMap);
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
    public UpdateMetadataResultStandardScheme a()
    {
      return new UpdateMetadataResultStandardScheme();
    }
  }

  // Reads and writes the struct field by field; unknown or mistyped fields are skipped.
  private static class UpdateMetadataResultStandardScheme extends go.c_2
  {
    public void a(fo.h_2 paramTProtocol, do_.d_2 paramTBase)
      throws do_.h_2
    {
      readFields(paramTProtocol, (UpdateMetadataResult)paramTBase);
    }

    public void b(fo.h_2 paramTProtocol, do_.d_2 paramTBase)
    {
      writeFields(paramTProtocol, (UpdateMetadataResult)paramTBase);
    }

    public void readFields(fo.h_2 paramTProtocol, UpdateMetadataResult paramUpdateMetadataResult)
      throws do_.h_2
    {
      paramTProtocol.u();
      while (true) {
        fo.c_2 localTField = paramTProtocol.g();
        if (localTField.b == 0) {
          break;
        }
        switch (localTField.c) {
        case 0:
          // Only a b value of 13 is read as a map; the c value of the fo.f_2 returned by n() sets
          // both the loop count and the initial capacity.
          if (localTField.b == 13) {
            fo.f_2 localTMap = paramTProtocol.n();
            // Capacity is twice the pair count, e.g. 5 pairs ask for 10, keeping the count under
            // the default 0.75 load factor so the map does not resize while filling; a count of 0
            // gives an empty map that is still set.
            paramUpdateMetadataResult.success = new HashMap(2 * localTMap.c);
            for (int i = 0; i < localTMap.c; i++) {
              // Each pair is a key string followed by a MetadataEntry that reads itself; a
              // repeated key keeps the later entry, so the map can end with fewer than c entries.
              String str = paramTProtocol.t();
              MetadataEntry localMetadataEntry = new MetadataEntry();
              localMetadataEntry.read(paramTProtocol);
              paramUpdateMetadataResult.success.put(str, localMetadataEntry);
            }
            // Called after the last pair with the map already stored, so setSuccessIsSet(true)
            // below has no effect.
            paramTProtocol.o();
            paramUpdateMetadataResult.setSuccessIsSet(true);
          } else {
            fo.k_2.a(paramTProtocol, localTField.b);
          }
          break;
        case 1:
          if (localTField.b == 12) {
            paramUpdateMetadataResult.err = new SystemException();
            paramUpdateMetadataResult.err.read(paramTProtocol);
            paramUpdateMetadataResult.setErrIsSet(true);
          } else {
            fo.k_2.a(paramTProtocol, localTField.b);
          }
          break;
        default:
          fo.k_2.a(paramTProtocol, localTField.b);
        }

        // Runs after every field, read or passed to fo.k_2.a, before the next header.
        paramTProtocol.h();
      }

      paramTProtocol.v();

      paramUpdateMetadataResult.validate();
    }

    public void writeFields(fo.h_2 paramTProtocol, UpdateMetadataResult paramUpdateMetadataResult)
    {
      paramUpdateMetadataResult.validate();

      paramTProtocol.O(UpdateMetadataResult.getStructDesc());
      // A null map is left out; a set map, even an empty one, is written with a header giving key
      // type STRING, value type STRUCT and its size.
      if (paramUpdateMetadataResult.success != null) {
        paramTProtocol.z(UpdateMetadataResult.getSuccessField());
        paramTProtocol.H(new fo.f_2(TType.STRING, TType.STRUCT, paramUpdateMetadataResult.success.size()));
        // Pairs go out in the map's iteration order; the reader puts them into a new HashMap, so
        // that order is not kept.
        for (Iterator localIterator = paramUpdateMetadataResult.success.entrySet().iterator(); localIterator.hasNext(); ) { Map.Entry localEntry = (Map.Entry)localIterator.next();

          paramTProtocol.N((String)localEntry.getKey());
          ((MetadataEntry)localEntry.getValue()).write(paramTProtocol);
        }

        paramTProtocol.I();
        paramTProtocol.A();
      }
      // err follows success when both are set and is skipped when null.
      if (paramUpdateMetadataResult.err != null) {
        paramTProtocol.z(UpdateMetadataResult.getErrField());
        paramUpdateMetadataResult.err.write(paramTProtocol);
        paramTProtocol.A();
      }
      paramTProtocol.B();
      paramTProtocol.P();
    }
  }
}
