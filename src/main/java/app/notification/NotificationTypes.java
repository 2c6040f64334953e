/*
 * Carries three optional boolean channel flags, regular, push and email, as a Thrift struct. A
 * primitive boolean cannot be null, so whether each flag was set is kept in fieldsBitmask. The
 * setters, the has methods, equals, hashCode, compareFields, toString and writeFields all consult
 * those bits before looking at values. Decoding goes through SCHEME_FACTORIES to a StructScheme
 * whose readFields stores each value and then sets its bit, while writeFields emits only flags
 * whose bit is set, so a flag written as false stays distinct from one never set.
 */
package app.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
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
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class NotificationTypes implements TBase, Serializable, Cloneable, Comparable {
   private static final TStruct STRUCT_DESC = new TStruct("NotificationTypes");
   /**
    * Ids 1, 2 and 3 are the wire ids that readFields switches on, and they match the ids in
    * ChannelType.
    */
   private static final TField REGULAR_FIELD_DESC = new TField("regular", TType.BOOL, (short)1);
   private static final TField PUSH_FIELD_DESC = new TField("push", TType.BOOL, (short)2);
   private static final TField EMAIL_FIELD_DESC = new TField("email", TType.BOOL, (short)3);
   private static final Map SCHEME_FACTORIES = new HashMap();
   /**
    * Filled with all three ChannelType values, in id order, in the static block.
    */
   private static final ChannelType[] OPTIONAL_FIELDS;
   // bit 0: regular is set, bit 1: push is set, bit 2: email is set
   private byte fieldsBitmask = 0;
   /**
    * Raw value, meaningful only while bit 0 of fieldsBitmask is set, because false is also the
    * default for an unset flag.
    */
   public boolean regular;
   public boolean push;
   public boolean email;
   /**
    * Declares all three fields as OPTIONAL booleans, keyed by ChannelType and registered with
    * FieldMetaData on class load.
    */
   public static final Map METADATA_MAP;

   static {
      SCHEME_FACTORIES.put(StandardScheme.class, new SchemeFactory());
      ChannelType[] fields = new ChannelType[3];
      ChannelType regularField = fields[0] = ChannelType.REGULAR;
      ChannelType pushField = fields[1] = ChannelType.PUSH;
      ChannelType emailField = fields[2] = ChannelType.EMAIL;
      OPTIONAL_FIELDS = fields;
      Map metadata = new EnumMap(ChannelType.class);
      metadata.put(regularField, new FieldMetaData("regular", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
      metadata.put(pushField, new FieldMetaData("push", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
      metadata.put(emailField, new FieldMetaData("email", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
      METADATA_MAP = Collections.unmodifiableMap(metadata);
      FieldMetaData.addStructMetaDataMap(NotificationTypes.class, METADATA_MAP);
   }

   public NotificationTypes() {
   }

   /**
    * Copies the bitmask along with the values, so the copy keeps each flag's set or unset state
    * exactly.
    */
   public NotificationTypes(NotificationTypes other) {
      this.fieldsBitmask = other.fieldsBitmask;
      this.regular = other.regular;
      this.push = other.push;
      this.email = other.email;
   }

   static TField regularFieldDesc() {
      return REGULAR_FIELD_DESC;
   }

   static TField pushFieldDesc() {
      return PUSH_FIELD_DESC;
   }

   static TField emailFieldDesc() {
      return EMAIL_FIELD_DESC;
   }

   static TStruct structDesc() {
      return STRUCT_DESC;
   }

   public int compareTo(Object other) {
      return this.compareFields((NotificationTypes)other);
   }

   public boolean equals(Object other) {
      return other == null?false:(other instanceof NotificationTypes?this.fieldsEqual((NotificationTypes)other):false);
   }

   /**
    * Adds each presence bit and, only when it is set, the value; with regular set to true and the
    * other two unset, the hashed list is [true, true, false, false].
    */
   public int hashCode() {
      ArrayList values = new ArrayList();
      boolean regularSet = this.hasRegular();
      values.add(Boolean.valueOf(regularSet));
      if(regularSet) {
         values.add(Boolean.valueOf(this.regular));
      }

      boolean pushSet = this.hasPush();
      values.add(Boolean.valueOf(pushSet));
      if(pushSet) {
         values.add(Boolean.valueOf(this.push));
      }

      boolean emailSet = this.hasEmail();
      values.add(Boolean.valueOf(emailSet));
      if(emailSet) {
         values.add(Boolean.valueOf(this.email));
      }

      return values.hashCode();
   }

   /**
    * Compares field by field in id order, presence first with unset before set, then the value
    * through TBaseHelper.compareTo, stopping at the first difference. If both sides have regular
    * set to false and only this one has push, the result is positive at the push presence step.
    */
   public int compareFields(NotificationTypes other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int result = Boolean.valueOf(this.hasRegular()).compareTo(Boolean.valueOf(other.hasRegular()));
         if(result != 0) {
            return result;
         } else {
            if(this.hasRegular()) {
               result = TBaseHelper.compareTo(this.regular, other.regular);
               if(result != 0) {
                  return result;
               }
            }

            result = Boolean.valueOf(this.hasPush()).compareTo(Boolean.valueOf(other.hasPush()));
            if(result != 0) {
               return result;
            } else {
               if(this.hasPush()) {
                  result = TBaseHelper.compareTo(this.push, other.push);
                  if(result != 0) {
                     return result;
                  }
               }

               result = Boolean.valueOf(this.hasEmail()).compareTo(Boolean.valueOf(other.hasEmail()));
               if(result != 0) {
                  return result;
               } else {
                  if(this.hasEmail()) {
                     result = TBaseHelper.compareTo(this.email, other.email);
                     if(result != 0) {
                        return result;
                     }
                  }

                  return 0;
               }
            }
         }
      }
   }

   @Override
   public void read(TProtocol protocol) throws TException {
      ((scheme.SchemeFactory)SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().read(protocol, this);
   }

   public NotificationTypes deepCopy() {
      return new NotificationTypes(this);
   }

   /**
    * Each flag must match in presence and, where both are set, in value; regular set to false and
    * regular unset are unequal even though both raw fields read false.
    */
   public boolean fieldsEqual(NotificationTypes other) {
      if(other == null) {
         return false;
      } else {
         boolean thisSet = this.hasRegular();
         boolean otherSet = other.hasRegular();
         if(!thisSet && !otherSet || thisSet && otherSet && this.regular == other.regular) {
            thisSet = this.hasPush();
            otherSet = other.hasPush();
            if(!thisSet && !otherSet || thisSet && otherSet && this.push == other.push) {
               thisSet = this.hasEmail();
               otherSet = other.hasEmail();
               return !thisSet && !otherSet?true:thisSet && otherSet && this.email == other.email;
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Tests bit 2 of fieldsBitmask; the raw email value plays no part.
    */
   public boolean hasEmail() {
      return EncodingUtils.testBit(this.fieldsBitmask, 2);
   }

   public boolean hasPush() {
      return EncodingUtils.testBit(this.fieldsBitmask, 1);
   }

   public boolean hasRegular() {
      return EncodingUtils.testBit(this.fieldsBitmask, 0);
   }

   /**
    * Stores the value and marks it present, returning this so calls chain, as in new
    * NotificationTypes().setPush(true).setEmail(false).
    */
   public NotificationTypes setEmail(boolean value) {
      this.email = value;
      this.setEmailIsSet(true);
      return this;
   }

   /**
    * Passing false clears bit 2 but leaves the old email value in place; code that goes through
    * hasEmail then treats it as absent.
    */
   public void setEmailIsSet(boolean value) {
      this.fieldsBitmask = EncodingUtils.setBit(this.fieldsBitmask, 2, value);
   }

   public NotificationTypes setPush(boolean value) {
      this.push = value;
      this.setPushIsSet(true);
      return this;
   }

   /**
    * Lists only the set flags, separated by commas: with push true and email false set it gives
    * NotificationTypes(push:true, email:false), and with nothing set NotificationTypes().
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("NotificationTypes(");
      boolean first = true;
      if(this.hasRegular()) {
         builder.append("regular:");
         builder.append(this.regular);
         first = false;
      }

      if(this.hasPush()) {
         // first stays true until an entry has been written, so a separator goes only between
         // entries.
         if(!first) {
            builder.append(", ");
         }

         builder.append("push:");
         builder.append(this.push);
         first = false;
      }

      if(this.hasEmail()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("email:");
         builder.append(this.email);
      }

      builder.append(")");
      return builder.toString();
   }

   public void setPushIsSet(boolean value) {
      this.fieldsBitmask = EncodingUtils.setBit(this.fieldsBitmask, 1, value);
   }

   public NotificationTypes setRegular(boolean value) {
      this.regular = value;
      this.setRegularIsSet(true);
      return this;
   }

   public void setRegularIsSet(boolean value) {
      this.fieldsBitmask = EncodingUtils.setBit(this.fieldsBitmask, 0, value);
   }

   @Override
   public void write(TProtocol protocol) {
      ((scheme.SchemeFactory)SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().write(protocol, this);
   }

   public void validate() {
   }

   private static class SchemeFactory implements scheme.SchemeFactory {
      private SchemeFactory() {
      }

      @Override
      public StructScheme getScheme() {
         return new StructScheme();
      }
   }

   private static class StructScheme extends StandardScheme {
      private StructScheme() {
      }

      @Override
      public void read(TProtocol protocol, TBase struct) throws TException {
         this.readFields(protocol, (NotificationTypes)struct);
      }

      @Override
      public void write(TProtocol protocol, TBase struct) {
         this.writeFields(protocol, (NotificationTypes)struct);
      }

      /**
       * Each known id is accepted only with type 2, the bool code used by the descriptors; a
       * mismatched type or an unknown id is skipped, so the stream stays aligned for the next
       * field.
       */
      public void readFields(TProtocol protocol, NotificationTypes struct) throws TException {
         protocol.readStructBegin();

         while(true) {
            TField field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if(field.type == 0) {
               protocol.readStructEnd();
               struct.validate();
               return;
            }

            switch(field.id) {
            case 1:
               if(field.type == 2) {
                  // The value is stored before its bit is set; a field missing from the stream
                  // leaves the value and bit the struct already had.
                  struct.regular = protocol.readBool();
                  struct.setRegularIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 2:
               if(field.type == 2) {
                  struct.push = protocol.readBool();
                  struct.setPushIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            case 3:
               if(field.type == 2) {
                  struct.email = protocol.readBool();
                  struct.setEmailIsSet(true);
               } else {
                  TProtocolUtil.skip(protocol, field.type);
               }
               break;
            default:
               TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
         }
      }

      /**
       * Emits a field only when its presence bit is set, so a struct with no flags set writes just
       * the stop field.
       */
      public void writeFields(TProtocol protocol, NotificationTypes struct) {
         struct.validate();
         protocol.writeStructBegin(NotificationTypes.structDesc());
         if(struct.hasRegular()) {
            protocol.writeFieldBegin(NotificationTypes.regularFieldDesc());
            protocol.writeBool(struct.regular);
            protocol.writeFieldEnd();
         }

         if(struct.hasPush()) {
            protocol.writeFieldBegin(NotificationTypes.pushFieldDesc());
            protocol.writeBool(struct.push);
            protocol.writeFieldEnd();
         }

         if(struct.hasEmail()) {
            protocol.writeFieldBegin(NotificationTypes.emailFieldDesc());
            protocol.writeBool(struct.email);
            protocol.writeFieldEnd();
         }

         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }
   }

   /**
    * Field ids for this struct; METADATA_MAP is an EnumMap over these constants, and VALUE_MAP
    * indexes them by field name.
    */
   public static enum ChannelType implements TFieldIdEnum {
      REGULAR((short)1, "regular"),
      PUSH((short)2, "push"),
      EMAIL((short)3, "email");

      private static final Map VALUE_MAP = new HashMap();
      private final short wireId;
      private final String displayName;

      static {
         Iterator iterator = EnumSet.allOf(ChannelType.class).iterator();

         while(iterator.hasNext()) {
            ChannelType field = (ChannelType)iterator.next();
            VALUE_MAP.put(field.getFieldName(), field);
         }

      }

      private ChannelType(short wireId, String displayName) {
         this.wireId = wireId;
         this.displayName = displayName;
      }

      @Override
      public short getThriftFieldId() {
         return this.wireId;
      }

      public String getFieldName() {
         return this.displayName;
      }
   }
}
