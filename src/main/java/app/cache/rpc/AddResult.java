/*
 * Holds the outcome of an add call as two independent fields: a list of JobFilter values under
 * field id 0 and a SystemException under id 1. read and write look up a scheme factory keyed by
 * iprot.a() or oprot.a(), and the nested standard scheme does the field-by-field work. Its reader
 * loops over field headers until TType.STOP, and its writer emits only the non-null fields. A
 * field counts as present only when it is non-null, and isSet, equals, hashCode and compareTo all
 * follow that rule. The copy constructor clones each list element and the exception instead of
 * sharing them.
 */
package app.cache.rpc;

import api.error.SystemException;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class AddResult implements do_.TBase, Serializable, Cloneable, Comparable {
    private static final fo.TStruct STRUCT_DESC = new fo.TStruct("add_result");

    // Thrift type codes: 12 = struct, 15 = list
    private static final fo.TField SUCCESS_FIELD_DESC = new fo.TField("success", TType.LIST, (short)0);
    /**
     * The ids here, 0 for success and 1 for err, must match the _Fields constants and the case
     * labels 0 and 1 in AddResultStandardScheme.a.
     */
    private static final fo.TField ERR_FIELD_DESC = new fo.TField("err", TType.STRUCT, (short)1);

    /**
     * Only the scheme.StandardScheme key is registered. read and write both look up this map, so
     * any other key yields null and the chained call throws NullPointerException.
     */
    private static final Map<Class<?>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, pipeline.SchemeFactory>();

    static {
        SCHEME_FACTORIES.put(go.c_2.class, new AddResultStandardSchemeFactory());
    }

    /**
     * Null means unset, while an empty list counts as set. The reader replaces the whole list
     * rather than appending to it.
     */
    public List<JobFilter> success;
    /**
     * Independent of success: no code here clears one field when the other is assigned, so both
     * may be set at once, and both are then written.
     */
    public SystemException err;

    /** The set of fields this struct contains. */
    public enum _Fields implements TFieldIdEnum {
        SUCCESS((short)0, "success"),
        ERR((short)1, "err");

        /**
         * Filled once by the static block below, with one entry per constant, keyed by the wire
         * field name.
         */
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
     * An unmodifiable EnumMap built in the static block below. Registering it with
     * FieldMetaData.addStructMetaDataMap makes it reachable by class through Thrift's metadata
     * lookup.
     */
    public static final Map<_Fields, FieldMetaData> METADATA_MAP;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Describes the list element as a JobFilter struct. This matches the TType.STRUCT element
        // type that the writer puts in the list header.
        tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
                new ListMetaData(TType.LIST, 
                    new StructMetaData(TType.STRUCT, JobFilter.class))));
        // err is described only by its TType, not by the SystemException class.
        tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
                new FieldValueMetaData(TType.STRUCT)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AddResult.class, METADATA_MAP);
    }

    public AddResult() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public AddResult(AddResult other) {
        // Each JobFilter goes through its own copy constructor, so the new list shares no elements
        // with other. An unset list stays null instead of becoming empty.
        if (other.isSetSuccess()) {
            List<JobFilter> __this__success = new ArrayList<JobFilter>(other.success.size());
            for (JobFilter other_element : other.success) {
                __this__success.add(new JobFilter(other_element));
            }
            this.success = __this__success;
        }
        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    @Override
    public AddResult deepCopy() {
        return new AddResult(this);
    }

    /** Returns true if field success is set (has been assigned a value) and false otherwise */
    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Passing true does nothing, because a field becomes set only when a non-null value is
     * assigned. Passing false nulls the field.
     */
    public void setSuccessIsSet(boolean set) {
        if (!set) {
            this.success = null;
        }
    }

    /** Returns true if field err is set (has been assigned a value) and false otherwise */
    public boolean isSetErr() {
        return this.err != null;
    }

    public void setErrIsSet(boolean set) {
        if (!set) {
            this.err = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof AddResult)
            return this.equalsTo((AddResult)that);
        return false;
    }

    public boolean equalsTo(AddResult that) {
        if (that == null)
            return false;

        // The true && prefix has no effect. Two unset fields count as equal; one set and one unset
        // count as unequal.
        boolean this_present_success = true && this.isSetSuccess();
        boolean that_present_success = true && that.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success))
                return false;
            // List.equals compares the sizes and then each pair of elements in order, so the same
            // filters in a different order are unequal.
            if (!this.success.equals(that.success))
                return false;
        }

        boolean this_present_err = true && this.isSetErr();
        boolean that_present_err = true && that.isSetErr();
        if (this_present_err || that_present_err) {
            if (!(this_present_err && that_present_err))
                return false;
            // err is compared with SystemException.isEqualTo, not equals.
            if (!this.err.isEqualTo(that.err))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds a presence flag and, only when present, its value; List.hashCode then
        // combines them. For example, an instance with neither field set hashes the list [false,
        // false].
        List<Object> list = new ArrayList<Object>();

        boolean present_success = true && (isSetSuccess());
        list.add(present_success);
        if (present_success)
            list.add(success);

        boolean present_err = true && (isSetErr());
        list.add(present_err);
        if (present_err)
            list.add(err);

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for any argument that is not an AddResult.
        return compareToValue((AddResult) other);
    }

    public int compareToValue(AddResult other) {
        // Reached only with a subclass, since compareTo has already cast to AddResult. Differing
        // classes are then ordered by name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so an instance without success sorts first.
        // With this unset and other set, the result is -1.
        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess()) {
            // TBaseHelper.compareTo on lists compares the sizes first, then the elements in order.
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, other.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(fo.TProtocol iprot) throws do_.TException {
        // The factory's a() builds a new AddResultStandardScheme on every call, and that scheme's
        // a() then reads into this instance.
        SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
    }

    @Override
    public void write(fo.TProtocol oprot) {
        SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // Produces, for example, add_result(success:null, err:null). first is cleared before it is
        // tested, so the ", " separator is always written.
        StringBuilder sb = new StringBuilder("add_result(");
        boolean first = true;

        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("err:");
        if (this.err == null) {
            sb.append("null");
        } else {
            sb.append(this.err);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty: no field is required, so read and write accept any mix of set and unset fields.
     */
    public void validate() {
    }

    private static class AddResultStandardSchemeFactory implements pipeline.SchemeFactory {
        @Override
        public AddResultStandardScheme a() {
            return new AddResultStandardScheme();
        }
    }

    private static class AddResultStandardScheme extends scheme.StandardScheme {

        @Override
        public void a(fo.TProtocol iprot, do_.TBase struct) throws do_.TException {
            AddResult t_instance = (AddResult) struct;
            iprot.u();
            while (true) {
                fo.TField schemeField = iprot.g();
                // Only a STOP header ends the loop. Every other header, known or not, goes through
                // the switch and is followed by iprot.h().
                if (schemeField.b == TType.STOP) { 
                    break;
                }
                switch (schemeField.c) {
                    case 0: // SUCCESS
                        // If schemeField.b is not TType.LIST, the header goes to
                        // fo.TProtocolUtil.a instead of being read, and success is left untouched.
                        if (schemeField.b == TType.LIST) {
                            {
                                fo.TList list = iprot.l();
                                // Presized to list.b and filled with exactly list.b JobFilter
                                // reads. A count of zero yields an empty list that still counts as
                                // set.
                                t_instance.success = new ArrayList<JobFilter>(list.b);
                                for (int i = 0; i < list.b; ++i)
                                {
                                    JobFilter element;
                                    element = new JobFilter();
                                    element.read(iprot);
                                    t_instance.success.add(element);
                                }
                                iprot.m();
                            }
                            // A no-op for true; the assignment above already made success set.
                            t_instance.setSuccessIsSet(true);
                        } else { 
                            fo.TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    case 1: // ERR
                        if (schemeField.b == TType.STRUCT) {
                            t_instance.err = new SystemException();
                            t_instance.err.read(iprot);
                            t_instance.setErrIsSet(true);
                        } else { 
                            fo.TProtocolUtil.a(iprot, schemeField.b);
                        }
                        break;
                    // Field numbers other than 0 and 1 go to fo.TProtocolUtil.a rather than being
                    // stored.
                    default:
                        fo.TProtocolUtil.a(iprot, schemeField.b);
                }
                iprot.h();
            }
            iprot.v();

            // Runs after the whole struct has been consumed, and here it checks nothing.
            t_instance.validate();
        }

        @Override
        public void b(fo.TProtocol oprot, do_.TBase struct) {
            AddResult t_instance = (AddResult) struct;
            t_instance.validate();
            oprot.O(STRUCT_DESC);

            {
                // Null fields are left out entirely, so a write followed by a read gives back the
                // same unset fields.
                if (t_instance.success != null) {
                    oprot.z(SUCCESS_FIELD_DESC);
                    {
                        // The header carries TType.STRUCT as the element type plus the current
                        // size, and each element then writes itself.
                        oprot.F(new fo.TList(TType.STRUCT, t_instance.success.size()));
                        for (JobFilter item : t_instance.success)
                        {
                            item.write(oprot);
                        }
                        oprot.G();
                    }
                    oprot.A();
                }
                if (t_instance.err != null) {
                    oprot.z(ERR_FIELD_DESC);
                    t_instance.err.write(oprot);
                    oprot.A();
                }
            }
            oprot.B();
            oprot.P();
        }

    }

}
