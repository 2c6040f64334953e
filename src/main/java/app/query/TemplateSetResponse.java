/*
 * Carries two optional string-keyed maps, one to TemplateSetFetchResult values and one to
 * TemplateFetchResult values, and converts them to and from a protocol.TProtocol. A map counts as
 * set exactly when it is non-null, so an empty map is still set. read and write pick a scheme from
 * SCHEME_FACTORIES by the protocol's scheme class. The scheme reads or writes each map as a header
 * holding its size, followed by key/value pairs. validate checks nothing, so the contents are
 * handled only by each value's own read and write.
 */
package app.query;

import app.template.TemplateFetchResult;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Reply to fetchUpdated: each requested template set and template by id, or the error fetching
 * it gave.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TemplateSetResponse implements thrift.TBase<TemplateSetResponse, TemplateSetResponse._Fields>, Serializable, Cloneable, Comparable<TemplateSetResponse> {
  // Struct name passed to writeStructBegin. The ids 1 and 2 below must agree with _Fields and with
  // the cases in readStruct.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("TemplateSetResponse");

  // Both fields are declared as MAP on the wire, and readStruct skips either id when the incoming
  // type is anything else.
  private static final protocol.TField TEMPLATE_SETS_FIELD_DESC = new protocol.TField("templateSets", TType.MAP, (short) 1);
  private static final protocol.TField TEMPLATES_FIELD_DESC = new protocol.TField("templates", TType.MAP, (short) 2);

  // Only StandardScheme.class has a factory, so read and write find one only when the protocol's
  // getScheme() returns that class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new TemplateSetResponseStandardSchemeFactory());
  }

  // Null means unset; putToTemplateSets creates the map on its first put.
  public Map<String,TemplateSetFetchResult> templateSets; // optional
  public Map<String,TemplateFetchResult> templates; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    TEMPLATE_SETS((short) 1, "templateSets"),
    TEMPLATES((short) 2, "templates");

    /**
     * Filled once from every constant's field name, so findByName is one hash lookup and returns
     * null for any other name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // TEMPLATE_SETS
          return TEMPLATE_SETS;
        case 2: // TEMPLATES
          return TEMPLATES;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes both fields as optional maps from STRING keys to struct values. The map is made
    // unmodifiable and registered under TemplateSetResponse.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TEMPLATE_SETS, new FieldMetaData("templateSets", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, TemplateSetFetchResult.class))));
    tmpMap.put(_Fields.TEMPLATES, new FieldMetaData("templates", TFieldRequirementType.OPTIONAL,
        new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, TemplateFetchResult.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TemplateSetResponse.class, metaDataMap);
  }

  public TemplateSetResponse() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public TemplateSetResponse(TemplateSetResponse other) {
    // Builds a new HashMap and copies each value through TemplateSetFetchResult's copy
    // constructor. The String keys are reused as they are, since Strings cannot change.
    if (other.isSetTemplateSets()) {
      Map<String,TemplateSetFetchResult> _copy1 = new HashMap<String,TemplateSetFetchResult>(other.templateSets.size());
      for (Map.Entry<String, TemplateSetFetchResult> _en2 : other.templateSets.entrySet()) {
        String _k3 = _en2.getKey();
        TemplateSetFetchResult _v4 = new TemplateSetFetchResult(_en2.getValue());
        _copy1.put(_k3, _v4);
      }
      this.templateSets = _copy1;
    }
    // Same for templates, with each value going through TemplateFetchResult's copy constructor. A
    // map that is unset in other stays null in the copy.
    if (other.isSetTemplates()) {
      Map<String,TemplateFetchResult> _copy5 = new HashMap<String,TemplateFetchResult>(other.templates.size());
      for (Map.Entry<String, TemplateFetchResult> _en6 : other.templates.entrySet()) {
        String _k7 = _en6.getKey();
        TemplateFetchResult _v8 = new TemplateFetchResult(_en6.getValue());
        _copy5.put(_k7, _v8);
      }
      this.templates = _copy5;
    }
  }

  public TemplateSetResponse deepCopy() {
    return new TemplateSetResponse(this);
  }

  @Override
  public void clear() {
    this.templateSets = null;
    this.templates = null;
  }

  public int getTemplateSetsSize() {
    return (this.templateSets == null) ? 0 : this.templateSets.size();
  }

  // Creates the map on first use, so the first put also makes templateSets set. Putting an
  // existing key replaces its value.
  public void putToTemplateSets(String key, TemplateSetFetchResult val) {
    if (this.templateSets == null) {
      this.templateSets = new HashMap<String,TemplateSetFetchResult>();
    }
    this.templateSets.put(key, val);
  }

  public Map<String,TemplateSetFetchResult> getTemplateSets() {
    return this.templateSets;
  }

  // Stores the given map reference, not a copy, so later changes by the caller show through this
  // object.
  public TemplateSetResponse setTemplateSets(Map<String,TemplateSetFetchResult> templateSets) {
    this.templateSets = templateSets;
    return this;
  }

  public void unsetTemplateSets() {
    this.templateSets = null;
  }

  /** Returns true if field templateSets is set (has been assigned a value) and false otherwise */
  public boolean isSetTemplateSets() {
    return this.templateSets != null;
  }

  // Only false has an effect, and it clears the map; true cannot mark a null map as set.
  public void setTemplateSetsIsSet(boolean value) {
    if (!value) {
      this.templateSets = null;
    }
  }

  public int getTemplatesSize() {
    return (this.templates == null) ? 0 : this.templates.size();
  }

  // Same lazy creation as putToTemplateSets, so a repeated key keeps the value put last.
  public void putToTemplates(String key, TemplateFetchResult val) {
    if (this.templates == null) {
      this.templates = new HashMap<String,TemplateFetchResult>();
    }
    this.templates.put(key, val);
  }

  public Map<String,TemplateFetchResult> getTemplates() {
    return this.templates;
  }

  public TemplateSetResponse setTemplates(Map<String,TemplateFetchResult> templates) {
    this.templates = templates;
    return this;
  }

  public void unsetTemplates() {
    this.templates = null;
  }

  /** Returns true if field templates is set (has been assigned a value) and false otherwise */
  public boolean isSetTemplates() {
    return this.templates != null;
  }

  public void setTemplatesIsSet(boolean value) {
    if (!value) {
      this.templates = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected; the IllegalStateException below is reached only for a constant
    // without a case here.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case TEMPLATE_SETS:
      return isSetTemplateSets();
    case TEMPLATES:
      return isSetTemplates();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TEMPLATE_SETS:
      return getTemplateSets();
    case TEMPLATES:
      return getTemplates();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field. A non-null value must be a Map, or the cast throws, but this
  // cast does not check the key and value types.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TEMPLATE_SETS:
      if (value == null) {
        unsetTemplateSets();
      } else {
        setTemplateSets((Map<String,TemplateSetFetchResult>) value);
      }
      break;
    case TEMPLATES:
      if (value == null) {
        unsetTemplates();
      } else {
        setTemplates((Map<String,TemplateFetchResult>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TemplateSetResponse)
      return this.equals((TemplateSetResponse) that);
    return false;
  }

  // Map.equals ignores iteration order, so two responses whose maps hold the same pairs are equal
  // however they were filled. An empty map and a null still differ, because only the empty map
  // counts as set.
  public boolean equals(TemplateSetResponse that) {
    if (that == null)
      return false;

    boolean this_present_templateSets = this.isSetTemplateSets();
    boolean that_present_templateSets = that.isSetTemplateSets();
    if (this_present_templateSets || that_present_templateSets) {
      if (!(this_present_templateSets && that_present_templateSets))
        return false;
      if (!this.templateSets.equals(that.templateSets))
        return false;
    }

    boolean this_present_templates = this.isSetTemplates();
    boolean that_present_templates = that.isSetTemplates();
    if (this_present_templates || that_present_templates) {
      if (!(this_present_templates && that_present_templates))
        return false;
      if (!this.templates.equals(that.templates))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then the map, as equals does. Map.hashCode is a sum over the
    // entries, so it does not depend on their order either.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_templateSets = isSetTemplateSets();
    _hashList.add(present_templateSets);
    if (present_templateSets)
      _hashList.add(this.templateSets);

    boolean present_templates = isSetTemplates();
    _hashList.add(present_templates);
    if (present_templates)
      _hashList.add(this.templates);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(TemplateSetResponse other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts first. When both maps are set TBaseHelper compares them, and the first nonzero
    // result decides, with templateSets checked before templates.
    lastComparison = Boolean.valueOf(isSetTemplateSets()).compareTo(other.isSetTemplateSets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplateSets()) {
      lastComparison = TBaseHelper.compareTo(this.templateSets, other.templateSets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTemplates()).compareTo(other.isSetTemplates());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTemplates()) {
      lastComparison = TBaseHelper.compareTo(this.templates, other.templates);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Fills this object in place. A map present in the input replaces the old one, and a field
    // absent from the input keeps its previous value.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Maps print through their own toString, so the entries appear in the map's iteration order.
    StringBuilder _sb = new StringBuilder("TemplateSetResponse(");
    boolean _first = true;

    if (isSetTemplateSets()) {
      if (!_first) _sb.append(", ");
      _sb.append("templateSets:");
      _sb.append(this.templateSets);
      _first = false;
    }

    if (isSetTemplates()) {
      if (!_first) _sb.append(", ");
      _sb.append("templates:");
      _sb.append(this.templates);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Has nothing to check, since both fields are optional and neither map nor its values is
  // examined. readStruct and writeStruct still call it.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  public boolean deepEquals(TemplateSetResponse that) {
    return equals(that);
  }

  private static class TemplateSetResponseStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * Returns a new scheme on each call, so no state is carried between reads or writes.
     */
    public TemplateSetResponseStandardScheme getScheme() {
      return new TemplateSetResponseStandardScheme();
    }
  }

  private static class TemplateSetResponseStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (TemplateSetResponse) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (TemplateSetResponse) struct);
    }

    /**
     * Reads field headers until STOP. Each map is accepted only when the wire type is MAP, and
     * anything else, including an id not listed, is skipped whole so the read can go on.
     */
    public void readStruct(protocol.TProtocol iprot, TemplateSetResponse struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // TEMPLATE_SETS
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map9 = iprot.readMapBegin();
                // A capacity of 2*size keeps the HashMap from resizing while the announced entries
                // go in. For a size of 6, the request of 12 rounds up to a table of 16, whose
                // threshold of 12 at the default 0.75 load factor stays above 6.
                struct.templateSets = new HashMap<String,TemplateSetFetchResult>(2*_map9.size);
                for (int _i10 = 0; _i10 < _map9.size; ++_i10) {
                  String _key11;
                  TemplateSetFetchResult _val12;
                  // Each entry is a string key followed by a struct value. If a key appears twice
                  // in the input, put keeps the value read last.
                  _key11 = iprot.readString();
                  _val12 = new TemplateSetFetchResult();
                  _val12.read(iprot);
                  struct.templateSets.put(_key11, _val12);
                }
                iprot.readMapEnd();
              }
              // Has no effect, because the map is already non-null after the assignment above.
              struct.setTemplateSetsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TEMPLATES
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap _map13 = iprot.readMapBegin();
                // Same sizing as for templateSets, so reading the announced entries causes no
                // resize.
                struct.templates = new HashMap<String,TemplateFetchResult>(2*_map13.size);
                for (int _i14 = 0; _i14 < _map13.size; ++_i14) {
                  String _key15;
                  TemplateFetchResult _val16;
                  _key15 = iprot.readString();
                  _val16 = new TemplateFetchResult();
                  _val16.read(iprot);
                  struct.templates.put(_key15, _val16);
                }
                iprot.readMapEnd();
              }
              struct.setTemplatesIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids not listed here are skipped along with their whole value, so input that carries
            // extra fields still reads.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Runs validate, then writes only the non-null maps; the STOP field marks the end of the
     * struct.
     */
    public void writeStruct(protocol.TProtocol oprot, TemplateSetResponse struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.templateSets != null) {
        oprot.writeFieldBegin(TEMPLATE_SETS_FIELD_DESC);
        {
          // The header holds the key and value types and the entry count, which must equal the
          // number of entries written next, so the map must not change during the write. Each
          // value must be non-null, since its own write is called on it.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.STRING, TType.STRUCT, struct.templateSets.size()));
          for (Map.Entry<String, TemplateSetFetchResult> _entry17 : struct.templateSets.entrySet()) {
            oprot.writeString(_entry17.getKey());
            _entry17.getValue().write(oprot);
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.templates != null) {
        oprot.writeFieldBegin(TEMPLATES_FIELD_DESC);
        {
          // Same layout for templates. Entries go out in the map's iteration order, and the reader
          // builds its own HashMap from them.
          oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(TType.STRING, TType.STRUCT, struct.templates.size()));
          for (Map.Entry<String, TemplateFetchResult> _entry18 : struct.templates.entrySet()) {
            oprot.writeString(_entry18.getKey());
            _entry18.getValue().write(oprot);
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
