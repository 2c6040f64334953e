/*
 * Holds one access question, made of a target Actor, an acting Actor, an Action and a team id, as
 * a Thrift-style struct whose four fields are all optional and count as present when non-null.
 * Serialization goes through SCHEME_FACTORIES: read and write look up a factory by the key the
 * protocol object yields, take a fresh scheme from it, and that scheme walks the fields by the
 * numbers in the field descriptors. equals, hashCode and compareTo follow the same field order and
 * treat an unset field as different from any set one, so two requests match only when the same
 * fields are set with equal values.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * One question to the ABAC service (AttributeServiceClient.resolve): may the actor (a user)
 * take the action on the target (a job, issue, template or template set) in the team.
 */
public class AbacResolutionRequest implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Struct descriptor handed to oprot.O at the start of every write; its name is fixed text passed
   * to the constructor.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("AbacResolutionRequest");

  /**
   * Each descriptor pairs a field name and wire type with the field number; number and type must
   * match the cases in the scheme's read switch, or a written field is not read back into its
   * slot.
   */
  private static final fo.c_2 TARGET_FIELD_DESC = new fo.c_2("target", TType.STRUCT, (short)1);
  private static final fo.c_2 ACTOR_FIELD_DESC = new fo.c_2("actor", TType.STRUCT, (short)2);
  /**
   * The action goes out as the I32 number from Action.getValue, which matches the I32 check in
   * read, while METADATA_MAP describes the same field as an enum.
   */
  private static final fo.c_2 ACTION_FIELD_DESC = new fo.c_2("action", TType.I32, (short)3);
  private static final fo.c_2 TEAM_ID_FIELD_DESC = new fo.c_2("teamId", TType.STRING, (short)4);

  /**
   * Maps a scheme class to the factory that makes its scheme; only go.c_2 is registered, in the
   * static block below, and read and write look up entries here on every call.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new AbacResolutionRequestStandardSchemeFactory());
  }

  /**
   * Each field counts as set exactly when it is non-null; there are no separate presence flags.
   */
  public Actor target; // optional
  public Actor actor; // optional
  public Action action; // optional
  public String teamId; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The numbers here match the field descriptors above and the case labels in the scheme's read.
     */
    TARGET((short)1, "target"),
    ACTOR((short)2, "actor"),
    ACTION((short)3, "action"),
    TEAM_ID((short)4, "teamId");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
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
   * Per-field metadata, all OPTIONAL; it is wrapped unmodifiable and also registered for this
   * class with FieldMetaData so Thrift's reflection helpers can find it.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TARGET, new FieldMetaData("target", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Actor.class)));
    tmpMap.put(_Fields.ACTOR, new FieldMetaData("actor", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Actor.class)));
    tmpMap.put(_Fields.ACTION, new FieldMetaData("action", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, Action.class)));
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AbacResolutionRequest.class, METADATA_MAP);
  }

  public AbacResolutionRequest() {
  }

  /**
   * Assigns the four arguments as given, with no copying; a null argument leaves that field unset.
   */
  public AbacResolutionRequest(
    Actor target,
    Actor actor,
    Action action,
    String teamId)
  {
    this();
    this.target = target;
    this.actor = actor;
    this.action = action;
    this.teamId = teamId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public AbacResolutionRequest(AbacResolutionRequest other) {
    // Only set fields are copied; each Actor goes through its copy constructor, while the action
    // and teamId references are shared, and the String needs no copy because Java strings are
    // immutable.
    if (other.isSetTarget()) {
      Actor __this__target = new Actor(other.target);
      this.target = __this__target;
    }
    if (other.isSetActor()) {
      Actor __this__actor = new Actor(other.actor);
      this.actor = __this__actor;
    }
    if (other.isSetAction()) {
      Action __this__action = other.action;
      this.action = __this__action;
    }
    if (other.isSetTeamId()) {
      String __this__teamId = other.teamId;
      this.teamId = __this__teamId;
    }
  }

  @Override
  public AbacResolutionRequest deepCopy() {
    // Delegates to the copy constructor, so an unset field stays null in the copy.
    return new AbacResolutionRequest(this);
  }

  public Actor getTarget() {
    return this.target;
  }

  public AbacResolutionRequest setTarget(Actor target) {
    this.target = target;
    return this;
  }

  /** Returns true if field target is set (has been assigned a value) and false otherwise */
  public boolean isSetTarget() {
    return this.target != null;
  }

  /**
   * Passing true does nothing, since presence is only non-null; passing false clears the field.
   * The scheme's read calls this with true after assigning, so the assignment itself is what marks
   * the field, and the same holds for the other three IsSet setters.
   */
  public void setTargetIsSet(boolean value) {
    if (!value) {
      this.target = null;
    }
  }

  public Actor getActor() {
    return this.actor;
  }

  public AbacResolutionRequest setActor(Actor actor) {
    this.actor = actor;
    return this;
  }

  /** Returns true if field actor is set (has been assigned a value) and false otherwise */
  public boolean isSetActor() {
    return this.actor != null;
  }

  public void setActorIsSet(boolean value) {
    if (!value) {
      this.actor = null;
    }
  }

  public Action getAction() {
    return this.action;
  }

  public AbacResolutionRequest setAction(Action action) {
    this.action = action;
    return this;
  }

  /** Returns true if field action is set (has been assigned a value) and false otherwise */
  public boolean isSetAction() {
    return this.action != null;
  }

  public void setActionIsSet(boolean value) {
    if (!value) {
      this.action = null;
    }
  }

  public String getTeamId() {
    return this.teamId;
  }

  public AbacResolutionRequest setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  /** Returns true if field teamId is set (has been assigned a value) and false otherwise */
  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AbacResolutionRequest)
      return this.equals((AbacResolutionRequest)that);
    return false;
  }

  /**
   * Goes field by field in number order: a field set on one side only makes the requests unequal,
   * a field unset on both sides is skipped, and set fields compare with their own equals. A
   * request with only action set differs from one with the same action plus a teamId, while two
   * empty requests are equal.
   */
  public boolean equals(AbacResolutionRequest that) {
    if (that == null)
      return false;

    boolean this_present_target = this.isSetTarget();
    boolean that_present_target = that.isSetTarget();
    if (this_present_target || that_present_target) {
      if (!(this_present_target && that_present_target))
        return false;
      if (!this.target.equals(that.target))
        return false;
    }

    boolean this_present_actor = this.isSetActor();
    boolean that_present_actor = that.isSetActor();
    if (this_present_actor || that_present_actor) {
      if (!(this_present_actor && that_present_actor))
        return false;
      if (!this.actor.equals(that.actor))
        return false;
    }

    boolean this_present_action = this.isSetAction();
    boolean that_present_action = that.isSetAction();
    if (this_present_action || that_present_action) {
      if (!(this_present_action && that_present_action))
        return false;
      if (!this.action.equals(that.action))
        return false;
    }

    boolean this_present_teamId = this.isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds each field's presence flag and then, only if set, its value, and hashes the list; unset
    // fields still shift the hash through their false flag, and equal requests, which share the
    // same set fields and values, get equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_target = isSetTarget();
    list.add(present_target);
    if (present_target)
      list.add(target);

    boolean present_actor = isSetActor();
    list.add(present_actor);
    if (present_actor)
      list.add(actor);

    boolean present_action = isSetAction();
    list.add(present_action);
    // The action contributes its getValue number rather than the object itself.
    if (present_action)
      list.add(action.getValue());

    boolean present_teamId = isSetTeamId();
    list.add(present_teamId);
    if (present_teamId)
      list.add(teamId);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts first, so an argument that is not a request throws ClassCastException.
    return compareTo((AbacResolutionRequest) other);
  }

  public int compareTo(AbacResolutionRequest other) {
    // An object of another runtime class, such as a subclass, orders by class name before any
    // field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false compares below true: a request without a target
    // comes before any request with one, whatever its other fields hold. Ties move on to the
    // value, then to the next field in number order.
    lastComparison = Boolean.valueOf(isSetTarget()).compareTo(other.isSetTarget());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTarget()) {
      lastComparison = TBaseHelper.compareTo(this.target, other.target);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActor()).compareTo(other.isSetActor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActor()) {
      lastComparison = TBaseHelper.compareTo(this.actor, other.actor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAction()).compareTo(other.isSetAction());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAction()) {
      lastComparison = TBaseHelper.compareTo(this.action, other.action);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Looks up the factory by the key iprot.a() yields, takes a new scheme from it and lets that
    // scheme fill this object; an exception thrown by the scheme's read passes straight out.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    // Same lookup as read, but the scheme writes this object to oprot.
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, in number order, separated by commas: with only teamId t1 set the
    // text is AbacResolutionRequest(teamId:t1), and with nothing set it is
    // AbacResolutionRequest().
    StringBuilder sb = new StringBuilder("AbacResolutionRequest(");
    boolean first = true;

    if (isSetTarget()) {
      if (!first) sb.append(", ");
      sb.append("target:");
      if (this.target == null) {
        sb.append("null");
      } else {
        sb.append(this.target);
      }
      first = false;
    }
    if (isSetActor()) {
      if (!first) sb.append(", ");
      sb.append("actor:");
      if (this.actor == null) {
        sb.append("null");
      } else {
        sb.append(this.actor);
      }
      first = false;
    }
    if (isSetAction()) {
      if (!first) sb.append(", ");
      sb.append("action:");
      if (this.action == null) {
        sb.append("null");
      } else {
        sb.append(this.action);
      }
      first = false;
    }
    if (isSetTeamId()) {
      if (!first) sb.append(", ");
      sb.append("teamId:");
      if (this.teamId == null) {
        sb.append("null");
      } else {
        sb.append(this.teamId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is OPTIONAL, so there is nothing to enforce; it still runs after each read and
   * before each write.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both helpers pass a typed argument, so they reach the equals overload for
   * AbacResolutionRequest and return false for null.
   */
  public boolean equalsTyped(AbacResolutionRequest that) {
    return equals(that);
  }

  public boolean isEqualTo(AbacResolutionRequest that) {
    return equals(that);
  }

  /**
   * Returns a new scheme object on every call; the scheme has no fields of its own.
   */
  private static class AbacResolutionRequestStandardSchemeFactory implements go.b_2 {
    @Override
    public AbacResolutionRequestStandardScheme a() {
      return new AbacResolutionRequestStandardScheme();
    }
  }

  private static class AbacResolutionRequestStandardScheme extends go.c_2 {

    /**
     * Bridges the generic entry points to the typed read and write below by casting; a struct of
     * another class throws ClassCastException.
     */
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (AbacResolutionRequest) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (AbacResolutionRequest) struct);
    }

    /**
     * Calls iprot.u() once, then reads field headers with iprot.g() until one whose type b equals
     * TType.STOP, dispatching on c against the field numbers 1 to 4; iprot.h() runs after every
     * field, assigned or not, and iprot.v() once after the loop. Fields already set on the struct
     * and absent from the input keep their old values.
     */
    public void read(fo.h_2 iprot, AbacResolutionRequest struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // TARGET
            // The type is checked before reading: a matching number with a different wire type is
            // handed to fo.k_2.a with that type, and the field is not assigned.
            if (schemeField.b == TType.STRUCT) {
              // A fresh Actor is read in place, replacing any earlier target rather than merging
              // into it.
              struct.target = new Actor();
              struct.target.read(iprot);
              struct.setTargetIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // ACTOR
            if (schemeField.b == TType.STRUCT) {
              struct.actor = new Actor();
              struct.actor.read(iprot);
              struct.setActorIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // ACTION
            if (schemeField.b == TType.I32) {
              // If Action.fromValue yields null for the number read, the action stays unset,
              // because presence is the null check.
              struct.action = Action.fromValue(iprot.j());
              struct.setActionIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4: // TEAM_ID
            if (schemeField.b == TType.STRING) {
              struct.teamId = iprot.t();
              struct.setTeamIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Field numbers outside 1 to 4 get the same fo.k_2.a handling as mismatched types, and
          // the loop goes on.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Runs validate, then oprot.O with the struct descriptor, then for each non-null field in
     * number order z with its descriptor, the value and A; B and P close the output. Null fields
     * are left out entirely, so a request with only teamId t1 writes one field, number 4.
     */
    public void write(fo.h_2 oprot, AbacResolutionRequest struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.target != null) {
        oprot.z(TARGET_FIELD_DESC);
        struct.target.write(oprot);
        oprot.A();
      }
      if (struct.actor != null) {
        oprot.z(ACTOR_FIELD_DESC);
        struct.actor.write(oprot);
        oprot.A();
      }
      if (struct.action != null) {
        oprot.z(ACTION_FIELD_DESC);
        // Writes the number from getValue, which read turns back into an Action through
        // Action.fromValue.
        oprot.D(struct.action.getValue());
        oprot.A();
      }
      if (struct.teamId != null) {
        oprot.z(TEAM_ID_FIELD_DESC);
        oprot.N(struct.teamId);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
