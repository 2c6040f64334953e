/*
 * Holds a change as two optional lists of string ids, one for added ids and one for removed ids,
 * and converts it to and from a protocol stream. A field counts as set exactly when its list is
 * non-null, and equality, hashing, ordering, printing and writing all key off that test. read and
 * write look up a scheme factory in a static map by the protocol's scheme key, and the nested
 * scheme walks the stream's fields by numeric id. The nested field enum and the static metadata
 * map describe the same two fields, with ids 1 and 2.
 */
package app.model;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class DocumentChange
implements TBase, Serializable, Cloneable, Comparable {
   /**
    * Descriptors for the struct and its two fields; the ids 1 and 2 here must match the ids in
    * DocumentChangeField and the case labels in readFields.
    */
   private static final TStruct STRUCT_DESC = new TStruct("DocumentChange");
   private static final TField ADDED_IDS_FIELD_DESC = new TField("addedIds", TType.LIST, (short)1);
   private static final TField REMOVED_IDS_FIELD_DESC = new TField("removedIds", TType.LIST, (short)2);
   /**
    * Maps a scheme key to the factory that builds the reader and writer for it; the static block
    * stores one entry, keyed by StandardScheme.class.
    */
   private static final Map schemeFactories = new HashMap();
   /**
    * Both fields are listed as optional; the array is filled in the static block.
    */
   private static final DocumentChangeField[] optionals;
   /**
    * Unmodifiable per-field metadata, built once in the static block and registered with
    * FieldMetaData for this class.
    */
   public static final Map metaDataMap;
   /**
    * Public and mutable: a null list means the field is unset, while an empty list is set and is
    * written as a list of length zero.
    */
   public List addedIds;
   public List removedIds;

   static TField getAddedIdsFieldDesc() {
      return ADDED_IDS_FIELD_DESC;
   }

   static TField getRemovedIdsFieldDesc() {
      return REMOVED_IDS_FIELD_DESC;
   }

   static TStruct getStructDesc() {
      return STRUCT_DESC;
   }

   public DocumentChange() {
   }

   /**
    * Copies each set list into a new ArrayList, so adding or removing ids on the copy does not
    * change the source; unset lists stay null, so the copy has the same presence as the source.
    * other must not be null.
    */
   public DocumentChange(DocumentChange other) {
      if (other.isSetAddedIds()) {
         this.addedIds = new ArrayList<String>(other.addedIds);
      }

      if (other.isSetRemovedIds()) {
         this.removedIds = new ArrayList<String>(other.removedIds);
      }

   }

   @Override
   public int compareTo(Object other) {
      // The cast means comparing with anything other than a DocumentChange throws
      // ClassCastException.
      return this.compareToTyped((DocumentChange)other);
   }

   @Override
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else if (that instanceof DocumentChange) {
         return this.isEqualTo((DocumentChange)that);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the presence flags alongside the lists, so an unset list and an empty list hash
      // differently: a null addedIds contributes [false], while an empty one contributes [true,
      // []]. isEqualTo also treats those two cases as unequal.
      List<Object> list = new ArrayList();
      boolean present_addedIds = this.isSetAddedIds();
      list.add(present_addedIds);
      if (present_addedIds) {
         list.add(this.addedIds);
      }

      boolean present_removedIds = this.isSetRemovedIds();
      list.add(present_removedIds);
      if (present_removedIds) {
         list.add(this.removedIds);
      }

      return list.hashCode();
   }

   /**
    * Creates the list on first use, which by itself marks addedIds as set.
    */
   public void addAddedId(String elem) {
      if (this.addedIds == null) {
         this.addedIds = new ArrayList();
      }

      this.addedIds.add(elem);
   }

   public void addRemovedId(String elem) {
      if (this.removedIds == null) {
         this.removedIds = new ArrayList();
      }

      this.removedIds.add(elem);
   }

   /**
    * Orders first by class name, then field by field in id order. For each field an unset value
    * sorts before a set one, because Boolean false sorts before true. Only when both sides are set
    * are the lists compared with TBaseHelper.compareTo, and the first nonzero step decides.
    */
   public int compareToTyped(DocumentChange other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = Boolean.valueOf(this.isSetAddedIds()).compareTo(other.isSetAddedIds());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetAddedIds()) {
               lastComparison = TBaseHelper.compareTo(this.addedIds, other.addedIds);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetRemovedIds()).compareTo(other.isSetRemovedIds());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetRemovedIds()) {
                  lastComparison = TBaseHelper.compareTo(this.removedIds, other.removedIds);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               return 0;
            }
         }
      }
   }

   @Override
   public DocumentChange deepCopy() {
      return new DocumentChange(this);
   }

   /**
    * Two changes are equal when each field is either unset on both sides or set on both with equal
    * lists; one side set and the other unset is unequal even if the set list is empty. A null
    * other gives false.
    */
   public boolean isEqualTo(DocumentChange other) {
      if (other == null) {
         return false;
      } else {
         boolean this_present_addedIds = this.isSetAddedIds();
         boolean that_present_addedIds = other.isSetAddedIds();
         if (this_present_addedIds || that_present_addedIds) {
            if (!this_present_addedIds || !that_present_addedIds) {
               return false;
            }

            if (!this.addedIds.equals(other.addedIds)) {
               return false;
            }
         }

         boolean this_present_removedIds = this.isSetRemovedIds();
         boolean that_present_removedIds = other.isSetRemovedIds();
         if (this_present_removedIds || that_present_removedIds) {
            if (!this_present_removedIds || !that_present_removedIds) {
               return false;
            }

            if (!this.removedIds.equals(other.removedIds)) {
               return false;
            }
         }

         return true;
      }
   }

   public List getAddedIds() {
      return this.addedIds;
   }

   /**
    * Stores the caller's list itself, not a copy, so later changes by the caller show here;
    * passing null unsets the field. Returns this for chaining.
    */
   public DocumentChange setAddedIds(List addedIds) {
      this.addedIds = addedIds;
      return this;
   }

   public boolean isSetAddedIds() {
      return this.addedIds != null;
   }

   /**
    * Only false has an effect, clearing the list; true leaves the field as it is, because presence
    * is just whether the list is non-null.
    */
   public void setAddedIdsIsSet(boolean value) {
      if (!value) {
         this.addedIds = null;
      }

   }

   public List getRemovedIds() {
      return this.removedIds;
   }

   public DocumentChange setRemovedIds(List removedIds) {
      this.removedIds = removedIds;
      return this;
   }

   public boolean isSetRemovedIds() {
      return this.removedIds != null;
   }

   /**
    * As with setAddedIdsIsSet, only false changes anything.
    */
   public void setRemovedIdsIsSet(boolean value) {
      if (!value) {
         this.removedIds = null;
      }

   }

   /**
    * Dispatches to the scheme registered under the protocol's scheme key and fills this object in
    * place; the static block registers a factory only under StandardScheme.class.
    */
   @Override
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Uses the same lookup as read, then serializes this object's set fields.
    */
   @Override
   public void write(TProtocol oprot) {
      ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // Lists only the set fields, separated by commas. Example: addedIds ["a"] with removedIds
      // unset prints DocumentChange(addedIds:[a]); with both fields unset the output is
      // DocumentChange().
      StringBuilder sb = new StringBuilder("DocumentChange(");
      boolean first = true;
      if (this.isSetAddedIds()) {
         sb.append("addedIds:");
         if (this.addedIds == null) {
            sb.append("null");
         } else {
            sb.append(this.addedIds);
         }

         first = false;
      }

      if (this.isSetRemovedIds()) {
         // first records whether a field was already printed, so the separator goes only between
         // fields.
         if (!first) {
            sb.append(", ");
         }

         sb.append("removedIds:");
         if (this.removedIds == null) {
            sb.append("null");
         } else {
            sb.append(this.removedIds);
         }
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Both fields are optional, so there is nothing to check. readFields calls this after the stop
    * marker, and writeFields calls it before any output.
    */
   public void validate() {
   }

   static {
      // Registers the single scheme factory that read and write look up.
      schemeFactories.put(StandardScheme.class, new DocumentChangeStandardSchemeFactory());
      optionals = new DocumentChangeField[]{DocumentChange.DocumentChangeField.ADDED_IDS, DocumentChange.DocumentChangeField.REMOVED_IDS};
      Map<DocumentChangeField, FieldMetaData> tmpMap = new EnumMap(DocumentChangeField.class);
      // Both fields are recorded as OPTIONAL lists of STRING elements.
      tmpMap.put(DocumentChange.DocumentChangeField.ADDED_IDS, new FieldMetaData("addedIds", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
      tmpMap.put(DocumentChange.DocumentChangeField.REMOVED_IDS, new FieldMetaData("removedIds", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
      // Wrapped so that callers cannot change the shared metadata after class initialization.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(DocumentChange.class, metaDataMap);
   }

   /**
    * Pairs each wire id with its field name; these ids must agree with the TField descriptors
    * above.
    */
   public static enum DocumentChangeField implements TFieldIdEnum {
      ADDED_IDS((short)1, "addedIds"),
      REMOVED_IDS((short)2, "removedIds");

      private static final Map BY_NAME = new HashMap();
      private final short thriftId;
      private final String fieldName;

      static {
         // Indexes every constant by its field name once, when the enum is initialized.
         Iterator iterator = EnumSet.allOf(DocumentChangeField.class).iterator();

         while(iterator.hasNext()) {
            DocumentChangeField field = (DocumentChangeField)iterator.next();
            BY_NAME.put(field.getFieldName(), field);
         }

      }

      private DocumentChangeField(short thriftId, String fieldName) {
         this.thriftId = thriftId;
         this.fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
         return this.thriftId;
      }

      public String getFieldName() {
         return this.fieldName;
      }
   }

   /**
    * The factory returns a fresh scheme on each call; the scheme class has no fields.
    */
   private static class DocumentChangeStandardSchemeFactory
   implements SchemeFactory {
      private DocumentChangeStandardSchemeFactory() {
      }

      @Override
      public DocumentChangeStandardScheme getScheme() {
         return new DocumentChangeStandardScheme();
      }
   }

   private static class DocumentChangeStandardScheme
   extends StandardScheme {
      private DocumentChangeStandardScheme() {
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
         this.readFields(iprot, (DocumentChange)struct);
      }

      @Override
      public void write(TProtocol oprot, TBase struct) {
         this.writeFields(oprot, (DocumentChange)struct);
      }

      /**
       * Reads field headers until one has the STOP type, then dispatches on the numeric id. The
       * TType check makes a field id that arrives with an unexpected type get skipped rather than
       * misread.
       */
      public void readFields(TProtocol iprot, DocumentChange struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            TList addedList;
            String addedId;
            TList removedList;
            // unknown fields and fields of an unexpected type are skipped
            switch (schemeField.id) {
               case 1:
                  if (schemeField.type == TType.LIST) {
                     addedList = iprot.l();
                     // Each occurrence of field 1 builds a new list, so if the stream repeats the
                     // field the last occurrence wins; the lists are not merged. The list is
                     // presized to addedList.size and filled with exactly that many strings.
                     struct.addedIds = new ArrayList(addedList.size);

                     for(int i = 0; i < addedList.size; ++i) {
                        addedId = iprot.readString();
                        struct.addedIds.add(addedId);
                     }

                     iprot.readListEnd();
                     struct.setAddedIdsIsSet(true);
                     break;
                  }

                  // A field 1 of any other type is consumed and discarded, leaving addedIds as it
                  // was.
                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
               case 2:
                  if (schemeField.type == TType.LIST) {
                     removedList = iprot.l();
                     // Handled the same way as field 1: each occurrence builds a new list, so a
                     // repeated field 2 keeps only its last list.
                     struct.removedIds = new ArrayList(removedList.size);

                     for(int i = 0; i < removedList.size; ++i) {
                        String removedId = iprot.readString();
                        struct.removedIds.add(removedId);
                     }

                     iprot.readListEnd();
                     struct.setRemovedIdsIsSet(true);
                     break;
                  }

                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
               default:
                  TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Each field, whether handled or skipped, is closed before the next header is read.
            iprot.readFieldEnd();
         }
      }

      /**
       * Writes only the set lists, field 1 before field 2, then the stop marker. An instance with
       * both lists null serializes as an empty struct, which reads back with both fields unset.
       */
      public void writeFields(TProtocol oprot, DocumentChange struct) {
         struct.validate();
         oprot.writeStructBegin(DocumentChange.getStructDesc());
         if (struct.addedIds != null && struct.isSetAddedIds()) {
            oprot.writeFieldBegin(DocumentChange.getAddedIdsFieldDesc());
            // The list header records the size up front, so the number of strings written after it
            // must match that size; the list is iterated once, right after the header.
            oprot.writeListBegin(new TList(TType.STRING, struct.addedIds.size()));
            Iterator iterator = struct.addedIds.iterator();

            while(iterator.hasNext()) {
               // Elements are cast to String, so a list holding any other type throws
               // ClassCastException partway through writing.
               String id = (String)iterator.next();
               oprot.writeString(id);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         if (struct.removedIds != null && struct.isSetRemovedIds()) {
            oprot.writeFieldBegin(DocumentChange.getRemovedIdsFieldDesc());
            oprot.writeListBegin(new TList(TType.STRING, struct.removedIds.size()));
            Iterator iterator = struct.removedIds.iterator();

            while(iterator.hasNext()) {
               String id = (String)iterator.next();
               oprot.writeString(id);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         // The stop marker is what ends the readFields loop on the receiving side.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }
}
