/*
 * Turns references attached to step descriptions and numeric ranges into display text or numbers.
 * resolveTemplate swaps each {{n}} placeholder in a description for the value of the n-th
 * reference. resolveDecimal parses a reference's value into a NumberValue, or returns the
 * fallback. Both go through resolveValue, which dispatches on whether the union holds a job
 * metadata, data sheet snapshot or field value reference. Field references are found by a
 * breadth-first search of the step tree, and their locators are kept in a 100-entry cache. Values
 * of the other two kinds are kept in a cache bounded by byte size, and getInstance shares one
 * instance across threads.
 */
package app.util;

import app.util2.StringUtils;
import app.director.database.CodedCount;
import app.director.database.DaoSession;
import app.director.database.ProcessRecord;
import app.model.ExecutionData;
import app.model.MeasurementValue;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalSnapshotDataSheetMapDao;
import com.wi.director.dao.generated.JobParameters;
import com.wi.director.dao.generated.StepClosureEntryDao;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.FieldRecord;
import com.wi.director.persistence.db.StepState;
import logger.SdkLogger;
import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.reference.DescripWrapper;
import app.reference.FieldValueRef;
import app.reference.JobMetadataRef;
import app.reference.RangeWrapper;
import app.reference.ReferenceUnion;
import app.reference.DataSheetRef;
import app.jobs2.BaseStepManager;
import app.jobs2.MetadataEntryManager;
import app.jobs2.StepStateManager;
import app.step.Field2;
import androidx.collection.LruCache;
import app.mapping.NumberFormats;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import api.error.NumberValue;
import datasheet.DataSheetValue;

public class ReferenceResolver {
   /**
    * Single shared instance, created once by initialize and handed back to every thread.
    */
   private static ReferenceResolver instance;

   /**
    * Per-thread marker of whether this thread has gone through initialize. clearInstance only
    * empties the marker, so the shared instance survives and is reused on the next getInstance.
    */
   private static ThreadLocal instanceHolder = new ThreadLocal();
   private BaseStepManager stepLookup;
   private DaoSession persistenceContext;
   private MetadataEntryManager dataSource;
   /**
    * Snapshot query built once in the constructor. Its one parameter is the child step id, and
    * each use takes a per-thread copy.
    */
   private final Query snapshotStore;
   /**
    * Matches a whole placeholder such as {{3}}, captured as group 1, so the replacement covers the
    * braces as well as the digits.
    */
   private Pattern placeholderPattern = Pattern.compile("(\\{\\{\\d+\\}\\})");
   /**
    * Pulls the index digits out of a placeholder matched by placeholderPattern.
    */
   private Pattern digitsPattern = Pattern.compile("\\d+");

   private static final SdkLogger log = new SdkLogger(ReferenceResolver.class);

   /**
    * When false, neither template nor decimal resolution reads or writes valueByteCache. Field
    * references skip that cache regardless of this flag.
    */
   private boolean useCache = true;
   /**
    * Holds StepLocator entries keyed jobId_stepId_fieldName, up to 100 entries, so repeated field
    * lookups skip the tree search.
    */
   private LruCache valueCache = new LruCache<>(100);
   /**
    * Holds resolved metadata and snapshot strings keyed by buildCacheKey. Its capacity is counted
    * in bytes, not in entries.
    */
   private LruCache valueByteCache;

   /**
    * Used only by initialize, to build the shared instance from the application-wide managers and
    * database session.
    */
   private ReferenceResolver() {
      this(MetadataEntryManager.getInstance(), BaseStepManager.getInstance(),
            DatabaseManager.getInstance().getSession());
   }

   public ReferenceResolver(MetadataEntryManager dataSource, BaseStepManager stepLookup,
         DaoSession persistenceContext) {
      this.dataSource = dataSource;
      this.stepLookup = stepLookup;
      this.persistenceContext = persistenceContext;
      QueryBuilder queryBuilder = persistenceContext.snapshotDataSheetMapDao().queryBuilder();
      // Joins map rows to step-closure rows whose parent id is the row's step, then filters by
      // child id. A step id therefore matches map rows stored under any step listed as its parent
      // in the closure entries.
      queryBuilder.join(InternalSnapshotDataSheetMapDao.Properties.JobBaseStepId, CodedCount.class,
            StepClosureEntryDao.Properties.ParentBaseStepId)
            .where(StepClosureEntryDao.Properties.ChildBaseStepId.eq("?"));
      snapshotStore = queryBuilder.build();
      // cache bounded by the total byte size of the cached values
      this.valueByteCache = new LruCache(1048576) {
         @Override
         protected int sizeOf(Object key, Object value) {
            return byteLength((String) key, (String) value);
         }

         protected int byteLength(String key, String val) {
            // Counts only the value, encoded with the platform default charset. A key's length
            // adds nothing to the 1048576 budget.
            return ((String) val).getBytes().length;
         }
      };
   }

   /**
    * Synchronized so that concurrent first calls create only one instance. Later calls just mark
    * the calling thread.
    */
   private static synchronized void initialize() {
      if (instance == null) {
         instance = new ReferenceResolver();
      }
      instanceHolder.set(instance);
   }

   /**
    * Returns a locator for the first field of the step whose client id equals fieldName. The
    * locator pairs the step's children key with the field id. Returns null when no field matches
    * or the step has no fields.
    */
   private StepLocator findTargetInStep(InternalBaseStep step, String fieldName) {
      List stepFields = step.getStepImplView().getStepFields();
      if (StringUtils.hasItems(stepFields)) {
         for (Field2 field : (List<Field2>) stepFields) {
            if (fieldName.equals(field.getClientId())) {
               return new StepLocator(step.getChildrenKey(), field.getId());
            }
         }
      }
      return null;
   }

   /**
    * Searches breadth first from the step returned by findTopmostAncestor. Steps with a step
    * implementation are searched for the field, and only steps with an active implementation have
    * their children queued, so the first match in level order wins. Returns null for a blank field
    * name or when no ancestor is found.
    */
   private StepLocator findTargetInTree(String jobBaseStepId, String fieldName) {
      if (isBlank(fieldName)) {
         return null;
      }
      InternalBaseStep baseStep = findTopmostAncestor(jobBaseStepId);
      if (baseStep == null) {
         return null;
      }
      ArrayDeque toVisit = new ArrayDeque();
      toVisit.add(baseStep);
      while (!toVisit.isEmpty()) {
         InternalBaseStep current = (InternalBaseStep) toVisit.remove();
         if (current.hasStepImpl()) {
            StepLocator targetStep = findTargetInStep(current, fieldName);
            if (targetStep != null) {
               return targetStep;
            }
         } else if (current.hasActiveImpl()) {
            if (StringUtils.hasItems(current.loadChildren())) {
               for (InternalBaseStep step : (List<InternalBaseStep>) current.loadChildren()) {
                  toVisit.add(step);
               }
            }
         }
      }
      return null;
   }

   /**
    * Formats the remaining value kinds. Date-times are stored in seconds: with rawValue the
    * seconds are returned as digits, otherwise they are multiplied by 1000 into milliseconds and
    * shown as UTC date-time text. Booleans become the localized yes or no string, and an unknown
    * kind gives "".
    */
   private String valueToString(ExecutionData value, boolean rawValue) {
      String result;
      if (value.isDateTimeValue()) {
         long timestamp = value.getDateTimeValue();
         Object readableDate = rawValue ? String.valueOf(timestamp)
               : new TimeFormatter.UtcDateInfo(timestamp * 1000).getDateTimeText();
         result = (String) readableDate;
      } else if (value.isBooleanValue()) {
         int trueOrFalse = value.getBooleanValue() ? R.string.yes : R.string.no;
         result = UIUtils.getString4(trueOrFalse);
      } else if (value.isTextValue()) {
         result = value.getTextValue();
      } else if (value.isLinkValue()) {
         result = value.getLinkValue();
      } else if (value.isListValue()) {
         result = StringUtils.toDisplayString(value.getListValue().getValues());
      } else if (value.isMultiListValue()) {
         result = value.getMultiListValue();
      } else if (value.isFlagValue()) {
         result = value.getFlagValue();
      } else {
         result = "";
      }
      return result;
   }

   /**
    * Walks up through parent ids and returns the highest step that still has a parent, which is
    * the child of the parentless root. Example: root R, A under R, B under A; from B it visits B,
    * then A, then R, whose parent id is blank, and it returns A. Started on a parentless step, it
    * returns null. If a lookup fails, it returns the last step found.
    */
   private InternalBaseStep findTopmostAncestor(String initialStepId) {
      InternalBaseStep parent = null;
      while (true) {
         String searchedId = parent == null ? initialStepId : parent.getParentStepId();
         InternalBaseStep ancestor = stepLookup.findStepById(searchedId);
         // A parent id equal to the id just searched, or one pointing back to the start, ends the
         // walk, so a looping chain cannot run forever.
         if (ancestor == null || isBlank(ancestor.getParentStepId())
               || searchedId.equals(ancestor.getParentStepId())
               || initialStepId.equals(ancestor.getParentStepId())) {
            return parent;
         }
         parent = ancestor;
      }
   }

   /**
    * Initializes lazily once per thread, but always returns the same shared instance.
    */
   public static ReferenceResolver getInstance() {
      if (instanceHolder.get() == null) {
         initialize();
      }
      return instance;
   }

   public static void clearInstance() {
      instanceHolder.remove();
   }

   /**
    * Tries the byte cache first when checkCache is set; a missing or blank cached value triggers a
    * fresh lookup by reference kind. The result is never null: a union with no kind set, or a
    * resolver that returns null, gives "". Storing the result in the cache is left to the caller.
    */
   private String resolveValue(String jobId, String jobBaseStepId, ReferenceUnion ref, boolean includeUnit,
         String cacheKey, boolean checkCache) {
      String cachedValue = checkCache ? (String) valueByteCache.get(cacheKey) : null;
      if (isBlank(cachedValue)) {
         if (ref.isJobMetadataRefSet()) {
            cachedValue = resolveParameterValue(jobId, ref.getJobMetadataRef());
         } else if (ref.isDataSheetRefSet()) {
            cachedValue = resolveSnapshotValue(jobBaseStepId, ref.getDataSheetRef());
         } else if (ref.isFieldValueRefSet()) {
            cachedValue = resolveDataReference(jobId, jobBaseStepId, ref.getFieldValueRef(), includeUnit);
         }
      }
      return cachedValue == null ? "" : cachedValue;
   }

   /**
    * Example: job "J1", step "S7", metadata id "m3" gives "J1_S7_M:m3". The key records the
    * reference kind as a prefix. A union with nothing set ends in "_".
    */
   protected String buildCacheKey(String jobId, String baseStepId, ReferenceUnion ref) {
      StringBuilder cacheKey = new StringBuilder();
      String refKey = ref.isJobMetadataRefSet() ? "M:" + ref.getJobMetadataRef().getMetadataId()
            : ref.isDataSheetRefSet() ? "D:" + ref.getDataSheetRef().getKey()
                  : ref.isFieldValueRefSet() ? "F:" + ref.getFieldValueRef().getFieldName() : "";
      // StringBuilder appends a null id as the text "null", so a missing job or step id still
      // yields a key.
      cacheKey.append(jobId).append('_').append(baseStepId).append('_').append(refKey);
      return cacheKey.toString();
   }

   /**
    * Converts stored execution data to text according to its kind. Numbers go through
    * BigDecimal.toString, so very large or very small numbers can come out in exponent notation.
    * Any exception is logged, and the text built so far is returned, or "" if nothing was set.
    */
   protected String resolveFieldValue(ExecutionData value, boolean includeUnit) {
      String result = "";
      try {
         if (value.isStringValue()) {
            result = value.getStringValue();
         } else if (value.isDocumentValue()) {
            result = value.getDocumentValue();
         } else if (value.isChoiceValue()) {
            result = value.getChoiceValue();
         } else if (value.isRefValue()) {
            result = StringUtils.toDisplayString(value.getRefValue().valueIds);
         } else if (value.isIntValue()) {
            result = String.valueOf(value.getIntValue());
         } else if (value.isNumberValue()) {
            BigDecimal bd = NumberFormats.toBigDecimal(value.getNumberValue());
            result = bd.toString();
         } else if (value.isMeasurementValue()) {
            MeasurementValue mv = value.getMeasurementValue();
            BigDecimal bd = NumberFormats.toBigDecimal(mv.getNumber());
            result = bd.toString();
            // The unit is appended only when includeUnit is false, which is the template path.
            // resolveDecimal passes true, so it gets a bare number it can parse. Example: 12.5
            // with unit name metre and symbol m gives "12.5 metre (m)".
            if (!includeUnit && mv.hasUnit()) {
               result += " " + mv.getUnit().getName();
               if (StringUtils.isNotBlank(mv.getUnit().getSymbol())) {
                  result += " (" + mv.getUnit().getSymbol() + ")";
               }
            }
         } else {
            // includeUnit doubles as the raw flag, so the decimal path gets date-times as plain
            // seconds that BigDecimal can parse.
            result = valueToString(value, includeUnit);
         }
      } catch (Exception e) {
         log.errorWithCauseMessage("Unable to resolve value from execution date for field value reference " + value, e);
      }
      return result;
   }

   /**
    * Example: "{{12}}" yields 12. A digit run too long for an int throws and yields -1, as does
    * text with no digits; callers treat -1 as out of range.
    */
   protected int parseIndex(String placeholderStr) {
      Matcher matcher = digitsPattern.matcher(placeholderStr);
      if (matcher.find()) {
         try {
            return Integer.valueOf(matcher.group());
         } catch (NumberFormatException nfe) {
            return -1;
         }
      }
      return -1;
   }

   protected boolean isBlank(String value) {
      return StringUtils.isBlank(value);
   }

   protected String resolveDataReference(String jobId, String jobBaseStepId, FieldValueRef dataReference,
         boolean includeUnits) {
      // Both ids are needed to locate the field and its record; otherwise the result is "".
      if (!isBlank(jobId) && !isBlank(jobBaseStepId)) {
         StepStateManager stateManager = StepStateManager.open(jobId);
         String fieldName = dataReference.getFieldName();
         String stepRecordKey = jobId + "_" + jobBaseStepId + "_" + fieldName;
         // A cached locator skips the tree search. A failed search is not cached, so it is
         // repeated on every call.
         StepLocator target = (StepLocator) valueCache.get(stepRecordKey);
         if (target == null) {
            target = findTargetInTree(jobBaseStepId, fieldName);
         }
         if (target == null) {
            return "";
         }
         // Storing the locator again also marks it as most recently used in the LRU order.
         valueCache.put(stepRecordKey, target);
         // The stored record is looked up with the locator's two ids under the DATA state; a
         // missing record or missing data gives "".
         com.wi.director.persistence.db.ExecutionData executionData = stateManager.getFieldRecord(target.getJobId(), target.getBaseStepId(),
               StepState.DATA);
         if (executionData == null) {
            return "";
         }
         ExecutionData record = executionData.getData();
         if (record == null) {
            return "";
         }
         return resolveFieldValue(record, includeUnits);
      }
      return "";
   }

   /**
    * Uses the reference's default value unless the metadata record exists, in which case the
    * record's location wins. A null default reaches callers as "" through resolveValue.
    */
   protected String resolveParameterValue(String jobId, JobMetadataRef metaDataReference) {
      String result = metaDataReference.getDefaultValue();
      ProcessRecord metaData = dataSource.findMetadata(jobId, metaDataReference.getMetadataId());
      if (metaData != null) {
         result = metaData.getLocation();
      }
      return result;
   }

   /**
    * Returns the fallback when no reference is set, the resolved text is blank, or the text is not
    * a valid decimal. Example: "12.50" gives the double 12.5 with precision 4. Non-field values
    * are written to the byte cache only after they parse, so text that fails parsing is looked up
    * again next time.
    */
   public NumberValue resolveDecimal(String jobId, String jobBaseStepId, RangeWrapper rangeWrapper) {
      NumberValue targetValue = null;
      if (rangeWrapper.isReferenceSet()) {
         ReferenceUnion ref = rangeWrapper.getReference();
         String cacheKey = buildCacheKey(jobId, jobBaseStepId, ref);
         // Field values are never cached by value; only their locator is cached, in valueCache.
         boolean checkCache = useCache && !ref.isFieldValueRefSet();
         String value = resolveValue(jobId, jobBaseStepId, ref, true, cacheKey, checkCache);
         if (!isBlank(value)) {
            try {
               BigDecimal bigNum = new BigDecimal(value);
               targetValue = new NumberValue(bigNum.doubleValue(), (byte) bigNum.precision());
               if (StringUtils.isNotBlank(value) && checkCache) {
                  valueByteCache.put(cacheKey, value);
               }
            } catch (NumberFormatException e) {
               log.errorWithCauseMessage("Unable to resolve reference " + ref, e);
            }
         }
      }
      return targetValue == null ? rangeWrapper.getFallback() : targetValue;
   }

   /**
    * Starts from the reference's default and replaces it only when a step id is given, the query
    * finds a row with parameters, and that row holds the key. Text and formula values are used as
    * stored. Decimals use toPlainString, so 1E+3 becomes "1000". Other value kinds keep the
    * default.
    */
   protected String resolveSnapshotValue(String jobBaseStepId, DataSheetRef snapshotReference) {
      String cleanValue = snapshotReference.getDefaultValue();
      if (jobBaseStepId != null) {
         // greenDAO's unique() returns null when no row matches.
         JobParameters uniqueStep = (JobParameters) snapshotStore.forCurrentThread()
               .setParameter(0, jobBaseStepId).unique(); // precompiled query (thread safe)
         if (StringUtils.isPresent(uniqueStep) && StringUtils.hasEntries(uniqueStep.getParameters())) {
            String field = snapshotReference.getKey();
            DataSheetValue dataSheetValue = (DataSheetValue) uniqueStep.getParameters().get(field);
            if (dataSheetValue != null) {
               if (dataSheetValue.isTextValue()) {
                  cleanValue = dataSheetValue.getTextValue();
               } else if (dataSheetValue.isFormulaValue()) {
                  cleanValue = dataSheetValue.getFormulaValue();
               } else if (dataSheetValue.isDecimalValue()) {
                  cleanValue = NumberFormats.toBigDecimal(dataSheetValue.getDecimalValue()).toPlainString();
               }
            }
         }
      }
      return cleanValue;
   }

   /**
    * Replaces placeholders one at a time. Example: text "Temp {{0}} at {{5}}" with one reference
    * whose value is 21 becomes "Temp 21 at {{5}}". {{0}} is replaced and the text is rescanned
    * from the start; then {{5}} is out of range, so it is left as is and the search moves past it.
    * With no references, the text is returned unchanged.
    */
   public String resolveTemplate(String jobId, String jobBaseStepId, DescripWrapper descrip) {
      String descripText = descrip.getText();
      Matcher matcher = placeholderPattern.matcher(descripText);
      List references = descrip.getReferences();
      while (matcher.find() && StringUtils.hasItems(references)) {
         String placeholderStr = matcher.group(1);
         int index = parseIndex(placeholderStr);
         boolean checkCache = true;
         String value = null;
         if (index > -1 && index < references.size()) {
            ReferenceUnion ref = (ReferenceUnion) references.get(index);
            String cacheKey = buildCacheKey(jobId, jobBaseStepId, ref);
            checkCache = useCache && !ref.isFieldValueRefSet();
            value = resolveValue(jobId, jobBaseStepId, ref, false, cacheKey, checkCache);
            // A blank value is not cached, so it is looked up again next time.
            if (StringUtils.isNotBlank(value) && checkCache) {
               valueByteCache.put(cacheKey, value);
            }
            // The value is inserted literally at this placeholder's position. A resolved "" removes
            // the placeholder.
            descripText = descripText.substring(0, matcher.start(1)) + value
                  + descripText.substring(matcher.end(1));
            // The old matcher's positions no longer fit the changed text, so a fresh matcher
            // restarts the scan from the beginning.
            matcher = placeholderPattern.matcher(descripText);
         }
      }
      return descripText;
   }

   /**
    * Pair of ids from findTargetInStep, cached per field reference. The first is the owning step's
    * children key and the second is the field id; resolveDataReference hands both to the step
    * state lookup.
    */
   protected static class StepLocator {
      private String jobId;

      public StepLocator(String jobId, String baseStepId) {
         this.jobId = jobId;
         this.baseStepId = baseStepId;
      }

      public String getBaseStepId() {
         return baseStepId;
      }

      public String getJobId() {
         return jobId;
      }

      private String baseStepId;
   }
}
