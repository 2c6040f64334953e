/*
 * Holds the reply of a markAllRead call as a Thrift struct whose only field is an optional
 * SystemException named err, with no success value. Whether err is present depends only on the
 * reference being non-null, and equals, hashCode, compareFields, toString and writeFields all key
 * off hasErr or that null check. Reading and writing go through SCHEME_FACTORIES: read and write
 * look up a factory by the protocol's scheme class and get a fresh StructScheme, which walks the
 * wire fields by id. Metadata for the single field is registered with FieldMetaData when the class
 * loads.
 */
package app.notification;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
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

public class MarkAllReadResult implements TBase, Serializable, Cloneable, Comparable {
   private static final TStruct STRUCT_DESC = new TStruct("markAllRead_result");
   /**
    * Wire descriptor for err with field id 1 and struct type; readFields matches the same id and
    * type code when decoding.
    */
   private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
   /**
    * Keyed by scheme class; the static block registers only StandardScheme, mapped to this class's
    * own SchemeFactory.
    */
   private static final Map SCHEME_FACTORIES = new HashMap();
   public SystemException err;
   public static final Map METADATA_MAP;

   static {
      // The static initializer runs this registration on class load, so the factory is in place
      // before any read or write call.
      SCHEME_FACTORIES.put(StandardScheme.class, new SchemeFactory());
      Map metadata = new EnumMap(ResultField.class);
      metadata.put(ResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
      METADATA_MAP = Collections.unmodifiableMap(metadata);
      FieldMetaData.addStructMetaDataMap(MarkAllReadResult.class, METADATA_MAP);
   }

   public MarkAllReadResult() {
   }

   /**
    * Builds a new SystemException through its copy constructor instead of sharing the reference; a
    * null err stays null.
    */
   public MarkAllReadResult(MarkAllReadResult other) {
      if(other.hasErr()) {
         this.err = new SystemException(other.err);
      }

   }

   static TField errFieldDesc() {
      return ERR_FIELD_DESC;
   }

   static TStruct structDesc() {
      return STRUCT_DESC;
   }

   public int compareTo(Object other) {
      return this.compareFields((MarkAllReadResult)other);
   }

   public boolean equals(Object other) {
      return other == null?false:(other instanceof MarkAllReadResult?this.fieldsEqual((MarkAllReadResult)other):false);
   }

   /**
    * Hashes the list [errSet] or [errSet, err], so any two results without err hash alike,
    * matching fieldsEqual treating them as equal.
    */
   public int hashCode() {
      ArrayList values = new ArrayList();
      boolean errSet = this.hasErr();
      values.add(Boolean.valueOf(errSet));
      if(errSet) {
         values.add(this.err);
      }

      return values.hashCode();
   }

   /**
    * Orders by class name when the classes differ, then puts unset err before set err because
    * false sorts before true, then compares the exceptions with TBaseHelper.compareTo; a result
    * without err against one with err returns a negative number.
    */
   public int compareFields(MarkAllReadResult other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int result = Boolean.valueOf(this.hasErr()).compareTo(Boolean.valueOf(other.hasErr()));
         if(result != 0) {
            return result;
         } else {
            if(this.hasErr()) {
               result = TBaseHelper.compareTo(this.err, other.err);
               if(result != 0) {
                  return result;
               }
            }

            return 0;
         }
      }
   }

   @Override
   public void read(TProtocol protocol) throws TException {
      ((scheme.SchemeFactory)SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().read(protocol, this);
   }

   public MarkAllReadResult deepCopy() {
      return new MarkAllReadResult(this);
   }

   /**
    * Equal when neither side has err, or both have one and SystemException.isEqualTo reports a
    * match; a null other is never equal.
    */
   public boolean fieldsEqual(MarkAllReadResult other) {
      if(other == null) {
         return false;
      } else {
         boolean thisSet = this.hasErr();
         boolean otherSet = other.hasErr();
         return !thisSet && !otherSet?true:thisSet && otherSet && this.err.isEqualTo(other.err);
      }
   }

   public boolean hasErr() {
      return this.err != null;
   }

   /**
    * Clears err only when passed false; passing true leaves the field untouched, since presence is
    * read from the reference alone.
    */
   public void unsetErr(boolean value) {
      if(!value) {
         this.err = null;
      }

   }

   /**
    * Has no checks, so any state, including a null err, passes before reading finishes and before
    * writing starts.
    */
   public void validate() {
   }

   /**
    * Always prints the err slot, giving markAllRead_result(err:null) when no error is held.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("markAllRead_result(");
      builder.append("err:");
      if(this.err == null) {
         builder.append("null");
      } else {
         builder.append(this.err);
      }

      builder.append(")");
      return builder.toString();
   }

   @Override
   public void write(TProtocol protocol) {
      ((scheme.SchemeFactory)SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().write(protocol, this);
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
         this.readFields(protocol, (MarkAllReadResult)struct);
      }

      @Override
      public void write(TProtocol protocol, TBase struct) {
         this.writeFields(protocol, (MarkAllReadResult)struct);
      }

      /**
       * Loops over fields until the end marker, filling err from id 1; any other id is skipped, so
       * a stream carrying extra fields still decodes.
       */
      public void readFields(TProtocol protocol, MarkAllReadResult struct) throws TException {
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
               // 12 is the struct type code that matches ERR_FIELD_DESC; with any other type the
               // case falls through into default and the value is skipped rather than misread.
               if(field.type == 12) {
                  // A fresh SystemException is created and filled from the stream, replacing any
                  // err the struct already held.
                  struct.err = new SystemException();
                  struct.err.read(protocol);
                  struct.unsetErr(true);
                  break;
               }
            default:
               TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
         }
      }

      /**
       * Writes err only when it is non-null, so a result with no error is an empty struct followed
       * by the stop field that readFields waits for.
       */
      public void writeFields(TProtocol protocol, MarkAllReadResult struct) {
         struct.validate();
         protocol.writeStructBegin(MarkAllReadResult.structDesc());
         if(struct.err != null) {
            protocol.writeFieldBegin(MarkAllReadResult.errFieldDesc());
            struct.err.write(protocol);
            protocol.writeFieldEnd();
         }

         protocol.writeFieldStop();
         protocol.writeStructEnd();
      }
   }

   /**
    * Maps wire id 1 to the name err; the static block fills VALUE_MAP keyed by that name.
    */
   public static enum ResultField implements TFieldIdEnum {
      ERR((short)1, "err");

      private static final Map VALUE_MAP = new HashMap();
      private final short wireId;
      private final String displayName;

      static {
         Iterator iterator = EnumSet.allOf(ResultField.class).iterator();

         while(iterator.hasNext()) {
            ResultField field = (ResultField)iterator.next();
            VALUE_MAP.put(field.getFieldName(), field);
         }

      }

      private ResultField(short wireId, String displayName) {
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
