/*
 * Holds the arguments for a resolve call: one map from string keys to AbacResolutionRequest
 * structs, which it moves to and from a TProtocol. read and write look up a factory in the static
 * SCHEMES table, using the result of the protocol's a() as the key. They hand the struct to the
 * nested standard scheme, which walks the fields in order. The map is the only instance state, and
 * null means unset. Equality, hashing, ordering, copying and the writer all branch on whether the
 * map is set.
 */
package abac;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

public class ResolveArgs implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Passed to writeStructBegin each time the scheme writes this struct.
   */
  private static final TStruct STRUCT_DESC = new TStruct("resolve_args");

  /**
   * Field id 1 with type MAP; the reader's case 1 and its type check must match both values, or
   * incoming data for this field is skipped.
   */
  private static final TField ABAC_FIELD_DESC = new TField("abacResolutionRequests", TType.MAP, (short)1);

  /**
   * The static block adds exactly one entry, under go.c_2.class. read and write therefore need the
   * protocol's a() to return that same class; any other key makes get return null, and the chained
   * call throws NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();

  /**
   * Null means unset. The writer then omits the field, and reading that output leaves it null
   * again.
   */
  public Map<String,AbacResolutionRequest> abacResolutionRequests;

  /**
   * Pairs the wire id with the field name for the metadata table; BY_NAME is filled once, when the
   * enum class is initialised.
   */
  public enum ResolveArgsField implements TFieldIdEnum {
    ABAC_RESOLUTION_REQUESTS((short)1, "abacResolutionRequests");

    private static final Map<String, ResolveArgsField> BY_NAME = new HashMap<String, ResolveArgsField>();

    static {
      for (ResolveArgsField field : EnumSet.allOf(ResolveArgsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    ResolveArgsField(short thriftId, String fieldName) {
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

  public static final Map<ResolveArgsField, FieldMetaData> META_DATA;
  static {
    // Registration runs during class initialisation, so the factory is in place before any
    // instance can call read or write.
    SCHEMES.put(go.c_2.class, new ResolveArgsSchemeFactory());
    Map<ResolveArgsField, FieldMetaData> fields = new EnumMap<ResolveArgsField, FieldMetaData>(ResolveArgsField.class);
    // Marks the field as DEFAULT (not required), with string keys and AbacResolutionRequest struct
    // values; the same table is then registered for this class in FieldMetaData.
    fields.put(ResolveArgsField.ABAC_RESOLUTION_REQUESTS, new FieldMetaData("abacResolutionRequests", TFieldRequirementType.DEFAULT, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new StructMetaData(TType.STRUCT, AbacResolutionRequest.class))));
    META_DATA = Collections.unmodifiableMap(fields);
    FieldMetaData.addStructMetaDataMap(ResolveArgs.class, META_DATA);
  }

  public ResolveArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ResolveArgs(ResolveArgs other) {
    // Builds a new map. Keys are shared, and each value is passed through AbacResolutionRequest's
    // copy constructor. An unset source leaves the copy unset.
    if (other.isSetAbacResolutionRequests()) {
      Map<String,AbacResolutionRequest> __this__abacResolutionRequests = new HashMap<String,AbacResolutionRequest>(other.abacResolutionRequests.size());
      for (Map.Entry<String, AbacResolutionRequest> other_element : other.abacResolutionRequests.entrySet()) {

        String other_element_key = other_element.getKey();
        AbacResolutionRequest other_element_value = other_element.getValue();

        String __this__abacResolutionRequests_copy_key = other_element_key;

        AbacResolutionRequest __this__abacResolutionRequests_copy_value = new AbacResolutionRequest(other_element_value);

        __this__abacResolutionRequests.put(__this__abacResolutionRequests_copy_key, __this__abacResolutionRequests_copy_value);
      }
      this.abacResolutionRequests = __this__abacResolutionRequests;
    }
  }

  @Override
  public ResolveArgs deepCopy() {
    return new ResolveArgs(this);
  }

  /**
   * Stores the caller's map as is, without copying, so later changes the caller makes to it show
   * up here; returns this for chaining.
   */
  public ResolveArgs setAbacResolutionRequests(Map<String,AbacResolutionRequest> abacResolutionRequests) {
    this.abacResolutionRequests = abacResolutionRequests;
    return this;
  }

  /** Returns true if field abacResolutionRequests is set (has been assigned a value) and false otherwise */
  public boolean isSetAbacResolutionRequests() {
    return this.abacResolutionRequests != null;
  }

  /**
   * Only false has an effect, clearing the map. true changes nothing, because being set is defined
   * as non-null.
   */
  public void setAbacResolutionRequestsIsSet(boolean value) {
    if (!value) {
      this.abacResolutionRequests = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ResolveArgs)
      return this.equalsTyped((ResolveArgs)that);
    return false;
  }

  public boolean equalsTyped(ResolveArgs that) {
    if (that == null)
      return false;

    // Equal when both leave the map unset, or both set it and Map.equals holds, which compares
    // values through AbacResolutionRequest.equals; set on only one side means unequal.
    boolean this_present_abacResolutionRequests = true && this.isSetAbacResolutionRequests();
    boolean that_present_abacResolutionRequests = true && that.isSetAbacResolutionRequests();
    if (this_present_abacResolutionRequests || that_present_abacResolutionRequests) {
      if (!(this_present_abacResolutionRequests && that_present_abacResolutionRequests))
        return false;
      if (!this.abacResolutionRequests.equals(that.abacResolutionRequests))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of a presence flag followed by the map when set, so unset and empty differ.
    // Unset gives [false], with hash 31*1 + 1237 = 1268; an empty map gives [true, {}], with hash
    // 31*(31+1231) + 0 = 39122.
    List<Object> list = new ArrayList<Object>();

    boolean present_abacResolutionRequests = true && (isSetAbacResolutionRequests());
    list.add(present_abacResolutionRequests);
    if (present_abacResolutionRequests)
      list.add(abacResolutionRequests);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so an argument of another type throws ClassCastException.
    return compareToValue((ResolveArgs) other);
  }

  public int compareToValue(ResolveArgs other) {
    // Runtime classes that differ, such as a subclass, are ordered by class name before any field
    // is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts unset before set: this unset and other set gives false.compareTo(true)
    // = -1.
    lastComparison = Boolean.valueOf(isSetAbacResolutionRequests()).compareTo(other.isSetAbacResolutionRequests());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAbacResolutionRequests()) {
      // Reached only when both maps are set; their contents then decide the order.
      lastComparison = TBaseHelper.compareTo(this.abacResolutionRequests, other.abacResolutionRequests);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // A new scheme object is made by the factory on every read and every write.
    SCHEMES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEMES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("resolve_args(");

    sb.append("abacResolutionRequests:");
    // An unset field prints as the word null; otherwise the map's own toString is used.
    if (this.abacResolutionRequests == null) {
      sb.append("null");
    } else {
      sb.append(this.abacResolutionRequests);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // there are no required fields to check
  }

  private static class ResolveArgsSchemeFactory implements SchemeFactory {
    @Override
    public ResolveArgsStandardScheme a() {
      return new ResolveArgsStandardScheme();
    }
  }

  private static class ResolveArgsStandardScheme extends StandardScheme<ResolveArgs> {

    // reads fields until the stop field, skipping unknown ids and mismatched types
    @Override
    public void a(TProtocol iprot, ResolveArgs struct) throws TException {
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        // Dispatch is by the numeric id in c alone; the field's name plays no part in matching.
        switch (schemeField.c) {
          case 1: // ABAC_RESOLUTION_REQUESTS
            if (schemeField.b == TType.MAP) {
              {
                TMap map = iprot.n();
                // Initial capacity is twice the announced count, e.g. 3 entries give 6. A negative
                // count would make the HashMap constructor throw IllegalArgumentException. Any map
                // already in the struct is replaced, not merged.
                struct.abacResolutionRequests = new HashMap<String,AbacResolutionRequest>(2*map.c);
                for (int i = 0; i < map.c; ++i)
                {
                  String key;
                  AbacResolutionRequest value;
                  key = iprot.t();
                  value = new AbacResolutionRequest();
                  value.read(iprot);
                  // A repeated key overwrites the earlier value, so the map can end up with fewer
                  // entries than the count.
                  struct.abacResolutionRequests.put(key, value);
                }
                iprot.o();
              }
              struct.setAbacResolutionRequestsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // validate checks nothing, so a message without field 1 yields a struct whose map is still
      // null.
      struct.validate();
    }

    @Override
    public void b(TProtocol oprot, ResolveArgs struct) {
      // validate is a no-op here, so the writer accepts any state, including an unset map.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // When the map is unset, no field is written at all, only the struct wrapper.
      if (struct.abacResolutionRequests != null) {
        oprot.writeFieldBegin(ABAC_FIELD_DESC);
        {
          // The size goes into the header before iterating, so the map must not change during the
          // write. Each value must be non-null, because write is called on it directly.
          oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.abacResolutionRequests.size()));
          for (Map.Entry<String, AbacResolutionRequest> entry : struct.abacResolutionRequests.entrySet())
          {
            oprot.writeString(entry.getKey());
            entry.getValue().write(oprot);
          }
          oprot.I();
        }
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
