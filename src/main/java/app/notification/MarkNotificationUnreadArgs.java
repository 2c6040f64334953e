/*
 * Carries the single argument of the markUnread call: the notification id string, written as
 * "markUnread_args" under wire id 1. Presence means notificationId is non-null, and an absent id
 * is neither written nor compared by value. InboxClient.sendMarkUnread fills it with
 * setNotificationId and sends it. read and write find the one factory in SCHEME_FACTORIES and
 * delegate to the nested standard scheme. equals, hashCode and compareTo each test presence first
 * and only then the string.
 */
package app.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of InboxClient.markUnread: the notification to mark unread.
 */
public class MarkNotificationUnreadArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("markUnread_args");

  /**
   * Id 1 and type STRING must agree with _Fields.NOTIFICATION_ID, the metadata below and case 1 in
   * the scheme's read loop, or a written id would not be read back into this field.
   */
  private static final fo.c_2 NOTIFICATION_ID_FIELD_DESC = new fo.c_2("notificationId", TType.STRING, (short)1);

  /**
   * Holds a single entry under go.c_2.class. Lookups use a() on the protocol, so only a protocol
   * answering that class finds the factory.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new MarkNotificationUnreadArgsStandardSchemeFactory());
  }

  /**
   * Public and nullable: null is how the id is marked absent.
   */
  public String notificationId;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    NOTIFICATION_ID((short)1, "notificationId");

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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The DEFAULT requirement and an empty validate mean nothing forces the id to be set. A null
    // id is sent as a struct with no fields.
    tmpMap.put(_Fields.NOTIFICATION_ID, new FieldMetaData("notificationId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MarkNotificationUnreadArgs.class, METADATA_MAP);
  }

  public MarkNotificationUnreadArgs() {
  }

  public MarkNotificationUnreadArgs(
    String notificationId)
  {
    this();
    this.notificationId = notificationId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MarkNotificationUnreadArgs(MarkNotificationUnreadArgs other) {
    if (other.isSetNotificationId()) {
      // Strings are immutable, so sharing the reference already gives an independent copy.
      String __this__notificationId = other.notificationId;
      this.notificationId = __this__notificationId;
    }
  }

  @Override
  public MarkNotificationUnreadArgs deepCopy() {
    return new MarkNotificationUnreadArgs(this);
  }

  public String getNotificationId() {
    return this.notificationId;
  }

  /**
   * Returns this for chaining. sendMarkUnread passes its argument straight through, so a null id
   * from the caller leaves the field absent.
   */
  public MarkNotificationUnreadArgs setNotificationId(String notificationId) {
    this.notificationId = notificationId;
    return this;
  }

  /** Returns true if field notificationId is set (has been assigned a value) and false otherwise */
  public boolean isSetNotificationId() {
    return this.notificationId != null;
  }

  /**
   * Only false has an effect; true cannot make a null id present.
   */
  public void setNotificationIdIsSet(boolean value) {
    if (!value) {
      this.notificationId = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MarkNotificationUnreadArgs)
      return this.equals((MarkNotificationUnreadArgs)that);
    return false;
  }

  public boolean equals(MarkNotificationUnreadArgs that) {
    if (that == null)
      return false;

    boolean this_present_notificationId = this.isSetNotificationId();
    boolean that_present_notificationId = that.isSetNotificationId();
    // Two absent ids are equal, and one absent and one present differ. Two present ids use
    // String.equals, which is case-sensitive, so "a" and "A" differ.
    if (this_present_notificationId || that_present_notificationId) {
      if (!(this_present_notificationId && that_present_notificationId))
        return false;
      if (!this.notificationId.equals(that.notificationId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_notificationId = isSetNotificationId();
    // Presence goes first, so an absent id hashes as [false] and the id "n1" hashes as [true,
    // "n1"].
    list.add(present_notificationId);
    if (present_notificationId)
      list.add(notificationId);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((MarkNotificationUnreadArgs) other);
  }

  public int compareTo(MarkNotificationUnreadArgs other) {
    // other must be non-null. A different runtime class is ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An absent id sorts before a present one. Two present ids are ordered by
    // TBaseHelper.compareTo on the strings, so "a1" comes before "b2".
    lastComparison = Boolean.valueOf(isSetNotificationId()).compareTo(other.isSetNotificationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotificationId()) {
      lastComparison = TBaseHelper.compareTo(this.notificationId, other.notificationId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // A new scheme object is made by the factory on each read and write.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MarkNotificationUnreadArgs(");
    boolean first = true;

    {
      // first is still true, so no separator is printed. An absent id shows as
      // "notificationId:null".
      if (!first) sb.append(", ");
      sb.append("notificationId:");
      if (this.notificationId == null) {
        sb.append("null");
      } else {
        sb.append(this.notificationId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  private static class MarkNotificationUnreadArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public MarkNotificationUnreadArgsStandardScheme a() {
      return new MarkNotificationUnreadArgsStandardScheme();
    }
  }

  private static class MarkNotificationUnreadArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (MarkNotificationUnreadArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (MarkNotificationUnreadArgs) struct);
    }

    public void read(fo.h_2 iprot, MarkNotificationUnreadArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // The loop ends only at TType.STOP. The closing call and validate run once the whole
        // struct has been read.
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // NOTIFICATION_ID
            // Only a STRING field with id 1 is kept. Any other type under id 1 goes to fo.k_2.a
            // instead. A repeated field 1 overwrites the earlier id.
            if (schemeField.b == TType.STRING) {
              struct.notificationId = iprot.t();
              // true has no effect here, so presence depends only on whether the value just read
              // is non-null.
              struct.setNotificationIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids other than 1 go to fo.k_2.a with their type and leave notificationId untouched.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, MarkNotificationUnreadArgs struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // A null id writes no field, so reading the struct back leaves notificationId null and
      // isSetNotificationId false.
      if (struct.notificationId != null) {
        oprot.z(NOTIFICATION_ID_FIELD_DESC);
        oprot.N(struct.notificationId);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
