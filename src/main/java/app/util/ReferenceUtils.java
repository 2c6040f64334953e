/*
 * Static helpers that inspect and rewrite step trees for references that still need resolution. On
 * the detection side, containsDynamicReference and checkStepDependencies walk an InternalBaseStep
 * tree breadth first, testing descriptions, group notices, fields, triggers, notification
 * templates and number constraints. A reference counts when it needs resolution and its kind is
 * not excluded: hasDynamicReferences excludes nothing, while hasExternalRefs ignores data sheet
 * and job metadata kinds. On the rewrite side, normalizeReferences walks a BaseStep tree and
 * overwrites each description wrapper's text with its resolved text. Further helpers test
 * templates for data sheet links and decide whether a job clone is blocked.
 */
package app.util;

import app.util2.StringUtils;
import app.model.Action;
import app.model.ConditionUnion;
import app.model.NumberConstraints;
import app.model.Trigger;
import notice.NoticeHeader;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.dao.generated.JobGroup;
import logger.SdkLogger;
import app.template.JobTemplateModular;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import app.notification2.NotificationTemplateField;
import app.reference.AccessRights;
import app.reference.DescripWrapper;
import app.reference.RangeWrapper;
import app.reference.ReferenceUnion;
import app.step.BaseStep;
import app.step.Field2;
import app.step.SourceTemplateRef;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.step.StepImpl;
import app.step.TextElement;
import app.query.TemplateUnion;

public abstract class ReferenceUtils {

   private static SdkLogger log = new SdkLogger("ReferenceUtils");

   /**
    * True when the map holds a non-empty collection under the data sheet definition key. The value
    * is cast to Collection, so any other type stored there throws ClassCastException.
    */
   protected static boolean hasDataSheetDefinition(Map doc) {
      return StringUtils.hasItems((Collection) doc.get(AccessRights.DATA_SHEET_DEFINITION));
   }

   /**
    * Overwrites the wrapper's text with its resolved text; a null resolved text leaves the text
    * unchanged.
    */
   private static void normalizeReference(DescripWrapper ruw) {
      String resolvedText = ruw.getResolvedText();
      if (resolvedText != null) {
         ruw.setText(resolvedText);
      }
      return;
   }

   /**
    * Checks each field of a step implementation in turn: its name, description elements, triggers
    * and notification templates, then the unit, low and high range of any number constraints.
    * Returns true at the first unresolved reference, and false when the step has no fields.
    */
   private static boolean hasExternalDependency(InternalBaseStep child, Set externalReferenceTypes) {
      List fields = child.getStepImplView().getStepFields();
      if (StringUtils.isEmpty(fields)) {
         return false;
      }
      for (Field2 field : (List<Field2>) fields) {
         if (isUnresolvedRefBlock(field.getNameWrapper(), externalReferenceTypes)) {
            return true;
         }
         if (hasUnresolvedCells(field.getDescrip(), externalReferenceTypes)) {
            return true;
         }
         if (hasUnresolvedRules(field.getTriggers(), externalReferenceTypes)) {
            return true;
         }
         if (hasUnresolvedConditions(field.getNotificationTemplatesField(), externalReferenceTypes)) {
            return true;
         }
         if (field.hasFieldData()) {
            if (field.getFieldData().hasNumberConstraints()) {
               NumberConstraints nums = field.getFieldData().getNumberConstraints();
               if (isUnresolvedRefBlock(nums.getUnitWrapper(), externalReferenceTypes)) {
                  return true;
               }
               if (isUnresolvedRef(nums.getRangeLowWrapper(), externalReferenceTypes)) {
                  return true;
               }
               if (isUnresolvedRef(nums.getRangeHighWrapper(), externalReferenceTypes)) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Tests one step and, for group steps, queues its children on the caller's queue so that
    * containsDynamicReference continues breadth first. The step's own data wrapper and description
    * elements are checked first. Next, a step with an active implementation has its header notices
    * checked, while a plain step implementation has its fields checked. Because the active branch
    * comes first, a step reporting both kinds is treated as a group.
    */
   private static boolean checkStepDependencies(InternalBaseStep child, Set externalReferenceTypes,
         Queue toVisitChildren) {
      if (isUnresolvedRefBlock(child.getStepData(), externalReferenceTypes)
            || hasUnresolvedCells(child.getChildren(), externalReferenceTypes)) {
         return true;
      }
      if (child.hasActiveImpl()) {
         if (child.getStepImplAction().getHeaders() != null) {
            if (hasUnresolvedSetValues(child.getStepImplAction().getHeaders().getNotices(),
                  externalReferenceTypes)) {
               return true;
            }
         }
         if (StringUtils.hasItems(child.loadChildren())) {
            // Children are queued only after the header check passes, so an early true leaves the
            // queue untouched.
            toVisitChildren.addAll(child.loadChildren());
         }
      } else if (child.hasStepImpl()) {
         if (hasExternalDependency(child, externalReferenceTypes)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Null entries and entries without a description wrapper are skipped.
    */
   private static void normalizeEntry(NoticeHeader entry) {
      if (entry == null || !entry.hasDescripWrapper()) {
         return;
      }
      normalizeReference(entry.getDescripWrapper());
      return;
   }

   private static void normalizeEntries(List entries) {
      if (!StringUtils.hasItems(entries)) {
         return;
      }
      for (NoticeHeader entry : (List<NoticeHeader>) entries) {
         normalizeEntry(entry);
      }
      return;
   }

   /**
    * Normalizes text elements that carry a text wrapper, and notice elements; other element kinds
    * are left alone.
    */
   private static void normalizeCellReferences(List elements) {
      if (!StringUtils.hasItems(elements)) {
         return;
      }
      for (StepDescriptionElement descripElement : (List<StepDescriptionElement>) elements) {
         if (descripElement.isSetTxt()) {
            TextElement txtElement = descripElement.getTxt();
            if (txtElement == null || !txtElement.isTextWrapperSet()) {
               continue;
            }
            normalizeReference(txtElement.getTextWrapper());
         } else if (descripElement.isSetNotice()) {
            normalizeEntry(descripElement.getNotice());
         }
      }
      return;
   }

   /**
    * For each field, normalizes the name wrapper, the description elements and, when the number
    * constraints carry one, the unit wrapper.
    */
   private static void normalizeStepList(List fields) {
      if (!StringUtils.hasItems(fields)) {
         return;
      }
      for (Field2 field : (List<Field2>) fields) {
         normalizeIfPresent(field.getNameWrapper());
         normalizeCellReferences(field.getDescrip());
         if (field.hasFieldData()) {
            if (field.getFieldData().hasNumberConstraints()) {
               NumberConstraints nums = field.getFieldData().getNumberConstraints();
               if (nums != null && nums.isSetUnitWrapper()) {
                  normalizeReference(nums.getUnitWrapper());
               }
            }
         }
      }
      return;
   }

   /**
    * Breadth-first rewrite of every title, description, group header notice and field wrapper
    * under rootStep. The skip check is made for the root only; children queued from a group are
    * normalized without it. A step without an implementation still has its title and description
    * normalized, but contributes no children.
    */
   public static void normalizeReferences(BaseStep rootStep) {
      if (shouldSkipNormalization(rootStep)) {
         return;
      }
      ArrayDeque toVisit = new ArrayDeque();
      toVisit.add(rootStep);
      while (!toVisit.isEmpty()) {
         BaseStep baseStep = (BaseStep) toVisit.remove();
         normalizeIfPresent(baseStep.getTitleWrapper());
         normalizeCellReferences(baseStep.getDescrip());
         StepImpl impl = baseStep.getImpl();
         if (impl == null) {
            continue;
         }
         if (impl.isStepGroup()) {
            StepGroup group = impl.getStepGroup();
            if (group.getHeaders() != null) {
               normalizeEntries(group.getHeaders().getNotices());
            }
            if (StringUtils.hasItems(baseStep.getChildren())) {
               toVisit.addAll(baseStep.getChildren());
            }
         } else if (impl.isStep()) {
            normalizeStepList(impl.getStep().getStepFields());
         }
      }
      return;
   }

   private static void normalizeIfPresent(DescripWrapper ruw) {
      if (ruw != null) {
         normalizeReference(ruw);
      }
   }

   /**
    * Returns the source template of a group step, or null for a null step, a missing
    * implementation or a non-group implementation.
    */
   public static SourceTemplateRef getBaseStepTarget(InternalBaseStep baseStep) {
      if (baseStep != null) {
         StepImpl impl = baseStep.getStepImpl();
         if (impl != null && impl.isStepGroup()) {
            StepGroup group = impl.getStepGroup();
            return group.getSourceTemplate();
         }
      }
      return null;
   }

   /**
    * With an empty exclusion set, every reference that needs resolution counts.
    */
   public static boolean hasDynamicReferences(InternalBaseStep baseStep) {
      return containsDynamicReference(baseStep, Collections.emptySet());
   }

   /**
    * The queue is shared with checkStepDependencies, which appends children to it. The walk ends
    * at the first step that reports an unresolved reference, and a null step gives false.
    */
   private static boolean containsDynamicReference(InternalBaseStep baseStep, Set externalReferenceTypes) {
      if (baseStep == null) {
         return false;
      }
      ArrayDeque toVisit = new ArrayDeque();
      toVisit.add(baseStep);
      while (!toVisit.isEmpty()) {
         InternalBaseStep child = (InternalBaseStep) toVisit.remove();
         if (checkStepDependencies(child, externalReferenceTypes, toVisit)) {
            return true;
         }
      }
      return false;
   }

   /**
    * A reference counts only when it needs resolution and its reference id is not in the excluded
    * set; a null or empty list gives false.
    */
   private static boolean hasUnresolvedRefs(List references, Set externalReferenceTypes) {
      if (StringUtils.hasItems(references)) {
         for (ReferenceUnion ruw : (List<ReferenceUnion>) references) {
            if (ruw.needsResolution() && !externalReferenceTypes.contains(ruw.getReferenceId())) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * A range wrapper counts only when a reference is set on it; a plain value never does.
    */
   private static boolean isUnresolvedRef(RangeWrapper range, Set externalReferenceTypes) {
      if (range != null) {
         if (range.isReferenceSet() && range.getReference().needsResolution()) {
            if (!externalReferenceTypes.contains(range.getReference().getReferenceId())) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * A null wrapper has nothing to resolve.
    */
   private static boolean isUnresolvedRefBlock(DescripWrapper ruw, Set externalReferenceTypes) {
      return ruw != null && hasUnresolvedRefs(ruw.getReferences(), externalReferenceTypes);
   }

   /**
    * Only a message action's description and a notification action's templates are checked; other
    * action kinds never count.
    */
   private static boolean hasUnresolvedActions(List triggerActions, Set variableResolutions) {
      if (StringUtils.hasItems(triggerActions)) {
         for (Action triggerAction : (List<Action>) triggerActions) {
            if (triggerAction.isSetMessageAction()) {
               if (isUnresolvedRefBlock(triggerAction.getMessageAction().getDescripWrapper(), variableResolutions)) {
                  return true;
               }
            }
            if (triggerAction.isSetNotificationAction()) {
               if (hasUnresolvedConditions(triggerAction.getNotificationAction().getNotificationTemplates(), variableResolutions)) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Each condition kind is tested independently rather than as exclusive branches. A number range
    * counts through any exact match, its lower bound or its upper bound.
    */
   private static boolean hasUnresolvedSheet(ConditionUnion condition, Set variableResolutions) {
      if (condition == null) {
         return false;
      }
      if (condition.isTextCondition()) {
         if (hasUnresolvedFormulas(condition.getTextCondition().getExpectedValues(), variableResolutions)) {
            return true;
         }
      }
      if (condition.isLinkCondition()) {
         if (hasUnresolvedFormulas(condition.getLinkCondition().getExpectedOptions(), variableResolutions)) {
            return true;
         }
      }
      if (condition.isListCondition()) {
         if (hasUnresolvedFormulas(condition.getListCondition().getExpectedOptions(), variableResolutions)) {
            return true;
         }
      }
      if (condition.isMultiListCondition()) {
         if (hasUnresolvedFormulas(condition.getMultiListCondition().getExpectedOptions(), variableResolutions)) {
            return true;
         }
      }
      if (condition.isNumberRangeCondition()) {
         if (hasUnresolvedOperands(condition.getNumberRangeCondition().getExactMatches(), variableResolutions)
               || isUnresolvedRef(condition.getNumberRangeCondition().getLessThanWrapper(), variableResolutions)
               || isUnresolvedRef(condition.getNumberRangeCondition().getGreaterThanWrapper(), variableResolutions)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Text elements are checked through their text wrapper, and notice elements through their
    * description wrapper.
    */
   private static boolean hasUnresolvedCells(List baseStepElements, Set variableResolutions) {
      if (StringUtils.hasItems(baseStepElements)) {
         for (StepDescriptionElement baseStepElement : (List<StepDescriptionElement>) baseStepElements) {
            if (baseStepElement.isSetTxt()) {
               if (isUnresolvedRefBlock(baseStepElement.getTxt().getTextWrapper(), variableResolutions)) {
                  return true;
               }
            }
            if (baseStepElement.isSetNotice()) {
               if (isUnresolvedRefBlock(baseStepElement.getNotice().getDescripWrapper(), variableResolutions)) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Checks each header notice's description wrapper.
    */
   private static boolean hasUnresolvedSetValues(List noticeHeaders, Set variableResolutions) {
      if (StringUtils.hasItems(noticeHeaders)) {
         for (NoticeHeader header : (List<NoticeHeader>) noticeHeaders) {
            if (isUnresolvedRefBlock(header.getDescripWrapper(), variableResolutions)) {
               return true;
            }
         }
      }
      return false;
   }

   private static boolean hasUnresolvedOperands(List operands, Set variableResolutions) {
      if (StringUtils.hasItems(operands)) {
         for (RangeWrapper range : (List<RangeWrapper>) operands) {
            if (isUnresolvedRef(range, variableResolutions)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Each expected value is a description wrapper that is checked for its references.
    */
   private static boolean hasUnresolvedFormulas(List formulae, Set variableResolutions) {
      if (StringUtils.hasItems(formulae)) {
         for (DescripWrapper ruw : (List<DescripWrapper>) formulae) {
            if (isUnresolvedRefBlock(ruw, variableResolutions)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Notification template fields hold their references directly, without a wrapper.
    */
   private static boolean hasUnresolvedConditions(List fields, Set variableResolutions) {
      if (StringUtils.hasItems(fields)) {
         for (NotificationTemplateField field : (List<NotificationTemplateField>) fields) {
            if (hasUnresolvedRefs(field.getReferences(), variableResolutions)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * A trigger counts through its condition or through any of its actions.
    */
   private static boolean hasUnresolvedRules(List triggers, Set variableResolutions) {
      if (StringUtils.hasItems(triggers)) {
         for (Trigger trigger : (List<Trigger>) triggers) {
            if (hasUnresolvedSheet(trigger.getCondition(), variableResolutions) || hasUnresolvedActions(trigger.getActions(), variableResolutions)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Data sheet and job metadata references are excluded, so only references of the remaining
    * kinds make this true.
    */
   public static boolean hasExternalRefs(InternalBaseStep baseStep) {
      Set externalReferenceTypes = new HashSet();
      externalReferenceTypes.add(ReferenceUnion.ReferenceUnionField.DATA_SHEET_REF);
      externalReferenceTypes.add(ReferenceUnion.ReferenceUnionField.JOB_METADATA_REF);
      return containsDynamicReference(baseStep, externalReferenceTypes);
   }

   /**
    * Returns true, meaning the tree is left alone, when the step lacks a parent job step id or
    * parent id, or has no implementation. It also returns true when the implementation is neither
    * a step nor a group, or is a group built from a source template. Only a step or a plain group
    * with both parent ids set is normalized.
    */
   private static boolean shouldSkipNormalization(BaseStep baseStep) {
      String jobBaseStepId = baseStep.getParentJobBaseStepId();
      String parentId = baseStep.getParentId();
      String baseStepId = baseStep.getJobBaseStepId();
      if (StringUtils.isBlank(jobBaseStepId) || StringUtils.isBlank(parentId)) {
         log.logNotice("Attempt to eliminate dynamic references from base step of a job jobBaseStepId: " + baseStepId + " Skipping");
         return true;
      }
      StepImpl impl = baseStep.getImpl();
      if (impl != null && (impl.isStep() || impl.isStepGroup())) {
         StepGroup group = impl.isStepGroup() ? impl.getStepGroup() : null;
         if (group != null && group.isSetSourceTemplate()) {
            log.logNotice(
                  "Attempt to eliminate dynamic references from base step of a template parentJobBaseStepId: " + jobBaseStepId + " parentId: " + parentId + " jobBaseStepId: "
                        + baseStepId + " Skipping");
            return true;
         }
      } else {
         return true;
      }
      return false;
   }

   /**
    * True when any job group of the template is in the data sheet definition state and carries at
    * least one tag; a null template gives false.
    */
   public static boolean hasDataSheetDefinitionRef(InternalJobTemplate jobTemplate) {
      if (jobTemplate != null) {
         for (JobGroup jobGroup : (List<JobGroup>) jobTemplate.getJobs()) {
            if (AccessRights.DATA_SHEET_DEFINITION.equals(jobGroup.getState())) {
               if (StringUtils.hasItems(jobGroup.getTags())) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * For a template set, stops at the first template whose references hold a data sheet
    * definition; a single template is tested directly. A null selection, or one of neither kind,
    * gives false.
    */
   public static boolean hasDataSheetLink(TemplateUnion templateSelection) {
      boolean hasDataSheetLink = false;
      if (templateSelection != null) {
         if (templateSelection.isTemplateSet()) {
            for (JobTemplateModular template : (List<JobTemplateModular>) templateSelection.getTemplateSet().getTemplates()) {
               if (template.isSetReferences() && hasDataSheetDefinition(template.getReferences())) {
                  hasDataSheetLink = true;
                  break;
               }
            }
         } else if (templateSelection.isTemplate()) {
            JobTemplateModular template = templateSelection.getTemplate();
            if (template.isSetReferences() && hasDataSheetDefinition(template.getReferences())) {
               hasDataSheetLink = true;
            }
         }
      }
      return hasDataSheetLink;
   }

   /**
    * Blocked when the job's queue is missing, or when any step directly under the queue passes
    * hasDynamicRootStep.
    */
   public static boolean isJobCloneBlocked(InternalJob job) {
      if (job.getQueue() == null) {
         log.logVerbose("RootStepGroup should have been downloaded for job: " + job.getId()
               + "Aborting job cloning for now");
         return true;
      }
      for (InternalBaseStep rootStep : (List<InternalBaseStep>) job.getQueue().loadChildren()) {
         if (hasDynamicRootStep(rootStep)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Climbs parent links up to the parentless root, remembering the step just below it. Example:
    * root R, group G under R, step S under G; from S it moves to G, then to R, and checks G. That
    * step must have an active implementation and a source template with non-empty snapshotted data
    * sheet values. A null or parentless start, or a parent that fails to load, gives false.
    */
   public static boolean hasDynamicRootStep(InternalBaseStep rootStep) {
      if (rootStep != null && !rootStep.hasNoParent()) {
         InternalBaseStep previousStep = null;
         while (!rootStep.hasNoParent()) {
            InternalBaseStep baseStep = rootStep.hasNoParent() ? null : rootStep.loadParent();
            if (baseStep == null) {
               return false;
            }
            previousStep = rootStep;
            rootStep = baseStep;
         }
         if (previousStep != null && previousStep.hasActiveImpl()) {
            StepGroup group = previousStep.getStepImpl().getStepGroup();
            if (group.isSetSourceTemplate()) {
               return StringUtils.hasEntries(group.getSourceTemplate().getSnapshottedDataSheetValues());
            }
         }
      }
      return false;
   }
}
