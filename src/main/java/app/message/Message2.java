/*
 * Holds one message record as a Thrift-style struct of sixteen fields and converts it to and from
 * a protocol stream. The wire descriptors, the Field2 id enum, the METADATA map and the switch in
 * readStruct describe the same ids in four places, so they must change together. Presence is
 * tracked two ways: object fields count as set when non-null, while the five long fields use bits
 * in issetBitfield. read and write fetch a Scheme from the registered factory, and the Scheme
 * walks fields by id, calling validate after reading and before writing. equals, hashCode,
 * compareFields and toString visit the fields in declaration order.
 */
package app.message;

import app.document.Document;
import app.step.BaseStep;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Message2 implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Wire descriptors pair each field name with its Thrift type and id. The ids jump from 12 to 50
   * and then to 200, and each must match its Field2 constant and its case label in readStruct.
   */
  private static final TStruct                                        STRUCT_DESC                  = new TStruct("Message");
  private static final TField                                         ID_FIELD_DESC                = new TField("id",                   TType.STRING, (short)1);
  private static final TField                                         JOB_ID_FIELD_DESC            = new TField("jobId",                TType.STRING, (short)2);
  private static final TField                                         SEQ_ID_FIELD_DESC            = new TField("seqId",                TType.I64, (short)3);
  private static final TField                                         CLIENT_CREATED_AT_FIELD_DESC = new TField("clientCreatedAt",      TType.I64, (short)4);
  private static final TField                                         CATEGORY_FIELD_DESC          = new TField("category",             TType.I32,  (short)5);
  private static final TField                                         SENDER_ID_FIELD_DESC         = new TField("senderId",             TType.STRING, (short)6);
  private static final TField                                         RECEIVER_TYPE_FIELD_DESC     = new TField("receiverType",         TType.I32,  (short)7);
  private static final TField                                         RECEIVER_ID_FIELD_DESC       = new TField("receiverId",           TType.STRING, (short)8);
  private static final TField                                         BODY_FIELD_DESC              = new TField("body",                 TType.STRING, (short)9);
  private static final TField                                         SERVER_CREATED_AT_FIELD_DESC = new TField("serverCreatedAt",      TType.I64, (short)10);
  private static final TField                                         STRUCTURED_BODY_FIELD_DESC   = new TField("structuredBody",       TType.STRUCT, (short)11);
  private static final TField                                         TARGET_STEP_FIELD_DESC       = new TField("targetStep",           TType.STRUCT, (short)12);
  private static final TField                                         DOCUMENTS_FIELD_DESC         = new TField("documents",            TType.LIST, (short)50);
  private static final TField                                         UPDATED_SEQ_ID_FIELD_DESC    = new TField("updatedSeqId",         TType.I64, (short)51);
  private static final TField                                         DEVICE_ID_FIELD_DESC         = new TField("deviceId",             TType.STRING, (short)200);
  private static final TField                                         DEVICE_SEQ_ID_FIELD_DESC     = new TField("deviceSeqId",          TType.I64, (short)201);
  /**
   * Keyed by class. The static block registers exactly one factory, so read and write work only
   * with a protocol whose key equals that class.
   */
  private static final Map                                            SCHEME_FACTORIES            = new HashMap();
  /**
   * Mirrors the five entries marked OPTIONAL in METADATA. The other eleven fields are DEFAULT.
   */
  private static final Field2[]                                    OPTIONAL_FIELDS              = new Field2[] {Field2.STRUCTURED_BODY, Field2.TARGET_STEP, Field2.UPDATED_SEQ_ID, Field2.DEVICE_ID, Field2.DEVICE_SEQ_ID};
  /**
   * Read-only map from each Field2 constant to its name, requirement and value type, built once in
   * the static block.
   */
  public static final Map                                             METADATA;

  static {
    // Runs once at class load. The factory hands out a fresh Scheme on every read or write call.
    SCHEME_FACTORIES.put(go.c_2.class, new MessageSchemeFactory());
    // An EnumMap keeps its entries in Field2 declaration order, which is also ascending Thrift id
    // order.
    Map tmpMap = new EnumMap(Field2.class);
    tmpMap.put(Field2.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.CLIENT_CREATED_AT, new FieldMetaData("clientCreatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    // category and receiverType are declared as enums here, but on the wire they travel as I32
    // values through getValue and findByValue.
    tmpMap.put(Field2.CATEGORY, new FieldMetaData("category", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, MessageType.class)));
    tmpMap.put(Field2.SENDER_ID, new FieldMetaData("senderId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.RECEIVER_TYPE, new FieldMetaData("receiverType", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, ReceiverType.class)));
    tmpMap.put(Field2.RECEIVER_ID, new FieldMetaData("receiverId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.BODY, new FieldMetaData("body", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.SERVER_CREATED_AT, new FieldMetaData("serverCreatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.STRUCTURED_BODY, new FieldMetaData("structuredBody", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, StructuredBody.class)));
    tmpMap.put(Field2.TARGET_STEP, new FieldMetaData("targetStep", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, BaseStep.class)));
    // A list whose elements are Document structs, written on the wire with element type STRUCT.
    tmpMap.put(Field2.DOCUMENTS, new FieldMetaData("documents", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Document.class))));
    tmpMap.put(Field2.UPDATED_SEQ_ID, new FieldMetaData("updatedSeqId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
    tmpMap.put(Field2.DEVICE_ID, new FieldMetaData("deviceId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.DEVICE_SEQ_ID, new FieldMetaData("deviceSeqId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
    // Wrapped read-only before it is published, then registered under Message2.class so generic
    // Thrift metadata lookups can find these field descriptions.
    METADATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Message2.class, METADATA);
  }

  /**
   * Bit 0 is seqId, 1 clientCreatedAt, 2 serverCreatedAt, 3 updatedSeqId and 4 deviceSeqId, which
   * leaves three spare bits in the byte. Object-typed fields have no bit: for them, null means
   * unset.
   */
  private byte issetBitfield = 0;
  /**
   * The fields are public. Assigning a long field directly bypasses its setter and leaves its
   * isset bit unchanged.
   */
  public  String messageId;
  public  String jobId;
  public  long seqId;
  public  long clientCreatedAt;
  public  MessageType category;
  public  String senderId;
  public  ReceiverType receiverType;
  public  String receiverId;
  public  String body;
  public  long serverCreatedAt;
  public  StructuredBody structuredBody;
  public  BaseStep targetStep;
  /**
   * Raw List. The copy constructor and writeStruct cast its elements to Document, so an element of
   * any other type fails there with ClassCastException.
   */
  public  List documents;
  public  long updatedSeqId;
  public  String deviceId;
  public  long deviceSeqId;

  /**
   * These package-private accessors let the nested Scheme reach the private descriptors. There is
   * one per field plus one for the struct.
   */
  static TField getBodyFieldDesc() {
    return BODY_FIELD_DESC;
  }

  static TField getCategoryFieldDesc() {
    return CATEGORY_FIELD_DESC;
  }

  static TField getClientCreatedAtFieldDesc() {
    return CLIENT_CREATED_AT_FIELD_DESC;
  }

  static TField getDeviceIdFieldDesc() {
    return DEVICE_ID_FIELD_DESC;
  }

  static TField getDeviceSeqIdFieldDesc() {
    return DEVICE_SEQ_ID_FIELD_DESC;
  }

  static TField getDocumentsFieldDesc() {
    return DOCUMENTS_FIELD_DESC;
  }

  static TField getIdFieldDesc() {
    return ID_FIELD_DESC;
  }

  static TField getJobIdFieldDesc() {
    return JOB_ID_FIELD_DESC;
  }

  static TField getReceiverIdFieldDesc() {
    return RECEIVER_ID_FIELD_DESC;
  }

  static TField getReceiverTypeFieldDesc() {
    return RECEIVER_TYPE_FIELD_DESC;
  }

  static TField getSenderIdFieldDesc() {
    return SENDER_ID_FIELD_DESC;
  }

  static TField getSeqIdFieldDesc() {
    return SEQ_ID_FIELD_DESC;
  }

  static TField getServerCreatedAtFieldDesc() {
    return SERVER_CREATED_AT_FIELD_DESC;
  }

  static TField getStructuredBodyFieldDesc() {
    return STRUCTURED_BODY_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getTargetStepFieldDesc() {
    return TARGET_STEP_FIELD_DESC;
  }

  static TField getUpdatedSeqIdFieldDesc() {
    return UPDATED_SEQ_ID_FIELD_DESC;
  }

  /**
   * Starts with every object field null, every long 0 and every isset bit clear.
   */
  public Message2() {}

  /**
   * Copies the bitfield first, so each long field keeps its presence along with its value. Strings
   * and enum constants are shared by reference, since neither can be changed. The nested structs
   * and each Document are rebuilt through their own copy constructors, and the documents list
   * itself is new, so adding to or removing from the copy's list leaves the source untouched.
   */
  public Message2(Message2 other) {
    this.issetBitfield = other.issetBitfield;
    if (other.isSetId()) {
      this.messageId = other.messageId;
    }
    if (other.isSetJobId()) {
      this.jobId = other.jobId;
    }
    // Long fields are copied without a check; their presence has already come across with the
    // bitfield.
    this.seqId = other.seqId;
    this.clientCreatedAt = other.clientCreatedAt;
    if (other.isSetCategory()) {
      this.category = other.category;
    }
    if (other.isSetSenderId()) {
      this.senderId = other.senderId;
    }
    if (other.isSetReceiverType()) {
      this.receiverType = other.receiverType;
    }
    if (other.isSetReceiverId()) {
      this.receiverId = other.receiverId;
    }
    if (other.isSetBody()) {
      this.body = other.body;
    }
    this.serverCreatedAt = other.serverCreatedAt;
    if (other.isSetStructuredBody()) {
      this.structuredBody = new StructuredBody(other.structuredBody);
    } 
    if (other.isSetTargetStep()) {
      this.targetStep = new BaseStep(other.targetStep);
    } 
    if (other.isSetDocuments()) {
      // Sized to the source list. An empty source gives an empty but non-null copy, so
      // isSetDocuments stays true on the copy.
      ArrayList __this__documents = new ArrayList(other.documents.size());
      for (Document other_element : (List<Document>) other.documents) {
        __this__documents.add(new Document(other_element));
      }
      this.documents = __this__documents;
    }
    // Copied whether or not bit 3 is set; the copied bitfield decides whether it counts as
    // present.
    this.updatedSeqId = other.updatedSeqId;
    if (other.isSetDeviceId()) {
      this.deviceId = other.deviceId;
    }
    this.deviceSeqId = other.deviceSeqId;
  }

  @Override
  public Message2 deepCopy() {
    return new Message2(this);
  }

  /**
   * Only false has an effect, and it nulls senderId. Passing true changes nothing, because
   * presence is simply senderId != null.
   */
  public void setSenderIdIsSet(boolean __value) {
    if (!__value)
      this.senderId = null;
  }

  /**
   * Walks the fields in declaration order and returns false at the first difference. For each
   * checked field, both sides must be set or both unset; when both are set, values are compared
   * with equals, or with equalsStructuredBody and equalsBaseStep for the nested structs. seqId,
   * clientCreatedAt and serverCreatedAt count as always present, so only their values matter.
   * Example: a message that called setSeqId(0) and one that never touched seqId compare equal.
   */
  public boolean isEqualTo(Message2 that) {
    if (that == null) return false;

    boolean this_present_messageId = isSetId();
    boolean that_present_messageId = that.isSetId();
    // If only one side has the field, the messages differ; if neither has it, the field is
    // skipped.
    if (this_present_messageId || that_present_messageId) {
      if (!this_present_messageId || !that_present_messageId)
        return false;
      if (!this.messageId.equals(that.messageId))
        return false;
    }

    boolean this_present_jobId = isSetJobId();
    boolean that_present_jobId = that.isSetJobId();
    if (this_present_jobId || that_present_jobId) {
      if (!this_present_jobId || !that_present_jobId)
        return false;
      if (!this.jobId.equals(that.jobId))
        return false;
    }

    // Both flags are constant true, so this block reduces to comparing the two values.
    boolean this_present_seqId = true;
    boolean that_present_seqId = true;
    if (this_present_seqId || that_present_seqId) {
      if (!this_present_seqId || !that_present_seqId) {
        return false;
      }
      if (this.seqId != that.seqId) {
        return false;
      }
    }

    boolean this_present_clientCreatedAt = true;
    boolean that_present_clientCreatedAt = true;
    if (this_present_clientCreatedAt || that_present_clientCreatedAt) {
      if (!this_present_clientCreatedAt || !that_present_clientCreatedAt) {
        return false;
      }
      if (this.clientCreatedAt != that.clientCreatedAt) {
        return false;
      }
    }

    boolean this_present_category = isSetCategory();
    boolean that_present_category = that.isSetCategory();
    if (this_present_category || that_present_category) {
      if (!this_present_category || !that_present_category)
        return false;
      if (!this.category.equals(that.category))
        return false;
    }

    boolean this_present_senderId = isSetSenderId();
    boolean that_present_senderId = that.isSetSenderId();
    if (this_present_senderId || that_present_senderId) {
      if (!this_present_senderId || !that_present_senderId)
        return false;
      if (!this.senderId.equals(that.senderId))
        return false;
    }

    boolean this_present_receiverType = isSetReceiverType();
    boolean that_present_receiverType = that.isSetReceiverType();
    if (this_present_receiverType || that_present_receiverType) {
      if (!this_present_receiverType || !that_present_receiverType)
        return false;
      if (!this.receiverType.equals(that.receiverType))
        return false;
    }

    boolean this_present_receiverId = isSetReceiverId();
    boolean that_present_receiverId = that.isSetReceiverId();
    if (this_present_receiverId || that_present_receiverId) {
      if (!this_present_receiverId || !that_present_receiverId)
        return false;
      if (!this.receiverId.equals(that.receiverId))
        return false;
    }

    boolean this_present_body = isSetBody();
    boolean that_present_body = that.isSetBody();
    if (this_present_body || that_present_body) {
      if (!this_present_body || !that_present_body)
        return false;
      if (!this.body.equals(that.body))
        return false;
    }

    boolean this_present_serverCreatedAt = true;
    boolean that_present_serverCreatedAt = true;
    if (this_present_serverCreatedAt || that_present_serverCreatedAt) {
      if (!this_present_serverCreatedAt || !that_present_serverCreatedAt)
        return false;
      if (this.serverCreatedAt != that.serverCreatedAt)
        return false;
    }

    boolean this_present_structuredBody = isSetStructuredBody();
    boolean that_present_structuredBody = that.isSetStructuredBody();
    if (this_present_structuredBody || that_present_structuredBody) {
      if (!this_present_structuredBody || !that_present_structuredBody)
        return false;
      // Nested struct equality is delegated to StructuredBody's own comparison method.
      if (!this.structuredBody.equalsStructuredBody(that.structuredBody))
        return false;
    }

    boolean this_present_targetStep = isSetTargetStep();
    boolean that_present_targetStep = that.isSetTargetStep();
    if (this_present_targetStep || that_present_targetStep) {
      if (!this_present_targetStep || !that_present_targetStep)
        return false;
      if (!this.targetStep.equalsBaseStep(that.targetStep))
        return false;
    }

    boolean this_present_documents = isSetDocuments();
    boolean that_present_documents = that.isSetDocuments();
    if (this_present_documents || that_present_documents) {
      if (!this_present_documents || !that_present_documents)
        return false;
      // Relies on List.equals, which compares the sizes and then each pair of Documents in order,
      // using their equals.
      if (!this.documents.equals(that.documents))
        return false;
    }

    boolean this_present_updatedSeqId = isSetUpdatedSeqId();
    boolean that_present_updatedSeqId = that.isSetUpdatedSeqId();
    if (this_present_updatedSeqId || that_present_updatedSeqId) {
      if (!this_present_updatedSeqId || !that_present_updatedSeqId)
        return false;
      // updatedSeqId is compared only when both bits are set. Two messages with that bit clear are
      // equal here even if the stored values differ.
      if (this.updatedSeqId != that.updatedSeqId)
        return false;
    }

    boolean this_present_deviceId = isSetDeviceId();
    boolean that_present_deviceId = that.isSetDeviceId();
    if (this_present_deviceId || that_present_deviceId) {
      if (!this_present_deviceId || !that_present_deviceId)
        return false;
      if (!this.deviceId.equals(that.deviceId))
        return false;
    }

    boolean this_present_deviceSeqId = isSetDeviceSeqId();
    boolean that_present_deviceSeqId = that.isSetDeviceSeqId();
    if (this_present_deviceSeqId || that_present_deviceSeqId) {
      if (!this_present_deviceSeqId || !that_present_deviceSeqId)
        return false;
      if (this.deviceSeqId != that.deviceSeqId)
        return false;
    }

    return true;
  }

  public String getBody() {
    return this.body;
  }

  /**
   * Stores the value and sets bit 0, then returns this so calls can be chained.
   */
  public Message2 setSeqId(long seqId) {
    this.seqId = seqId;
    setSeqIdIsSet(true);
    return this;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  /**
   * setBit sets the bit for true and clears it for false, leaving the other four bits alone.
   */
  public void setSeqIdIsSet(boolean __value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, __value);
  }

  public long getDeviceSeqId() {
    return this.deviceSeqId;
  }

  /**
   * Bit 2 controls only the isSet answer for serverCreatedAt. writeStruct and isEqualTo use the
   * value whatever the bit says.
   */
  public void setServerCreatedAtIsSet(boolean __value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 2, __value);
  }

  public List getDocuments() {
    return this.documents;
  }

  /**
   * Only false has an effect, and it nulls structuredBody.
   */
  public void setStructuredBodyIsSet(boolean __value) {
    if (!__value)
      this.structuredBody = null;
  }

  public String getId() {
    return this.messageId;
  }

  public void setTargetStepIsSet(boolean __value) {
    if (!__value)
      this.targetStep = null;
  }

  public String getSenderId() {
    return this.senderId;
  }

  /**
   * Bit 3 decides whether writeStruct emits updatedSeqId at all.
   */
  public void setUpdatedSeqIdIsSet(boolean __value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 3, __value);
  }

  public long getServerCreatedAt() {
    return this.serverCreatedAt;
  }

  /**
   * Same effect as setDeviceIdIsSet(false).
   */
  public void unsetDeviceId() {
    this.deviceId = null;
  }

  public StructuredBody getStructuredBody() {
    return this.structuredBody;
  }

  /**
   * Clears bit 4 but leaves deviceSeqId holding its old value. writeStruct then omits the field,
   * while getDeviceSeqId still returns that value.
   */
  public void unsetDeviceSeqId() {
    this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, 4);
  }

  public boolean isSetBody() {
    return this.body != null;
  }

  /**
   * Checks only the nested structs, and each one only when it is non-null. No field of this class
   * is required, so a message with every field unset passes.
   */
  public void validate() {
    if (this.structuredBody != null) this.structuredBody.validate();
    if (this.targetStep != null) this.targetStep.validate();
  }

  public boolean isSetCategory() {
    return this.category != null;
  }

  /**
   * clientCreatedAt is written and compared by value regardless of this bit. compareFields is the
   * one place that orders by it.
   */
  public boolean isSetClientCreatedAt() {
    return EncodingUtils.testBit(this.issetBitfield, 1);
  }

  public boolean isSetDeviceId() {
    return this.deviceId != null;
  }

  public boolean isSetDeviceSeqId() {
    return EncodingUtils.testBit(this.issetBitfield, 4);
  }

  /**
   * An empty list still counts as set; only null is unset.
   */
  public boolean isSetDocuments() {
    return this.documents != null;
  }

  public boolean isSetId() {
    return this.messageId != null;
  }

  public boolean isSetJobId() {
    return this.jobId != null;
  }

  public boolean isSetReceiverId() {
    return this.receiverId != null;
  }

  public boolean isSetReceiverType() {
    return this.receiverType != null;
  }

  public boolean isSetSenderId() {
    return this.senderId != null;
  }

  /**
   * Reflects only bit 0. A seqId of 0 can be set, and a nonzero seqId assigned directly to the
   * public field can be unset.
   */
  public boolean isSetSeqId() {
    return EncodingUtils.testBit(this.issetBitfield, 0);
  }

  public boolean isSetServerCreatedAt() {
    return EncodingUtils.testBit(this.issetBitfield, 2);
  }

  public boolean isSetStructuredBody() {
    return this.structuredBody != null;
  }

  public boolean isSetTargetStep() {
    return this.targetStep != null;
  }

  public boolean isSetUpdatedSeqId() {
    return EncodingUtils.testBit(this.issetBitfield, 3);
  }

  @Override
  public int compareTo(Object other) {
    // Casts without checking: a non-Message2 argument throws ClassCastException, and null reaches
    // compareFields and throws NullPointerException.
    return compareFields((Message2)other);
  }

  /**
   * Object-typed setters only store the value, so passing null unsets the field.
   */
  public Message2 setBody(String body) {
    this.body = body;
    return this;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Message2) {
      return isEqualTo((Message2)that);
    }
    return false;
  }

  public void setBodyIsSet(boolean __value) {
    if (!__value)
      this.body = null;
  }

  public Message2 setCategory(MessageType category) {
    this.category = category;
    return this;
  }

  @Override
  public int hashCode() {
    List list = new ArrayList();
    boolean present_messageId = isSetId();
    // The flag goes in even when the value does not, so an unset id and an unset jobId shift the
    // list in different ways.
    list.add(Boolean.valueOf(present_messageId));
    if (present_messageId) {
      list.add(this.messageId);
    }
    boolean present_jobId = isSetJobId();
    list.add(Boolean.valueOf(present_jobId));
    if (present_jobId) {
      list.add(this.jobId);
    }
    boolean present_seqId = true;
    list.add(Boolean.valueOf(present_seqId));
    if (present_seqId) {
      list.add(Long.valueOf(this.seqId));
    }
    boolean present_clientCreatedAt = true;
    list.add(Boolean.valueOf(present_clientCreatedAt));
    if (present_clientCreatedAt) {
      list.add(Long.valueOf(this.clientCreatedAt));
    }
    boolean present_category = isSetCategory();
    list.add(Boolean.valueOf(present_category));
    if (present_category) {
      // Hashes the enum's int value rather than the enum object.
      list.add(Integer.valueOf(this.category.getValue()));
    }
    boolean present_senderId = isSetSenderId();
    list.add(Boolean.valueOf(present_senderId));
    if (present_senderId) {
      list.add(this.senderId);
    }
    boolean present_receiverType = isSetReceiverType();
    list.add(Boolean.valueOf(present_receiverType));
    if (present_receiverType) {
      list.add(Integer.valueOf(this.receiverType.getValue()));
    }
    boolean present_receiverId = isSetReceiverId();
    list.add(Boolean.valueOf(present_receiverId));
    if (present_receiverId) {
      list.add(this.receiverId);
    }
    boolean present_body = isSetBody();
    list.add(Boolean.valueOf(present_body));
    if (present_body) {
      list.add(this.body);
    }
    boolean present_serverCreatedAt = true;
    list.add(Boolean.valueOf(present_serverCreatedAt));
    if (present_serverCreatedAt) {
      list.add(Long.valueOf(this.serverCreatedAt));
    }
    boolean present_structuredBody = isSetStructuredBody();
    list.add(Boolean.valueOf(present_structuredBody));
    if (present_structuredBody) {
      list.add(this.structuredBody);
    }
    boolean present_targetStep = isSetTargetStep();
    list.add(Boolean.valueOf(present_targetStep));
    if (present_targetStep) {
      list.add(this.targetStep);
    }
    boolean present_documents = isSetDocuments();
    list.add(Boolean.valueOf(present_documents));
    if (present_documents) {
      // The whole list goes in, so the hash depends on each Document's hashCode and on their
      // order.
      list.add(this.documents);
    }
    boolean present_updatedSeqId = isSetUpdatedSeqId();
    list.add(Boolean.valueOf(present_updatedSeqId));
    if (present_updatedSeqId) {
      list.add(Long.valueOf(this.updatedSeqId));
    }
    boolean present_deviceId = isSetDeviceId();
    list.add(Boolean.valueOf(present_deviceId));
    if (present_deviceId) {
      list.add(this.deviceId);
    }
    boolean present_deviceSeqId = isSetDeviceSeqId();
    list.add(Boolean.valueOf(present_deviceSeqId));
    if (present_deviceSeqId) {
      list.add(Long.valueOf(this.deviceSeqId));
    }
    // List.hashCode combines the entries in order, 31 times the running hash plus each element's
    // hash.
    return list.hashCode();
  }

  public void setCategoryIsSet(boolean __value) {
    if (!__value)
      this.category = null;
  }

  /**
   * Stores the value and sets bit 1, so isSetClientCreatedAt returns true.
   */
  public Message2 setClientCreatedAt(long clientCreatedAt) {
    this.clientCreatedAt = clientCreatedAt;
    setClientCreatedAtIsSet(true);
    return this;
  }

  public void setClientCreatedAtIsSet(boolean __value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, __value);
  }

  public Message2 setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public void setDeviceIdIsSet(boolean __value) {
    if (!__value)
      this.deviceId = null;
  }

  /**
   * Stores the value and sets bit 4, which makes writeStruct emit deviceSeqId.
   */
  public Message2 setDeviceSeqId(long deviceSeqId) {
    this.deviceSeqId = deviceSeqId;
    setDeviceSeqIdIsSet(true);
    return this;
  }

  public void setDeviceSeqIdIsSet(boolean __value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 4, __value);
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
   * show through this message.
   */
  public Message2 setDocuments(List documents) {
    this.documents = documents;
    return this;
  }

  public void setDocumentsIsSet(boolean __value) {
    if (!__value)
      this.documents = null;
  }

  public void setIdIsSet(boolean __value) {
    if (!__value)
      this.messageId = null;
  }

  public Message2 setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  public void setJobIdIsSet(boolean __value) {
    if (!__value)
      this.jobId = null;
  }

  /**
   * Asks the factory registered under the protocol's key for a Scheme, which fills this instance.
   * Fields absent from the stream keep their current values, so call clear() before reusing an
   * instance.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Message(");
    sb.append("id:");
    if (this.messageId == null) sb.append("null"); else sb.append(this.messageId);
    sb.append(", ");
    sb.append("jobId:");
    if (this.jobId == null) sb.append("null"); else sb.append(this.jobId);
    sb.append(", ");
    sb.append("seqId:");
    sb.append(this.seqId);
    sb.append(", ");
    sb.append("clientCreatedAt:");
    sb.append(this.clientCreatedAt);
    sb.append(", ");
    sb.append("category:");
    if (this.category == null) sb.append("null"); else sb.append(this.category);
    sb.append(", ");
    sb.append("senderId:");
    if (this.senderId == null) sb.append("null"); else sb.append(this.senderId);
    sb.append(", ");
    sb.append("receiverType:");
    if (this.receiverType == null) sb.append("null"); else sb.append(this.receiverType);
    sb.append(", ");
    sb.append("receiverId:");
    if (this.receiverId == null) sb.append("null"); else sb.append(this.receiverId);
    sb.append(", ");
    sb.append("body:");
    if (this.body == null) sb.append("null"); else sb.append(this.body);
    sb.append(", ");
    sb.append("serverCreatedAt:");
    sb.append(this.serverCreatedAt);
    if (isSetStructuredBody()) {
      sb.append(", ");
      sb.append("structuredBody:");
      if (this.structuredBody == null) sb.append("null"); else sb.append(this.structuredBody);
    }
    if (isSetTargetStep()) {
      sb.append(", ");
      sb.append("targetStep:");
      if (this.targetStep == null) sb.append("null"); else sb.append(this.targetStep);
    }
    sb.append(", ");
    sb.append("documents:");
    if (this.documents == null) sb.append("null"); else sb.append(this.documents);
    if (isSetUpdatedSeqId()) {
      sb.append(", ");
      sb.append("updatedSeqId:");
      sb.append(this.updatedSeqId);
    }
    if (isSetDeviceId()) {
      sb.append(", ");
      sb.append("deviceId:");
      if (this.deviceId == null) sb.append("null"); else sb.append(this.deviceId);
    }
    if (isSetDeviceSeqId()) {
      sb.append(", ");
      sb.append("deviceSeqId:");
      sb.append(this.deviceSeqId);
    }
    sb.append(")");
    return sb.toString();
  }

  public void setReceiverIdIsSet(boolean __value) {
    if (!__value)
      this.receiverId = null;
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
  }

  public Message2 setReceiverType(ReceiverType receiverType) {
    this.receiverType = receiverType;
    return this;
  }

  /**
   * Returns every field to its constructed state: object fields become null, and each long field
   * has its bit cleared and its value set to 0. Afterwards the message equals a new Message2().
   */
  public void clear() {
    this.messageId = null;
    this.jobId = null;
    setSeqIdIsSet(false);
    this.seqId = 0L;
    setClientCreatedAtIsSet(false);
    this.clientCreatedAt = 0L;
    this.category = null;
    this.senderId = null;
    this.receiverType = null;
    this.receiverId = null;
    this.body = null;
    setServerCreatedAtIsSet(false);
    this.serverCreatedAt = 0L;
    this.structuredBody = null;
    this.targetStep = null;
    this.documents = null;
    setUpdatedSeqIdIsSet(false);
    this.updatedSeqId = 0L;
    this.deviceId = null;
    setDeviceSeqIdIsSet(false);
    this.deviceSeqId = 0L;
  }

  public void setReceiverTypeIsSet(boolean __value) {
    if (!__value)
      this.receiverType = null;
  }

  /**
   * When the classes differ, as with a subclass, orders by class name. Otherwise it compares
   * fields in declaration order, first by presence (unset sorts before set, because false < true),
   * then by value through TBaseHelper.compareTo. Example: if this has messageId "a" and the other
   * has none, Boolean.TRUE.compareTo(Boolean.FALSE) gives 1, so this sorts after. Here the long
   * fields' presence comes from their bits.
   */
  public int compareFields(Message2 typedOther) {
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(typedOther.isSetId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // The presence check just above guarantees both ids are non-null at this point.
      lastComparison = TBaseHelper.compareTo(this.messageId, typedOther.messageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(typedOther.isSetJobId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, typedOther.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(Boolean.valueOf(typedOther.isSetSeqId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.seqId, typedOther.seqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientCreatedAt()).compareTo(Boolean.valueOf(typedOther.isSetClientCreatedAt()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientCreatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.clientCreatedAt, typedOther.clientCreatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategory()).compareTo(Boolean.valueOf(typedOther.isSetCategory()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategory()) {
      lastComparison = TBaseHelper.compareTo(this.category, typedOther.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSenderId()).compareTo(Boolean.valueOf(typedOther.isSetSenderId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSenderId()) {
      lastComparison = TBaseHelper.compareTo(this.senderId, typedOther.senderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiverType()).compareTo(Boolean.valueOf(typedOther.isSetReceiverType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiverType()) {
      lastComparison = TBaseHelper.compareTo(this.receiverType, typedOther.receiverType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiverId()).compareTo(Boolean.valueOf(typedOther.isSetReceiverId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiverId()) {
      lastComparison = TBaseHelper.compareTo(this.receiverId, typedOther.receiverId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBody()).compareTo(Boolean.valueOf(typedOther.isSetBody()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBody()) {
      lastComparison = TBaseHelper.compareTo(this.body, typedOther.body);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServerCreatedAt()).compareTo(Boolean.valueOf(typedOther.isSetServerCreatedAt()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServerCreatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.serverCreatedAt, typedOther.serverCreatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStructuredBody()).compareTo(Boolean.valueOf(typedOther.isSetStructuredBody()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStructuredBody()) {
      lastComparison = TBaseHelper.compareTo(this.structuredBody, typedOther.structuredBody);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTargetStep()).compareTo(Boolean.valueOf(typedOther.isSetTargetStep()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTargetStep()) {
      lastComparison = TBaseHelper.compareTo(this.targetStep, typedOther.targetStep);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDocuments()).compareTo(Boolean.valueOf(typedOther.isSetDocuments()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocuments()) {
      // Both document lists are handed to TBaseHelper's list comparison.
      lastComparison = TBaseHelper.compareTo(this.documents, typedOther.documents);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdatedSeqId()).compareTo(Boolean.valueOf(typedOther.isSetUpdatedSeqId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatedSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.updatedSeqId, typedOther.updatedSeqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceId()).compareTo(Boolean.valueOf(typedOther.isSetDeviceId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceId()) {
      lastComparison = TBaseHelper.compareTo(this.deviceId, typedOther.deviceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceSeqId()).compareTo(Boolean.valueOf(typedOther.isSetDeviceSeqId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.deviceSeqId, typedOther.deviceSeqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Message2 setSenderId(String senderId) {
    this.senderId = senderId;
    return this;
  }

  /**
   * Pairs each field with its Thrift id and name. BY_NAME is filled at class initialization, so a
   * lookup by name like "jobId" finds its constant.
   */
  public static enum Field2
    implements TFieldIdEnum
  {
    ID((short)1, "id"), 

    JOB_ID((short)2, "jobId"), 

    SEQ_ID((short)3, "seqId"), 

    CLIENT_CREATED_AT((short)4, "clientCreatedAt"), 

    CATEGORY((short)5, "category"), 

    SENDER_ID((short)6, "senderId"), 

    RECEIVER_TYPE((short)7, "receiverType"), 

    RECEIVER_ID((short)8, "receiverId"), 

    BODY((short)9, "body"), 

    SERVER_CREATED_AT((short)10, "serverCreatedAt"), 

    STRUCTURED_BODY((short)11, "structuredBody"), 

    TARGET_STEP((short)12, "targetStep"), 

    DOCUMENTS((short)50, "documents"), 

    UPDATED_SEQ_ID((short)51, "updatedSeqId"), 

    DEVICE_ID((short)200, "deviceId"), 

    DEVICE_SEQ_ID((short)201, "deviceSeqId");

    /**
     * Keyed by field name. All sixteen names are distinct, so no entry overwrites another.
     */
    private static final Map                                     BY_NAME = new HashMap();
    private final        String                                     fieldName;
    private final        short                                      thriftId;

    static {
      // EnumSet.allOf iterates in declaration order. By the time this static block runs, every
      // constant already exists.
      Iterator localIterator = EnumSet.allOf(Field2.class).iterator();
      while (localIterator.hasNext()) {
        Field2 field = (Field2)localIterator.next();
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private Field2(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    /**
     * Returns the same id the matching TField descriptor carries.
     */
    @Override
    public short getThriftFieldId() {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }
  }

  /**
   * Creates a new Scheme on every call. Scheme holds no fields, so instances are interchangeable.
   */
  private static class MessageSchemeFactory implements SchemeFactory
  {
    @Override
    public Scheme a() {
      return new Scheme();
    }
  }

  private static class Scheme extends StandardScheme
  {
    /**
     * Casts and delegates to readStruct. Passing any other TBase throws ClassCastException.
     */
    @Override
    public void a(TProtocol iprot, TBase struct) throws TException
    {
      readStruct(iprot, (Message2)struct);
    }

    /**
     * Casts and delegates to writeStruct.
     */
    @Override
    public void b(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (Message2)struct);
    }

    /**
     * Reads field headers until TType.STOP, switching on the Thrift id. A known id is accepted
     * only when its wire type matches the declared type; otherwise, and for any id not listed, the
     * value is skipped and the field keeps its previous state. Example: field 3 arriving as STRING
     * is skipped, and seqId keeps its old value and bit. validate runs last.
     */
    public void readStruct(TProtocol iprot, Message2 struct) throws TException
    {
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c)
        {
        case 1:
          if (schemeField.b == TType.STRING) {
            struct.messageId = iprot.t();
            // Passing true to an object field's setter does nothing. Presence comes from the
            // non-null value just stored.
            struct.setIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 2:
          if (schemeField.b == TType.STRING) {
            struct.jobId = iprot.t();
            struct.setJobIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 3:
          if (schemeField.b == TType.I64) {
            struct.seqId = iprot.k();
            // Setting bit 0 is what makes isSetSeqId report true after a read.
            struct.setSeqIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 4:
          if (schemeField.b == TType.I64) {
            struct.clientCreatedAt = iprot.k();
            struct.setClientCreatedAtIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 5:
          if (schemeField.b == TType.I32) {
            // findByValue maps the raw I32 to its MessageType constant.
            struct.category = MessageType.findByValue(iprot.j());
            struct.setCategoryIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 6:
          if (schemeField.b == TType.STRING) {
            struct.senderId = iprot.t();
            struct.setSenderIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 7:
          if (schemeField.b == TType.I32) {
            struct.receiverType = ReceiverType.findByValue(iprot.j());
            struct.setReceiverTypeIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 8:
          if (schemeField.b == TType.STRING) {
            struct.receiverId = iprot.t();
            struct.setReceiverIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 9:
          if (schemeField.b == TType.STRING) {
            struct.body = iprot.t();
            struct.setBodyIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 10:
          if (schemeField.b == TType.I64) {
            struct.serverCreatedAt = iprot.k();
            struct.setServerCreatedAtIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 11:
          if (schemeField.b == TType.STRUCT) {
            // A fresh instance each time, so if field 11 appears twice, the second replaces the
            // first rather than merging into it.
            struct.structuredBody = new StructuredBody();
            struct.structuredBody.read(iprot);
            struct.setStructuredBodyIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 12:
          if (schemeField.b == TType.STRUCT) {
            struct.targetStep = new BaseStep();
            struct.targetStep.read(iprot);
            struct.setTargetStepIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 50:
          if (schemeField.b == TType.LIST) {
            TList documentList = iprot.l();
            // A fresh list replaces any existing documents. Each element is read as a full
            // Document struct, and the loop count comes from the list header.
            struct.documents = new ArrayList(documentList.b);
            for (int i = 0; i < documentList.b; i++)
            {
              Document document = new Document();
              document.read(iprot);
              struct.documents.add(document);
            }
            iprot.m();
            struct.setDocumentsIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 51:
          if (schemeField.b == TType.I64) {
            struct.updatedSeqId = iprot.k();
            struct.setUpdatedSeqIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 200:
          if (schemeField.b == TType.STRING) {
            struct.deviceId = iprot.t();
            struct.setDeviceIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        case 201:
          if (schemeField.b == TType.I64) {
            struct.deviceSeqId = iprot.k();
            struct.setDeviceSeqIdIsSet(true); } else {
            TProtocolUtil.skip(iprot, schemeField.b);
          }break;
        // Fields with ids not listed above are skipped by their wire type, so extra fields do not
        // stop the read.
        default:
          TProtocolUtil.skip(iprot, schemeField.b);
        }

        iprot.h();
      }

      iprot.v();
      // Runs only after the whole struct has been consumed, so the nested structs are already
      // fully read when they are checked.
      struct.validate();
    }

    /**
     * Validates first, so a failing nested struct throws before any bytes are written. Fields go
     * out in ascending id order, and null object fields are omitted entirely. seqId,
     * clientCreatedAt and serverCreatedAt are always written, so an unset seqId goes out as 0 and
     * readStruct then marks it set.
     */
    public void writeStruct(TProtocol oprot, Message2 struct) {
      struct.validate();

      oprot.writeStructBegin(Message2.getStructDesc());
      if (struct.messageId != null) {
        oprot.writeFieldBegin(Message2.getIdFieldDesc());
        oprot.writeString(struct.messageId);
        oprot.A();
      }
      if (struct.jobId != null) {
        oprot.writeFieldBegin(Message2.getJobIdFieldDesc());
        oprot.writeString(struct.jobId);
        oprot.A();
      }
      oprot.writeFieldBegin(Message2.getSeqIdFieldDesc());
      oprot.writeI64(struct.seqId);
      oprot.A();
      oprot.writeFieldBegin(Message2.getClientCreatedAtFieldDesc());
      oprot.writeI64(struct.clientCreatedAt);
      oprot.A();
      if (struct.category != null) {
        oprot.writeFieldBegin(Message2.getCategoryFieldDesc());
        oprot.writeI32(struct.category.getValue());
        oprot.A();
      }
      if (struct.senderId != null) {
        oprot.writeFieldBegin(Message2.getSenderIdFieldDesc());
        oprot.writeString(struct.senderId);
        oprot.A();
      }
      if (struct.receiverType != null) {
        oprot.writeFieldBegin(Message2.getReceiverTypeFieldDesc());
        oprot.writeI32(struct.receiverType.getValue());
        oprot.A();
      }
      if (struct.receiverId != null) {
        oprot.writeFieldBegin(Message2.getReceiverIdFieldDesc());
        oprot.writeString(struct.receiverId);
        oprot.A();
      }
      if (struct.body != null) {
        oprot.writeFieldBegin(Message2.getBodyFieldDesc());
        oprot.writeString(struct.body);
        oprot.A();
      }
      oprot.writeFieldBegin(Message2.getServerCreatedAtFieldDesc());
      oprot.writeI64(struct.serverCreatedAt);
      oprot.A();
      // The isSet check repeats the null test, since presence here just means non-null.
      if ((struct.structuredBody != null) && (struct.isSetStructuredBody())) {
        oprot.writeFieldBegin(Message2.getStructuredBodyFieldDesc());
        struct.structuredBody.write(oprot);
        oprot.A();
      }
      if ((struct.targetStep != null) && (struct.isSetTargetStep())) {
        oprot.writeFieldBegin(Message2.getTargetStepFieldDesc());
        struct.targetStep.write(oprot);
        oprot.A();
      }
      if (struct.documents != null) {
        oprot.writeFieldBegin(Message2.getDocumentsFieldDesc());
        // The header records element type STRUCT and the list's current size. The list must not
        // change while the loop writes it, or the count and the elements written would disagree.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.documents.size()));
        for (Document document : (List<Document>) struct.documents) {
          document.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      // Decided by bit 3 alone: with the bit clear the field is omitted, even when its value is
      // nonzero.
      if (struct.isSetUpdatedSeqId()) {
        oprot.writeFieldBegin(Message2.getUpdatedSeqIdFieldDesc());
        oprot.writeI64(struct.updatedSeqId);
        oprot.A();
      }
      if ((struct.deviceId != null) && (struct.isSetDeviceId())) {
        oprot.writeFieldBegin(Message2.getDeviceIdFieldDesc());
        oprot.writeString(struct.deviceId);
        oprot.A();
      }
      // Decided by bit 4 alone, so after unsetDeviceSeqId the stale value is not written.
      if (struct.isSetDeviceSeqId()) {
        oprot.writeFieldBegin(Message2.getDeviceSeqIdFieldDesc());
        oprot.writeI64(struct.deviceSeqId);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }
}
