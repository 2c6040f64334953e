/*
 * Holds the three arguments of an index call (a team id string, a JobRoleFilter and a SelectOpts)
 * as a Thrift-style struct and moves them to and from a TProtocol. read and write look up a scheme
 * factory in the static schemes map by the protocol's scheme key, and IndexArgsStandardScheme then
 * reads or writes the fields by numeric id. Each field counts as set exactly when it is non-null,
 * and equals, hashCode, compareTo, toString and the copy constructor all branch on that. validate
 * runs after a read and before a write, and it delegates to the two nested structs.
 */
package app.jobrole;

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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IndexArgs implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("index_args");

  /**
   * Field ids 1 to 3 and their wire types here must match the case labels in readFields; a
   * mismatch in type makes the reader skip the field instead of filling it.
   */
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
  private static final TField OPTS_FIELD_DESC = new TField("opts", TType.STRUCT, (short)2);
  private static final TField SELECT_OPTS_FIELD_DESC = new TField("selectOpts", TType.STRUCT, (short)3);

  /**
   * Keyed by scheme class; the static block registers only StandardScheme, so read and write work
   * only with protocols whose getScheme returns that key.
   */
  private static final Map<Class<? extends StandardScheme>, SchemeFactory>schemes = new HashMap<Class<? extends StandardScheme>, SchemeFactory>();
  public static final Map<Fields, FieldMetaData> metaDataMap;
  
  public enum Fields implements TFieldIdEnum {

    TEAM_ID((short)1, "teamId"),
    OPTS((short)2, "opts"),
    SELECT_OPTS((short)3, "selectOpts");

    /**
     * Filled once from every constant, keyed by the wire name, so "opts" maps to OPTS.
     */
    private static final Map<String, Fields> byName = new HashMap<String, Fields>();

    static {
      for(Fields field : EnumSet.allOf(Fields.class)){
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    Fields(short thriftId, String fieldName){
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId(){
      return this.thriftId;
    }

    public String getFieldName(){
      return this.fieldName;
    }
  }
  /**
   * Null means the field is absent: isSet* tests for non-null and writeFields leaves null fields
   * out of the output.
   */
  public String teamId;
  public JobRoleFilter opts;
  public SelectOpts selectOpts;
  
  public IndexArgs(){}
  
  /**
   * Copies only the set fields. The String is shared as is, while opts and selectOpts are rebuilt
   * through their own copy constructors, so unset fields stay null in the new object.
   */
  public IndexArgs(IndexArgs other){
    if (other.isSetTeamId()){
      this.teamId = other.teamId;
    }
    if (other.isSetOpts()){
      this.opts = new JobRoleFilter(other.opts);
    }
    if (other.isSetSelectOpts()){
      this.selectOpts = new SelectOpts(other.selectOpts);
    }
  }
  
  public IndexArgs deepCopy(){
    return new IndexArgs(this);
  }

  public IndexArgs setTeamId(String teamId){
    this.teamId = teamId;
    return this;
  }

  /**
   * Clears the field only when passed false; a true argument leaves it untouched, which is how
   * readFields calls it right after storing a value.
   */
  public void unsetTeamId(boolean value){
    if (!value){
      this.teamId = null;
    }
  }

  public boolean isSetTeamId(){
    return this.teamId != null;
  }

  public IndexArgs setOpts(JobRoleFilter opts){
    this.opts = opts;
    return this;
  }

  public void unsetOpts(boolean value){
    if (!value){
      this.opts = null;
    }
  }

  public boolean isSetOpts(){
    return this.opts != null;
  }

  public IndexArgs setSelectOpts(SelectOpts selectOpts){
    this.selectOpts = selectOpts;
    return this;
  }

  public void unsetSelectOpts(boolean value){
    if (!value){
      this.selectOpts = null;
    }
  }

  public boolean isSetSelectOpts(){
    return this.selectOpts != null;
  }

  public boolean equals(Object that){
    if (that == null){
      return false;
    }if ((that instanceof IndexArgs)){
      return equalsTyped((IndexArgs)that);
    }
    return false;
  }

  /**
   * For each field, if both sides are unset the field matches, if only one side is set they
   * differ, and otherwise the values decide. Strings use String.equals and the nested structs use
   * their own equalsTyped.
   */
  public boolean equalsTyped(IndexArgs that){
    if (that == null){
      return false;
    }
    boolean this_present_teamId = isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if ((this_present_teamId) || (that_present_teamId)){
      if ((!this_present_teamId) || (!that_present_teamId)){
        return false;
      }
      if (!this.teamId.equals(that.teamId)){
        return false;
      }
    }
    boolean this_present_opts = isSetOpts();
    boolean that_present_opts = that.isSetOpts();
    if ((this_present_opts) || (that_present_opts)){
      if ((!this_present_opts) || (!that_present_opts)){
        return false;
      }
      if (!this.opts.equalsTyped(that.opts)){
        return false;
      }
    }
    boolean this_present_selectOpts = isSetSelectOpts();
    boolean that_present_selectOpts = that.isSetSelectOpts();
    if ((this_present_selectOpts) || (that_present_selectOpts)){
      if ((!this_present_selectOpts) || (!that_present_selectOpts)){
        return false;
      }
      if (!this.selectOpts.equalsTyped(that.selectOpts)){
        return false;
      }
    }
    return true;
  }

  /**
   * Puts a presence flag before each set value so that an unset field and a set one hash
   * differently. For example, with all fields unset, the list is [false, false, false] and the
   * result is that list's hashCode.
   */
  public int hashCode(){
    List list = new ArrayList();
    boolean present_teamId = true && (isSetTeamId());
    list.add(Boolean.valueOf(present_teamId));
    if (present_teamId) {
      list.add(this.teamId);
    }
    boolean present_opts = true && (isSetOpts());
    list.add(Boolean.valueOf(present_opts));
    if (present_opts) {
      list.add(this.opts);
    }
    boolean present_selectOpts = true && (isSetSelectOpts());
    list.add(Boolean.valueOf(present_selectOpts));
    if (present_selectOpts) {
      list.add(this.selectOpts);
    }
    return list.hashCode();
  }

  public int compareTo(Object other){
    return compareToTyped((IndexArgs)other);
  }

  /**
   * Objects of a different class order by class name. Otherwise each field is compared in id
   * order, presence first: Boolean false sorts before true, so an unset teamId orders before a set
   * one. Values are compared only when both are set, and the first non-zero result wins.
   */
  public int compareToTyped(IndexArgs other){
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(Boolean.valueOf(other.isSetTeamId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOpts()).compareTo(Boolean.valueOf(other.isSetOpts()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpts()) {
      lastComparison = TBaseHelper.compareTo(this.opts, other.opts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSelectOpts()).compareTo(Boolean.valueOf(other.isSetSelectOpts()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSelectOpts()) {
      lastComparison = TBaseHelper.compareTo(this.selectOpts, other.selectOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * A scheme key with no registered factory leaves get returning null, so the call fails with a
   * NullPointerException before anything is read.
   */
  public void read(TProtocol iprot) throws TException{
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot){
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString(){
    StringBuilder sb = new StringBuilder("index_args(");

    sb.append("teamId:");
    if (this.teamId == null){
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(", ");
    sb.append("opts:");
    if (this.opts == null){
      sb.append("null");
    } else {
      sb.append(this.opts);
    }
    sb.append(", ");
    sb.append("selectOpts:");
    if (this.selectOpts == null){
      sb.append("null");
    } else {
      sb.append(this.selectOpts);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks of its own on teamId; it only asks the nested structs that are present to
   * validate themselves.
   */
  public void validate(){
    if (this.opts != null) {
      this.opts.validate();
    }
    if (this.selectOpts != null){
      this.selectOpts.validate();
    }
  }

  static{
    // Registers the scheme factory and builds the per-field metadata, then wraps it as
    // unmodifiable and registers it globally under IndexArgs.class.
    schemes.put(StandardScheme.class, new StandardSchemeFactory());
    Map tmpMap = new EnumMap(Fields.class);
    tmpMap.put(Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Fields.OPTS, new FieldMetaData("opts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobRoleFilter.class)));
    tmpMap.put(Fields.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, SelectOpts.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexArgs.class, metaDataMap);
  }

  /**
   * Each getScheme call returns a fresh scheme instance, and that instance holds no state.
   */
  private static class StandardSchemeFactory implements SchemeFactory
  {
    public IndexArgs.IndexArgsStandardScheme getScheme(){
      return new IndexArgs.IndexArgsStandardScheme();
    }
  }

  private static class IndexArgsStandardScheme extends StandardScheme{
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readFields(iprot, (IndexArgs)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeFields(oprot, (IndexArgs)struct);
    }

    /**
     * Reads field headers until a STOP header and dispatches on the field id. A known id with an
     * unexpected wire type, or an unknown id, is skipped, so data from a newer or older peer does
     * not fail the read.
     */
    public void readFields(TProtocol iprot, IndexArgs struct) throws TException  {
      iprot.readStructBegin();
      while(true){
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP){
          break;
        }
        switch (schemeField.id)
        {
          case 1:
            if (schemeField.type == TType.STRING){
              struct.teamId = iprot.readString();
              // Passing true keeps the value just read; passing false here would null it out
              // again.
              struct.unsetTeamId(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRUCT){
              // A fresh JobRoleFilter is created before reading, so a previous value is replaced
              // rather than merged.
              struct.opts = new JobRoleFilter();
              struct.opts.read(iprot);
              struct.unsetOpts(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRUCT){
              struct.selectOpts = new SelectOpts();
              struct.selectOpts.read(iprot);
              struct.unsetSelectOpts(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct is consumed, so a failure cannot leave the
      // stream mid-field.
      struct.validate();
    }

    public void writeFields(TProtocol oprot, IndexArgs struct){
      // Validates before writing any bytes, so a failing nested struct stops the write before it
      // starts.
      struct.validate();

      oprot.writeStructBegin(IndexArgs.structDesc());
      // Only non-null fields are written; a reader sees an omitted field as unset.
      if (struct.teamId != null){
        oprot.writeFieldBegin(IndexArgs.teamIdFieldDesc());
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }
      if (struct.opts != null){
        oprot.writeFieldBegin(IndexArgs.optsFieldDesc());
        struct.opts.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.selectOpts != null){
        oprot.writeFieldBegin(IndexArgs.selectOptsFieldDesc());
        struct.selectOpts.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; readFields depends on it to leave its loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  /**
   * Package-level accessors so that the nested scheme class can reach the private descriptors.
   */
  static TField optsFieldDesc(){
    return OPTS_FIELD_DESC;
  }
  
  static TField selectOptsFieldDesc(){
    return SELECT_OPTS_FIELD_DESC;
  }
  
  static TStruct structDesc(){
    return STRUCT_DESC;
  }
  
  static TField teamIdFieldDesc(){
    return TEAM_ID_FIELD_DESC;
  }
}
