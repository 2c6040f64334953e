/*
 * Models a notice header as a Thrift struct of seven fields and moves it to and from a TProtocol.
 * The fields are two strings (id 1, descrip 3), a NoticeIcon (2), and four optional structs: the
 * description wrapper (4), description diff (100), icon diff (101) and latest change (200). read
 * and write fetch a Scheme from the static schemes map by the protocol's reported scheme class.
 * Scheme.read assigns fields by id and Scheme.write emits only non-null fields; both call
 * validate, which forwards to each present nested struct. A field counts as present when it is
 * non-null, and equality, hashing, ordering and printing all follow the declaration order.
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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

import app.reference.DescripWrapper;
import diff.DescriptionDiff;
import change.LatestChange;

/**
 * Field2 supplies the field-id enum for TBase and metaDataMap. Getters exist only for icon,
 * descrip and descripWrapper, but every field is public and can be read or assigned directly.
 */
public class NoticeHeader implements TBase<NoticeHeader, NoticeHeader.Field2>, Serializable, Cloneable, Comparable<NoticeHeader> {
	/**
	 * 消息ID
	 */
	public String id;
	/**
	 * 消息图标
	 */
	public NoticeIcon icon;
	/**
	 * 消息描述
	 */
	public String descrip;
	/**
	 * 消息内容包装
	 */
	public DescripWrapper descripWrapper;
	/**
	 * 消息内容修订
	 */
	public DescriptionDiff descriptionDiff;
	/**
	 * 消息图标修订
	 */
	public IconDiff iconDiff;
	/**
	 * 最新变更
	 */
	public LatestChange latestChange;
	
	private static final Field2[] optionals = { Field2.DESCRIP_WRAPPER, Field2.DESCRIPTION_DIFF, Field2.ICON_DIFF, Field2.LATEST_CHANGE };
	
	public static final Map<Field2, FieldMetaData> metaDataMap;
	
	static {
		// EnumMap keeps its entries in Field2 order. id, icon and descrip are DEFAULT and the last
		// four are OPTIONAL; toString follows the same split, always printing the three DEFAULT
		// fields and the optional ones only when set.
		Map<Field2, FieldMetaData> tmpMap = new EnumMap<Field2, FieldMetaData>(Field2.class);
		tmpMap.put(Field2.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
	        new FieldValueMetaData(TType.STRING)));
		tmpMap.put(Field2.ICON, new FieldMetaData("icon", TFieldRequirementType.DEFAULT, 
	        new StructMetaData(TType.STRUCT, NoticeIcon.class)));
		tmpMap.put(Field2.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.DEFAULT, 
	        new FieldValueMetaData(TType.STRING)));
		tmpMap.put(Field2.DESCRIP_WRAPPER, new FieldMetaData("descripWrapper", TFieldRequirementType.OPTIONAL, 
	        new StructMetaData(TType.STRUCT, DescripWrapper.class)));
		tmpMap.put(Field2.DESCRIPTION_DIFF, new FieldMetaData("descriptionDiff", TFieldRequirementType.OPTIONAL, 
	        new StructMetaData(TType.STRUCT, DescriptionDiff.class)));
		tmpMap.put(Field2.ICON_DIFF, new FieldMetaData("iconDiff", TFieldRequirementType.OPTIONAL, 
	        new StructMetaData(TType.STRUCT, IconDiff.class)));
		tmpMap.put(Field2.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.OPTIONAL, 
	        new StructMetaData(TType.STRUCT, LatestChange.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map under NoticeHeader.class in Thrift's global metadata registry.
		FieldMetaData.addStructMetaDataMap(NoticeHeader.class, metaDataMap);
	}
	
	public NoticeHeader() {
	}
	
	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public NoticeHeader(NoticeHeader other) {
		// other must not be null. Strings are shared as they are, since Java strings are
		// immutable. Each present struct is copied through its own copy constructor; IconDiff's in
		// turn copies its nested structs.
		if (other.hasId()) {
			this.id = other.id;
		}
		if (other.hasIcon()) {
			this.icon = new NoticeIcon(other.icon);
		}
		if (other.hasDescrip()) {
			this.descrip = other.descrip;
		}
		if (other.hasDescripWrapper()) {
			this.descripWrapper = new DescripWrapper(other.descripWrapper);
		}
		if (other.hasDescriptionDiff()) {
			this.descriptionDiff = new DescriptionDiff(other.descriptionDiff);
		}
		if (other.hasIconDiff()) {
			this.iconDiff = new IconDiff(other.iconDiff);
		}
		if (other.hasLatestChange()) {
			this.latestChange = new LatestChange(other.latestChange);
		}
	}
	
	@Override
	public NoticeHeader deepCopy() {
		return new NoticeHeader(this);
	}
	
	public boolean hasId() {
		return this.id != null;
	}
	
	/**
	 * As with every setXSet here, only false has an effect, nulling the field; true leaves it
	 * unchanged because presence is the non-null reference itself.
	 */
	public void setIdSet(boolean value) {
		if (!value) {
			this.id = null;
		}
	}
	
	/**
	 * Returns the live nested object, not a copy, so changes made through it change this header.
	 */
	public NoticeIcon getIcon() {
		return this.icon;
	}
	
	public boolean hasIcon() {
		return this.icon != null;
	}
	
	public void setIconSet(boolean value) {
		if (!value) {
			this.icon = null;
		}
	}
	
	public String getDescrip() {
		return this.descrip;
	}
	
	public boolean hasDescrip() {
		return this.descrip != null;
	}
	
	public void setDescripSet(boolean value) {
		if (!value) {
			this.descrip = null;
		}
	}
	
	public DescripWrapper getDescripWrapper() {
		return this.descripWrapper;
	}
	
	public boolean hasDescripWrapper() {
		return this.descripWrapper != null;
	}
	
	public void setDescripWrapperSet(boolean value) {
		if (!value) {
			this.descripWrapper = null;
		}
	}
	
	public boolean hasDescriptionDiff() {
		return this.descriptionDiff != null;
	}
	
	public void setDescriptionDiffSet(boolean value) {
		if (!value) {
			this.descriptionDiff = null;
		}
	}
	
	public boolean hasIconDiff() {
		return this.iconDiff != null;
	}
	
	public void setIconDiffSet(boolean value) {
		if (!value) {
			this.iconDiff = null;
		}
	}
	
	public boolean hasLatestChange() {
		return this.latestChange != null;
	}
	
	public void setLatestChangeSet(boolean value) {
		if (!value) {
			this.latestChange = null;
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof NoticeHeader)
			return this.isEqualTo((NoticeHeader) o);
		return false;
	}
	
	/**
	 * Compares the seven fields in declaration order and returns false at the first mismatch. For
	 * each field, both absent counts as equal and one absent as unequal. When both are present,
	 * the result comes from String.equals for id and descrip, or from the nested isEqualTo for the
	 * structs.
	 */
	public boolean isEqualTo(NoticeHeader other) {
		if (other == null)
			return false;
		
		boolean this_present_id = true && this.hasId();
		boolean other_present_id = true && other.hasId();
		if (this_present_id || other_present_id) {
			if (!(this_present_id && other_present_id))
				return false;
			// Both presence flags are true at this point, so id is non-null and String.equals
			// decides.
			if (!this.id.equals(other.id))
				return false;
		}
		
		boolean this_present_icon = true && this.hasIcon();
		boolean other_present_icon = true && other.hasIcon();
		if (this_present_icon || other_present_icon) {
			if (!(this_present_icon && other_present_icon))
				return false;
			if (!this.icon.isEqualTo(other.icon))
				return false;
		}
		
		boolean this_present_descrip = true && this.hasDescrip();
		boolean other_present_descrip = true && other.hasDescrip();
		if (this_present_descrip || other_present_descrip) {
			if (!(this_present_descrip && other_present_descrip))
				return false;
			if (!this.descrip.equals(other.descrip))
				return false;
		}
		
		boolean this_present_descripWrapper = true && this.hasDescripWrapper();
		boolean other_present_descripWrapper = true && other.hasDescripWrapper();
		if (this_present_descripWrapper || other_present_descripWrapper) {
			if (!(this_present_descripWrapper && other_present_descripWrapper))
				return false;
			if (!this.descripWrapper.isEqualTo(other.descripWrapper))
				return false;
		}
		
		boolean this_present_descriptionDiff = true && this.hasDescriptionDiff();
		boolean other_present_descriptionDiff = true && other.hasDescriptionDiff();
		if (this_present_descriptionDiff || other_present_descriptionDiff) {
			if (!(this_present_descriptionDiff && other_present_descriptionDiff))
				return false;
			if (!this.descriptionDiff.isEqualTo(other.descriptionDiff))
				return false;
		}
		
		boolean this_present_iconDiff = true && this.hasIconDiff();
		boolean other_present_iconDiff = true && other.hasIconDiff();
		if (this_present_iconDiff || other_present_iconDiff) {
			if (!(this_present_iconDiff && other_present_iconDiff))
				return false;
			// Nested structs compare with their own isEqualTo, so for iconDiff the same presence
			// rule recurses into IconDiff's latestChange and otherIcon.
			if (!this.iconDiff.isEqualTo(other.iconDiff))
				return false;
		}
		
		boolean this_present_latestChange = true && this.hasLatestChange();
		boolean other_present_latestChange = true && other.hasLatestChange();
		if (this_present_latestChange || other_present_latestChange) {
			if (!(this_present_latestChange && other_present_latestChange))
				return false;
			if (!this.latestChange.isEqualTo(other.latestChange))
				return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
	    // Builds a list holding a presence flag for each field plus each present value, in the
	    // same order as isEqualTo; a header with every field null hashes a list of seven false
	    // values. Nested values contribute through their own hashCode.
	    List<Object> list = new ArrayList<Object>();
	    
	    boolean present_id = true && (hasId());
	    list.add(Boolean.valueOf(present_id));
	    if (present_id) list.add(id);
	    
	    boolean present_icon = true && (hasIcon());
	    list.add(Boolean.valueOf(present_icon));
	    if (present_icon) list.add(icon);
	    
	    boolean present_descrip = true && (hasDescrip());
	    list.add(Boolean.valueOf(present_descrip));
	    if (present_descrip) list.add(descrip);
	    
	    boolean present_descripWrapper = true && (hasDescripWrapper());
	    list.add(Boolean.valueOf(present_descripWrapper));
	    if (present_descripWrapper) list.add(descripWrapper);
	    
	    boolean present_descriptionDiff = true && (hasDescriptionDiff());
	    list.add(Boolean.valueOf(present_descriptionDiff));
	    if (present_descriptionDiff) list.add(descriptionDiff);
	    
	    boolean present_iconDiff = true && (hasIconDiff());
	    list.add(Boolean.valueOf(present_iconDiff));
	    if (present_iconDiff) list.add(iconDiff);
	    
	    boolean present_latestChange = true && (hasLatestChange());
	    list.add(Boolean.valueOf(present_latestChange));
	    if (present_latestChange) list.add(latestChange);
	    
	    return list.hashCode();
	}

	@Override
	public int compareTo(NoticeHeader other) {
		// The natural ordering is compareFields, so sorted collections order headers by id first,
		// then by icon, descrip and the optional fields.
		return compareFields(other);
	}
	
	/**
	 * Wire descriptors used by Scheme.write. The ids jump from 4 to 100, 101 and 200; they must
	 * stay equal to the Field2 ids and the case labels in Scheme.read, or Scheme.read would skip
	 * those fields as unknown.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("NoticeHeader");
	
	private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
	private static final TField ICON_FIELD_DESC = new TField("icon", TType.STRUCT, (short)2);
	private static final TField DESCRIP_FIELD_DESC = new TField("descrip", TType.STRING, (short)3);
	private static final TField DESCRIP_WRAPPER_FIELD_DESC = new TField("descripWrapper", TType.STRUCT, (short)4);
	private static final TField DESCRIPTION_DIFF_FIELD_DESC = new TField("descriptionDiff", TType.STRUCT, (short)100);
	private static final TField ICON_DIFF_FIELD_DESC = new TField("iconDiff", TType.STRUCT, (short)101);
	private static final TField LATEST_CHANGE_FIELD_DESC = new TField("latestChange", TType.STRUCT, (short)200);
	
	@Override
	public void read(TProtocol iprot) throws TException {
	    // Looks up the codec by the class the protocol reports as its scheme; schemes holds one
	    // entry, under StandardScheme.class, and each call gets a new Scheme.
	    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}
	
	@Override
	public void write(TProtocol iprot) {
	    schemes.get(iprot.getScheme()).getScheme().write(iprot, this);
	}
	
	/**
	 * Compares field by field in declaration order. For each field, absence sorts before presence
	 * (Boolean false < true), then present values are compared via TBaseHelper.compareTo. Example:
	 * for headers with ids "a" and "b", the id comparison gives a negative value and no later
	 * field is examined; if the ids are equal, icon decides next.
	 */
	public int compareFields(NoticeHeader other) {
	    // Instances of differing runtime classes are ordered by class name instead of by their
	    // fields.
	    if (!getClass().equals(other.getClass())) {
	      return getClass().getName().compareTo(other.getClass().getName());
	    }
	
	    int lastComparison = 0;
	    NoticeHeader typedOther = (NoticeHeader) other;
	    
	    lastComparison = Boolean.valueOf(hasId()).compareTo(Boolean.valueOf(typedOther.hasId()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasId()) {
	      // Reached only when both ids are present, since the presence comparison returned 0.
	      lastComparison = TBaseHelper.compareTo(id, typedOther.id);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasIcon()).compareTo(Boolean.valueOf(typedOther.hasIcon()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasIcon()) {
	      lastComparison = TBaseHelper.compareTo(icon, typedOther.icon);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasDescrip()).compareTo(Boolean.valueOf(typedOther.hasDescrip()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasDescrip()) {
	      lastComparison = TBaseHelper.compareTo(descrip, typedOther.descrip);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasDescripWrapper()).compareTo(Boolean.valueOf(typedOther.hasDescripWrapper()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasDescripWrapper()) {
	      lastComparison = TBaseHelper.compareTo(descripWrapper, typedOther.descripWrapper);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasDescriptionDiff()).compareTo(Boolean.valueOf(typedOther.hasDescriptionDiff()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasDescriptionDiff()) {
	      lastComparison = TBaseHelper.compareTo(descriptionDiff, typedOther.descriptionDiff);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasIconDiff()).compareTo(Boolean.valueOf(typedOther.hasIconDiff()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasIconDiff()) {
	      lastComparison = TBaseHelper.compareTo(iconDiff, typedOther.iconDiff);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    
	    lastComparison = Boolean.valueOf(hasLatestChange()).compareTo(Boolean.valueOf(typedOther.hasLatestChange()));
	    if (lastComparison != 0) {
	      return lastComparison;
	    }
	    if (hasLatestChange()) {
	      lastComparison = TBaseHelper.compareTo(latestChange, typedOther.latestChange);
	      if (lastComparison != 0) {
	        return lastComparison;
	      }
	    }
	    // Zero only when every field matched in both presence and value.
	    return 0;
	
	}
	
	/**
	 * Maps each field to its wire id and name; the descriptors and the reader's case labels repeat
	 * these ids.
	 */
	public static enum Field2 implements TFieldIdEnum {
	    ID((short)1, "id"),
	    ICON((short)2, "icon"),
	    DESCRIP((short)3, "descrip"),
	    DESCRIP_WRAPPER((short)4, "descripWrapper"),
	    DESCRIPTION_DIFF((short)100, "descriptionDiff"),
	    ICON_DIFF((short)101, "iconDiff"),
	    LATEST_CHANGE((short)200, "latestChange");	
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
	
	/**
	 * Scheme registry shared by all instances, filled once in the static block below.
	 */
	private static final Map<Class<?>, SchemeFactory> schemes = new HashMap<Class<?>, SchemeFactory>();
	static {
	    schemes.put(StandardScheme.class, new SchemeProvider());
	}
	
	/**
	 * Checks none of this header's own fields, id and descrip included; it only forwards to each
	 * non-null nested struct, so any exception comes from those.
	 */
	public void validate() {
	    if (icon != null) {
	    	icon.validate();
	    }
	    if (descripWrapper != null) {
	    	descripWrapper.validate();
	    }
	    if (descriptionDiff != null) {
	    	descriptionDiff.validate();
	    }
	    if (iconDiff != null) {
	    	iconDiff.validate();
	    }
	    if (latestChange != null) {
	    	latestChange.validate();
	    }
	}
	
	@Override
	public String toString() {
	    // id, icon and descrip are always printed, as null when absent; each optional field adds
	    // its ", name:value" part only when present. An empty header prints NoticeHeader(id:null,
	    // icon:null, descrip:null).
	    StringBuilder sb = new StringBuilder("NoticeHeader(");
	    sb.append("id:");
	    if (this.id == null) {
	    	sb.append("null");
	    } else {
	    	sb.append(this.id);
	    }
	    sb.append(", ");
	    
	    sb.append("icon:");
	    if (this.icon == null) {
	    	sb.append("null");
	    } else {
	    	sb.append(this.icon);
	    }
	    sb.append(", ");
	    
	    sb.append("descrip:");
	    if (this.descrip == null) {
	    	sb.append("null");
	    } else {
	    	sb.append(this.descrip);
	    }
	    
	    if(this.hasDescripWrapper()){
	    	sb.append(", ");
		    sb.append("descripWrapper:");
		    if (this.descripWrapper == null) {
		    	sb.append("null");
		    } else {
		    	sb.append(this.descripWrapper);
		    }
	    }
	    
	    if(this.hasDescriptionDiff()){
	    	sb.append(", ");
		    sb.append("descriptionDiff:");
		    if (this.descriptionDiff == null) {
		    	sb.append("null");
		    } else {
		    	sb.append(this.descriptionDiff);
		    }
	    }
	    
	    if(this.hasIconDiff()){
	    	sb.append(", ");
		    sb.append("iconDiff:");
		    if (this.iconDiff == null) {
		    	sb.append("null");
		    } else {
		    	sb.append(this.iconDiff);
		    }
	    }
	    
	    if(this.hasLatestChange()){
	    	sb.append(", ");
		    sb.append("latestChange:");
		    if (this.latestChange == null) {
		    	sb.append("null");
		    } else {
		    	sb.append(this.latestChange);
		    }
	    }
	    
	    sb.append(")");
	    return sb.toString();
	}
	
	/**
	 * Factory stored in the schemes map; it returns a new Scheme, which has no fields, on each
	 * call.
	 */
	private static class SchemeProvider implements SchemeFactory {
	    @Override
	    public Scheme getScheme() {
	        return new Scheme();
	    }
	}
	
	/**
	 * Standard-scheme codec for NoticeHeader: read fills the given instance in place and write
	 * emits it, and both run validate.
	 */
	private static class Scheme extends StandardScheme<NoticeHeader> {
	
	    @Override
	    public void read(TProtocol iprot, NoticeHeader struct) throws TException {
	        // Consumes field headers until STOP. Nothing is cleared first, so fields missing from
	        // the stream keep whatever value the instance already held.
	        iprot.readStructBegin();
	        while (true)
	        {
	          TField schemeField = iprot.readFieldBegin();
	          if (schemeField.type == TType.STOP) { 
	            break;
	          }
	          // Each known id is accepted only with its declared wire type. A mismatch, such as id
	          // 1 arriving as a struct, is skipped and leaves id unchanged.
	          switch (schemeField.id) {
	            case 1: // ID
	              if (schemeField.type == TType.STRING) {
	                // The string is read directly into the field; the set call that follows has no
	                // effect with true.
	                struct.id = iprot.readString();
	                struct.setIdSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            case 2: // ICON
	              if (schemeField.type == TType.STRUCT) {
	                struct.icon = new NoticeIcon();
	                struct.icon.read(iprot);
	                struct.setIconSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            case 3: // DESCRIP
	              if (schemeField.type == TType.STRING) {
	                struct.descrip = iprot.readString();
	                struct.setDescripSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            case 4: // DESCRIP_WRAPPER
	              if (schemeField.type == TType.STRUCT) {
	                struct.descripWrapper = new DescripWrapper();
	                struct.descripWrapper.read(iprot);
	                struct.setDescripWrapperSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            // Ids 100, 101 and 200 carry the optional diff and change structs; each is built
	            // fresh and filled from the stream before it is stored.
	            case 100: // DESCRIPTION_DIFF
	              if (schemeField.type == TType.STRUCT) {
	                struct.descriptionDiff = new DescriptionDiff();
	                struct.descriptionDiff.read(iprot);
	                struct.setDescriptionDiffSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            case 101: // ICON_DIFF
	              if (schemeField.type == TType.STRUCT) {
	                struct.iconDiff = new IconDiff();
	                struct.iconDiff.read(iprot);
	                struct.setIconDiffSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            case 200: // LATEST_CHANGE
	              if (schemeField.type == TType.STRUCT) {
	                struct.latestChange = new LatestChange();
	                struct.latestChange.read(iprot);
	                struct.setLatestChangeSet(true);
	              } else { 
	                TProtocolUtil.skip(iprot, schemeField.type);
	              }
	              break;
	            // Unknown ids are skipped whole, so a stream carrying extra fields can still be
	            // read.
	            default:
	              TProtocolUtil.skip(iprot, schemeField.type);
	          }
	          // Each field is closed with readFieldEnd, skipped ones included, before the next
	          // header is read.
	          iprot.readFieldEnd();
	        }
	        iprot.readStructEnd();
	
	        // Validation runs once the STOP marker and the struct end have been consumed, over the
	        // fully read header.
	        struct.validate();
	    }
	    
	    @Override
	    public void write(TProtocol oprot, NoticeHeader struct) {
	        // Validation comes before writeStructBegin, so if it throws, nothing of this struct is
	        // written.
	        struct.validate();
	
	        oprot.writeStructBegin(STRUCT_DESC);
	        // Every field, DEFAULT ones included, is written only when non-null, so an absent id
	        // or descrip is missing from the output rather than written empty.
	        if (struct.id != null) {
	          oprot.writeFieldBegin(ID_FIELD_DESC);
	          oprot.writeString(struct.id);
	          oprot.writeFieldEnd();
	        }
	        if (struct.icon != null) {
	          oprot.writeFieldBegin(ICON_FIELD_DESC);
	          struct.icon.write(oprot);
	          oprot.writeFieldEnd();
	        }
	        if (struct.descrip != null) {
	          oprot.writeFieldBegin(DESCRIP_FIELD_DESC);
	          oprot.writeString(struct.descrip);
	          oprot.writeFieldEnd();
	        }
	        
	        // The has-check repeats the null check; absent optional fields are left out.
	        if(struct.descripWrapper != null && struct.hasDescripWrapper()) {
	        	oprot.writeFieldBegin(DESCRIP_WRAPPER_FIELD_DESC);
	        	struct.descripWrapper.write(oprot);
	        	oprot.writeFieldEnd();
	        }
	        
	        
	        if(struct.descriptionDiff != null && struct.hasDescriptionDiff()) {
	        	oprot.writeFieldBegin(DESCRIPTION_DIFF_FIELD_DESC);
	        	struct.descriptionDiff.write(oprot);
	        	oprot.writeFieldEnd();
	        }
	        
	        // The nested IconDiff writes through its own scheme lookup on the same protocol.
	        if(struct.iconDiff != null && struct.hasIconDiff()) {
	          oprot.writeFieldBegin(ICON_DIFF_FIELD_DESC);
	          struct.iconDiff.write(oprot);
	          oprot.writeFieldEnd();
	        }
	        
	        if(struct.latestChange != null && struct.hasLatestChange()) {
	        	oprot.writeFieldBegin(LATEST_CHANGE_FIELD_DESC);
	        	struct.latestChange.write(oprot);
	        	oprot.writeFieldEnd();
	        }
	        
	        // The STOP marker ends the field list, and it is what ends the reader's loop.
	        oprot.writeFieldStop();
	        oprot.writeStructEnd();
	    }
	}
}
