/*
 * Models a Thrift struct that carries no data, so every instance equals every other, hashes alike
 * and compares as 0 against its own class. The read and write methods look up a factory in the
 * schemes map using the protocol's a() result. That factory builds a fresh scheme object, which
 * casts the struct and runs readFields or writeFields. Reading skips every incoming field until
 * the type byte is 0, and writing emits only the struct framing calls. The empty metaDataMap is
 * registered with Thrift's FieldMetaData when the class loads.
 */
package app.reference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;

/**
 * Thrift struct without fields.
 */
public class ExternalIdpAuthTokenRef implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * Passed to the output protocol's O call at the start of writeFields; getStructDesc exposes it
     * to the nested scheme class.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("ExternalIdpAuthTokenRef");
    /**
     * The static block puts one factory here, under the key go.c_2.class, and read and write look
     * it up with the protocol's a() result.
     */
    private static final Map schemes = new HashMap();

    public static final Map metaDataMap;

    static {
        schemes.put(go.c_2.class, new ExternalIdpAuthTokenRefStandardSchemeFactory());
        Map tmpMap = new EnumMap(Field.class);
        // The EnumMap stays empty because Field has no constants, so the unmodifiable view
        // registered below describes no fields.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ExternalIdpAuthTokenRef.class, metaDataMap);
    }

    public ExternalIdpAuthTokenRef() {
        super();
    }

    public ExternalIdpAuthTokenRef(ExternalIdpAuthTokenRef other) {
    }

    @Override
    public ExternalIdpAuthTokenRef deepCopy() {
        return new ExternalIdpAuthTokenRef(this);
    }

    public void validate() {
    }

    /**
     * Each call makes a new scheme from the registered factory; that scheme casts this struct and
     * runs readFields.
     */
    @Override
    public void read(fo.h_2 inProtocol) throws do_.h_2 {
        ((go.b_2) schemes.get(inProtocol.a())).a().a(inProtocol, this);
    }

    @Override
    public void write(fo.h_2 outProtocol) {
        ((go.b_2) schemes.get(outProtocol.a())).a().b(outProtocol, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExternalIdpAuthTokenRef(");
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException when o is not an ExternalIdpAuthTokenRef.
        return compareClass((ExternalIdpAuthTokenRef) o);
    }

    public int compareClass(ExternalIdpAuthTokenRef typedOther) {
        // A subclass instance differs in class, so the two are ordered by fully qualified class
        // name.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ExternalIdpAuthTokenRef) {
            return isEqualTo((ExternalIdpAuthTokenRef) that);
        }
        return false;
    }

    public boolean isEqualTo(ExternalIdpAuthTokenRef that) {
        return that != null;
    }

    @Override
    public int hashCode() {
        // An empty list's hash code is 1, so every instance hashes to 1, consistent with equals
        // treating all instances as equal.
        return new ArrayList().hashCode();
    }

    private static class ExternalIdpAuthTokenRefStandardSchemeFactory implements go.b_2 {
        @Override
        public ExternalIdpAuthTokenRefStandardScheme a() {
            return new ExternalIdpAuthTokenRefStandardScheme();
        }
    }

    public enum Field implements TFieldIdEnum {
        ;

        private static final Map byName = new HashMap();

        static {
            // There are no constants, so this branch is never taken.
            Iterator iterator = EnumSet.allOf(ExternalIdpAuthTokenRef.Field.class).iterator();
            if (iterator.hasNext()) {
                Field field = (Field) iterator.next();
                byName.put(field.name(), field);
            }
        }

        @Override
        public short getThriftFieldId() {
            return 0;
        }

        @Override
        public String getFieldName() {
            return null;
        }
    }

    private static class ExternalIdpAuthTokenRefStandardScheme extends go.c_2 {
        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
            readFields(iprot, (ExternalIdpAuthTokenRef) struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeFields(oprot, (ExternalIdpAuthTokenRef) struct);
        }

        public void readFields(fo.h_2 iprot, ExternalIdpAuthTokenRef struct) throws do_.h_2 {
            // Calls run in a fixed order: u() once, then g() and h() around each skipped field,
            // and v() followed by validate() when the type byte from g() is 0.
            iprot.u();

            while (true) {
                byte fieldType = iprot.g().b;
                if (fieldType == 0) {
                    iprot.v();
                    struct.validate();
                    return;
                }

                // Every field is unknown here and gets skipped.
                fo.k_2.a(iprot, fieldType);

                iprot.h();
            }
        }

        public void writeFields(fo.h_2 oprot, ExternalIdpAuthTokenRef struct) {
            // validate is empty, so this check cannot fail; the write is O, B and P with no field
            // in between.
            struct.validate();

            oprot.O(ExternalIdpAuthTokenRef.getStructDesc());

            oprot.B();
            oprot.P();
        }
    }

    static fo.n_2 getStructDesc() {
        return STRUCT_DESC;
    }
}
