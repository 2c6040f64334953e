/*
 * Actor is a three-field record: an id string, an optional version int and an EntityType. It can
 * be copied, compared, hashed, and read from or written to a wire protocol field by field. A
 * field's presence drives every one of these operations. The id and type count as set when
 * non-null. The version is a primitive, so bit 0 of issetBitfield tracks it, and equality,
 * ordering, hashing, toString and writing all skip an unset version. read and write get a Scheme
 * from schemeFactories, keyed by the protocol's a() result, and that Scheme walks the fields by
 * their numeric ids 1, 2 and 3.
 */
package abac;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Actor implements do_.d_2, Serializable, Cloneable, Comparable {
    
    /**
     * metaDataMap gives each Field2 its wire type and requirement. The descriptors that follow
     * pair each field with the numeric id and TType that dispatch writes and execute matches on.
     */
    public static final Map<Field2, FieldMetaData> metaDataMap;private static final fo.n_2 structDesc = new fo.n_2("AbacActor");public String id;
	private static final fo.c_2 idDesc = new fo.c_2("id", TType.STRING, (short)1);public int version;
	private static final fo.c_2 versionDesc = new fo.c_2("version", TType.I32, (short)2);public EntityType type;
	private static final fo.c_2 typeDesc = new fo.c_2("type", TType.I32, (short)3);
	private static final Map<Class<? extends go.c_2>, SchemeFactory> schemeFactories;
	/**
	 * VERSION is the only field marked optional, matching its OPTIONAL entry in metaDataMap.
	 */
	private static final Field2[] optionalFields = new Field2[] {
        Field2.VERSION
    };
    /**
     * Bit 0 records whether version was assigned. It is the only presence bit, because id and type
     * use null for "absent".
     */
    private byte issetBitfield = 0;
	
	static {
        schemeFactories = new HashMap<Class<? extends go.c_2>, SchemeFactory>();
        schemeFactories.put(go.c_2.class, new SchemeFactory());
        // The EnumMap keeps entries in Field2 declaration order. The map is then made unmodifiable
        // and registered with Thrift's metadata registry under Actor.class.
        Map<Field2, FieldMetaData> tmpMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
        tmpMap.put(Field2.ID, new FieldMetaData("id",  TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field2.VERSION, new FieldMetaData("version",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(Field2.TYPE, new FieldMetaData("type",  TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, EntityType.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Actor.class, metaDataMap);
    }
    
    public Actor() {
        
    }
    
    /**
     * Leaves bit 0 clear, so hasVersion stays false until setVersionIsSet(true) is called.
     */
    public Actor(String id, EntityType type) {
        this();
        this.id = id;
        this.type = type;
    }
    
    /**
     * Copies the presence bits first so that version keeps its set or unset state. id and type are
     * copied only when non-null, and the String and enum values are shared because both are
     * immutable.
     */
    public Actor(Actor other) {
        this.issetBitfield = other.issetBitfield;
        if (other.hasId()) {
            this.id = other.id;
        }
        this.version = other.version;
        if (other.hasType()) {
            this.type = other.type;
        }
    }
    
    static fo.c_2 getIdDesc(){
        return idDesc;
    }
    
    static fo.n_2 getStructDesc(){
        return structDesc;
    }
    
    static fo.c_2 getTypeDesc(){
        return typeDesc;
    }
    
    static fo.c_2 getVersionDesc(){
        return versionDesc;
    }
    
    @Override
    public int compareTo(Object object){
        return compareFields((Actor) object);
    }
    
    @Override
    public boolean equals(Object object){
        if (object == null) {
            return false;
        }
        if (object instanceof Actor) {
            return fieldsEqual((Actor) object);
        }
        return false;
    }
    
    @Override
    public int hashCode(){
        List<Object> list = new ArrayList<Object>();
        boolean present_id = hasId();
        list.add(Boolean.valueOf(present_id));
        if (present_id) 
            list.add(this.id);
        boolean present_version = hasVersion();
        list.add(Boolean.valueOf(present_version));
        if (present_version) 
            list.add(Integer.valueOf(this.version));
        boolean present_type = hasType();
        list.add(Boolean.valueOf(present_type));
        if (present_type) 
            list.add(Integer.valueOf(this.type.getValue()));
        return list.hashCode();
    }
    
    /**
     * Orders by class name first, then by id, version and type in that order. Within each field an
     * absent value sorts before a present one, because Boolean false compares below true. So an
     * Actor with no id sorts before one with id "a" whatever their other fields hold.
     */
    public int compareFields(Actor typedOther){
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(hasId()).compareTo(Boolean.valueOf(typedOther.hasId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasId()) {
            lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasVersion()).compareTo(Boolean.valueOf(typedOther.hasVersion()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasVersion()) {
            lastComparison = TBaseHelper.compareTo(this.version, typedOther.version);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasType()).compareTo(Boolean.valueOf(typedOther.hasType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasType()) {
            lastComparison = TBaseHelper.compareTo(this.type, typedOther.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }
    
    @Override
    public Actor deepCopy(){
        return new Actor(this);
    }
    
    /**
     * Two absent values count as equal, while one present and one absent is a mismatch. version is
     * compared only when both sides have bit 0 set, so a leftover version value behind a cleared
     * bit does not affect the result.
     */
    public boolean fieldsEqual(Actor typedOther){
        if (typedOther == null) {
            return false;
        }
        boolean this_present_id = hasId();
        boolean typedOther_present_id = typedOther.hasId();
        if (this_present_id || typedOther_present_id) {
            if (!(this_present_id && typedOther_present_id)) 
                return false;
            if (!this.id.equals(typedOther.id)) 
                return false;
        }
        boolean this_present_version = hasVersion();
        boolean typedOther_present_version = typedOther.hasVersion();
        if (this_present_version || typedOther_present_version) {
            if (!(this_present_version && typedOther_present_version)) 
                return false;
            if (!(this.version == typedOther.version)) 
                return false;
        }
        boolean this_present_type = hasType();
        boolean typedOther_present_type = typedOther.hasType();
        if (this_present_type || typedOther_present_type) {
            if (!(this_present_type && typedOther_present_type)) 
                return false;
            if (!this.type.equals(typedOther.type)) 
                return false;
        }
        return true;
    }
    
    public String getId(){
        return this.id;
    }
    
    public boolean hasId(){
        return this.id != null;
    }
    
    public boolean hasType(){
        return this.type != null;
    }
    
    /**
     * Tests the bit rather than the value, so a version of 0 can still count as set.
     */
    public boolean hasVersion(){
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }
    
    @Override
    public void read(fo.h_2 iprot) throws do_.h_2{
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }
    
    /**
     * Passing true does nothing, since presence of id is just "non-null". Only false has an
     * effect, and it clears the field.
     */
    public void setIdIsSet(boolean __value){
        if (!__value) {
            this.id = null;
        }
    }
    
    public void setTypeIsSet(boolean __value){
        if (!__value) {
            this.type = null;
        }
    }
    
    @Override
    public String toString(){
        // For example, id "u1", version unset and type TEAM print as AbacActor(id:u1, type:TEAM).
        // The version part appears only when its bit is set.
        StringBuilder __sb = new StringBuilder("AbacActor(");
        __sb.append("id:");
        if (this.id == null) {
            __sb.append("null");
        }
        else {
            __sb.append(this.id);
        }
        if (hasVersion()) {
            __sb.append(", ");
            __sb.append("version:");
            __sb.append(this.version);
        }
        __sb.append(", ");
        __sb.append("type:");
        if (this.type == null) {
            __sb.append("null");
        }
        else {
            __sb.append(this.type);
        }
        __sb.append(")");
        return __sb.toString();
    }
    
    /**
     * This is the only method that changes issetBitfield. Assigning the public version field
     * directly does not mark it as set, so dispatch would leave it out.
     */
    public void setVersionIsSet(boolean __value){
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, __value);
    }
    
    /**
     * Has no checks, yet execute calls it after reading and dispatch calls it before writing.
     */
    public void validate(){
    }
    
    @Override
    public void write(fo.h_2 oprot){
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }
    
    /**
     * Binds each field to its numeric wire id and name. These ids are the values Scheme.execute
     * switches on.
     */
    public enum Field2 implements TFieldIdEnum {
        ID((short)1, "id"),
        VERSION((short)2, "version"),
        TYPE((short)3, "type");
        
        private static final Map<String, Field2> byName = new HashMap<String, Field2>();private final short thriftId;private final String name;
        private Field2(short thriftId, String name){
            this.thriftId = thriftId;
            this.name = name;
        }
        
        @Override
        public short getThriftFieldId(){
            return this.thriftId;
        }
        
        public String getFieldName(){
            return this.name;
        }
        
        static {
            // Fills byName once, when the enum class is initialized, keyed by each field's name.
            for (Field2 field : EnumSet.allOf(Field2.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
        
    }
    
    private static class Scheme extends go.c_2 {
        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2{
            execute(iprot, (Actor) struct);
        }
        
        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct){
            dispatch(oprot, (Actor) struct);
        }
        
        /**
         * Loops until a descriptor whose b equals TType.STOP; the c value then picks the target
         * field. When the wire type does not match what a field expects, or the id is unknown, the
         * value goes to fo.k_2.a instead of being stored.
         */
        public void execute(fo.h_2 iprot, Actor struct) throws do_.h_2{
            fo.c_2 schemeField;
            iprot.u();
            while (true) {
                schemeField = iprot.g();
                // field type 0 marks the end of the struct
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b == TType.STRING) {
                            struct.id = iprot.t();
                            struct.setIdIsSet(true);
                        }
                        else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == TType.I32) {
                            struct.version = iprot.j();
                            struct.setVersionIsSet(true);
                        }
                        else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == TType.I32) {
                            // An int with no EntityType constant becomes null. hasType then stays
                            // false, even after setTypeIsSet(true).
                            struct.type = EntityType.fromValue(iprot.j());
                            struct.setTypeIsSet(true);
                        }
                        else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    default:
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                }
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }
        
        /**
         * Writes only present fields, in id order 1, 2, 3. version is skipped unless its bit is
         * set, and type is sent as its getValue integer.
         */
        public void dispatch(fo.h_2 oprot, Actor struct){
            struct.validate();
            oprot.O(Actor.getStructDesc());
            if (struct.id != null) {
                oprot.z(Actor.getIdDesc());
                oprot.N(struct.id);
                oprot.A();
            }
            if (struct.hasVersion()) {
                oprot.z(Actor.getVersionDesc());
                oprot.D(struct.version);
                oprot.A();
            }
            if (struct.type != null) {
                oprot.z(Actor.getTypeDesc());
                oprot.D(struct.type.getValue());
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
        
    }
    
    /**
     * Every read or write gets a new Scheme from this factory. Scheme has no fields, so nothing is
     * shared between calls.
     */
    private static class SchemeFactory implements go.b_2 {
        
        @Override
        public Scheme a() {
            return new Scheme();
        }
        
    }
    
}
