/*
 * Wraps a single string jobId and converts it to and from an Apache Thrift protocol under the
 * struct name start_args. jobId counts as present when non-null, and equals, hashCode, compareTo
 * and writeStruct all rely on that test. read and write fetch a scheme from the factory registered
 * for StandardScheme, which runs readStruct or writeStruct. validate is empty, so a struct without
 * jobId reads and writes without error.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class StartArgs
implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("start_args");
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    /**
     * The static block registers only StandardScheme.class, so a protocol must return that class
     * from getScheme() for read and write to find a factory.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
    public static final Map<StartArgsField, FieldMetaData> META_DATA_MAP;
    /**
     * Null means unset; no separate presence flag exists.
     */
    public String jobId;

    public StartArgs() {
    }

    /**
     * Copies jobId only when non-null. String is immutable, so sharing the reference gives
     * deepCopy an equal object.
     */
    public StartArgs(StartArgs clone) {
        if (clone.isSetJobId()) {
            this.jobId = clone.jobId;
        }
    }

    static TField getJobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * An argument of another type raises ClassCastException at the cast, and null fails at
     * getClass in compareToTyped.
     */
    @Override
    public int compareTo(Object object) {
        return this.compareToTyped((StartArgs) object);
    }

    /**
     * Subclasses pass the instanceof test; every other type compares unequal.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof StartArgs) {
            return this.equalsTyped((StartArgs) object);
        }
        return false;
    }

    /**
     * Hashes [true, jobId] when jobId is set and [false] when it is null, so objects that
     * equalsTyped accepts produce equal hashes.
     */
    public int hashCode() {
        ArrayList<Object> value = new ArrayList<Object>();
        boolean present_jobId = this.isSetJobId();
        value.add(present_jobId);
        if (present_jobId) {
            value.add(this.jobId);
        }
        return value.hashCode();
    }

    /**
     * Differing runtime classes are ordered by class name. Otherwise jobId decides, with an unset
     * jobId first.
     */
    public int compareToTyped(StartArgs startArgs) {
        if (!this.getClass().equals(startArgs.getClass())) {
            return this.getClass().getName().compareTo(startArgs.getClass().getName());
        }
        int lastComparison = 0;
        // Unset before set: a null jobId against a non-null one gives
        // Boolean.FALSE.compareTo(Boolean.TRUE), which is -1.
        lastComparison = Boolean.valueOf(this.isSetJobId()).compareTo(startArgs.isSetJobId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetJobId()) {
            lastComparison = TBaseHelper.compareTo(this.jobId, startArgs.jobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public StartArgs deepCopy() {
        return new StartArgs(this);
    }

    /**
     * Two null jobIds are equal, one null side returns false, and two set values are compared with
     * String.equals.
     */
    public boolean equalsTyped(StartArgs startArgs) {
        if (startArgs == null) {
            return false;
        }
        boolean this_present_jobId = this.isSetJobId();
        boolean that_present_jobId = startArgs.isSetJobId();
        if (this_present_jobId || that_present_jobId) {
            if (!(this_present_jobId && that_present_jobId)) {
                return false;
            }
            if (!this.jobId.equals(startArgs.jobId)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    /**
     * Chainable. A null argument unsets jobId.
     */
    public StartArgs setJobId(String string) {
        this.jobId = string;
        return this;
    }

    /**
     * true is a no-op; false nulls jobId.
     */
    public void setJobIdIsSet(boolean bl) {
        if (!bl) {
            this.jobId = null;
        }
    }

    /**
     * No field is REQUIRED in META_DATA_MAP, so there is nothing to check.
     */
    public void validate() {
    }

    /**
     * The factory's a() yields a new scheme, whose a() runs readStruct on this object.
     */
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).a().a(tProtocol, this);
    }

    /**
     * Always prints jobId, null included: jobId "j" gives start_args(jobId:j), and an empty
     * instance gives start_args(jobId:null).
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("start_args(");
        stringBuilder.append("jobId:");
        if (this.jobId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.jobId);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The scheme's b() runs writeStruct, which omits jobId when it is null.
     */
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).a().b(tProtocol, this);
    }

    static {
        // Runs at class initialisation, so the factory and the unmodifiable metadata exist before
        // any read or write.
        SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
        EnumMap<StartArgsField, FieldMetaData> tmpMap = new EnumMap<StartArgsField, FieldMetaData>(StartArgsField.class);
        tmpMap.put(StartArgsField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(StartArgs.class, META_DATA_MAP);
    }

    /**
     * JOB_ID uses the same id, 1, as JOB_ID_FIELD_DESC and the readStruct switch case. BY_NAME
     * indexes it by field name.
     */
    public static enum StartArgsField implements TFieldIdEnum
    {
        JOB_ID((short) 1, "jobId");

        private static final Map<String, StartArgsField> BY_NAME;
        private final short thriftId;
        private final String fieldName;

        private StartArgsField(short s, String string2) {
            this.thriftId = s;
            this.fieldName = string2;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        static {
            BY_NAME = new HashMap<String, StartArgsField>();
            for (StartArgsField f : EnumSet.allOf(StartArgsField.class)) {
                BY_NAME.put(f.getFieldName(), f);
            }
        }
    }

    /**
     * Hands out a new scheme per a() call.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        @Override
        public StartArgsStandardScheme a() {
            return new StartArgsStandardScheme();
        }
    }

    /**
     * Routes the untyped a and b calls to readStruct and writeStruct. Any other TBase type fails
     * the cast.
     */
    private static class StartArgsStandardScheme
    extends StandardScheme {
        private StartArgsStandardScheme() {
        }

        @Override
        public void a(TProtocol tProtocol, TBase tBase) throws TException {
            this.readStruct(tProtocol, (StartArgs) tBase);
        }

        @Override
        public void b(TProtocol tProtocol, TBase tBase) {
            this.writeStruct(tProtocol, (StartArgs) tBase);
        }

        /**
         * Loops until a field whose b is 0 arrives, then calls validate. If id 1 never arrives,
         * jobId keeps whatever value it had before the call.
         */
        public void readStruct(TProtocol tProtocol, StartArgs startArgs) throws TException {
            tProtocol.u();
            do {
                TField tMessage;
                if ((tMessage = tProtocol.g()).b == 0) {
                    tProtocol.v();
                    startArgs.validate();
                    return;
                }
                switch (tMessage.c) {
                    case 1: {
                        // Only type code 11 is accepted for id 1; any other type is skipped,
                        // leaving jobId as it was.
                        if (tMessage.b == 11) {
                            startArgs.jobId = tProtocol.t();
                            startArgs.setJobIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, tMessage.b);
                        break;
                    }
                    // Unknown ids are skipped, so extra fields do not stop the read.
                    default: {
                        TProtocolUtil.skip(tProtocol, tMessage.b);
                    }
                }
                // Runs after every field, whether it was stored or skipped.
                tProtocol.h();
            } while (true);
        }

        public void writeStruct(TProtocol tProtocol, StartArgs startArgs) {
            startArgs.validate();
            tProtocol.writeStructBegin(StartArgs.getStructDesc());
            // A null jobId is left out entirely, so the written struct then has no fields.
            if (startArgs.jobId != null) {
                tProtocol.writeFieldBegin(StartArgs.getJobIdFieldDesc());
                tProtocol.writeString(startArgs.jobId);
                tProtocol.A();
            }
            tProtocol.B();
            tProtocol.P();
        }
    }

}
