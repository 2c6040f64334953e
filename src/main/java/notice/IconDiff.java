/*
 * Holds an optional LatestChange and an optional NoticeIcon as a Thrift struct, and moves it to
 * and from a TProtocol. read and write look up a Scheme in the static schemes map, keyed by the
 * scheme class the protocol reports. Scheme.read fills the public fields by field id (1 and 10),
 * and Scheme.write emits only non-null fields; both call validate, which passes the check on to
 * the nested structs. A field counts as present when it is non-null, so the hasX methods,
 * setXSet(false), equality, hashing, ordering and printing all rest on null checks. The ids in
 * Field2, the TField descriptors and the read switch must agree.
 */
package notice;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

import change.LatestChange;

/**
 * Field2 is the field-id enum used as the TBase type argument and as the key of metaDataMap;
 * equality, hashing and ordering all visit latestChange before otherIcon.
 */
public class IconDiff implements TBase<IconDiff, IconDiff.Field2>, Serializable, Cloneable, Comparable<IconDiff> {
	
	/**
	 * Field id 1, marked DEFAULT in metaDataMap; null means absent, and the field is then left out
	 * on write.
	 */
	public LatestChange latestChange;
	/**
	 * Field id 10, marked OPTIONAL; null means absent, and toString then omits it entirely.
	 */
	public NoticeIcon otherIcon;
	
	private static final Field2[] optionals = { Field2.OTHER_ICON };
	
	/**
	 * Read-only map from each Field2 constant to its name, requirement and struct type, built once
	 * in the static block below.
	 */
	public static final Map<Field2, FieldMetaData> metaDataMap;
	
	static {
		Map<Field2, FieldMetaData> tmpMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
		tmpMap.put(Field2.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.DEFAULT, 
	        new StructMetaData(TType.STRUCT, LatestChange.class)));
		tmpMap.put(Field2.OTHER_ICON, new FieldMetaData("otherIcon", TFieldRequirementType.OPTIONAL, 
	        new StructMetaData(TType.STRUCT, NoticeIcon.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map under IconDiff.class in Thrift's global metadata registry, so lookups
		// by class find these two fields.
		FieldMetaData.addStructMetaDataMap(IconDiff.class, metaDataMap);
	}
	
	/**
	 * Both fields start null, so a fresh instance has nothing set and writes as a struct holding
	 * only the STOP marker.
	 */
	public IconDiff() {
	}
	
	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public IconDiff(IconDiff other) {
		// other must not be null. Each present nested struct is copied through its own copy
		// constructor, so the copy shares no LatestChange or NoticeIcon instance with other;
		// absent fields stay null.
		if (other.hasLatestChange()) {
			this.latestChange = new LatestChange(other.latestChange);
		}
		if (other.hasOtherIcon()) {
			this.otherIcon = new NoticeIcon(other.otherIcon);
		}
	}
	
	@Override
	public IconDiff deepCopy() {
		return new IconDiff(this);
	}
	
	public boolean hasLatestChange() {
		return this.latestChange != null;
	}
	
	/**
	 * Passing false clears latestChange; passing true changes nothing, because presence is only
	 * the non-null reference, which is why the reader assigns the field before calling this.
	 */
	public void setLatestChangeSet(boolean value) {
		if (!value) {
			this.latestChange = null;
		}
	}
	
	public boolean hasOtherIcon() {
		return this.otherIcon != null;
	}
	
	/**
	 * Same rule as setLatestChangeSet: only false has an effect, and it clears otherIcon.
	 */
	public void setOtherIconSet(boolean value) {
		if (!value) {
			this.otherIcon = null;
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		// Any argument that is not an IconDiff, including null, is unequal; an IconDiff argument
		// goes through the field-by-field isEqualTo.
		if (o instanceof IconDiff)
			return this.isEqualTo((IconDiff) o);
		return false;
	}
	
	/**
	 * Two fields match when both are absent, or both are present and equal by the nested
	 * isEqualTo. For example, if this has otherIcon null and other has it set, the method returns
	 * false at the presence check, before any nested comparison.
	 */
	public boolean isEqualTo(IconDiff other) {
		if (other == null)
			return false;
		
		boolean this_present_latestChange = true && this.hasLatestChange();
		boolean other_present_latestChange = true && other.hasLatestChange();
		if (this_present_latestChange || other_present_latestChange) {
			if (!(this_present_latestChange && other_present_latestChange))
				return false;
			if (!this.latestChange.isEqualTo(other.latestChange))
				return false;
		}
		
		boolean this_present_otherIcon = true && this.hasOtherIcon();
		boolean other_present_otherIcon = true && other.hasOtherIcon();
		if (this_present_otherIcon || other_present_otherIcon) {
			if (!(this_present_otherIcon && other_present_otherIcon))
				return false;
			if (!this.otherIcon.isEqualTo(other.otherIcon))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
	    // Mirrors isEqualTo: a presence flag is added for each field, and the value only when
	    // present, so instances equal under isEqualTo build equal lists. With both fields null the
	    // list is just [false, false].
	    List<Object> list = new ArrayList<Object>();
	    
	    boolean present_latestChange = true && (hasLatestChange());
	    list.add(Boolean.valueOf(present_latestChange));
	    if (present_latestChange) list.add(latestChange);
	    
	    boolean present_otherIcon = true && (hasOtherIcon());
	    list.add(Boolean.valueOf(present_otherIcon));
	    if (present_otherIcon) list.add(otherIcon);

	    return list.hashCode();
	}

	@Override
	public int compareTo(IconDiff other) {
		// The natural ordering delegates wholly to compareFields.
		return compareFields(other);
	}
	
	/**
	 * Struct and field descriptors used by Scheme.write; the ids 1 and 10 must match the case
	 * labels in Scheme.read and the Field2 ids.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("IconDiff");
	
	private static final TField LATEST_CHANGE_FIELD_DESC = new TField("latestChange", TType.STRUCT, (short)1);
	private static final TField OTHER_ICON_FIELD_DESC = new TField("otherIcon", TType.STRUCT, (short)10);
	
	@Override
	public void read(TProtocol iprot) throws TException {
	    // Looks up the factory by the scheme class the protocol reports; schemes holds a single
	    // entry, under StandardScheme.class, and each call gets a new Scheme.
	    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}
	
	@Override
	public void write(TProtocol iprot) {
	    schemes.get(iprot.getScheme()).getScheme().write(iprot, this);
	}
	
	/**
	 * Orders first by class name when the classes differ, then field by field. For each field,
	 * presence is compared first, and absent sorts before present because Boolean false < true;
	 * then the values are compared via TBaseHelper.compareTo. Example: if this has latestChange
	 * and other does not, TRUE.compareTo(FALSE) gives 1, so this sorts after other and otherIcon
	 * is never examined.
	 */
	public int compareFields(IconDiff other) {
	    if (!getClass().equals(other.getClass())) {
	      return getClass().getName().compareTo(other.getClass().getName());
	    }
	
	    int lastComparison = 0;
	    IconDiff typedOther = (IconDiff) other;
	    
	    lastComparison = Boolean.valueOf(hasLatestChange()).compareTo(Boolean.valueOf(typedOther.hasLatestChange()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    // Both sides are known to be present here, since the presence comparison above returned 0.
	    if (hasLatestChange()) {
	      lastComparison = TBaseHelper.compareTo(latestChange, typedOther.latestChange);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasOtherIcon()).compareTo(Boolean.valueOf(typedOther.hasOtherIcon()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasOtherIcon()) {
	      lastComparison = TBaseHelper.compareTo(otherIcon, typedOther.otherIcon);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    return 0;
	
	}
	
	public static enum Field2 implements TFieldIdEnum {
	    LATEST_CHANGE((short)1, "latestChange"),
	    OTHER_ICON((short)10, "otherIcon");	
	    private static final Map<String, Field2> BY_NAME = new HashMap<String, Field2>();
	    static {
	      for (Field2 field : EnumSet.allOf(Field2.class)) {
	        BY_NAME.put(field.getFieldName(), field);
	      }
	    }
	    
	    private final short thriftId;
	    private final String fieldName;
	    
	    Field2(short thriftId, String fieldName) {
	      this.thriftId = thriftId;
	      this.fieldName = fieldName;
	    }
	    
	    @Override
	    public short getThriftFieldId() {
	      return thriftId;
	    }
	    
	    public String getFieldName() {
	      return fieldName;
	    }

	}
	
	private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
	static {
	    schemes.put(StandardScheme.class, new SchemeProvider());
	}
	
	/**
	 * Checks nothing on this struct itself; it only asks each present nested struct to validate,
	 * so any exception comes from LatestChange or NoticeIcon.
	 */
	public void validate() {
	    if (latestChange != null) {
	    	latestChange.validate();
	    }
	    if (otherIcon != null) {
	    	otherIcon.validate();
	    }
	}
	
	@Override
	public String toString() {
	    // latestChange is always printed, as null when absent, while otherIcon appears only when
	    // present; an empty instance prints IconDiff(latestChange:null).
	    StringBuilder sb = new StringBuilder("IconDiff(");
	    sb.append("latestChange:");
	    if (this.latestChange == null) {
	    	sb.append("null");
	    } else {
	    	sb.append(this.latestChange);
	    }
	    
	    if(hasOtherIcon()){
	    	sb.append(", ");
		    sb.append("otherIcon:");
		    if (this.otherIcon == null) {
		    	sb.append("null");
		    } else {
		    	sb.append(this.otherIcon);
		    }
	    }
	    
	    sb.append(")");
	    return sb.toString();
	}
	
	private static class SchemeProvider implements SchemeFactory {
	    @Override
	    public Scheme getScheme() {
	        return new Scheme();
	    }
	}
	
	/**
	 * Thrift standard-scheme codec: read fills an existing IconDiff field by field and write emits
	 * it, and each runs validate.
	 */
	private static class Scheme extends StandardScheme<IconDiff> {
	
	    @Override
	    public void read(TProtocol iprot, IconDiff struct) throws TException {
	        // Reads field headers until a STOP header. Fields missing from the stream are not
	        // reset, so reading into a reused instance keeps their earlier values.
	        iprot.readStructBegin();
	        while (true)
	        {
	          TField schemeField = iprot.readFieldBegin();
	          if (schemeField.type == TType.STOP) { 
	            break;
	          }
	          // Dispatch is by numeric field id. A known id with an unexpected wire type is
	          // skipped rather than rejected; for example, id 10 sent as a string leaves otherIcon
	          // untouched.
	          switch (schemeField.id) {
	            case 1: // LATEST_CHANGE
	              if (schemeField.type == TType.STRUCT) {
	                struct.latestChange = new LatestChange();
	                struct.latestChange.read(iprot);
	                struct.setLatestChangeSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            case 10: // OTHER_ICON
	              if (schemeField.type == TType.STRUCT) {
	                struct.otherIcon = new NoticeIcon();
	                struct.otherIcon.read(iprot);
	                struct.setOtherIconSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            default:
	              // Unknown ids are skipped whole, so a stream carrying extra fields can still be
	              // read.
	              TProtocolUtil.skip(iprot, schemeField.type);
	          }
	          iprot.readFieldEnd();
	        }
	        iprot.readStructEnd();
	
	        // Validation runs only after the whole struct, including its nested structs, has been
	        // read.
	        struct.validate();
	    }
	    
	    @Override
	    public void write(TProtocol oprot, IconDiff struct) {
	        // Validation runs before anything is written, so if it throws, no part of this struct
	        // reaches the protocol.
	        struct.validate();
	
	        oprot.writeStructBegin(STRUCT_DESC);
	        if (struct.latestChange != null) {
	          oprot.writeFieldBegin(LATEST_CHANGE_FIELD_DESC);
	          struct.latestChange.write(oprot);
	          oprot.writeFieldEnd();
	        }
	        
	        // The hasOtherIcon test is the same null check as the first condition; an absent
	        // optional field is not written at all.
	        if(struct.otherIcon != null && struct.hasOtherIcon()) {
	        	oprot.writeFieldBegin(OTHER_ICON_FIELD_DESC);
	        	struct.otherIcon.write(oprot);
	        	oprot.writeFieldEnd();
	        }
	        
	        // The STOP marker ends the field list; the loop in Scheme.read relies on it to
	        // terminate.
	        oprot.writeFieldStop();
	        oprot.writeStructEnd();
	    }
	}
}
