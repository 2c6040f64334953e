/*
 * Holds the two arguments of a notify call, a team id string and a nested Source record, and moves
 * them to and from a Thrift protocol stream. read and write look up a scheme factory in the static
 * SCHEME_FACTORIES map by the protocol's scheme class. They hand the work to the private scheme,
 * which walks the fields by their wire ids 1 and 2. A field counts as present exactly when it is
 * non-null, and equals, hashCode and compareToTyped all test presence before value, in field
 * order. The static block fills the registry and the metadata map when the class loads, before any
 * read or write can run.
 */
package app.notification2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.TFieldRequirementType;

public class NotifyArgs implements TBase, Serializable, Cloneable, Comparable {

    /**
     * The short values in these descriptors are the wire ids that writeFields emits and that
     * readFields switches on, so both sides of a connection must agree on them.
     */
    private static final TStruct STRUCT_DESC = new TStruct("notify_args");
    private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
    /**
     * Maps a scheme class to the factory that builds its reader/writer; the static block puts in a
     * single StandardScheme entry, so read and write need the protocol to report that key, as any
     * other key gets null from the lookup.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    private static final TField SOURCE_FIELD_DESC = new TField("source", TType.STRUCT, (short)2);
    /**
     * Unmodifiable per-field metadata keyed by Field2, also registered with FieldMetaData under
     * this class.
     */
    public static final Map metaDataMap;
    /**
     * Null means unset; there is no separate isset flag, so assigning null is the same as clearing
     * the field.
     */
    public String teamId;
    public Source source;

    public NotifyArgs() {
    }

    /**
     * Shares the immutable teamId string but builds a new Source, so changing the copy's source
     * leaves the original untouched; other must not be null.
     */
    public NotifyArgs(NotifyArgs other) {
        if(other.isTeamIdSet())
            teamId = other.teamId;
        if(other.isSourceSet())
            source = new Source(other.source);
    }

    static TField sourceFieldDesc() {
        return SOURCE_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField teamIdFieldDesc() {
        return TEAM_ID_FIELD_DESC;
    }

    @Override
    public int compareTo(Object aThat) {
        // Casts without a check, so aThat must be a non-null NotifyArgs.
        return compareToTyped((NotifyArgs)aThat);
    }

    @Override
    public boolean equals(Object that) {
        if(that == null)
            return false;
        if(that instanceof NotifyArgs)
            return equalsTyped((NotifyArgs)that);
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Puts a presence flag for each field, then the value only when it is set, so objects that
        // equalsTyped finds equal hash alike; teamId "t" with no source gives the list [true, "t",
        // false].
        List list = new ArrayList();
        boolean present_teamId = isTeamIdSet();
        list.add(Boolean.valueOf(present_teamId));
        if(present_teamId)
            list.add(teamId);
        boolean present_source = isSourceSet();
        list.add(Boolean.valueOf(present_source));
        if(present_source)
            list.add(source);
        return list.hashCode();
    }

    public int compareToTyped(NotifyArgs typedOther) {
        // Objects of different runtime classes are ordered by class name before any field is
        // examined.
        if(!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        // Boolean.compareTo puts false before true, so an object without teamId sorts before one
        // with it: null against "x" gives -1. Values are compared only when both sides are set.
        lastComparison = Boolean.valueOf(isTeamIdSet()).compareTo(Boolean.valueOf(typedOther.isTeamIdSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isTeamIdSet()) {
            lastComparison = TBaseHelper.compareTo(teamId, typedOther.teamId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        // The source is consulted only after teamId compares equal, and TBaseHelper defers to
        // Source's own ordering.
        lastComparison = Boolean.valueOf(isSourceSet()).compareTo(Boolean.valueOf(typedOther.isSourceSet()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSourceSet()) {
            lastComparison = TBaseHelper.compareTo(source, typedOther.source);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public NotifyArgs deepCopy() {
        // Goes through the copy constructor, so the returned object owns its own Source.
        return new NotifyArgs(this);
    }

    public boolean equalsTyped(NotifyArgs that) {
        if(that == null)
            return false;
        boolean this_present_teamId = isTeamIdSet();
        boolean that_present_teamId = that.isTeamIdSet();
        // Exactly one side having the field makes the objects unequal; when neither has it the
        // field is skipped rather than compared.
        if(this_present_teamId || that_present_teamId) {
            if(!this_present_teamId || !that_present_teamId)
                return false;
            if(!teamId.equals(that.teamId))
                return false;
        }
        boolean this_present_source = isSourceSet();
        boolean that_present_source = that.isSourceSet();
        if(this_present_source || that_present_source) {
            if(!this_present_source || !that_present_source)
                return false;
            // Nested sources are compared field by field through Source.equalsTyped.
            if(!source.equalsTyped(that.source))
                return false;
        }
        return true;
    }

    public boolean isSourceSet() {
        return source != null;
    }

    public boolean isTeamIdSet() {
        return teamId != null;
    }

    static {
        // Runs once at class load: registers the only scheme factory, then builds the metadata map
        // and publishes it for this class.
        SCHEME_FACTORIES.put(StandardScheme.class, new NotifyArgsStandardSchemeFactory());
        Map tmpMap = new EnumMap(Field2.class);
        tmpMap.put(Field2.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.SOURCE, new FieldMetaData("source", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Source.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(NotifyArgs.class, metaDataMap);
    }

    /**
     * Returns this so calls can be chained; passing null clears the field.
     */
    public NotifyArgs setSource(Source source) {
        this.source = source;
        return this;
    }

    /**
     * Only false has an effect, clearing the field; true changes nothing because presence follows
     * from the value being non-null.
     */
    public void setSourceIsSet(boolean value) {
        if(!value)
            source = null;
    }

    public NotifyArgs setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    /**
     * Fills this object in place; fields absent from the stream keep whatever values they already
     * had.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void setTeamIdIsSet(boolean value) {
        if(!value)
            teamId = null;
    }

    /**
     * No field here is required, so the check only passes down to a present source.
     */
    public void validate() {
        if(source != null)
            source.validate();
    }

    @Override
    public String toString() {
        // Unset fields print as "null", e.g. notify_args(teamId:t, source:null).
        StringBuilder sb = new StringBuilder("notify_args(");
        sb.append("teamId:");
        if(teamId == null)
            sb.append("null");
        else
            sb.append(teamId);
        sb.append(", ");
        sb.append("source:");
        if(source == null)
            sb.append("null");
        else
            sb.append(source);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Returns a fresh scheme on each call; the scheme holds no state of its own.
     */
    private static class NotifyArgsStandardSchemeFactory implements SchemeFactory {

        @Override
        public NotifyArgsStandardScheme getScheme() {
            return new NotifyArgsStandardScheme();
        }

        private NotifyArgsStandardSchemeFactory() {
        }
    }

    private static class NotifyArgsStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (NotifyArgs)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeFields(oprot, (NotifyArgs)struct);
        }

        public void readFields(TProtocol iprot, NotifyArgs struct) throws TException {
            // Reads field headers until the STOP marker; the header id picks the target field, and
            // an unknown id or a type other than the expected one is skipped, so streams carrying
            // extra fields still parse.
            iprot.readStructBegin();
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Validation runs only once the closing marker is reached, never on a
                    // half-read struct.
                    struct.validate();
                    return;
                }
                switch(schemeField.id) {
                case 1:
                    if(schemeField.type == TType.STRING) {
                        struct.teamId = iprot.readString();
                        struct.setTeamIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 2:
                    if(schemeField.type == TType.STRUCT) {
                        // A new Source reads its own nested struct from the same stream before
                        // this loop resumes with the next header.
                        struct.source = new Source();
                        struct.source.read(iprot);
                        struct.setSourceIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                iprot.readFieldEnd();
            }
        }

        public void writeFields(TProtocol oprot, NotifyArgs struct) {
            // Validates first, then writes only the non-null fields, so an unset field is absent
            // from the stream rather than sent as an empty value; the stop marker closes the
            // struct.
            struct.validate();
            oprot.writeStructBegin(NotifyArgs.structDesc());
            if(struct.teamId != null) {
                oprot.writeFieldBegin(NotifyArgs.teamIdFieldDesc());
                oprot.writeString(struct.teamId);
                oprot.writeFieldEnd();
            }
            if(struct.source != null) {
                oprot.writeFieldBegin(NotifyArgs.sourceFieldDesc());
                struct.source.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        private NotifyArgsStandardScheme() {
        }

    }

    /**
     * Pairs each field's wire id with its name; BY_NAME is filled from every constant when the
     * enum loads.
     */
    public static enum Field2
        implements TFieldIdEnum {

        TEAM_ID((short)1, "teamId"),
        SOURCE((short)2, "source");

        private static final Map BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static  {
            for(Field2 field : EnumSet.allOf(Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

        private Field2(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }
    }

}
