/*
 * Carries the outcome of a fetch call and converts it to and from a Thrift protocol. The outcome
 * is success, a map from string keys to TemplateFetchResult, and err, a SystemException, each
 * optional. read and write pick the scheme registered for the protocol's scheme class, and the
 * nested standard scheme reads fields by id until STOP and writes only the non-null ones. A field
 * is set exactly when non-null. Copying, equality, hashing and ordering all go field by field,
 * success then err.
 */
package app.template;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class FetchResult implements TBase, Serializable, Cloneable, Comparable
{
    /**
     * Unlike the argument struct, these descriptors are assigned in the static block below, which
     * sets them before the factory and metadata use them.
     */
    private static final TStruct STRUCT_DESC;
    private static final TField SUCCESS_FIELD_DESC;
    private static final TField ERR_FIELD_DESC;
    private static final Map SCHEME_FACTORIES;
    public static final Map metaDataMap;
    /**
     * Both fields are public and may be assigned directly; nothing here stops both from being set
     * at once.
     */
    public Map success;
    public SystemException err;

    static
    {
        STRUCT_DESC = new TStruct("fetch_result");
        // success is field id 0 of type MAP and err is id 1 of type STRUCT; execute's case labels
        // and dispatch use these same ids.
        SUCCESS_FIELD_DESC = new TField("success", TType.MAP, (short) 0);
        ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
        SCHEME_FACTORIES = new HashMap();
        FetchResult.SCHEME_FACTORIES.put(StandardScheme.class, new FetchResultStandardSchemeFactory());
        final EnumMap tmpMap = new EnumMap(Fields.class);
        // success is described as a map of STRING keys to TemplateFetchResult structs, while err
        // is described only as a generic STRUCT.
        tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, TemplateFetchResult.class))));
        tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FetchResult.class, FetchResult.metaDataMap);
    }

    public FetchResult()
    {
    }

    public FetchResult( final FetchResult another)
    {
        // Builds a new HashMap sized to the source map and passes each value through
        // TemplateFetchResult's copy constructor. Putting or removing entries in the copy leaves
        // the source map unchanged, and the String keys are shared.
        if (another.isSetSuccess())
        {
            final Map newSuccess = new HashMap(another.success.size());
            for (final Map.Entry entry : (Set<Map.Entry>) another.success.entrySet())
            {
                final String key = (String) entry.getKey();
                final TemplateFetchResult value = (TemplateFetchResult) entry.getValue();
                final TemplateFetchResult copy = new TemplateFetchResult(value);
                newSuccess.put(key, copy);
            }
            this.success = newSuccess;
        }
        if (another.isSetErr())
        {
            // err goes through SystemException's copy constructor; an unset err stays null.
            this.err = new SystemException(another.err);
        }
    }

    static TField errFieldDesc()
    {
        return FetchResult.ERR_FIELD_DESC;
    }

    static TStruct structDesc()
    {
        return FetchResult.STRUCT_DESC;
    }

    static TField successFieldDesc()
    {
        return FetchResult.SUCCESS_FIELD_DESC;
    }

    @Override
    public int compareTo( final Object o)
    {
        // Throws ClassCastException when o is not a FetchResult.
        return this.compareToValue((FetchResult) o);
    }

    @Override
    public boolean equals( final Object that)
    {
        if (null == that)
        {
            return false;
        }
        if (that instanceof FetchResult)
        {
            return this.isEqualTo((FetchResult) that);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes [isSet, value?, isSet, value?]; e.g. with only err set the list is [false, true,
        // err], so the hash depends on the map's and the exception's own hashCode.
        final List tmpList = new ArrayList();
        final boolean bool = this.isSetSuccess();
        tmpList.add(bool);
        if (bool)
        {
            tmpList.add(this.success);
        }
        final boolean bool2 = this.isSetErr();
        tmpList.add(bool2);
        if (bool2)
        {
            tmpList.add(this.err);
        }
        return tmpList.hashCode();
    }

    public int compareToValue( final FetchResult that)
    {
        // Different runtime classes are ordered by class name before any field is compared.
        if (!this.getClass().equals(that.getClass()))
        {
            return this.getClass().getName().compareTo(that.getClass().getName());
        }
        int tmpErr = 0;
        // An unset field sorts before a set one because Boolean false precedes true; e.g. success
        // null here and set there gives -1 without looking at any map.
        tmpErr = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(that.isSetSuccess()));
        if (0 != tmpErr)
        {
            return tmpErr;
        }
        // With both maps set, ordering is delegated to TBaseHelper.compareTo on the two maps.
        if (this.isSetSuccess() && (0 != (tmpErr = TBaseHelper.compareTo(this.success, that.success))))
        {
            return tmpErr;
        }
        // err is compared only when success ties, by the same unset-before-set rule and then
        // TBaseHelper.compareTo.
        tmpErr = Boolean.valueOf(this.isSetErr()).compareTo(Boolean.valueOf(that.isSetErr()));
        if (0 != tmpErr)
        {
            return tmpErr;
        }
        if (this.isSetErr() && (0 != (tmpErr = TBaseHelper.compareTo(this.err, that.err))))
        {
            return tmpErr;
        }
        return 0;
    }

    @Override
    public FetchResult deepCopy()
    {
        return new FetchResult(this);
    }

    public boolean isEqualTo( final FetchResult that)
    {
        if (null == that)
        {
            return false;
        }
        // Two unset fields match and exactly one set is a mismatch. Set maps are compared with
        // Map.equals, which matches key by key regardless of iteration order, and set errors with
        // SystemException.isEqualTo.
        final boolean isSet1Set = this.isSetSuccess();
        final boolean isSet2Set = that.isSetSuccess();
        if (isSet1Set || isSet2Set)
        {
            if (!isSet1Set || !isSet2Set)
            {
                return false;
            }
            if (!this.success.equals(that.success))
            {
                return false;
            }
        }
        final boolean isSet3Set = this.isSetErr();
        final boolean isSet4Set = that.isSetErr();
        if (isSet3Set || isSet4Set)
        {
            if (!isSet3Set || !isSet4Set)
            {
                return false;
            }
            if (!this.err.isEqualTo(that.err))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isSetErr()
    {
        return null != this.err;
    }

    public boolean isSetSuccess()
    {
        return null != this.success;
    }

    /**
     * Passing true leaves err unchanged, since set means non-null; only false clears it.
     */
    public void setErrIsSet( final boolean set)
    {
        if (!set)
        {
            this.err = null;
        }
    }

    /**
     * Passing true leaves success unchanged, which is why the reader can call it after filling the
     * map; only false clears it.
     */
    public void setSuccessIsSet( final boolean set)
    {
        if (!set)
        {
            this.success = null;
        }
    }

    /**
     * No checks: either field, both or neither may be set when reading or writing.
     */
    public void validate()
    {
    }

    @Override
    public void read( final TProtocol iprot) throws TException
    {
        ((SchemeFactory) FetchResult.SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public String toString()
    {
        // Prints e.g. fetch_result(success:{k=...}, err:null), using the map's and the exception's
        // own toString.
        final StringBuilder sb = new StringBuilder("fetch_result(");
        sb.append("success:");
        if (null == this.success)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("err:");
        if (null == this.err)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.err);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write( final TProtocol oprot)
    {
        ((SchemeFactory) FetchResult.SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    private static class FetchResultStandardSchemeFactory implements SchemeFactory
    {
        @Override
        public FetchResultStandardScheme getScheme()
        {
            // Returns a new scheme object on each call.
            return new FetchResultStandardScheme();
        }

        FetchResultStandardSchemeFactory()
        {
        }
    }

    private static class FetchResultStandardScheme extends StandardScheme
    {
        @Override
        public void read( final TProtocol iprot, final TBase struct) throws TException
        {
            this.execute(iprot, (FetchResult) struct);
        }

        @Override
        public void write( final TProtocol oprot, final TBase struct)
        {
            this.dispatch(oprot, (FetchResult) struct);
        }

        /**
         * Loops until the STOP marker, skipping unknown ids, so a repeated field id replaces the
         * earlier value.
         */
        public void execute( final TProtocol iprot, final FetchResult struct) throws TException
        {
            iprot.readStructBegin();
            while (true)
            {
                final TField schemeField = iprot.readFieldBegin();
                // a stop field ends the struct
                if (0 == schemeField.type)
                {
                    break;
                }
                switch (schemeField.id)
                {
                    case 0:
                    {
                        // 13 is the MAP type code; a field 0 of another type is skipped. The key
                        // and value types in the map header are not checked: each entry is read as
                        // a string key followed by a TemplateFetchResult struct.
                        if (13 == schemeField.type)
                        {
                            final TMap tmpMap = iprot.readMapBegin();
                            // Capacity is twice the entry count so the default 0.75 load factor
                            // never triggers a resize while filling; e.g. 10 entries give capacity
                            // 20, rounded up to a table of 32 with threshold 24.
                            struct.success = new HashMap((int) (2 * tmpMap.size));
                            for (int i = 0; i < tmpMap.size; ++i)
                            {
                                final String key = iprot.readString();
                                final TemplateFetchResult value = new TemplateFetchResult();
                                value.read(iprot);
                                // A duplicate key in the stream overwrites the earlier entry, so
                                // the map can end up smaller than tmpMap.size.
                                struct.success.put(key, value);
                            }
                            iprot.readMapEnd();
                            struct.setSuccessIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 1:
                    {
                        // 12 is the STRUCT type code; the exception is read as a nested struct,
                        // and a field 1 of another type is skipped.
                        if (12 == schemeField.type)
                        {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    default:
                    {
                        // unknown field ids are skipped
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the struct end is consumed, although validate currently performs no
            // checks.
            struct.validate();
        }

        public void dispatch( final TProtocol oprot, final FetchResult struct)
        {
            // Validation happens before anything is written, so any check added to validate would
            // stop output before a partial struct is emitted.
            struct.validate();
            oprot.writeStructBegin(FetchResult.structDesc());
            if (null != struct.success)
            {
                oprot.writeFieldBegin(FetchResult.successFieldDesc());
                // The header declares STRING keys, STRUCT values and the entry count, which must
                // equal the number of key/value pairs written next.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.success.size()));
                // Entries are written in the map's iteration order, so two equal maps may
                // serialize in different orders.
                for (final Map.Entry entry : (Set<Map.Entry>) struct.success.entrySet())
                {
                    oprot.writeString((String) entry.getKey());
                    ((TemplateFetchResult) entry.getValue()).write(oprot);
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            // Null fields are omitted, so a reader sees them as unset rather than empty.
            if (null != struct.err)
            {
                oprot.writeFieldBegin(FetchResult.errFieldDesc());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            // STOP marks the end of the struct for the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        FetchResultStandardScheme()
        {
        }
    }

    /**
     * Maps each field to its Thrift id and name; SUCCESS uses id 0, matching the descriptor and
     * the case labels in execute.
     */
    public enum Fields implements TFieldIdEnum
    {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        private static final Map BY_NAME;
        private final short thriftId;
        private final String fieldName;

        @Override
        public short getThriftFieldId()
        {
            return this.thriftId;
        }

        public String getFieldName()
        {
            return this.fieldName;
        }

        /**
         * Runs after both constants exist and indexes them by field name.
         */
        static
        {
            BY_NAME = new HashMap();
            for (final Fields it : EnumSet.allOf(Fields.class))
            {
                Fields.BY_NAME.put(it.getFieldName(), it);
            }
        }

        Fields( final short thriftId,  final String fieldName)
        {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }
    }
}
