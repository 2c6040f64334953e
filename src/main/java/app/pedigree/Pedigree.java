/*
 * Holds a set of string ids, a creation time and sequence number, two lists of ParentVersion
 * entries, a signature with the short ids it covers, and a few flags, and moves them to and from a
 * Thrift TProtocol. read and write look up a scheme factory by the protocol's scheme class and
 * delegate to PedigreeScheme. Its readTyped walks wire fields by id, and its writeTyped emits them
 * in ascending id order. Presence is tracked two ways: reference fields count as unset when null,
 * while createdAt, seqId and isSideEffect each keep a bit in optionalBits. validate runs at the
 * end of every read and before every write, so teamId, actorId and sessionId must be non-null on
 * both sides.
 */
package app.pedigree;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thrift struct recording where an event came from: team, actor, session,
 * timestamps, related versions and events, and a signature.
 */
public class Pedigree implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct descriptor handed to writeStructBegin at the start of writeTyped.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Pedigree");

/**
 * Each descriptor pairs the wire name, wire type and field id that writeTyped emits. The ids must
 * match the case labels in readTyped and the Fields constants, or a written field would be read
 * back into the wrong member or skipped.
 */
private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
private static final TField ACTOR_ID_FIELD_DESC = new TField("actorId", TType.STRING, (short)2);
private static final TField ADMIN_ACTOR_ID_FIELD_DESC = new TField("adminActorId", TType.STRING, (short)3);
private static final TField SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short)4);
private static final TField CLIENT_SESSION_ID_FIELD_DESC = new TField("clientSessionId", TType.STRING, (short)5);
private static final TField CREATED_AT_FIELD_DESC = new TField("createdAt", TType.I64, (short)6);
/**
 * The id jumps from 6 to 8; nothing uses id 7, so readTyped's default branch skips it if it
 * arrives.
 */
private static final TField SEQ_ID_FIELD_DESC = new TField("seqId", TType.I64, (short)8);
private static final TField PARENT_VERSIONS_FIELD_DESC = new TField("parentVersions", TType.LIST, (short)9);
private static final TField SIGNATURE_FIELD_DESC = new TField("signature", TType.STRING, (short)10);
private static final TField IDS_USED_IN_SIGNATURE_FIELD_DESC = new TField("idsUsedInSignature", TType.LIST, (short)11);
/**
 * Ids 20, 21 and 50 leave further gaps; any incoming id not listed among these descriptors falls
 * to the skip in readTyped.
 */
private static final TField IS_SIDE_EFFECT_FIELD_DESC = new TField("isSideEffect", TType.BOOL, (short)20);
private static final TField CAUSED_EVENTS_FIELD_DESC = new TField("causedEvents", TType.LIST, (short)21);
private static final TField CORRELATION_ID_FIELD_DESC = new TField("correlationId", TType.STRING, (short)50);

  
  /**
   * Isset bits for the three primitive fields, which cannot use null to mean unset: bit 0 is
   * createdAt, bit 1 is seqId and bit 2 is isSideEffect. Example: after readTyped sees createdAt
   * and isSideEffect but not seqId, the byte is 0b101 = 5, and the seqId check after the loop
   * throws.
   */
  private byte optionalBits = 0;
 
/**
 * Bit positions into optionalBits; they must be distinct and below 8 because the bits live in a
 * single byte.
 */
private static final int __CREATEDAT_ISSET_ID = 0;
 
private static final int __SEQID_ISSET_ID = 1;
 
private static final int __ISSIDEEFFECT_ISSET_ID = 2;
 
/**
 * Reference-typed fields use null to mean unset; the isSet methods for them only test for null.
 */
public String teamId;
 
public String actorId;
 
public String adminActorId;
 
public String sessionId;
 
public String clientSessionId;
 
/**
 * createdAt and seqId are required but primitive, so their presence comes from optionalBits and is
 * checked at the end of readTyped, not by a null test.
 */
public long createdAt;
 
public long seqId;
 
/**
 * Raw list holding ParentVersion elements. readTyped fills it, while writeTyped and the copy
 * constructor iterate it as List<ParentVersion>, so an element of another type fails there with a
 * ClassCastException.
 */
public List parentVersions;
 
public String signature;
 
/**
 * Raw list of Short values, written as an I16 list; readTyped adds autoboxed shorts.
 */
public List idsUsedInSignature;
 
/**
 * The no-arg constructor sets this to false without setting its isset bit.
 */
public boolean isSideEffect;
 
/**
 * Same element type as parentVersions, ParentVersion, both on the wire and in META_DATA.
 */
public List causedEvents;
 
public String correlationId;

  
  /**
   * Maps a scheme class to its factory. Only StandardScheme.class is registered, so read and write
   * find a factory only when the protocol's getScheme() returns that class. Otherwise get yields
   * null, and calling getScheme on it throws a NullPointerException.
   */
  private static final Map factories;
  static {
	  factories = new HashMap();
	  factories.put(StandardScheme.class, new StandardSchemeFactory());
  }

  // fields that are optional in the schema
private static final Fields[] optionalFields = new Fields[] {Fields.ADMIN_ACTOR_ID, Fields.CLIENT_SESSION_ID, Fields.PARENT_VERSIONS, Fields.CAUSED_EVENTS, Fields.CORRELATION_ID };
 
  
  
  /**
   * Pairs each member's wire id with its name; the ids equal those in the field descriptors above
   * and the keys of META_DATA.
   */
  public enum Fields implements TFieldIdEnum {
    
    TEAM_ID((short)1, "teamId"), 
ACTOR_ID((short)2, "actorId"), 
ADMIN_ACTOR_ID((short)3, "adminActorId"), 
SESSION_ID((short)4, "sessionId"), 
CLIENT_SESSION_ID((short)5, "clientSessionId"), 
CREATED_AT((short)6, "createdAt"), 
SEQ_ID((short)8, "seqId"), 
PARENT_VERSIONS((short)9, "parentVersions"), 
SIGNATURE((short)10, "signature"), 
IDS_USED_IN_SIGNATURE((short)11, "idsUsedInSignature"), 
IS_SIDE_EFFECT((short)20, "isSideEffect"), 
CAUSED_EVENTS((short)21, "causedEvents"), 
CORRELATION_ID((short)50, "correlationId");

    
    /**
     * Name-to-constant index, filled once from every constant when the enum is initialised; if two
     * constants shared a name, the later one would replace the earlier.
     */
    private static final Map byName;
    static {
      byName = new HashMap();
      for (Fields field : EnumSet.allOf(Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    
    private final short thriftId;
    
    
    private final String fieldName;

    Fields(short thriftId, String fieldName) {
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
   * Per-field requirement and type information, keyed by Fields in enum order because it is an
   * EnumMap. REQUIRED marks teamId, actorId, sessionId, createdAt and seqId. The map is wrapped
   * unmodifiable and registered with FieldMetaData under Pedigree.class, so class-based metadata
   * lookups return this map.
   */
  public static final Map META_DATA;
  static {
    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Fields.ACTOR_ID, new FieldMetaData("actorId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Fields.ADMIN_ACTOR_ID, new FieldMetaData("adminActorId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Fields.SESSION_ID, new FieldMetaData("sessionId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Fields.CLIENT_SESSION_ID, new FieldMetaData("clientSessionId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Fields.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64, "TimeInSecs")));
    tmpMap.put(Fields.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(Fields.PARENT_VERSIONS, new FieldMetaData("parentVersions", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ParentVersion.class))));
    tmpMap.put(Fields.SIGNATURE, new FieldMetaData("signature", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Fields.IDS_USED_IN_SIGNATURE, new FieldMetaData("idsUsedInSignature", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I16))));
    tmpMap.put(Fields.IS_SIDE_EFFECT, new FieldMetaData("isSideEffect", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    // causedEvents is described with ParentVersion elements, which matches what readTyped builds
    // for id 21.
    tmpMap.put(Fields.CAUSED_EVENTS, new FieldMetaData("causedEvents", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ParentVersion.class))));
    tmpMap.put(Fields.CORRELATION_ID, new FieldMetaData("correlationId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Pedigree.class, META_DATA);
  }

  /**
   * A fresh instance has no required string set, so writeTyped rejects it through validate until
   * teamId, actorId and sessionId are assigned. createdAt and seqId stay 0 with their bits clear,
   * but they are still written.
   */
  public Pedigree() {
    this.isSideEffect = false;
  }

  /**
   * Copies the isset byte first so the primitive fields keep their presence flags. Strings are
   * shared, since String is immutable. The two ParentVersion lists are rebuilt element by element,
   * and idsUsedInSignature gets a new list over the same Short elements. Null references stay null
   * in the copy.
   */
  public Pedigree(Pedigree other) {
    optionalBits = other.optionalBits;
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    if (other.isSetActorId()) {
      this.actorId = other.actorId;
    }
    if (other.isSetAdminActorId()) {
      this.adminActorId = other.adminActorId;
    }
    if (other.isSetSessionId()) {
      this.sessionId = other.sessionId;
    }
    if (other.isSetClientSessionId()) {
      this.clientSessionId = other.clientSessionId;
    }
    this.createdAt = other.createdAt;
    this.seqId = other.seqId;
    if (other.isSetParentVersions()) {
      // Pre-sized to the source list; each element goes through new ParentVersion(...), so the
      // copy holds distinct element objects rather than the source's.
      List __this__parentVersions = new ArrayList(other.parentVersions.size());
      for (ParentVersion other_element : (List<ParentVersion>) other.parentVersions) {
        __this__parentVersions.add(new ParentVersion(other_element));
      }
      this.parentVersions = __this__parentVersions;
    }
    if (other.isSetSignature()) {
      this.signature = other.signature;
    }
    if (other.isSetIdsUsedInSignature()) {
      // A new list over the same elements is enough because Short values are immutable; adding or
      // removing ids in the copy leaves the source list untouched.
      this.idsUsedInSignature = new ArrayList(other.idsUsedInSignature);
    }
    this.isSideEffect = other.isSideEffect;
    if (other.isSetCausedEvents()) {
      List __this__causedEvents = new ArrayList(other.causedEvents.size());
      for (ParentVersion other_element : (List<ParentVersion>) other.causedEvents) {
        __this__causedEvents.add(new ParentVersion(other_element));
      }
      this.causedEvents = __this__causedEvents;
    }
    if (other.isSetCorrelationId()) {
      this.correlationId = other.correlationId;
    }
  }

  /**
   * Delegates to the copy constructor, so this copy is exactly as deep as that constructor makes
   * it.
   */
  @Override
  public Pedigree deepCopy() {
    return new Pedigree(this);
  }

  
  /**
   * For reference fields, presence is only a null test; no separate flag exists that could
   * disagree with the value.
   */
  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  /**
   * Passing true changes nothing, because presence follows from the value; only false has an
   * effect, clearing the field to null. readTyped calls it with true right after assigning, which
   * is therefore a no-op.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  public boolean isSetActorId() {
    return this.actorId != null;
  }

  public void setActorIdIsSet(boolean value) {
    if (!value) {
      this.actorId = null;
    }
  }

  public boolean isSetAdminActorId() {
    return this.adminActorId != null;
  }

  public void setAdminActorIdIsSet(boolean value) {
    if (!value) {
      this.adminActorId = null;
    }
  }

  public boolean isSetSessionId() {
    return this.sessionId != null;
  }

  public void setSessionIdIsSet(boolean value) {
    if (!value) {
      this.sessionId = null;
    }
  }

  public boolean isSetClientSessionId() {
    return this.clientSessionId != null;
  }

  public void setClientSessionIdIsSet(boolean value) {
    if (!value) {
      this.clientSessionId = null;
    }
  }

  /**
   * Reads bit 0 of optionalBits. Assigning the public createdAt field directly leaves this bit
   * unchanged; only setCreatedAtIsSet, readTyped or the copy constructor alter it.
   */
  public boolean isSetCreatedAt() {
    return EncodingUtils.testBit(optionalBits, __CREATEDAT_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte with the bit set or cleared, so the result has to be
   * stored back into optionalBits.
   */
  public void setCreatedAtIsSet(boolean value) {
    optionalBits = EncodingUtils.setBit(optionalBits, __CREATEDAT_ISSET_ID, value);
  }

  /**
   * Bit 1 of optionalBits, following the same rules as createdAt.
   */
  public boolean isSetSeqId() {
    return EncodingUtils.testBit(optionalBits, __SEQID_ISSET_ID);
  }

  public void setSeqIdIsSet(boolean value) {
    optionalBits = EncodingUtils.setBit(optionalBits, __SEQID_ISSET_ID, value);
  }

  
  public boolean isSetParentVersions() {
    return this.parentVersions != null;
  }

  public void setParentVersionsIsSet(boolean value) {
    if (!value) {
      this.parentVersions = null;
    }
  }

  public boolean isSetSignature() {
    return this.signature != null;
  }

  public void setSignatureIsSet(boolean value) {
    if (!value) {
      this.signature = null;
    }
  }

  public boolean isSetIdsUsedInSignature() {
    return this.idsUsedInSignature != null;
  }

  public void setIdsUsedInSignatureIsSet(boolean value) {
    if (!value) {
      this.idsUsedInSignature = null;
    }
  }

  /**
   * Bit 2 of optionalBits. The no-arg constructor's default false leaves this bit clear, so the
   * bit tells a default apart from a value that was read.
   */
  public boolean isSetIsSideEffect() {
    return EncodingUtils.testBit(optionalBits, __ISSIDEEFFECT_ISSET_ID);
  }

  public void setIsSideEffectIsSet(boolean value) {
    optionalBits = EncodingUtils.setBit(optionalBits, __ISSIDEEFFECT_ISSET_ID, value);
  }

  
  public boolean isSetCausedEvents() {
    return this.causedEvents != null;
  }

  public void setCausedEventsIsSet(boolean value) {
    if (!value) {
      this.causedEvents = null;
    }
  }

  
  public boolean isSetCorrelationId() {
    return this.correlationId != null;
  }

  public void setCorrelationIdIsSet(boolean value) {
    if (!value) {
      this.correlationId = null;
    }
  }

  /**
   * Looks up the factory by the protocol's scheme class and passes this instance to a fresh
   * PedigreeScheme. Parsing mutates this object in place, so fields absent from the wire keep the
   * values and isset bits they had before the call.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) factories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read, ending in writeTyped, which validates before emitting anything.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) factories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Required and default fields always appear, with "null" for unset references; adminActorId,
   * clientSessionId, parentVersions, causedEvents and correlationId appear only when non-null.
   * Primitives print their value whatever their isset bits. Example: teamId t, actorId a,
   * sessionId s, createdAt 5, seqId 1 and nothing else gives "Pedigree(teamId:t, actorId:a,
   * sessionId:s, createdAt:5, seqId:1, signature:null, idsUsedInSignature:null,
   * isSideEffect:false)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Pedigree(");
    boolean first = true;

    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    // teamId is always printed first, so from here on every entry is preceded by a ", " separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("actorId:");
    if (this.actorId == null) {
      sb.append("null");
    } else {
      sb.append(this.actorId);
    }
    first = false;
    // Inside these optional blocks the "null" branch is never taken, because isSet already means
    // non-null.
    if (isSetAdminActorId()) {
      if (!first) sb.append(", ");
      sb.append("adminActorId:");
      if (this.adminActorId == null) {
        sb.append("null");
      } else {
        sb.append(this.adminActorId);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("sessionId:");
    if (this.sessionId == null) {
      sb.append("null");
    } else {
      sb.append(this.sessionId);
    }
    first = false;
    if (isSetClientSessionId()) {
      if (!first) sb.append(", ");
      sb.append("clientSessionId:");
      if (this.clientSessionId == null) {
        sb.append("null");
      } else {
        sb.append(this.clientSessionId);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("createdAt:");
    // append(long) prints the number, which is 0 when the field was never assigned.
    sb.append(this.createdAt);
    first = false;
    if (!first) sb.append(", ");
    sb.append("seqId:");
    sb.append(this.seqId);
    first = false;
    if (isSetParentVersions()) {
      if (!first) sb.append(", ");
      sb.append("parentVersions:");
      if (this.parentVersions == null) {
        sb.append("null");
      } else {
        sb.append(this.parentVersions);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("signature:");
    if (this.signature == null) {
      sb.append("null");
    } else {
      sb.append(this.signature);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("idsUsedInSignature:");
    if (this.idsUsedInSignature == null) {
      sb.append("null");
    } else {
      sb.append(this.idsUsedInSignature);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isSideEffect:");
    sb.append(this.isSideEffect);
    first = false;
    if (isSetCausedEvents()) {
      if (!first) sb.append(", ");
      sb.append("causedEvents:");
      if (this.causedEvents == null) {
        sb.append("null");
      } else {
        sb.append(this.causedEvents);
      }
      first = false;
    }
    if (isSetCorrelationId()) {
      if (!first) sb.append(", ");
      sb.append("correlationId:");
      if (this.correlationId == null) {
        sb.append("null");
      } else {
        sb.append(this.correlationId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the three required strings, in the order teamId, actorId, sessionId, and reports
   * the first missing one with the full toString in the message. The catch passes every Throwable
   * to rethrow, which throws it unchanged. Callers therefore receive the TProtocolException
   * itself, although validate declares no exception.
   */
  public void validate() {
    try {
    if (teamId == null) {
      throw new TProtocolException("Required field 'teamId' was not present! Struct: " + toString());
    }
    if (actorId == null) {
      throw new TProtocolException("Required field 'actorId' was not present! Struct: " + toString());
    }
    if (sessionId == null) {
      throw new TProtocolException("Required field 'sessionId' was not present! Struct: " + toString());
    }
    } catch (Throwable s) {rethrow(s);}
}

  /**
   * Returns a new PedigreeScheme on every call; PedigreeScheme declares no fields of its own.
   */
  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public PedigreeScheme getScheme() {
      return new PedigreeScheme();
    }
  }

  /**
   * Adapts the untyped TBase read and write calls to readTyped and writeTyped by casting; a struct
   * that is not a Pedigree fails with a ClassCastException.
   */
  private static class PedigreeScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readTyped(iprot, (Pedigree) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
      writeTyped(oprot, (Pedigree) struct);
    }

    /**
     * Reads field headers until the STOP marker and dispatches on the numeric id. A case assigns
     * only when the wire type matches the expected one; a type mismatch or an unknown id is
     * skipped, so the field keeps its prior value. After the struct end it requires the createdAt
     * and seqId bits, then runs validate. Example: a message carrying ids 1, 2, 4 and 6 but not 8
     * parses fully, then throws on seqId.
     */
    public void readTyped(TProtocol iprot, Pedigree struct) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true)
      {
        field = iprot.readFieldBegin();
        // STOP ends the field list; readStructEnd must still follow so the protocol's struct
        // nesting stays paired.
        if (field.type == TType.STOP) { 
          break;
        }
        switch (field.id) {
          case 1: 
            if (field.type == TType.STRING) {
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else { 
              // TProtocolUtil.skip consumes the whole value of the unexpected type, nested
              // containers included, so the next readFieldBegin lands on a field header.
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 2: 
            if (field.type == TType.STRING) {
              struct.actorId = iprot.readString();
              struct.setActorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 3: 
            if (field.type == TType.STRING) {
              struct.adminActorId = iprot.readString();
              struct.setAdminActorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 4: 
            if (field.type == TType.STRING) {
              struct.sessionId = iprot.readString();
              struct.setSessionIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 5: 
            if (field.type == TType.STRING) {
              struct.clientSessionId = iprot.readString();
              struct.setClientSessionIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 6: 
            if (field.type == TType.I64) {
              struct.createdAt = iprot.readI64();
              // This bit is what the check after the loop reads; a createdAt present on the wire
              // would still be reported missing if the bit were not set.
              struct.setCreatedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 8: 
            if (field.type == TType.I64) {
              struct.seqId = iprot.readI64();
              struct.setSeqIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 9: 
            if (field.type == TType.LIST) {
              {
                // The list header gives the element count. The ArrayList is pre-sized to it, and
                // exactly that many ParentVersion structs are read, each parsing itself from the
                // same protocol. A declared size of 0 yields an empty non-null list, which still
                // counts as set.
                TList parentVersionList = iprot.readListBegin();
                struct.parentVersions = new ArrayList(parentVersionList.size);
                for (int i = 0; i < parentVersionList.size; ++i)
                {
                  ParentVersion parentVersion;
                  parentVersion = new ParentVersion();
                  parentVersion.read(iprot);
                  struct.parentVersions.add(parentVersion);
                }
                iprot.readListEnd();
              }
              struct.setParentVersionsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 10: 
            if (field.type == TType.STRING) {
              struct.signature = iprot.readString();
              struct.setSignatureIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 11: 
            if (field.type == TType.LIST) {
              {
                TList idList = iprot.readListBegin();
                // Each I16 is autoboxed to Short when added, which is the element type writeTyped
                // iterates over for id 11.
                struct.idsUsedInSignature = new ArrayList(idList.size);
                for (int i = 0; i < idList.size; ++i)
                {
                  short id;
                  id = iprot.readI16();
                  struct.idsUsedInSignature.add(id);
                }
                iprot.readListEnd();
              }
              struct.setIdsUsedInSignatureIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 20: 
            if (field.type == TType.BOOL) {
              struct.isSideEffect = iprot.readBool();
              // isSideEffect is not required, so its bit is set here but not checked after the
              // loop.
              struct.setIsSideEffectIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 21: 
            if (field.type == TType.LIST) {
              {
                TList causedEventList = iprot.readListBegin();
                struct.causedEvents = new ArrayList(causedEventList.size);
                for (int i = 0; i < causedEventList.size; ++i)
                {
                  ParentVersion causedEvent;
                  causedEvent = new ParentVersion();
                  causedEvent.read(iprot);
                  struct.causedEvents.add(causedEvent);
                }
                iprot.readListEnd();
              }
              struct.setCausedEventsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 50: 
            if (field.type == TType.STRING) {
              struct.correlationId = iprot.readString();
              struct.setCorrelationIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          // Ids not listed above, such as 7, are skipped rather than rejected.
          default:
            TProtocolUtil.skip(iprot, field.type);
        }
        // readFieldEnd follows every field, skipped ones included, so each readFieldBegin is
        // paired.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetCreatedAt()) {
        throw new TProtocolException("Required field 'createdAt' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetSeqId()) {
        throw new TProtocolException("Required field 'seqId' was not found in serialized data! Struct: " + toString());
      }
      // Runs after all fields are in, so the string checks see the final state; a missing teamId,
      // actorId or sessionId throws here even though the bytes parsed cleanly.
      struct.validate();
    }

    /**
     * Validates first, so nothing is written for an instance that lacks a required string; then
     * writes fields in ascending id order. Reference fields are written only when non-null.
     * createdAt, seqId and isSideEffect are written every time, whatever their isset bits, so a
     * never-set createdAt goes out as 0 and readTyped on the other side marks it present.
     */
    public void writeTyped(TProtocol oprot, Pedigree struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.teamId != null) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }
      if (struct.actorId != null) {
        oprot.writeFieldBegin(ACTOR_ID_FIELD_DESC);
        oprot.writeString(struct.actorId);
        oprot.writeFieldEnd();
      }
      // The inner isSet test repeats the null test, so for reference fields both conditions are
      // the same.
      if (struct.adminActorId != null) {
        if (struct.isSetAdminActorId()) {
          oprot.writeFieldBegin(ADMIN_ACTOR_ID_FIELD_DESC);
          oprot.writeString(struct.adminActorId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.sessionId != null) {
        oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
        oprot.writeString(struct.sessionId);
        oprot.writeFieldEnd();
      }
      if (struct.clientSessionId != null) {
        if (struct.isSetClientSessionId()) {
          oprot.writeFieldBegin(CLIENT_SESSION_ID_FIELD_DESC);
          oprot.writeString(struct.clientSessionId);
          oprot.writeFieldEnd();
        }
      }
      // Required primitives get no presence check on write; whatever value the field holds is
      // emitted.
      oprot.writeFieldBegin(CREATED_AT_FIELD_DESC);
      oprot.writeI64(struct.createdAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SEQ_ID_FIELD_DESC);
      oprot.writeI64(struct.seqId);
      oprot.writeFieldEnd();
      if (struct.parentVersions != null) {
        if (struct.isSetParentVersions()) {
          oprot.writeFieldBegin(PARENT_VERSIONS_FIELD_DESC);
          {
            // The header records the list's current size before any element is written, so the
            // count written equals the number of elements that follow only if the list does not
            // change during the write.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.parentVersions.size()));
            for (ParentVersion parentVersion : (List<ParentVersion>) struct.parentVersions)
            {
              parentVersion.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.signature != null) {
        oprot.writeFieldBegin(SIGNATURE_FIELD_DESC);
        oprot.writeString(struct.signature);
        oprot.writeFieldEnd();
      }
      if (struct.idsUsedInSignature != null) {
        oprot.writeFieldBegin(IDS_USED_IN_SIGNATURE_FIELD_DESC);
        {
          // The header declares I16 elements, matching what readTyped expects for id 11; each
          // Short is unboxed for writeI16.
          oprot.writeListBegin(new TList(TType.I16, struct.idsUsedInSignature.size()));
          for (Short id : (List<Short>) struct.idsUsedInSignature)
          {
            oprot.writeI16(id);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // isSideEffect has DEFAULT requirement yet is always written, so a reader always receives it
      // and sets its bit.
      oprot.writeFieldBegin(IS_SIDE_EFFECT_FIELD_DESC);
      oprot.writeBool(struct.isSideEffect);
      oprot.writeFieldEnd();
      if (struct.causedEvents != null) {
        if (struct.isSetCausedEvents()) {
          oprot.writeFieldBegin(CAUSED_EVENTS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.causedEvents.size()));
            for (ParentVersion causedEvent : (List<ParentVersion>) struct.causedEvents)
            {
              causedEvent.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.correlationId != null) {
        if (struct.isSetCorrelationId()) {
          oprot.writeFieldBegin(CORRELATION_ID_FIELD_DESC);
          oprot.writeString(struct.correlationId);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends readTyped's field loop when this output is read back.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Raw Comparable entry point; an argument that is not a Pedigree fails the cast with a
   * ClassCastException.
   */
  @Override
  public int compareTo(Object other) {
    return compareToTyped((Pedigree) other);
  }

  /**
   * Compares fields in id order. For each field an unset value sorts before a set one, values are
   * compared only when both are set, and the first nonzero result is returned. Presence of
   * createdAt, seqId and isSideEffect uses the isset bits. Example: with equal teamId and actorId,
   * this lacking adminActorId and other having it gives false.compareTo(true), a negative result.
   */
  public int compareToTyped(Pedigree other) {
    // Different runtime classes, such as a subclass on one side, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(other.isSetTeamId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {
	    lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActorId()).compareTo(other.isSetActorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActorId()) {
	    lastComparison = TBaseHelper.compareTo(this.actorId, other.actorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdminActorId()).compareTo(other.isSetAdminActorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdminActorId()) {
	    lastComparison = TBaseHelper.compareTo(this.adminActorId, other.adminActorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSessionId()).compareTo(other.isSetSessionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSessionId()) {
	    lastComparison = TBaseHelper.compareTo(this.sessionId, other.sessionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClientSessionId()).compareTo(other.isSetClientSessionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClientSessionId()) {
	    lastComparison = TBaseHelper.compareTo(this.clientSessionId, other.clientSessionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreatedAt()).compareTo(other.isSetCreatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatedAt()) {
	    lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(other.isSetSeqId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeqId()) {
	    lastComparison = TBaseHelper.compareTo(this.seqId, other.seqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParentVersions()).compareTo(other.isSetParentVersions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParentVersions()) {
	    lastComparison = TBaseHelper.compareTo(this.parentVersions, other.parentVersions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSignature()).compareTo(other.isSetSignature());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSignature()) {
	    lastComparison = TBaseHelper.compareTo(this.signature, other.signature);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIdsUsedInSignature()).compareTo(other.isSetIdsUsedInSignature());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdsUsedInSignature()) {
	    lastComparison = TBaseHelper.compareTo(this.idsUsedInSignature, other.idsUsedInSignature);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsSideEffect()).compareTo(other.isSetIsSideEffect());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsSideEffect()) {
	    lastComparison = TBaseHelper.compareTo(this.isSideEffect, other.isSideEffect);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCausedEvents()).compareTo(other.isSetCausedEvents());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCausedEvents()) {
	    lastComparison = TBaseHelper.compareTo(this.causedEvents, other.causedEvents);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCorrelationId()).compareTo(other.isSetCorrelationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCorrelationId()) {
	    lastComparison = TBaseHelper.compareTo(this.correlationId, other.correlationId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Accepts any Pedigree, subclasses included through instanceof, and delegates to isEqualTo; null
   * and other types are unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    } else if (that instanceof Pedigree) {
      return isEqualTo((Pedigree) that);
    }
    return false;
  }

  /**
   * Reference fields must be both absent, or both present and equal by equals. createdAt, seqId
   * and isSideEffect count as always present, so only their values matter and their isset bits are
   * ignored. Lists compare with List.equals, so element order counts. Example: two instances
   * differing only in the createdAt isset bit are equal.
   */
  public boolean isEqualTo(Pedigree other) {
    if (other == null) {
      return false;
    }

    boolean this_present_teamId = true && isSetTeamId();
    boolean other_present_teamId = true && other.isSetTeamId();
    if (this_present_teamId || other_present_teamId) {
      if (!(this_present_teamId && other_present_teamId)) {
        return false;
      }
      if (!this.teamId.equals(other.teamId)) {
        return false;
      }
    }

    boolean this_present_actorId = true && isSetActorId();
    boolean other_present_actorId = true && other.isSetActorId();
    if (this_present_actorId || other_present_actorId) {
      if (!(this_present_actorId && other_present_actorId)) {
        return false;
      }
      if (!this.actorId.equals(other.actorId)) {
        return false;
      }
    }

    boolean this_present_adminActorId = true && isSetAdminActorId();
    boolean other_present_adminActorId = true && other.isSetAdminActorId();
    if (this_present_adminActorId || other_present_adminActorId) {
      if (!(this_present_adminActorId && other_present_adminActorId)) {
        return false;
      }
      if (!this.adminActorId.equals(other.adminActorId)) {
        return false;
      }
    }

    boolean this_present_sessionId = true && isSetSessionId();
    boolean other_present_sessionId = true && other.isSetSessionId();
    if (this_present_sessionId || other_present_sessionId) {
      if (!(this_present_sessionId && other_present_sessionId)) {
        return false;
      }
      if (!this.sessionId.equals(other.sessionId)) {
        return false;
      }
    }

    boolean this_present_clientSessionId = true && isSetClientSessionId();
    boolean other_present_clientSessionId = true && other.isSetClientSessionId();
    if (this_present_clientSessionId || other_present_clientSessionId) {
      if (!(this_present_clientSessionId && other_present_clientSessionId)) {
        return false;
      }
      if (!this.clientSessionId.equals(other.clientSessionId)) {
        return false;
      }
    }

    // The hard-coded true means the presence test always passes, leaving a plain value comparison
    // for this primitive.
    boolean this_present_createdAt = true;
    boolean other_present_createdAt = true;
    if (this_present_createdAt || other_present_createdAt) {
      if (!(this_present_createdAt && other_present_createdAt)) {
        return false;
      }
      if (this.createdAt != other.createdAt) {
        return false;
      }
    }

    boolean this_present_seqId = true;
    boolean other_present_seqId = true;
    if (this_present_seqId || other_present_seqId) {
      if (!(this_present_seqId && other_present_seqId)) {
        return false;
      }
      if (this.seqId != other.seqId) {
        return false;
      }
    }

    boolean this_present_parentVersions = true && isSetParentVersions();
    boolean other_present_parentVersions = true && other.isSetParentVersions();
    if (this_present_parentVersions || other_present_parentVersions) {
      if (!(this_present_parentVersions && other_present_parentVersions)) {
        return false;
      }
      if (!this.parentVersions.equals(other.parentVersions)) {
        return false;
      }
    }

    boolean this_present_signature = true && isSetSignature();
    boolean other_present_signature = true && other.isSetSignature();
    if (this_present_signature || other_present_signature) {
      if (!(this_present_signature && other_present_signature)) {
        return false;
      }
      if (!this.signature.equals(other.signature)) {
        return false;
      }
    }

    boolean this_present_idsUsedInSignature = true && isSetIdsUsedInSignature();
    boolean other_present_idsUsedInSignature = true && other.isSetIdsUsedInSignature();
    if (this_present_idsUsedInSignature || other_present_idsUsedInSignature) {
      if (!(this_present_idsUsedInSignature && other_present_idsUsedInSignature)) {
        return false;
      }
      if (!this.idsUsedInSignature.equals(other.idsUsedInSignature)) {
        return false;
      }
    }

    boolean this_present_isSideEffect = true;
    boolean other_present_isSideEffect = true;
    if (this_present_isSideEffect || other_present_isSideEffect) {
      if (!(this_present_isSideEffect && other_present_isSideEffect)) {
        return false;
      }
      if (this.isSideEffect != other.isSideEffect) {
        return false;
      }
    }

    boolean this_present_causedEvents = true && isSetCausedEvents();
    boolean other_present_causedEvents = true && other.isSetCausedEvents();
    if (this_present_causedEvents || other_present_causedEvents) {
      if (!(this_present_causedEvents && other_present_causedEvents)) {
        return false;
      }
      if (!this.causedEvents.equals(other.causedEvents)) {
        return false;
      }
    }

    boolean this_present_correlationId = true && isSetCorrelationId();
    boolean other_present_correlationId = true && other.isSetCorrelationId();
    if (this_present_correlationId || other_present_correlationId) {
      if (!(this_present_correlationId && other_present_correlationId)) {
        return false;
      }
      if (!this.correlationId.equals(other.correlationId)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Adds each field's presence flag and, when present, its boxed value to a list in field order,
   * then returns that list's hash. Primitives are always treated as present, the same rule
   * isEqualTo follows, so instances that are equal there hash alike. Example: createdAt adds true
   * and then the boxed Long, so values 5 and 6 produce different lists.
   */
  @Override
  public int hashCode() {
    List list = new ArrayList();

    boolean present_teamId = true && (isSetTeamId());
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    boolean present_actorId = true && (isSetActorId());
    list.add(present_actorId);
    if (present_actorId)
      list.add(actorId);

    boolean present_adminActorId = true && (isSetAdminActorId());
    list.add(present_adminActorId);
    if (present_adminActorId)
      list.add(adminActorId);

    boolean present_sessionId = true && (isSetSessionId());
    list.add(present_sessionId);
    if (present_sessionId)
      list.add(sessionId);

    boolean present_clientSessionId = true && (isSetClientSessionId());
    list.add(present_clientSessionId);
    if (present_clientSessionId)
      list.add(clientSessionId);

    boolean present_createdAt = true;
    list.add(present_createdAt);
    if (present_createdAt)
      list.add(createdAt);

    boolean present_seqId = true;
    list.add(present_seqId);
    if (present_seqId)
      list.add(seqId);

    boolean present_parentVersions = true && (isSetParentVersions());
    list.add(present_parentVersions);
    if (present_parentVersions)
      list.add(parentVersions);

    boolean present_signature = true && (isSetSignature());
    list.add(present_signature);
    if (present_signature)
      list.add(signature);

    boolean present_idsUsedInSignature = true && (isSetIdsUsedInSignature());
    list.add(present_idsUsedInSignature);
    if (present_idsUsedInSignature)
      list.add(idsUsedInSignature);

    boolean present_isSideEffect = true;
    list.add(present_isSideEffect);
    if (present_isSideEffect)
      list.add(isSideEffect);

    boolean present_causedEvents = true && (isSetCausedEvents());
    list.add(present_causedEvents);
    if (present_causedEvents)
      list.add(causedEvents);

    boolean present_correlationId = true && (isSetCorrelationId());
    list.add(present_correlationId);
    if (present_correlationId)
      list.add(correlationId);

    return list.hashCode();
  }

  
  // throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable s) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
    // unchanged. The method always throws, so its RuntimeException return value is never produced.
    throw (T) s;
  }

}
