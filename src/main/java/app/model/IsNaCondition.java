/*
 * Wraps a single boolean flag, isNA, with a separate set bit, and converts it to and from a
 * protocol stream. The value lives in a public field, while bit 0 of issetBitfield records
 * presence. The bit changes only through setIsNASet, which readFields calls, or through the copy
 * constructor, so assigning isNA directly leaves presence untouched. Equality and hashing look at
 * the value alone, ordering also uses the bit, and writing always emits the value.
 */
package app.model;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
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

public class IsNaCondition
implements TBase, Serializable, Cloneable, Comparable {
   /**
    * The struct name written to the stream is IsNACondition, the same text that toString prints;
    * the single field is a BOOL with id 1.
    */
   private static final TStruct STRUCT_DESC = new TStruct("IsNACondition");
   private static final TField IS_NA_FIELD_DESC = new TField("isNA", TType.BOOL, (short)1);
   /**
    * The static block registers one factory here, keyed by StandardScheme.class.
    */
   private static final Map schemeFactories = new HashMap();
   public static final Map metaDataMap;
   // bit 0 records whether isNA has been set
   private byte issetBitfield = 0;
   /**
    * Defaults to false; assigning to it directly does not touch the set bit.
    */
   public boolean isNA;

   static TField getIsNAFieldDesc() {
      return IS_NA_FIELD_DESC;
   }

   static TStruct getStructDesc() {
      return STRUCT_DESC;
   }

   public IsNaCondition() {
   }

   /**
    * Copies the set bit along with the value, so a copy reports the same presence as its source.
    */
   public IsNaCondition(IsNaCondition other) {
      this.issetBitfield = other.issetBitfield;
      this.isNA = other.isNA;
   }

   @Override
   public int compareTo(Object other) {
      return this.compareToTyped((IsNaCondition)other);
   }

   @Override
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else if (that instanceof IsNaCondition) {
         return this.isEqualTo((IsNaCondition)that);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Adds a constant true where a presence flag would go, so the hash depends only on isNA,
      // just as isEqualTo looks only at the value.
      List<Object> list = new ArrayList<Object>();
      list.add(true);
      list.add(this.isNA);
      return list.hashCode();
   }

   /**
    * Orders by class name first, then by presence, with unset before set because Boolean false
    * sorts before true. When both sides are set, the values are compared with
    * TBaseHelper.compareTo.
    */
   public int compareToTyped(IsNaCondition other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = Boolean.valueOf(this.isSetIsNA()).compareTo(Boolean.valueOf(other.isSetIsNA()));
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetIsNA()) {
               lastComparison = TBaseHelper.compareTo(this.isNA, other.isNA);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            return 0;
         }
      }
   }

   @Override
   public IsNaCondition deepCopy() {
      return new IsNaCondition(this);
   }

   /**
    * Compares only the values and ignores the set bit, so an unset instance equals a set one that
    * holds false.
    */
   public boolean isEqualTo(IsNaCondition other) {
      if (other == null) {
         return false;
      } else {
         return !(this.isNA != other.isNA);
      }
   }

   /**
    * Tests bit 0 of issetBitfield through EncodingUtils.
    */
   public boolean isSetIsNA() {
      return EncodingUtils.testBit(this.issetBitfield, 0);
   }

   /**
    * Sets or clears bit 0 according to value and leaves isNA unchanged; passing false does mark
    * the field unset.
    */
   public void setIsNASet(boolean value) {
      this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) {
      ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // Prints the value whether or not it is set, so a fresh instance shows
      // IsNACondition(isNA:false).
      StringBuilder sb = new StringBuilder("IsNACondition(");
      sb.append("isNA:");
      sb.append(this.isNA);
      sb.append(")");
      return sb.toString();
   }

   /**
    * No field is required, so there is nothing to check; it is called after reading and before
    * writing.
    */
   public void validate() {
   }

   static {
      schemeFactories.put(StandardScheme.class, new IsNaConditionStandardSchemeFactory());
      Map<IsNaConditionField, FieldMetaData> tmpMap = new EnumMap(IsNaConditionField.class);
      // Records isNA as a BOOL field with DEFAULT requirement.
      tmpMap.put(IsNaCondition.IsNaConditionField.IS_NA, new FieldMetaData("isNA", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(IsNaCondition.class, metaDataMap);
   }

   /**
    * The single field identifier, id 1, matches IS_NA_FIELD_DESC and the case label in readFields.
    */
   public static enum IsNaConditionField implements TFieldIdEnum {
      IS_NA((short)1, "isNA");

      private static final Map BY_NAME = new HashMap();
      private final short thriftId;
      private final String fieldName;

      static {
         // Fills the name index once, when the enum is initialized.
         Iterator iterator = EnumSet.allOf(IsNaConditionField.class).iterator();

         while(iterator.hasNext()) {
            IsNaConditionField field = (IsNaConditionField)iterator.next();
            BY_NAME.put(field.getFieldName(), field);
         }

      }

      private IsNaConditionField(short thriftId, String fieldName) {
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

   private static class IsNaConditionStandardSchemeFactory
   implements SchemeFactory {
      private IsNaConditionStandardSchemeFactory() {
      }

      @Override
      public IsNaConditionStandardScheme getScheme() {
         // Builds a new scheme on each call; the scheme class has no fields.
         return new IsNaConditionStandardScheme();
      }
   }

   private static class IsNaConditionStandardScheme
   extends StandardScheme {
      private IsNaConditionStandardScheme() {
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
         this.readFields(iprot, (IsNaCondition)struct);
      }

      @Override
      public void write(TProtocol oprot, TBase struct) {
         this.writeFields(oprot, (IsNaCondition)struct);
      }

      /**
       * Reads headers until STOP; a field 1 of BOOL type sets both the value and the bit, and
       * anything else is skipped. If field 1 never appears, the bit and the value keep what they
       * held before the read, which for a new instance is unset and false.
       */
      public void readFields(TProtocol iprot, IsNaCondition struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            // unknown fields and fields of an unexpected type are skipped
            switch (schemeField.id) {
               case 1:
                  if (schemeField.type == TType.BOOL) {
                     struct.isNA = iprot.readBool();
                     struct.setIsNASet(true);
                     break;
                  }

                  // A field 1 with a non-BOOL type is skipped, so the set bit stays as it was.
                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
               default:
                  TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Closes each field before the next header is read.
            iprot.readFieldEnd();
         }
      }

      /**
       * Writes isNA unconditionally, without checking the set bit. An instance whose bit is clear
       * still goes out as field 1 with its current value, so it reads back as set.
       */
      public void writeFields(TProtocol oprot, IsNaCondition struct) {
         struct.validate();
         oprot.writeStructBegin(IsNaCondition.getStructDesc());
         oprot.writeFieldBegin(IsNaCondition.getIsNAFieldDesc());
         oprot.writeBool(struct.isNA);
         oprot.writeFieldEnd();
         // The stop marker ends the readFields loop on the receiving side.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }
}
