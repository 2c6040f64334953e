/*
 * Holds two 32-bit job counters as an Apache Thrift struct: completedJobs with id 1 and activeJobs
 * with id 2, whose presence bits are bit 0 and bit 1 of issetBitfield. read and write take the
 * scheme from schemeFactories by the protocol's scheme class; the standard scheme reads each
 * counter by id and always writes both. Only compareTo looks at the presence bits, while equals,
 * hashCode and toString use the counter values alone.
 */
package query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings("all")
public class UserStats implements TBase, Serializable, Cloneable, Comparable
{
    private static final TStruct STRUCT_DESC;
    private static final TField ACTIVE_JOBS_FIELD_DESC;
    private static final TField COMPLETED_JOBS_FIELD_DESC;
    public static final Map METADATA_MAP;
    /**
     * Its single key is StandardScheme.class, so read and write need a protocol that reports that
     * scheme.
     */
    private static final Map schemeFactories;
    /**
     * Bit 0 marks completedJobs as set and bit 1 marks activeJobs, because an int cannot be null.
     */
    private byte issetBitfield;
    public int activeJobs;
    public int completedJobs;
    
    public UserStats() {
        this.issetBitfield = 0;
    }
    
    /**
     * Copies the presence bits and both counters, so the copy compares equal and sorts the same as
     * the source.
     */
    public UserStats(final UserStats userStats) {
        this.issetBitfield = 0;
        this.issetBitfield = userStats.issetBitfield;
        this.completedJobs = userStats.completedJobs;
        this.activeJobs = userStats.activeJobs;
    }
    
    static TField getActiveJobsFieldDesc() {
        return UserStats.ACTIVE_JOBS_FIELD_DESC;
    }
    
    static TField getCompletedJobsFieldDesc() {
        return UserStats.COMPLETED_JOBS_FIELD_DESC;
    }
    
    static TStruct getStructDesc() {
        return UserStats.STRUCT_DESC;
    }
    
    @Override
    public int compareTo(final Object o) {
        return this.compareTo((UserStats)o);
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof UserStats && this.isEqualTo((UserStats)o);
    }
    
    /**
     * Puts a constant true marker before each value, completedJobs first, with no presence bits.
     * For example, counters 3 and 1 give the list [true, 3, true, 1].
     */
    @Override
    public int hashCode() {
        final ArrayList<Object> list = new ArrayList<Object>();
        final boolean b = true;
        list.add(b);
        list.add(this.completedJobs);
        list.add(b);
        list.add(this.activeJobs);
        return list.hashCode();
    }
    
    /**
     * Compares completedJobs first and then activeJobs. Within each counter an unset value sorts
     * before a set one, and two set values compare numerically. For example, completedJobs 5
     * against 7, both set, gives a negative result.
     */
    public int compareTo(final UserStats userStats) {
        if (!this.getClass().equals(userStats.getClass())) {
            return this.getClass().getName().compareTo(userStats.getClass().getName());
        }
        final int compareTo = Boolean.valueOf(this.isSetCompletedJobs()).compareTo(userStats.isSetCompletedJobs());
        if (compareTo != 0) {
            return compareTo;
        }
        if (this.isSetCompletedJobs()) {
            final int completedJobsCompare = TBaseHelper.compareTo(this.completedJobs, userStats.completedJobs);
            if (completedJobsCompare != 0) {
                return completedJobsCompare;
            }
        }
        final int compareTo2 = Boolean.valueOf(this.isSetActiveJobs()).compareTo(userStats.isSetActiveJobs());
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (this.isSetActiveJobs()) {
            final int activeJobsCompare = TBaseHelper.compareTo(this.activeJobs, userStats.activeJobs);
            if (activeJobsCompare != 0) {
                return activeJobsCompare;
            }
        }
        return 0;
    }
    
    @Override
    public UserStats deepCopy() {
        return new UserStats(this);
    }
    
    /**
     * Compares both counters by value and ignores issetBitfield, so a new instance equals one read
     * with both counters at 0.
     */
    public boolean isEqualTo(final UserStats userStats) {
        return userStats != null && this.completedJobs == userStats.completedJobs && this.activeJobs == userStats.activeJobs;
    }
    
    /**
     * Reads bit 1, which readFields sets when it reads field 2.
     */
    public boolean isSetActiveJobs() {
        return EncodingUtils.testBit(this.issetBitfield, 1);
    }
    
    public boolean isSetCompletedJobs() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }
    
    /**
     * Changes only the bit; the counters are public fields and are assigned directly.
     */
    public void setActiveJobsIsSet(final boolean b) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, b);
    }
    
    public void setCompletedJobsIsSet(final boolean b) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, b);
    }
    
    /**
     * Runs no checks because neither counter is REQUIRED.
     */
    public void validate() {
    }
    
    @Override
    public void read(final TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }
    
    @Override
    public String toString() {
        // Prints both counters whether or not their bits are set.
        return "UserStats(completedJobs:" + this.completedJobs + ", " + "activeJobs:" + this.activeJobs + ")";
    }
    
    @Override
    public void write(final TProtocol tProtocol) {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }
    
    static {
        // completedJobs carries id 1 even though its descriptor is declared second, and
        // writeFields follows the id order.
        STRUCT_DESC = new TStruct("UserStats");
        ACTIVE_JOBS_FIELD_DESC = new TField("activeJobs", TType.I32, (short)2);
        COMPLETED_JOBS_FIELD_DESC = new TField("completedJobs", TType.I32, (short)1);
        (schemeFactories = new HashMap()).put(StandardScheme.class, new UserStatsStandardSchemeFactory());
        // Both counters are DEFAULT-requirement I32 fields; the map is made unmodifiable before it
        // is published and registered.
        Map<Object, FieldMetaData> metadataMap = (Map<Object, FieldMetaData>) new EnumMap(Fields.class);
        metadataMap.put(Fields.COMPLETED_JOBS, new FieldMetaData("completedJobs", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        metadataMap.put(Fields.ACTIVE_JOBS, new FieldMetaData("activeJobs", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        metadataMap = (Map<Object, FieldMetaData>) Collections.unmodifiableMap((Map<?, ?>)metadataMap);
        METADATA_MAP = (Map)metadataMap;
        FieldMetaData.addStructMetaDataMap(UserStats.class, (Map)metadataMap);
    }
    
    public enum Fields implements TFieldIdEnum
    {
        COMPLETED_JOBS((short)1, "completedJobs"), 
        ACTIVE_JOBS((short)2, "activeJobs");
        
        /**
         * Maps each field name, such as "activeJobs", to its constant, and is filled once all the
         * constants exist.
         */
        private static final Map BY_NAME;
        private final String fieldName;
        private final short thriftId;
        
        static {
            Map byName = (Map)new HashMap();
            BY_NAME = byName;
            for (final Fields field : EnumSet.allOf(Fields.class)) {
                ((HashMap<String, Fields>) byName).put(field.getFieldName(), field);
            }
        }
        
        Fields(final short thriftId, final String fieldName) {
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
    }
    
    /**
     * Returns a new stateless scheme on each call.
     */
    private static class UserStatsStandardSchemeFactory implements SchemeFactory
    {
        @Override
        public UserStatsStandardScheme getScheme() {
            return new UserStatsStandardScheme();
        }
    }
    
    private static class UserStatsStandardScheme extends StandardScheme
    {
        @Override
        public void read(final TProtocol tProtocol, final TBase tBase) throws TException {
            this.readFields(tProtocol, (UserStats)tBase);
        }
        
        @Override
        public void write(final TProtocol tProtocol, final TBase tBase) {
            this.writeFields(tProtocol, (UserStats)tBase);
        }
        
        /**
         * Reads headers until the stop marker and accepts id 1 or 2 only with type 8, which is
         * TType.I32; any other field is skipped. A counter missing from the input keeps its
         * earlier value and bit.
         */
        public void readFields(final TProtocol tProtocol, final UserStats userStats) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                final TField field = tProtocol.readFieldBegin();
                final byte fieldType = field.type;
                // Type 0 is TType.STOP.
                if (fieldType == 0) {
                    break;
                }
                final short fieldId = field.id;
                if (fieldId == 1) {
                    if (fieldType == 8) {
                        userStats.completedJobs = tProtocol.readI32();
                        userStats.setCompletedJobsIsSet(true);
                    }
                    else {
                        TProtocolUtil.skip(tProtocol, fieldType);
                    }
                }
                else if (fieldId == 2) {
                    if (fieldType == 8) {
                        userStats.activeJobs = tProtocol.readI32();
                        userStats.setActiveJobsIsSet(true);
                    }
                    else {
                        TProtocolUtil.skip(tProtocol, fieldType);
                    }
                }
                else {
                    TProtocolUtil.skip(tProtocol, fieldType);
                }
                // Called after each field, skipped or read, to keep the protocol in step.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            userStats.validate();
        }
        
        /**
         * Always writes both counters in id order whatever their bits hold, so reading the output
         * back sets both bits.
         */
        public void writeFields(final TProtocol tProtocol, final UserStats userStats) {
            userStats.validate();
            tProtocol.writeStructBegin(UserStats.getStructDesc());
            tProtocol.writeFieldBegin(UserStats.getCompletedJobsFieldDesc());
            tProtocol.writeI32(userStats.completedJobs);
            tProtocol.writeFieldEnd();
            tProtocol.writeFieldBegin(UserStats.getActiveJobsFieldDesc());
            tProtocol.writeI32(userStats.activeJobs);
            tProtocol.writeFieldEnd();
            // This stop marker ends the reader's loop.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }
}
