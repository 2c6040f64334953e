/*
 * AttributeUpdateResult holds a list of AbacAttribute, an optional Actor and an optional
 * SystemException. It supports deep copy, ordering, equality, hashing and field-by-field wire
 * reading and writing. Each field counts as present exactly when it is non-null, so no bit field
 * is needed. Reading builds nested AbacAttribute, Actor and SystemException objects and calls each
 * one's own read on the same protocol object; writing likewise calls each nested write. validate
 * runs after reading and before writing, and it forwards only to the actor.
 */
package abac;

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

public class AttributeUpdateResult implements do_.d_2, Serializable, Cloneable, Comparable {
    
    /**
     * The three descriptors pair attributes, actor and err with wire ids 1, 2 and 3 and with the
     * TType that dispatch writes for each.
     */
    public static final Map<Field2, FieldMetaData> metaDataMap;public List<AbacAttribute> attributes;
	private static final fo.c_2 attributesDesc = new fo.c_2("attributes", TType.LIST, (short)1);public Actor actor;
	private static final fo.c_2 actorDesc = new fo.c_2("actor", TType.STRUCT, (short)2);
	public SystemException err;
	private static final fo.c_2 errDesc = new fo.c_2("err", TType.STRUCT, (short)3);
	/**
	 * This name is written at the start of the struct and matches the prefix that toString prints.
	 */
	private static final fo.n_2 structDesc = new fo.n_2("AbacUpdateAttributeResult");
	private static final Map<Class<? extends go.c_2>, SchemeFactory> schemeFactories;
	/**
	 * actor and err are optional and attributes is not, in line with the requirement types
	 * recorded in metaDataMap.
	 */
	private static final Field2[] optionalFields = new Field2[] {
        Field2.ACTOR,
        Field2.ERR
    };
    
    static {
        schemeFactories = new HashMap<Class<? extends go.c_2>, SchemeFactory>();
        schemeFactories.put(go.c_2.class, new SchemeFactory());
        Map<Field2, FieldMetaData> tmpMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
        // Records attributes as a list of AbacAttribute structs. err is recorded with plain struct
        // value metadata that names no class.
        tmpMap.put(Field2.ATTRIBUTES, new FieldMetaData("attributes",  TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, AbacAttribute.class))));
        tmpMap.put(Field2.ACTOR, new FieldMetaData("actor",  TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, Actor.class)));
        tmpMap.put(Field2.ERR, new FieldMetaData("err",  TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRUCT)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AttributeUpdateResult.class, metaDataMap);
    }
    
    public AttributeUpdateResult() {
        
    }
    
    /**
     * Builds a fresh ArrayList with one new AbacAttribute per element, so the copy's list and
     * element objects differ from other's. actor and err go through their own copy constructors.
     * An empty list is copied as an empty list, not null.
     */
    public AttributeUpdateResult(AttributeUpdateResult other) {
        if (other.hasAttributes()) {
            List<AbacAttribute> __this__attributes = new ArrayList<AbacAttribute>(other.attributes.size());
            for (AbacAttribute other_element : other.attributes) {
                __this__attributes.add(new AbacAttribute(other_element));
            }
            this.attributes = __this__attributes;
        }
        if (other.hasActor()) {
            this.actor = new Actor(other.actor);
        }
        if (other.hasErr()) {
            this.err = new SystemException(other.err);
        }
    }
    
    static fo.c_2 getActorDesc(){
        return actorDesc;
    }
    
    static fo.c_2 getAttributesDesc(){
        return attributesDesc;
    }
    
    static fo.c_2 getErrDesc(){
        return errDesc;
    }
    
    static fo.n_2 getStructDesc(){
        return structDesc;
    }
    
    @Override
    public int compareTo(Object object){
        return compareFields((AttributeUpdateResult) object);
    }
    
    @Override
    public boolean equals(Object object){
        if (object == null) {
            return false;
        }
        if (object instanceof AttributeUpdateResult) {
            return fieldsEqual((AttributeUpdateResult) object);
        }
        return false;
    }
    
    @Override
    public int hashCode(){
        List<Object> list = new ArrayList<Object>();
        boolean present_attributes = hasAttributes();
        list.add(Boolean.valueOf(present_attributes));
        if (present_attributes) 
            list.add(this.attributes);
        boolean present_actor = hasActor();
        list.add(Boolean.valueOf(present_actor));
        if (present_actor) 
            list.add(this.actor);
        boolean present_err = hasErr();
        list.add(Boolean.valueOf(present_err));
        if (present_err) 
            list.add(this.err);
        return list.hashCode();
    }
    
    /**
     * Orders by class name, then by attributes, actor and err, with absent before present.
     * TBaseHelper compares lists by size first, so a result holding one attribute sorts before one
     * holding two, whatever the elements are.
     */
    public int compareFields(AttributeUpdateResult typedOther){
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(hasAttributes()).compareTo(Boolean.valueOf(typedOther.hasAttributes()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasAttributes()) {
            lastComparison = TBaseHelper.compareTo(this.attributes, typedOther.attributes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasActor()).compareTo(Boolean.valueOf(typedOther.hasActor()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasActor()) {
            lastComparison = TBaseHelper.compareTo(this.actor, typedOther.actor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasErr()).compareTo(Boolean.valueOf(typedOther.hasErr()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, typedOther.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }
    
    @Override
    public AttributeUpdateResult deepCopy(){
        return new AttributeUpdateResult(this);
    }
    
    /**
     * attributes uses List.equals, which depends on AbacAttribute.equals for each element. actor
     * is checked with Actor.fieldsEqual and err with SystemException.isEqualTo. Two absent fields
     * count as equal.
     */
    public boolean fieldsEqual(AttributeUpdateResult typedOther){
        if (typedOther == null) {
            return false;
        }
        boolean this_present_attributes = hasAttributes();
        boolean typedOther_present_attributes = typedOther.hasAttributes();
        if (this_present_attributes || typedOther_present_attributes) {
            if (!(this_present_attributes && typedOther_present_attributes)) 
                return false;
            if (!this.attributes.equals(typedOther.attributes)) 
                return false;
        }
        boolean this_present_actor = hasActor();
        boolean typedOther_present_actor = typedOther.hasActor();
        if (this_present_actor || typedOther_present_actor) {
            if (!(this_present_actor && typedOther_present_actor)) 
                return false;
            if (!this.actor.fieldsEqual(typedOther.actor)) 
                return false;
        }
        boolean this_present_err = hasErr();
        boolean typedOther_present_err = typedOther.hasErr();
        if (this_present_err || typedOther_present_err) {
            if (!(this_present_err && typedOther_present_err)) 
                return false;
            if (!this.err.isEqualTo(typedOther.err)) 
                return false;
        }
        return true;
    }
    
    public List<AbacAttribute> getAttributes(){
        return this.attributes;
    }
    
    public SystemException getErr(){
        return this.err;
    }
    
    public boolean hasActor(){
        return this.actor != null;
    }
    
    public boolean hasAttributes(){
        return this.attributes != null;
    }
    
    @Override
    public void read(fo.h_2 iprot) throws do_.h_2{
        schemeFactories.get(iprot.a()).a().a(iprot, this);
    }
    
    public boolean hasErr(){
        return this.err != null;
    }
    
    /**
     * Only false has an effect, clearing actor; true changes nothing, because presence simply
     * means non-null.
     */
    public void setActorIsSet(boolean __value){
        if (!__value) {
            this.actor = null;
        }
    }
    
    public void setAttributesIsSet(boolean __value){
        if (!__value) {
            this.attributes = null;
        }
    }
    
    public void setErrIsSet(boolean __value){
        if (!__value) {
            this.err = null;
        }
    }
    
    @Override
    public String toString(){
        // For example, null attributes with no actor and no err print as
        // AbacUpdateAttributeResult(attributes:null). actor and err are appended only when
        // present.
        StringBuilder __sb = new StringBuilder("AbacUpdateAttributeResult(");
        __sb.append("attributes:");
        if (this.attributes == null) {
            __sb.append("null");
        }
        else {
            __sb.append(this.attributes);
        }
        if (hasActor()) {
            __sb.append(", ");
            __sb.append("actor:");
            if (this.actor == null) {
                __sb.append("null");
            }
            else {
                __sb.append(this.actor);
            }
        }
        if (hasErr()) {
            __sb.append(", ");
            __sb.append("err:");
            if (this.err == null) {
                __sb.append("null");
            }
            else {
                __sb.append(this.err);
            }
        }
        __sb.append(")");
        return __sb.toString();
    }
    
    /**
     * Only the nested actor is validated; attributes and err are not checked here.
     */
    public void validate(){
        if (actor != null) {
            actor.validate();
        }
    }
    
    @Override
    public void write(fo.h_2 oprot){
        schemeFactories.get(oprot.a()).a().b(oprot, this);
    }
    
    /**
     * Binds attributes, actor and err to wire ids 1, 2 and 3, which are the values Scheme.execute
     * switches on.
     */
    public enum Field2 implements TFieldIdEnum {
        ATTRIBUTES((short)1, "attributes"),
        ACTOR((short)2, "actor"),
        ERR((short)3, "err");
        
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
            for (Field2 field : EnumSet.allOf(Field2.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
        
    }
    
    private static class Scheme extends go.c_2 {
        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2{
            execute(iprot, (AttributeUpdateResult) struct);
        }
        
        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct){
            dispatch(oprot, (AttributeUpdateResult) struct);
        }
        
        /**
         * Reads descriptors until b equals TType.STOP and picks the field by c. When a field's
         * wire type does not match, or the id is unknown, the value is passed to fo.k_2.a instead
         * of being stored.
         */
        public void execute(fo.h_2 iprot, AttributeUpdateResult struct) throws do_.h_2{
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
                        if (schemeField.b == TType.LIST) {
                            // The list header's b count sizes the ArrayList and bounds the loop,
                            // so exactly that many AbacAttribute elements are read. A count of 0
                            // leaves an empty, non-null list.
                            fo.e_2 attributeList = iprot.l();
                            struct.attributes = new ArrayList<AbacAttribute>(attributeList.b);
                            for (int i = 0; i < attributeList.b; i++) {
                                AbacAttribute element;
                                element = new AbacAttribute();
                                element.read(iprot);
                                struct.attributes.add(element);
                            }
                            iprot.m();
                            struct.setAttributesIsSet(true);
                        }
                        else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == TType.STRUCT) {
                            // A new Actor is created before reading, so values left from an
                            // earlier read of this struct do not carry over; err gets the same
                            // treatment below.
                            struct.actor = new Actor();
                            struct.actor.read(iprot);
                            struct.setActorIsSet(true);
                        }
                        else {
                            fo.k_2.a(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == TType.STRUCT) {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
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
            // Validation runs only after the whole struct, nested values included, has been read.
            struct.validate();
        }
        
        /**
         * Writes the list header with element type STRUCT and the list size, then calls each
         * element's own write. A null list is left out entirely, whereas an empty list is written
         * with size 0. actor and err are written only when non-null.
         */
        public void dispatch(fo.h_2 oprot, AttributeUpdateResult struct){
            struct.validate();
            oprot.O(AttributeUpdateResult.getStructDesc());
            if (struct.attributes != null) {
                oprot.z(AttributeUpdateResult.getAttributesDesc());
                {
                    oprot.F(new fo.e_2(TType.STRUCT, struct.attributes.size()));
                    for (AbacAttribute attribute : struct.attributes) {
                        attribute.write(oprot);
                    }
                    oprot.G();
                }
                oprot.A();
            }
            if (struct.actor != null) {
                if (struct.hasActor()) {
                    oprot.z(AttributeUpdateResult.getActorDesc());
                    struct.actor.write(oprot);
                    oprot.A();
                }
            }
            if (struct.err != null) {
                if (struct.hasErr()) {
                    oprot.z(AttributeUpdateResult.getErrDesc());
                    struct.err.write(oprot);
                    oprot.A();
                }
            }
            oprot.B();
            oprot.P();
        }
        
    }
    
    /**
     * Returns a new Scheme for every read or write; Scheme keeps no state between calls.
     */
    private static class SchemeFactory implements go.b_2 {
        
        @Override
        public Scheme a() {
            return new Scheme();
        }
        
    }
    
}
