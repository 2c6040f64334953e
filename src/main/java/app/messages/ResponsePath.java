/*
 * Holds a path, a name and a ValueType input type, and moves them to and from a Thrift protocol.
 * read and write pick a scheme from SCHEME_FACTORIES by a key taken from the protocol, and that
 * scheme reads or writes fields 1 to 3. All three fields have DEFAULT requirement, so validate
 * checks nothing, any field may be null, and a null field is simply left out when writing.
 * Presence means non-null throughout, and equals, hashCode, compareToTyped and the copy
 * constructor all rely on that.
 */
package app.messages;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({ "unchecked", "serial" })
public class ResponsePath implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("ResponsePath");
    // The ids 1 to 3 must match ResponsePathField and the case labels in readStruct.
    private static final TField PATH_FIELD_DESC = new TField("path", TType.STRING, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
    // inputType is sent as a 32-bit integer taken from getValue and read back through
    // ValueType.fromValue.
    private static final TField INPUT_TYPE_FIELD_DESC = new TField("inputType", TType.I32, (short) 3);
    // Assigned in the static block, which registers a single factory.
    private static final Map SCHEME_FACTORIES;
    public static final Map metaDataMap;
    public String path;
    public String name;
    // Null means unset, like path and name.
    public ValueType inputType;

    public ResponsePath() {
    }

    // All three fields are copied as the same references, with no new objects. A null argument
    // throws NullPointerException on the first has-call.
    public ResponsePath(final ResponsePath other) {
        if (other.hasPath()) {
            this.path = other.path;
        }
        if (other.hasName()) {
            this.name = other.name;
        }
        if (other.hasInputType()) {
            this.inputType = other.inputType;
        }
    }

    @Override
    public ResponsePath deepCopy() {
        return new ResponsePath(this);
    }

    public boolean hasPath() {
        return this.path != null;
    }

    // false clears path to null; true has no effect, since presence is defined by a non-null
    // value.
    public void setPathIsSet(final boolean value) {
        if (!value) {
            this.path = null;
        }
    }

    public boolean hasName() {
        return this.name != null;
    }

    public void setNameIsSet(final boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public boolean hasInputType() {
        return this.inputType != null;
    }

    public void setInputTypeIsSet(final boolean value) {
        if (!value) {
            this.inputType = null;
        }
    }

    @Override
    public boolean equals(final Object that) {
        return that != null && (that instanceof ResponsePath && this.isEqualTo((ResponsePath) that));
    }

    // Field by field, absent on both sides is equal, present on one side returns false, and
    // present on both compares with equals. For example, path "a" against path "a" with both names
    // null goes on to compare inputType.
    public boolean isEqualTo(final ResponsePath that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_path = this.hasPath();
        final boolean that_present_path = that.hasPath();
        if (this_present_path || that_present_path) {
            if (!this_present_path || !that_present_path) {
                return false;
            }
            if (!this.path.equals(that.path)) {
                return false;
            }
        }
        final boolean this_present_name = this.hasName();
        final boolean that_present_name = that.hasName();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }
        final boolean this_present_inputType = this.hasInputType();
        final boolean that_present_inputType = that.hasInputType();
        if (this_present_inputType || that_present_inputType) {
            if (!this_present_inputType || !that_present_inputType) {
                return false;
            }
            if (!this.inputType.equals(that.inputType)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final List list = new ArrayList();
        final boolean present_path = this.hasPath();
        list.add(Boolean.valueOf(present_path));
        if (present_path) {
            list.add(this.path);
        }
        final boolean present_name = this.hasName();
        list.add(Boolean.valueOf(present_name));
        if (present_name) {
            list.add(this.name);
        }
        final boolean present_inputType = this.hasInputType();
        list.add(Boolean.valueOf(present_inputType));
        if (present_inputType) {
            list.add(Integer.valueOf(this.inputType.getValue()));
        }
        return list.hashCode();
    }

    @Override
    public int compareTo(final Object other) {
        return this.compareToTyped((ResponsePath) other);
    }

    // Presence is compared before value for each field in id order, and false sorts before true,
    // so an instance without a path ranks below any instance with one.
    public int compareToTyped(final ResponsePath other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.hasPath()).compareTo(Boolean.valueOf(other.hasPath()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPath()) {
            lastComparison = TBaseHelper.compareTo(this.path, other.path);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.hasName()).compareTo(Boolean.valueOf(other.hasName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.hasInputType()).compareTo(Boolean.valueOf(other.hasInputType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasInputType()) {
            lastComparison = TBaseHelper.compareTo(this.inputType, other.inputType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Only one factory key is registered, so any other key from iprot.a() leads to a null lookup
    // and a NullPointerException.
    @Override
    public void read(final TProtocol iprot) throws TException {
        ((SchemeFactory) ResponsePath.SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
    }

    @Override
    public void write(final TProtocol oprot) {
        ((SchemeFactory) ResponsePath.SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // All three fields are always printed, with "null" for a missing one, for example
        // ResponsePath(path:p, name:null, inputType:null).
        final StringBuilder sb = new StringBuilder("ResponsePath(");
        sb.append("path:");
        if (this.path == null) {
            sb.append("null");
        } else {
            sb.append(this.path);
        }
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("inputType:");
        if (this.inputType == null) {
            sb.append("null");
        } else {
            sb.append(this.inputType);
        }
        sb.append(")");
        return sb.toString();
    }

    // No field is REQUIRED, so there is nothing to check, although readStruct and writeStruct
    // still call it.
    public void validate() {
    }

    static TStruct getStructDesc() {
        return ResponsePath.STRUCT_DESC;
    }

    static TField getPathField() {
        return ResponsePath.PATH_FIELD_DESC;
    }

    static TField getNameField() {
        return ResponsePath.NAME_FIELD_DESC;
    }

    static TField getInputTypeField() {
        return ResponsePath.INPUT_TYPE_FIELD_DESC;
    }

    static {
        // Registers the single scheme factory, then builds the metadata: path and name are DEFAULT
        // strings and inputType is a DEFAULT enum of ValueType. It is published unmodifiable and
        // registered with FieldMetaData under ResponsePath.class.
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(go.c_2.class, new ResponsePathStandardSchemeFactory());
        final Map map = new EnumMap(ResponsePathField.class);
        map.put(ResponsePathField.PATH, new FieldMetaData("path", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(ResponsePathField.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(ResponsePathField.INPUT_TYPE, new FieldMetaData("inputType", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, ValueType.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(ResponsePath.class, ResponsePath.metaDataMap);
    }

    public enum ResponsePathField implements TFieldIdEnum {
        PATH((short) 1, "path"), NAME((short) 2, "name"), INPUT_TYPE((short) 3, "inputType");

        /**
         * Maps each field name to its constant, filled in the static block below.
         */
        private static final Map BY_NAME;
        private final short thriftId;
        private final String fieldName;

        ResponsePathField(final short thriftId, final String fieldName) {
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

        static {
            BY_NAME = new HashMap();
            for (final ResponsePathField field : EnumSet.allOf(ResponsePathField.class)) {
                ResponsePathField.BY_NAME.put(field.getFieldName(), field);
            }
        }
    }

    // Creates a new scheme for every read or write.
    private static class ResponsePathStandardSchemeFactory implements SchemeFactory {
        @Override
        public ResponsePathStandardScheme a() {
            return new ResponsePathStandardScheme();
        }
    }

    private static class ResponsePathStandardScheme extends StandardScheme {
        @Override
        public void a(final TProtocol iprot, final TBase struct) throws TException {
            this.readStruct(iprot, (ResponsePath) struct);
        }

        @Override
        public void b(final TProtocol oprot, final TBase struct) {
            this.writeStruct(oprot, (ResponsePath) struct);
        }

        /**
         * Each loop pass takes one field header and dispatches on its id until the type is
         * TType.STOP. A matching type stores the value, while a wrong type or an unknown id goes
         * to TProtocolUtil.a and leaves the member untouched. A repeated id overwrites the earlier
         * value.
         */
        public void readStruct(final TProtocol iprot, final ResponsePath struct) throws TException {
            iprot.u();
            while (true) {
                final TField schemeField = iprot.g();
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                case 1:
                    if (schemeField.b == TType.STRING) {
                        struct.path = iprot.t();
                        struct.setPathIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                case 2:
                    if (schemeField.b == TType.STRING) {
                        struct.name = iprot.t();
                        struct.setNameIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                case 3:
                    if (schemeField.b == TType.I32) {
                        // The integer read goes through ValueType.fromValue. The field counts as
                        // set only if that returns non-null, because setInputTypeIsSet(true)
                        // changes nothing.
                        struct.inputType = ValueType.fromValue(iprot.j());
                        struct.setInputTypeIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * Writes fields in id order, each only when non-null, so an instance with all fields null
         * writes just the struct framing.
         */
        public void writeStruct(final TProtocol oprot, final ResponsePath struct) {
            struct.validate();
            oprot.O(ResponsePath.getStructDesc());
            if (struct.path != null) {
                oprot.z(ResponsePath.getPathField());
                oprot.N(struct.path);
                oprot.A();
            }
            if (struct.name != null) {
                oprot.z(ResponsePath.getNameField());
                oprot.N(struct.name);
                oprot.A();
            }
            if (struct.inputType != null) {
                oprot.z(ResponsePath.getInputTypeField());
                // Writes the enum's getValue integer, which readStruct turns back through
                // ValueType.fromValue.
                oprot.D(struct.inputType.getValue());
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }
}
