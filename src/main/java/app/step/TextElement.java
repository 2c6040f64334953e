/*
 * Holds a text record (an optional reference key, the text itself, an optional DescripWrapper and
 * an optional LatestChange) and moves it to and from a protocol object through a per-protocol
 * scheme. Every field counts as present exactly when it is non-null, so the IsSet setters can only
 * clear a field, never mark one set. read and write look up schemeFactories by the protocol's key
 * and delegate to StandardScheme. It reads a nested struct by creating it and calling its own
 * read, and writes it through its own write. compareTo, equalsTyped and hashCode walk the fields
 * in id order (1, 2, 3, 200) using those null-based checks; toString prints txt even when it is
 * absent.
 */
package app.step;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import change.LatestChange;
import app.reference.DescripWrapper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class TextElement implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("TextElement");
  private static final fo.c_2 REFERENCE_KEY_FIELD_DESC = new fo.c_2("referenceKey", TType.STRING, (short)1);
  private static final fo.c_2 TXT_FIELD_DESC = new fo.c_2("txt", TType.STRING, (short)2);
  private static final fo.c_2 TEXT_WRAPPER_FIELD_DESC = new fo.c_2("textWrapper", TType.STRUCT, (short)3);
  /**
   * latestChange uses id 200 rather than 4. readStruct's switch uses the same number, so ids 4 to
   * 199 fall into its default branch.
   */
  private static final fo.c_2 LATEST_CHANGE_FIELD_DESC = new fo.c_2("latestChange", TType.STRUCT, (short)200);
  
  /**
   * Holds a single factory under go.c_2.class. A protocol reporting any other key gets null from
   * this lookup in read and write.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> schemeFactories = new HashMap();
  
  /**
   * A null key is both unset and left out by writeStruct. In compareTo an absent key sorts before
   * any present one.
   */
  public String referenceKey;
  
  /**
   * Marked DEFAULT in metaDataMap, yet writeStruct still skips it when null, and toString prints
   * "null" for it instead of leaving it out.
   */
  public String txt;
  
  /**
   * Present only when non-null. validate checks it through its own validate when it is present.
   */
  public DescripWrapper textWrapper;
  
  public static final Map<Field, FieldMetaData> metaDataMap;
  
  static {
    schemeFactories.put(go.c_2.class, new SchemeFactory());
  }
  
  // Fields that may be left unset
  private static final Field[] optionalFields;
  
  static { optionalFields = new Field[] { Field.REFERENCE_KEY, Field.TEXT_WRAPPER, Field.LATEST_CHANGE }; }
  
  static fo.c_2 latestChangeField() { return LATEST_CHANGE_FIELD_DESC; }
  
  static fo.c_2 referenceKeyField() { return REFERENCE_KEY_FIELD_DESC; }
  
  static fo.n_2 structDesc() { return STRUCT_DESC; }
  
  static fo.c_2 textWrapperField() { return TEXT_WRAPPER_FIELD_DESC; }
  
  static fo.c_2 txtField() { return TXT_FIELD_DESC; }
  
  /**
   * Runs the no-arg constructor, which assigns nothing, so only txt is present; TextElement("hi")
   * prints as TextElement(txt:hi).
   */
  public TextElement(String txt) {
    this();
    this.txt = txt;
  }
  
  public enum Field implements TFieldIdEnum {
    REFERENCE_KEY((short)1, "referenceKey"), 
    TXT((short)2, "txt"), 
    TEXT_WRAPPER((short)3, "textWrapper"), 
    LATEST_CHANGE((short)200, "latestChange");
    
    /**
     * Maps each field name to its constant, filled once from every Field value.
     */
    private static final Map<String, Field> byName = new HashMap();
    
    static {
      for (Field field : EnumSet.allOf(Field.class))
        byName.put(field.getFieldName(), field); 
    }
    
    private final short id;
    private final String fieldName;
    Field(short id, String fieldName) {
      this.id = id;
      this.fieldName = fieldName;
    }
    
    public short getThriftFieldId() { return this.id; }
    
    public String getFieldName() { return this.fieldName; }
  }
  
  /**
   * Declared after the Field enum but handled last, under id 200. As with every field here,
   * presence is non-null.
   */
  public LatestChange latestChange;
  
  public boolean isLatestChangeSet() { return (this.latestChange != null); }
  
  public boolean isReferenceKeySet() { return (this.referenceKey != null); }
  
  public TextElement() {}
  
  /**
   * Strings are shared, while textWrapper and latestChange get new objects built from the source's
   * through their copy constructors. A null field in the source stays null in the copy.
   */
  public TextElement(TextElement other) {
    if (other.isReferenceKeySet())
      this.referenceKey = other.referenceKey; 
    if (other.isTxtSet())
      this.txt = other.txt; 
    if (other.isTextWrapperSet())
      this.textWrapper = new DescripWrapper(other.textWrapper); 
    if (other.isLatestChangeSet())
      this.latestChange = new LatestChange(other.latestChange); 
  }
  
  public boolean isTextWrapperSet() { return (this.textWrapper != null); }
  
  public TextElement deepCopy() { return new TextElement(this); }
  
  public DescripWrapper getTextWrapper() { return this.textWrapper; }
  
  public String getTxt() { return this.txt; }
  
  public boolean isTxtSet() { return (this.txt != null); }
  
  /**
   * As with the other IsSet setters in this class, true has no effect because presence is
   * non-null; only false changes state, by dropping the value.
   */
  public void setLatestChangeIsSet(boolean value) {
    if (!value)
      this.latestChange = null; 
  }
  
  public void setReferenceKeyIsSet(boolean value) {
    if (!value)
      this.referenceKey = null; 
  }
  
  public void setTextWrapperIsSet(boolean value) {
    if (!value)
      this.textWrapper = null; 
  }
  
  /**
   * Returns this so calls can be chained; passing null makes txt unset.
   */
  public TextElement setTxt(String txt) {
    this.txt = txt;
    return this;
  }
  
  public void setTxtIsSet(boolean value) {
    if (!value)
      this.txt = null; 
  }
  
  public void read(fo.h_2 iprot) throws do_.h_2 { ((go.b_2)schemeFactories.get(iprot.a())).a().a(iprot, this); }
  
  /**
   * Checks nothing of its own and delegates to each nested struct that is present. An exception
   * from a nested validate therefore surfaces from readStruct after reading, and from writeStruct
   * before any O call.
   */
  public void validate() {
    if (textWrapper != null)
      this.textWrapper.validate(); 
    if (latestChange != null)
      this.latestChange.validate(); 
  }
  
  public void write(fo.h_2 oprot) { ((go.b_2)schemeFactories.get(oprot.a())).a().b(oprot, this); }
  
  
  static {
    // Only txt uses the DEFAULT requirement; the other three are OPTIONAL, matching
    // optionalFields. StructMetaData records the classes of the nested structs.
    Map<Field, FieldMetaData> tmpMap = new EnumMap(Field.class);
    tmpMap.put(Field.REFERENCE_KEY, new FieldMetaData("referenceKey", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.TXT, new FieldMetaData("txt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.TEXT_WRAPPER, new FieldMetaData("textWrapper", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, DescripWrapper.class)));
    tmpMap.put(Field.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, LatestChange.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TextElement.class, metaDataMap);
  }
  
  @Override
  public int compareTo(Object other) {
    return compareTo((TextElement)other);
  }
  
  /**
   * Orders by class name, then by referenceKey, txt, textWrapper and latestChange. At each step an
   * unset field sorts before a set one, and set values are compared through TBaseHelper. For
   * example, TextElement("a") against TextElement("b") ties on the absent referenceKey, then
   * "a".compareTo("b") is negative, so the first sorts first.
   */
  public int compareTo(TextElement other) {
    int lastComparison = 0;
    
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    
    // An element with a referenceKey sorts after one without, before txt is looked at.
    lastComparison = Boolean.valueOf(isReferenceKeySet()).compareTo(other.isReferenceKeySet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isReferenceKeySet()) {
      lastComparison = TBaseHelper.compareTo(this.referenceKey, other.referenceKey);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    lastComparison = Boolean.valueOf(isTxtSet()).compareTo(other.isTxtSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTxtSet()) {
      lastComparison = TBaseHelper.compareTo(this.txt, other.txt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    lastComparison = Boolean.valueOf(isTextWrapperSet()).compareTo(other.isTextWrapperSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTextWrapperSet()) {
      lastComparison = TBaseHelper.compareTo(this.textWrapper, other.textWrapper);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    lastComparison = Boolean.valueOf(isLatestChangeSet()).compareTo(other.isLatestChangeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLatestChangeSet()) {
      lastComparison = TBaseHelper.compareTo(this.latestChange, other.latestChange);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    return 0;
  }
  
  public boolean equals(Object that) {
    if (that == null)
      return false; 
    if (that instanceof TextElement)
      return equalsTyped((TextElement)that); 
    return false;
  }
  
  
  /**
   * Each field must be present on both sides or absent on both. Present strings compare with
   * equals, and nested structs with their own equalsTyped. TextElement("x") equals another
   * TextElement("x"), but not one that also carries a referenceKey.
   */
  public boolean equalsTyped(TextElement that) {
    if (that == null)
      return false; 
    boolean this_present_referenceKey = isReferenceKeySet();
    boolean that_present_referenceKey = that.isReferenceKeySet();
    if (this_present_referenceKey || that_present_referenceKey) {
      if (!this_present_referenceKey || !that_present_referenceKey)
        return false; 
      if (!this.referenceKey.equals(that.referenceKey))
        return false; 
    } 
    boolean this_present_txt = isTxtSet();
    boolean that_present_txt = that.isTxtSet();
    if (this_present_txt || that_present_txt) {
      if (!this_present_txt || !that_present_txt)
        return false; 
      if (!this.txt.equals(that.txt))
        return false; 
    } 
    boolean this_present_textWrapper = isTextWrapperSet();
    boolean that_present_textWrapper = that.isTextWrapperSet();
    if (this_present_textWrapper || that_present_textWrapper) {
      if (!this_present_textWrapper || !that_present_textWrapper)
        return false; 
      // Reached only when both wrappers are non-null, so the nested call always has a receiver and
      // an argument.
      if (!this.textWrapper.equalsTyped(that.textWrapper))
        return false;
    }
    
    boolean this_present_latestChange = isLatestChangeSet();
    boolean that_present_latestChange = that.isLatestChangeSet();
    if (this_present_latestChange || that_present_latestChange) {
      if (!this_present_latestChange || !that_present_latestChange)
        return false; 
      if (!this.latestChange.equalsTyped(that.latestChange))
        return false; 
    } 
    return true;
  }
  
  /**
   * Adds a presence flag, then the value when present, for each of the four fields, matching what
   * equalsTyped compares. TextElement("hi") hashes the list [false, true, "hi", false, false], and
   * nested structs contribute their own hashCode.
   */
  public int hashCode() {
    List<Object> list = new ArrayList();
    boolean present_referenceKey = isReferenceKeySet();
    list.add(Boolean.valueOf(present_referenceKey));
    if (present_referenceKey)
      list.add(this.referenceKey); 
    boolean present_txt = isTxtSet();
    list.add(Boolean.valueOf(present_txt));
    if (present_txt)
      list.add(this.txt); 
    boolean present_textWrapper = isTextWrapperSet();
    list.add(Boolean.valueOf(present_textWrapper));
    if (present_textWrapper)
      list.add(this.textWrapper); 
    boolean present_latestChange = isLatestChangeSet();
    list.add(Boolean.valueOf(present_latestChange));
    if (present_latestChange)
      list.add(this.latestChange); 
    return list.hashCode();
  }
  
  private static class SchemeFactory implements go.b_2 {
    @Override
    public StandardScheme a() { return new StandardScheme(); }
  }
  
  private static class StandardScheme extends go.c_2 {
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 { readStruct(iprot, (TextElement)struct); }
    
    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) { writeStruct(oprot, (TextElement)struct); }
    
    /**
     * Runs the same loop as HistoricalValuesConfig: it stops on STOP, dispatches on the id in c,
     * and stores a value only when b matches the expected type; anything else goes to fo.k_2.a.
     * Nested structs are created empty and read from the same protocol, so their fields are
     * consumed before h is called for the outer field.
     */
    public void readStruct(fo.h_2 iprot, TextElement struct) throws do_.h_2 {
      iprot.u();
      while (true) {
        fo.c_2 schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c) {
          case 1:
            if (schemeField.b == TType.STRING) {
              struct.referenceKey = iprot.t();
              struct.setReferenceKeyIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          case 2:
            if (schemeField.b == TType.STRING) {
              struct.txt = iprot.t();
              struct.setTxtIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          case 3:
            if (schemeField.b == TType.STRUCT) {
              // A new DescripWrapper is made each time, so a repeated id 3 in the input replaces
              // the earlier object instead of adding to it.
              struct.textWrapper = new DescripWrapper();
              struct.textWrapper.read(iprot);
              struct.setTextWrapperIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          case 200:
            if (schemeField.b == TType.STRUCT) {
              struct.latestChange = new LatestChange();
              struct.latestChange.read(iprot);
              struct.setLatestChangeIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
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
     * Writes only non-null fields, in id order, after validate. A TextElement built with no
     * arguments produces just the O, B and P calls, with no field between them.
     */
    public void writeStruct(fo.h_2 oprot, TextElement struct) {
      struct.validate();
      oprot.O(TextElement.structDesc());
      // Here the null test and isReferenceKeySet are the same condition. The txt block below uses
      // only the null test, with the same effect.
      if (struct.referenceKey != null && struct.isReferenceKeySet()) {
        oprot.z(TextElement.referenceKeyField());
        oprot.N(struct.referenceKey);
        oprot.A();
      } 
      if (struct.txt != null) {
        oprot.z(TextElement.txtField());
        oprot.N(struct.txt);
        oprot.A();
      } 
      if (struct.textWrapper != null && struct.isTextWrapperSet()) {
        oprot.z(TextElement.textWrapperField());
        struct.textWrapper.write(oprot);
        oprot.A();
      } 
      if (struct.latestChange != null && struct.isLatestChangeSet()) {
        oprot.z(TextElement.latestChangeField());
        struct.latestChange.write(oprot);
        oprot.A();
      } 
      oprot.B();
      oprot.P();
    }
  }
  
  /**
   * txt is always printed, as "null" when absent, while the other three appear only when set. A
   * referenceKey of "k" with txt "hi" gives TextElement(referenceKey:k, txt:hi); a default
   * instance gives TextElement(txt:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("TextElement(");
    boolean first = true;
    if (isReferenceKeySet()) {
      sb.append("referenceKey:");
      if (this.referenceKey == null) {
        sb.append("null");
      } else {
        sb.append(this.referenceKey);
      }  first = false;
    } 
    // first is still true here only when referenceKey was skipped, which keeps a leading comma off
    // txt.
    if (!first) {
      sb.append(", ");
    }
    sb.append("txt:");
    if (this.txt == null) {
      sb.append("null");
    } else {
      sb.append(this.txt);
    } 
    first = false;
    if (isTextWrapperSet()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("textWrapper:");
      if (this.textWrapper == null) {
        sb.append("null");
      } else {
        // Nested structs appear through their own toString.
        sb.append(this.textWrapper);
      }  first = false;
    } 
    if (isLatestChangeSet()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("latestChange:");
      if (this.latestChange == null) {
        sb.append("null");
      } else {
        sb.append(this.latestChange);
      }  first = false;
    } 
    sb.append(")");
    return sb.toString();
  }
}
