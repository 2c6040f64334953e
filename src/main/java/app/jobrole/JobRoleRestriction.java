/*
 * Holds a serialisable struct with three optional fields: a restricted flag, a list of user id
 * strings and a list of Author structs. Each field is either present or absent. The boolean
 * records presence in a bit, and each list counts as absent while null. equals, hashCode and
 * compareFields all test presence before comparing values, so unset fields never compare by their
 * defaults. read and write look up a scheme factory by what the protocol's a() returns and
 * delegate to StandardScheme, which reads fields by id and writes only the set ones.
 */
package app.jobrole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import query.Author;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class JobRoleRestriction implements do_.d_2, Serializable, Cloneable, Comparable {
   private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobRoleRestriction");
   private static final fo.c_2 RESTRICTED_FIELD_DESC = new fo.c_2("restricted", TType.BOOL, (short)1);
   private static final fo.c_2 PERMIT_USER_IDS_FIELD_DESC = new fo.c_2("permitUserIds", TType.LIST, (short)2);
   private static final fo.c_2 PERMITTED_USERS_FIELD_DESC = new fo.c_2("permittedUsers", TType.LIST, (short)3);
   /**
    * Holds a single entry keyed by go.c_2.class. Both read and write fetch their scheme from it.
    */
   private static final Map schemes = new HashMap();
   private static final Fields[] optionals;
   /**
    * Bit 0 tracks whether restricted was set, because a primitive boolean has no null to mark
    * absence. Both lists use null for that instead.
    */
   private byte __isset_bitfield = 0;
   public boolean restricted;
   public List permitUserIds;
   public List permittedUsers;
   public static final Map metaDataMap;

   static {
      schemes.put(go.c_2.class, new StandardSchemeFactory());
      optionals = new Fields[]{Fields.RESTRICTED, Fields.PERMIT_USER_IDS, Fields.PERMITTED_USERS};
      Map tmpMap = new EnumMap(Fields.class);
      tmpMap.put(JobRoleRestriction.Fields.RESTRICTED, new FieldMetaData("restricted", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(JobRoleRestriction.Fields.PERMIT_USER_IDS, new FieldMetaData("permitUserIds", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
      tmpMap.put(JobRoleRestriction.Fields.PERMITTED_USERS, new FieldMetaData("permittedUsers", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Author.class))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(JobRoleRestriction.class, metaDataMap);
   }

   public JobRoleRestriction() {
   }

   /**
    * Produces a deep copy. The bitfield and flag are copied by value, and permitUserIds gets a new
    * ArrayList holding the same strings. Each Author is rebuilt through Author's copy constructor,
    * so changing the copy's users leaves other untouched. A list that is unset on other stays null
    * here.
    */
   public JobRoleRestriction(JobRoleRestriction other) {
      this.__isset_bitfield = other.__isset_bitfield;
      this.restricted = other.restricted;
      if (other.isSetPermitUserIds()) {
         List<String> __this__permitUserIds = new ArrayList(other.permitUserIds);
         this.permitUserIds = __this__permitUserIds;
      }

      if (other.isSetPermittedUsers()) {
         List<Author> __this__permittedUsers = new ArrayList(other.permittedUsers.size());
         Iterator<Author> other_element_iterator = other.permittedUsers.iterator();

         while(other_element_iterator.hasNext()) {
            Author other_element = (Author)other_element_iterator.next();
            __this__permittedUsers.add(new Author(other_element));
         }

         this.permittedUsers = __this__permittedUsers;
      }

   }

   /**
    * An argument that is not a JobRoleRestriction throws ClassCastException. A null argument
    * reaches other.getClass() in compareFields and throws NullPointerException.
    */
   public int compareTo(Object other) {
      return this.compareFields((JobRoleRestriction)other);
   }

   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof JobRoleRestriction ? this.isEqualTo((JobRoleRestriction)that) : false;
      }
   }

   /**
    * Each field adds its presence flag and, only when present, its value. For example, an instance
    * with restricted unset but holding false hashes as [false, false, false], while one with
    * restricted set to false hashes as [true, false, false, false]. Equal objects under isEqualTo
    * therefore get equal hashes.
    */
   public int hashCode() {
      List<Object> list = new ArrayList();
      boolean present_restricted = this.isSetRestricted();
      list.add(present_restricted);
      if (present_restricted) {
         list.add(this.restricted);
      }

      boolean present_permitUserIds = this.isSetPermitUserIds();
      list.add(present_permitUserIds);
      if (present_permitUserIds) {
         list.add(this.permitUserIds);
      }

      boolean present_permittedUsers = this.isSetPermittedUsers();
      list.add(present_permittedUsers);
      if (present_permittedUsers) {
         list.add(this.permittedUsers);
      }

      return list.hashCode();
   }

   /**
    * Fields are compared in id order: restricted, then permitUserIds, then permittedUsers. For
    * each field, an unset one sorts before a set one, because Boolean false is less than true.
    * Values are compared only when both sides are set. For example, this with restricted unset
    * against other with restricted true returns a negative number, before any list is looked at.
    */
   public int compareFields(JobRoleRestriction other) {
      // Objects of different runtime classes, such as a subclass, are ordered by class name and
      // never field by field.
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetRestricted()).compareTo(other.isSetRestricted());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetRestricted()) {
               lastComparison = TBaseHelper.compareTo(this.restricted, other.restricted);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetPermitUserIds()).compareTo(other.isSetPermitUserIds());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetPermitUserIds()) {
                  lastComparison = TBaseHelper.compareTo(this.permitUserIds, other.permitUserIds);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetPermittedUsers()).compareTo(other.isSetPermittedUsers());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetPermittedUsers()) {
                     lastComparison = TBaseHelper.compareTo(this.permittedUsers, other.permittedUsers);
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

   public JobRoleRestriction deepCopy() {
      return new JobRoleRestriction(this);
   }

   /**
    * A field present on only one side makes the objects unequal. The restricted values are
    * compared only when both are set. Both lists use List.equals, so element order matters.
    */
   public boolean isEqualTo(JobRoleRestriction that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_restricted = this.isSetRestricted();
         boolean that_present_restricted = that.isSetRestricted();
         if (this_present_restricted || that_present_restricted) {
            if (!this_present_restricted || !that_present_restricted) {
               return false;
            }

            if (this.restricted != that.restricted) {
               return false;
            }
         }

         boolean this_present_permitUserIds = this.isSetPermitUserIds();
         boolean that_present_permitUserIds = that.isSetPermitUserIds();
         if (this_present_permitUserIds || that_present_permitUserIds) {
            if (!this_present_permitUserIds || !that_present_permitUserIds) {
               return false;
            }

            if (!this.permitUserIds.equals(that.permitUserIds)) {
               return false;
            }
         }

         boolean this_present_permittedUsers = this.isSetPermittedUsers();
         boolean that_present_permittedUsers = that.isSetPermittedUsers();
         if (this_present_permittedUsers || that_present_permittedUsers) {
            if (!this_present_permittedUsers || !that_present_permittedUsers) {
               return false;
            }

            if (!this.permittedUsers.equals(that.permittedUsers)) {
               return false;
            }
         }

         return true;
      }
   }

   public List getPermitUserIds() {
      return this.permitUserIds;
   }

   /**
    * Returns false, not an error, while the flag is unset. Use isSetRestricted to tell the two
    * cases apart.
    */
   public boolean isRestricted() {
      return this.restricted;
   }

   public boolean isSetPermitUserIds() {
      return this.permitUserIds != null;
   }

   public boolean isSetPermittedUsers() {
      return this.permittedUsers != null;
   }

   public void read(fo.h_2 iprot) throws do_.h_2 {
      ((go.b_2)schemes.get(iprot.a())).a().a(iprot, this);
   }

   public boolean isSetRestricted() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   /**
    * Passing true changes nothing. A list becomes present only when a non-null list is assigned.
    */
   public void setPermitUserIdsIsSet(boolean value) {
      if (!value) {
         this.permitUserIds = null;
      }

   }

   /**
    * Prints only the present fields, in id order. first keeps a ", " separator from appearing
    * before the first printed field.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("JobRoleRestriction(");
      boolean first = true;
      if (this.isSetRestricted()) {
         sb.append("restricted:");
         sb.append(this.restricted);
         first = false;
      }

      if (this.isSetPermitUserIds()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("permitUserIds:");
         if (this.permitUserIds == null) {
            sb.append("null");
         } else {
            sb.append(this.permitUserIds);
         }

         first = false;
      }

      if (this.isSetPermittedUsers()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("permittedUsers:");
         if (this.permittedUsers == null) {
            sb.append("null");
         } else {
            sb.append(this.permittedUsers);
         }
      }

      sb.append(")");
      return sb.toString();
   }

   public void setPermittedUsersIsSet(boolean value) {
      if (!value) {
         this.permittedUsers = null;
      }

   }

   /**
    * Flips only bit 0. The stored restricted value is left as it was, so clearing the bit hides a
    * true value without resetting it.
    */
   public void setRestrictedIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   /**
    * Runs at the end of every read and the start of every write, but checks nothing, since all
    * three fields are optional.
    */
   public void validate() {
   }

   public void write(fo.h_2 oprot) {
      ((go.b_2)schemes.get(oprot.a())).a().b(oprot, this);
   }

   /**
    * These static accessors let StandardScheme reach the private field and struct descriptors.
    */
   static fo.c_2 permittedUsersFieldDesc() {
      return PERMITTED_USERS_FIELD_DESC;
   }

   static fo.c_2 permitUserIdsFieldDesc() {
      return PERMIT_USER_IDS_FIELD_DESC;
   }

   static fo.c_2 restrictedFieldDesc() {
      return RESTRICTED_FIELD_DESC;
   }

   static fo.n_2 structDesc() {
      return STRUCT_DESC;
   }

   /**
    * Each constant's id (1 to 3) matches a case label in readFields and the id in the matching
    * field descriptor, so a renumbering must change all three places.
    */
   public static enum Fields implements TFieldIdEnum {
      RESTRICTED((short)1, "restricted"),
      PERMIT_USER_IDS((short)2, "permitUserIds"),
      PERMITTED_USERS((short)3, "permittedUsers");

      private static final Map byName = new HashMap();
      private final short _thriftId;
      private final String fieldName;

      static {
         // Fills byName once, when the enum class loads, mapping each field name to its constant.
         Iterator fieldsIterator = EnumSet.allOf(Fields.class).iterator();

         while(fieldsIterator.hasNext()) {
            Fields fields = (Fields)fieldsIterator.next();
            byName.put(fields.getFieldName(), fields);
         }

      }

      private Fields(short thriftId, String fieldName) {
         this._thriftId = thriftId;
         this.fieldName = fieldName;
      }

      public short getThriftFieldId() {
         return this._thriftId;
      }

      public String getFieldName() {
         return this.fieldName;
      }
   }

   private static class StandardSchemeFactory implements go.b_2 {
      /**
       * Hands out a new StandardScheme on every call, so read and write share no scheme state.
       */
      public StandardScheme a() {
         return new StandardScheme();
      }
   }

   private static class StandardScheme extends go.c_2 {
      public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
         this.readFields(iprot, (JobRoleRestriction)struct);
      }

      public void b(fo.h_2 oprot, do_.d_2 struct) {
         this.writeFields(oprot, (JobRoleRestriction)struct);
      }

      /**
       * Loops over field headers until one with type TType.STOP appears. Each header's c selects
       * the field, and its b must match the expected type, or the value is passed to fo.k_2.a
       * instead of being stored.
       */
      public void readFields(fo.h_2 iprot, JobRoleRestriction struct) throws do_.h_2 {
         iprot.u();

         while(true) {
            fo.c_2 schemeField = iprot.g();
            // After the stop marker, iprot.v() and validate run before returning. Any field not on
            // the wire keeps its prior state in struct.
            if (schemeField.b == TType.STOP) {
               iprot.v();
               struct.validate();
               return;
            }

            // Ids that are unknown here fall to the default branch, so a field added by a newer
            // writer does not stop the rest from being read.
            switch(schemeField.c) {
            case 1:
               if (schemeField.b == TType.BOOL) {
                  struct.restricted = iprot.d();
                  struct.setRestrictedIsSet(true);
               } else {
                  fo.k_2.a(iprot, schemeField.b);
               }
               break;
            case 2:
               if (schemeField.b == TType.LIST) {
                  fo.e_2 _list = iprot.l();
                  // The new list is pre-sized to _list.b, which also bounds the element loop. An
                  // incoming list replaces any list already held.
                  struct.permitUserIds = new ArrayList(_list.b);

                  for(int _i = 0; _i < _list.b; ++_i) {
                     String _elem = iprot.t();
                     struct.permitUserIds.add(_elem);
                  }

                  iprot.m();
                  struct.setPermitUserIdsIsSet(true);
               } else {
                  fo.k_2.a(iprot, schemeField.b);
               }
               break;
            case 3:
               if (schemeField.b == TType.LIST) {
                  fo.e_2 _list = iprot.l();
                  struct.permittedUsers = new ArrayList(_list.b);

                  for(int _i = 0; _i < _list.b; ++_i) {
                     // Each element is built empty and filled by Author.read from the same
                     // protocol.
                     Author _elem = new Author();
                     _elem.read(iprot);
                     struct.permittedUsers.add(_elem);
                  }

                  iprot.m();
                  struct.setPermittedUsersIsSet(true);
               } else {
                  fo.k_2.a(iprot, schemeField.b);
               }
               break;
            default:
               fo.k_2.a(iprot, schemeField.b);
            }

            // Runs after every field, including the unmatched ones sent to fo.k_2.a.
            iprot.h();
         }
      }

      /**
       * Writes the set fields in id order and leaves out the unset ones entirely, so a reader
       * keeps its own defaults for them.
       */
      public void writeFields(fo.h_2 oprot, JobRoleRestriction struct) {
         struct.validate();
         oprot.O(JobRoleRestriction.structDesc());
         if (struct.isSetRestricted()) {
            oprot.z(JobRoleRestriction.restrictedFieldDesc());
            oprot.w(struct.restricted);
            oprot.A();
         }

         if (struct.permitUserIds != null && struct.isSetPermitUserIds()) {
            oprot.z(JobRoleRestriction.permitUserIdsFieldDesc());
            // The list header gives the element type TType.STRING and the current size, followed
            // by each string in turn.
            oprot.F(new fo.e_2(TType.STRING, struct.permitUserIds.size()));
            Iterator idIterator = struct.permitUserIds.iterator();

            while(idIterator.hasNext()) {
               String _iter3 = (String)idIterator.next();
               oprot.N(_iter3);
            }

            oprot.G();
            oprot.A();
         }

         if (struct.permittedUsers != null && struct.isSetPermittedUsers()) {
            oprot.z(JobRoleRestriction.permittedUsersFieldDesc());
            // Each Author writes itself with Author.write after a header giving TType.STRUCT and
            // the list size.
            oprot.F(new fo.e_2(TType.STRUCT, struct.permittedUsers.size()));
            Iterator userIterator = struct.permittedUsers.iterator();

            while(userIterator.hasNext()) {
               Author _iter4 = (Author)userIterator.next();
               _iter4.write(oprot);
            }

            oprot.G();
            oprot.A();
         }

         // Closes the struct after the last field, so a reader's loop meets its stop marker here.
         oprot.B();
         oprot.P();
      }
   }
}
