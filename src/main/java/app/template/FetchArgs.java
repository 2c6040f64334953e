/*
 * Holds the two arguments of a fetch call, an optional TemplateSelectOpts and an optional list of
 * template id strings, and converts them to and from a Thrift protocol. read and write look up a
 * scheme factory by the protocol's scheme class and hand off to the nested standard scheme. That
 * scheme's execute and dispatch walk the fields by id, and it calls validate after reading and
 * before writing. A field counts as set exactly when it is non-null. Equality, hashing, ordering,
 * copying and toString all follow that rule field by field, selectOpts first.
 */
package app.template;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Both public fields may be assigned directly; the setters return this so calls can be chained,
 * e.g. new FetchArgs().setSelectOpts(o).setTemplateIds(ids).
 */
public class FetchArgs implements TBase, Serializable, Cloneable, Comparable
{
    /**
     * Wire names and ids used by dispatch: the struct is written as fetch_args, selectOpts as
     * field 1 of type STRUCT and templateIds as field 2 of type LIST; execute matches incoming
     * fields on these same ids.
     */
    private static final TStruct STRUCT_DESC = new TStruct("fetch_args");
    private static final TField SELECT_OPTS_FIELD_DESC = new TField("selectOpts", TType.STRUCT, (short) 1);
    private static final TField TEMPLATE_IDS_FIELD_DESC = new TField("templateIds", TType.LIST, (short) 2);
    /**
     * Keyed by scheme class; the static block registers only StandardScheme.class, which read and
     * write look up from the protocol's getScheme().
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    /**
     * Read-only map from each Fields constant to its requirement and type description, registered
     * with FieldMetaData when the class loads.
     */
    public static final Map metaDataMap;
    public TemplateSelectOpts selectOpts;
    public List templateIds;

    /**
     * The field initializers above run before this block in textual order, so the descriptors
     * already exist when the factory and metadata are built here.
     */
    static
    {
        SCHEME_FACTORIES.put(StandardScheme.class, new FetchArgsStandardSchemeFactory());
        final EnumMap tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TemplateSelectOpts.class)));
        tmpMap.put(Fields.TEMPLATE_IDS, new FieldMetaData("templateIds", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FetchArgs.class, FetchArgs.metaDataMap);
    }

    public FetchArgs()
    {
    }

    public FetchArgs( final FetchArgs another)
    {
        // Copies only set fields, and an unset field stays null. selectOpts goes through
        // TemplateSelectOpts's copy constructor and templateIds into a new ArrayList, so adding to
        // or removing from the copy's list leaves the source list unchanged while the String
        // elements are shared.
        if (another.isSetSelectOpts())
        {
            this.selectOpts = new TemplateSelectOpts(another.selectOpts);
        }
        if (another.isSetTemplateIds())
        {
            this.templateIds = new ArrayList(another.templateIds);
        }
    }

    static TField selectOptsFieldDesc()
    {
        return FetchArgs.SELECT_OPTS_FIELD_DESC;
    }

    static TStruct structDesc()
    {
        return FetchArgs.STRUCT_DESC;
    }

    static TField templateIdsFieldDesc()
    {
        return FetchArgs.TEMPLATE_IDS_FIELD_DESC;
    }

    @Override
    public int compareTo( final Object o)
    {
        // Throws ClassCastException when o is not a FetchArgs.
        return this.compareToValue((FetchArgs) o);
    }

    @Override
    public boolean equals( final Object that)
    {
        if (null == that)
        {
            return false;
        }
        if (that instanceof FetchArgs)
        {
            return this.isEqualTo((FetchArgs) that);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes the list [isSet, value?, isSet, value?], adding a value only when it is set. With
        // neither field set the list is [false, false], so all empty instances share one hash,
        // matching isEqualTo, which treats two unset fields as equal.
        final List tmpList = new ArrayList();
        final boolean bool = this.isSetSelectOpts();
        tmpList.add(bool);
        if (bool)
        {
            tmpList.add(this.selectOpts);
        }
        final boolean bool2 = this.isSetTemplateIds();
        tmpList.add(bool2);
        if (bool2)
        {
            tmpList.add(this.templateIds);
        }
        return tmpList.hashCode();
    }

    public int compareToValue( final FetchArgs that)
    {
        // Different runtime classes, such as a subclass, are ordered by class name before any
        // field is looked at.
        if (!this.getClass().equals(that.getClass()))
        {
            return this.getClass().getName().compareTo(that.getClass().getName());
        }
        int tmpErr = 0;
        // Set-ness is compared first: Boolean false sorts before true, so an instance with
        // selectOpts null comes before one with it set (false.compareTo(true) is -1). Values are
        // compared only when both are set.
        tmpErr = Boolean.valueOf(this.isSetSelectOpts()).compareTo(Boolean.valueOf(that.isSetSelectOpts()));
        if (0 != tmpErr)
        {
            return tmpErr;
        }
        if (this.isSetSelectOpts() && (0 != (tmpErr = TBaseHelper.compareTo(this.selectOpts, that.selectOpts))))
        {
            return tmpErr;
        }
        // templateIds is reached only when selectOpts ties, and follows the same unset-before-set
        // rule.
        tmpErr = Boolean.valueOf(this.isSetTemplateIds()).compareTo(Boolean.valueOf(that.isSetTemplateIds()));
        if (0 != tmpErr)
        {
            return tmpErr;
        }
        if (this.isSetTemplateIds() && (0 != (tmpErr = TBaseHelper.compareTo(this.templateIds, that.templateIds))))
        {
            return tmpErr;
        }
        return 0;
    }

    @Override
    public FetchArgs deepCopy()
    {
        return new FetchArgs(this);
    }

    public boolean isEqualTo( final FetchArgs that)
    {
        if (null == that)
        {
            return false;
        }
        // Two unset fields match, exactly one set is a mismatch, and when both are set the values
        // are compared: selectOpts through equalsTyped and templateIds by List.equals, element by
        // element in order.
        final boolean isSet1Set = this.isSetSelectOpts();
        final boolean isSet2Set = that.isSetSelectOpts();
        if (isSet1Set || isSet2Set)
        {
            if (!isSet1Set || !isSet2Set)
            {
                return false;
            }
            if (!this.selectOpts.equalsTyped(that.selectOpts))
            {
                return false;
            }
        }
        final boolean isSet3Set = this.isSetTemplateIds();
        final boolean isSet4Set = that.isSetTemplateIds();
        if (isSet3Set || isSet4Set)
        {
            if (!isSet3Set || !isSet4Set)
            {
                return false;
            }
            if (!this.templateIds.equals(that.templateIds))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isSetSelectOpts()
    {
        return null != this.selectOpts;
    }

    public boolean isSetTemplateIds()
    {
        return null != this.templateIds;
    }

    /**
     * Stores the given object itself, not a copy; passing null unsets the field.
     */
    public FetchArgs setSelectOpts( final TemplateSelectOpts selectOpts)
    {
        this.selectOpts = selectOpts;
        return this;
    }

    /**
     * Only false has an effect, clearing the field. true leaves it unchanged because being set
     * means being non-null, so the reader's calls with true after assigning change nothing.
     */
    public void setSelectOptsIsSet( final boolean set)
    {
        if (!set)
        {
            this.selectOpts = null;
        }
    }

    /**
     * Keeps the caller's list object, so later changes to that list show up in this struct; null
     * unsets the field.
     */
    public FetchArgs setTemplateIds( final List templateIds)
    {
        this.templateIds = templateIds;
        return this;
    }

    @Override
    public void read( final TProtocol iprot) throws TException
    {
        ((SchemeFactory) FetchArgs.SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void setTemplateIdsIsSet( final boolean set)
    {
        if (!set)
        {
            this.templateIds = null;
        }
    }

    /**
     * Checks only the nested options, delegating to TemplateSelectOpts.validate when they are
     * present.
     */
    public void validate()
    {
        if (null != this.selectOpts)
        {
            this.selectOpts.validate();
        }
    }

    @Override
    public String toString()
    {
        // Prints e.g. fetch_args(selectOpts:null, templateIds:[a, b]), using the list's own
        // toString.
        final StringBuilder sb = new StringBuilder("fetch_args(");
        sb.append("selectOpts:");
        if (null == this.selectOpts)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.selectOpts);
        }
        sb.append(", ");
        sb.append("templateIds:");
        if (null == this.templateIds)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.templateIds);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write( final TProtocol oprot)
    {
        ((SchemeFactory) FetchArgs.SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Returns a fresh scheme object on each call.
     */
    private static class FetchArgsStandardSchemeFactory implements SchemeFactory
    {
        @Override
        public FetchArgsStandardScheme getScheme()
        {
            return new FetchArgsStandardScheme();
        }

        FetchArgsStandardSchemeFactory()
        {
        }
    }

    private static class FetchArgsStandardScheme extends StandardScheme
    {
        @Override
        public void read( final TProtocol iprot, final TBase struct) throws TException
        {
            this.execute(iprot, (FetchArgs) struct);
        }

        @Override
        public void write( final TProtocol oprot, final TBase struct)
        {
            this.dispatch(oprot, (FetchArgs) struct);
        }

        /**
         * Reads fields until the STOP marker, so fields may arrive in any order and a repeated id
         * overwrites the earlier value.
         */
        public void execute( final TProtocol iprot, final FetchArgs struct) throws TException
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
                    case 1:
                    {
                        // 12 is the Thrift STRUCT type code; a field 1 of any other type is
                        // skipped rather than failing the read.
                        if (12 == schemeField.type)
                        {
                            struct.selectOpts = new TemplateSelectOpts();
                            struct.selectOpts.read(iprot);
                            struct.setSelectOptsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    case 2:
                    {
                        // 15 is the LIST type code. The element type in the list header is not
                        // checked, and each of tmpList.size elements is read as a string; e.g. a
                        // header of size 3 reads three strings into an ArrayList of capacity 3.
                        if (15 == schemeField.type)
                        {
                            final TList tmpList = iprot.readListBegin();
                            struct.templateIds = new ArrayList(tmpList.size);
                            for (int i = 0; i < tmpList.size; ++i)
                            {
                                final String templateId = iprot.readString();
                                struct.templateIds.add(templateId);
                            }
                            iprot.readListEnd();
                            struct.setTemplateIdsIsSet(true);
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
            // Validation runs after the whole struct is consumed, so a bad nested option surfaces
            // only once reading has finished.
            struct.validate();
        }

        public void dispatch( final TProtocol oprot, final FetchArgs struct)
        {
            // Validates before writing anything, so a failing check leaves no partial struct on
            // the protocol.
            struct.validate();
            oprot.writeStructBegin(FetchArgs.structDesc());
            // Null fields are left out of the output entirely rather than written as empty, and a
            // reader then sees them as unset.
            if (null != struct.selectOpts)
            {
                oprot.writeFieldBegin(FetchArgs.selectOptsFieldDesc());
                struct.selectOpts.write(oprot);
                oprot.writeFieldEnd();
            }
            if (null != struct.templateIds)
            {
                oprot.writeFieldBegin(FetchArgs.templateIdsFieldDesc());
                // The list header carries STRING and the current size, which must match the number
                // of writeString calls that follow.
                oprot.writeListBegin(new TList(TType.STRING, struct.templateIds.size()));
                for (final String templateId : (List<String>) struct.templateIds)
                {
                    oprot.writeString(templateId);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // The STOP field is what ends the read loop in execute on the receiving side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        FetchArgsStandardScheme()
        {
        }
    }

    /**
     * Maps each field to its Thrift id and name; the ids match the descriptors and the case labels
     * in execute.
     */
    public enum Fields implements TFieldIdEnum
    {
        SELECT_OPTS((short) 1, "selectOpts"),
        TEMPLATE_IDS((short) 2, "templateIds");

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
         * Runs after both constants are constructed and indexes them by field name.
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
