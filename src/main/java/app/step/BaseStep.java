/*
 * Holds one step as a Thrift-style struct: a tree node with string ids, a title, description
 * elements, an implementation struct, nested child steps, and optional metadata, change and diff
 * parts. Serialization goes from read and write through the SCHEMES map to BaseStepStandardScheme,
 * which matches field headers by numeric id and fills or emits the public fields. Presence is
 * tracked in two ways: a reference field counts as present when it is non-null, and each of the
 * five booleans has a bit in __isset_bitfield. The copy constructor, equals, hashCode, compareTo,
 * toString and the writer all use these presence checks. So a boolean assigned directly, without
 * its setter or Set method, keeps a clear bit, and startHidden and isGlobal then count as absent.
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

import app.reference.DescripWrapper;
import metadata.MetadataEntry;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Comparable is implemented raw, so compareTo takes Object and casts it. Deep copies go through
 * the copy constructor and deepCopy. Wire encoding goes through read and write, which every nested
 * struct in the tree also uses.
 */
public class BaseStep implements thrift.TBase, Serializable, Cloneable, Comparable {
  /**
   * The struct descriptor handed to writeStructBegin at the start of every write.
   */
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("BaseStep");

  /**
   * Each descriptor pairs a wire name, a TType and the numeric id that readStruct's switch
   * matches. The id, not the declaration order, identifies a field on the wire, so ids must stay
   * unique and must not change once data has been written with them.
   */
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.STRING, (short)1);
  private static final protocol.TField TITLE_FIELD_DESC = new protocol.TField("title", TType.STRING, (short)2);
  private static final protocol.TField DESCRIP_FIELD_DESC = new protocol.TField("descrip", TType.LIST, (short)3);
  private static final protocol.TField IMPL_FIELD_DESC = new protocol.TField("impl", TType.STRUCT, (short)4);
  private static final protocol.TField CHILDREN_FIELD_DESC = new protocol.TField("children", TType.LIST, (short)5);
  private static final protocol.TField IS_COMPONENT_FIELD_DESC = new protocol.TField("isComponent", TType.BOOL, (short)6);
  private static final protocol.TField METADATA_ENTRY_FIELD_DESC = new protocol.TField("metadataEntry", TType.LIST, (short)7);
  /**
   * metadataById has id 9 but is declared before jobBaseStepId (id 8). writeStruct emits 8 before
   * 9, which keeps the output in ascending id order despite this declaration order.
   */
  private static final protocol.TField METADATA_BY_ID_FIELD_DESC = new protocol.TField("metadataById", TType.MAP, (short)9);
  private static final protocol.TField JOB_BASE_STEP_ID_FIELD_DESC = new protocol.TField("jobBaseStepId", TType.STRING, (short)8);
  private static final protocol.TField HIERARCHY_POSITION_FIELD_DESC = new protocol.TField("hierarchyPosition", TType.STRING, (short)10);
  private static final protocol.TField PARENT_ID_FIELD_DESC = new protocol.TField("parentId", TType.STRING, (short)11);
  private static final protocol.TField PARENT_JOB_BASE_STEP_ID_FIELD_DESC = new protocol.TField("parentJobBaseStepId", TType.STRING, (short)12);
  private static final protocol.TField CLIENT_ID_FIELD_DESC = new protocol.TField("clientId", TType.STRING, (short)13);
  private static final protocol.TField CLIENT_GENERATED_IDS_FIELD_DESC = new protocol.TField("clientGeneratedIds", TType.BOOL, (short)14);
  private static final protocol.TField START_HIDDEN_FIELD_DESC = new protocol.TField("startHidden", TType.BOOL, (short)15);
  private static final protocol.TField TITLE_WRAPPER_FIELD_DESC = new protocol.TField("titleWrapper", TType.STRUCT, (short)16);
  private static final protocol.TField IS_GLOBAL_FIELD_DESC = new protocol.TField("isGlobal", TType.BOOL, (short)17);
  /**
   * The ids skip from 17 to 20, and the last two are 200 and 201. Ids need not be contiguous,
   * because the reader dispatches on the exact id and skips any id it does not know.
   */
  private static final protocol.TField BLOCKING_FIELD_DESC = new protocol.TField("blocking", TType.BOOL, (short)20);
  private static final protocol.TField CHILD_CHANGE_FIELD_DESC = new protocol.TField("childChange", TType.STRUCT, (short)200);
  private static final protocol.TField TITLE_DIFF_FIELD_DESC = new protocol.TField("titleDiff", TType.STRUCT, (short)201);

  /**
   * Maps a scheme class to the factory that builds its reader and writer. It is filled once in the
   * static block below and only read afterwards. Only StandardScheme is registered, so read and
   * write find a factory only when the protocol's getScheme returns that class.
   */
  private static final Map<Class<?>, pipeline.SchemeFactory> SCHEMES = new HashMap<Class<?>, pipeline.SchemeFactory>();

  static {
    SCHEMES.put(scheme.StandardScheme.class, new StandardSchemeFactory());
  }

  /**
   * These fields are public and writable directly. For every reference field, non-null means
   * present, so assigning null is how a field is cleared.
   */
  public String id;
  public String title;
  public List<StepDescriptionElement> descrip;
  public StepImpl impl;
  public List<BaseStep> children;
  /**
   * isComponent, clientGeneratedIds and blocking are written, compared in equals, and hashed from
   * their value alone, whatever their isset bit says.
   */
  public boolean isComponent;
  /**
   * Both metadata fields are optional and are left out of the output entirely while null.
   */
  public List<MetadataEntry> metadataEntry; // optional
  public Map<String,MetadataEntry> metadataById; // optional
  public String jobBaseStepId;
  public String hierarchyPosition;
  public String parentId;
  public String parentJobBaseStepId;
  public String clientId;
  public boolean clientGeneratedIds;
  /**
   * startHidden and isGlobal count as present only while their isset bit is on. Their Java value
   * alone does not decide whether they are written, compared, hashed or printed.
   */
  public boolean startHidden; // optional
  public DescripWrapper titleWrapper; // optional
  public boolean isGlobal; // optional
  public boolean blocking;
  public change.LatestChange childChange; // optional
  public diff.DescriptionDiff titleDiff; // optional

  /**
   * Holds one bit per boolean field, indexed by the __*_ISSET_ID constants 0 to 4. For example,
   * after the 13-argument constructor, bits 0, 1 and 4 are on, giving 1 + 2 + 16 = 19.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists each field with its wire id and name for metadata lookups. The constants follow the
   * descriptor order above, with METADATA_BY_ID before JOB_BASE_STEP_ID.
   */
  public enum Field implements TFieldIdEnum {
    ID((short)1, "id"),
    TITLE((short)2, "title"),
    DESCRIP((short)3, "descrip"),
    IMPL((short)4, "impl"),
    CHILDREN((short)5, "children"),
    IS_COMPONENT((short)6, "isComponent"),
    METADATA_ENTRY((short)7, "metadataEntry"),
    METADATA_BY_ID((short)9, "metadataById"),
    JOB_BASE_STEP_ID((short)8, "jobBaseStepId"),
    HIERARCHY_POSITION((short)10, "hierarchyPosition"),
    PARENT_ID((short)11, "parentId"),
    PARENT_JOB_BASE_STEP_ID((short)12, "parentJobBaseStepId"),
    CLIENT_ID((short)13, "clientId"),
    CLIENT_GENERATED_IDS((short)14, "clientGeneratedIds"),
    START_HIDDEN((short)15, "startHidden"),
    TITLE_WRAPPER((short)16, "titleWrapper"),
    IS_GLOBAL((short)17, "isGlobal"),
    BLOCKING((short)20, "blocking"),
    CHILD_CHANGE((short)200, "childChange"),
    TITLE_DIFF((short)201, "titleDiff");

    /**
     * Filled once in the static block below with every constant, keyed by its wire name. The names
     * are distinct, so no entry overwrites another.
     */
    private static final Map<String, Field> byName = new HashMap<String, Field>();

    static {
      for (Field field : EnumSet.allOf(Field.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Stores the wire id and name that getThriftFieldId and getFieldName return unchanged.
     */
    Field(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ISCOMPONENT_ISSET_ID = 0;
  /**
   * The bit positions must stay distinct and below 8, because __isset_bitfield is a byte.
   */
  private static final int __CLIENTGENERATEDIDS_ISSET_ID = 1;
  private static final int __STARTHIDDEN_ISSET_ID = 2;
  private static final int __ISGLOBAL_ISSET_ID = 3;
  private static final int __BLOCKING_ISSET_ID = 4;
  /**
   * Names the seven fields marked OPTIONAL in metaDataMap. The two booleans among them are written
   * only when their bit is set, unlike the other three booleans, which are always written.
   */
  private static final Field[] optionals = {Field.METADATA_ENTRY,Field.METADATA_BY_ID,Field.START_HIDDEN,Field.TITLE_WRAPPER,Field.IS_GLOBAL,Field.CHILD_CHANGE,Field.TITLE_DIFF};
  public static final Map<Field, FieldMetaData> metaDataMap;

  static {
    // An EnumMap keeps its entries in enum order. The finished map is wrapped as unmodifiable and
    // then registered under BaseStep.class, so generic Thrift code can look up this struct's field
    // types.
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    // DEFAULT marks a field as neither required nor optional, so reading never fails when the
    // field is missing from the input.
    tmpMap.put(Field.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, StepDescriptionElement.class))));
    tmpMap.put(Field.IMPL, new FieldMetaData("impl", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, StepImpl.class)));
    // The list's element type is named by the string "BaseStep" here, not by a StructMetaData
    // holding a class. This is the form used for this list of the struct's own type.
    tmpMap.put(Field.CHILDREN, new FieldMetaData("children", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRUCT, "BaseStep"))));
    tmpMap.put(Field.IS_COMPONENT, new FieldMetaData("isComponent", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.METADATA_ENTRY, new FieldMetaData("metadataEntry", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(Field.METADATA_BY_ID, new FieldMetaData("metadataById", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new StructMetaData(TType.STRUCT, MetadataEntry.class))));
    tmpMap.put(Field.JOB_BASE_STEP_ID, new FieldMetaData("jobBaseStepId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.HIERARCHY_POSITION, new FieldMetaData("hierarchyPosition", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.PARENT_ID, new FieldMetaData("parentId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.PARENT_JOB_BASE_STEP_ID, new FieldMetaData("parentJobBaseStepId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.CLIENT_ID, new FieldMetaData("clientId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.CLIENT_GENERATED_IDS, new FieldMetaData("clientGeneratedIds", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.START_HIDDEN, new FieldMetaData("startHidden", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.TITLE_WRAPPER, new FieldMetaData("titleWrapper", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, DescripWrapper.class)));
    tmpMap.put(Field.IS_GLOBAL, new FieldMetaData("isGlobal", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.BLOCKING, new FieldMetaData("blocking", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.CHILD_CHANGE, new FieldMetaData("childChange", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, change.LatestChange.class)));
    tmpMap.put(Field.TITLE_DIFF, new FieldMetaData("titleDiff", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, diff.DescriptionDiff.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally with FieldMetaData. The registration happens once, when the class
    // is first initialized.
    FieldMetaData.addStructMetaDataMap(BaseStep.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every isset bit clear. startHidden and blocking are set
   * to false explicitly, but they still report unset through isStartHiddenSet and isBlockingSet.
   */
  public BaseStep() {
    this.startHidden = false;

    this.blocking = false;

  }

  /**
   * Takes every non-optional field. It turns on the bits for the three non-optional booleans,
   * while the optional fields stay absent until their setters are called.
   */
  public BaseStep(
    String id,
    String title,
    List<StepDescriptionElement> descrip,
    StepImpl impl,
    List<BaseStep> children,
    boolean isComponent,
    String jobBaseStepId,
    String hierarchyPosition,
    String parentId,
    String parentJobBaseStepId,
    String clientId,
    boolean clientGeneratedIds,
    boolean blocking)
  {
    // Calls the default constructor first, so its false defaults are in place before the arguments
    // overwrite the fields.
    this();
    this.id = id;
    this.title = title;
    this.descrip = descrip;
    this.impl = impl;
    this.children = children;
    this.isComponent = isComponent;
    setIsComponentSet(true);
    this.jobBaseStepId = jobBaseStepId;
    this.hierarchyPosition = hierarchyPosition;
    this.parentId = parentId;
    this.parentJobBaseStepId = parentJobBaseStepId;
    this.clientId = clientId;
    this.clientGeneratedIds = clientGeneratedIds;
    setClientGeneratedIdsSet(true);
    this.blocking = blocking;
    setBlockingSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BaseStep(BaseStep other) {
    // Copies all five isset bits at once. Boolean presence therefore matches the source exactly,
    // including bits whose fields were assigned without a setter.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are shared rather than rebuilt, because Java strings are immutable. A string field
    // is copied only when it is non-null.
    if (other.hasId()) {
      this.id = other.id;
    }
    if (other.hasTitle()) {
      this.title = other.title;
    }
    if (other.hasDescrip()) {
      // The new list is presized to the source size. Each element is rebuilt through its own copy
      // constructor, so the copy never shares its ArrayList with other.
      List<StepDescriptionElement> copiedDescrip = new ArrayList<StepDescriptionElement>(other.descrip.size());
      for (StepDescriptionElement otherElement : other.descrip) {
        copiedDescrip.add(new StepDescriptionElement(otherElement));
      }
      this.descrip = copiedDescrip;
    }
    if (other.hasImpl()) {
      this.impl = new StepImpl(other.impl);
    }
    if (other.hasChildren()) {
      List<BaseStep> copiedChildren = new ArrayList<BaseStep>(other.children.size());
      for (BaseStep otherElement : other.children) {
        // Recurses into each child, so copying a root step copies its whole subtree. The recursion
        // goes as deep as the tree.
        copiedChildren.add(new BaseStep(otherElement));
      }
      this.children = copiedChildren;
    }
    // Primitive booleans are copied whether or not their bits are set, since the bits were already
    // taken over above.
    this.isComponent = other.isComponent;
    if (other.hasMetadataEntry()) {
      List<MetadataEntry> copiedMetadataEntry = new ArrayList<MetadataEntry>(other.metadataEntry.size());
      for (MetadataEntry otherElement : other.metadataEntry) {
        copiedMetadataEntry.add(new MetadataEntry(otherElement));
      }
      this.metadataEntry = copiedMetadataEntry;
    }
    if (other.hasMetadataById()) {
      // The string keys are reused as they are. Each value is rebuilt through the MetadataEntry
      // copy constructor, and the new HashMap is sized to the source's entry count.
      Map<String,MetadataEntry> copiedMetadataById = new HashMap<String,MetadataEntry>(other.metadataById.size());
      for (Map.Entry<String, MetadataEntry> otherElement : other.metadataById.entrySet()) {

        String otherElementKey = otherElement.getKey();
        MetadataEntry otherElementValue = otherElement.getValue();

        String copiedKey = otherElementKey;

        MetadataEntry copiedValue = new MetadataEntry(otherElementValue);

        copiedMetadataById.put(copiedKey, copiedValue);
      }
      this.metadataById = copiedMetadataById;
    }
    if (other.hasJobBaseStepId()) {
      this.jobBaseStepId = other.jobBaseStepId;
    }
    if (other.hasHierarchyPosition()) {
      this.hierarchyPosition = other.hierarchyPosition;
    }
    if (other.hasParentId()) {
      this.parentId = other.parentId;
    }
    if (other.hasParentJobBaseStepId()) {
      this.parentJobBaseStepId = other.parentJobBaseStepId;
    }
    if (other.hasClientId()) {
      this.clientId = other.clientId;
    }
    this.clientGeneratedIds = other.clientGeneratedIds;
    this.startHidden = other.startHidden;
    if (other.hasTitleWrapper()) {
      this.titleWrapper = new DescripWrapper(other.titleWrapper);
    }
    this.isGlobal = other.isGlobal;
    this.blocking = other.blocking;
    if (other.hasChildChange()) {
      this.childChange = new change.LatestChange(other.childChange);
    }
    if (other.hasTitleDiff()) {
      this.titleDiff = new diff.DescriptionDiff(other.titleDiff);
    }
  }

  /**
   * Delegates to the copy constructor. The result has the same presence state as this step, with
   * new lists, maps and nested structs.
   */
  @Override
  public BaseStep deepCopy() {
    return new BaseStep(this);
  }

  public String getId() {
    return this.id;
  }

  public BaseStep setId(String id) {
    this.id = id;
    return this;
  }

  /**
   * Presence of a reference field is just non-null. Passing true therefore does nothing, and
   * passing false clears the value. The reader calls this with true right after assigning the
   * field.
   */
  public void setIdSet(boolean isSet) {
    if (! isSet) {
      this.id = null;
    }
  }

  /**
   * An empty string still counts as present. Only null means absent.
   */
  public boolean hasId() {
    return this.id != null;
  }

  public String getTitle() {
    return this.title;
  }

  public BaseStep setTitle(String title) {
    this.title = title;
    return this;
  }

  public void setTitleSet(boolean isSet) {
    if (! isSet) {
      this.title = null;
    }
  }

  public boolean hasTitle() {
    return this.title != null;
  }

  /**
   * Returns the live list, so changes made through it show in this step and in any later write.
   */
  public List<StepDescriptionElement> getDescrip() {
    return this.descrip;
  }

  public BaseStep setDescrip(List<StepDescriptionElement> descrip) {
    this.descrip = descrip;
    return this;
  }

  public void setDescripSet(boolean isSet) {
    if (! isSet) {
      this.descrip = null;
    }
  }

  public boolean hasDescrip() {
    return this.descrip != null;
  }

  public StepImpl getImpl() {
    return this.impl;
  }

  public BaseStep setImpl(StepImpl impl) {
    this.impl = impl;
    return this;
  }

  public void setImplSet(boolean isSet) {
    if (! isSet) {
      this.impl = null;
    }
  }

  public boolean hasImpl() {
    return this.impl != null;
  }

  /**
   * Returns 0 both when the list is absent and when it is empty. Callers that need to tell the two
   * apart must use hasChildren.
   */
  public int getChildrenSize() {
    return (this.children == null) ? 0 : this.children.size();
  }

  public List<BaseStep> getChildren() {
    return this.children;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show through this
   * step.
   */
  public BaseStep setChildren(List<BaseStep> children) {
    this.children = children;
    return this;
  }

  public void setChildrenSet(boolean isSet) {
    if (! isSet) {
      this.children = null;
    }
  }

  public boolean hasChildren() {
    return this.children != null;
  }

  /**
   * This bit affects compareTo and the copy constructor only. equals, hashCode, toString and
   * writeStruct all use the isComponent value regardless of it.
   */
  public void setIsComponentSet(boolean isSet) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__ISCOMPONENT_ISSET_ID, isSet);
  }

  public boolean isIsComponentSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ISCOMPONENT_ISSET_ID);
  }

  public void setMetadataEntrySet(boolean isSet) {
    if (! isSet) {
      this.metadataEntry = null;
    }
  }

  public boolean hasMetadataEntry() {
    return this.metadataEntry != null;
  }

  /**
   * Returns the live map, not a copy. A null result means the field is absent and will not be
   * written.
   */
  public Map<String,MetadataEntry> getMetadataById() {
    return this.metadataById;
  }

  public BaseStep setMetadataById(Map<String,MetadataEntry> metadataById) {
    this.metadataById = metadataById;
    return this;
  }

  public void setMetadataByIdSet(boolean isSet) {
    if (! isSet) {
      this.metadataById = null;
    }
  }

  public boolean hasMetadataById() {
    return this.metadataById != null;
  }

  public String getJobBaseStepId() {
    return this.jobBaseStepId;
  }

  public BaseStep setJobBaseStepId(String jobBaseStepId) {
    this.jobBaseStepId = jobBaseStepId;
    return this;
  }

  public void setJobBaseStepIdSet(boolean isSet) {
    if (! isSet) {
      this.jobBaseStepId = null;
    }
  }

  public boolean hasJobBaseStepId() {
    return this.jobBaseStepId != null;
  }

  public String getHierarchyPosition() {
    return this.hierarchyPosition;
  }

  public BaseStep setHierarchyPosition(String hierarchyPosition) {
    this.hierarchyPosition = hierarchyPosition;
    return this;
  }

  public void setHierarchyPositionSet(boolean isSet) {
    if (! isSet) {
      this.hierarchyPosition = null;
    }
  }

  public boolean hasHierarchyPosition() {
    return this.hierarchyPosition != null;
  }

  public String getParentId() {
    return this.parentId;
  }

  public BaseStep setParentId(String parentId) {
    this.parentId = parentId;
    return this;
  }

  public void setParentIdSet(boolean isSet) {
    if (! isSet) {
      this.parentId = null;
    }
  }

  public boolean hasParentId() {
    return this.parentId != null;
  }

  public String getParentJobBaseStepId() {
    return this.parentJobBaseStepId;
  }

  public BaseStep setParentJobBaseStepId(String parentJobBaseStepId) {
    this.parentJobBaseStepId = parentJobBaseStepId;
    return this;
  }

  public void setParentJobBaseStepIdSet(boolean isSet) {
    if (! isSet) {
      this.parentJobBaseStepId = null;
    }
  }

  public boolean hasParentJobBaseStepId() {
    return this.parentJobBaseStepId != null;
  }

  public String getClientId() {
    return this.clientId;
  }

  public void setClientIdSet(boolean isSet) {
    if (! isSet) {
      this.clientId = null;
    }
  }

  public boolean hasClientId() {
    return this.clientId != null;
  }

  public boolean isClientGeneratedIds() {
    return this.clientGeneratedIds;
  }

  /**
   * A fluent setter that also turns on bit 1, which assigning the public field directly does not
   * do.
   */
  public BaseStep setClientGeneratedIds(boolean clientGeneratedIds) {
    this.clientGeneratedIds = clientGeneratedIds;
    setClientGeneratedIdsSet(true);
    return this;
  }

  public void setClientGeneratedIdsSet(boolean isSet) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__CLIENTGENERATEDIDS_ISSET_ID, isSet);
  }

  /**
   * Reports bit 1. compareTo orders on this bit before it compares the value.
   */
  public boolean isClientGeneratedIdsSet() {
    return EncodingUtils.testBit(__isset_bitfield, __CLIENTGENERATEDIDS_ISSET_ID);
  }

  public boolean isStartHidden() {
    return this.startHidden;
  }

  /**
   * Turning on bit 2 is what lets startHidden be written, compared, hashed and printed. A value
   * assigned directly to the field, without this call, reaches none of those.
   */
  public BaseStep setStartHidden(boolean startHidden) {
    this.startHidden = startHidden;
    setStartHiddenSet(true);
    return this;
  }

  /**
   * Passing false clears the bit but keeps the current startHidden value, so a later call with
   * true brings the old value back.
   */
  public void setStartHiddenSet(boolean isSet) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__STARTHIDDEN_ISSET_ID, isSet);
  }

  public boolean isStartHiddenSet() {
    return EncodingUtils.testBit(__isset_bitfield, __STARTHIDDEN_ISSET_ID);
  }

  public DescripWrapper getTitleWrapper() {
    return this.titleWrapper;
  }

  public BaseStep setTitleWrapper(DescripWrapper titleWrapper) {
    this.titleWrapper = titleWrapper;
    return this;
  }

  public void setTitleWrapperSet(boolean isSet) {
    if (! isSet) {
      this.titleWrapper = null;
    }
  }

  public boolean hasTitleWrapper() {
    return this.titleWrapper != null;
  }

  /**
   * A caller that assigns isGlobal directly must call this with true for the value to be written,
   * compared, hashed or printed.
   */
  public void setIsGlobalSet(boolean isSet) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__ISGLOBAL_ISSET_ID, isSet);
  }

  public boolean isIsGlobalSet() {
    return EncodingUtils.testBit(__isset_bitfield, __ISGLOBAL_ISSET_ID);
  }

  public boolean isBlocking() {
    return this.blocking;
  }

  /**
   * The blocking bit only changes compareTo. writeStruct, equals, hashCode and toString use the
   * blocking value regardless of it.
   */
  public void setBlockingSet(boolean isSet) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__BLOCKING_ISSET_ID, isSet);
  }

  public boolean isBlockingSet() {
    return EncodingUtils.testBit(__isset_bitfield, __BLOCKING_ISSET_ID);
  }

  /**
   * Passing false discards the nested change struct. Passing true does nothing, because presence
   * is non-null.
   */
  public void setChildChangeSet(boolean isSet) {
    if (! isSet) {
      this.childChange = null;
    }
  }

  public boolean hasChildChange() {
    return this.childChange != null;
  }

  public void setTitleDiffSet(boolean isSet) {
    if (! isSet) {
      this.titleDiff = null;
    }
  }

  public boolean hasTitleDiff() {
    return this.titleDiff != null;
  }

  /**
   * readStruct calls this after all fields have been assigned, and writeStruct calls it before the
   * struct header is written. Whatever a nested validate does therefore happens at those two
   * points.
   */
  public void validate() {
    // only these nested structs are checked
    if (titleWrapper != null) {
      titleWrapper.validate();
    }
    if (childChange != null) {
      childChange.validate();
    }
    if (titleDiff != null) {
      titleDiff.validate();
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BaseStep)
      return this.equalsBaseStep((BaseStep)that);
    return false;
  }

  /**
   * Walks the fields in declaration order and returns false at the first difference. For each
   * field, both sides must agree on presence, and values are compared only when both are present.
   * Two steps whose ids are both null are therefore equal on id.
   */
  public boolean equalsBaseStep(BaseStep that) {
    if (that == null)
      return false;

    boolean this_present_id = true && this.hasId();
    boolean that_present_id = true && that.hasId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_title = true && this.hasTitle();
    boolean that_present_title = true && that.hasTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_descrip = true && this.hasDescrip();
    boolean that_present_descrip = true && that.hasDescrip();
    if (this_present_descrip || that_present_descrip) {
      if (!(this_present_descrip && that_present_descrip))
        return false;
      // List equality is element-wise and order-sensitive. For children, each element comparison
      // recurses into this method.
      if (!this.descrip.equals(that.descrip))
        return false;
    }

    boolean this_present_impl = true && this.hasImpl();
    boolean that_present_impl = true && that.hasImpl();
    if (this_present_impl || that_present_impl) {
      if (!(this_present_impl && that_present_impl))
        return false;
      // Nested structs are compared with their own typed equality method rather than
      // Object.equals.
      if (!this.impl.equalsStepImpl(that.impl))
        return false;
    }

    boolean this_present_children = true && this.hasChildren();
    boolean that_present_children = true && that.hasChildren();
    if (this_present_children || that_present_children) {
      if (!(this_present_children && that_present_children))
        return false;
      if (!this.children.equals(that.children))
        return false;
    }

    // isComponent is treated as always present on both sides, so only the two values are compared.
    boolean this_present_isComponent = true;
    boolean that_present_isComponent = true;
    if (this_present_isComponent || that_present_isComponent) {
      if (!(this_present_isComponent && that_present_isComponent))
        return false;
      if (this.isComponent != that.isComponent)
        return false;
    }

    boolean this_present_metadataEntry = true && this.hasMetadataEntry();
    boolean that_present_metadataEntry = true && that.hasMetadataEntry();
    if (this_present_metadataEntry || that_present_metadataEntry) {
      if (!(this_present_metadataEntry && that_present_metadataEntry))
        return false;
      if (!this.metadataEntry.equals(that.metadataEntry))
        return false;
    }

    boolean this_present_metadataById = true && this.hasMetadataById();
    boolean that_present_metadataById = true && that.hasMetadataById();
    if (this_present_metadataById || that_present_metadataById) {
      if (!(this_present_metadataById && that_present_metadataById))
        return false;
      // Map equality ignores iteration order. Both maps need the same key set and equal values for
      // each key.
      if (!this.metadataById.equals(that.metadataById))
        return false;
    }

    boolean this_present_jobBaseStepId = true && this.hasJobBaseStepId();
    boolean that_present_jobBaseStepId = true && that.hasJobBaseStepId();
    if (this_present_jobBaseStepId || that_present_jobBaseStepId) {
      if (!(this_present_jobBaseStepId && that_present_jobBaseStepId))
        return false;
      if (!this.jobBaseStepId.equals(that.jobBaseStepId))
        return false;
    }

    boolean this_present_hierarchyPosition = true && this.hasHierarchyPosition();
    boolean that_present_hierarchyPosition = true && that.hasHierarchyPosition();
    if (this_present_hierarchyPosition || that_present_hierarchyPosition) {
      if (!(this_present_hierarchyPosition && that_present_hierarchyPosition))
        return false;
      if (!this.hierarchyPosition.equals(that.hierarchyPosition))
        return false;
    }

    boolean this_present_parentId = true && this.hasParentId();
    boolean that_present_parentId = true && that.hasParentId();
    if (this_present_parentId || that_present_parentId) {
      if (!(this_present_parentId && that_present_parentId))
        return false;
      if (!this.parentId.equals(that.parentId))
        return false;
    }

    boolean this_present_parentJobBaseStepId = true && this.hasParentJobBaseStepId();
    boolean that_present_parentJobBaseStepId = true && that.hasParentJobBaseStepId();
    if (this_present_parentJobBaseStepId || that_present_parentJobBaseStepId) {
      if (!(this_present_parentJobBaseStepId && that_present_parentJobBaseStepId))
        return false;
      if (!this.parentJobBaseStepId.equals(that.parentJobBaseStepId))
        return false;
    }

    boolean this_present_clientId = true && this.hasClientId();
    boolean that_present_clientId = true && that.hasClientId();
    if (this_present_clientId || that_present_clientId) {
      if (!(this_present_clientId && that_present_clientId))
        return false;
      if (!this.clientId.equals(that.clientId))
        return false;
    }

    boolean this_present_clientGeneratedIds = true;
    boolean that_present_clientGeneratedIds = true;
    if (this_present_clientGeneratedIds || that_present_clientGeneratedIds) {
      if (!(this_present_clientGeneratedIds && that_present_clientGeneratedIds))
        return false;
      if (this.clientGeneratedIds != that.clientGeneratedIds)
        return false;
    }

    // startHidden counts only while its bit is set. Two steps that differ in startHidden but both
    // have the bit clear are equal on this field.
    boolean this_present_startHidden = true && this.isStartHiddenSet();
    boolean that_present_startHidden = true && that.isStartHiddenSet();
    if (this_present_startHidden || that_present_startHidden) {
      if (!(this_present_startHidden && that_present_startHidden))
        return false;
      if (this.startHidden != that.startHidden)
        return false;
    }

    boolean this_present_titleWrapper = true && this.hasTitleWrapper();
    boolean that_present_titleWrapper = true && that.hasTitleWrapper();
    if (this_present_titleWrapper || that_present_titleWrapper) {
      if (!(this_present_titleWrapper && that_present_titleWrapper))
        return false;
      if (!this.titleWrapper.equalsDescripWrapper(that.titleWrapper))
        return false;
    }

    // isGlobal follows the same rule as startHidden: its value is compared only when both bits are
    // on.
    boolean this_present_isGlobal = true && this.isIsGlobalSet();
    boolean that_present_isGlobal = true && that.isIsGlobalSet();
    if (this_present_isGlobal || that_present_isGlobal) {
      if (!(this_present_isGlobal && that_present_isGlobal))
        return false;
      if (this.isGlobal != that.isGlobal)
        return false;
    }

    boolean this_present_blocking = true;
    boolean that_present_blocking = true;
    if (this_present_blocking || that_present_blocking) {
      if (!(this_present_blocking && that_present_blocking))
        return false;
      if (this.blocking != that.blocking)
        return false;
    }

    boolean this_present_childChange = true && this.hasChildChange();
    boolean that_present_childChange = true && that.hasChildChange();
    if (this_present_childChange || that_present_childChange) {
      if (!(this_present_childChange && that_present_childChange))
        return false;
      if (!this.childChange.equalsLatestChange(that.childChange))
        return false;
    }

    boolean this_present_titleDiff = true && this.hasTitleDiff();
    boolean that_present_titleDiff = true && that.hasTitleDiff();
    if (this_present_titleDiff || that_present_titleDiff) {
      if (!(this_present_titleDiff && that_present_titleDiff))
        return false;
      if (!this.titleDiff.equalsDescriptionDiff(that.titleDiff))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags, each followed by the value when present, and returns the
    // List hash. The fields left out here are the same ones equalsBaseStep ignores. For example, a
    // step with only id "a" starts [true, "a", false, false, false, false, true, false, ...].
    List<Object> list = new ArrayList<Object>();

    boolean present_id = hasId();
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_title = hasTitle();
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_descrip = hasDescrip();
    list.add(present_descrip);
    if (present_descrip)
      list.add(descrip);

    boolean present_impl = hasImpl();
    list.add(present_impl);
    if (present_impl)
      list.add(impl);

    boolean present_children = hasChildren();
    list.add(present_children);
    if (present_children)
      list.add(children);

    // Each non-optional boolean always adds a true marker and then its value, matching equals,
    // which compares them unconditionally.
    list.add(true);
    list.add(isComponent);

    boolean present_metadataEntry = hasMetadataEntry();
    list.add(present_metadataEntry);
    if (present_metadataEntry)
      list.add(metadataEntry);

    boolean present_metadataById = hasMetadataById();
    list.add(present_metadataById);
    if (present_metadataById)
      list.add(metadataById);

    boolean present_jobBaseStepId = hasJobBaseStepId();
    list.add(present_jobBaseStepId);
    if (present_jobBaseStepId)
      list.add(jobBaseStepId);

    boolean present_hierarchyPosition = hasHierarchyPosition();
    list.add(present_hierarchyPosition);
    if (present_hierarchyPosition)
      list.add(hierarchyPosition);

    boolean present_parentId = hasParentId();
    list.add(present_parentId);
    if (present_parentId)
      list.add(parentId);

    boolean present_parentJobBaseStepId = hasParentJobBaseStepId();
    list.add(present_parentJobBaseStepId);
    if (present_parentJobBaseStepId)
      list.add(parentJobBaseStepId);

    boolean present_clientId = hasClientId();
    list.add(present_clientId);
    if (present_clientId)
      list.add(clientId);

    list.add(true);
    list.add(clientGeneratedIds);

    // An unset startHidden adds only false, so its stored value does not affect the hash.
    boolean present_startHidden = isStartHiddenSet();
    list.add(present_startHidden);
    if (present_startHidden)
      list.add(startHidden);

    boolean present_titleWrapper = hasTitleWrapper();
    list.add(present_titleWrapper);
    if (present_titleWrapper)
      list.add(titleWrapper);

    boolean present_isGlobal = isIsGlobalSet();
    list.add(present_isGlobal);
    if (present_isGlobal)
      list.add(isGlobal);

    list.add(true);
    list.add(blocking);

    boolean present_childChange = hasChildChange();
    list.add(present_childChange);
    if (present_childChange)
      list.add(childChange);

    boolean present_titleDiff = hasTitleDiff();
    list.add(present_titleDiff);
    if (present_titleDiff)
      list.add(titleDiff);

    // List.hashCode folds in each element as 31 * h + elementHash, so the position of each element
    // matters.
    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // The cast throws ClassCastException for any argument that is not a BaseStep. A null argument
    // reaches compareToBaseStep and throws NullPointerException at other.getClass().
    return compareToBaseStep((BaseStep) other);
  }

  /**
   * Orders first by runtime class name and then field by field in declaration order. For each
   * field, an absent side sorts before a present one, and two present values are compared through
   * TBaseHelper. The first nonzero result decides, and 0 means every field tied.
   */
  public int compareToBaseStep(BaseStep other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first. For example, a step without an id against one with id "x" gives
    // Boolean.FALSE.compareTo(TRUE) = -1, so the id-less step sorts first whatever its later
    // fields hold.
    lastComparison = Boolean.valueOf(hasId()).compareTo(other.hasId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTitle()).compareTo(other.hasTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasDescrip()).compareTo(other.hasDescrip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasDescrip()) {
      lastComparison = TBaseHelper.compareTo(this.descrip, other.descrip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasImpl()).compareTo(other.hasImpl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasImpl()) {
      lastComparison = TBaseHelper.compareTo(this.impl, other.impl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasChildren()).compareTo(other.hasChildren());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasChildren()) {
      lastComparison = TBaseHelper.compareTo(this.children, other.children);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Booleans are ordered by their isset bit first. Only when both bits are on are the values
    // compared, with false before true.
    lastComparison = Boolean.valueOf(isIsComponentSet()).compareTo(other.isIsComponentSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIsComponentSet()) {
      lastComparison = TBaseHelper.compareTo(this.isComponent, other.isComponent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasMetadataEntry()).compareTo(other.hasMetadataEntry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasMetadataEntry()) {
      lastComparison = TBaseHelper.compareTo(this.metadataEntry, other.metadataEntry);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasMetadataById()).compareTo(other.hasMetadataById());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasMetadataById()) {
      lastComparison = TBaseHelper.compareTo(this.metadataById, other.metadataById);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasJobBaseStepId()).compareTo(other.hasJobBaseStepId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasJobBaseStepId()) {
      lastComparison = TBaseHelper.compareTo(this.jobBaseStepId, other.jobBaseStepId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasHierarchyPosition()).compareTo(other.hasHierarchyPosition());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasHierarchyPosition()) {
      lastComparison = TBaseHelper.compareTo(this.hierarchyPosition, other.hierarchyPosition);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasParentId()).compareTo(other.hasParentId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasParentId()) {
      lastComparison = TBaseHelper.compareTo(this.parentId, other.parentId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasParentJobBaseStepId()).compareTo(other.hasParentJobBaseStepId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasParentJobBaseStepId()) {
      lastComparison = TBaseHelper.compareTo(this.parentJobBaseStepId, other.parentJobBaseStepId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasClientId()).compareTo(other.hasClientId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasClientId()) {
      lastComparison = TBaseHelper.compareTo(this.clientId, other.clientId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // clientGeneratedIds follows the same bit-then-value order as isComponent.
    lastComparison = Boolean.valueOf(isClientGeneratedIdsSet()).compareTo(other.isClientGeneratedIdsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isClientGeneratedIdsSet()) {
      lastComparison = TBaseHelper.compareTo(this.clientGeneratedIds, other.clientGeneratedIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isStartHiddenSet()).compareTo(other.isStartHiddenSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isStartHiddenSet()) {
      lastComparison = TBaseHelper.compareTo(this.startHidden, other.startHidden);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTitleWrapper()).compareTo(other.hasTitleWrapper());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTitleWrapper()) {
      lastComparison = TBaseHelper.compareTo(this.titleWrapper, other.titleWrapper);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIsGlobalSet()).compareTo(other.isIsGlobalSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIsGlobalSet()) {
      lastComparison = TBaseHelper.compareTo(this.isGlobal, other.isGlobal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // blocking follows the same rule, so a step built by the default constructor sorts before one
    // whose blocking bit was set.
    lastComparison = Boolean.valueOf(isBlockingSet()).compareTo(other.isBlockingSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isBlockingSet()) {
      lastComparison = TBaseHelper.compareTo(this.blocking, other.blocking);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasChildChange()).compareTo(other.hasChildChange());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasChildChange()) {
      lastComparison = TBaseHelper.compareTo(this.childChange, other.childChange);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTitleDiff()).compareTo(other.hasTitleDiff());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTitleDiff()) {
      lastComparison = TBaseHelper.compareTo(this.titleDiff, other.titleDiff);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) throws thrift.TException {
    // Looks up the factory by the protocol's scheme class and builds a new BaseStepStandardScheme
    // for each call, which fills this object in place. Fields missing from the input keep whatever
    // values they already had.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    // Uses the same lookup as read. The scheme emits the fields in ascending id order.
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Non-optional fields are always listed, with "null" printed for absent references. Optional
    // fields appear only when present. For example, a new BaseStep prints BaseStep(id:null,
    // title:null, descrip:null, impl:null, children:null, isComponent:false, jobBaseStepId:null,
    // hierarchyPosition:null, parentId:null, parentJobBaseStepId:null, clientId:null,
    // clientGeneratedIds:false, blocking:false).
    StringBuilder sb = new StringBuilder("BaseStep(");
    boolean first = true;

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    // id is always printed first, so first is false from here on and every later field gets a
    // leading comma.
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("descrip:");
    if (this.descrip == null) {
      sb.append("null");
    } else {
      // Lists and nested structs are printed through their own toString, so children print
      // recursively.
      sb.append(this.descrip);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("impl:");
    if (this.impl == null) {
      sb.append("null");
    } else {
      sb.append(this.impl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("children:");
    if (this.children == null) {
      sb.append("null");
    } else {
      sb.append(this.children);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isComponent:");
    sb.append(this.isComponent);
    first = false;
    // Optional fields print only when present. Because first is already false, each one is
    // preceded by a comma.
    if (hasMetadataEntry()) {
      if (!first) sb.append(", ");
      sb.append("metadataEntry:");
      if (this.metadataEntry == null) {
        sb.append("null");
      } else {
        sb.append(this.metadataEntry);
      }
      first = false;
    }
    if (hasMetadataById()) {
      if (!first) sb.append(", ");
      sb.append("metadataById:");
      if (this.metadataById == null) {
        sb.append("null");
      } else {
        sb.append(this.metadataById);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("jobBaseStepId:");
    if (this.jobBaseStepId == null) {
      sb.append("null");
    } else {
      sb.append(this.jobBaseStepId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hierarchyPosition:");
    if (this.hierarchyPosition == null) {
      sb.append("null");
    } else {
      sb.append(this.hierarchyPosition);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("parentId:");
    if (this.parentId == null) {
      sb.append("null");
    } else {
      sb.append(this.parentId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("parentJobBaseStepId:");
    if (this.parentJobBaseStepId == null) {
      sb.append("null");
    } else {
      sb.append(this.parentJobBaseStepId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clientId:");
    if (this.clientId == null) {
      sb.append("null");
    } else {
      sb.append(this.clientId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("clientGeneratedIds:");
    sb.append(this.clientGeneratedIds);
    first = false;
    // An unset startHidden is not printed, even though the field still holds a value.
    if (isStartHiddenSet()) {
      if (!first) sb.append(", ");
      sb.append("startHidden:");
      sb.append(this.startHidden);
      first = false;
    }
    if (hasTitleWrapper()) {
      if (!first) sb.append(", ");
      sb.append("titleWrapper:");
      if (this.titleWrapper == null) {
        sb.append("null");
      } else {
        sb.append(this.titleWrapper);
      }
      first = false;
    }
    if (isIsGlobalSet()) {
      if (!first) sb.append(", ");
      sb.append("isGlobal:");
      sb.append(this.isGlobal);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("blocking:");
    sb.append(this.blocking);
    first = false;
    if (hasChildChange()) {
      if (!first) sb.append(", ");
      sb.append("childChange:");
      if (this.childChange == null) {
        sb.append("null");
      } else {
        sb.append(this.childChange);
      }
      first = false;
    }
    if (hasTitleDiff()) {
      if (!first) sb.append(", ");
      sb.append("titleDiff:");
      if (this.titleDiff == null) {
        sb.append("null");
      } else {
        sb.append(this.titleDiff);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }


  /**
   * Builds a new scheme object on every call. The scheme keeps no fields, so its instances are
   * interchangeable.
   */
  private static class StandardSchemeFactory implements pipeline.SchemeFactory {
    @Override
    public BaseStepStandardScheme getScheme() {
      return new BaseStepStandardScheme();
    }
  }

  /**
   * Both overrides cast the generic struct to BaseStep and delegate, so passing any other struct
   * type throws ClassCastException.
   */
  private static class BaseStepStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) throws thrift.TException {
      readStruct(iprot, (BaseStep)struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (BaseStep)struct);
    }

    // wire type codes: 0 stop, 2 bool, 11 string, 12 struct, 13 map, 15 list
    public void readStruct(protocol.TProtocol iprot, BaseStep struct) throws thrift.TException {
      // Loops over field headers until a STOP header and dispatches on the numeric id. A known id
      // with an unexpected wire type, and any unknown id, are skipped with TProtocolUtil.skip.
      // Fields may arrive in any order, and a repeated id overwrites the earlier value.
      iprot.readStructBegin();
      while (true)
      {
        protocol.TField schemeField = iprot.readFieldBegin();
        // The STOP header ends the struct and has no body, so the loop must break before the
        // switch.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              // For reference fields this call does nothing. The non-null assignment just above is
              // what marks the field as present.
              struct.setIdSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DESCRIP
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList list
                        = iprot.readListBegin();
                // The declared element count presizes the list and bounds the loop. Each element
                // is a new StepDescriptionElement that reads its own nested struct from the same
                // protocol.
                struct.descrip = new ArrayList<StepDescriptionElement>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  StepDescriptionElement element;
                  element = new StepDescriptionElement();
                  element.read(iprot);
                  struct.descrip.add(element);
                }
                // readListEnd closes the list framing before the presence call and readFieldEnd
                // run.
                iprot.readListEnd();
              }
              struct.setDescripSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IMPL
            if (schemeField.type == TType.STRUCT) {
              // A new StepImpl reads its own fields. Any previous impl is replaced, not merged.
              struct.impl = new StepImpl();
              struct.impl.read(iprot);
              struct.setImplSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CHILDREN
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList list
                        = iprot.readListBegin();
                // Each child is read by a new BaseStep's own read, which goes back through the
                // scheme lookup. Nesting depth on the wire therefore becomes Java call depth.
                struct.children = new ArrayList<BaseStep>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  BaseStep element;
                  element = new BaseStep();
                  element.read(iprot);
                  struct.children.add(element);
                }
                iprot.readListEnd();
              }
              struct.setChildrenSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IS_COMPONENT
            if (schemeField.type == TType.BOOL) {
              struct.isComponent = iprot.readBool();
              // A boolean's bit has to be set explicitly, because false is a legitimate value and
              // cannot mark absence.
              struct.setIsComponentSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // METADATA_ENTRY
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList list
                        = iprot.readListBegin();
                struct.metadataEntry = new ArrayList<MetadataEntry>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  MetadataEntry element;
                  element = new MetadataEntry();
                  element.read(iprot);
                  struct.metadataEntry.add(element);
                }
                iprot.readListEnd();
              }
              struct.setMetadataEntrySet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // METADATA_BY_ID
            if (schemeField.type == TType.MAP) {
              {
                org.apache.thrift.protocol.TMap map
                        = iprot.readMapBegin();
                // The capacity is twice the entry count, so the map fills without rehashing at
                // HashMap's 0.75 load factor. For example, 6 entries give capacity 12, which
                // becomes 16 buckets with a threshold of 12.
                struct.metadataById = new HashMap<String,MetadataEntry>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key;
                  MetadataEntry value;
                  // Each key comes before its value on the wire. A repeated key keeps the later
                  // value, because put overwrites.
                  key = iprot.readString();
                  value = new MetadataEntry();
                  value.read(iprot);
                  struct.metadataById.put(key, value);
                }
                iprot.readMapEnd();
              }
              struct.setMetadataByIdSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // JOB_BASE_STEP_ID
            if (schemeField.type == TType.STRING) {
              struct.jobBaseStepId = iprot.readString();
              struct.setJobBaseStepIdSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // HIERARCHY_POSITION
            if (schemeField.type == TType.STRING) {
              struct.hierarchyPosition = iprot.readString();
              struct.setHierarchyPositionSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PARENT_ID
            if (schemeField.type == TType.STRING) {
              struct.parentId = iprot.readString();
              struct.setParentIdSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // PARENT_JOB_BASE_STEP_ID
            if (schemeField.type == TType.STRING) {
              struct.parentJobBaseStepId = iprot.readString();
              struct.setParentJobBaseStepIdSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CLIENT_ID
            if (schemeField.type == TType.STRING) {
              struct.clientId = iprot.readString();
              struct.setClientIdSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // CLIENT_GENERATED_IDS
            if (schemeField.type == TType.BOOL) {
              struct.clientGeneratedIds = iprot.readBool();
              struct.setClientGeneratedIdsSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // START_HIDDEN
            if (schemeField.type == TType.BOOL) {
              struct.startHidden = iprot.readBool();
              struct.setStartHiddenSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // TITLE_WRAPPER
            if (schemeField.type == TType.STRUCT) {
              // A new DescripWrapper replaces any existing one and reads its nested struct from
              // the same protocol.
              struct.titleWrapper = new DescripWrapper();
              struct.titleWrapper.read(iprot);
              struct.setTitleWrapperSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // IS_GLOBAL
            if (schemeField.type == TType.BOOL) {
              struct.isGlobal = iprot.readBool();
              struct.setIsGlobalSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // BLOCKING
            if (schemeField.type == TType.BOOL) {
              struct.blocking = iprot.readBool();
              struct.setBlockingSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 200: // CHILD_CHANGE
            if (schemeField.type == TType.STRUCT) {
              struct.childChange = new change.LatestChange();
              struct.childChange.read(iprot);
              struct.setChildChangeSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 201: // TITLE_DIFF
            if (schemeField.type == TType.STRUCT) {
              struct.titleDiff = new diff.DescriptionDiff();
              struct.titleDiff.read(iprot);
              struct.setTitleDiffSet(true);
            } else { 
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are consumed and discarded, so input carrying extra fields can still be
          // read.
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs after every field, whether it was read or skipped, which keeps the
        // protocol's framing in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after every field has been assigned, so a failure here leaves the object already
      // filled.
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, BaseStep struct) {
      // Validates first, then writes the present fields in ascending id order, and ends with the
      // STOP marker that readStruct's loop waits for. Null reference fields are left out,
      // non-optional ones included.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.descrip != null) {
        oprot.writeFieldBegin(DESCRIP_FIELD_DESC);
        {
          // The list header carries the element type and count, which readStruct uses to size and
          // bound its loop. The count comes from size(), so the list must not change while it is
          // being written.
          oprot.writeListBegin(new protocol.TList(TType.STRUCT, struct.descrip.size()));
          for (StepDescriptionElement element : struct.descrip)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.impl != null) {
        oprot.writeFieldBegin(IMPL_FIELD_DESC);
        // Nested structs write their own field headers and STOP marker inside this field.
        struct.impl.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.children != null) {
        oprot.writeFieldBegin(CHILDREN_FIELD_DESC);
        {
          oprot.writeListBegin(new protocol.TList(TType.STRUCT, struct.children.size()));
          for (BaseStep element : struct.children)
          {
            element.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // isComponent is written even when its bit is clear, so a newly built step sends false.
      oprot.writeFieldBegin(IS_COMPONENT_FIELD_DESC);
      oprot.writeBool(struct.isComponent);
      oprot.writeFieldEnd();
      // An empty list is still written, as a header with a count of 0, because only null means
      // absent.
      if (struct.metadataEntry != null) {
        if (struct.hasMetadataEntry()) {
          oprot.writeFieldBegin(METADATA_ENTRY_FIELD_DESC);
          {
            oprot.writeListBegin(new protocol.TList(TType.STRUCT, struct.metadataEntry.size()));
            for (MetadataEntry element : struct.metadataEntry)
            {
              element.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // jobBaseStepId (id 8) is written between metadataEntry (7) and metadataById (9), keeping
      // the ids ascending.
      if (struct.jobBaseStepId != null) {
        oprot.writeFieldBegin(JOB_BASE_STEP_ID_FIELD_DESC);
        oprot.writeString(struct.jobBaseStepId);
        oprot.writeFieldEnd();
      }
      if (struct.metadataById != null) {
        if (struct.hasMetadataById()) {
          oprot.writeFieldBegin(METADATA_BY_ID_FIELD_DESC);
          {
            // The map header gives key type STRING, value type STRUCT and the entry count. Each
            // key is followed directly by its value, which matches the reader's loop, and the
            // entries follow the HashMap's iteration order.
            oprot.writeMapBegin(new protocol.TMap(TType.STRING, TType.STRUCT, struct.metadataById.size()));
            for (Map.Entry<String, MetadataEntry> entry : struct.metadataById.entrySet())
            {
              oprot.writeString(entry.getKey());
              entry.getValue().write(oprot);
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.hierarchyPosition != null) {
        oprot.writeFieldBegin(HIERARCHY_POSITION_FIELD_DESC);
        oprot.writeString(struct.hierarchyPosition);
        oprot.writeFieldEnd();
      }
      if (struct.parentId != null) {
        oprot.writeFieldBegin(PARENT_ID_FIELD_DESC);
        oprot.writeString(struct.parentId);
        oprot.writeFieldEnd();
      }
      if (struct.parentJobBaseStepId != null) {
        oprot.writeFieldBegin(PARENT_JOB_BASE_STEP_ID_FIELD_DESC);
        oprot.writeString(struct.parentJobBaseStepId);
        oprot.writeFieldEnd();
      }
      if (struct.clientId != null) {
        oprot.writeFieldBegin(CLIENT_ID_FIELD_DESC);
        oprot.writeString(struct.clientId);
        oprot.writeFieldEnd();
      }
      // clientGeneratedIds is always written, so any reader sets its bit.
      oprot.writeFieldBegin(CLIENT_GENERATED_IDS_FIELD_DESC);
      oprot.writeBool(struct.clientGeneratedIds);
      oprot.writeFieldEnd();
      // startHidden is sent only while its bit is on. A value assigned directly to the field,
      // without setStartHidden, never reaches the wire.
      if (struct.isStartHiddenSet()) {
        oprot.writeFieldBegin(START_HIDDEN_FIELD_DESC);
        oprot.writeBool(struct.startHidden);
        oprot.writeFieldEnd();
      }
      if (struct.titleWrapper != null) {
        if (struct.hasTitleWrapper()) {
          oprot.writeFieldBegin(TITLE_WRAPPER_FIELD_DESC);
          struct.titleWrapper.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // isGlobal is sent only while its bit is on, so setIsGlobalSet(true) must accompany any
      // direct assignment that should be written.
      if (struct.isIsGlobalSet()) {
        oprot.writeFieldBegin(IS_GLOBAL_FIELD_DESC);
        oprot.writeBool(struct.isGlobal);
        oprot.writeFieldEnd();
      }
      // blocking is written whatever its bit says, so a reader always receives it and sets its
      // bit.
      oprot.writeFieldBegin(BLOCKING_FIELD_DESC);
      oprot.writeBool(struct.blocking);
      oprot.writeFieldEnd();
      if (struct.childChange != null) {
        if (struct.hasChildChange()) {
          oprot.writeFieldBegin(CHILD_CHANGE_FIELD_DESC);
          struct.childChange.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.titleDiff != null) {
        if (struct.hasTitleDiff()) {
          oprot.writeFieldBegin(TITLE_DIFF_FIELD_DESC);
          struct.titleDiff.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is required. Without it, readStruct would read past this struct into
      // whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
