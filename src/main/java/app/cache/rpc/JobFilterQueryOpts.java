/*
 * Carries a job filter query over Thrift: a selection struct plus optional time zone, title,
 * paging, ordering and modification-time fields. Object fields count as set when non-null. The two
 * long fields are tracked in __isset_bitfield through their setters, the reader and the copy
 * constructor. read and write look up a scheme in SCHEME_FACTORIES by the protocol's scheme class:
 * the standard scheme reads fields by id until STOP and then validates, and on write it validates
 * first and emits only set fields. equals, hashCode and compareTo all walk the fields in the same
 * presence-then-value order.
 */
package app.cache.rpc;

import app.jobs.JobOrder;
import app.jobs.JobSelectOpts;
import api.error.PageReq;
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
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;

import java.util.EnumSet;
import java.util.Map;
import org.apache.thrift.TFieldRequirementType;

/**
 * Query options sent over Thrift. selectOpts has id 1. tzLocation (2), tzOffset (3), title (4),
 * pageReq (10), order (11) and modifiedSince (12) are optional. These ids are the wire contract.
 */
public class JobFilterQueryOpts implements TBase, java.io.Serializable, Cloneable, Comparable {
 private static final TStruct STRUCT_DESC = new TStruct("JobFilterQueryOpts");

 /**
  * Name, type code and id of each field header. The id and type are what readStruct switches on,
  * so changing either breaks compatibility with peers.
  */
 private static final TField SELECT_OPTS_DESC = new TField("selectOpts", TType.STRUCT, (short)1);
 private static final TField TZ_LOCATION_DESC = new TField("tzLocation", TType.STRING, (short)2);
 /**
  * tzOffset and modifiedSince are I64 on the wire and are read with readI64, so peers must send
  * 64-bit values for ids 3 and 12.
  */
 private static final TField TZ_OFFSET_DESC = new TField("tzOffset", TType.I64, (short)3);
 private static final TField MODIFIED_SINCE_DESC = new TField("modifiedSince", TType.I64, (short)12);
 private static final TField TITLE_DESC = new TField("title", TType.STRING, (short)4);
 private static final TField PAGE_REQ_DESC = new TField("pageReq", TType.STRUCT, (short)10);
 private static final TField ORDER_DESC = new TField("order", TType.LIST, (short)11);

  /**
   * Only StandardScheme is registered, so read and write work with protocols whose getScheme
   * returns that class.
   */
  private static final Map SCHEME_FACTORIES = new java.util.HashMap();
  static {
   SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  /**
   * Lists every field except selectOpts, matching the OPTIONAL entries in META_DATA_MAP.
   */
  private static final _Fields[] optionals = {_Fields.TZ_LOCATION,_Fields.TZ_OFFSET,_Fields.TITLE,_Fields.PAGE_REQ,_Fields.ORDER,_Fields.MODIFIED_SINCE};
  /**
   * Bit 0 records whether tzOffset was set and bit 1 whether modifiedSince was, since a primitive
   * long can't be null. Every other field counts as unset when it is null.
   */
  private byte __isset_bitfield = 0;
  /**
   * Public and mutable; writeStruct decides what goes on the wire from these values and the
   * bitfield as they stand at write time.
   */
  public JobSelectOpts selectOpts;
  public String tzLocation;
  /**
   * Meaningful only while bit 0 is set; a stale value with the bit clear is not written, hashed or
   * compared.
   */
  public long tzOffset;
  public long modifiedSince;
  public String title;
  public PageReq pageReq;
  public java.util.List order;

 /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
 public enum _Fields implements TFieldIdEnum {
  SELECT_OPTS((short)1, "selectOpts"),
  TZ_LOCATION((short)2, "tzLocation"),
  TZ_OFFSET((short)3, "tzOffset"),
  TITLE((short)4, "title"),
  PAGE_REQ((short)10, "pageReq"),
  ORDER((short)11, "order"),
  MODIFIED_SINCE((short)12, "modifiedSince");

  private static final Map BY_NAME = new java.util.HashMap();

  static {
   for (_Fields field : EnumSet.allOf(_Fields.class)) {
    BY_NAME.put(field.getFieldName(), field);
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

 /**
  * Registered per class with FieldMetaData; SELECT_OPTS is DEFAULT and the other six fields are
  * OPTIONAL.
  */
 public static final java.util.Map META_DATA_MAP;
 static {
  java.util.Map tmpMap = new java.util.EnumMap(_Fields.class);
  tmpMap.put(_Fields.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, 
      new StructMetaData(TType.STRUCT, JobSelectOpts.class)));
  tmpMap.put(_Fields.TZ_LOCATION, new FieldMetaData("tzLocation", TFieldRequirementType.OPTIONAL, 
      new FieldValueMetaData(TType.STRING)));
  tmpMap.put(_Fields.TZ_OFFSET, new FieldMetaData("tzOffset", TFieldRequirementType.OPTIONAL, 
      new FieldValueMetaData(TType.I64)));
  tmpMap.put(_Fields.MODIFIED_SINCE, new FieldMetaData("modifiedSince", TFieldRequirementType.OPTIONAL, 
      new FieldValueMetaData(TType.I64)));
  tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
      new FieldValueMetaData(TType.STRING)));
  tmpMap.put(_Fields.PAGE_REQ, new FieldMetaData("pageReq", TFieldRequirementType.OPTIONAL, 
      new StructMetaData(TType.STRUCT, PageReq.class)));
  tmpMap.put(_Fields.ORDER, new FieldMetaData("order", TFieldRequirementType.OPTIONAL, 
      new ListMetaData(TType.LIST, 
          new StructMetaData(TType.STRUCT, JobOrder.class))));
  META_DATA_MAP = java.util.Collections.unmodifiableMap(tmpMap);
  FieldMetaData.addStructMetaDataMap(JobFilterQueryOpts.class, META_DATA_MAP);
 }

 public JobFilterQueryOpts() {
 }

 /**
  * Performs a deep copy on <i>other</i>.
  */
 public JobFilterQueryOpts(JobFilterQueryOpts other) {
  // The bitfield is copied first so tzOffset and modifiedSince keep their set state in the copy.
  __isset_bitfield = other.__isset_bitfield;
  if (other.isSetSelectOpts()) {
   // Nested structs are rebuilt through their copy constructors, so the copy does not share
   // selectOpts or pageReq with the source.
   this.selectOpts = new JobSelectOpts(other.selectOpts);
  }
  if (other.isSetTzLocation()) {
   this.tzLocation = other.tzLocation;
  }
  // Both longs are copied regardless of their bits; the copied bitfield decides whether they count
  // as set.
  this.tzOffset = other.tzOffset;
  this.modifiedSince = other.modifiedSince;
  if (other.isSetTitle()) {
   this.title = other.title;
  }
  if (other.isSetPageReq()) {
   this.pageReq = new PageReq(other.pageReq);
  }
  if (other.isSetOrder()) {
   // Each JobOrder is copied into a new list sized to the source, so changing the copy's orders
   // leaves the source untouched.
   java.util.List __this__order = new java.util.ArrayList(other.order.size());
   for (JobOrder other_element : (java.util.List<JobOrder>) other.order) {
    __this__order.add(new JobOrder(other_element));
   }
   this.order = __this__order;
  }
 }

 public JobFilterQueryOpts deepCopy() {
  return new JobFilterQueryOpts(this);
 }

 public JobFilterQueryOpts setSelectOpts(JobSelectOpts selectOpts) {
  this.selectOpts = selectOpts;
  return this;
 }

 /**
  * Clears selectOpts only when passed false; passing true, as readStruct does after filling the
  * field, keeps the value.
  */
 public void unsetSelectOpts(boolean _field) {
  if (!_field) {
   this.selectOpts = null;
  }
 }

 public JobFilterQueryOpts setTitle(String title) {
  this.title = title;
  return this;
 }

 public void unsetTitle(boolean _field) {
  if (!_field) {
   this.title = null;
  }
 }

 public void unsetTzLocation(boolean _field) {
  if (!_field) {
   this.tzLocation = null;
  }
 }

 /**
  * Sets bit 0 together with the value, so a tzOffset of 0 still counts as set and is written.
  */
 public JobFilterQueryOpts setTzOffset(long tzOffset) {
  this.tzOffset = tzOffset;
  setTzOffsetIsSet(true);
  return this;
 }

 public JobFilterQueryOpts setModifiedSince(long modifiedSince) {
  this.modifiedSince = modifiedSince;
  setModifiedSinceIsSet(true);
  return this;
 }

 /**
  * EncodingUtils.setBit flips bit 0 only. Clearing it leaves tzOffset's number in place but makes
  * write, equals, hashCode and toString treat the field as absent.
  */
 public void setTzOffsetIsSet(boolean set) {
  this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, set);
 }

 /**
  * Bit 1 holds modifiedSince's set state in the same way as bit 0 does for tzOffset.
  */
 public void setModifiedSinceIsSet(boolean set) {
  this.__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, set);
 }

 /**
  * Validation only recurses into selectOpts and pageReq when they are non-null; no field of this
  * struct is checked as required.
  */
 public void validate() {
  if (this.selectOpts != null) {
   this.selectOpts.validate();
  }
  if (this.pageReq != null) {
   this.pageReq.validate();
  }
 }

 /**
  * Casts without a type check, so comparing against another class throws ClassCastException.
  */
 public int compareTo(Object other) {
  return compareToValue((JobFilterQueryOpts)other);
 }

 public boolean equals(Object that) {
  if (that == null) {
   return false;
  }
  if (that instanceof JobFilterQueryOpts)
   return equalsValue((JobFilterQueryOpts)that);
  return false;
 }

 /**
  * Each field contributes a presence flag, followed by its value only when present. An unset
  * tzOffset holding 5 therefore hashes the same as one holding 0, which keeps hashCode consistent
  * with equalsValue.
  */
 public int hashCode() {
  java.util.List list = new java.util.ArrayList();

  boolean present_selectOpts = true && (isSetSelectOpts());
  list.add(present_selectOpts);
  if (present_selectOpts)
   list.add(selectOpts);

  boolean present_tzLocation = true && (isSetTzLocation());
  list.add(present_tzLocation);
  if (present_tzLocation)
   list.add(tzLocation);

  boolean present_tzOffset = true && (isSetTzOffset());
  list.add(present_tzOffset);
  if (present_tzOffset)
   list.add(tzOffset);

  boolean present_modifiedSince = true && (isSetModifiedSince());
  list.add(present_modifiedSince);
  if (present_modifiedSince)
   list.add(modifiedSince);

  boolean present_title = true && (isSetTitle());
  list.add(present_title);
  if (present_title)
   list.add(title);

  boolean present_pageReq = true && (isSetPageReq());
  list.add(present_pageReq);
  if (present_pageReq)
   list.add(pageReq);

  boolean present_order = true && (isSetOrder());
  list.add(present_order);
  if (present_order)
   list.add(order);

  return list.hashCode();
 }

 /**
  * Orders first by class name, then field by field: an unset field sorts before a set one because
  * Boolean false is less than true, and two set fields compare by value. The order is selectOpts,
  * tzLocation, tzOffset, modifiedSince, title, pageReq, order, so modifiedSince outranks title.
  */
 public int compareToValue(JobFilterQueryOpts other) {
  if (!getClass().equals(other.getClass())) {
   return getClass().getName().compareTo(other.getClass().getName());
  }

  int lastComparison = 0;

  lastComparison = Boolean.valueOf(isSetSelectOpts()).compareTo(other.isSetSelectOpts());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetSelectOpts()) {
   lastComparison = TBaseHelper.compareTo(this.selectOpts, other.selectOpts);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  lastComparison = Boolean.valueOf(isSetTzLocation()).compareTo(other.isSetTzLocation());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetTzLocation()) {
   lastComparison = TBaseHelper.compareTo(this.tzLocation, other.tzLocation);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  lastComparison = Boolean.valueOf(isSetTzOffset()).compareTo(other.isSetTzOffset());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetTzOffset()) {
   lastComparison = TBaseHelper.compareTo(this.tzOffset, other.tzOffset);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  lastComparison = Boolean.valueOf(isSetModifiedSince()).compareTo(other.isSetModifiedSince());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetModifiedSince()) {
   lastComparison = TBaseHelper.compareTo(this.modifiedSince, other.modifiedSince);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetTitle()) {
   lastComparison = TBaseHelper.compareTo(this.title, other.title);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  lastComparison = Boolean.valueOf(isSetPageReq()).compareTo(other.isSetPageReq());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetPageReq()) {
   lastComparison = TBaseHelper.compareTo(this.pageReq, other.pageReq);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  lastComparison = Boolean.valueOf(isSetOrder()).compareTo(other.isSetOrder());
  if (lastComparison != 0) {
   return lastComparison;
  }
  if (isSetOrder()) {
   lastComparison = TBaseHelper.compareTo(this.order, other.order);
   if (lastComparison != 0) {
    return lastComparison;
   }
  }
  return 0;
 }

 /**
  * A field present on only one side makes the objects unequal. For fields present on both sides,
  * selectOpts uses fieldsEqual, pageReq uses equalsPageReq, order uses List.equals element by
  * element, and the longs use ==.
  */
 public boolean equalsValue(JobFilterQueryOpts that) {
  if (that == null) {
   return false;
  }

  boolean this_present_selectOpts = isSetSelectOpts();
  boolean that_present_selectOpts = that.isSetSelectOpts();
  if (this_present_selectOpts || that_present_selectOpts) {
   if (!(this_present_selectOpts && that_present_selectOpts))
    return false;
   if (!this.selectOpts.fieldsEqual(that.selectOpts))
    return false;
  }

  boolean this_present_tzLocation = isSetTzLocation();
  boolean that_present_tzLocation = that.isSetTzLocation();
  if (this_present_tzLocation || that_present_tzLocation) {
   if (!(this_present_tzLocation && that_present_tzLocation))
    return false;
   if (!this.tzLocation.equals(that.tzLocation))
    return false;
  }

  boolean this_present_tzOffset = isSetTzOffset();
  boolean that_present_tzOffset = that.isSetTzOffset();
  if (this_present_tzOffset || that_present_tzOffset) {
   if (!(this_present_tzOffset && that_present_tzOffset))
    return false;
   if (this.tzOffset != that.tzOffset)
    return false;
  }

  boolean this_present_modifiedSince = isSetModifiedSince();
  boolean that_present_modifiedSince = that.isSetModifiedSince();
  if (this_present_modifiedSince || that_present_modifiedSince) {
   if (!(this_present_modifiedSince && that_present_modifiedSince))
    return false;
   if (this.modifiedSince != that.modifiedSince)
    return false;
  }

  boolean this_present_title = isSetTitle();
  boolean that_present_title = that.isSetTitle();
  if (this_present_title || that_present_title) {
   if (!(this_present_title && that_present_title))
    return false;
   if (!this.title.equals(that.title))
    return false;
  }

  boolean this_present_pageReq = isSetPageReq();
  boolean that_present_pageReq = that.isSetPageReq();
  if (this_present_pageReq || that_present_pageReq) {
   if (!(this_present_pageReq && that_present_pageReq))
    return false;
   if (!this.pageReq.equalsPageReq(that.pageReq))
    return false;
  }

  boolean this_present_order = isSetOrder();
  boolean that_present_order = that.isSetOrder();
  if (this_present_order || that_present_order) {
   if (!(this_present_order && that_present_order))
    return false;
   if (!this.order.equals(that.order))
    return false;
  }

  return true;
 }

 /**
  * Looks up the factory for the protocol's scheme class and hands this object to a fresh scheme to
  * fill in.
  */
 public void read(TProtocol iprot) throws TException {
  ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
 }

 public void write(TProtocol oprot) {
  ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
 }

 /**
  * selectOpts is always printed, even as "null"; every other field appears only when set. Because
  * first is cleared after selectOpts, each later field is prefixed with ", ".
  */
 public String toString() {
  StringBuilder sb = new StringBuilder("JobFilterQueryOpts(");
  boolean first = true;

  sb.append("selectOpts:");
  if (this.selectOpts == null) {
   sb.append("null");
  } else {
   sb.append(this.selectOpts);
  }
  first = false;
  if (isSetTzLocation()) {
   if (!first) sb.append(", ");
   sb.append("tzLocation:");
   if (this.tzLocation == null) {
    sb.append("null");
   } else {
    sb.append(this.tzLocation);
   }
   first = false;
  }
  if (isSetTzOffset()) {
   if (!first) sb.append(", ");
   sb.append("tzOffset:");
   sb.append(this.tzOffset);
   first = false;
  }
  if (isSetModifiedSince()) {
   if (!first) sb.append(", ");
   sb.append("modifiedSince:");
   sb.append(this.modifiedSince);
   first = false;
  }
  if (isSetTitle()) {
   if (!first) sb.append(", ");
   sb.append("title:");
   if (this.title == null) {
    sb.append("null");
   } else {
    sb.append(this.title);
   }
   first = false;
  }
  if (isSetPageReq()) {
   if (!first) sb.append(", ");
   sb.append("pageReq:");
   if (this.pageReq == null) {
    sb.append("null");
   } else {
    sb.append(this.pageReq);
   }
   first = false;
  }
  if (isSetOrder()) {
   if (!first) sb.append(", ");
   sb.append("order:");
   if (this.order == null) {
    sb.append("null");
   } else {
    sb.append(this.order);
   }
   first = false;
  }
  sb.append(")");
  return sb.toString();
 }

 public boolean isSetOrder() {
  return this.order != null;
 }

 public boolean isSetPageReq() {
  return this.pageReq != null;
 }

 public boolean isSetSelectOpts() {
  return this.selectOpts != null;
 }

 public boolean isSetTitle() {
  return this.title != null;
 }

 public boolean isSetTzLocation() {
  return this.tzLocation != null;
 }

 /**
  * Set state comes from bit 0, not from the value, since a long cannot be null.
  */
 public boolean isSetTzOffset() {
  return EncodingUtils.testBit(__isset_bitfield, 0);
 }

 public boolean isSetModifiedSince() {
  return EncodingUtils.testBit(__isset_bitfield, 1);
 }

 public void unsetOrder(boolean _field) {
  if (!_field) {
   this.order = null;
  }
 }

 /**
  * Passing null leaves pageReq unset, so it is neither written nor compared.
  */
 public JobFilterQueryOpts setPageReq(PageReq pageReq) {
  this.pageReq = pageReq;
  return this;
 }

 public void unsetPageReq(boolean _field) {
  if (!_field) {
   this.pageReq = null;
  }
 }

 /**
  * Returns a new scheme object on every call.
  */
 private static class StandardSchemeFactory implements SchemeFactory {
  @Override
  public JobFilterQueryOptsStandardScheme getScheme() {
   return new JobFilterQueryOptsStandardScheme();
  }
 }

 private static class JobFilterQueryOptsStandardScheme extends StandardScheme {

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
   readStruct(iprot, (JobFilterQueryOpts)struct);
  }

  @Override
  public void write(TProtocol oprot, TBase struct) {
   writeStruct(oprot, (JobFilterQueryOpts)struct);
  }

  /**
   * Reads field headers until STOP. A known id with the expected type is decoded, while a wrong
   * type or an unknown id is skipped, so extra fields from peers do not fail the read. The whole
   * struct is read before validate runs, so an invalid nested struct fails only after the stream
   * has been consumed.
   */
  public void readStruct(TProtocol iprot, JobFilterQueryOpts struct) throws TException {
   TField schemeReadField;
   iprot.readStructBegin();
   while (true)
   {
    schemeReadField = iprot.readFieldBegin();
    if (schemeReadField.type == TType.STOP) { 
     break;
    }
    switch (schemeReadField.id)
    {
     case 1: // SELECT_OPTS
      if (schemeReadField.type == TType.STRUCT) {
       struct.selectOpts = new JobSelectOpts();
       struct.selectOpts.read(iprot);
       struct.unsetSelectOpts(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     case 2: // TZ_LOCATION
      if (schemeReadField.type == TType.STRING) {
       struct.tzLocation = iprot.readString();
       struct.unsetTzLocation(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     case 3: // TZ_OFFSET
      if (schemeReadField.type == TType.I64) {
       struct.tzOffset = iprot.readI64();
       // Bit 0 is set here because the long itself cannot show that the field was received.
       struct.setTzOffsetIsSet(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     case 12: // MODIFIED_SINCE
      if (schemeReadField.type == TType.I64) {
       // Marks modifiedSince set even when the value read is 0.
       struct.modifiedSince = iprot.readI64();
       struct.setModifiedSinceIsSet(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     case 4: // TITLE
      if (schemeReadField.type == TType.STRING) {
       struct.title = iprot.readString();
       struct.unsetTitle(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     case 10: // PAGE_REQ
      if (schemeReadField.type == TType.STRUCT) {
       struct.pageReq = new PageReq();
       struct.pageReq.read(iprot);
       struct.unsetPageReq(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     case 11: // ORDER
      if (schemeReadField.type == TType.LIST) {
       {
        TList list = iprot.readListBegin();
        // The list is sized from the count in the wire header, and exactly that many JobOrder
        // structs are read before readListEnd.
        struct.order = new java.util.ArrayList(list.size);
        for (int i = 0; i < list.size; ++i)
        {
         JobOrder element;
         element = new JobOrder();
         element.read(iprot);
         struct.order.add(element);
        }
        iprot.readListEnd();
       }
       struct.unsetOrder(true);
      } else {
       TProtocolUtil.skip(iprot, schemeReadField.type);
      }
      break;
     default:
      TProtocolUtil.skip(iprot, schemeReadField.type);
    }
    iprot.readFieldEnd();
   }
   iprot.readStructEnd();

   struct.validate();
  }

  /**
   * Validates before writing any bytes, so an invalid nested struct throws without leaving a
   * half-written struct. Fields go out in the order 1, 2, 3, 12, 4, 10, 11, which readers accept
   * because each header carries its id.
   */
  public void writeStruct(TProtocol oprot, JobFilterQueryOpts struct) {
   struct.validate();

   oprot.writeStructBegin(STRUCT_DESC);
   if (struct.selectOpts != null) {
    oprot.writeFieldBegin(SELECT_OPTS_DESC);
    struct.selectOpts.write(oprot);
    oprot.writeFieldEnd();
   }
   if (struct.tzLocation != null) {
    if (struct.isSetTzLocation()) {
     oprot.writeFieldBegin(TZ_LOCATION_DESC);
     oprot.writeString(struct.tzLocation);
     oprot.writeFieldEnd();
    }
   }
   // The longs are written only when their bits are set; a 0 that was never set is left out.
   if (struct.isSetTzOffset()) {
    oprot.writeFieldBegin(TZ_OFFSET_DESC);
    oprot.writeI64(struct.tzOffset);
    oprot.writeFieldEnd();
   }
   if (struct.isSetModifiedSince()) {
    oprot.writeFieldBegin(MODIFIED_SINCE_DESC);
    oprot.writeI64(struct.modifiedSince);
    oprot.writeFieldEnd();
   }
   if (struct.title != null) {
    if (struct.isSetTitle()) {
     oprot.writeFieldBegin(TITLE_DESC);
     oprot.writeString(struct.title);
     oprot.writeFieldEnd();
    }
   }
   if (struct.pageReq != null) {
    if (struct.isSetPageReq()) {
     oprot.writeFieldBegin(PAGE_REQ_DESC);
     struct.pageReq.write(oprot);
     oprot.writeFieldEnd();
    }
   }
   if (struct.order != null) {
    if (struct.isSetOrder()) {
     oprot.writeFieldBegin(ORDER_DESC);
     {
      // The list header carries the element type STRUCT and the size, which readStruct uses to
      // allocate the list and count elements.
      oprot.writeListBegin(new TList(TType.STRUCT, struct.order.size()));
      for (JobOrder element : (java.util.List<JobOrder>) struct.order)
      {
       element.write(oprot);
      }
      oprot.writeListEnd();
     }
     oprot.writeFieldEnd();
    }
   }
   // The STOP marker is what ends the reader's field loop.
   oprot.writeFieldStop();
   oprot.writeStructEnd();
  }

 }

}
