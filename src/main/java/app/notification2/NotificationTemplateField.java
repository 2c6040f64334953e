/*
 * Holds one record with three string ids, an optional NotificationTemplate, lists of
 * ReferenceUnion and NotificationTarget items and two long timestamps, and moves it to and from a
 * protocol stream. read and write look up the protocol's scheme in SCHEME_FACTORIES and hand the
 * work to the nested standard scheme, which walks the fields by numeric id. Object fields count as
 * present when non-null, while the two timestamps use bits 0 and 1 of setFlags. The copy
 * constructor, equals, hashCode and compareWith visit the eight fields in the same id order, 1 to
 * 8.
 */
package app.notification2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.reference.NotificationTarget;
import app.reference.ReferenceUnion;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class NotificationTemplateField implements TBase<NotificationTemplateField, NotificationTemplateField.Fields>, Serializable, Cloneable, Comparable<NotificationTemplateField> {
   private static final TStruct STRUCT_DESC = new TStruct("NotificationTemplateField");

   /**
    * These descriptors are used on the write path; their ids 1 to 8 must match the case labels in
    * readFields and the Fields enum, or written data would be read into the wrong field or
    * skipped.
    */
   private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
   private static final TField NOTIFICATION_TEMPLATE_ID_FIELD_DESC = new TField("notificationTemplateId", TType.STRING, (short)2);
   private static final TField OWNER_ID_FIELD_DESC = new TField("ownerId", TType.STRING, (short)3);
   private static final TField NOTIFICATION_TEMPLATE_FIELD_DESC = new TField("notificationTemplate", TType.STRUCT, (short)4);
   private static final TField REFERENCES_FIELD_DESC = new TField("references", TType.LIST, (short)5);
   private static final TField CREATED_AT_FIELD_DESC = new TField("createdAt", TType.I64, (short)6);
   private static final TField UPDATED_AT_FIELD_DESC = new TField("updatedAt", TType.I64, (short)7);
   private static final TField TARGETS_FIELD_DESC = new TField("targets", TType.LIST, (short)8);
   /**
    * Maps a scheme class to the factory that builds its serializer; the static block registers
    * StandardScheme.class only, and read and write index it by the protocol's getScheme() result.
    */
   private static final Map SCHEME_FACTORIES = new HashMap();
   /**
    * Holds the fields marked OPTIONAL in the metadata, here only NOTIFICATION_TEMPLATE.
    */
   private static final NotificationTemplateField.Fields[] OPTIONAL_FIELDS;
   /**
    * Per-field name, requirement and type description keyed by Fields, made read-only in the
    * static block.
    */
   public static final Map<NotificationTemplateField.Fields, FieldMetaData> metaDataMap;
   /**
    * Presence bits for the two primitive timestamps, which have no null state: bit 0 for
    * createdAt, bit 1 for updatedAt. On a new object it is 0; after setCreatedAtIsSet(true) it is
    * 1, and after also setUpdatedAtIsSet(true) it is 3.
    */
   private byte setFlags;
   /**
    * The object fields have no bit of their own; each counts as set exactly when it is non-null.
    */
   public String id;
   public String notificationTemplateId;
   public String ownerId;
   public NotificationTemplate notificationTemplate;
   public List<ReferenceUnion> references;
   public long createdAt;
   public long updatedAt;
   public List<NotificationTarget> targets;

   /**
    * Starts with every field unset: object fields null, timestamps 0 with both bits clear.
    */
   public NotificationTemplateField() {
      this.setFlags = 0;
   }

   /**
    * Strings are shared because they are immutable, while the template and every list element go
    * through their own copy constructors into new lists, so adding to or removing from the
    * source's lists does not affect this copy.
    */
   public NotificationTemplateField(NotificationTemplateField other) {
      this.setFlags = 0;
      // Carrying over setFlags keeps the source's createdAt and updatedAt presence bits; the
      // timestamp values themselves are copied below.
      this.setFlags = other.setFlags;
      if (other.isSetId()) {
         this.id = other.id;
      }

      if (other.isSetNotificationTemplateId()) {
         this.notificationTemplateId = other.notificationTemplateId;
      }

      if (other.isSetOwnerId()) {
         this.ownerId = other.ownerId;
      }

      if (other.isSetNotificationTemplate()) {
         this.notificationTemplate = new NotificationTemplate(other.notificationTemplate);
      }

      if (other.isSetReferences()) {
         // Presized to the source count; elements are copied in the same order.
         List<ReferenceUnion> __this__references = new ArrayList(other.references.size());
         Iterator<ReferenceUnion> referenceIter = other.references.iterator();

         while(referenceIter.hasNext()) {
            ReferenceUnion other_element = referenceIter.next();
            __this__references.add(new ReferenceUnion(other_element));
         }

         this.references = __this__references;
      }

      // Timestamps are copied whatever their bits say, since a primitive has no null state to
      // skip.
      this.createdAt = other.createdAt;
      this.updatedAt = other.updatedAt;
      if (other.isSetTargets()) {
         List<NotificationTarget> __this__targets = new ArrayList(other.targets.size());
         Iterator<NotificationTarget> targetIter = other.targets.iterator();

         while(targetIter.hasNext()) {
            NotificationTarget other_element = targetIter.next();
            __this__targets.add(new NotificationTarget(other_element));
         }

         this.targets = __this__targets;
      }

   }

   public String getOwnerId() {
      return this.ownerId;
   }

   public boolean isSetId() {
      return this.id != null;
   }

   public boolean isSetNotificationTemplateId() {
      return this.notificationTemplateId != null;
   }

   public boolean isSetOwnerId() {
      return this.ownerId != null;
   }

   public boolean isSetNotificationTemplate() {
      return this.notificationTemplate != null;
   }

   public boolean isSetReferences() {
      return this.references != null;
   }

   public List<ReferenceUnion> getReferences() {
      return this.references;
   }

   /**
    * Presence comes from setFlags, not the value, so a createdAt of 0 can be set and a nonzero one
    * can be unset after its bit is cleared.
    */
   public boolean isSetCreatedAt() {
      return EncodingUtils.testBit(this.setFlags, 0);
   }

   public boolean isSetUpdatedAt() {
      return EncodingUtils.testBit(this.setFlags, 1);
   }

   public List<NotificationTarget> getTargets() {
      return this.targets;
   }

   public boolean isSetTargets() {
      return this.targets != null;
   }

   /**
    * Passing true changes nothing, because presence follows the value; passing false clears the
    * field to null. The other object-field setters below work the same way.
    */
   public void setIdIsSet(boolean value) {
      if (!value) {
         this.id = null;
      }

   }

   public void setNotificationTemplateIdIsSet(boolean value) {
      if (!value) {
         this.notificationTemplateId = null;
      }

   }

   public void setOwnerIdIsSet(boolean value) {
      if (!value) {
         this.ownerId = null;
      }

   }

   public void setNotificationTemplateIsSet(boolean value) {
      if (!value) {
         this.notificationTemplate = null;
      }

   }

   public void setReferencesIsSet(boolean value) {
      if (!value) {
         this.references = null;
      }

   }

   /**
    * Only flips bit 0; createdAt keeps its value, so clearing the bit does not reset it to 0 and
    * writeFields still sends it.
    */
   public void setCreatedAtIsSet(boolean value) {
      this.setFlags = EncodingUtils.setBit(this.setFlags, 0, value);
   }

   public void setUpdatedAtIsSet(boolean value) {
      this.setFlags = EncodingUtils.setBit(this.setFlags, 1, value);
   }

   public void setTargetsIsSet(boolean value) {
      if (!value) {
         this.targets = null;
      }

   }

   /**
    * Dispatches on iprot.getScheme(): the class it returns is the key into SCHEME_FACTORIES, and
    * that factory creates a fresh scheme which fills this instance's fields.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Same dispatch as read on the output protocol; writeFields calls validate before any field is
    * written.
    */
   public void write(TProtocol oprot) {
      ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Checks nothing of its own and only forwards to the template when one is present, so a record
    * with null ids or lists passes.
    */
   public void validate() {
      if (this.notificationTemplate != null) {
         this.notificationTemplate.validate();
      }

   }

   public NotificationTemplateField deepCopy() {
      return new NotificationTemplateField(this);
   }

   /**
    * Sorting therefore groups records by id first, then by each later field in id order.
    */
   public int compareTo(NotificationTemplateField other) {
      return this.compareWith(other);
   }

   /**
    * A null or a non-NotificationTemplateField argument is unequal; otherwise isEqualTo decides
    * field by field.
    */
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof NotificationTemplateField ? this.isEqualTo((NotificationTemplateField)that) : false;
      }
   }

   /**
    * Builds a list holding, for each field in id order, a presence flag and, when present, the
    * value, then hashes that list, so records equal under isEqualTo get the same hash. A new
    * record contributes false for each of the five object fields and true, 0L for each timestamp.
    */
   public int hashCode() {
      List<Object> list = new ArrayList();
      boolean present_id = this.isSetId();
      list.add(present_id);
      if (present_id) {
         list.add(this.id);
      }

      boolean present_notificationTemplateId = this.isSetNotificationTemplateId();
      list.add(present_notificationTemplateId);
      if (present_notificationTemplateId) {
         list.add(this.notificationTemplateId);
      }

      boolean present_ownerId = this.isSetOwnerId();
      list.add(present_ownerId);
      if (present_ownerId) {
         list.add(this.ownerId);
      }

      boolean present_notificationTemplate = this.isSetNotificationTemplate();
      list.add(present_notificationTemplate);
      if (present_notificationTemplate) {
         list.add(this.notificationTemplate);
      }

      boolean present_references = this.isSetReferences();
      list.add(present_references);
      if (present_references) {
         list.add(this.references);
      }

      // Timestamps always count as present here, matching isEqualTo, so their set bits do not
      // change the hash.
      boolean present_createdAt = true;
      list.add(present_createdAt);
      if (present_createdAt) {
         list.add(this.createdAt);
      }

      boolean present_updatedAt = true;
      list.add(present_updatedAt);
      if (present_updatedAt) {
         list.add(this.updatedAt);
      }

      boolean present_targets = this.isSetTargets();
      list.add(present_targets);
      if (present_targets) {
         list.add(this.targets);
      }

      return list.hashCode();
   }

   /**
    * Records of different classes are ordered by class name. For the same class it walks fields 1
    * to 8; for each, an unset field sorts before a set one, then set values are compared with
    * TBaseHelper.compareTo, and the first nonzero result is returned. If only this has an id,
    * Boolean.valueOf(true).compareTo(false) gives 1 and the method returns 1 at once.
    */
   public int compareWith(NotificationTemplateField other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetId()) {
               lastComparison = TBaseHelper.compareTo(this.id, other.id);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetNotificationTemplateId()).compareTo(other.isSetNotificationTemplateId());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetNotificationTemplateId()) {
                  lastComparison = TBaseHelper.compareTo(this.notificationTemplateId, other.notificationTemplateId);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetOwnerId()).compareTo(other.isSetOwnerId());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetOwnerId()) {
                     lastComparison = TBaseHelper.compareTo(this.ownerId, other.ownerId);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetNotificationTemplate()).compareTo(other.isSetNotificationTemplate());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetNotificationTemplate()) {
                        lastComparison = TBaseHelper.compareTo(this.notificationTemplate, other.notificationTemplate);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetReferences()).compareTo(other.isSetReferences());
                     if (lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if (this.isSetReferences()) {
                           lastComparison = TBaseHelper.compareTo(this.references, other.references);
                           if (lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        // Here the timestamps are ranked by their set bits first, so their values
                        // are compared only when both sides have the bit set.
                        lastComparison = Boolean.valueOf(this.isSetCreatedAt()).compareTo(other.isSetCreatedAt());
                        if (lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if (this.isSetCreatedAt()) {
                              lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
                              if (lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.isSetUpdatedAt()).compareTo(other.isSetUpdatedAt());
                           if (lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if (this.isSetUpdatedAt()) {
                                 lastComparison = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              lastComparison = Boolean.valueOf(this.isSetTargets()).compareTo(other.isSetTargets());
                              if (lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if (this.isSetTargets()) {
                                    lastComparison = TBaseHelper.compareTo(this.targets, other.targets);
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 return 0;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   static {
      // Runs once when the class loads: registers the one scheme factory, records the one optional
      // field and builds the metadata map.
      SCHEME_FACTORIES.put(StandardScheme.class, new NotificationTemplateField.NotificationTemplateFieldStandardSchemeFactory());
      NotificationTemplateField.Fields[] optionals = new NotificationTemplateField.Fields[]{NotificationTemplateField.Fields.NOTIFICATION_TEMPLATE};
      OPTIONAL_FIELDS = optionals;
      Map<NotificationTemplateField.Fields, FieldMetaData> tmpMap = new EnumMap(NotificationTemplateField.Fields.class);
      tmpMap.put(NotificationTemplateField.Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(NotificationTemplateField.Fields.NOTIFICATION_TEMPLATE_ID, new FieldMetaData("notificationTemplateId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(NotificationTemplateField.Fields.OWNER_ID, new FieldMetaData("ownerId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      // The template is the sole OPTIONAL field, matching OPTIONAL_FIELDS; toString prints it only
      // when set and writeFields omits it when null.
      tmpMap.put(NotificationTemplateField.Fields.NOTIFICATION_TEMPLATE, new FieldMetaData("notificationTemplate", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, NotificationTemplate.class)));
      tmpMap.put(NotificationTemplateField.Fields.REFERENCES, new FieldMetaData("references", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ReferenceUnion.class))));
      tmpMap.put(NotificationTemplateField.Fields.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
      tmpMap.put(NotificationTemplateField.Fields.UPDATED_AT, new FieldMetaData("updatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
      tmpMap.put(NotificationTemplateField.Fields.TARGETS, new FieldMetaData("targets", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NotificationTarget.class))));
      // Wrapped read-only, then registered with FieldMetaData so the metadata can be looked up by
      // this class.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(NotificationTemplateField.class, metaDataMap);
   }

   /**
    * For each field both sides must agree on presence, and when both are present the values must
    * match; a null argument is unequal. Strings and lists use equals, so list length and order
    * matter, while the template uses its own isEqualTo.
    */
   public boolean isEqualTo(NotificationTemplateField that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_id = this.isSetId();
         boolean that_present_id = that.isSetId();
         if (this_present_id || that_present_id) {
            if (!this_present_id || !that_present_id) {
               return false;
            }

            if (!this.id.equals(that.id)) {
               return false;
            }
         }

         boolean this_present_notificationTemplateId = this.isSetNotificationTemplateId();
         boolean that_present_notificationTemplateId = that.isSetNotificationTemplateId();
         if (this_present_notificationTemplateId || that_present_notificationTemplateId) {
            if (!this_present_notificationTemplateId || !that_present_notificationTemplateId) {
               return false;
            }

            if (!this.notificationTemplateId.equals(that.notificationTemplateId)) {
               return false;
            }
         }

         boolean this_present_ownerId = this.isSetOwnerId();
         boolean that_present_ownerId = that.isSetOwnerId();
         if (this_present_ownerId || that_present_ownerId) {
            if (!this_present_ownerId || !that_present_ownerId) {
               return false;
            }

            if (!this.ownerId.equals(that.ownerId)) {
               return false;
            }
         }

         boolean this_present_notificationTemplate = this.isSetNotificationTemplate();
         boolean that_present_notificationTemplate = that.isSetNotificationTemplate();
         if (this_present_notificationTemplate || that_present_notificationTemplate) {
            if (!this_present_notificationTemplate || !that_present_notificationTemplate) {
               return false;
            }

            if (!this.notificationTemplate.isEqualTo(that.notificationTemplate)) {
               return false;
            }
         }

         boolean this_present_references = this.isSetReferences();
         boolean that_present_references = that.isSetReferences();
         if (this_present_references || that_present_references) {
            if (!this_present_references || !that_present_references) {
               return false;
            }

            if (!this.references.equals(that.references)) {
               return false;
            }
         }

         // The timestamps are taken as always present, so only their values are compared and the
         // set bits are ignored; a record whose createdAt is 0 and unset equals one whose
         // createdAt is 0 and set.
         boolean this_present_createdAt = true;
         boolean that_present_createdAt = true;
         if (this_present_createdAt || that_present_createdAt) {
            if (!this_present_createdAt || !that_present_createdAt) {
               return false;
            }

            if (this.createdAt != that.createdAt) {
               return false;
            }
         }

         boolean this_present_updatedAt = true;
         boolean that_present_updatedAt = true;
         if (this_present_updatedAt || that_present_updatedAt) {
            if (!this_present_updatedAt || !that_present_updatedAt) {
               return false;
            }

            if (this.updatedAt != that.updatedAt) {
               return false;
            }
         }

         boolean this_present_targets = this.isSetTargets();
         boolean that_present_targets = that.isSetTargets();
         if (this_present_targets || that_present_targets) {
            if (!this_present_targets || !that_present_targets) {
               return false;
            }

            if (!this.targets.equals(that.targets)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Prints every field except the template, which appears only when set, joined by ", "; nulls
    * print as null and timestamps print as numbers whether set or not. A new record prints
    * NotificationTemplateField(id:null, notificationTemplateId:null, ownerId:null,
    * references:null, createdAt:0, updatedAt:0, targets:null).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("NotificationTemplateField(");
      boolean first = true;
      sb.append("id:");
      if (this.id == null) {
         sb.append("null");
      } else {
         sb.append(this.id);
      }

      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("notificationTemplateId:");
      if (this.notificationTemplateId == null) {
         sb.append("null");
      } else {
         sb.append(this.notificationTemplateId);
      }

      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("ownerId:");
      if (this.ownerId == null) {
         sb.append("null");
      } else {
         sb.append(this.ownerId);
      }

      if (this.isSetNotificationTemplate()) {
         first = false;
         if (!first) {
            sb.append(", ");
         }

         sb.append("notificationTemplate:");
         if (this.notificationTemplate == null) {
            sb.append("null");
         } else {
            sb.append(this.notificationTemplate);
         }
      }

      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("references:");
      if (this.references == null) {
         sb.append("null");
      } else {
         sb.append(this.references);
      }

      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("createdAt:");
      sb.append(this.createdAt);
      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("updatedAt:");
      sb.append(this.updatedAt);
      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("targets:");
      if (this.targets == null) {
         sb.append("null");
      } else {
         sb.append(this.targets);
      }

      first = false;
      sb.append(")");
      return sb.toString();
   }

   /**
    * Names each field with its wire id and name; ids 1 to 8 match the descriptors above and the
    * read switch.
    */
   public static enum Fields implements TFieldIdEnum {
      ID((short)1, "id"),
      NOTIFICATION_TEMPLATE_ID((short)2, "notificationTemplateId"),
      OWNER_ID((short)3, "ownerId"),
      NOTIFICATION_TEMPLATE((short)4, "notificationTemplate"),
      REFERENCES((short)5, "references"),
      CREATED_AT((short)6, "createdAt"),
      UPDATED_AT((short)7, "updatedAt"),
      TARGETS((short)8, "targets");

      /**
       * Filled from every constant in the static block below, keyed by field name.
       */
      private static final Map<String, NotificationTemplateField.Fields> BY_NAME = new HashMap();
      private final short thriftId;
      private final String fieldName;

      private Fields(short thriftId, String fieldName) {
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

      static {
         Iterator<NotificationTemplateField.Fields> fieldIter = EnumSet.allOf(NotificationTemplateField.Fields.class).iterator();

         while(fieldIter.hasNext()) {
            NotificationTemplateField.Fields field = fieldIter.next();
            BY_NAME.put(field.getFieldName(), field);
         }

      }
   }

   /**
    * Serializer holding no state of its own; a new one is made for each read or write call.
    */
   private static class NotificationTemplateFieldStandardScheme extends StandardScheme {
      private NotificationTemplateFieldStandardScheme() {
      }

      /**
       * Casts the generic struct to this class, so passing another TBase type fails with
       * ClassCastException.
       */
      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
         this.readFields(iprot, (NotificationTemplateField)struct);
      }

      @Override
      public void write(TProtocol oprot, TBase struct) {
         this.writeFields(oprot, (NotificationTemplateField)struct);
      }

      /**
       * Reads field headers until STOP, storing each known id whose wire type matches and skipping
       * any other, so data with extra or retyped fields still loads. A repeated id overwrites the
       * earlier value.
       */
      public void readFields(TProtocol iprot, NotificationTemplateField struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            // STOP ends the struct; validate runs only here, after every field has been read.
            if (schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            switch(schemeField.id) {
            case 1:
               if (schemeField.type == TType.STRING) {
                  struct.id = iprot.readString();
                  // Has no effect, since presence follows the non-null value; the timestamp cases
                  // below need the same call to set their bit.
                  struct.setIdIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == TType.STRING) {
                  struct.notificationTemplateId = iprot.readString();
                  struct.setNotificationTemplateIdIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 3:
               if (schemeField.type == TType.STRING) {
                  struct.ownerId = iprot.readString();
                  struct.setOwnerIdIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 4:
               if (schemeField.type == TType.STRUCT) {
                  // A new template is made for every occurrence, so a repeated field replaces
                  // rather than merges.
                  struct.notificationTemplate = new NotificationTemplate();
                  struct.notificationTemplate.read(iprot);
                  struct.setNotificationTemplateIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 5:
               if (schemeField.type == TType.LIST) {
                  // The header's count presizes the list and bounds the loop, and each element
                  // reads itself from the stream in turn; a count of 0 yields an empty but
                  // non-null list, which still counts as set.
                  TList _list10 = iprot.readListBegin();
                  struct.references = new ArrayList(_list10.size);

                  for(int _i12 = 0; _i12 < _list10.size; ++_i12) {
                     ReferenceUnion _elem11;
                     _elem11 = new ReferenceUnion();
                     _elem11.read(iprot);
                     struct.references.add(_elem11);
                  }

                  iprot.readListEnd();
                  struct.setReferencesIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 6:
               if (schemeField.type == TType.I64) {
                  struct.createdAt = iprot.readI64();
                  // Sets bit 0, so a timestamp read from the stream reports as set even when its
                  // value is 0.
                  struct.setCreatedAtIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 7:
               if (schemeField.type == TType.I64) {
                  struct.updatedAt = iprot.readI64();
                  struct.setUpdatedAtIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 8:
               if (schemeField.type == TType.LIST) {
                  TList _list13 = iprot.readListBegin();
                  struct.targets = new ArrayList(_list13.size);

                  for(int _i15 = 0; _i15 < _list13.size; ++_i15) {
                     NotificationTarget _elem14;
                     _elem14 = new NotificationTarget();
                     _elem14.read(iprot);
                     struct.targets.add(_elem14);
                  }

                  iprot.readListEnd();
                  struct.setTargetsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            // Unknown ids are skipped by their wire type.
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Each field, stored or skipped, is closed before the next header is read.
            iprot.readFieldEnd();
         }
      }

      /**
       * Validates, then writes the non-null object fields and both timestamps in id order, ending
       * with STOP. Each list goes out as a header with element type STRUCT and its size, followed
       * by each element writing itself.
       */
      public void writeFields(TProtocol oprot, NotificationTemplateField struct) {
         struct.validate();
         oprot.writeStructBegin(STRUCT_DESC);
         if (struct.id != null) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(struct.id);
            oprot.writeFieldEnd();
         }

         if (struct.notificationTemplateId != null) {
            oprot.writeFieldBegin(NOTIFICATION_TEMPLATE_ID_FIELD_DESC);
            oprot.writeString(struct.notificationTemplateId);
            oprot.writeFieldEnd();
         }

         if (struct.ownerId != null) {
            oprot.writeFieldBegin(OWNER_ID_FIELD_DESC);
            oprot.writeString(struct.ownerId);
            oprot.writeFieldEnd();
         }

         // The isSet check repeats the null test, so the template is left out whenever it is null.
         if (struct.notificationTemplate != null && struct.isSetNotificationTemplate()) {
            oprot.writeFieldBegin(NOTIFICATION_TEMPLATE_FIELD_DESC);
            struct.notificationTemplate.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct.references != null) {
            oprot.writeFieldBegin(REFERENCES_FIELD_DESC);
            // The size sent here must equal the number of elements written next, since the reader
            // loops exactly that many times.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.references.size()));
            Iterator<ReferenceUnion> referenceIter = struct.references.iterator();

            while(referenceIter.hasNext()) {
               ReferenceUnion _iter16 = referenceIter.next();
               _iter16.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         // Timestamps are written regardless of their set bits, so an unset createdAt goes out
         // with its current value, 0 on a new record.
         oprot.writeFieldBegin(CREATED_AT_FIELD_DESC);
         oprot.writeI64(struct.createdAt);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(UPDATED_AT_FIELD_DESC);
         oprot.writeI64(struct.updatedAt);
         oprot.writeFieldEnd();
         if (struct.targets != null) {
            oprot.writeFieldBegin(TARGETS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, struct.targets.size()));
            Iterator<NotificationTarget> targetIter = struct.targets.iterator();

            while(targetIter.hasNext()) {
               NotificationTarget _iter17 = targetIter.next();
               _iter17.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
         }

         // STOP tells the reader the struct is complete; readFields loops until it sees it.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   /**
    * This is the factory stored in SCHEME_FACTORIES; each getScheme call returns a new standard
    * scheme.
    */
   private static class NotificationTemplateFieldStandardSchemeFactory implements SchemeFactory {
      private NotificationTemplateFieldStandardSchemeFactory() {
      }

      @Override
      public NotificationTemplateField.NotificationTemplateFieldStandardScheme getScheme() {
         return new NotificationTemplateField.NotificationTemplateFieldStandardScheme();
      }
   }
}
