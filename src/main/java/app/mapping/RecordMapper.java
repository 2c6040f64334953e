/*
 * Converts stored database entities into model objects: steps, jobs, documents, filters, users,
 * roles, priorities and template entries. mapRecord turns a stored step and its loaded children
 * into a BaseStep tree. toFullEntity builds a whole job from that tree together with attachments,
 * templates resolved through TemplateSyncManager, metadata, attributes and the job's files.
 * toTagRef and toItemEntry look a step up by id through BaseStepManager and map it with mapRecord.
 * The private helpers return null when a pointer has no project key, and the public mappers pass
 * that null through.
 */
package app.mapping;

import android.text.TextUtils;

import ui.ModularContext;

import app.cache.rpc.JobFilter;

import app.director.database.BookRecord;
import app.director.database.ConnectionSettings;
import app.director.database.FileEntry;
import app.director.database.JobPointer;
import app.director.database.Order;
import app.director.database.Profile;
import app.director.database.TeamMember;
import app.director.database.Transaction;

import app.document.Document;

import app.idmapper.IdMapper;

import app.jobrole.JobRole;
import app.jobrole.RoleKind;

import app.jobs.JobModular;
import app.jobs.JobPriority;
import app.jobs.JobUser;

import app.jobs2.BaseStepManager;
import app.jobs2.JobStore;
import app.jobs2.MetadataEntryManager;
import app.jobs2.TemplateSyncManager;

import app.message.MetadataPtr;
import app.message.Source;
import app.message.StepPtr;

import app.step.BaseStep;
import app.step.SourceTemplateRef;
import app.step.StepDescriptionElement;
import app.step.StepInfo;

import app.template.JobTemplateModular;
import app.template.TemplateInfo;

import app.util2.StringUtils;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.PAFilter;

import logger.SdkLogger;

import query.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordMapper {
  private SdkLogger logger = new SdkLogger(RecordMapper.class);

  /**
   * Returns null when the pointer has no project key; otherwise the pointer's description becomes
   * the title and its project key becomes the key.
   */
  private MetadataPtr toContactInfo(JobPointer fieldPointer) {
    MetadataPtr contactInfo = null;
    if (!TextUtils.isEmpty(fieldPointer.getProjectKey())) {
      contactInfo = new MetadataPtr();
      contactInfo.setTitle(fieldPointer.getDescription());
      contactInfo.setKey(fieldPointer.getProjectKey());
    }
    return contactInfo;
  }

  /**
   * Same rule as toContactInfo, but the project key is stored as a step id.
   */
  private StepPtr toAddressInfo(JobPointer fieldPointer) {
    StepPtr addressInfo = null;
    if (!TextUtils.isEmpty(fieldPointer.getProjectKey())) {
      addressInfo = new StepPtr();
      addressInfo.setTitle(fieldPointer.getDescription());
      addressInfo.setStepId(fieldPointer.getProjectKey());
    }
    return addressInfo;
  }

  /**
   * Builds a User from three values in the given order; toAttachment and toColorValue both build
   * users through this method.
   */
  private User createTaggedValue(String name, String personId, String email) {
    User tagValue = new User();
    tagValue.setName(name);
    tagValue.setId(personId);
    tagValue.setEmail(email);
    return tagValue;
  }

  /**
   * Returns the instance held by the application object instead of creating a new one.
   */
  public static RecordMapper fromApp() {
    return DirectorApp.getInstance2().getJobQueue();
  }

  /**
   * Recursive: each loaded child is mapped by this same method, so the whole subtree is converted
   * depth first. The record must be non-null because it is read directly. When the record has no
   * children, the child list passed on is null, not an empty list.
   */
  public BaseStep mapRecord(InternalBaseStep record) {
    List<InternalBaseStep> lkup = record.loadChildren();
    List<BaseStep> list = null;
    if (StringUtils.isNotEmpty(lkup)) {
      list = new ArrayList<>();
      for (InternalBaseStep l : lkup) {
        list.add(mapRecord(l));
      }
    }

    // The description list is copied so the step never shares the record's list; null becomes an
    // empty list.
    List<StepDescriptionElement> resources = record.getChildren();
    if (resources == null) {
      resources = new ArrayList<>();
    } else {
      resources = new ArrayList<>(resources);
    }

    // The step implementation is passed as the result of deepCopy() rather than the record's own
    // object.
    BaseStep stepData = new BaseStep(
        record.getTitle(),
        record.getNotes(),
        resources,
        record.getStepImpl().deepCopy(),
        list,
        record.getHidden(),
        record.getChildrenKey(),
        record.getStepId(),
        record.getOwnerId(),
        record.getParentStepId(),
        record.getTag(),
        record.getReady(),
        record.getFlagged());

    return stepData.setMetadataById(record.getProperties()).
        setTitleWrapper(record.getStepData()).
        setStartHidden(record.getSelected());
  }

  /**
   * An offline document is always marked pending and gets no id. Otherwise the id is the primary
   * name, or the title when the primary name is empty, and the pending flag follows the entry's
   * deleted flag.
   */
  public Document toTrackInfo(FileEntry resource, boolean offline) {
    Document trackInfo = new Document();
    trackInfo.setMimeType(resource.getChecksum());
    trackInfo.setSize(resource.getSize());
    trackInfo.setTeamId(resource.getThumbnailPath());
    trackInfo.setMd5Checksum(resource.getRelativePath());
    trackInfo.setName(resource.getStoragePath());
    trackInfo.setThumbnailId(resource.getOwner());
    trackInfo.setCaption(resource.getDescription());
    if (offline) {
      trackInfo.setIsPending(true);
    } else {
      trackInfo.setId(TextUtils.isEmpty(resource.getPrimaryName()) ? resource.getTitle() : resource.getPrimaryName());
      trackInfo.setIsPending(resource.isDeleted());
    }
    return trackInfo;
  }

  /**
   * Copies the filter's fields one to one; the order comes from parseConditions() and the options
   * from getValue().
   */
  public JobFilter toGroupInfo(PAFilter filter) {
    JobFilter info = new JobFilter();
    info.setId(filter.getId());
    info.setPosition(filter.getKind());
    info.setName(filter.getName());
    info.setOrder(filter.parseConditions());
    info.setOpts(filter.getValue());
    return info;
  }

  /**
   * Builds the job in steps: scalar fields, attachments, the step tree, then templates for step
   * groups that name a source template, and finally metadata, attributes and documents. When
   * performChecks is false, a template that cannot be found or has the wrong version throws
   * instead of being rebuilt.
   */
  public JobModular toFullEntity(InternalJob job, TemplateSyncManager syncMgr, JobStore jobStore, MetadataEntryManager mdMgr, ModularContext lang, boolean performChecks) {
    JobModular jbModular = new JobModular();
    // The id is mapped to its local form, and the job's own id is kept when there is no mapping.
    jbModular.setId(IdMapper.getLocalIdOrDefault(job.getId(), job.getId()));
    jbModular.setCreatorId(job.getNote());
    jbModular.setCreatedAt(job.getUpdatedAt());
    List<TeamMember> atts = job.getAttachments();
    for (TeamMember ja : atts) {
      jbModular.addToJobUsers(toAttachment(ja));
    }

    jbModular.setCompletedAt(job.getCreatedAt());

    jbModular.setReasonCompleted(job.getCode());
    jbModular.setLookupId(job.getOwnerName());
    jbModular.setIsPreview(job.isCompleted());
    jbModular.setStartedAt(job.getDueDate());
    jbModular.setDocumentEmailAddress(job.getLog());
    jbModular.setUpdatedAt(job.getLastExecuted());
    jbModular.setExpiresAfterSeconds(job.getEndTime2());
    jbModular.setCanceledAt(job.getTimeout());
    jbModular.setTitle(job.getTitle());
    jbModular.setJobType(job.getLocation());
    jbModular.setSrc(toLink(job.getTemplate()));

    jbModular.setPriority(toOwner((BookRecord) job.getPriorityLevel()));
    jbModular.setTeamId(job.getDescription());

    // The root step group is mapped recursively. Only its direct children are checked for source
    // templates below.
    jbModular.setStepGroup(mapRecord(job.getQueue()));
    for (BaseStep resource : jbModular.getStepGroup().getChildren()) {
      if (resource.getImpl().isStepGroup()) {
        JobTemplateModular template = null;
        SourceTemplateRef ref = resource.getImpl().getStepGroup().getSourceTemplate();
        if (ref != null) {
          // The first lookup uses the key formed by ref.getVersion() + ref.getId(). When that
          // finds a template, it is added without any version check.
          template = (JobTemplateModular) syncMgr.load(ref.getVersion() + ref.getId());
          if (template == null) {
            // fall back to the id alone; a missing or mismatched version is rebuilt only when allowed
            template = (JobTemplateModular) syncMgr.load(ref.getId());

            // The check runs only on the fallback result: it catches both a template that is still
            // missing and one whose internal version differs from the reference.
            if (template == null || ((template != null) && (template.getInternalVersion() != ref.getVersion()))) {
              logger.logInfo("Empty or mismatched template deserialization (id: " + ref.getId() + " version: " + ref.getVersion() + " allowReconstructTemplates: " + performChecks + ")");

              if (!performChecks) throw new RuntimeException("Template not found");
              // A placeholder template is built from the reference's id, internal version and
              // public version, with the step's title. It stands in for the missing one so the job
              // still lists a template for this step group.
              JobTemplateModular stepGroup = new JobTemplateModular();
              stepGroup.setId(ref.getId()).setTitle(resource.getTitle()).setInternalVersion(ref.getVersion())
                  .setPublicVersion(ref.getPublicVersion());
              template = stepGroup;
            }

          }

          jbModular.addToTemplates(template);
        }
      }
    }

    jbModular.setMetadataById(mdMgr.mapByKey(job.getId()));
    Map attrs = lang.getValuesById(job.getId());
    // An empty attribute map is stored as null rather than as an empty list; otherwise its values
    // are copied into a new list.
    jbModular.setAttributes(attrs.isEmpty() ? null : new ArrayList<>(attrs.values()));
    jbModular.setStartedAt(job.getDueDate());

    List<FileEntry> resources = jobStore.listStepsForJob(job.getId());
    // Every file listed for the job becomes a document mapped as online, so its id and pending
    // flag come from the entry.
    for (FileEntry resource : resources) {
      jbModular.addToDocuments(toTrackInfo(resource, false));
    }

    return jbModular;
  }

  /**
   * Returns null for a null pointer. The type is set only when a schedule is present. An active
   * pointer gets a metadata pointer, which may itself be null when the project key is empty. An
   * inactive pointer gets a step pointer only when the project key is non-empty.
   */
  public Source toLink(JobPointer fieldPointer) {
    Source fieldInfo = null;
    if (fieldPointer != null) {
      fieldInfo = new Source();
      fieldInfo.setLabel(fieldPointer.getLabel());
      fieldInfo.setJobId(fieldPointer.getCode());
      if (fieldPointer.getSchedule() != null)
        fieldInfo.setType(fieldPointer.getSchedule().getValue());

      if (fieldPointer.isActive()) {
        fieldInfo.setMetadataPtr(toContactInfo(fieldPointer));
      } else {
        if (StringUtils.isNotEmpty(fieldPointer.getProjectKey()))
          fieldInfo.setStepPointer(toAddressInfo(fieldPointer));
      }
    }

    return fieldInfo;
  }

  /**
   * Copies the settings field by field; the system role type is resolved with RoleKind.fromName
   * from the retry count.
   */
  public JobRole toNoteRole(ConnectionSettings settings) {
    JobRole role = new JobRole();
    role.setId(settings.getHost());
    role.setTeamId(settings.getProtocol());
    role.setName(settings.getUser());
    role.setDescrip(settings.getPath());
    role.setArchivedAt(settings.getTimeoutMillis());
    role.setSystemRole(settings.isEnabled());
    role.setSystemRoleType(RoleKind.fromName(settings.getRetryCount()));
    return role;
  }

  /**
   * Returns null for a null member. The user is attached only when the member has a profile, and
   * the role is always mapped from the member's settings.
   */
  public JobUser toAttachment(TeamMember member) {
    JobUser memberPlan = null;
    if (member != null) {
      memberPlan = new JobUser();
      memberPlan.setId(member.getName2());
      memberPlan.setJobId(member.getEmail());
      memberPlan.setJobRole(toNoteRole(member.getSettings()));

      Profile profileMember = member.getIssue();
      if (profileMember != null)
        memberPlan.setUser(createTaggedValue(profileMember.getEmail(), profileMember.getHandle(),
            profileMember.getNickname()));
    }

    return memberPlan;
  }

  /**
   * Returns null when there is no owner, so toFullEntity can set a null priority.
   */
  public JobPriority toOwner(BookRecord owner) {
    JobPriority stepOwner = null;
    if (owner != null) {
      stepOwner = new JobPriority();
      stepOwner.setName(owner.getName());
      stepOwner.setTitle(owner.getTitle());
      stepOwner.setRank(owner.getRank());
      stepOwner.setId(owner.getId());
    }

    return stepOwner;
  }

  /**
   * The step is found by the transaction's note and mapped as a full subtree; the parent and
   * added-after ids are copied from the code and label.
   */
  public StepInfo toTagRef(Transaction transaction, BaseStepManager steps) {
    StepInfo planItemRef = new StepInfo();
    planItemRef.setParentId(transaction.getCode());
    planItemRef.setAddedAfterId(transaction.getLabel());

    InternalBaseStep data = steps.findStepById(transaction.getNote());
    planItemRef.setMaterializedStep(mapRecord(data));
    return planItemRef;
  }

  /**
   * Produces one StepInfo per transaction, in the input order.
   */
  public List<StepInfo> toTagRefs(List<Transaction> lookups, BaseStepManager steps) {
    List<StepInfo> planLookups = new ArrayList<>();
    for (Transaction planLookup : lookups) {
      planLookups.add(toTagRef(planLookup, steps));
    }
    return planLookups;
  }

  /**
   * Like toTagRef, but the step is found by the order's sku, and the template id, version and
   * added-after id come from the order.
   */
  public TemplateInfo toItemEntry(Order order, BaseStepManager steps) {
    TemplateInfo planEntryModular = new TemplateInfo();
    planEntryModular.templateId = order.getRef();
    planEntryModular.templateVersion = order.getQty();
    planEntryModular.addedAfterId = order.getRegion();
    InternalBaseStep data = steps.findStepById(order.getSku());
    planEntryModular.materializedSteps = mapRecord(data);
    return planEntryModular;
  }

  /**
   * Produces one TemplateInfo per order, in the input order.
   */
  public List<TemplateInfo> toItemEntries(List<Order> orders, BaseStepManager steps) {
    List<TemplateInfo> planItems = new ArrayList<>();
    for (Order order : orders) {
      planItems.add(toItemEntry(order, steps));
    }
    return planItems;
  }

  public User toColorValue(Profile profile) {
    return createTaggedValue(profile.getEmail(), profile.getHandle(), profile.getNickname());
  }

}
