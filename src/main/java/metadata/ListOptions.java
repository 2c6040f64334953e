/*
 * Holds three lists of strings (options, valueIds and systemValueIds) as a Thrift struct and moves
 * them to and from a protocol stream. Whether a field is present is simply whether its list is
 * non-null, and copying, equality, hashing, ordering and toString all depend on that. read and
 * write pick a scheme factory from SCHEME_FACTORIES using a key taken from the protocol. The
 * standard scheme then handles fields by id 1 to 3, skipping unknown or mistyped fields on input
 * and leaving out null lists on output. A static block builds the per-field metadata and registers
 * it for the class.
 */
package metadata;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Ordering, equality and hashing look only at the three lists, so two instances holding equal
 * lists behave the same in sets, maps and sorts.
 */
public class ListOptions implements TBase, Serializable, Cloneable, Comparable {
   /**
    * The field ids 1, 2 and 3 must match the Fields constants and the case labels in readStruct,
    * or written data would not be read back into the same field.
    */
   private static final TStruct STRUCT_DESC = new TStruct("ListOptions");
   private static final TField OPTIONS_DESC = new TField("options", TType.LIST, (short)1);
   private static final TField VALUE_IDS_DESC = new TField("valueIds", TType.LIST, (short)2);
   private static final TField SYSTEM_VALUE_IDS_DESC = new TField("systemValueIds", TType.LIST, (short)3);
   /**
    * Maps a key class to the factory whose scheme serializes this struct; it is filled once in the
    * static block with a single entry.
    */
   private static final Map SCHEME_FACTORIES;
   private static final Fields[] OPTIONAL_FIELDS;
   /**
    * Unmodifiable after the static block; each entry describes one field as a list of strings with
    * its requirement level.
    */
   public static final Map META_DATA_MAP;
   /**
    * A null list means the field is unset; the isSet helpers and the writer test for null rather
    * than a separate flag.
    */
   public List options;
   public List valueIds;
   public List systemValueIds;

   /**
    * Leaves all three lists null, so a new instance has every field unset and writes only the
    * struct frame.
    */
   public ListOptions() {
   }

   /**
    * Each set list is copied into a fresh ArrayList, so adding to or removing from the source's
    * list later does not change this copy; unset fields stay null.
    */
   public ListOptions(ListOptions other) {
      if (other.isOptionsSet()) {
         ArrayList optionsCopy = new ArrayList(other.options);
         this.options = optionsCopy;
      }

      if (other.isValueIdsSet()) {
         ArrayList valueIdsCopy = new ArrayList(other.valueIds);
         this.valueIds = valueIdsCopy;
      }

      if (other.isSystemValueIdsSet()) {
         ArrayList systemValueIdsCopy = new ArrayList(other.systemValueIds);
         this.systemValueIds = systemValueIdsCopy;
      }

   }

   /**
    * Throws ClassCastException when given anything other than a ListOptions.
    */
   public int compareTo(Object other) {
      return this.compareFields((ListOptions)other);
   }

   /**
    * Orders first by class name, then by each field in id order: presence first, then list
    * contents, stopping at the first difference.
    */
   public int compareFields(ListOptions other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         // Boolean ordering puts false before true, so an instance with options unset sorts before
         // one with options set, for example false.compareTo(true) gives -1.
         int lastComparison = Boolean.valueOf(this.isOptionsSet()).compareTo(other.isOptionsSet());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isOptionsSet()) {
               // The library list comparison compares sizes first and then elements in order, so
               // ["b"] sorts before ["a","a"].
               lastComparison = TBaseHelper.compareTo(this.options, other.options);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isValueIdsSet()).compareTo(other.isValueIdsSet());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isValueIdsSet()) {
                  lastComparison = TBaseHelper.compareTo(this.valueIds, other.valueIds);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSystemValueIdsSet()).compareTo(other.isSystemValueIdsSet());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSystemValueIdsSet()) {
                     lastComparison = TBaseHelper.compareTo(this.systemValueIds, other.systemValueIds);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  // Reached only when every field has the same presence and equal contents, which
                  // matches isEqualTo returning true.
                  return 0;
               }
            }
         }
      }
   }

   /**
    * Same as the copy constructor: new lists, with the same element references inside them.
    */
   public ListOptions deepCopy() {
      return new ListOptions(this);
   }

   public List getOptions() {
      return this.options;
   }

   public boolean isOptionsSet() {
      return this.options != null;
   }

   /**
    * Passing false clears the list; passing true has no effect, because a field only counts as set
    * once a list is assigned.
    */
   public void setOptionsIsSet(boolean value) {
      if (!value) {
         this.options = null;
      }

   }

   public List getValueIds() {
      return this.valueIds;
   }

   public boolean isValueIdsSet() {
      return this.valueIds != null;
   }

   public void setValueIdsIsSet(boolean value) {
      if (!value) {
         this.valueIds = null;
      }

   }

   public List getSystemValueIds() {
      return this.systemValueIds;
   }

   public boolean isSystemValueIdsSet() {
      return this.systemValueIds != null;
   }

   public void setSystemValueIdsIsSet(boolean value) {
      if (!value) {
         this.systemValueIds = null;
      }

   }

   /**
    * Non-ListOptions arguments and null give false instead of throwing, unlike compareTo.
    */
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof ListOptions ? this.isEqualTo((ListOptions)that) : false;
      }
   }

   public boolean isEqualTo(ListOptions that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_options = this.isOptionsSet();
         boolean that_present_options = that.isOptionsSet();
         // Two unset fields count as equal; one set and one unset makes the objects unequal. When
         // both are set, List.equals compares the elements in order.
         if (this_present_options || that_present_options) {
            if (!this_present_options || !that_present_options) {
               return false;
            }

            if (!this.options.equals(that.options)) {
               return false;
            }
         }

         boolean this_present_valueIds = this.isValueIdsSet();
         boolean that_present_valueIds = that.isValueIdsSet();
         if (this_present_valueIds || that_present_valueIds) {
            if (!this_present_valueIds || !that_present_valueIds) {
               return false;
            }

            if (!this.valueIds.equals(that.valueIds)) {
               return false;
            }
         }

         boolean this_present_systemValueIds = this.isSystemValueIdsSet();
         boolean that_present_systemValueIds = that.isSystemValueIdsSet();
         if (this_present_systemValueIds || that_present_systemValueIds) {
            if (!this_present_systemValueIds || !that_present_systemValueIds) {
               return false;
            }

            if (!this.systemValueIds.equals(that.systemValueIds)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Adds each presence flag before its list, so the hash follows the same rules as isEqualTo.
    * With all fields unset the hashed list is [false, false, false].
    */
   public int hashCode() {
      List list = new ArrayList();
      boolean present_options = this.isOptionsSet();
      list.add(present_options);
      if (present_options) {
         list.add(this.options);
      }

      boolean present_valueIds = this.isValueIdsSet();
      list.add(present_valueIds);
      if (present_valueIds) {
         list.add(this.valueIds);
      }

      boolean present_systemValueIds = this.isSystemValueIdsSet();
      list.add(present_systemValueIds);
      if (present_systemValueIds) {
         list.add(this.systemValueIds);
      }

      return list.hashCode();
   }

   /**
    * Looks up the factory registered for the protocol's key; if no factory is registered under
    * that key, get returns null and the call throws NullPointerException.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
   }

   /**
    * Uses the same factory lookup as read, then calls the scheme's writing method.
    */
   public void write(TProtocol oprot) {
      ((SchemeFactory)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
   }

   /**
    * options is always printed, as "null" when unset, while the other two appear only when set.
    * For example, options ["a"] with only systemValueIds ["x"] besides gives
    * ListOptions(options:[a], systemValueIds:[x]).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("ListOptions(");
      boolean first = true;
      sb.append("options:");
      if (this.options == null) {
         sb.append("null");
      } else {
         sb.append(this.options);
      }

      // Since options is always printed, every later field needs a leading separator.
      first = false;
      if (this.isValueIdsSet()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("valueIds:");
         if (this.valueIds == null) {
            sb.append("null");
         } else {
            sb.append(this.valueIds);
         }

         first = false;
      }

      if (this.isSystemValueIdsSet()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("systemValueIds:");
         if (this.systemValueIds == null) {
            sb.append("null");
         } else {
            sb.append(this.systemValueIds);
         }

         first = false;
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Performs no checks. No field is marked required in the metadata, so any mix of null and
    * non-null lists is accepted on read and on write.
    */
   public void validate() {
   }

   static {
      SCHEME_FACTORIES = new HashMap();
      // The only registered key; read and write work only with protocols whose key is this class.
      SCHEME_FACTORIES.put(go.c_2.class, new ListOptionsStandardSchemeFactory());
      // Lists the ids that may be left out when written. options is not in it, being a
      // default-requirement field.
      OPTIONAL_FIELDS = new Fields[]{ListOptions.Fields.VALUE_IDS, ListOptions.Fields.SYSTEM_VALUE_IDS};
      Map<Fields, FieldMetaData> tmpMap = new EnumMap(Fields.class);
      tmpMap.put(ListOptions.Fields.OPTIONS, new FieldMetaData("options", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
      tmpMap.put(ListOptions.Fields.VALUE_IDS, new FieldMetaData("valueIds", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
      tmpMap.put(ListOptions.Fields.SYSTEM_VALUE_IDS, new FieldMetaData("systemValueIds", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Registers the field map under this class so that generic metadata lookups can find it.
      FieldMetaData.addStructMetaDataMap(ListOptions.class, META_DATA_MAP);
   }

   /**
    * Maps the generic scheme entry points a and b onto the typed readStruct and writeStruct below.
    */
   private static class ListOptionsStandardScheme extends StandardScheme {
      private ListOptionsStandardScheme() {
      }

      @Override
      public void a(TProtocol iprot, TBase struct) throws TException {
         this.readStruct(iprot, (ListOptions)struct);
      }

      @Override
      public void b(TProtocol oprot, TBase struct) {
         this.writeStruct(oprot, (ListOptions)struct);
      }

      /**
       * Reads field headers in a loop until a STOP field ends the struct, and fills in each list
       * it recognizes.
       */
      public void readStruct(TProtocol iprot, ListOptions struct) throws TException {
         iprot.u();

         while(true) {
            TField schemeField = iprot.g();
            // validate runs only after the full struct has been read, so it sees every field that
            // arrived.
            if (schemeField.type == TType.STOP) {
               iprot.v();
               struct.validate();
               return;
            }

            TList list;
            int i;
            String elem;
            // If a field id appears twice in the stream, the later list replaces the earlier one,
            // since each case allocates a new ArrayList.
            switch (schemeField.id) {
               case 1:
                  if (schemeField.type == TType.LIST) {
                     list = iprot.readListBegin();
                     // The element count from the list header is used as the initial capacity, and
                     // exactly that many strings are read.
                     struct.options = new ArrayList(list.size);

                     for(i = 0; i < list.size; ++i) {
                        elem = iprot.t();
                        struct.options.add(elem);
                     }

                     iprot.m();
                     // Has no effect here, because the list was just assigned and is non-null;
                     // presence comes from that assignment.
                     struct.setOptionsIsSet(true);
                  } else {
                     // A known id with the wrong wire type is skipped, so the field stays as it
                     // was (null on a fresh instance) and reading continues.
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 2:
                  if (schemeField.type == TType.LIST) {
                     list = iprot.readListBegin();
                     struct.valueIds = new ArrayList(list.size);

                     for(i = 0; i < list.size; ++i) {
                        elem = iprot.t();
                        struct.valueIds.add(elem);
                     }

                     iprot.m();
                     struct.setValueIdsIsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 3:
                  if (schemeField.type == TType.LIST) {
                     list = iprot.readListBegin();
                     struct.systemValueIds = new ArrayList(list.size);

                     for(i = 0; i < list.size; ++i) {
                        elem = iprot.t();
                        struct.systemValueIds.add(elem);
                     }

                     iprot.m();
                     struct.setSystemValueIdsIsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               // Unknown ids are skipped whole, so data carrying extra fields can still be read.
               default:
                  TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.h();
         }
      }

      /**
       * Writes fields in id order 1, 2, 3 and leaves out any null list, so a reader leaves those
       * fields unset.
       */
      public void writeStruct(TProtocol oprot, ListOptions struct) {
         struct.validate();
         oprot.writeStructBegin(ListOptions.STRUCT_DESC);
         if (struct.options != null) {
            oprot.writeFieldBegin(ListOptions.OPTIONS_DESC);
            // The list header gives the element type and the current size, so the list must not
            // change size while it is being written.
            oprot.writeListBegin(new TList(TType.STRING, struct.options.size()));

            for(String option : (List<String>)struct.options) {
               oprot.writeString(option);
            }

            oprot.G();
            oprot.A();
         }

         // The second condition repeats the null check inside isValueIdsSet, so the field is
         // written exactly when the list is non-null.
         if (struct.valueIds != null && struct.isValueIdsSet()) {
            oprot.writeFieldBegin(ListOptions.VALUE_IDS_DESC);
            oprot.writeListBegin(new TList(TType.STRING, struct.valueIds.size()));

            for(String valueId : (List<String>)struct.valueIds) {
               oprot.writeString(valueId);
            }

            oprot.G();
            oprot.A();
         }

         if (struct.systemValueIds != null && struct.isSystemValueIdsSet()) {
            oprot.writeFieldBegin(ListOptions.SYSTEM_VALUE_IDS_DESC);
            oprot.writeListBegin(new TList(TType.STRING, struct.systemValueIds.size()));

            for(String systemValueId : (List<String>)struct.systemValueIds) {
               oprot.writeString(systemValueId);
            }

            oprot.G();
            oprot.A();
         }

         oprot.B();
         oprot.P();
      }
   }

   /**
    * Has no state; each call to a returns a new scheme, so read and write create one scheme for
    * every call.
    */
   private static class ListOptionsStandardSchemeFactory implements SchemeFactory {
      private ListOptionsStandardSchemeFactory() {
      }

      @Override
      public ListOptionsStandardScheme a() {
         return new ListOptionsStandardScheme();
      }
   }

   /**
    * The ids and names here must match the TField descriptors and the metadata entries built in
    * the static block.
    */
   public static enum Fields implements TFieldIdEnum {
      OPTIONS((short)1, "options"),
      VALUE_IDS((short)2, "valueIds"),
      SYSTEM_VALUE_IDS((short)3, "systemValueIds");

      /**
       * Maps each field name to its constant and is filled once when the enum is initialized.
       */
      private static final Map BY_NAME = new HashMap();
      private final short thriftId;
      private final String name;

      @Override
      public short getThriftFieldId() {
         return this.thriftId;
      }

      public String getFieldName() {
         return this.name;
      }

      private Fields(short thriftId, String name) {
         this.thriftId = thriftId;
         this.name = name;
      }

      static {
         // Each constant is stored under its name, so the three distinct names give three entries.
         for(Fields f : EnumSet.allOf(Fields.class)) {
            BY_NAME.put(f.getFieldName(), f);
         }

      }
   }
}
