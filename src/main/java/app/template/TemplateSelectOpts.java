/*
 * Holds the set of flags that choose which template details to include, as a Thrift struct with
 * fourteen boolean fields and a short bitfield that records which fields have been assigned.
 * Values enter through the constructors, the chained setters, direct public-field writes, or the
 * scheme's readFields. They leave through writeFields, toString, equals, hashCode and compareTo.
 * Thirteen fields are always written and compared by value, while includeDocumentUrls is written,
 * printed and hashed only when its bit is set. The static block registers the single scheme
 * factory and the field metadata, and read and write look the scheme up from that registry on
 * every call.
 */
package app.template;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Comparable is implemented on the raw type, so compareTo accepts any Object and casts it to this
 * class.
 */
public class TemplateSelectOpts implements TBase, Serializable, Cloneable, Comparable {
   /**
    * Written by writeFields as the struct header before any field.
    */
   private static final TStruct STRUCT_DESC = new TStruct("TemplateSelectOpts");
   /**
    * Each descriptor pairs a field name with wire type BOOL and the numeric id used on the wire;
    * readFields switches on the same ids, so an id changed here must also change in the reader's
    * switch and in SelectField.
    */
   private static final TField INCLUDE_TEAM_FIELD_DESC = new TField("includeTeam", TType.BOOL, (short)1);
   private static final TField INCLUDE_ROOT_HEADERS_FIELD_DESC = new TField("includeRootHeaders", TType.BOOL, (short)2);
   private static final TField INCLUDE_STEPS_FIELD_DESC = new TField("includeSteps", TType.BOOL, (short)3);
   private static final TField INCLUDE_DOCUMENTS_FIELD_DESC = new TField("includeDocuments", TType.BOOL, (short)4);
   private static final TField INCLUDE_LAST_PUBLISHED_FIELD_DESC = new TField("includeLastPublished", TType.BOOL, (short)5);
   private static final TField INCLUDE_LAST_AUTHOR_FIELD_DESC = new TField("includeLastAuthor", TType.BOOL, (short)6);
   private static final TField INCLUDE_STATS_FIELD_DESC = new TField("includeStats", TType.BOOL, (short)7);
   private static final TField INCLUDE_TAGS_FIELD_DESC = new TField("includeTags", TType.BOOL, (short)8);
   private static final TField INCLUDE_DRAFTS_FIELD_DESC = new TField("includeDrafts", TType.BOOL, (short)9);
   private static final TField INCLUDE_LAST_MODIFIED_FIELD_DESC = new TField("includeLastModified", TType.BOOL, (short)10);
   private static final TField INCLUDE_ATTRIBUTES_FIELD_DESC = new TField("includeAttributes", TType.BOOL, (short)11);
   /**
    * Ids jump from 11 to 15; incoming ids 12 to 14 match no case in readFields and are skipped
    * there.
    */
   private static final TField INCLUDE_REF_MAP_FIELD_DESC = new TField("includeRefMap", TType.BOOL, (short)15);
   private static final TField INCLUDE_ORIGINAL_AUTHOR_FIELD_DESC = new TField("includeOriginalAuthor", TType.BOOL, (short)16);
   private static final TField INCLUDE_DOCUMENT_URLS_FIELD_DESC = new TField("includeDocumentUrls", TType.BOOL, (short)17);
   /**
    * Keyed by scheme class and filled once in the static block; read and write use the protocol's
    * scheme key to fetch a factory from it.
    */
   private static final Map schemes = new HashMap();
   /**
    * Lists the fields declared OPTIONAL in metaDataMap; only INCLUDE_DOCUMENT_URLS is placed in
    * it.
    */
   private static final SelectField[] optionals;
   /**
    * Unmodifiable map from each SelectField constant to its metadata, built in the static block
    * and also registered with FieldMetaData under this class.
    */
   public static final Map metaDataMap;
   // One bit per field, recording whether that field has been assigned.
   private short __isset_bitfield = 0;
   /**
    * Thirteen of the flags, from includeTeam through includeOriginalAuthor, are
    * DEFAULT-requirement fields, so writeFields always sends them whatever their set bit says.
    * Writing one of these public fields directly changes only the value and leaves its bit in
    * __isset_bitfield untouched.
    */
   public boolean includeTeam;
   public boolean includeRootHeaders;
   public boolean includeSteps;
   public boolean includeDocuments;
   public boolean includeLastPublished;
   public boolean includeLastAuthor;
   public boolean includeStats;
   public boolean includeTags;
   public boolean includeDrafts;
   public boolean includeLastModified;
   public boolean includeAttributes;
   public boolean includeRefMap;
   public boolean includeOriginalAuthor;
   /**
    * The only OPTIONAL field: it is sent, printed and hashed only while bit 13 is set, so a value
    * of true with the bit clear never reaches the wire.
    */
   public boolean includeDocumentUrls;

   /**
    * All flags start false and the bitfield starts at 0, so every isSet method returns false until
    * a setter, constructor or reader marks a field.
    */
   public TemplateSelectOpts() {
   }

   /**
    * Marks all thirteen default fields as set (bits 0 to 12). includeDocumentUrls is not a
    * parameter, so it stays false with bit 13 clear and is left out of writeFields output.
    */
   public TemplateSelectOpts(boolean includeTeam, boolean includeRootHeaders, boolean includeSteps, boolean includeDocuments, boolean includeLastPublished, boolean includeLastAuthor, boolean includeStats, boolean includeTags, boolean includeDrafts, boolean includeLastModified, boolean includeAttributes, boolean includeRefMap, boolean includeOriginalAuthor) {
      this();
      this.includeTeam = includeTeam;
      this.setIncludeTeamIsSet(true);
      this.includeRootHeaders = includeRootHeaders;
      this.setIncludeRootHeadersIsSet(true);
      this.includeSteps = includeSteps;
      this.setIncludeStepsIsSet(true);
      this.includeDocuments = includeDocuments;
      this.setIncludeDocumentsIsSet(true);
      this.includeLastPublished = includeLastPublished;
      this.setIncludeLastPublishedIsSet(true);
      this.includeLastAuthor = includeLastAuthor;
      this.setIncludeLastAuthorIsSet(true);
      this.includeStats = includeStats;
      this.setIncludeStatsIsSet(true);
      this.includeTags = includeTags;
      this.setIncludeTagsIsSet(true);
      this.includeDrafts = includeDrafts;
      this.setIncludeDraftsIsSet(true);
      this.includeLastModified = includeLastModified;
      this.setIncludeLastModifiedIsSet(true);
      this.includeAttributes = includeAttributes;
      this.setIncludeAttributesIsSet(true);
      this.includeRefMap = includeRefMap;
      this.setIncludeRefMapIsSet(true);
      this.includeOriginalAuthor = includeOriginalAuthor;
      this.setIncludeOriginalAuthorIsSet(true);
   }

   /**
    * Every member is a primitive, so copying the values plus the bitfield gives a fully
    * independent object.
    */
   public TemplateSelectOpts(TemplateSelectOpts other) {
      // Copying the bitfield keeps each field's set or unset state, which compareToTyped and the
      // optional-field handling depend on.
      this.__isset_bitfield = other.__isset_bitfield;
      this.includeTeam = other.includeTeam;
      this.includeRootHeaders = other.includeRootHeaders;
      this.includeSteps = other.includeSteps;
      this.includeDocuments = other.includeDocuments;
      this.includeLastPublished = other.includeLastPublished;
      this.includeLastAuthor = other.includeLastAuthor;
      this.includeStats = other.includeStats;
      this.includeTags = other.includeTags;
      this.includeDrafts = other.includeDrafts;
      this.includeLastModified = other.includeLastModified;
      this.includeAttributes = other.includeAttributes;
      this.includeRefMap = other.includeRefMap;
      this.includeOriginalAuthor = other.includeOriginalAuthor;
      this.includeDocumentUrls = other.includeDocumentUrls;
   }

   @Override
   public TemplateSelectOpts deepCopy() {
      return new TemplateSelectOpts(this);
   }

   /**
    * Assigns the value and sets bit 0 in one step, returning this so calls can be chained.
    */
   public TemplateSelectOpts setIncludeTeam(boolean includeTeam) {
      this.includeTeam = includeTeam;
      this.setIncludeTeamIsSet(true);
      return this;
   }

   /**
    * Bit 0 of the bitfield tracks includeTeam; the bit index follows field declaration order, not
    * the Thrift id.
    */
   public boolean isSetIncludeTeam() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   /**
    * Passing false clears the bit but keeps the current boolean value, so the field then counts as
    * unset for compareToTyped even though equalsTyped still sees its value.
    */
   public void setIncludeTeamIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   /**
    * Assigns the value and sets bit 1, returning this for chaining.
    */
   public TemplateSelectOpts setIncludeRootHeaders(boolean includeRootHeaders) {
      this.includeRootHeaders = includeRootHeaders;
      this.setIncludeRootHeadersIsSet(true);
      return this;
   }

   public boolean isSetIncludeRootHeaders() {
      return EncodingUtils.testBit(this.__isset_bitfield, 1);
   }

   public void setIncludeRootHeadersIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
   }

   /**
    * includeSteps uses bit 2; with no chained setter shown for it, callers that assign the public
    * field must also call setIncludeStepsIsSet(true) if the set state matters.
    */
   public boolean isSetIncludeSteps() {
      return EncodingUtils.testBit(this.__isset_bitfield, 2);
   }

   /**
    * Changes only bit 2; the includeSteps value is left as it is.
    */
   public void setIncludeStepsIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
   }

   public boolean isSetIncludeDocuments() {
      return EncodingUtils.testBit(this.__isset_bitfield, 3);
   }

   public void setIncludeDocumentsIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
   }

   public boolean isSetIncludeLastPublished() {
      return EncodingUtils.testBit(this.__isset_bitfield, 4);
   }

   public void setIncludeLastPublishedIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
   }

   public boolean isSetIncludeLastAuthor() {
      return EncodingUtils.testBit(this.__isset_bitfield, 5);
   }

   public void setIncludeLastAuthorIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
   }

   public boolean isSetIncludeStats() {
      return EncodingUtils.testBit(this.__isset_bitfield, 6);
   }

   public void setIncludeStatsIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
   }

   public boolean isSetIncludeTags() {
      return EncodingUtils.testBit(this.__isset_bitfield, 7);
   }

   public void setIncludeTagsIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
   }

   /**
    * Bit 8 for includeDrafts, whose Thrift id is 9; bit index is always one less than the id for
    * ids 1 to 11.
    */
   public boolean isSetIncludeDrafts() {
      return EncodingUtils.testBit(this.__isset_bitfield, 8);
   }

   public void setIncludeDraftsIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, value);
   }

   public boolean isSetIncludeLastModified() {
      return EncodingUtils.testBit(this.__isset_bitfield, 9);
   }

   public void setIncludeLastModifiedIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 9, value);
   }

   public boolean isSetIncludeAttributes() {
      return EncodingUtils.testBit(this.__isset_bitfield, 10);
   }

   public void setIncludeAttributesIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 10, value);
   }

   /**
    * Assigns includeRefMap and sets bit 11, returning this for chaining.
    */
   public TemplateSelectOpts setIncludeRefMap(boolean includeRefMap) {
      this.includeRefMap = includeRefMap;
      this.setIncludeRefMapIsSet(true);
      return this;
   }

   public boolean isSetIncludeRefMap() {
      // includeRefMap has Thrift id 15 but uses bit 11, because bits are numbered by declaration
      // order and ids 12 to 14 are skipped.
      return EncodingUtils.testBit(this.__isset_bitfield, 11);
   }

   public void setIncludeRefMapIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 11, value);
   }

   public boolean isSetIncludeOriginalAuthor() {
      return EncodingUtils.testBit(this.__isset_bitfield, 12);
   }

   public void setIncludeOriginalAuthorIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 12, value);
   }

   public boolean isSetIncludeDocumentUrls() {
      // Bit 13 is the highest bit used; the short field leaves bits 14 and 15 spare.
      return EncodingUtils.testBit(this.__isset_bitfield, 13);
   }

   public void setIncludeDocumentUrlsIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 13, value);
   }

   @Override
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else if (that instanceof TemplateSelectOpts) {
         return this.equalsTyped((TemplateSelectOpts)that);
      } else {
         return false;
      }
   }

   /**
    * Compares the thirteen default fields by value alone and the optional field by presence and
    * then value. For example, a new instance and one given setIncludeTeam(false) are equal here,
    * because both hold false.
    */
   public boolean equalsTyped(TemplateSelectOpts that) {
      if (that == null) {
         return false;
      } else {
         // The set bits of the default fields are not consulted, so only the stored booleans
         // decide equality for these thirteen checks.
         if (this.includeTeam != that.includeTeam) {
            return false;
         }

         if (this.includeRootHeaders != that.includeRootHeaders) {
            return false;
         }

         if (this.includeSteps != that.includeSteps) {
            return false;
         }

         if (this.includeDocuments != that.includeDocuments) {
            return false;
         }

         if (this.includeLastPublished != that.includeLastPublished) {
            return false;
         }

         if (this.includeLastAuthor != that.includeLastAuthor) {
            return false;
         }

         if (this.includeStats != that.includeStats) {
            return false;
         }

         if (this.includeTags != that.includeTags) {
            return false;
         }

         if (this.includeDrafts != that.includeDrafts) {
            return false;
         }

         if (this.includeLastModified != that.includeLastModified) {
            return false;
         }

         if (this.includeAttributes != that.includeAttributes) {
            return false;
         }

         if (this.includeRefMap != that.includeRefMap) {
            return false;
         }

         if (this.includeOriginalAuthor != that.includeOriginalAuthor) {
            return false;
         }

         // For the optional field, presence matters: if exactly one side has bit 13 set the
         // objects differ, and values are compared only when both sides have it set.
         boolean this_present_includeDocumentUrls = this.isSetIncludeDocumentUrls();
         boolean that_present_includeDocumentUrls = that.isSetIncludeDocumentUrls();
         if (this_present_includeDocumentUrls || that_present_includeDocumentUrls) {
            if (!this_present_includeDocumentUrls || !that_present_includeDocumentUrls) {
               return false;
            }

            // Reached only when both sides have the field set, so a stale value behind a clear bit
            // never affects the result.
            if (this.includeDocumentUrls != that.includeDocumentUrls) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      List list = new ArrayList();
      // The constant true stands for "always present" for a default field, so the marker adds
      // nothing that could differ between equal objects.
      list.add(true);
      list.add(this.includeTeam);

      list.add(true);
      list.add(this.includeRootHeaders);

      list.add(true);
      list.add(this.includeSteps);

      list.add(true);
      list.add(this.includeDocuments);

      list.add(true);
      list.add(this.includeLastPublished);

      list.add(true);
      list.add(this.includeLastAuthor);

      list.add(true);
      list.add(this.includeStats);

      list.add(true);
      list.add(this.includeTags);

      list.add(true);
      list.add(this.includeDrafts);

      list.add(true);
      list.add(this.includeLastModified);

      list.add(true);
      list.add(this.includeAttributes);

      list.add(true);
      list.add(this.includeRefMap);

      list.add(true);
      list.add(this.includeOriginalAuthor);

      // With includeDocumentUrls unset the list has 27 entries (13 pairs plus the false flag);
      // with it set there are 28, so set-to-false and unset hash differently, as they also compare
      // unequal in equalsTyped.
      boolean present_includeDocumentUrls = this.isSetIncludeDocumentUrls();
      list.add(present_includeDocumentUrls);
      if (present_includeDocumentUrls) {
         list.add(this.includeDocumentUrls);
      }

      // Uses List.hashCode, which combines the element hashes in order, so the order of adds is
      // part of the hash.
      return list.hashCode();
   }

   @Override
   public int compareTo(Object otherObject) {
      return this.compareToTyped((TemplateSelectOpts)otherObject);
   }

   /**
    * Orders fields by Thrift id; for each field an unset field sorts before a set one, and only
    * when both are set are the values compared. Unlike equalsTyped, this looks at the set bits of
    * every field, so two objects equalsTyped calls equal can still compare nonzero.
    */
   public int compareToTyped(TemplateSelectOpts other) {
      // Objects of different runtime classes, such as a subclass, are ordered by class name alone
      // before any field is looked at.
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison;
         // Boolean comparison puts false before true. For example, if this has includeTeam set and
         // other does not, true.compareTo(false) gives 1 and this sorts after other without
         // looking at later fields.
         lastComparison = Boolean.valueOf(this.isSetIncludeTeam()).compareTo(other.isSetIncludeTeam());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetIncludeTeam()) {
               // Both sides are set here, since the set states were just found equal; a false
               // value sorts before true.
               lastComparison = TBaseHelper.compareTo(this.includeTeam, other.includeTeam);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            // Each later field is reached only when all earlier fields compared equal, giving a
            // lexicographic order by field id.
            lastComparison = Boolean.valueOf(this.isSetIncludeRootHeaders()).compareTo(other.isSetIncludeRootHeaders());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetIncludeRootHeaders()) {
                  lastComparison = TBaseHelper.compareTo(this.includeRootHeaders, other.includeRootHeaders);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetIncludeSteps()).compareTo(other.isSetIncludeSteps());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetIncludeSteps()) {
                     lastComparison = TBaseHelper.compareTo(this.includeSteps, other.includeSteps);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetIncludeDocuments()).compareTo(other.isSetIncludeDocuments());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetIncludeDocuments()) {
                        lastComparison = TBaseHelper.compareTo(this.includeDocuments, other.includeDocuments);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetIncludeLastPublished()).compareTo(other.isSetIncludeLastPublished());
                     if (lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if (this.isSetIncludeLastPublished()) {
                           lastComparison = TBaseHelper.compareTo(this.includeLastPublished, other.includeLastPublished);
                           if (lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.isSetIncludeLastAuthor()).compareTo(other.isSetIncludeLastAuthor());
                        if (lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if (this.isSetIncludeLastAuthor()) {
                              lastComparison = TBaseHelper.compareTo(this.includeLastAuthor, other.includeLastAuthor);
                              if (lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.isSetIncludeStats()).compareTo(other.isSetIncludeStats());
                           if (lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if (this.isSetIncludeStats()) {
                                 lastComparison = TBaseHelper.compareTo(this.includeStats, other.includeStats);
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              lastComparison = Boolean.valueOf(this.isSetIncludeTags()).compareTo(other.isSetIncludeTags());
                              if (lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if (this.isSetIncludeTags()) {
                                    lastComparison = TBaseHelper.compareTo(this.includeTags, other.includeTags);
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 lastComparison = Boolean.valueOf(this.isSetIncludeDrafts()).compareTo(other.isSetIncludeDrafts());
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 } else {
                                    if (this.isSetIncludeDrafts()) {
                                       lastComparison = TBaseHelper.compareTo(this.includeDrafts, other.includeDrafts);
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetIncludeLastModified()).compareTo(other.isSetIncludeLastModified());
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    } else {
                                       if (this.isSetIncludeLastModified()) {
                                          lastComparison = TBaseHelper.compareTo(this.includeLastModified, other.includeLastModified);
                                          if (lastComparison != 0) {
                                             return lastComparison;
                                          }
                                       }

                                       lastComparison = Boolean.valueOf(this.isSetIncludeAttributes()).compareTo(other.isSetIncludeAttributes());
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       } else {
                                          if (this.isSetIncludeAttributes()) {
                                             lastComparison = TBaseHelper.compareTo(this.includeAttributes, other.includeAttributes);
                                             if (lastComparison != 0) {
                                                return lastComparison;
                                             }
                                          }

                                          lastComparison = Boolean.valueOf(this.isSetIncludeRefMap()).compareTo(other.isSetIncludeRefMap());
                                          if (lastComparison != 0) {
                                             return lastComparison;
                                          } else {
                                             if (this.isSetIncludeRefMap()) {
                                                lastComparison = TBaseHelper.compareTo(this.includeRefMap, other.includeRefMap);
                                                if (lastComparison != 0) {
                                                   return lastComparison;
                                                }
                                             }

                                             lastComparison = Boolean.valueOf(this.isSetIncludeOriginalAuthor()).compareTo(other.isSetIncludeOriginalAuthor());
                                             if (lastComparison != 0) {
                                                return lastComparison;
                                             } else {
                                                if (this.isSetIncludeOriginalAuthor()) {
                                                   lastComparison = TBaseHelper.compareTo(this.includeOriginalAuthor, other.includeOriginalAuthor);
                                                   if (lastComparison != 0) {
                                                      return lastComparison;
                                                   }
                                                }

                                                // The optional field follows the same rule as the
                                                // others: unset before set, then value.
                                                lastComparison = Boolean.valueOf(this.isSetIncludeDocumentUrls()).compareTo(other.isSetIncludeDocumentUrls());
                                                if (lastComparison != 0) {
                                                   return lastComparison;
                                                } else {
                                                   if (this.isSetIncludeDocumentUrls()) {
                                                      lastComparison = TBaseHelper.compareTo(this.includeDocumentUrls, other.includeDocumentUrls);
                                                      if (lastComparison != 0) {
                                                         return lastComparison;
                                                      }
                                                   }

                                                   // Every field matched in both set state and value.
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

   @Override
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("TemplateSelectOpts(");
      sb.append("includeTeam:");
      sb.append(this.includeTeam);
      sb.append(", ");

      sb.append("includeRootHeaders:");
      sb.append(this.includeRootHeaders);
      sb.append(", ");

      sb.append("includeSteps:");
      sb.append(this.includeSteps);
      sb.append(", ");

      sb.append("includeDocuments:");
      sb.append(this.includeDocuments);
      sb.append(", ");

      sb.append("includeLastPublished:");
      sb.append(this.includeLastPublished);
      sb.append(", ");

      sb.append("includeLastAuthor:");
      sb.append(this.includeLastAuthor);
      sb.append(", ");

      sb.append("includeStats:");
      sb.append(this.includeStats);
      sb.append(", ");

      sb.append("includeTags:");
      sb.append(this.includeTags);
      sb.append(", ");

      sb.append("includeDrafts:");
      sb.append(this.includeDrafts);
      sb.append(", ");

      sb.append("includeLastModified:");
      sb.append(this.includeLastModified);
      sb.append(", ");

      sb.append("includeAttributes:");
      sb.append(this.includeAttributes);
      sb.append(", ");

      sb.append("includeRefMap:");
      sb.append(this.includeRefMap);
      sb.append(", ");

      sb.append("includeOriginalAuthor:");
      sb.append(this.includeOriginalAuthor);
      // The separator is added inside the check so the output never ends in a trailing ", " before
      // the closing parenthesis.
      if (this.isSetIncludeDocumentUrls()) {
         sb.append(", ");
         sb.append("includeDocumentUrls:");
         sb.append(this.includeDocumentUrls);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Called by readFields after the stop marker and by writeFields before any output; no field
    * combination is rejected by it.
    */
   public void validate() {
   }

   static {
      // Registers the one scheme factory that read and write can find.
      schemes.put(StandardScheme.class, new StandardSchemeFactory());
      // The set of OPTIONAL fields matches metaDataMap, where only INCLUDE_DOCUMENT_URLS is marked
      // OPTIONAL.
      optionals = new SelectField[]{TemplateSelectOpts.SelectField.INCLUDE_DOCUMENT_URLS};
      // An EnumMap keeps its entries in SelectField declaration order, which is ascending Thrift
      // id order.
      Map tmpMap = new EnumMap(SelectField.class);
      // Each entry gives the field name, its requirement type and BOOL as the value type; all but
      // the last are DEFAULT.
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_TEAM, new FieldMetaData("includeTeam", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_ROOT_HEADERS, new FieldMetaData("includeRootHeaders", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_STEPS, new FieldMetaData("includeSteps", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_DOCUMENTS, new FieldMetaData("includeDocuments", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_LAST_PUBLISHED, new FieldMetaData("includeLastPublished", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_LAST_AUTHOR, new FieldMetaData("includeLastAuthor", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_STATS, new FieldMetaData("includeStats", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_TAGS, new FieldMetaData("includeTags", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_DRAFTS, new FieldMetaData("includeDrafts", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_LAST_MODIFIED, new FieldMetaData("includeLastModified", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_ATTRIBUTES, new FieldMetaData("includeAttributes", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_REF_MAP, new FieldMetaData("includeRefMap", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_ORIGINAL_AUTHOR, new FieldMetaData("includeOriginalAuthor", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
      // The OPTIONAL requirement here agrees with the bit-13 checks in writeFields, toString,
      // hashCode and equalsTyped.
      tmpMap.put(TemplateSelectOpts.SelectField.INCLUDE_DOCUMENT_URLS, new FieldMetaData("includeDocumentUrls", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
      // Wrapped as unmodifiable so callers cannot change the shared metadata after class
      // initialisation.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Records the metadata in FieldMetaData's registry keyed by this class, so it can be looked
      // up from the class object.
      FieldMetaData.addStructMetaDataMap(TemplateSelectOpts.class, metaDataMap);
   }

   /**
    * One constant per field, holding the Thrift id used on the wire and the field name used in
    * metadata; the ids here must match the field descriptors and the cases in readFields.
    */
   public static enum SelectField implements TFieldIdEnum {
      INCLUDE_TEAM((short)1, "includeTeam"),
      INCLUDE_ROOT_HEADERS((short)2, "includeRootHeaders"),
      INCLUDE_STEPS((short)3, "includeSteps"),
      INCLUDE_DOCUMENTS((short)4, "includeDocuments"),
      INCLUDE_LAST_PUBLISHED((short)5, "includeLastPublished"),
      INCLUDE_LAST_AUTHOR((short)6, "includeLastAuthor"),
      INCLUDE_STATS((short)7, "includeStats"),
      INCLUDE_TAGS((short)8, "includeTags"),
      INCLUDE_DRAFTS((short)9, "includeDrafts"),
      INCLUDE_LAST_MODIFIED((short)10, "includeLastModified"),
      INCLUDE_ATTRIBUTES((short)11, "includeAttributes"),
      /**
       * Id 15 follows 11 with no constants for 12 to 14, matching the gap in the descriptors.
       */
      INCLUDE_REF_MAP((short)15, "includeRefMap"),
      INCLUDE_ORIGINAL_AUTHOR((short)16, "includeOriginalAuthor"),
      INCLUDE_DOCUMENT_URLS((short)17, "includeDocumentUrls");

      /**
       * Maps each field name to its constant; it is filled by the enum's static block once all
       * constants exist.
       */
      private static final Map byName = new HashMap();
      private final short thriftId;
      private final String fieldName;

      private SelectField(short thriftId, String fieldName) {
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
         // Runs after every constant is constructed, so all fourteen names are present once
         // SelectField is initialised; a repeated name would replace the earlier entry.
         for (SelectField field : EnumSet.allOf(SelectField.class)) {
            byName.put(field.getFieldName(), field);
         }
      }
   }

   /**
    * The only factory registered in schemes; read and write get their scheme object through it.
    */
   private static class StandardSchemeFactory implements SchemeFactory {
      @Override
      public SelectOptsScheme getScheme() {
         // Creates a new scheme object on each call; the scheme keeps no state of its own, so
         // nothing is shared between reads or writes.
         return new SelectOptsScheme();
      }
   }

   /**
    * Carries out the field-by-field encoding: readFields consumes fields until the stop marker,
    * and writeFields emits them in id order.
    */
   private static class SelectOptsScheme extends StandardScheme {
      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
         // Casts to this class, so passing another TBase type throws ClassCastException.
         this.readFields(iprot, (TemplateSelectOpts)struct);
      }

      @Override
      public void write(TProtocol oprot, TBase struct) {
         // Casts to this class and delegates, the same way read does.
         this.writeFields(oprot, (TemplateSelectOpts)struct);
      }

      /**
       * Fields may come in any order and any may be missing; a missing field keeps its earlier
       * value and set bit. If an id appears twice, the later value overwrites the earlier one.
       */
      public void readFields(TProtocol iprot, TemplateSelectOpts struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            // Each iteration handles exactly one field header, followed by its value or a skip,
            // and then readFieldEnd.
            TField schemeField = iprot.readFieldBegin();
            // The stop marker ends the struct; validate runs only after the whole struct is read.
            if (schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            // Dispatches on the numeric id, not the field name, so renaming a field does not
            // affect decoding.
            switch(schemeField.id) {
            case 1:
               // Accepts the value only when the wire type is BOOL; this both assigns it and sets
               // the field's bit.
               if (schemeField.type == TType.BOOL) {
                  struct.includeTeam = iprot.readBool();
                  struct.setIncludeTeamIsSet(true);
               } else {
                  // A known id with the wrong wire type is skipped, leaving the field's value and
                  // set bit as they were, so one bad field does not stop the rest of the struct
                  // from being read.
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 2:
               if (schemeField.type == TType.BOOL) {
                  struct.includeRootHeaders = iprot.readBool();
                  struct.setIncludeRootHeadersIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 3:
               if (schemeField.type == TType.BOOL) {
                  struct.includeSteps = iprot.readBool();
                  struct.setIncludeStepsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 4:
               if (schemeField.type == TType.BOOL) {
                  struct.includeDocuments = iprot.readBool();
                  struct.setIncludeDocumentsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 5:
               if (schemeField.type == TType.BOOL) {
                  struct.includeLastPublished = iprot.readBool();
                  struct.setIncludeLastPublishedIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 6:
               if (schemeField.type == TType.BOOL) {
                  struct.includeLastAuthor = iprot.readBool();
                  struct.setIncludeLastAuthorIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 7:
               if (schemeField.type == TType.BOOL) {
                  struct.includeStats = iprot.readBool();
                  struct.setIncludeStatsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 8:
               if (schemeField.type == TType.BOOL) {
                  struct.includeTags = iprot.readBool();
                  struct.setIncludeTagsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 9:
               if (schemeField.type == TType.BOOL) {
                  struct.includeDrafts = iprot.readBool();
                  struct.setIncludeDraftsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 10:
               if (schemeField.type == TType.BOOL) {
                  struct.includeLastModified = iprot.readBool();
                  struct.setIncludeLastModifiedIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 11:
               if (schemeField.type == TType.BOOL) {
                  struct.includeAttributes = iprot.readBool();
                  struct.setIncludeAttributesIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            // Ids 15 to 17 are matched here, while 12 to 14 fall through to the default branch.
            case 15:
               if (schemeField.type == TType.BOOL) {
                  struct.includeRefMap = iprot.readBool();
                  struct.setIncludeRefMapIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 16:
               if (schemeField.type == TType.BOOL) {
                  struct.includeOriginalAuthor = iprot.readBool();
                  struct.setIncludeOriginalAuthorIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            case 17:
               if (schemeField.type == TType.BOOL) {
                  // Setting bit 13 is what makes a received includeDocumentUrls appear in
                  // toString, hashCode and a later write.
                  struct.includeDocumentUrls = iprot.readBool();
                  struct.setIncludeDocumentUrlsIsSet(true);
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
               }
               break;
            // Unknown ids are skipped by their declared type so that data from senders with extra
            // fields can still be read.
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
               break;
            }

            // Closes the field in the protocol before the next header is read.
            iprot.readFieldEnd();
         }
      }

      /**
       * Writes all thirteen default fields unconditionally in ascending id order, then
       * includeDocumentUrls only if bit 13 is set, then the stop marker. After a write and a read,
       * all thirteen default bits are set on the reader's side even if they were unset on the
       * writer's side.
       */
      public void writeFields(TProtocol oprot, TemplateSelectOpts struct) {
         // Runs before any bytes are written, so a rejection here would leave the output
         // untouched.
         struct.validate();
         oprot.writeStructBegin(TemplateSelectOpts.STRUCT_DESC);
         // Default fields are written whatever their set bit, so an unset field goes out as its
         // current value, false on a new instance.
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_TEAM_FIELD_DESC);
         oprot.writeBool(struct.includeTeam);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_ROOT_HEADERS_FIELD_DESC);
         oprot.writeBool(struct.includeRootHeaders);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_STEPS_FIELD_DESC);
         oprot.writeBool(struct.includeSteps);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_DOCUMENTS_FIELD_DESC);
         oprot.writeBool(struct.includeDocuments);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_LAST_PUBLISHED_FIELD_DESC);
         oprot.writeBool(struct.includeLastPublished);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_LAST_AUTHOR_FIELD_DESC);
         oprot.writeBool(struct.includeLastAuthor);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_STATS_FIELD_DESC);
         oprot.writeBool(struct.includeStats);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_TAGS_FIELD_DESC);
         oprot.writeBool(struct.includeTags);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_DRAFTS_FIELD_DESC);
         oprot.writeBool(struct.includeDrafts);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_LAST_MODIFIED_FIELD_DESC);
         oprot.writeBool(struct.includeLastModified);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_ATTRIBUTES_FIELD_DESC);
         oprot.writeBool(struct.includeAttributes);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_REF_MAP_FIELD_DESC);
         oprot.writeBool(struct.includeRefMap);
         oprot.writeFieldEnd();
         oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_ORIGINAL_AUTHOR_FIELD_DESC);
         oprot.writeBool(struct.includeOriginalAuthor);
         oprot.writeFieldEnd();
         // An unset optional field is left out entirely, so a reader of this struct keeps its own
         // previous value and bit for it.
         if (struct.isSetIncludeDocumentUrls()) {
            oprot.writeFieldBegin(TemplateSelectOpts.INCLUDE_DOCUMENT_URLS_FIELD_DESC);
            oprot.writeBool(struct.includeDocumentUrls);
            oprot.writeFieldEnd();
         }

         // The stop marker is what ends the loop in readFields; without it the reader would go on
         // to treat the bytes that follow as more fields.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }
}
