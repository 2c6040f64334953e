/*
 * Models a struct named PasswordAuth that has no fields. The Fields enum has no constants and the
 * metadata map is empty. Reading discards every field it meets, while writing emits only the
 * struct header and the B() and P() calls. As a result every instance equals, hashes and compares
 * the same as any other of its class, yet read and write still dispatch through schemeFactories
 * like the other structs.
 */
package app.auth.rpc;

import do_.TBase;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PasswordAuthArgs implements TBase<PasswordAuthArgs, PasswordAuthArgs.Fields>, Serializable, Cloneable, Comparable<PasswordAuthArgs> {
    private static final TStruct structDesc = new TStruct("PasswordAuth");
    public static final Map<Fields, FieldMetaData> metaDataMap;
    private static final Map<Class<?>, pipeline.SchemeFactory> schemeFactories = new HashMap();

    /**
     * With no constants, allOf is empty, byName stays empty, and the two accessor bodies below
     * never run on any instance.
     */
    public enum Fields implements TFieldIdEnum {
        ;

        private static final Map<String, Fields> byName = new HashMap();

        static {
            Iterator it = EnumSet.allOf(Fields.class).iterator();
            if (it.hasNext()) {
                Fields field = (Fields) it.next();
                byName.put(field.name(), field);
            }
        }

        @Override // TFieldIdEnum
        public short getThriftFieldId() {
            return 0;
        }

        @Override // TFieldIdEnum
        public String getFieldName() {
            return null;
        }
    }

    static {
        schemeFactories.put(go.c_2.class, new SchemeFactory());
        // Raw EnumMap with no entries, registered so metadata lookups for this class find an empty
        // map.
        metaDataMap = Collections.unmodifiableMap(new EnumMap(Fields.class));
        FieldMetaData.addStructMetaDataMap(PasswordAuthArgs.class, metaDataMap);
    }

    public PasswordAuthArgs() {
    }

    /**
     * There is nothing to copy, so other is ignored and deepCopy yields a new empty instance.
     */
    public PasswordAuthArgs(PasswordAuthArgs other) {
    }

    @Override // do_.TBase
    public PasswordAuthArgs deepCopy() {
        return new PasswordAuthArgs(this);
    }

    @Override // java.lang.Object
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof PasswordAuthArgs) {
            return isEqualTo((PasswordAuthArgs) that);
        }
        return false;
    }

    /**
     * Any non-null instance equals this one, since there are no fields to differ.
     */
    public boolean isEqualTo(PasswordAuthArgs that) {
        if (that == null) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hash of an empty list, which is 1 by the List.hashCode rule, so every instance hashes to
        // 1.
        return new ArrayList().hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(PasswordAuthArgs other) {
        return compareValues(other);
    }

    /**
     * Returns 0 for the same class; different classes are ordered by class name.
     */
    public int compareValues(PasswordAuthArgs other) {
        if (getClass().equals(other.getClass())) {
            return 0;
        }
        return getClass().getName().compareTo(other.getClass().getName());
    }

    @Override // do_.TBase
    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }

    @Override // do_.TBase
    public void write(TProtocol oprot) {
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("PasswordAuth(");
        sb.append(")");
        return sb.toString();
    }

    public void validate() {
        // No required fields to check.
    }

    private static class SchemeFactory implements pipeline.SchemeFactory {
        @Override // pipeline.SchemeFactory
        public StandardScheme a() {
            return new StandardScheme();
        }

        private SchemeFactory() {
        }
    }

    private static class StandardScheme extends scheme.StandardScheme {
        private StandardScheme() {
        }

        @Override // scheme.StandardScheme
        public void a(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (PasswordAuthArgs) struct);
        }

        @Override // scheme.StandardScheme
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (PasswordAuthArgs) struct);
        }

        /**
         * Loops on headers from g(): any with b other than 0 is skipped through
         * TProtocolUtil.skip, followed by h(), so whatever fields a sender includes are accepted
         * and thrown away. A header with b 0 ends the loop with v() and validate.
         */
        public void readFields(TProtocol iprot, PasswordAuthArgs struct) throws TException {
            iprot.u();
            while (true) {
                byte b = iprot.g().b;
                if (b == 0) {
                    iprot.v();
                    struct.validate();
                    return;
                }
                TProtocolUtil.skip(iprot, b);
                iprot.h();
            }
        }

        /**
         * No fields to write: only validate, the header, and the B() and P() calls.
         */
        public void writeFields(TProtocol oprot, PasswordAuthArgs struct) {
            struct.validate();
            oprot.writeStructBegin(PasswordAuthArgs.structDesc);
            oprot.B();
            oprot.P();
        }
    }
}
