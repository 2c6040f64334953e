/*
 * Holds one record of nineteen values (four strings, a FieldType enum, five nested structs, four
 * lists of structs, four booleans and a nested Field2 of the same type) and reads, writes, copies,
 * compares, hashes and prints it. Presence works two ways: an object field counts as present when
 * it is non-null, while isRequired, dynamicRules, startHidden and containsPii each have a bit in
 * presenceBits. read and write fetch a factory from SCHEME_FACTORIES by the key the passed object
 * returns, and the FieldStandardScheme it builds walks the fields by numeric id, calling validate
 * after reading and before writing. compareFields, isEqualTo, hashCode and toString visit the
 * fields in that same id order.
 */
package app.step;

import change.LatestChange;
import formula.Formula;
import app.model.FieldData;
import app.model.FieldType;
import app.model.Trigger;
import app.notification2.NotificationTemplateField;
import app.notification2.Source;
import app.reference.DescripWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Implements Comparable in its raw form, so compareTo takes any Object and casts it. Serializable
 * and Cloneable are declared, but copying in the shown code goes only through the Field2(Field2)
 * constructor and deepCopy.
 */
public class Field2 implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * The descriptors below pair each wire name with a TType code and the short id that readFields
   * switches on. writeFields reaches them only through the static accessor methods further down,
   * so a changed id must match the FieldId enum and the case labels in readFields.
   */
  private static final fo.n_2 DESC = new fo.n_2("Field");
  /**
   * Ids run 1 to 8, 10 to 16, 20, and 200 to 202; the same numbers appear as FieldId values and as
   * case labels, and writeFields emits fields in this order.
   */
  private static final fo.c_2 ID_FIELD_DESC = new fo.c_2("id", TType.STRING, (short) 1);
  private static final fo.c_2 KEY_FIELD_DESC = new fo.c_2("key", TType.STRING, (short) 2);
  private static final fo.c_2 TYPE_FIELD_DESC = new fo.c_2("type", TType.I32, (short) 3);
  private static final fo.c_2 FIELD_DATA_FIELD_DESC = new fo.c_2("fieldData", TType.STRUCT, (short) 4);
  private static final fo.c_2 IS_REQUIRED_FIELD_DESC = new fo.c_2("isRequired", TType.BOOL, (short) 5);
  private static final fo.c_2 CLIENT_ID_FIELD_DESC = new fo.c_2("clientId", TType.STRING, (short) 6);
  private static final fo.c_2 FORMULA_FIELD_DESC = new fo.c_2("formula", TType.STRUCT, (short) 7);
  private static final fo.c_2 DESCRIP_FIELD_DESC = new fo.c_2("descrip", TType.LIST, (short) 8);
  private static final fo.c_2 NAME_WRAPPER_FIELD_DESC = new fo.c_2("nameWrapper", TType.STRUCT, (short) 10);
  private static final fo.c_2 NOTIFICATION_TEMPLATES_FIELD_DESC = new fo.c_2("notificationTemplatesField", TType.LIST, (short) 11);
  private static final fo.c_2 AUTO_POPULATED_BY_FIELDS_DESC = new fo.c_2("autoPopulatedByFields", TType.LIST, (short) 12);
  private static final fo.c_2 TRIGGERS_FIELD_DESC = new fo.c_2("triggers", TType.LIST, (short) 13);
  private static final fo.c_2 DYNAMIC_RULES_FIELD_DESC = new fo.c_2("dynamicRules", TType.BOOL, (short) 14);
  private static final fo.c_2 START_HIDDEN_FIELD_DESC = new fo.c_2("startHidden", TType.BOOL, (short) 15);
  private static final fo.c_2 CONTAINS_PII_FIELD_DESC = new fo.c_2("containsPii", TType.BOOL, (short) 16);
  private static final fo.c_2 HISTORICAL_VALUES_CONFIG_FIELD_DESC = new fo.c_2("historicalValuesConfig", TType.STRUCT, (short) 20);
  private static final fo.c_2 LATEST_CHANGE_FIELD_DESC = new fo.c_2("latestChange", TType.STRUCT, (short) 200);
  private static final fo.c_2 OTHER_FIELD_FIELD_DESC = new fo.c_2("otherField", TType.STRUCT, (short) 201);
  private static final fo.c_2 NAME_FIELD_DESC = new fo.c_2("name", TType.STRING, (short) 202);
  /**
   * Filled once in the static block with a single entry keyed by go.c_2.class. read and write look
   * up whatever key the passed object's a() returns; any other key yields null and the cast call
   * throws NullPointerException.
   */
  private static final Map SCHEME_FACTORIES = new HashMap();
  /**
   * Set in the static block to the thirteen ids whose metadata is OPTIONAL; the other six (id,
   * key, type, isRequired, clientId, descrip) use DEFAULT.
   */
  private static final Field2.FieldId[] OPTIONAL_FIELD_IDS;
  // bit 0: isRequired, bit 1: dynamicRules, bit 2: startHidden, bit 3: containsPii
  private byte presenceBits = 0;
  /**
   * Public and assignable directly, which bypasses the setters. For the object fields that is
   * harmless because presence is just a non-null test, but assigning one of the four booleans
   * directly does not set its bit in presenceBits.
   */
  public String id;
  public String key;
  public FieldType type;
  public FieldData fieldData;
  /**
   * Carries a presence bit like the other booleans, yet isEqualTo, hashCode, toString and
   * writeFields treat it as always present and use its value whatever the bit says.
   */
  public boolean isRequired;
  public String clientId;
  public Formula formula;
  
  /**
   * Holds StepDescriptionElement structs, matching the element type named in META_DATA_MAP; the
   * raw List type means casts happen in the copy constructor and writeFields.
   */
  public List descrip;
  public DescripWrapper nameWrapper;
  public List notificationTemplatesField;
  public List autoPopulatedByFields;
  public List triggers;
  /**
   * Default to false, and without their presence bits they are left out of writing, toString,
   * hashing and comparison, so false-and-absent differs from false-and-set.
   */
  public boolean dynamicRules;
  public boolean startHidden;
  public boolean containsPii;
  public HistoricalValuesConfig historicalValuesConfig;
  public LatestChange latestChange;
  /**
   * Self-referencing: copying, comparing, equality, hashing and reading all recurse into this
   * nested record, so the depth of work grows with the chain of otherField links.
   */
  public Field2 otherField;
  public String name;
  /**
   * An unmodifiable EnumMap from FieldId to FieldMetaData, built in the static block and also
   * registered with FieldMetaData under Field2.class.
   */
  public static final Map META_DATA_MAP;

  /**
   * Leaves every object field null and presenceBits zero, so every has method returns false until
   * something is assigned.
   */
  public Field2() {
  }

  /**
   * Makes an independent copy: nested structs and each list element are rebuilt through their own
   * copy constructors, while strings and the enum are shared because they are immutable. Absent
   * fields stay null in the copy.
   */
  public Field2(Field2 other) {
    // Copying the whole byte first carries over all four boolean presence bits at once, which is
    // why the boolean values below are copied without any has check.
    this.presenceBits = other.presenceBits;
    if (other.hasId()) {
      this.id = other.id;
    }

    if (other.hasKey()) {
      this.key = other.key;
    }

    if (other.hasType()) {
      this.type = other.type;
    }

    if (other.hasFieldData()) {
      // A fresh FieldData means later edits to the copy's fieldData do not reach the original; the
      // same holds for formula, nameWrapper, historicalValuesConfig, latestChange and otherField.
      this.fieldData = new FieldData(other.fieldData);
    }

    // Copied without a presence test; whether it counts as set comes from the presenceBits byte
    // copied above.
    this.isRequired = other.isRequired;
    if (other.hasClientId()) {
      this.clientId = other.clientId;
    }

    if (other.hasName()) {
      this.name = other.name;
    }

    if (other.hasFormula()) {
      this.formula = new Formula(other.formula);
    }

    if (other.hasDescrip()) {
      // Sized to the source list and filled element by element with new StepDescriptionElement
      // copies, so the two records never share a list or an element; an empty source list gives an
      // empty, non-null copy that still counts as present.
      List __this__descrip = new ArrayList(other.descrip.size());
      Iterator it = other.descrip.iterator();

      while (it.hasNext()) {
        StepDescriptionElement tother_element = (StepDescriptionElement) it.next();
        StepDescriptionElement element_copy = new StepDescriptionElement(tother_element);
        __this__descrip.add(element_copy);
      }

      this.descrip = __this__descrip;
    }

    if (other.hasNameWrapper()) {
      this.nameWrapper = new DescripWrapper(other.nameWrapper);
    }

    if (other.hasNotificationTemplatesField()) {
      List __this__notificationTemplatesField = new ArrayList(other.notificationTemplatesField.size());
      Iterator it = other.notificationTemplatesField.iterator();

      while (it.hasNext()) {
        NotificationTemplateField other_element = (NotificationTemplateField) it.next();
        NotificationTemplateField element_copy = new NotificationTemplateField(other_element);
        __this__notificationTemplatesField.add(element_copy);
      }

      this.notificationTemplatesField = __this__notificationTemplatesField;
    }

    if (other.hasAutoPopulatedByFields()) {
      List __this__autoPopulatedByFields = new ArrayList(other.autoPopulatedByFields.size());
      Iterator it = other.autoPopulatedByFields.iterator();

      while (it.hasNext()) {
        Source autoPopulatedByFields_element = (Source) it.next();
        Source element_copy = new Source(autoPopulatedByFields_element);
        __this__autoPopulatedByFields.add(element_copy);
      }

      this.autoPopulatedByFields = __this__autoPopulatedByFields;
    }

    if (other.hasTriggers()) {
      List __this__triggers = new ArrayList(other.triggers.size());
      Iterator it = other.triggers.iterator();

      while (it.hasNext()) {
        Trigger other_element = (Trigger) it.next();
        Trigger element_copy = new Trigger(other_element);
        __this__triggers.add(element_copy);
      }

      this.triggers = __this__triggers;
    }

    // Copied unconditionally; presence for these three comes from presenceBits copied at the start
    // of the constructor.
    this.dynamicRules = other.dynamicRules;
    this.startHidden = other.startHidden;
    this.containsPii = other.containsPii;
    if (other.hasHistoricalValuesConfig()) {
      this.historicalValuesConfig = new HistoricalValuesConfig(other.historicalValuesConfig);
    }

    if (other.hasLatestChange()) {
      this.latestChange = new LatestChange(other.latestChange);
    }

    if (other.hasOtherField()) {
      // Recurses through this constructor, so a whole chain of nested otherField records is copied
      // down to the first one whose otherField is null.
      this.otherField = new Field2(other.otherField);
    }

  }

    /**
     * These package-level accessors hand the static descriptors to writeFields, which passes each
     * one to oprot.z before writing that field's value.
     */
    static fo.c_2 autoPopulatedByFieldsField() {
        return AUTO_POPULATED_BY_FIELDS_DESC;
    }

    static fo.c_2 clientIdField() {
        return CLIENT_ID_FIELD_DESC;
    }

    static fo.c_2 nameField() {
        return NAME_FIELD_DESC;
    }

    static fo.c_2 containsPiiField() {
        return CONTAINS_PII_FIELD_DESC;
    }

    static fo.c_2 descripField() {
        return DESCRIP_FIELD_DESC;
    }

    static fo.c_2 dynamicRulesField() {
        return DYNAMIC_RULES_FIELD_DESC;
    }

    static fo.c_2 fieldDataField() {
        return FIELD_DATA_FIELD_DESC;
    }

    static fo.c_2 formulaField() {
        return FORMULA_FIELD_DESC;
    }

    static fo.c_2 historicalValuesConfigField() {
        return HISTORICAL_VALUES_CONFIG_FIELD_DESC;
    }

    static fo.c_2 idField() {
        return ID_FIELD_DESC;
    }

    static fo.c_2 isRequiredField() {
        return IS_REQUIRED_FIELD_DESC;
    }

    static fo.c_2 keyField() {
        return KEY_FIELD_DESC;
    }

    static fo.c_2 latestChangeField() {
        return LATEST_CHANGE_FIELD_DESC;
    }

    static fo.c_2 nameWrapperField() {
        return NAME_WRAPPER_FIELD_DESC;
    }

    static fo.c_2 notificationTemplatesFieldField() {
        return NOTIFICATION_TEMPLATES_FIELD_DESC;
    }

    static fo.c_2 otherFieldField() {
        return OTHER_FIELD_FIELD_DESC;
    }

    static fo.c_2 startHiddenField() {
        return START_HIDDEN_FIELD_DESC;
    }

    /**
     * Returns the struct-level descriptor DESC that writeFields passes to oprot.O before any
     * field.
     */
    static fo.n_2 structDesc() {
        return DESC;
    }

    static fo.c_2 triggersField() {
        return TRIGGERS_FIELD_DESC;
    }

    static fo.c_2 typeField() {
        return TYPE_FIELD_DESC;
    }

  /**
   * Orders two records field by field in id order. For each field, presence is compared first
   * (absent sorts before present), then, only if both have it, the values via
   * TBaseHelper.compareTo; the first non-zero result decides. Lists, nested structs and otherField
   * are ordered by TBaseHelper, which for otherField reaches compareTo here again.
   */
  public int compareFields(Field2 other) {
    // Records of different runtime classes are ordered by class name alone, so no field is looked
    // at in that case.
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = 0;
      // Example: if this has id set and other does not, Boolean.valueOf(true).compareTo(false)
      // gives 1, so this sorts after other and no later field is checked.
      lastComparison = Boolean.valueOf(this.hasId()).compareTo(other.hasId());
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        if (this.hasId()) {
          lastComparison = TBaseHelper.compareTo(this.id, other.id);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.hasKey()).compareTo(other.hasKey());
        if (lastComparison != 0) {
          return lastComparison;
        } else {
          if (this.hasKey()) {
            lastComparison = TBaseHelper.compareTo(this.key, other.key);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.hasType()).compareTo(other.hasType());
          if (lastComparison != 0) {
            return lastComparison;
          } else {
            if (this.hasType()) {
              lastComparison = TBaseHelper.compareTo(this.type, other.type);
              if (lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.hasFieldData()).compareTo(other.hasFieldData());
            if (lastComparison != 0) {
              return lastComparison;
            } else {
              if (this.hasFieldData()) {
                lastComparison = TBaseHelper.compareTo(this.fieldData, other.fieldData);
                if (lastComparison != 0) {
                  return lastComparison;
                }
              }

              // Here isRequired's presence follows its bit, unlike isEqualTo and hashCode, which
              // always treat it as present; two records can therefore be equal yet compare
              // non-zero when only one has the bit set.
              lastComparison = Boolean.valueOf(this.hasIsRequired()).compareTo(other.hasIsRequired());
              if (lastComparison != 0) {
                return lastComparison;
              } else {
                if (this.hasIsRequired()) {
                  lastComparison = TBaseHelper.compareTo(this.isRequired, other.isRequired);
                  if (lastComparison != 0) {
                    return lastComparison;
                  }
                }

                lastComparison = Boolean.valueOf(this.hasClientId()).compareTo(other.hasClientId());
                if (lastComparison != 0) {
                  return lastComparison;
                } else {
                  if (this.hasClientId()) {
                    lastComparison = TBaseHelper.compareTo(this.clientId, other.clientId);
                    if (lastComparison != 0) {
                      return lastComparison;
                    }
                  }

                  lastComparison = Boolean.valueOf(this.hasFormula()).compareTo(other.hasFormula());
                  if (lastComparison != 0) {
                    return lastComparison;
                  } else {
                    if (this.hasFormula()) {
                      lastComparison = TBaseHelper.compareTo(this.formula, other.formula);
                      if (lastComparison != 0) {
                        return lastComparison;
                      }
                    }

                    lastComparison = Boolean.valueOf(this.hasDescrip()).compareTo(other.hasDescrip());
                    if (lastComparison != 0) {
                      return lastComparison;
                    } else {
                      if (this.hasDescrip()) {
                        lastComparison = TBaseHelper.compareTo(this.descrip, other.descrip);
                        if (lastComparison != 0) {
                          return lastComparison;
                        }
                      }

                      lastComparison = Boolean.valueOf(this.hasNameWrapper()).compareTo(other.hasNameWrapper());
                      if (lastComparison != 0) {
                        return lastComparison;
                      } else {
                        if (this.hasNameWrapper()) {
                          lastComparison = TBaseHelper.compareTo(this.nameWrapper, other.nameWrapper);
                          if (lastComparison != 0) {
                            return lastComparison;
                          }
                        }

                        lastComparison = Boolean.valueOf(this.hasNotificationTemplatesField()).compareTo(other.hasNotificationTemplatesField());
                        if (lastComparison != 0) {
                          return lastComparison;
                        } else {
                          if (this.hasNotificationTemplatesField()) {
                            lastComparison = TBaseHelper.compareTo(this.notificationTemplatesField, other.notificationTemplatesField);
                            if (lastComparison != 0) {
                              return lastComparison;
                            }
                          }

                          lastComparison = Boolean.valueOf(this.hasAutoPopulatedByFields()).compareTo(other.hasAutoPopulatedByFields());
                          if (lastComparison != 0) {
                            return lastComparison;
                          } else {
                            if (this.hasAutoPopulatedByFields()) {
                              lastComparison = TBaseHelper.compareTo(this.autoPopulatedByFields, other.autoPopulatedByFields);
                              if (lastComparison != 0) {
                                return lastComparison;
                              }
                            }

                            lastComparison = Boolean.valueOf(this.hasTriggers()).compareTo(other.hasTriggers());
                            if (lastComparison != 0) {
                              return lastComparison;
                            } else {
                              if (this.hasTriggers()) {
                                lastComparison = TBaseHelper.compareTo(this.triggers, other.triggers);
                                if (lastComparison != 0) {
                                  return lastComparison;
                                }
                              }

                              lastComparison = Boolean.valueOf(this.hasDynamicRules()).compareTo(other.hasDynamicRules());
                              if (lastComparison != 0) {
                                return lastComparison;
                              } else {
                                if (this.hasDynamicRules()) {
                                  lastComparison = TBaseHelper.compareTo(this.dynamicRules, other.dynamicRules);
                                  if (lastComparison != 0) {
                                    return lastComparison;
                                  }
                                }

                                lastComparison = Boolean.valueOf(this.hasStartHidden()).compareTo(other.hasStartHidden());
                                if (lastComparison != 0) {
                                  return lastComparison;
                                } else {
                                  if (this.hasStartHidden()) {
                                    lastComparison = TBaseHelper.compareTo(this.startHidden, other.startHidden);
                                    if (lastComparison != 0) {
                                      return lastComparison;
                                    }
                                  }

                                  lastComparison = Boolean.valueOf(this.hasContainsPii()).compareTo(other.hasContainsPii());
                                  if (lastComparison != 0) {
                                    return lastComparison;
                                  } else {
                                    if (this.hasContainsPii()) {
                                      lastComparison = TBaseHelper.compareTo(this.containsPii, other.containsPii);
                                      if (lastComparison != 0) {
                                        return lastComparison;
                                      }
                                    }

                                    lastComparison = Boolean.valueOf(this.hasHistoricalValuesConfig()).compareTo(other.hasHistoricalValuesConfig());
                                    if (lastComparison != 0) {
                                      return lastComparison;
                                    } else {
                                      if (this.hasHistoricalValuesConfig()) {
                                        lastComparison = TBaseHelper.compareTo(this.historicalValuesConfig, other.historicalValuesConfig);
                                        if (lastComparison != 0) {
                                          return lastComparison;
                                        }
                                      }

                                      lastComparison = Boolean.valueOf(this.hasLatestChange()).compareTo(other.hasLatestChange());
                                      if (lastComparison != 0) {
                                        return lastComparison;
                                      } else {
                                        if (this.hasLatestChange()) {
                                          lastComparison = TBaseHelper.compareTo(this.latestChange, other.latestChange);
                                          if (lastComparison != 0) {
                                            return lastComparison;
                                          }
                                        }

                                        lastComparison = Boolean.valueOf(this.hasOtherField()).compareTo(other.hasOtherField());
                                        if (lastComparison != 0) {
                                          return lastComparison;
                                        } else {
                                          if (this.hasOtherField()) {
                                            lastComparison = TBaseHelper.compareTo(this.otherField, other.otherField);
                                            if (lastComparison != 0) {
                                              return lastComparison;
                                            }
                                          }

                                          // name, id 202, is checked last, matching its place in
                                          // writeFields and hashCode.
                                          lastComparison = Boolean.valueOf(this.hasName()).compareTo(other.hasName());
                                          if (lastComparison != 0) {
                                            return lastComparison;
                                          }
                                          if (this.hasName()) {
                                            lastComparison = TBaseHelper.compareTo(this.name, other.name);
                                            if (lastComparison != 0) {
                                              return lastComparison;
                                            }
                                          }

                                          // Zero only when every field has matching presence and,
                                          // where present, compares equal.
                                          return 0;
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public Field2 deepCopy() {
    // Delegates to the copy constructor, so it returns a record that shares no mutable nested
    // struct or list with this one.
    return new Field2(this);
  }

    /**
     * Only false has an effect, clearing id to null; true leaves id unchanged because presence is
     * the non-null test in hasId. The other object-field setXIsSet methods follow the same
     * pattern.
     */
    public void setIdIsSet(boolean value) {
        if (!value) {
            this.id = null;
        }

    }

  /**
   * Returns false on null, and otherwise requires, field by field, that both sides agree on
   * presence and, when both have a value, that the values are equal. Lists use List.equals, so
   * their elements must be equal in order.
   */
  public boolean isEqualTo(Field2 that) {
    if (that == null) {
      return false;
    } else {
      boolean this_present_id = this.hasId();
      boolean that_present_id = that.hasId();
      if (this_present_id || that_present_id) {
        if (!this_present_id || !that_present_id) {
          return false;
        }

        if (!this.id.equals(that.id)) {
          return false;
        }
      }

      boolean this_present_key = this.hasKey();
      boolean that_present_key = that.hasKey();
      if (this_present_key || that_present_key) {
        if (!this_present_key || !that_present_key) {
          return false;
        }

        if (!this.key.equals(that.key)) {
          return false;
        }
      }

      boolean this_present_type = this.hasType();
      boolean that_present_type = that.hasType();
      if (this_present_type || that_present_type) {
        if (!this_present_type || !that_present_type) {
          return false;
        }

        if (!this.type.equals(that.type)) {
          return false;
        }
      }

      boolean this_present_fieldData = this.hasFieldData();
      boolean that_present_fieldData = that.hasFieldData();
      if (this_present_fieldData || that_present_fieldData) {
        if (!this_present_fieldData || !that_present_fieldData) {
          return false;
        }

        if (!this.fieldData.equals(that.fieldData)) {
          return false;
        }
      }

      // Forced to true on both sides, so the isRequired values are always compared and its
      // presence bit never affects equality; this matches hashCode, which also always includes the
      // value.
      boolean this_present_isRequired = true;
      boolean that_present_isRequired = true;
      if (this_present_isRequired || that_present_isRequired) {
        if (!this_present_isRequired || !that_present_isRequired) {
          return false;
        }

        if (this.isRequired != that.isRequired) {
          return false;
        }
      }

      boolean this_present_clientId = this.hasClientId();
      boolean that_present_clientId = that.hasClientId();
      if (this_present_clientId || that_present_clientId) {
        if (!this_present_clientId || !that_present_clientId) {
          return false;
        }

        if (!this.clientId.equals(that.clientId)) {
          return false;
        }
      }

      boolean this_present_formula = this.hasFormula();
      boolean that_present_formula = that.hasFormula();
      if (this_present_formula || that_present_formula) {
        if (!this_present_formula || !that_present_formula) {
          return false;
        }

        if (!this.formula.equals(that.formula)) {
          return false;
        }
      }

      boolean this_present_descrip = this.hasDescrip();
      boolean that_present_descrip = that.hasDescrip();
      if (this_present_descrip || that_present_descrip) {
        if (!this_present_descrip || !that_present_descrip) {
          return false;
        }

        if (!this.descrip.equals(that.descrip)) {
          return false;
        }
      }

      boolean this_present_nameWrapper = this.hasNameWrapper();
      boolean that_present_nameWrapper = that.hasNameWrapper();
      if (this_present_nameWrapper || that_present_nameWrapper) {
        if (!this_present_nameWrapper || !that_present_nameWrapper) {
          return false;
        }

        if (!this.nameWrapper.equals(that.nameWrapper)) {
          return false;
        }
      }

      boolean this_present_notificationTemplatesField = this.hasNotificationTemplatesField();
      boolean that_present_notificationTemplatesField = that.hasNotificationTemplatesField();
      if (this_present_notificationTemplatesField || that_present_notificationTemplatesField) {
        if (!this_present_notificationTemplatesField || !that_present_notificationTemplatesField) {
          return false;
        }

        if (!this.notificationTemplatesField.equals(that.notificationTemplatesField)) {
          return false;
        }
      }

      boolean this_present_autoPopulatedByFields = this.hasAutoPopulatedByFields();
      boolean that_present_autoPopulatedByFields = that.hasAutoPopulatedByFields();
      if (this_present_autoPopulatedByFields || that_present_autoPopulatedByFields) {
        if (!this_present_autoPopulatedByFields || !that_present_autoPopulatedByFields) {
          return false;
        }

        if (!this.autoPopulatedByFields.equals(that.autoPopulatedByFields)) {
          return false;
        }
      }

      boolean this_present_triggers = this.hasTriggers();
      boolean that_present_triggers = that.hasTriggers();
      if (this_present_triggers || that_present_triggers) {
        if (!this_present_triggers || !that_present_triggers) {
          return false;
        }

        if (!this.triggers.equals(that.triggers)) {
          return false;
        }
      }

      // Compared only when at least one side has the bit; if exactly one side has it the records
      // differ even when both values are false.
      boolean this_present_dynamicRules = this.hasDynamicRules();
      boolean that_present_dynamicRules = that.hasDynamicRules();
      if (this_present_dynamicRules || that_present_dynamicRules) {
        if (!this_present_dynamicRules || !that_present_dynamicRules) {
          return false;
        }

        if (this.dynamicRules != that.dynamicRules) {
          return false;
        }
      }

      boolean this_present_startHidden = this.hasStartHidden();
      boolean that_present_startHidden = that.hasStartHidden();
      if (this_present_startHidden || that_present_startHidden) {
        if (!this_present_startHidden || !that_present_startHidden) {
          return false;
        }

        if (this.startHidden != that.startHidden) {
          return false;
        }
      }

      boolean this_present_containsPii = this.hasContainsPii();
      boolean that_present_containsPii = that.hasContainsPii();
      if (this_present_containsPii || that_present_containsPii) {
        if (!this_present_containsPii || !that_present_containsPii) {
          return false;
        }

        if (this.containsPii != that.containsPii) {
          return false;
        }
      }

      boolean this_present_historicalValuesConfig = this.hasHistoricalValuesConfig();
      boolean that_present_historicalValuesConfig = that.hasHistoricalValuesConfig();
      if (this_present_historicalValuesConfig || that_present_historicalValuesConfig) {
        if (!this_present_historicalValuesConfig || !that_present_historicalValuesConfig) {
          return false;
        }

        // Uses equalsTyped on HistoricalValuesConfig rather than equals, unlike the other nested
        // structs.
        if (!this.historicalValuesConfig.equalsTyped(that.historicalValuesConfig)) {
          return false;
        }
      }

      boolean this_present_latestChange = this.hasLatestChange();
      boolean that_present_latestChange = that.hasLatestChange();
      if (this_present_latestChange || that_present_latestChange) {
        if (!this_present_latestChange || !that_present_latestChange) {
          return false;
        }

        if (!this.latestChange.equals(that.latestChange)) {
          return false;
        }
      }

      boolean this_present_otherField = this.hasOtherField();
      boolean that_present_otherField = that.hasOtherField();
      if (this_present_otherField || that_present_otherField) {
        if (!this_present_otherField || !that_present_otherField) {
          return false;
        }

        // Recurses into isEqualTo for the nested record, so equality walks the whole otherField
        // chain.
        if (!this.otherField.isEqualTo(that.otherField)) {
          return false;
        }
      }

      boolean this_present_name = this.hasName();
      boolean that_present_name = that.hasName();
      if (this_present_name || that_present_name) {
        if (!this_present_name || !that_present_name) {
          return false;
        }

        if (!this.name.equals(that.name)) {
          return false;
        }
      }

      return true;
    }
  }

    /**
     * Bit 0 of presenceBits; EncodingUtils.setBit returns a new byte with only that bit set or
     * cleared, which is stored back. Example: with presenceBits 0, setIsRequiredIsSet(true) makes
     * it 1.
     */
    public void setIsRequiredIsSet(boolean value) {
        this.presenceBits = EncodingUtils.setBit(this.presenceBits, 0, value);
    }

    public List getAutoPopulatedByFields() {
        return this.autoPopulatedByFields;
    }

    public void setKeyIsSet(boolean value) {
        if (!value) {
            this.key = null;
        }

    }

    public void setLatestChangeIsSet(boolean value) {
        if (!value) {
            this.latestChange = null;
        }

    }

    public String getClientId() {
        return this.clientId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns this so setters can be chained; a null argument makes the name absent.
     */
    public Field2 setName(String name) {
        this.name = name;
        return this;
    }

    public boolean hasName() {
        return this.name != null;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public Field2 setNameWrapper(DescripWrapper nameWrapper) {
        this.nameWrapper = nameWrapper;
        return this;
    }

    public void setNameWrapperIsSet(boolean value) {
        if (!value) {
            this.nameWrapper = null;
        }

    }

    public List getDescrip() {
        return this.descrip;
    }

    /**
     * Stores the caller's object itself, not a copy, so later changes the caller makes to it show
     * through this record.
     */
    public Field2 setFieldData(FieldData fieldData) {
        this.fieldData = fieldData;
        return this;
    }

    public FieldData getFieldData() {
        return this.fieldData;
    }

    public Formula getFormula() {
        return this.formula;
    }

    public void setNotificationTemplatesFieldIsSet(boolean value) {
        if (!value) {
            this.notificationTemplatesField = null;
        }

    }

    public HistoricalValuesConfig getHistoricalValuesConfig() {
        return this.historicalValuesConfig;
    }

    public void setOtherFieldIsSet(boolean value) {
        if (!value) {
            this.otherField = null;
        }

    }

    public String getId() {
        return this.id;
    }

    /**
     * Bit 2 of presenceBits. Example: with 1 already set, setStartHiddenIsSet(true) gives 5
     * (binary 101), and setStartHiddenIsSet(false) returns it to 1.
     */
    public void setStartHiddenIsSet(boolean value) {
        this.presenceBits = EncodingUtils.setBit(this.presenceBits, 2, value);
    }

    public String getKey() {
        return this.key;
    }

    public void setTriggersIsSet(boolean value) {
        if (!value) {
            this.triggers = null;
        }

    }

    public DescripWrapper getNameWrapper() {
        return this.nameWrapper;
    }

    public void setTypeIsSet(boolean value) {
        if (!value) {
            this.type = null;
        }

    }

    public List getNotificationTemplatesField() {
        return this.notificationTemplatesField;
    }

    /**
     * Checks nothing on this record's own fields; it only calls validate on formula, nameWrapper,
     * historicalValuesConfig and latestChange when each is non-null. It runs at the end of
     * readFields and at the start of writeFields, and does not descend into otherField or the list
     * elements.
     */
    public void validate() {
        if (this.formula != null) {
            this.formula.validate();
        }

        if (this.nameWrapper != null) {
            this.nameWrapper.validate();
        }

        if (this.historicalValuesConfig != null) {
            this.historicalValuesConfig.validate();
        }

        if (this.latestChange != null) {
            this.latestChange.validate();
        }

    }

    public List getTriggers() {
        return this.triggers;
    }

    /**
     * Returns null, not an empty iterator, when triggers is absent, so callers must check before
     * looping.
     */
    public Iterator triggersIterator() {
        return this.triggers == null ? null : this.triggers.iterator();
    }

    public FieldType getType() {
        return this.type;
    }

    public boolean isDynamicRules() {
        return this.dynamicRules;
    }

    public boolean isIsRequired() {
        return this.isRequired;
    }

    public boolean hasAutoPopulatedByFields() {
        return this.autoPopulatedByFields != null;
    }

    public boolean hasClientId() {
        return this.clientId != null;
    }

    public boolean hasContainsPii() {
        // Reads bit 3 only; the containsPii value itself may be true or false whether or not the
        // bit is set.
        return EncodingUtils.testBit(this.presenceBits, 3);
    }

    public boolean hasDescrip() {
        return this.descrip != null;
    }

    public boolean hasDynamicRules() {
        return EncodingUtils.testBit(this.presenceBits, 1);
    }

    public boolean hasFieldData() {
        return this.fieldData != null;
    }

    public boolean hasFormula() {
        return this.formula != null;
    }

    public boolean hasHistoricalValuesConfig() {
        return this.historicalValuesConfig != null;
    }

    @Override
    public int compareTo(Object other) {
        // Casts the argument, so anything other than a Field2 (or subclass) throws
        // ClassCastException before any field is compared.
        return this.compareFields((Field2) other);
    }

    public boolean hasId() {
        return this.id != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            // Any non-Field2 argument gives false; otherwise the field-by-field rules of isEqualTo
            // apply.
            return that instanceof Field2 ? this.isEqualTo((Field2) that) : false;
        }
    }

    public boolean hasIsRequired() {
        return EncodingUtils.testBit(this.presenceBits, 0);
    }

    public boolean hasKey() {
        return this.key != null;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags, each followed by the value when present, and hashes
        // that list, so it stays consistent with isEqualTo. Example: with only id "a" set, the
        // list has 21 entries: true, "a", false for key, type and fieldData, true and false for
        // isRequired, then false for each of the 14 remaining fields.
        List<Object> list = new ArrayList();
        boolean present_id = this.hasId();
        list.add(present_id);
        if (present_id) {
            list.add(this.id);
        }

        boolean present_key = this.hasKey();
        list.add(present_key);
        if (present_key) {
            list.add(this.key);
        }

        boolean present_type = this.hasType();
        list.add(present_type);
        if (present_type) {
            // Adds the enum's getValue number rather than the enum object, so the hash comes from
            // that integer and not from the constant's identity hash.
            list.add(this.type.getValue());
        }

        boolean present_fieldData = this.hasFieldData();
        list.add(present_fieldData);
        if (present_fieldData) {
            list.add(this.fieldData);
        }

        // Always true, matching isEqualTo: the isRequired value is hashed whatever its presence
        // bit says, so two records equal under isEqualTo get the same hash.
        boolean present_isRequired = true;
        list.add(present_isRequired);
        if (present_isRequired) {
            list.add(this.isRequired);
        }

        boolean present_clientId = this.hasClientId();
        list.add(present_clientId);
        if (present_clientId) {
            list.add(this.clientId);
        }

        boolean present_formula = this.hasFormula();
        list.add(present_formula);
        if (present_formula) {
            list.add(this.formula);
        }

        boolean present_descrip = this.hasDescrip();
        list.add(present_descrip);
        if (present_descrip) {
            list.add(this.descrip);
        }

        boolean present_nameWrapper = this.hasNameWrapper();
        list.add(present_nameWrapper);
        if (present_nameWrapper) {
            list.add(this.nameWrapper);
        }

        boolean present_notificationTemplatesField = this.hasNotificationTemplatesField();
        list.add(present_notificationTemplatesField);
        if (present_notificationTemplatesField) {
            list.add(this.notificationTemplatesField);
        }

        boolean present_autoPopulatedByFields = this.hasAutoPopulatedByFields();
        list.add(present_autoPopulatedByFields);
        if (present_autoPopulatedByFields) {
            list.add(this.autoPopulatedByFields);
        }

        boolean present_triggers = this.hasTriggers();
        list.add(present_triggers);
        if (present_triggers) {
            list.add(this.triggers);
        }

        boolean present_dynamicRules = this.hasDynamicRules();
        list.add(present_dynamicRules);
        if (present_dynamicRules) {
            list.add(this.dynamicRules);
        }

        boolean present_startHidden = this.hasStartHidden();
        list.add(present_startHidden);
        if (present_startHidden) {
            list.add(this.startHidden);
        }

        boolean present_containsPii = this.hasContainsPii();
        list.add(present_containsPii);
        if (present_containsPii) {
            list.add(this.containsPii);
        }

        boolean present_historicalValuesConfig = this.hasHistoricalValuesConfig();
        list.add(present_historicalValuesConfig);
        if (present_historicalValuesConfig) {
            list.add(this.historicalValuesConfig);
        }

        boolean present_latestChange = this.hasLatestChange();
        list.add(present_latestChange);
        if (present_latestChange) {
            list.add(this.latestChange);
        }

        boolean present_otherField = this.hasOtherField();
        list.add(present_otherField);
        if (present_otherField) {
            list.add(this.otherField);
        }

        boolean present_name = this.hasName();
        list.add(present_name);
        if (present_name) {
            list.add(this.name);
        }

        // Delegates to List.hashCode, which combines each entry's hash in order; nested structs,
        // lists and otherField contribute through their own hashCode.
        return list.hashCode();
    }

    public boolean hasLatestChange() {
        return this.latestChange != null;
    }

    public boolean hasNameWrapper() {
        return this.nameWrapper != null;
    }

    public boolean hasNotificationTemplatesField() {
        return this.notificationTemplatesField != null;
    }

    public boolean hasOtherField() {
        return this.otherField != null;
    }

    public boolean hasStartHidden() {
        return EncodingUtils.testBit(this.presenceBits, 2);
    }

    public boolean hasTriggers() {
        return this.triggers != null;
    }

    public boolean hasType() {
        return this.type != null;
    }

  /**
   * Only false has an effect, clearing the list to null; there is no bit to set because presence
   * is the non-null test.
   */
  public void setAutoPopulatedByFieldsIsSet(boolean value) {
    if (!value) {
      this.autoPopulatedByFields = null;
    }

  }

  public void setClientIdIsSet(boolean value) {
    if (!value) {
      this.clientId = null;
    }

  }

  /**
   * Bit 3 of presenceBits. Example: with dynamicRules already set (2), setContainsPiiIsSet(true)
   * makes presenceBits 10 (binary 1010).
   */
  public void setContainsPiiIsSet(boolean value) {
    this.presenceBits = EncodingUtils.setBit(this.presenceBits, 3, value);
  }

  public void setDescripIsSet(boolean value) {
    if (!value) {
      this.descrip = null;
    }

  }

  /**
   * Bit 1 of presenceBits; the other three bits are left as they were.
   */
  public void setDynamicRulesIsSet(boolean value) {
    this.presenceBits = EncodingUtils.setBit(this.presenceBits, 1, value);
  }

  public void setFieldDataIsSet(boolean value) {
    if (!value) {
      this.fieldData = null;
    }

  }

  public void setFormulaIsSet(boolean value) {
    if (!value) {
      this.formula = null;
    }

  }

  public void setHistoricalValuesConfigIsSet(boolean value) {
    if (!value) {
      this.historicalValuesConfig = null;
    }

  }

  /**
   * Dispatches through SCHEME_FACTORIES using the key from iprot.a(): the registered factory
   * builds a FieldStandardScheme, whose a method fills this record through readFields.
   */
  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    ((go.b_2) SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  @Override
  public String toString() {
    // id, key, type, isRequired, clientId and descrip are always printed, with "null" for missing
    // objects; the remaining fields appear only when their has method is true.
    StringBuilder sb = new StringBuilder("Field(");
    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }

    sb.append(", ");
    sb.append("key:");
    if (this.key == null) {
      sb.append("null");
    } else {
      sb.append(this.key);
    }

    sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }

    // The optional fields are separated by ", " only when printed, so absent ones leave no trace
    // in the output.
    if (this.hasFieldData()) {
      sb.append(", ");
      sb.append("fieldData:");
      if (this.fieldData == null) {
        sb.append("null");
      } else {
        sb.append(this.fieldData);
      }
    }

    sb.append(", ");
    sb.append("isRequired:");
    // Printed without a presence test, so an unset isRequired shows as false.
    sb.append(this.isRequired);
    sb.append(", ");
    sb.append("clientId:");
    if (this.clientId == null) {
      sb.append("null");
    } else {
      sb.append(this.clientId);
    }

    if (this.hasFormula()) {
      sb.append(", ");
      sb.append("formula:");
      if (this.formula == null) {
        sb.append("null");
      } else {
        sb.append(this.formula);
      }
    }

    sb.append(", ");
    sb.append("descrip:");
    if (this.descrip == null) {
      sb.append("null");
    } else {
      sb.append(this.descrip);
    }

    if (this.hasNameWrapper()) {
      sb.append(", ");
      sb.append("nameWrapper:");
      if (this.nameWrapper == null) {
        sb.append("null");
      } else {
        sb.append(this.nameWrapper);
      }
    }

    if (this.hasNotificationTemplatesField()) {
      sb.append(", ");
      sb.append("notificationTemplatesField:");
      if (this.notificationTemplatesField == null) {
        sb.append("null");
      } else {
        sb.append(this.notificationTemplatesField);
      }
    }

    if (this.hasAutoPopulatedByFields()) {
      sb.append(", ");
      sb.append("autoPopulatedByFields:");
      if (this.autoPopulatedByFields == null) {
        sb.append("null");
      } else {
        sb.append(this.autoPopulatedByFields);
      }
    }

    if (this.hasTriggers()) {
      sb.append(", ");
      sb.append("triggers:");
      if (this.triggers == null) {
        sb.append("null");
      } else {
        sb.append(this.triggers);
      }
    }

    // The three optional booleans appear only when their presence bit is set, independent of
    // whether the value is true.
    if (this.hasDynamicRules()) {
      sb.append(", ");
      sb.append("dynamicRules:");
      sb.append(this.dynamicRules);
    }

    if (this.hasStartHidden()) {
      sb.append(", ");
      sb.append("startHidden:");
      sb.append(this.startHidden);
    }

    if (this.hasContainsPii()) {
      sb.append(", ");
      sb.append("containsPii:");
      sb.append(this.containsPii);
    }

    if (this.hasHistoricalValuesConfig()) {
      sb.append(", ");
      sb.append("historicalValuesConfig:");
      if (this.historicalValuesConfig == null) {
        sb.append("null");
      } else {
        sb.append(this.historicalValuesConfig);
      }
    }

    if (this.hasLatestChange()) {
      sb.append(", ");
      sb.append("latestChange:");
      if (this.latestChange == null) {
        sb.append("null");
      } else {
        sb.append(this.latestChange);
      }
    }

    if (this.hasOtherField()) {
      sb.append(", ");
      sb.append("otherField:");
      if (this.otherField == null) {
        sb.append("null");
      } else {
        sb.append(this.otherField);
      }
    }

    if (this.hasName()) {
      sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Mirror of read: the factory looked up with oprot.a() builds a FieldStandardScheme, whose b
   * method emits this record through writeFields.
   */
  @Override
  public void write(fo.h_2 oprot) {
    ((go.b_2) SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
  }

  static {
    // Registers the only scheme factory; both read and write depend on this entry existing under
    // go.c_2.class.
    SCHEME_FACTORIES.put(go.c_2.class, new Field2.FieldSchemeFactory());
    // Lists the thirteen ids marked OPTIONAL in the metadata below.
    OPTIONAL_FIELD_IDS = new Field2.FieldId[]{Field2.FieldId.FIELD_DATA, Field2.FieldId.FORMULA, Field2.FieldId.NAME_WRAPPER, Field2.FieldId.NOTIFICATION_TEMPLATES_FIELD, Field2.FieldId.AUTO_POPULATED_BY_FIELDS, Field2.FieldId.TRIGGERS, Field2.FieldId.DYNAMIC_RULES, Field2.FieldId.START_HIDDEN, Field2.FieldId.CONTAINS_PII, Field2.FieldId.HISTORICAL_VALUES_CONFIG, Field2.FieldId.LATEST_CHANGE, Field2.FieldId.OTHER_FIELD, Field2.FieldId.NAME};
    // Per-field metadata keyed by FieldId: wire name, requirement type (DEFAULT or OPTIONAL) and
    // value type, with list entries naming their element struct class.
    Map<Field2.FieldId, FieldMetaData> tmpMap = new EnumMap(Field2.FieldId.class);
    tmpMap.put(Field2.FieldId.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.FieldId.KEY, new FieldMetaData("key", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.FieldId.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, FieldType.class)));
    tmpMap.put(Field2.FieldId.FIELD_DATA, new FieldMetaData("fieldData", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, FieldData.class)));
    tmpMap.put(Field2.FieldId.IS_REQUIRED, new FieldMetaData("isRequired", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.FieldId.CLIENT_ID, new FieldMetaData("clientId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(Field2.FieldId.FORMULA, new FieldMetaData("formula", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, Formula.class)));
    tmpMap.put(Field2.FieldId.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, StepDescriptionElement.class))));
    tmpMap.put(Field2.FieldId.NAME_WRAPPER, new FieldMetaData("nameWrapper", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, DescripWrapper.class)));
    tmpMap.put(Field2.FieldId.NOTIFICATION_TEMPLATES_FIELD, new FieldMetaData("notificationTemplatesField", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NotificationTemplateField.class))));
    tmpMap.put(Field2.FieldId.AUTO_POPULATED_BY_FIELDS, new FieldMetaData("autoPopulatedByFields", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Source.class))));
    tmpMap.put(Field2.FieldId.TRIGGERS, new FieldMetaData("triggers", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Trigger.class))));
    tmpMap.put(Field2.FieldId.DYNAMIC_RULES, new FieldMetaData("dynamicRules", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.FieldId.START_HIDDEN, new FieldMetaData("startHidden", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.FieldId.CONTAINS_PII, new FieldMetaData("containsPii", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field2.FieldId.HISTORICAL_VALUES_CONFIG, new FieldMetaData("historicalValuesConfig", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, HistoricalValuesConfig.class)));
    tmpMap.put(Field2.FieldId.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, LatestChange.class)));
    // Refers to the element type by the name "Field" rather than by a StructMetaData with a class,
    // since the struct being described here is Field2 itself.
    tmpMap.put(Field2.FieldId.OTHER_FIELD, new FieldMetaData("otherField", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRUCT, "Field")));
    tmpMap.put(Field2.FieldId.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Wrapped unmodifiable before registration, so neither the public field nor the registered map
    // can be changed afterwards.
    FieldMetaData.addStructMetaDataMap(Field2.class, META_DATA_MAP);
  }

  /**
   * Does the actual field-by-field reading and writing; a and b only cast the generic struct to
   * Field2 and delegate, so passing any other struct type throws ClassCastException.
   */
  private static class FieldStandardScheme extends go.c_2 {
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      this.readFields(iprot, (Field2) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      this.writeFields(oprot, (Field2) struct);
    }

    /**
     * Fills the record in place: after iprot.u(), each pass fetches a fo.c_2 from iprot.g(), stops
     * when its b equals TType.STOP, otherwise switches on its c against the field ids and ends
     * with iprot.h(). A field whose wire type does not match the expected TType goes to fo.k_2.a
     * instead of being stored, and fields not seen keep their prior values.
     */
    public void readFields(fo.h_2 iprot, Field2 struct) throws do_.h_2 {
      iprot.u();

      while (true) {
        fo.c_2 schemeField = iprot.g();
        // On STOP, iprot.v() runs and then validate, so nested structs are validated only after
        // the whole record has been read.
        if (schemeField.b == TType.STOP) {
          iprot.v();
          struct.validate();
          return;
        }

        // Ids 1 to 8 have their own cases; 10 to 16 are handled inside the nested switch under
        // default, and 20 and 200 to 202 are matched by the outer cases below despite coming after
        // default, since Java picks default only when no case label equals the value.
        switch (schemeField.c) {
          case 1:
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              // For object fields this call changes nothing, because presence is the non-null
              // value just assigned; it is the boolean setters below that actually set bits.
              struct.setIdIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2:
            if (schemeField.b == TType.STRING) {
              struct.key = iprot.t();
              struct.setKeyIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3:
            if (schemeField.b == TType.I32) {
              // The TType.I32 check ensures the value passed to FieldType.e was written as a
              // 32-bit int, matching writeFields, which writes type.getValue().
              struct.type = FieldType.e(iprot.j());
              struct.setTypeIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 4:
            if (schemeField.b == TType.STRUCT) {
              // A new FieldData is created and asked to read itself, so whatever fieldData held
              // before is replaced rather than merged.
              struct.fieldData = new FieldData();
              struct.fieldData.read(iprot);
              struct.setFieldDataIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 5:
            if (schemeField.b == TType.BOOL) {
              struct.isRequired = iprot.d();
              // Here the setter sets bit 0, so a boolean that arrives on the wire counts as
              // present even when its value is false.
              struct.setIsRequiredIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 6:
            if (schemeField.b == TType.STRING) {
              struct.clientId = iprot.t();
              struct.setClientIdIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 7:
            if (schemeField.b == TType.STRUCT) {
              struct.formula = new Formula();
              struct.formula.read(iprot);
              struct.setFormulaIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 8:
            if (schemeField.b == TType.LIST) {
              // The new ArrayList is sized with _list0.b, which also bounds the loop that reads
              // that many StepDescriptionElement entries; with 0 the list stays empty but
              // non-null, so descrip still counts as present. iprot.m() runs after the last
              // element.
              fo.e_2 _list0 = iprot.l();
              struct.descrip = new ArrayList(_list0.b);

              for (int _i1 = 0; _i1 < _list0.b; ++_i1) {
                StepDescriptionElement _elem2 = new StepDescriptionElement();
                _elem2.read(iprot);
                struct.descrip.add(_elem2);
              }

              iprot.m();
              struct.setDescripIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Holds the ids 10 to 16, each following the same check-type, read, set-presence steps
          // as the outer cases.
          default:
            switch (schemeField.c) {
              case 10:
                if (schemeField.b == TType.STRUCT) {
                  struct.nameWrapper = new DescripWrapper();
                  struct.nameWrapper.read(iprot);
                  struct.setNameWrapperIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              case 11:
                if (schemeField.b == TType.LIST) {
                  fo.e_2 _list22 = iprot.l();
                  struct.notificationTemplatesField = new ArrayList(_list22.b);

                  for (int _i23 = 0; _i23 < _list22.b; ++_i23) {
                    NotificationTemplateField _elem24 = new NotificationTemplateField();
                    _elem24.read(iprot);
                    struct.notificationTemplatesField.add(_elem24);
                  }

                  iprot.m();
                  struct.setNotificationTemplatesFieldIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              case 12:
                if (schemeField.b == TType.LIST) {
                  fo.e_2 _list6 = iprot.l();
                  struct.autoPopulatedByFields = new ArrayList(_list6.b);

                  for (int _i7 = 0; _i7 < _list6.b; ++_i7) {
                    Source _elem8 = new Source();
                    _elem8.read(iprot);
                    struct.autoPopulatedByFields.add(_elem8);
                  }

                  iprot.m();
                  struct.setAutoPopulatedByFieldsIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              case 13:
                if (schemeField.b == TType.LIST) {
                  fo.e_2 _list16 = iprot.l();
                  struct.triggers = new ArrayList(_list16.b);

                  for (int _i17 = 0; _i17 < _list16.b; ++_i17) {
                    Trigger _elem18 = new Trigger();
                    _elem18.read(iprot);
                    struct.triggers.add(_elem18);
                  }

                  iprot.m();
                  struct.setTriggersIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              case 14:
                if (schemeField.b == TType.BOOL) {
                  struct.dynamicRules = iprot.d();
                  struct.setDynamicRulesIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              case 15:
                if (schemeField.b == TType.BOOL) {
                  struct.startHidden = iprot.d();
                  struct.setStartHiddenIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              case 16:
                if (schemeField.b == TType.BOOL) {
                  struct.containsPii = iprot.d();
                  struct.setContainsPiiIsSet(true);
                } else {
                  fo.k_2.a(iprot, schemeField.b);
                }
                break;
              default:
                // Ids with no matching case in either switch also go to fo.k_2.a with their wire
                // type, so a field id this code does not know does not stop the loop.
                fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Matched by the outer switch directly; ids 20, 200, 201 and 202 never reach the nested
          // switch.
          case 20:
            if (schemeField.b == TType.STRUCT) {
              struct.historicalValuesConfig = new HistoricalValuesConfig();
              struct.historicalValuesConfig.read(iprot);
              struct.setHistoricalValuesConfigIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 200:
            if (schemeField.b == TType.STRUCT) {
              struct.latestChange = new LatestChange();
              struct.latestChange.read(iprot);
              struct.setLatestChangeIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 201:
            if (schemeField.b == TType.STRUCT) {
              // The nested record is read through its own read method, which goes back through
              // SCHEME_FACTORIES and readFields, so nesting depth on the wire sets the recursion
              // depth here.
              struct.otherField = new Field2();
              struct.otherField.read(iprot);
              struct.setOtherFieldIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 202:
            if (schemeField.b == TType.STRING) {
              struct.name = iprot.t();
              struct.setNameIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
        }

        // Called once after every field, including those passed to fo.k_2.a, before fetching the
        // next fo.c_2.
        iprot.h();
      }
    }

    /**
     * Writes the fields in id order, each wrapped in oprot.z with its descriptor and closed by
     * oprot.A. Object fields are written when non-null and the three optional booleans when their
     * bit is set; lists are written as a fo.e_2 built from TType.STRUCT and the size, then each
     * element, then oprot.G.
     */
    public void writeFields(fo.h_2 oprot, Field2 struct) {
      // Runs before anything is written, so whatever the nested validate calls do takes effect
      // before oprot sees the struct.
      struct.validate();
      oprot.O(Field2.structDesc());
      if (struct.id != null) {
        oprot.z(Field2.idField());
        oprot.N(struct.id);
        oprot.A();
      }

      if (struct.key != null) {
        oprot.z(Field2.keyField());
        oprot.N(struct.key);
        oprot.A();
      }

      if (struct.type != null) {
        oprot.z(Field2.typeField());
        oprot.D(struct.type.getValue());
        oprot.A();
      }

      // Both tests are true together, since hasFieldData is itself the non-null check; the same
      // paired form appears for the other optional object fields.
      if (struct.fieldData != null && struct.hasFieldData()) {
        oprot.z(Field2.fieldDataField());
        struct.fieldData.write(oprot);
        oprot.A();
      }

      // Written on every call regardless of its presence bit, so readers always receive an
      // isRequired value, false when never set.
      oprot.z(Field2.isRequiredField());
      oprot.w(struct.isRequired);
      oprot.A();
      if (struct.clientId != null) {
        oprot.z(Field2.clientIdField());
        oprot.N(struct.clientId);
        oprot.A();
      }

      if (struct.formula != null && struct.hasFormula()) {
        oprot.z(Field2.formulaField());
        struct.formula.write(oprot);
        oprot.A();
      }

      // descrip has DEFAULT requirement, so it is written whenever non-null; an empty list is
      // written with size 0 and no elements.
      if (struct.descrip != null) {
        oprot.z(Field2.descripField());
        oprot.F(new fo.e_2(TType.STRUCT, struct.descrip.size()));
        Iterator it = struct.descrip.iterator();

        while (it.hasNext()) {
          StepDescriptionElement _iter26 = (StepDescriptionElement) it.next();
          _iter26.write(oprot);
        }

        oprot.G();
        oprot.A();
      }

      if (struct.nameWrapper != null && struct.hasNameWrapper()) {
        oprot.z(Field2.nameWrapperField());
        struct.nameWrapper.write(oprot);
        oprot.A();
      }

      if (struct.notificationTemplatesField != null && struct.hasNotificationTemplatesField()) {
        oprot.z(Field2.notificationTemplatesFieldField());
        oprot.F(new fo.e_2(TType.STRUCT, struct.notificationTemplatesField.size()));
        Iterator it = struct.notificationTemplatesField.iterator();

        while (it.hasNext()) {
          NotificationTemplateField _iter27 = (NotificationTemplateField) it.next();
          _iter27.write(oprot);
        }

        oprot.G();
        oprot.A();
      }

      if (struct.autoPopulatedByFields != null && struct.hasAutoPopulatedByFields()) {
        oprot.z(Field2.autoPopulatedByFieldsField());
        oprot.F(new fo.e_2(TType.STRUCT, struct.autoPopulatedByFields.size()));
        Iterator it = struct.autoPopulatedByFields.iterator();

        while (it.hasNext()) {
          Source _iter28 = (Source) it.next();
          _iter28.write(oprot);
        }

        oprot.G();
        oprot.A();
      }

      if (struct.triggers != null && struct.hasTriggers()) {
        oprot.z(Field2.triggersField());
        oprot.F(new fo.e_2(TType.STRUCT, struct.triggers.size()));
        Iterator it = struct.triggers.iterator();

        while (it.hasNext()) {
          Trigger _iter29 = (Trigger) it.next();
          _iter29.write(oprot);
        }

        oprot.G();
        oprot.A();
      }

      // Unlike isRequired, these three booleans are written only when their presence bit is set,
      // so a reader sees them absent otherwise.
      if (struct.hasDynamicRules()) {
        oprot.z(Field2.dynamicRulesField());
        oprot.w(struct.dynamicRules);
        oprot.A();
      }

      if (struct.hasStartHidden()) {
        oprot.z(Field2.startHiddenField());
        oprot.w(struct.startHidden);
        oprot.A();
      }

      if (struct.hasContainsPii()) {
        oprot.z(Field2.containsPiiField());
        oprot.w(struct.containsPii);
        oprot.A();
      }

      if (struct.historicalValuesConfig != null && struct.hasHistoricalValuesConfig()) {
        oprot.z(Field2.historicalValuesConfigField());
        struct.historicalValuesConfig.write(oprot);
        oprot.A();
      }

      if (struct.latestChange != null && struct.hasLatestChange()) {
        oprot.z(Field2.latestChangeField());
        struct.latestChange.write(oprot);
        oprot.A();
      }

      if (struct.otherField != null && struct.hasOtherField()) {
        oprot.z(Field2.otherFieldField());
        struct.otherField.write(oprot);
        oprot.A();
      }

      if (struct.name != null) {
        oprot.z(Field2.nameField());
        oprot.N(struct.name);
        oprot.A();
      }

      // oprot.B and then oprot.P close the output after the last field, in that order.
      oprot.B();
      oprot.P();
    }
  }

  /**
   * Returns a new FieldStandardScheme on each call; the scheme holds no fields, so each instance
   * behaves identically.
   */
  private static class FieldSchemeFactory implements go.b_2 {
    @Override
    public Field2.FieldStandardScheme a() {
      return new Field2.FieldStandardScheme();
    }
  }

  /**
   * Maps each field to its wire id and name; the ids must match the descriptor constants, the case
   * labels in readFields and the metadata keys.
   */
  public static enum FieldId implements TFieldIdEnum {
    ID((short) 1, "id"),
    KEY((short) 2, "key"),
    TYPE((short) 3, "type"),
    FIELD_DATA((short) 4, "fieldData"),
    IS_REQUIRED((short) 5, "isRequired"),
    CLIENT_ID((short) 6, "clientId"),
    FORMULA((short) 7, "formula"),
    DESCRIP((short) 8, "descrip"),
    NAME_WRAPPER((short) 10, "nameWrapper"),
    NOTIFICATION_TEMPLATES_FIELD((short) 11, "notificationTemplatesField"),
    AUTO_POPULATED_BY_FIELDS((short) 12, "autoPopulatedByFields"),
    TRIGGERS((short) 13, "triggers"),
    DYNAMIC_RULES((short) 14, "dynamicRules"),
    START_HIDDEN((short) 15, "startHidden"),
    CONTAINS_PII((short) 16, "containsPii"),
    HISTORICAL_VALUES_CONFIG((short) 20, "historicalValuesConfig"),
    LATEST_CHANGE((short) 200, "latestChange"),
    OTHER_FIELD((short) 201, "otherField"),
    NAME((short) 202, "name");

    /**
     * Keyed by wire name to its FieldId, filled in the enum's static block.
     */
    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    private FieldId(short thriftId, String fieldName) {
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

    static {
      // Runs after all constants exist, inserting each one under its field name; the nineteen
      // names are distinct, so no entry is overwritten.
      Iterator it = EnumSet.allOf(Field2.FieldId.class).iterator();

      while (it.hasNext()) {
        Field2.FieldId option = (Field2.FieldId) it.next();
        BY_NAME.put(option.getFieldName(), option);
      }

    }
  }
}
