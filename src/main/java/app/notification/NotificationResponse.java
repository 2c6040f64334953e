/*
 * Carries one page of notifications together with an unread count, as a Thrift-style struct whose
 * two fields are both optional. The list counts as present when its reference is non-null. The
 * long count needs bit 0 of __isset_bitfield, because a primitive cannot be null. The setters, the
 * copy constructor and the reader keep that bit in step with the value. equals, hashCode,
 * compareTo and toString all check presence first and ignore an unset field's stored value. read
 * and write go through a scheme factory looked up in SCHEME_FACTORIES, and the nested standard
 * scheme walks the fields by id.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A page of the inbox (InboxClient.index): the notifications, and how many are unread.
 */
public class NotificationResponse implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("NotificationResponse");

  private static final fo.c_2 NOTIFICATIONS_FIELD_DESC = new fo.c_2("notifications", TType.LIST, (short)1);
  /**
   * Ids 1 and 2 and types LIST and I64 must match the cases and type checks in the scheme's read.
   * A mismatch makes the reader skip the field.
   */
  private static final fo.c_2 UNREAD_NOTIFICATIONS_FIELD_DESC = new fo.c_2("unreadNotifications", TType.I64, (short)2);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    // Only one scheme class is registered, so read and write work only when the protocol's lookup
    // value is go.c_2.class. For any other value get returns null, and the chained call throws.
    SCHEME_FACTORIES.put(go.c_2.class, new NotificationResponseStandardSchemeFactory());
  }

  /**
   * null means absent. An empty list is present and is written as a list of size 0.
   */
  public List<Notification2> notifications; // optional
  /**
   * The value counts only while bit 0 of __isset_bitfield is set. A 0 with the bit clear is
   * absent, while a 0 with the bit set is a real zero.
   */
  public long unreadNotifications; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    NOTIFICATIONS((short)1, "notifications"),
    UNREAD_NOTIFICATIONS((short)2, "unreadNotifications");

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

  // isset id assignments
  private static final int __UNREADNOTIFICATIONS_ISSET_ID = 0;
  /**
   * Only bit 0 is used, to record whether unreadNotifications is set.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.NOTIFICATIONS, new FieldMetaData("notifications", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Notification2.class))));
    tmpMap.put(_Fields.UNREAD_NOTIFICATIONS, new FieldMetaData("unreadNotifications", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NotificationResponse.class, METADATA_MAP);
  }

  public NotificationResponse() {
  }

  /**
   * The count is marked set even when it is 0. A null notifications list still reads as absent.
   */
  public NotificationResponse(
    List<Notification2> notifications,
    long unreadNotifications)
  {
    this();
    this.notifications = notifications;
    this.unreadNotifications = unreadNotifications;
    setUnreadNotificationsIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NotificationResponse(NotificationResponse other) {
    // Copying the bitfield keeps the count's presence. Without it the copy would report the count
    // unset even though the value came over.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetNotifications()) {
      // Each element goes through Notification2's copy constructor, so the new list holds new
      // element objects rather than other's.
      List<Notification2> __this__notifications = new ArrayList<Notification2>(other.notifications.size());
      for (Notification2 other_element7 : other.notifications) {
        Notification2 copy_element7 = new Notification2(other_element7);
        __this__notifications.add(copy_element7);
      }
      this.notifications = __this__notifications;
    }
    // The count is copied even when it is unset. The bit copied above decides whether it counts.
    this.unreadNotifications = other.unreadNotifications;
  }

  @Override
  public NotificationResponse deepCopy() {
    return new NotificationResponse(this);
  }

  public List<Notification2> getNotifications() {
    return this.notifications;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show through this object.
   */
  public NotificationResponse setNotifications(List<Notification2> notifications) {
    this.notifications = notifications;
    return this;
  }

  /** Returns true if field notifications is set (has been assigned a value) and false otherwise */
  public boolean isSetNotifications() {
    return this.notifications != null;
  }

  /**
   * true has no effect. Only false clears the list.
   */
  public void setNotificationsIsSet(boolean value) {
    if (!value) {
      this.notifications = null;
    }
  }

  public long getUnreadNotifications() {
    return this.unreadNotifications;
  }

  /**
   * Always sets the presence bit, so calling this with 0 makes the count present.
   */
  public NotificationResponse setUnreadNotifications(long unreadNotifications) {
    this.unreadNotifications = unreadNotifications;
    setUnreadNotificationsIsSet(true);
    return this;
  }

  /** Returns true if field unreadNotifications is set (has been assigned a value) and false otherwise */
  public boolean isSetUnreadNotifications() {
    return EncodingUtils.testBit(__isset_bitfield, __UNREADNOTIFICATIONS_ISSET_ID);
  }

  /**
   * Clearing the bit leaves the stored value in place. The count is just no longer written,
   * compared, hashed or printed.
   */
  public void setUnreadNotificationsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UNREADNOTIFICATIONS_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NotificationResponse)
      return this.equals((NotificationResponse)that);
    return false;
  }

  public boolean equals(NotificationResponse that) {
    if (that == null)
      return false;

    boolean this_present_notifications = this.isSetNotifications();
    boolean that_present_notifications = that.isSetNotifications();
    if (this_present_notifications || that_present_notifications) {
      if (!(this_present_notifications && that_present_notifications))
        return false;
      if (!this.notifications.equals(that.notifications))
        return false;
    }

    boolean this_present_unreadNotifications = this.isSetUnreadNotifications();
    boolean that_present_unreadNotifications = that.isSetUnreadNotifications();
    // Two unset counts are equal even if the stored longs differ. For example, 5 unset and 0 unset
    // compare equal.
    if (this_present_unreadNotifications || that_present_unreadNotifications) {
      if (!(this_present_unreadNotifications && that_present_unreadNotifications))
        return false;
      if (this.unreadNotifications != that.unreadNotifications)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_notifications = isSetNotifications();
    // Each presence flag goes in before its value, which keeps hashes consistent with equals. An
    // unset count adds only false, whatever it holds.
    list.add(present_notifications);
    if (present_notifications)
      list.add(notifications);

    boolean present_unreadNotifications = isSetUnreadNotifications();
    list.add(present_unreadNotifications);
    if (present_unreadNotifications)
      list.add(unreadNotifications);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NotificationResponse) other);
  }

  /**
   * Orders by list presence, then list contents, then count presence, then count value, with unset
   * sorting before set. For example, with equal lists, a response without a count sorts before one
   * whose count is 0.
   */
  public int compareTo(NotificationResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetNotifications()).compareTo(other.isSetNotifications());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotifications()) {
      // TBaseHelper compares list sizes first and then the elements in order, so a shorter list
      // sorts first whatever its contents.
      lastComparison = TBaseHelper.compareTo(this.notifications, other.notifications);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUnreadNotifications()).compareTo(other.isSetUnreadNotifications());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnreadNotifications()) {
      lastComparison = TBaseHelper.compareTo(this.unreadNotifications, other.unreadNotifications);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("NotificationResponse(");
    boolean first = true;

    // Unset fields are left out of the text, so a response with nothing set prints as
    // NotificationResponse().
    if (isSetNotifications()) {
      if (!first) sb.append(", ");
      sb.append("notifications:");
      if (this.notifications == null) {
        sb.append("null");
      } else {
        sb.append(this.notifications);
      }
      first = false;
    }
    if (isSetUnreadNotifications()) {
      if (!first) sb.append(", ");
      sb.append("unreadNotifications:");
      sb.append(this.unreadNotifications);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  /**
   * equalsTo, equalsTyped and isEqualTo all delegate to the typed equals and give the same result.
   */
  public boolean equalsTo(NotificationResponse that) {
    return equals(that);
  }

  public boolean equalsTyped(NotificationResponse that) {
    return equals(that);
  }

  public boolean isEqualTo(NotificationResponse that) {
    return equals(that);
  }

  private static class NotificationResponseStandardSchemeFactory implements go.b_2 {
    @Override
    public NotificationResponseStandardScheme a() {
      return new NotificationResponseStandardScheme();
    }
  }

  private static class NotificationResponseStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (NotificationResponse) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (NotificationResponse) struct);
    }

    public void read(fo.h_2 iprot, NotificationResponse struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // NOTIFICATIONS
            if (schemeField.b == TType.LIST) {
              {
                // The value read here supplies the element count. That count both sizes the
                // ArrayList and bounds the loop, and each element reads itself from the same
                // protocol.
                fo.e_2 _list8 = iprot.l();
                // A fresh list replaces any earlier one, so if id 1 repeats only the last list is
                // kept.
                struct.notifications = new ArrayList<Notification2>(_list8.b);
                for (int _i8 = 0; _i8 < _list8.b; ++_i8) {
                  Notification2 _elem8 = new Notification2();
                  _elem8.read(iprot);
                  struct.notifications.add(_elem8);
                }
                iprot.m();
              }
              // Presence already follows from the non-null list, so this call changes nothing.
              struct.setNotificationsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // UNREAD_NOTIFICATIONS
            // A value under id 2 whose type is not I64 is skipped. The count and its bit stay as
            // they were.
            if (schemeField.b == TType.I64) {
              struct.unreadNotifications = iprot.k();
              struct.setUnreadNotificationsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Unknown ids are skipped, so a response carrying extra fields still reads.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, NotificationResponse struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // A present but empty list is still written, with size 0. Only null is left out.
      if (struct.notifications != null) {
        oprot.z(NOTIFICATIONS_FIELD_DESC);
        // The header records STRUCT elements and the list's current size. The list must not change
        // while the loop below writes it, or the count and the elements would disagree.
        oprot.F(new fo.e_2(TType.STRUCT, struct.notifications.size()));
        for (Notification2 _iter9 : struct.notifications) {
          _iter9.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      // The count is written only when its bit is set, so an unset count never reaches the wire,
      // whatever it stores.
      if (struct.isSetUnreadNotifications()) {
        oprot.z(UNREAD_NOTIFICATIONS_FIELD_DESC);
        oprot.E(struct.unreadNotifications);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
