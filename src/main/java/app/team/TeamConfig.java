/*
 * Holds one team's settings as nine booleans and four strings, and lets them be compared, hashed,
 * printed, copied and serialized field by field. Each boolean's presence lives in one bit of a
 * shared bit field, while a string counts as present whenever it is non-null; equality, hashing,
 * ordering, printing and writing all read presence through the isSet methods. read and write look
 * up a scheme factory in SCHEMES by the protocol's scheme class. The standard scheme's execute
 * fills the public fields by wire id and marks them present; its dispatch always writes the five
 * default-requirement booleans and writes the eight optional fields only when present. The Field
 * enum and metaDataMap describe the same thirteen ids and names, and metaDataMap is registered
 * with FieldMetaData under this class.
 */
package app.team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The fields are public and can be assigned directly, but that never touches __isset_bitfield:
 * after assigning an optional boolean, call its setXIsSet(true), or the value is left out of
 * comparison, printing and writing.
 */
public class TeamConfig implements TBase, Serializable, Cloneable, Comparable {
  /**
   * This struct name is written by dispatch in writeStructBegin; execute never checks it when
   * reading.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TeamConfig");

  /**
   * Each descriptor pairs a wire id with a name and a type. The id must match the case label in
   * execute and the Field constant, or a written value would be read back into a different field
   * or skipped.
   */
  private static final TField REQUIRE_REVIEW_FLOW_FIELD_DESC = new TField("requireReviewFlow", TType.BOOL, (short)1);
  private static final TField SHOW_STEP_HIERARCHY_POS_FIELD_DESC = new TField("showStepHierarchyPos", TType.BOOL, (short)2);
  private static final TField DEFAULT_LOCALE_FIELD_DESC = new TField("defaultLocale", TType.STRING, (short)3);
  private static final TField REQUIRE_TEMPLATE_SET_REVIEW_FLOW_FIELD_DESC = new TField("requireTemplateSetReviewFlow", TType.BOOL, (short)4);
  private static final TField BACKEND_PDF_GEN_FIELD_DESC = new TField("backendPdfGen", TType.BOOL, (short)5);
  private static final TField USE_WEB_SOCKET_FIELD_DESC = new TField("useWebSocket", TType.BOOL, (short)6);
  private static final TField EMAIL_SENDER_OVERRIDE_FIELD_DESC = new TField("emailSenderOverride", TType.STRING, (short)7);
  private static final TField ENABLE_OBSERVER_ROLE_FIELD_DESC = new TField("enableObserverRole", TType.BOOL, (short)8);
  private static final TField ENABLE_TEMPLATE_DIFFS_FIELD_DESC = new TField("enableTemplateDiffs", TType.BOOL, (short)9);
  private static final TField ENABLE_TEMPLATE_VIEWS_FIELD_DESC = new TField("enableTemplateViews", TType.BOOL, (short)10);
  private static final TField PROXY_REGION_FIELD_DESC = new TField("proxyRegion", TType.STRING, (short)11);
  private static final TField USE_PARSABLE_CAMERA_FIELD_DESC = new TField("useParsableCamera", TType.BOOL, (short)12);
  private static final TField PREVIEW_PDF_URL_FIELD_DESC = new TField("previewPdfUrl", TType.STRING, (short)13);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader and writer. It
   * is filled by the static block near the end, which must stay after this declaration so the map
   * already exists when put runs.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<Class<?>, SchemeFactory>();

  /**
   * execute assigns these directly. The booleans need their bit set separately, while the strings
   * count as set whenever they are non-null.
   */
  public boolean requireReviewFlow;
  public boolean showStepHierarchyPos;
  public String defaultLocale;
  public boolean requireTemplateSetReviewFlow;
  public boolean backendPdfGen;
  public boolean useWebSocket;
  public String emailSenderOverride;
  public boolean enableObserverRole;
  public boolean enableTemplateDiffs;
  public boolean enableTemplateViews;
  public String proxyRegion;
  public boolean useParsableCamera;
  public String previewPdfUrl;

  /**
   * Lists the thirteen wire fields with ids 1 to 13 in declaration order. These ids and names must
   * agree with the descriptors above and with the metaDataMap entries.
   */
  public enum Field implements TFieldIdEnum {
    REQUIRE_REVIEW_FLOW((short)1, "requireReviewFlow"),
    SHOW_STEP_HIERARCHY_POS((short)2, "showStepHierarchyPos"),
    DEFAULT_LOCALE((short)3, "defaultLocale"),
    REQUIRE_TEMPLATE_SET_REVIEW_FLOW((short)4, "requireTemplateSetReviewFlow"),
    BACKEND_PDF_GEN((short)5, "backendPdfGen"),
    USE_WEB_SOCKET((short)6, "useWebSocket"),
    EMAIL_SENDER_OVERRIDE((short)7, "emailSenderOverride"),
    ENABLE_OBSERVER_ROLE((short)8, "enableObserverRole"),
    ENABLE_TEMPLATE_DIFFS((short)9, "enableTemplateDiffs"),
    ENABLE_TEMPLATE_VIEWS((short)10, "enableTemplateViews"),
    PROXY_REGION((short)11, "proxyRegion"),
    USE_PARSABLE_CAMERA((short)12, "useParsableCamera"),
    PREVIEW_PDF_URL((short)13, "previewPdfUrl");

    /**
     * A name-to-constant index filled once when the enum class initializes. Every name is
     * distinct, so no entry overwrites another.
     */
    private static final Map<String, Field> byName = new HashMap<String, Field>();

    private final short thriftId;
    private final String fieldName;

    static {
      // Enum constants are constructed before the other statics run, so every constant already
      // holds its final name when this loop reads it.
      for (Field field : EnumSet.allOf(Field.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private Field(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    /**
     * Returns the wire id, which matches the case label for this field in execute.
     */
    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  /**
   * An unmodifiable EnumMap assigned once in the last static block. Iterating it follows the Field
   * declaration order.
   */
  public static final Map<Field, FieldMetaData> metaDataMap;

  /**
   * These are bit positions 0 to 8 inside __isset_bitfield, one for each boolean field; the
   * strings need none because null marks them unset. A new boolean field would take bit 9, and the
   * short has room for sixteen bits.
   */
  private static final int __REQUIREREVIEWFLOW_ISSET_ID = 0;
  private static final int __SHOWSTEPHIERARCHYPOS_ISSET_ID = 1;
  private static final int __REQUIRETEMPLATESETREVIEWFLOW_ISSET_ID = 2;
  private static final int __BACKENDPDFGEN_ISSET_ID = 3;
  private static final int __USEWEBSOCKET_ISSET_ID = 4;
  private static final int __ENABLEOBSERVERROLE_ISSET_ID = 5;
  private static final int __ENABLETEMPLATEDIFFS_ISSET_ID = 6;
  private static final int __ENABLETEMPLATEVIEWS_ISSET_ID = 7;
  private static final int __USEPARSABLECAMERA_ISSET_ID = 8;
  /**
   * Starts at zero, so a new instance reports every boolean as unset, even where the constructor
   * assigns a value. Example: if only bit 3 is set, the short holds 8, meaning only backendPdfGen
   * is marked present.
   */
  private short __isset_bitfield = 0;

  /**
   * Gives five fields their starting values (false, false, true, true, false) without setting any
   * bit. These are the five fields dispatch always writes, so a fresh instance sends backendPdfGen
   * and useWebSocket as true even though isSetBackendPdfGen() returns false. The other four
   * booleans start false and the strings start null.
   */
  public TeamConfig() {
    this.requireReviewFlow = false;

    this.requireTemplateSetReviewFlow = false;

    this.backendPdfGen = true;

    this.useWebSocket = true;

    this.enableObserverRole = false;

  }

  /**
   * Copies presence first, then every boolean value regardless of its bit, then each string only
   * when it is non-null. String is immutable, so sharing the reference still gives an independent
   * copy. A null argument throws NullPointerException at the first read of other.
   */
  public TeamConfig(TeamConfig other) {
    __isset_bitfield = other.__isset_bitfield;
    this.requireReviewFlow = other.requireReviewFlow;
    this.showStepHierarchyPos = other.showStepHierarchyPos;
    // When the source string is null the copy's field stays at its own initial null, so skipping
    // the assignment gives the same result.
    if (other.isSetDefaultLocale()) {
      this.defaultLocale = other.defaultLocale;
    }
    this.requireTemplateSetReviewFlow = other.requireTemplateSetReviewFlow;
    this.backendPdfGen = other.backendPdfGen;
    this.useWebSocket = other.useWebSocket;
    if (other.isSetEmailSenderOverride()) {
      this.emailSenderOverride = other.emailSenderOverride;
    }
    this.enableObserverRole = other.enableObserverRole;
    this.enableTemplateDiffs = other.enableTemplateDiffs;
    this.enableTemplateViews = other.enableTemplateViews;
    if (other.isSetProxyRegion()) {
      this.proxyRegion = other.proxyRegion;
    }
    this.useParsableCamera = other.useParsableCamera;
    if (other.isSetPreviewPdfUrl()) {
      this.previewPdfUrl = other.previewPdfUrl;
    }
  }

  @Override
  public TeamConfig deepCopy() {
    // Delegates to the copy constructor. There are no nested structs or containers, so one level
    // of copying is enough.
    return new TeamConfig(this);
  }

  /** Returns true if field requireReviewFlow is set (has been assigned a value) and false otherwise */
  public boolean isSetRequireReviewFlow() {
    // True only after setRequireReviewFlowIsSet(true), for example from execute; the constructor's
    // assignment of false does not count.
    return EncodingUtils.testBit(__isset_bitfield, __REQUIREREVIEWFLOW_ISSET_ID);
  }

  public void setRequireReviewFlowIsSet(boolean value) {
    // EncodingUtils.setBit returns a new short with the bit forced on or off, so the result must
    // be assigned back. Passing false clears presence but leaves requireReviewFlow's stored value
    // as it was.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUIREREVIEWFLOW_ISSET_ID, value);
  }

  /** Returns true if field showStepHierarchyPos is set (has been assigned a value) and false otherwise */
  public boolean isSetShowStepHierarchyPos() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOWSTEPHIERARCHYPOS_ISSET_ID);
  }

  public void setShowStepHierarchyPosIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOWSTEPHIERARCHYPOS_ISSET_ID, value);
  }

  /** Returns true if field defaultLocale is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultLocale() {
    // Presence is nullness here, so assigning a string directly marks it set and assigning null
    // unsets it.
    return this.defaultLocale != null;
  }

  /**
   * Passing true does nothing, because a string becomes present only by receiving a non-null
   * value; passing false discards the value.
   */
  public void setDefaultLocaleIsSet(boolean value) {
    if (!value) {
      this.defaultLocale = null;
    }
  }

  /** Returns true if field requireTemplateSetReviewFlow is set (has been assigned a value) and false otherwise */
  public boolean isSetRequireTemplateSetReviewFlow() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUIRETEMPLATESETREVIEWFLOW_ISSET_ID);
  }

  public void setRequireTemplateSetReviewFlowIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUIRETEMPLATESETREVIEWFLOW_ISSET_ID, value);
  }

  /** Returns true if field backendPdfGen is set (has been assigned a value) and false otherwise */
  public boolean isSetBackendPdfGen() {
    return EncodingUtils.testBit(__isset_bitfield, __BACKENDPDFGEN_ISSET_ID);
  }

  public void setBackendPdfGenIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BACKENDPDFGEN_ISSET_ID, value);
  }

  /** Returns true if field useWebSocket is set (has been assigned a value) and false otherwise */
  public boolean isSetUseWebSocket() {
    return EncodingUtils.testBit(__isset_bitfield, __USEWEBSOCKET_ISSET_ID);
  }

  public void setUseWebSocketIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USEWEBSOCKET_ISSET_ID, value);
  }

  /** Returns true if field emailSenderOverride is set (has been assigned a value) and false otherwise */
  public boolean isSetEmailSenderOverride() {
    return this.emailSenderOverride != null;
  }

  public void setEmailSenderOverrideIsSet(boolean value) {
    if (!value) {
      this.emailSenderOverride = null;
    }
  }

  /** Returns true if field enableObserverRole is set (has been assigned a value) and false otherwise */
  public boolean isSetEnableObserverRole() {
    // Reads bit 5. The constructor assigns false to enableObserverRole but leaves this bit clear.
    return EncodingUtils.testBit(__isset_bitfield, __ENABLEOBSERVERROLE_ISSET_ID);
  }

  public void setEnableObserverRoleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLEOBSERVERROLE_ISSET_ID, value);
  }

  /** Returns true if field enableTemplateDiffs is set (has been assigned a value) and false otherwise */
  public boolean isSetEnableTemplateDiffs() {
    return EncodingUtils.testBit(__isset_bitfield, __ENABLETEMPLATEDIFFS_ISSET_ID);
  }

  public void setEnableTemplateDiffsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLETEMPLATEDIFFS_ISSET_ID, value);
  }

  /** Returns true if field enableTemplateViews is set (has been assigned a value) and false otherwise */
  public boolean isSetEnableTemplateViews() {
    return EncodingUtils.testBit(__isset_bitfield, __ENABLETEMPLATEVIEWS_ISSET_ID);
  }

  public void setEnableTemplateViewsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLETEMPLATEVIEWS_ISSET_ID, value);
  }

  /** Returns true if field proxyRegion is set (has been assigned a value) and false otherwise */
  public boolean isSetProxyRegion() {
    return this.proxyRegion != null;
  }

  public void setProxyRegionIsSet(boolean value) {
    if (!value) {
      this.proxyRegion = null;
    }
  }

  /** Returns true if field useParsableCamera is set (has been assigned a value) and false otherwise */
  public boolean isSetUseParsableCamera() {
    // Bit 8 is the highest in use and lies beyond the first eight bits, so a byte-wide bit field
    // could not hold it.
    return EncodingUtils.testBit(__isset_bitfield, __USEPARSABLECAMERA_ISSET_ID);
  }

  public void setUseParsableCameraIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USEPARSABLECAMERA_ISSET_ID, value);
  }

  /** Returns true if field previewPdfUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPreviewPdfUrl() {
    return this.previewPdfUrl != null;
  }

  public void setPreviewPdfUrlIsSet(boolean value) {
    if (!value) {
      this.previewPdfUrl = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a TeamConfig, including null, gives false. A subclass instance passes
    // instanceof and is compared field by field.
    if (that == null)
      return false;
    if (that instanceof TeamConfig)
      return this.equalsTyped((TeamConfig)that);
    return false;
  }

  /**
   * Walks the thirteen fields in id order and returns false at the first difference. For the five
   * default-requirement booleans both presence flags are the constant true, so only the values are
   * compared. For the other eight fields, one side present and the other absent is unequal, both
   * absent is equal whatever the stored values, and both present compares the values.
   */
  public boolean equalsTyped(TeamConfig that) {
    if (that == null)
      return false;

    // Because both flags are always true, requireReviewFlow's value is compared even when neither
    // bit is set, so two fresh instances compare their constructor values.
    boolean this_present_requireReviewFlow = true;
    boolean that_present_requireReviewFlow = true;
    if (this_present_requireReviewFlow || that_present_requireReviewFlow) {
      if (!(this_present_requireReviewFlow && that_present_requireReviewFlow))
        return false;
      if (this.requireReviewFlow != that.requireReviewFlow)
        return false;
    }

    // Example: this side has the bit set with false, and the other side has it clear with false.
    // The presence flags differ, so the method returns false even though the stored booleans
    // match.
    boolean this_present_showStepHierarchyPos = true && this.isSetShowStepHierarchyPos();
    boolean that_present_showStepHierarchyPos = true && that.isSetShowStepHierarchyPos();
    if (this_present_showStepHierarchyPos || that_present_showStepHierarchyPos) {
      if (!(this_present_showStepHierarchyPos && that_present_showStepHierarchyPos))
        return false;
      if (this.showStepHierarchyPos != that.showStepHierarchyPos)
        return false;
    }

    boolean this_present_defaultLocale = true && this.isSetDefaultLocale();
    boolean that_present_defaultLocale = true && that.isSetDefaultLocale();
    if (this_present_defaultLocale || that_present_defaultLocale) {
      if (!(this_present_defaultLocale && that_present_defaultLocale))
        return false;
      // Both strings are non-null here because presence means non-null, so equals cannot throw;
      // the comparison is case-sensitive.
      if (!this.defaultLocale.equals(that.defaultLocale))
        return false;
    }

    boolean this_present_requireTemplateSetReviewFlow = true;
    boolean that_present_requireTemplateSetReviewFlow = true;
    if (this_present_requireTemplateSetReviewFlow || that_present_requireTemplateSetReviewFlow) {
      if (!(this_present_requireTemplateSetReviewFlow && that_present_requireTemplateSetReviewFlow))
        return false;
      if (this.requireTemplateSetReviewFlow != that.requireTemplateSetReviewFlow)
        return false;
    }

    boolean this_present_backendPdfGen = true;
    boolean that_present_backendPdfGen = true;
    if (this_present_backendPdfGen || that_present_backendPdfGen) {
      if (!(this_present_backendPdfGen && that_present_backendPdfGen))
        return false;
      if (this.backendPdfGen != that.backendPdfGen)
        return false;
    }

    boolean this_present_useWebSocket = true;
    boolean that_present_useWebSocket = true;
    if (this_present_useWebSocket || that_present_useWebSocket) {
      if (!(this_present_useWebSocket && that_present_useWebSocket))
        return false;
      if (this.useWebSocket != that.useWebSocket)
        return false;
    }

    boolean this_present_emailSenderOverride = true && this.isSetEmailSenderOverride();
    boolean that_present_emailSenderOverride = true && that.isSetEmailSenderOverride();
    if (this_present_emailSenderOverride || that_present_emailSenderOverride) {
      if (!(this_present_emailSenderOverride && that_present_emailSenderOverride))
        return false;
      if (!this.emailSenderOverride.equals(that.emailSenderOverride))
        return false;
    }

    boolean this_present_enableObserverRole = true;
    boolean that_present_enableObserverRole = true;
    if (this_present_enableObserverRole || that_present_enableObserverRole) {
      if (!(this_present_enableObserverRole && that_present_enableObserverRole))
        return false;
      if (this.enableObserverRole != that.enableObserverRole)
        return false;
    }

    // An unset optional boolean is ignored even if its public field holds true, so a directly
    // assigned value without its bit does not affect equality.
    boolean this_present_enableTemplateDiffs = true && this.isSetEnableTemplateDiffs();
    boolean that_present_enableTemplateDiffs = true && that.isSetEnableTemplateDiffs();
    if (this_present_enableTemplateDiffs || that_present_enableTemplateDiffs) {
      if (!(this_present_enableTemplateDiffs && that_present_enableTemplateDiffs))
        return false;
      if (this.enableTemplateDiffs != that.enableTemplateDiffs)
        return false;
    }

    boolean this_present_enableTemplateViews = true && this.isSetEnableTemplateViews();
    boolean that_present_enableTemplateViews = true && that.isSetEnableTemplateViews();
    if (this_present_enableTemplateViews || that_present_enableTemplateViews) {
      if (!(this_present_enableTemplateViews && that_present_enableTemplateViews))
        return false;
      if (this.enableTemplateViews != that.enableTemplateViews)
        return false;
    }

    boolean this_present_proxyRegion = true && this.isSetProxyRegion();
    boolean that_present_proxyRegion = true && that.isSetProxyRegion();
    if (this_present_proxyRegion || that_present_proxyRegion) {
      if (!(this_present_proxyRegion && that_present_proxyRegion))
        return false;
      if (!this.proxyRegion.equals(that.proxyRegion))
        return false;
    }

    boolean this_present_useParsableCamera = true && this.isSetUseParsableCamera();
    boolean that_present_useParsableCamera = true && that.isSetUseParsableCamera();
    if (this_present_useParsableCamera || that_present_useParsableCamera) {
      if (!(this_present_useParsableCamera && that_present_useParsableCamera))
        return false;
      if (this.useParsableCamera != that.useParsableCamera)
        return false;
    }

    boolean this_present_previewPdfUrl = true && this.isSetPreviewPdfUrl();
    boolean that_present_previewPdfUrl = true && that.isSetPreviewPdfUrl();
    if (this_present_previewPdfUrl || that_present_previewPdfUrl) {
      if (!(this_present_previewPdfUrl && that_present_previewPdfUrl))
        return false;
      if (!this.previewPdfUrl.equals(that.previewPdfUrl))
        return false;
    }

    // Reached only when every field matched under the rules above.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding, for each field in id order, a presence flag followed by the value
    // when present, and returns List.hashCode. Instances equal under equalsTyped therefore produce
    // equal lists and equal hashes.
    List<Object> list = new ArrayList<Object>();

    // Default-requirement fields always add true and their value, matching equalsTyped, which
    // compares them without checking bits.
    boolean present_requireReviewFlow = true;
    list.add(present_requireReviewFlow);
    if (present_requireReviewFlow)
      list.add(requireReviewFlow);

    // An absent optional field adds only false, so a stray value left in an unset boolean does not
    // change the hash.
    boolean present_showStepHierarchyPos = true && (isSetShowStepHierarchyPos());
    list.add(present_showStepHierarchyPos);
    if (present_showStepHierarchyPos)
      list.add(showStepHierarchyPos);

    // A present string adds the string itself, so the hash depends on String.hashCode of its
    // contents.
    boolean present_defaultLocale = true && (isSetDefaultLocale());
    list.add(present_defaultLocale);
    if (present_defaultLocale)
      list.add(defaultLocale);

    boolean present_requireTemplateSetReviewFlow = true;
    list.add(present_requireTemplateSetReviewFlow);
    if (present_requireTemplateSetReviewFlow)
      list.add(requireTemplateSetReviewFlow);

    boolean present_backendPdfGen = true;
    list.add(present_backendPdfGen);
    if (present_backendPdfGen)
      list.add(backendPdfGen);

    boolean present_useWebSocket = true;
    list.add(present_useWebSocket);
    if (present_useWebSocket)
      list.add(useWebSocket);

    boolean present_emailSenderOverride = true && (isSetEmailSenderOverride());
    list.add(present_emailSenderOverride);
    if (present_emailSenderOverride)
      list.add(emailSenderOverride);

    boolean present_enableObserverRole = true;
    list.add(present_enableObserverRole);
    if (present_enableObserverRole)
      list.add(enableObserverRole);

    boolean present_enableTemplateDiffs = true && (isSetEnableTemplateDiffs());
    list.add(present_enableTemplateDiffs);
    if (present_enableTemplateDiffs)
      list.add(enableTemplateDiffs);

    boolean present_enableTemplateViews = true && (isSetEnableTemplateViews());
    list.add(present_enableTemplateViews);
    if (present_enableTemplateViews)
      list.add(enableTemplateViews);

    boolean present_proxyRegion = true && (isSetProxyRegion());
    list.add(present_proxyRegion);
    if (present_proxyRegion)
      list.add(proxyRegion);

    boolean present_useParsableCamera = true && (isSetUseParsableCamera());
    list.add(present_useParsableCamera);
    if (present_useParsableCamera)
      list.add(useParsableCamera);

    boolean present_previewPdfUrl = true && (isSetPreviewPdfUrl());
    list.add(present_previewPdfUrl);
    if (present_previewPdfUrl)
      list.add(previewPdfUrl);

    // List.hashCode combines its elements as 31 times the running hash plus each element's hash,
    // so field order affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((TeamConfig) other);
  }

  /**
   * Orders by the fields in id order. For each field an unset value sorts before a set one,
   * because Boolean false compares below true, and the values are compared only when both sides
   * are set. Presence for all nine booleans comes from the bit field here, including the five that
   * equalsTyped compares without bits.
   */
  public int compareToTyped(TeamConfig other) {
    // Different runtime classes, such as a subclass, are ordered by class name before any field is
    // examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TeamConfig typedOther = other;

    // Example: this side has the bit set and the other does not. Boolean.TRUE.compareTo(false) is
    // 1, so the method returns 1 without looking at the values.
    lastComparison = Boolean.valueOf(isSetRequireReviewFlow()).compareTo(typedOther.isSetRequireReviewFlow());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequireReviewFlow()) {
      // TBaseHelper.compareTo ranks false before true for booleans.
      lastComparison = TBaseHelper.compareTo(this.requireReviewFlow, typedOther.requireReviewFlow);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShowStepHierarchyPos()).compareTo(typedOther.isSetShowStepHierarchyPos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShowStepHierarchyPos()) {
      lastComparison = TBaseHelper.compareTo(this.showStepHierarchyPos, typedOther.showStepHierarchyPos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultLocale()).compareTo(typedOther.isSetDefaultLocale());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultLocale()) {
      // Both strings are non-null because both sides are present, so the ordering of the two
      // values decides the result.
      lastComparison = TBaseHelper.compareTo(this.defaultLocale, typedOther.defaultLocale);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRequireTemplateSetReviewFlow()).compareTo(typedOther.isSetRequireTemplateSetReviewFlow());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequireTemplateSetReviewFlow()) {
      lastComparison = TBaseHelper.compareTo(this.requireTemplateSetReviewFlow, typedOther.requireTemplateSetReviewFlow);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBackendPdfGen()).compareTo(typedOther.isSetBackendPdfGen());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackendPdfGen()) {
      lastComparison = TBaseHelper.compareTo(this.backendPdfGen, typedOther.backendPdfGen);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUseWebSocket()).compareTo(typedOther.isSetUseWebSocket());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUseWebSocket()) {
      lastComparison = TBaseHelper.compareTo(this.useWebSocket, typedOther.useWebSocket);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmailSenderOverride()).compareTo(typedOther.isSetEmailSenderOverride());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmailSenderOverride()) {
      lastComparison = TBaseHelper.compareTo(this.emailSenderOverride, typedOther.emailSenderOverride);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnableObserverRole()).compareTo(typedOther.isSetEnableObserverRole());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnableObserverRole()) {
      lastComparison = TBaseHelper.compareTo(this.enableObserverRole, typedOther.enableObserverRole);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnableTemplateDiffs()).compareTo(typedOther.isSetEnableTemplateDiffs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnableTemplateDiffs()) {
      lastComparison = TBaseHelper.compareTo(this.enableTemplateDiffs, typedOther.enableTemplateDiffs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnableTemplateViews()).compareTo(typedOther.isSetEnableTemplateViews());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnableTemplateViews()) {
      lastComparison = TBaseHelper.compareTo(this.enableTemplateViews, typedOther.enableTemplateViews);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProxyRegion()).compareTo(typedOther.isSetProxyRegion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProxyRegion()) {
      lastComparison = TBaseHelper.compareTo(this.proxyRegion, typedOther.proxyRegion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUseParsableCamera()).compareTo(typedOther.isSetUseParsableCamera());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUseParsableCamera()) {
      lastComparison = TBaseHelper.compareTo(this.useParsableCamera, typedOther.useParsableCamera);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreviewPdfUrl()).compareTo(typedOther.isSetPreviewPdfUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreviewPdfUrl()) {
      lastComparison = TBaseHelper.compareTo(this.previewPdfUrl, typedOther.previewPdfUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and, where present, the same
    // value.
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Looks up the factory by the class the protocol reports from getScheme. Only
    // StandardScheme.class is registered, so any other scheme class finds no factory and the call
    // fails with NullPointerException. Each call builds a new scheme object.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    // Uses the same lookup, with the same failure when no factory is registered, and hands the
    // work to dispatch.
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints the fields in id order as name:value pairs separated by a comma and a space. The five
    // default booleans always appear; the other eight appear only when present. Example: a fresh
    // instance prints TeamConfig(requireReviewFlow:false, requireTemplateSetReviewFlow:false,
    // backendPdfGen:true, useWebSocket:true, enableObserverRole:false).
    StringBuilder sb = new StringBuilder("TeamConfig(");
    // first records whether a separator is needed. It turns false after the leading
    // requireReviewFlow entry and stays false, so every later entry gets a separator.
    boolean first = true;

    sb.append("requireReviewFlow:");
    sb.append(this.requireReviewFlow);
    first = false;
    // Prints only when the bit is set, whatever value the public field holds.
    if (isSetShowStepHierarchyPos()) {
      if (!first) sb.append(", ");
      sb.append("showStepHierarchyPos:");
      sb.append(this.showStepHierarchyPos);
      first = false;
    }
    if (isSetDefaultLocale()) {
      if (!first) sb.append(", ");
      sb.append("defaultLocale:");
      // Cannot be null at this point, because isSetDefaultLocale just returned true.
      if (this.defaultLocale == null) {
        sb.append("null");
      } else {
        sb.append(this.defaultLocale);
      }
      first = false;
    }
    // No presence check here, as with the next two entries: default-requirement booleans print
    // their current value even when their bit is clear.
    if (!first) sb.append(", ");
    sb.append("requireTemplateSetReviewFlow:");
    sb.append(this.requireTemplateSetReviewFlow);
    first = false;
    if (!first) sb.append(", ");
    sb.append("backendPdfGen:");
    sb.append(this.backendPdfGen);
    first = false;
    if (!first) sb.append(", ");
    sb.append("useWebSocket:");
    sb.append(this.useWebSocket);
    first = false;
    if (isSetEmailSenderOverride()) {
      if (!first) sb.append(", ");
      sb.append("emailSenderOverride:");
      if (this.emailSenderOverride == null) {
        sb.append("null");
      } else {
        sb.append(this.emailSenderOverride);
      }
      first = false;
    }
    // enableObserverRole is likewise printed unconditionally.
    if (!first) sb.append(", ");
    sb.append("enableObserverRole:");
    sb.append(this.enableObserverRole);
    first = false;
    if (isSetEnableTemplateDiffs()) {
      if (!first) sb.append(", ");
      sb.append("enableTemplateDiffs:");
      sb.append(this.enableTemplateDiffs);
      first = false;
    }
    if (isSetEnableTemplateViews()) {
      if (!first) sb.append(", ");
      sb.append("enableTemplateViews:");
      sb.append(this.enableTemplateViews);
      first = false;
    }
    if (isSetProxyRegion()) {
      if (!first) sb.append(", ");
      sb.append("proxyRegion:");
      if (this.proxyRegion == null) {
        sb.append("null");
      } else {
        sb.append(this.proxyRegion);
      }
      first = false;
    }
    if (isSetUseParsableCamera()) {
      if (!first) sb.append(", ");
      sb.append("useParsableCamera:");
      sb.append(this.useParsableCamera);
      first = false;
    }
    if (isSetPreviewPdfUrl()) {
      if (!first) sb.append(", ");
      sb.append("previewPdfUrl:");
      if (this.previewPdfUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.previewPdfUrl);
      }
      first = false;
    }
    // Closing parenthesis; if only requireReviewFlow were ever printed, the output would still be
    // well formed, because it never adds a separator.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of execute and at the start of dispatch; it accepts every combination of set
   * and unset fields, so neither reading nor writing fails on a missing value.
   */
  public void validate() {
    // no required fields to check
  }

  /**
   * The factory stored in SCHEMES. Each getScheme call returns a fresh scheme object, which holds
   * no fields.
   */
  private static class TeamConfigStandardSchemeFactory implements SchemeFactory {
    @Override
    public TeamConfigStandardScheme getScheme() {
      return new TeamConfigStandardScheme();
    }
  }

  /**
   * Adapts StandardScheme's untyped read and write to execute and dispatch by casting the struct;
   * passing any other TBase throws ClassCastException.
   */
  private static class TeamConfigStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      // Casting here lets execute assign the public fields without further casts.
      execute(iprot, (TeamConfig) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      dispatch(oprot, (TeamConfig) struct);
    }

    // field types: 0 = stop, 2 = bool, 11 = string
    public void execute(TProtocol iprot, TeamConfig struct) throws TException {
      // Reads field headers until a STOP header arrives. A known id with the expected type stores
      // the value and marks it present; a wrong type or an unknown id is skipped with
      // TProtocolUtil.skip so the following fields still line up. Fields that never arrive keep
      // what the struct held before, which for a fresh instance are the constructor's values.
      TField schemeField;
      iprot.readStructBegin();
      // Fields may arrive in any order, and a repeated id overwrites the earlier value.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the loop before readFieldEnd, so no field end is consumed for the stop marker.
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Selection is by id alone; the type check inside each case handles a peer that uses the
        // same id with a different type. Example: if id 5 arrives as a string it is skipped,
        // leaving backendPdfGen true and its bit clear.
        switch (schemeField.id) {
          case 1: // REQUIRE_REVIEW_FLOW
            if (schemeField.type == TType.BOOL) {
              struct.requireReviewFlow = iprot.readBool();
              // Marks the field present so that equality, ordering, printing and writing treat the
              // read value as set.
              struct.setRequireReviewFlowIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SHOW_STEP_HIERARCHY_POS
            if (schemeField.type == TType.BOOL) {
              struct.showStepHierarchyPos = iprot.readBool();
              struct.setShowStepHierarchyPosIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DEFAULT_LOCALE
            if (schemeField.type == TType.STRING) {
              // Storing a non-null string already makes it present, so the following call changes
              // nothing.
              struct.defaultLocale = iprot.readString();
              struct.setDefaultLocaleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REQUIRE_TEMPLATE_SET_REVIEW_FLOW
            if (schemeField.type == TType.BOOL) {
              struct.requireTemplateSetReviewFlow = iprot.readBool();
              struct.setRequireTemplateSetReviewFlowIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BACKEND_PDF_GEN
            if (schemeField.type == TType.BOOL) {
              struct.backendPdfGen = iprot.readBool();
              struct.setBackendPdfGenIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // USE_WEB_SOCKET
            if (schemeField.type == TType.BOOL) {
              struct.useWebSocket = iprot.readBool();
              struct.setUseWebSocketIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // EMAIL_SENDER_OVERRIDE
            if (schemeField.type == TType.STRING) {
              struct.emailSenderOverride = iprot.readString();
              struct.setEmailSenderOverrideIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ENABLE_OBSERVER_ROLE
            if (schemeField.type == TType.BOOL) {
              struct.enableObserverRole = iprot.readBool();
              struct.setEnableObserverRoleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ENABLE_TEMPLATE_DIFFS
            if (schemeField.type == TType.BOOL) {
              struct.enableTemplateDiffs = iprot.readBool();
              struct.setEnableTemplateDiffsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // ENABLE_TEMPLATE_VIEWS
            if (schemeField.type == TType.BOOL) {
              struct.enableTemplateViews = iprot.readBool();
              struct.setEnableTemplateViewsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PROXY_REGION
            if (schemeField.type == TType.STRING) {
              struct.proxyRegion = iprot.readString();
              struct.setProxyRegionIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // USE_PARSABLE_CAMERA
            if (schemeField.type == TType.BOOL) {
              struct.useParsableCamera = iprot.readBool();
              struct.setUseParsableCameraIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // PREVIEW_PDF_URL
            if (schemeField.type == TType.STRING) {
              struct.previewPdfUrl = iprot.readString();
              struct.setPreviewPdfUrlIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 13 are consumed and discarded, so input with extra fields still
          // reads.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, skipped ones included, so the protocol is positioned at the next
        // header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after readStructEnd, so any check added to validate sees the fully read struct.
      struct.validate();
    }

    public void dispatch(TProtocol oprot, TeamConfig struct) {
      // Checked before anything is written, so a validate failure leaves the output untouched.
      struct.validate();

      // Writes the fields in id order 1 to 13 and ends with a STOP header, which ends the reader's
      // loop in execute.
      oprot.writeStructBegin(STRUCT_DESC);
      // Written without checking its bit, like the other four default booleans, so a fresh
      // instance sends its constructor values.
      oprot.writeFieldBegin(REQUIRE_REVIEW_FLOW_FIELD_DESC);
      oprot.writeBool(struct.requireReviewFlow);
      oprot.writeFieldEnd();
      // Optional booleans are written only when their bit is set. A value assigned directly to the
      // public field without setShowStepHierarchyPosIsSet(true) is not sent.
      if (struct.isSetShowStepHierarchyPos()) {
        oprot.writeFieldBegin(SHOW_STEP_HIERARCHY_POS_FIELD_DESC);
        oprot.writeBool(struct.showStepHierarchyPos);
        oprot.writeFieldEnd();
      }
      // The null test and isSetDefaultLocale express the same condition, so any non-null string is
      // written.
      if (struct.defaultLocale != null) {
        if (struct.isSetDefaultLocale()) {
          oprot.writeFieldBegin(DEFAULT_LOCALE_FIELD_DESC);
          oprot.writeString(struct.defaultLocale);
          oprot.writeFieldEnd();
        }
      }
      // requireTemplateSetReviewFlow, backendPdfGen and useWebSocket follow back to back, each
      // written unconditionally.
      oprot.writeFieldBegin(REQUIRE_TEMPLATE_SET_REVIEW_FLOW_FIELD_DESC);
      oprot.writeBool(struct.requireTemplateSetReviewFlow);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BACKEND_PDF_GEN_FIELD_DESC);
      oprot.writeBool(struct.backendPdfGen);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(USE_WEB_SOCKET_FIELD_DESC);
      oprot.writeBool(struct.useWebSocket);
      oprot.writeFieldEnd();
      // Same nested condition as for defaultLocale: emailSenderOverride is written whenever it is
      // non-null.
      if (struct.emailSenderOverride != null) {
        if (struct.isSetEmailSenderOverride()) {
          oprot.writeFieldBegin(EMAIL_SENDER_OVERRIDE_FIELD_DESC);
          oprot.writeString(struct.emailSenderOverride);
          oprot.writeFieldEnd();
        }
      }
      // enableObserverRole is the last default-requirement field and is also always written.
      oprot.writeFieldBegin(ENABLE_OBSERVER_ROLE_FIELD_DESC);
      oprot.writeBool(struct.enableObserverRole);
      oprot.writeFieldEnd();
      if (struct.isSetEnableTemplateDiffs()) {
        oprot.writeFieldBegin(ENABLE_TEMPLATE_DIFFS_FIELD_DESC);
        oprot.writeBool(struct.enableTemplateDiffs);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEnableTemplateViews()) {
        oprot.writeFieldBegin(ENABLE_TEMPLATE_VIEWS_FIELD_DESC);
        oprot.writeBool(struct.enableTemplateViews);
        oprot.writeFieldEnd();
      }
      if (struct.proxyRegion != null) {
        if (struct.isSetProxyRegion()) {
          oprot.writeFieldBegin(PROXY_REGION_FIELD_DESC);
          oprot.writeString(struct.proxyRegion);
          oprot.writeFieldEnd();
        }
      }
      // useParsableCamera is sent only after its bit has been set, as with the other optional
      // booleans.
      if (struct.isSetUseParsableCamera()) {
        oprot.writeFieldBegin(USE_PARSABLE_CAMERA_FIELD_DESC);
        oprot.writeBool(struct.useParsableCamera);
        oprot.writeFieldEnd();
      }
      if (struct.previewPdfUrl != null) {
        if (struct.isSetPreviewPdfUrl()) {
          oprot.writeFieldBegin(PREVIEW_PDF_URL_FIELD_DESC);
          oprot.writeString(struct.previewPdfUrl);
          oprot.writeFieldEnd();
        }
      }
      // Without this STOP header the reader would go on to parse whatever follows the struct as
      // more fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static {
    // Runs when the class initializes, after SCHEMES has been created by its earlier declaration.
    // It is the only registration, which read and write depend on.
    SCHEMES.put(StandardScheme.class, new TeamConfigStandardSchemeFactory());
  }

  /**
   * Lists the same eight fields that metaDataMap below marks OPTIONAL; the other five are the
   * default-requirement booleans.
   */
  private static final Field[] optionalFields = new Field[] {Field.SHOW_STEP_HIERARCHY_POS,Field.DEFAULT_LOCALE,Field.EMAIL_SENDER_OVERRIDE,Field.ENABLE_TEMPLATE_DIFFS,Field.ENABLE_TEMPLATE_VIEWS,Field.PROXY_REGION,Field.USE_PARSABLE_CAMERA,Field.PREVIEW_PDF_URL};

  // requirement: 2 = optional, 3 = default; value type: 2 = bool, 11 = string
  static {
    // An EnumMap keeps entries in Field declaration order, so anything iterating metaDataMap sees
    // ids 1 to 13 in turn.
    Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
    // DEFAULT here matches the fields that dispatch writes unconditionally and equalsTyped
    // compares without presence checks.
    tmpMap.put(Field.REQUIRE_REVIEW_FLOW, new FieldMetaData("requireReviewFlow", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    // OPTIONAL here matches the fields that dispatch and toString include only when present.
    tmpMap.put(Field.SHOW_STEP_HIERARCHY_POS, new FieldMetaData("showStepHierarchyPos", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.DEFAULT_LOCALE, new FieldMetaData("defaultLocale", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.REQUIRE_TEMPLATE_SET_REVIEW_FLOW, new FieldMetaData("requireTemplateSetReviewFlow", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.BACKEND_PDF_GEN, new FieldMetaData("backendPdfGen", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.USE_WEB_SOCKET, new FieldMetaData("useWebSocket", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.EMAIL_SENDER_OVERRIDE, new FieldMetaData("emailSenderOverride", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.ENABLE_OBSERVER_ROLE, new FieldMetaData("enableObserverRole", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.ENABLE_TEMPLATE_DIFFS, new FieldMetaData("enableTemplateDiffs", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.ENABLE_TEMPLATE_VIEWS, new FieldMetaData("enableTemplateViews", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.PROXY_REGION, new FieldMetaData("proxyRegion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field.USE_PARSABLE_CAMERA, new FieldMetaData("useParsableCamera", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.PREVIEW_PDF_URL, new FieldMetaData("previewPdfUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped as unmodifiable before being published so callers cannot change the shared
    // descriptions. It is then registered under TeamConfig.class in FieldMetaData's class-keyed
    // registry.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TeamConfig.class, metaDataMap);
  }

}
