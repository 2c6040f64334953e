// Stand-in server for the app's backend: the stand-in server's /api/jobs service. It keeps the
// jobs in memory: each has its team, title, type, users with their job roles, documents, metadata,
// ABAC attributes, the templates it was made from and its step tree (a copy of theirs, with a job
// step id for every step), and the execution data the app sends, numbered per job (seqId; a field's
// reserved document becomes its value, a photo field's change of documents its photos). Every
// change tells the job team's other clients through the /ws-comm push, and raises notifications
// for the users it concerns.
package stubserver;

import abac.AbacAttribute;
import abac.Actor;
import abac.AttributeUpdateResult;
import abac.EntityType;
import abac.MergeMode;
import api.ApiError;
import api.error.ErrorCode;
import api.error.PageReq;
import api.error.SelectedListValueIds;
import api.error.SelectedListValues;
import api.error.SystemException;
import app.completion.CompletionCode;
import app.document.Document;
import app.jobrole.JobRole;
import app.jobs.AddDocumentResult;
import app.jobs.AddTemplateSetArgs;
import app.jobs.AddTemplateSetResult;
import app.jobs.AddTemplatesToStartedJobArgs;
import app.jobs.AddTemplatesToStartedJobResult;
import app.jobs.AddUserArgs;
import app.jobs.AddUserParams;
import app.jobs.ArchiveArgs;
import app.jobs.ArchiveResult;
import app.jobs.ArchiveUserResult;
import app.jobs.CancelResult;
import app.jobs.CloneTemplateArgs;
import app.jobs.CompleteArgs;
import app.jobs.CompleteResult;
import app.jobs.CompleteWithOptsArgs;
import app.jobs.CompleteWithOptsResult;
import app.jobs.CreateFromOfflineArgs;
import app.jobs.CreateFromOfflineResult;
import app.jobs.CreateModularArgs;
import app.jobs.ExecutionSnippet;
import app.jobs.FetchArgs;
import app.jobs.FieldExecutionData;
import app.jobs.GetDataArgs;
import app.jobs.GetDataResult;
import app.jobs.GetDataResult2;
import app.jobs.InstantiateAdHocJobArgs;
import app.jobs.InstantiateAdHocJobResult;
import app.jobs.IntegrationResponse;
import app.jobs.IntegrationStatus;
import app.jobs.IssueJobLink;
import app.jobs.Job;
import app.jobs.JobCompletionCode;
import app.jobs.JobFetchResult;
import app.jobs.JobModular;
import app.jobs.JobModularParams;
import app.jobs.JobOrder;
import app.jobs.JobPriority;
import app.jobs.JobQueryResult;
import app.jobs.JobQueryUpdatedResult;
import app.jobs.JobSelectOpts;
import app.jobs.JobType;
import app.jobs.JobUser;
import app.jobs.JobWhereOpts;
import app.jobs.LeaveJobArgs;
import app.jobs.LeaveJobResult;
import app.jobs.QueryResult;
import app.jobs.QueryUpdatedArgs;
import app.jobs.RemoveDocumentArgs;
import app.jobs.RemoveDocumentResult;
import app.jobs.SendDataResult;
import app.jobs.SendExecDataWithResultArgs;
import app.jobs.SendExecDataWithResultResult;
import app.jobs.StartArgs;
import app.jobs.StepExecutionData;
import app.jobs.StepGroupExecutionData;
import app.jobs.TemplateOrSetRef;
import app.jobs.UncompleteArgs;
import app.jobs.UpdateAttributesRestrictedArgs;
import app.jobs.UpdateAttributesRestrictedResult;
import app.jobs.UpdateMetadataArgs;
import app.jobs.UpdateMetadataResult;
import app.jobs.UpdateOfflineJobsArgs;
import app.jobs.addDocument_args;
import app.jobs.addUser_result;
import app.jobs.archiveUser_args;
import app.jobs.cancel_args;
import app.jobs.cloneTemplate_result;
import app.jobs.createModular_result;
import app.jobs.fetch_result;
import app.jobs.query_args;
import app.jobs.queryUpdated_result;
import app.jobs.start_result;
import app.jobs.uncomplete_result;
import app.jobs.updateOfflineJobs_result;
import app.message.Source;
import app.model.DocumentChange;
import app.model.ExecutionData;
import app.model.PhotoValue;
import app.step.BaseStep;
import app.step.StepGroup;
import app.step.StepImpl;
import app.step.StepInfo;
import app.template.JobTemplateModular;
import app.template.TemplateInfo;
import jobs.JobStatus;
import metadata.MetadataEntry;
import metadata.MetadataValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class JobsService extends ThriftService implements ServerState.JobDirectory {
  private static final int DEFAULT_PAGE_SIZE = 50;
  private static final int FETCH_JOB = 1;
  private static final int FETCH_ERR = 2;
  private static final int TEMPLATE_REF = 1;
  private static final int TEMPLATE_SET_REF = 2;

  /** One user on a job, in one job role; removedAt is set once the user is taken off. */
  static class Member {
    final String id;
    final String userId;
    final String roleId;
    final long addedAt;
    long removedAt;

    Member(String id, String userId, String roleId, long addedAt) {
      this.id = id;
      this.userId = userId;
      this.roleId = roleId;
      this.addedAt = addedAt;
    }
  }

  static class StoredJob {
    final String id;
    final String teamId;
    String title;
    JobType type = JobType.Normal;
    String creatorId;
    String lookupId;
    long createdAt;
    long startedAt;
    long completedAt;
    long canceledAt;
    long archivedAt;
    long updatedAt;
    long expiresAfterSeconds;
    String reasonCompleted;
    CompletionCode completionCode;
    JobPriority priority;
    Source src;
    List<String> eligibleCodeIds;
    String sourceJobId;
    final List<Member> members = new ArrayList<>();
    final List<String> documentIds = new ArrayList<>();
    final Map<String, MetadataEntry> metadata = new LinkedHashMap<>();
    final List<AbacAttribute> attributes = new ArrayList<>();
    final List<JobTemplateModular> templates = new ArrayList<>();
    BaseStep root;
    final List<ExecutionSnippet> snippets = new ArrayList<>();
    long execSeq;

    StoredJob(String id, String teamId) {
      this.id = id;
      this.teamId = teamId;
    }

    boolean isActiveMember(String userId) {
      for (Member member : members) {
        if (member.userId.equals(userId) && member.removedAt == 0) {
          return true;
        }
      }
      return false;
    }

    boolean isIssue() {
      return type == JobType.Issue || type == JobType.WorkflowIssue;
    }
  }

  private final Map<String, StoredJob> jobs = new LinkedHashMap<>();
  private final Map<String, Integer> lookupCounters = new HashMap<>();

  public JobsService(ServerState state) {
    super(state);
    state.setJobs(this);
    on("query", query_args::new, QueryResult::new, this::query);
    on("queryUpdated", QueryUpdatedArgs::new, queryUpdated_result::new, this::queryUpdated);
    on("fetch", FetchArgs::new, fetch_result::new, this::fetch);
    on("createModular", CreateModularArgs::new, createModular_result::new, this::createModular);
    on("createFromOffline", CreateFromOfflineArgs::new, CreateFromOfflineResult::new, this::createFromOffline);
    on("updateOfflineJobs", UpdateOfflineJobsArgs::new, updateOfflineJobs_result::new, this::updateOfflineJobs);
    on("sendExecDataWithResult", SendExecDataWithResultArgs::new, SendExecDataWithResultResult::new, this::sendExecData);
    on("getData", GetDataArgs::new, GetDataResult::new, this::getData);
    on("complete", CompleteArgs::new, CompleteResult::new, this::complete);
    on("completeWithOpts", CompleteWithOptsArgs::new, CompleteWithOptsResult::new, this::completeWithOpts);
    on("uncomplete", UncompleteArgs::new, uncomplete_result::new, this::uncomplete);
    on("cancel", cancel_args::new, CancelResult::new, this::cancel);
    on("archive", ArchiveArgs::new, ArchiveResult::new, this::archive);
    on("start", StartArgs::new, start_result::new, this::start);
    on("addUser", AddUserArgs::new, addUser_result::new, this::addUser);
    on("archiveUser", archiveUser_args::new, ArchiveUserResult::new, this::archiveUser);
    on("leaveJob", LeaveJobArgs::new, LeaveJobResult::new, this::leaveJob);
    on("addDocument", addDocument_args::new, AddDocumentResult::new, this::addDocument);
    on("removeDocument", RemoveDocumentArgs::new, RemoveDocumentResult::new, this::removeDocument);
    on("addTemplateSet", AddTemplateSetArgs::new, AddTemplateSetResult::new, this::addTemplateSet);
    on("addTemplatesToStartedJob", AddTemplatesToStartedJobArgs::new, AddTemplatesToStartedJobResult::new, this::addTemplates);
    on("cloneTemplate", CloneTemplateArgs::new, cloneTemplate_result::new, this::cloneTemplate);
    on("instantiateAdHocJob", InstantiateAdHocJobArgs::new, InstantiateAdHocJobResult::new, this::instantiateAdHocJob);
    on("updateMetadata", UpdateMetadataArgs::new, UpdateMetadataResult::new, this::updateMetadata);
    on("updateAttributesRestricted", UpdateAttributesRestrictedArgs::new, UpdateAttributesRestrictedResult::new, this::updateAttributes);
    for (ServerData.Job seed : state.data.jobs) {
      seed(seed);
    }
  }

  /** Makes a job of the data file's jobs list, as createModular makes one from a template. */
  private void seed(ServerData.Job seed) {
    ServerData.Template template = templatesOf(seed.teamId, seed.templateId, null).get(0);
    StoredJob job = newJob(seed.id != null ? seed.id : state.newId(), seed.teamId, seed.creatorId);
    job.type = seed.type != null ? Structs.named(JobType.class, seed.type) : TemplateBuilder.isIssue(template) ? JobType.Issue : JobType.Normal;
    job.title = seed.title != null ? seed.title : template.title;
    job.lookupId = nextLookupId(job);
    job.root = newRoot(job);
    insertTemplate(job, template, -1);
    for (Map.Entry<String, List<String>> value : seed.metadata.entrySet()) {
      job.metadata.put(value.getKey(), listEntry(state.data.metadata(value.getKey()), value.getValue()));
    }
    job.startedAt = job.createdAt;
    if (seed.workflowId != null) {
      job.src = new Source().setJobId(seed.workflowId).setType(JobType.WorkflowJob.getValue());
      job.eligibleCodeIds = seed.completionCodeIds;
    }
    addMember(job, seed.creatorId, ownerRole(job), null);
    jobs.put(job.id, job);
  }

  /** A list metadata's value of these options: their texts, and their ids where the list has them. */
  private static MetadataEntry listEntry(ServerData.Metadata metadata, List<String> chosen) {
    MetadataEntry entry = new MetadataEntry();
    entry.metadataId = metadata.id;
    entry.key = metadata.key;
    entry.value = MetadataValue.ofSelectedListValues(new SelectedListValues().setValues(new LinkedHashSet<>(chosen)));
    if (!metadata.valueIds.isEmpty()) {
      SelectedListValueIds ids = new SelectedListValueIds();
      ids.valueIds = new LinkedHashSet<>();
      for (String option : chosen) {
        ids.valueIds.add(metadata.valueIds.get(metadata.options.indexOf(option)));
      }
      entry.idValue = new MetadataValue();
      entry.idValue.setFieldValue(MetadataValue.MetadataValueField.SELECTED_LIST_VALUE_IDS, ids);
    }
    return entry;
  }

  @Override
  public String name() {
    return "jobs";
  }

  // The job directory the other services use.

  @Override
  public synchronized String teamOf(String jobId) {
    StoredJob job = jobId == null ? null : jobs.get(jobId);
    return job == null ? null : job.teamId;
  }

  @Override
  public synchronized Set<String> membersOf(String jobId) {
    Set<String> members = new HashSet<>();
    StoredJob job = jobId == null ? null : jobs.get(jobId);
    if (job != null) {
      for (Member member : job.members) {
        if (member.removedAt == 0) {
          members.add(member.userId);
        }
      }
    }
    return members;
  }

  @Override
  public synchronized Set<String> membersInRole(String jobId, String roleId) {
    Set<String> members = new HashSet<>();
    StoredJob job = jobId == null ? null : jobs.get(jobId);
    if (job != null) {
      for (Member member : job.members) {
        if (member.removedAt == 0 && member.roleId != null && member.roleId.equals(roleId)) {
          members.add(member.userId);
        }
      }
    }
    return members;
  }

  @Override
  public synchronized String titleOf(String jobId) {
    StoredJob job = jobId == null ? null : jobs.get(jobId);
    return job == null ? null : job.title;
  }

  // Queries.

  private synchronized void query(Call call, query_args args, QueryResult result) {
    result.success = queryJobs(call, args.where, args.order, args.options, null);
  }

  /** The jobs the caller may see that match the where options (and the filter test), paged. */
  synchronized JobQueryResult queryJobs(Call call, JobWhereOpts where, List<JobOrder> order, JobSelectOpts select,
      java.util.function.Predicate<StoredJob> filter) {
    Session session = call.session();
    List<StoredJob> found = new ArrayList<>();
    for (StoredJob job : jobs.values()) {
      if (visible(job, session) && matches(job, where, session) && (filter == null || filter.test(job))) {
        found.add(job);
      }
    }
    found.sort(order(order));
    PageReq page = where == null ? null : where.pageReq;
    int start = 0;
    int size = DEFAULT_PAGE_SIZE;
    if (page != null) {
      start = (page.pageToken != null && !page.pageToken.isEmpty() ? Integer.parseInt(page.pageToken) : 0) + Math.max(0, page.skip);
      if (page.size > 0) {
        size = page.size;
      }
    }
    JobQueryResult answer = new JobQueryResult();
    answer.jobs = new ArrayList<>();
    Map<Integer, String> cursors = new HashMap<>();
    for (int i = start; i < found.size() && answer.jobs.size() < size; i++) {
      answer.jobs.add(toModular(found.get(i), select));
      cursors.put(i + 1, String.valueOf(i));
    }
    int loaded = Math.min(found.size(), start + answer.jobs.size());
    cursors.put(loaded + 1, String.valueOf(loaded));
    ApiError info = new ApiError();
    Structs.set(info, "loadedCount", loaded);
    Structs.set(info, "totalCount", found.size());
    info.cursors = cursors;
    answer.pageInfo = info;
    return answer;
  }

  private boolean matches(StoredJob job, JobWhereOpts where, Session session) {
    if (where == null) {
      return job.teamId.equals(session.teamId) && job.archivedAt == 0 && job.canceledAt == 0;
    }
    boolean allTeams = Structs.isSet(where, "allUserTeams") && where.allUserTeams;
    if (!allTeams) {
      if (where.teamIds != null && !where.teamIds.isEmpty()) {
        if (!where.teamIds.contains(job.teamId)) {
          return false;
        }
      } else if (!job.teamId.equals(where.teamId != null ? where.teamId : session.teamId)) {
        return false;
      }
    }
    if (where.userId != null && !job.isActiveMember(where.userId)) {
      return false;
    }
    if (Structs.isSet(where, "isComplete") && where.isComplete != (job.completedAt != 0)) {
      return false;
    }
    if (Structs.isSet(where, "isStarted") && where.isStarted != (job.startedAt != 0)) {
      return false;
    }
    if (Structs.isSet(where, "isPreview") && where.isPreview) {
      return false;
    }
    boolean archivedOnly = Structs.isSet(where, "archivedOnly") && where.archivedOnly;
    if (archivedOnly != (job.archivedAt != 0)) {
      return false;
    }
    boolean canceledOnly = Structs.isSet(where, "canceledOnly") && where.canceledOnly;
    if (canceledOnly != (job.canceledAt != 0)) {
      return false;
    }
    if (where.jobTypes != null && !where.jobTypes.isEmpty() && !where.jobTypes.contains(job.type)) {
      return false;
    }
    if (where.txt != null && where.txt.text != null && !where.txt.text.isEmpty()) {
      String text = where.txt.text.toLowerCase(Locale.ROOT);
      if (!job.title.toLowerCase(Locale.ROOT).contains(text)
          && (job.lookupId == null || !job.lookupId.toLowerCase(Locale.ROOT).contains(text))) {
        return false;
      }
    }
    if (where.creatorId != null && !where.creatorId.equals(job.creatorId)) {
      return false;
    }
    if (!within(job.updatedAt, where, "modifiedSinceTime", where.modifiedSinceTime, "modifiedBeforeTime", where.modifiedBeforeTime)
        || !within(job.createdAt, where, "minCreatedAt", where.minCreatedAt, "maxCreatedAt", where.maxCreatedAt)
        || !within(job.startedAt, where, "startedSinceTime", where.startedSinceTime, "startedBeforeTime", where.startedBeforeTime)
        || !within(job.completedAt, where, "completedSinceTime", where.completedSinceTime, "completedBeforeTime", where.completedBeforeTime)) {
      return false;
    }
    if (where.sourceTemplateIds != null && !where.sourceTemplateIds.isEmpty() && !usesAnyTemplate(job, where.sourceTemplateIds)) {
      return false;
    }
    if (where.srcJobIds != null && !where.srcJobIds.isEmpty() && (job.src == null || !where.srcJobIds.contains(job.src.jobId))) {
      return false;
    }
    if (where.priorities != null && !where.priorities.isEmpty()
        && (job.priority == null || !where.priorities.contains(job.priority.rank))) {
      return false;
    }
    return matchesMetadata(job, where.jobMetadata);
  }

  private static boolean within(long time, Object where, String sinceField, long since, String beforeField, long before) {
    if (Structs.isSet(where, sinceField) && since > 0 && time < since) {
      return false;
    }
    return !(Structs.isSet(where, beforeField) && before > 0 && (time == 0 || time >= before));
  }

  static boolean usesAnyTemplate(StoredJob job, Collection<String> templateIds) {
    for (JobTemplateModular template : job.templates) {
      if (templateIds.contains(template.id)) {
        return true;
      }
    }
    return false;
  }

  /** Every wanted metadata entry has the same value on the job. */
  static boolean matchesMetadata(StoredJob job, List<MetadataEntry> wanted) {
    if (wanted == null) {
      return true;
    }
    for (MetadataEntry entry : wanted) {
      MetadataEntry have = job.metadata.get(entry.metadataId);
      if (have == null || (entry.value != null && !entry.value.equals(have.value))) {
        return false;
      }
    }
    return true;
  }

  private static Comparator<StoredJob> order(List<JobOrder> order) {
    Comparator<StoredJob> newestFirst = Comparator.comparingLong((StoredJob j) -> j.createdAt).reversed();
    if (order == null || order.isEmpty() || order.get(0) == null || order.get(0).field == null) {
      return newestFirst;
    }
    JobOrder first = order.get(0);
    Comparator<StoredJob> by;
    switch (first.field) {
      case TITLE:
        by = Comparator.comparing((StoredJob j) -> j.title, String.CASE_INSENSITIVE_ORDER);
        break;
      case STARTED_AT:
        by = Comparator.comparingLong(j -> j.startedAt);
        break;
      case COMPLETED_AT:
        by = Comparator.comparingLong(j -> j.completedAt);
        break;
      case LAST_MODIFIED_AT:
        by = Comparator.comparingLong(j -> j.updatedAt);
        break;
      case LOOKUP_ID:
        by = Comparator.comparing((StoredJob j) -> j.lookupId == null ? "" : j.lookupId);
        break;
      default:
        by = Comparator.comparingLong(j -> j.createdAt);
    }
    return first.asc ? by : by.reversed();
  }

  /**
   * The caller's jobs changed since lastUpdated (all of its open jobs when lastUpdated is 0), with
   * the ids of the team's jobs that changed since and are not sent, or are sent but no longer open
   * (the app drops its list links and copies of those before storing the ones sent), and the time
   * to ask from next.
   */
  private synchronized void queryUpdated(Call call, QueryUpdatedArgs args, queryUpdated_result result) {
    Session session = call.session();
    JobQueryUpdatedResult answer = new JobQueryUpdatedResult();
    answer.jobs = new ArrayList<>();
    answer.dirtyIds = new ArrayList<>();
    long lastModified = args.lastUpdated;
    for (StoredJob job : jobs.values()) {
      if (!job.teamId.equals(session.teamId)) {
        continue;
      }
      lastModified = Math.max(lastModified, job.updatedAt);
      if (args.jobTypes != null && !args.jobTypes.isEmpty() && !args.jobTypes.contains(job.type)) {
        continue;
      }
      boolean changed = job.updatedAt > args.lastUpdated;
      boolean open = job.completedAt == 0 && job.canceledAt == 0 && job.archivedAt == 0;
      if (visible(job, session) && job.archivedAt == 0 && changed && (args.lastUpdated > 0 || open)) {
        answer.jobs.add(toModular(job, args.selectOpts));
      }
      if (args.lastUpdated > 0 && changed && !(open && visible(job, session))) {
        answer.dirtyIds.add(job.id);
      }
    }
    Structs.set(answer, "lastModified", lastModified);
    result.success = answer;
  }

  @SuppressWarnings("unchecked")
  private synchronized void fetch(Call call, FetchArgs args, fetch_result result) {
    Session session = call.session();
    Map<String, JobFetchResult> found = new HashMap<>();
    if (args.jobIds != null) {
      for (String id : (List<String>) args.jobIds) {
        StoredJob job = jobs.containsKey(id) ? jobs.get(id) : byLookupId(id);
        JobFetchResult one = new JobFetchResult();
        if (job == null || !visible(job, session)) {
          one.setFieldValue(FETCH_ERR, error(ErrorCode.NOT_FOUND, "The job was not found."));
        } else {
          one.setFieldValue(FETCH_JOB, toModular(job, args.selectOpts));
        }
        found.put(id, one);
      }
    }
    result.success = found;
  }

  /** A job asked for by the lookup id that the app builds: its team's subdomain, "-j-" and its number. */
  private StoredJob byLookupId(String id) {
    for (StoredJob job : jobs.values()) {
      ServerData.Team team = state.data.team(job.teamId);
      if (!job.isIssue() && team != null && job.lookupId != null
          && id.equalsIgnoreCase(team.subdomain + "-j-" + job.lookupId.substring(2))) {
        return job;
      }
    }
    return null;
  }

  // Making jobs.

  @SuppressWarnings("unchecked")
  private synchronized void createModular(Call call, CreateModularArgs args, createModular_result result) {
    Session session = call.session();
    JobModularParams params = args.params;
    if (params == null) {
      throw error(ErrorCode.BAD_REQUEST, "Nothing to create.");
    }
    String teamId = params.teamId != null ? params.teamId : session.teamId;
    ServerData.User creator = UsersService.requireUser(state, session.userId);
    if (!creator.teams.containsKey(teamId)) {
      throw error(ErrorCode.FORBIDDEN, "You are not on this team.");
    }
    List<ServerData.Template> templates = new ArrayList<>();
    if (params.templateRefs != null) {
      for (TemplateOrSetRef ref : (List<TemplateOrSetRef>) params.templateRefs) {
        templates.addAll(templatesOf(teamId, ref.isSet(TEMPLATE_REF) ? (String) ref.getFieldValue(TEMPLATE_REF) : null,
            ref.isSet(TEMPLATE_SET_REF) ? (String) ref.getFieldValue(TEMPLATE_SET_REF) : null));
      }
    }
    StoredJob job = newJob(teamId, session.userId);
    job.type = params.typ != null ? params.typ
        : (!templates.isEmpty() && TemplateBuilder.isIssue(templates.get(0)) ? JobType.Issue : JobType.Normal);
    job.title = params.title != null && !params.title.isEmpty() ? params.title
        : (templates.isEmpty() ? "Untitled" : templates.get(0).title);
    job.src = params.src;
    job.priority = params.priority;
    job.expiresAfterSeconds = params.expiresAfterSeconds;
    job.lookupId = nextLookupId(job);
    job.root = newRoot(job);
    for (ServerData.Template template : templates) {
      insertTemplate(job, template, -1);
    }
    if (params.plannedStartAt <= 0 || params.plannedStartAt <= job.createdAt || params.startAuto) {
      job.startedAt = job.createdAt;
    }
    addMember(job, session.userId, ownerRole(job), null);
    if (params.users != null) {
      for (AddUserParams user : (List<AddUserParams>) params.users) {
        addMember(job, userIdOf(teamId, user.userId, user.email), user.jobRoleId, session.userId);
      }
    }
    if (params.metadataEntries != null) {
      for (MetadataEntry entry : (List<MetadataEntry>) params.metadataEntries) {
        job.metadata.put(entry.metadataId != null ? entry.metadataId : entry.key, entry);
      }
    }
    if (params.attributes != null) {
      job.attributes.addAll((List<AbacAttribute>) params.attributes);
    }
    if (params.documentIds != null) {
      job.documentIds.addAll((List<String>) params.documentIds);
    }
    jobs.put(job.id, job);
    state.log("job " + job.id + " created: " + job.title + " (" + job.type + ", " + templates.size() + " templates)");
    changed(job, "user_add", call);
    StoredJob source = sourceOf(job);
    if (source != null) {
      changed(source, "issue_add", call); // the source job's issues changed
    }
    notifyIssueCreated(job, call);
    result.success = toModular(job, null);
  }

  /** The templates a reference names: a template, or each template of a template set. */
  private List<ServerData.Template> templatesOf(String teamId, String templateId, String templateSetId) {
    List<ServerData.Template> found = new ArrayList<>();
    if (templateId != null) {
      ServerData.Template template = state.data.template(templateId);
      if (template == null || !teamId.equals(template.teamId)) {
        throw error(ErrorCode.NOT_FOUND, "The template was not found.");
      }
      found.add(template);
    }
    if (templateSetId != null) {
      ServerData.TemplateSet set = state.data.templateSet(templateSetId);
      if (set == null || !teamId.equals(set.teamId)) {
        throw error(ErrorCode.NOT_FOUND, "The template set was not found.");
      }
      for (String id : set.templateIds) {
        ServerData.Template template = state.data.template(id);
        if (template != null) {
          found.add(template);
        }
      }
    }
    return found;
  }

  private StoredJob newJob(String teamId, String creatorId) {
    return newJob(state.newId(), teamId, creatorId);
  }

  private StoredJob newJob(String id, String teamId, String creatorId) {
    StoredJob job = new StoredJob(id, teamId);
    job.creatorId = creatorId;
    job.createdAt = nowSecs();
    job.updatedAt = job.createdAt;
    return job;
  }

  private String nextLookupId(StoredJob job) {
    String key = job.teamId + (job.isIssue() ? "/issue" : "/job");
    int next = lookupCounters.merge(key, 1, Integer::sum);
    return (job.isIssue() ? "Issue-" : "J-") + next;
  }

  private BaseStep newRoot(StoredJob job) {
    BaseStep root = new BaseStep();
    root.id = job.id + ":root";
    root.title = job.title;
    root.jobBaseStepId = state.newId();
    StepImpl impl = new StepImpl();
    impl.stepGroup = new StepGroup();
    root.impl = impl;
    root.children = new ArrayList<>();
    return root;
  }

  /** Puts a copy of the template's steps into the job at the position (-1: at the end). */
  private BaseStep insertTemplate(StoredJob job, ServerData.Template template, int position) {
    BaseStep steps = TemplateBuilder.forJob(state, TemplateBuilder.root(state.data, template));
    insertChild(job, steps, position);
    boolean known = false;
    for (JobTemplateModular have : job.templates) {
      known |= have.id.equals(template.id);
    }
    if (!known) {
      // An on-demand job's templates come with their steps: the app keeps them to start it offline.
      job.templates.add(TemplateBuilder.template(state.data, template, job.type == JobType.AdHoc));
    }
    return steps;
  }

  private static void insertChild(StoredJob job, BaseStep step, int position) {
    step.parentId = job.root.id;
    step.parentJobBaseStepId = job.root.jobBaseStepId;
    if (position < 0 || position > job.root.children.size()) {
      job.root.children.add(step);
    } else {
      job.root.children.add(position, step);
    }
  }

  /** The owner role of the job's team for this kind of job (job or issue creator). */
  private String ownerRole(StoredJob job) {
    String wanted = job.isIssue() ? "ISSUE_CREATOR" : "JOB_CREATOR";
    String first = null;
    for (ServerData.JobRole role : state.data.jobRoles) {
      if (job.teamId.equals(role.teamId)) {
        if (wanted.equals(role.kind)) {
          return role.id;
        }
        if (first == null && role.kind == null) {
          first = role.id;
        }
      }
    }
    return first;
  }

  private String userIdOf(String teamId, String userId, String email) {
    ServerData.User user = userId != null ? state.data.user(userId) : state.data.userByEmail(email);
    if (user == null || !user.teams.containsKey(teamId)) {
      throw error(ErrorCode.USER_NOT_ON_TEAM, "That user is not on this team.");
    }
    return user.id;
  }

  /** Adds the user in the role (once); the user gets an AddRole notification unless it is the actor. */
  private void addMember(StoredJob job, String userId, String roleId, String actorId) {
    for (Member member : job.members) {
      if (member.userId.equals(userId) && member.removedAt == 0 && java.util.Objects.equals(member.roleId, roleId)) {
        return;
      }
    }
    job.members.add(new Member(state.newId(), userId, roleId, nowSecs()));
    if (actorId != null && !actorId.equals(userId)) {
      Map<String, String> metadata = noticeData(job);
      metadata.put("roleName", roleName(job.teamId, roleId));
      state.notify(userId, job.teamId, "AddRole", "You were added to " + job.title, metadata);
    }
  }

  private String roleName(String teamId, String roleId) {
    for (ServerData.JobRole role : state.data.jobRoles) {
      if (role.id.equals(roleId) && role.teamId.equals(teamId)) {
        return role.name;
      }
    }
    return "";
  }

  private Map<String, String> noticeData(StoredJob job) {
    Map<String, String> metadata = new HashMap<>();
    metadata.put("jobId", job.id);
    metadata.put("lookupId", job.lookupId == null ? "" : job.lookupId);
    metadata.put("templateName", job.templates.isEmpty() ? "" : job.templates.get(0).title);
    if (job.isIssue() && job.priority != null) {
      metadata.put("priority", job.priority.name);
    }
    StoredJob source = sourceOf(job);
    if (source != null) {
      metadata.put("sourceJobId", source.id);
      metadata.put("sourceLookupId", source.lookupId);
    }
    return metadata;
  }

  /** The job an issue was raised on (its src), or null for a job or a standalone issue. */
  private StoredJob sourceOf(StoredJob job) {
    return job.isIssue() && job.src != null && job.src.jobId != null ? jobs.get(job.src.jobId) : null;
  }

  synchronized Map<String, String> noticeData(String jobId) {
    return noticeData(jobs.get(jobId));
  }

  /** A job the app made while offline, kept with the steps and ids it gave it. */
  @SuppressWarnings("unchecked")
  private synchronized void createFromOffline(Call call, CreateFromOfflineArgs args, CreateFromOfflineResult result) {
    Session session = call.session();
    JobModular content = args.content;
    if (content == null) {
      throw error(ErrorCode.BAD_REQUEST, "Nothing to create.");
    }
    String teamId = content.getTeamId() != null ? content.getTeamId() : session.teamId;
    if (!UsersService.requireUser(state, session.userId).teams.containsKey(teamId)) {
      throw error(ErrorCode.FORBIDDEN, "You are not on this team.");
    }
    StoredJob job = newJob(teamId, session.userId);
    job.title = content.getTitle() != null ? content.getTitle() : "Untitled";
    job.type = content.getJobType() != null ? content.getJobType() : JobType.Normal;
    job.src = content.getSrc();
    job.priority = content.getPriority();
    job.sourceJobId = args.sourceJobId == null || args.sourceJobId.isEmpty() ? null : args.sourceJobId;
    job.lookupId = nextLookupId(job);
    job.startedAt = job.createdAt;
    job.root = content.getStepGroup() != null ? new BaseStep(content.getStepGroup()) : newRoot(job);
    if (job.root.children == null) {
      job.root.children = new ArrayList<>();
    }
    if (content.getTemplates() != null) {
      for (JobTemplateModular template : (List<JobTemplateModular>) content.getTemplates()) {
        JobTemplateModular header = new JobTemplateModular(template);
        header.stepGroup = null;
        header.teamId = teamId;
        job.templates.add(header);
      }
    }
    if (content.getMetadataById() != null) {
      job.metadata.putAll((Map<String, MetadataEntry>) content.getMetadataById());
    }
    if (content.getAttributes() != null) {
      job.attributes.addAll((List<AbacAttribute>) content.getAttributes());
    }
    addMember(job, session.userId, ownerRole(job), null);
    if (content.getJobUsers() != null) {
      for (JobUser user : (List<JobUser>) content.getJobUsers()) {
        if (user.user != null && user.user.id != null && state.data.user(user.user.id) != null) {
          addMember(job, user.user.id, user.jobRole == null ? null : user.jobRole.id, session.userId);
        }
      }
    }
    jobs.put(job.id, job);
    state.log("job " + job.id + " created from offline job " + content.getId());
    changed(job, "user_add", call);
    notifyIssueCreated(job, call);
    result.success = toModular(job, null);
  }

  /** The templates and steps the app added to the job while offline. */
  private synchronized void updateOfflineJobs(Call call, UpdateOfflineJobsArgs args, updateOfflineJobs_result result) {
    StoredJob job = open(call, args.jobId);
    if (args.templateInfo != null) {
      for (TemplateInfo info : args.templateInfo) {
        ServerData.Template template = state.data.template(info.templateId);
        BaseStep steps = info.materializedSteps != null ? new BaseStep(info.materializedSteps)
            : template != null ? TemplateBuilder.forJob(state, TemplateBuilder.root(state.data, template)) : null;
        if (steps == null) {
          throw error(ErrorCode.NOT_FOUND, "The template was not found.");
        }
        insertChild(job, steps, positionAfter(job.root, info.addedAfterId));
        if (template != null && !usesAnyTemplate(job, java.util.Collections.singleton(template.id))) {
          job.templates.add(TemplateBuilder.template(state.data, template, false));
        }
      }
    }
    if (args.stepInfo != null) {
      for (StepInfo info : args.stepInfo) {
        if (info.materializedStep == null) {
          continue;
        }
        BaseStep parent = info.parentId == null ? job.root : find(job.root, info.parentId);
        if (parent == null) {
          throw error(ErrorCode.NOT_FOUND, "The step the new step goes into was not found.");
        }
        if (parent.children == null) {
          parent.children = new ArrayList<>();
        }
        BaseStep step = new BaseStep(info.materializedStep);
        step.parentId = parent.id;
        step.parentJobBaseStepId = parent.jobBaseStepId;
        int at = positionAfter(parent, info.addedAfterId);
        parent.children.add(at < 0 ? parent.children.size() : at, step);
      }
    }
    changed(job, "stepgroup_add", call);
    result.success = toModular(job, null);
  }

  /** The index just after the child with the id (the step or the job step id); 0 for none, -1 if unknown. */
  private static int positionAfter(BaseStep parent, String afterId) {
    if (afterId == null || afterId.isEmpty()) {
      return 0;
    }
    for (int i = 0; i < parent.children.size(); i++) {
      BaseStep child = parent.children.get(i);
      if (afterId.equals(child.id) || afterId.equals(child.jobBaseStepId) || afterId.equals(child.clientId)) {
        return i + 1;
      }
    }
    return -1;
  }

  private static BaseStep find(BaseStep step, String id) {
    if (id.equals(step.id) || id.equals(step.jobBaseStepId) || id.equals(step.clientId)) {
      return step;
    }
    if (step.children != null) {
      for (BaseStep child : step.children) {
        BaseStep found = find(child, id);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  // Execution data.

  /** Job times go out in seconds, as the app reads them (it multiplies by 1000). */
  private static long nowSecs() {
    return System.currentTimeMillis() / 1000;
  }

  /**
   * Keeps each snippet under the job's next sequence number (on the step or group data and its
   * fields), fills in who changed it and when where the app left that out, and reserves document
   * ids for files the app asks to reserve; answers with the last number and the kept snippets.
   */
  private synchronized void sendExecData(Call call, SendExecDataWithResultArgs args, SendExecDataWithResultResult result) {
    StoredJob job = open(call, args.jobId);
    Session session = call.session();
    long now = System.currentTimeMillis();
    List<ExecutionSnippet> kept = new ArrayList<>();
    if (args.execSnippets != null) {
      for (Object item : args.execSnippets) {
        ExecutionSnippet snippet = new ExecutionSnippet((ExecutionSnippet) item);
        long seq = ++job.execSeq;
        if (snippet.isStep() && snippet.getStep() != null) {
          StepExecutionData step = snippet.getStep();
          Structs.set(step, "seqId", seq);
          if (step.lastUpdatedById == null) {
            step.lastUpdatedById = session.userId;
          }
          if (step.lastUpdatedAt == 0) {
            Structs.set(step, "lastUpdatedAt", now);
          }
          if (step.fieldExecutionData != null) {
            for (FieldExecutionData field : step.fieldExecutionData) {
              Structs.set(field, "seqId", seq);
              if (field.lastUpdatedById == null) {
                field.lastUpdatedById = session.userId;
              }
              if (field.lastUpdatedAt == 0) {
                Structs.set(field, "lastUpdatedAt", now);
              }
              if (field.document != null && (field.document.id == null || field.document.id.isEmpty())) {
                field.document.id = state.newId();
                state.documents.reserve(field.document.id, job.teamId, session.userId, field.document.name,
                    field.document.mimeType);
                // the field's value (a signature's, a file's) is the reserved document's id
                field.execData.setFieldValue(field.execData.getSetField(), field.document.id);
              }
              if (field.execData != null && field.execData.isDocumentChange()) {
                photos(job, step.jobBaseStepId, field);
              }
            }
          }
        } else if (snippet.isGroup() && snippet.getGroup() != null) {
          StepGroupExecutionData group = snippet.getGroup();
          Structs.set(group, "seqId", seq);
          if (group.conditionalLastUpdatedById == null) {
            group.conditionalLastUpdatedById = session.userId;
          }
        }
        job.snippets.add(snippet);
        kept.add(new ExecutionSnippet(snippet));
      }
    }
    if (!kept.isEmpty() && job.startedAt == 0) {
      started(job, call);
    }
    SendDataResult answer = new SendDataResult();
    Structs.set(answer, "seqId", job.execSeq);
    answer.snippets = kept;
    changed(job, "execution_data", call);
    result.success = answer;
  }

  /**
   * A photo field's change of documents (the ids added and removed) is kept as the field's photos
   * since: its photo value, with the documents of those ids.
   */
  private void photos(StoredJob job, String jobBaseStepId, FieldExecutionData field) {
    List<String> ids = new ArrayList<>();
    for (ExecutionSnippet kept : job.snippets) {
      if (kept.isStep() && kept.getStep() != null && jobBaseStepId.equals(kept.getStep().jobBaseStepId)
          && kept.getStep().fieldExecutionData != null) {
        for (FieldExecutionData earlier : kept.getStep().fieldExecutionData) {
          if (field.fieldId.equals(earlier.fieldId) && earlier.execData != null && earlier.execData.isPhotoValue()) {
            ids = new ArrayList<>(earlier.execData.getPhotoValue().getValues());
          }
        }
      }
    }
    DocumentChange change = field.execData.getDocumentChange();
    if (change.removedIds != null) {
      ids.removeAll(change.removedIds);
    }
    if (change.addedIds != null) {
      ids.addAll(change.addedIds);
    }
    field.execData = ExecutionData.photoValue(new PhotoValue().setPhotos(ids));
    field.documents = new ArrayList<>();
    for (String id : ids) {
      field.documents.add(toDocument(id));
    }
  }

  /**
   * An integration field's notify went out: its response is kept as the field's execution data
   * under the job's next number (its integrationResponse, as the app reads it back), and every
   * client that can see the job, the caller's too, is told; answers with the number.
   */
  synchronized long integrationResponse(Call call, app.notification2.Source source, IntegrationStatus status) {
    StoredJob job = open(call, source.jobId);
    long seq = ++job.execSeq;
    FieldExecutionData field = new FieldExecutionData();
    field.fieldId = source.fieldId;
    field.integrationResponse = new IntegrationResponse().setStatus(status).setTimestamp(nowSecs());
    field.lastUpdatedById = call.userId();
    Structs.set(field, "lastUpdatedAt", System.currentTimeMillis());
    Structs.set(field, "seqId", seq);
    StepExecutionData step = new StepExecutionData();
    step.jobBaseStepId = source.jobBaseStepId;
    BaseStep formStep = source.jobBaseStepId == null ? null : find(job.root, source.jobBaseStepId);
    step.stepId = formStep == null ? null : formStep.id;
    step.fieldExecutionData = new ArrayList<>(List.of(field));
    Structs.set(step, "seqId", seq);
    job.snippets.add(ExecutionSnippet.ofStep(step));
    job.updatedAt = Math.max(nowSecs(), job.updatedAt + 1);
    state.pushJob(job.id, "execution_data", null);
    return seq;
  }

  private synchronized void getData(Call call, GetDataArgs args, GetDataResult result) {
    StoredJob job = seen(call, args.jobId);
    GetDataResult2 answer = new GetDataResult2();
    answer.snippets = new ArrayList<>();
    long from = args.seqId;
    for (int i = (int) Math.max(0, from); i < job.snippets.size(); i++) {
      answer.snippets.add(new ExecutionSnippet(job.snippets.get(i)));
    }
    answer.jobId = job.id;
    Structs.set(answer, "seqId", job.execSeq);
    Structs.set(answer, "jobCompletedAt", job.completedAt);
    result.success = answer;
  }

  // Completion.

  private synchronized void complete(Call call, CompleteArgs args, CompleteResult result) {
    completeJob(call, args.jobId, args.reason, null, 0);
  }

  private synchronized void completeWithOpts(Call call, CompleteWithOptsArgs args, CompleteWithOptsResult result) {
    if (args.opts == null) {
      completeJob(call, args.jobId, null, null, 0);
    } else {
      completeJob(call, args.jobId, args.opts.reason, args.opts.completionCode, args.opts.completedAt);
    }
  }

  private void completeJob(Call call, String jobId, String reason, CompletionCode code, long completedAt) {
    StoredJob job = open(call, jobId);
    if (job.completedAt != 0) {
      throw error(ErrorCode.NOOP, "The job is already complete.");
    }
    if (code != null && code.id != null) {
      boolean known = false;
      for (ServerData.CompletionCode have : state.data.completionCodes) {
        known |= have.id.equals(code.id) && have.teamId.equals(job.teamId);
      }
      if (!known) {
        throw error(ErrorCode.NOT_FOUND, "The completion code was not found.");
      }
    }
    job.completedAt = completedAt > 0 ? completedAt : nowSecs();
    job.reasonCompleted = reason;
    job.completionCode = code;
    notifyMembers(job, call, job.isIssue() ? (sourceOf(job) == null ? "Standalone" : "") + "IssueResolve" : "JobComplete",
        job.title + " was completed");
    changed(job, "complete_job", call);
  }

  private synchronized void uncomplete(Call call, UncompleteArgs args, uncomplete_result result) {
    StoredJob job = seen(call, args.jobId);
    if (job.completedAt == 0) {
      throw error(ErrorCode.NOOP, "The job is not complete.");
    }
    job.completedAt = 0;
    job.reasonCompleted = null;
    job.completionCode = null;
    notifyMembers(job, call, job.isIssue() ? (sourceOf(job) == null ? "Standalone" : "") + "IssueReopen" : "JobReopen",
        job.title + " was reopened");
    changed(job, "uncomplete_job", call);
  }

  private synchronized void cancel(Call call, cancel_args args, CancelResult result) {
    StoredJob job = seen(call, args.offlineJobId);
    if (job.canceledAt == 0) {
      job.canceledAt = nowSecs();
      changed(job, "cancel_job", call);
    }
    result.success = toModular(job, null);
  }

  /** A planned job's start, by its first execution data or by start: the other members are told. */
  private void started(StoredJob job, Call call) {
    job.startedAt = nowSecs();
    if (!job.isIssue()) {
      notifyMembers(job, call, "JobStart", job.title + " was started");
    }
  }

  private synchronized void start(Call call, StartArgs args, start_result result) {
    StoredJob job = open(call, args.jobId);
    if (job.startedAt == 0) {
      started(job, call);
      changed(job, "start_job", call);
    }
  }

  private synchronized void archive(Call call, ArchiveArgs args, ArchiveResult result) {
    StoredJob job = seen(call, args.jobId);
    if (job.archivedAt == 0) {
      job.archivedAt = nowSecs();
      changed(job, "archive_job", call);
    }
    result.success = toModular(job, null);
  }

  // Users and documents.

  private synchronized void addUser(Call call, AddUserArgs args, addUser_result result) {
    StoredJob job = open(call, args.jobId);
    addMember(job, userIdOf(job.teamId, args.userId, args.email), args.jobRoleId, call.userId());
    changed(job, "user_add", call);
    result.success = toJob(job);
  }

  private synchronized void archiveUser(Call call, archiveUser_args args, ArchiveUserResult result) {
    StoredJob job = seen(call, args.offlineJobId);
    boolean removed = false;
    for (Member member : job.members) {
      if (member.userId.equals(args.userId) && member.removedAt == 0
          && (args.roleId == null || args.roleId.equals(member.roleId))) {
        member.removedAt = nowSecs();
        removed = true;
      }
    }
    if (!removed) {
      throw error(ErrorCode.USER_NOT_ASSIGNED_TO_JOB, "That user is not on the job.");
    }
    Map<String, String> metadata = noticeData(job);
    metadata.put("roleName", roleName(job.teamId, args.roleId));
    if (!args.userId.equals(call.userId())) {
      state.notify(args.userId, job.teamId, "RemoveRole", "You were taken off " + job.title, metadata);
    }
    changed(job, "user_remove", call);
  }

  private synchronized void leaveJob(Call call, LeaveJobArgs args, LeaveJobResult result) {
    StoredJob job = seen(call, args.jobId);
    for (Member member : job.members) {
      if (member.userId.equals(call.userId()) && member.removedAt == 0) {
        member.removedAt = nowSecs();
      }
    }
    changed(job, "user_remove", call);
  }

  private synchronized void addDocument(Call call, addDocument_args args, AddDocumentResult result) {
    StoredJob job = open(call, args.offlineJobId);
    if (state.documents.get(args.documentId) == null) {
      throw error(ErrorCode.NOT_FOUND, "The document was not found.");
    }
    if (!job.documentIds.contains(args.documentId)) {
      job.documentIds.add(args.documentId);
    }
    changed(job, "document_add", call);
    result.success = toJob(job);
  }

  private synchronized void removeDocument(Call call, RemoveDocumentArgs args, RemoveDocumentResult result) {
    StoredJob job = open(call, args.jobId);
    if (!job.documentIds.remove(args.documentId)) {
      throw error(ErrorCode.NOT_FOUND, "The document is not on the job.");
    }
    changed(job, "document_remove", call);
    result.success = toJob(job);
  }

  // Steps added to a started job.

  private synchronized void addTemplateSet(Call call, AddTemplateSetArgs args, AddTemplateSetResult result) {
    StoredJob job = open(call, args.jobId);
    int position = args.position;
    for (ServerData.Template template : templatesOf(job.teamId, null, args.templateSetId)) {
      insertTemplate(job, template, position);
      position = position < 0 ? position : position + 1;
    }
    changed(job, "stepgroup_add", call);
    result.success = toModular(job, null);
  }

  private synchronized void addTemplates(Call call, AddTemplatesToStartedJobArgs args, AddTemplatesToStartedJobResult result) {
    StoredJob job = open(call, args.jobId);
    int position = args.position;
    if (args.templateIds != null) {
      for (Object id : args.templateIds) {
        for (ServerData.Template template : templatesOf(job.teamId, (String) id, null)) {
          insertTemplate(job, template, position);
          position = position < 0 ? position : position + 1;
        }
      }
    }
    changed(job, "stepgroup_add", call);
    result.success = toModular(job, null);
  }

  /** A second copy of one of the job's templates (a top step group), with new job step ids. */
  private synchronized void cloneTemplate(Call call, CloneTemplateArgs args, cloneTemplate_result result) {
    StoredJob job = open(call, args.jobId);
    BaseStep original = null;
    for (BaseStep child : job.root.children) {
      if (args.templateJobBaseStepId != null && args.templateJobBaseStepId.equals(child.jobBaseStepId)) {
        original = child;
      }
    }
    if (original == null) {
      throw error(ErrorCode.NOT_FOUND, "The template step group was not found on the job.");
    }
    insertChild(job, TemplateBuilder.forJob(state, original), args.position);
    changed(job, "stepgroup_add", call);
    result.success = toModular(job, null);
  }

  /** Starts an on-demand job: a new job of the caller with the on-demand job's steps and templates. */
  private synchronized void instantiateAdHocJob(Call call, InstantiateAdHocJobArgs args, InstantiateAdHocJobResult result) {
    StoredJob source = open(call, args.jobId);
    if (source.type != JobType.AdHoc) {
      throw error(ErrorCode.WRONG_STATE, "Only on-demand jobs can be started this way.");
    }
    StoredJob job = newJob(source.teamId, call.userId());
    job.title = source.title;
    job.type = JobType.Normal;
    job.sourceJobId = source.id;
    job.priority = source.priority;
    job.lookupId = nextLookupId(job);
    job.startedAt = job.createdAt;
    job.root = TemplateBuilder.forJob(state, source.root);
    job.root.id = job.id + ":root";
    job.templates.addAll(source.templates);
    job.metadata.putAll(source.metadata);
    job.attributes.addAll(source.attributes);
    addMember(job, call.userId(), ownerRole(job), null);
    jobs.put(job.id, job);
    changed(job, "user_add", call);
    result.success = toModular(job, null);
  }

  // Metadata and attributes.

  @SuppressWarnings("unchecked")
  private synchronized void updateMetadata(Call call, UpdateMetadataArgs args, UpdateMetadataResult result) {
    StoredJob job = open(call, args.jobId);
    if (args.updated != null) {
      // metadata id to its new value
      for (Map.Entry<String, MetadataValue> entry : ((Map<String, MetadataValue>) args.updated).entrySet()) {
        ServerData.Metadata metadata = state.data.metadata(entry.getKey());
        MetadataEntry value = new MetadataEntry();
        value.metadataId = entry.getKey();
        value.key = metadata != null ? metadata.key : entry.getKey();
        value.value = entry.getValue();
        job.metadata.put(entry.getKey(), value);
      }
    }
    if (args.removedIds != null) {
      for (Object id : args.removedIds) {
        job.metadata.remove(id);
      }
    }
    changed(job, "metadata_update", call);
    result.success = new LinkedHashMap<>(job.metadata);
  }

  /** CLOBBER replaces the job's attributes; MERGE replaces those with the same id and adds the rest. */
  private synchronized void updateAttributes(Call call, UpdateAttributesRestrictedArgs args, UpdateAttributesRestrictedResult result) {
    StoredJob job = open(call, args.jobId);
    List<AbacAttribute> given = args.attributes == null ? new ArrayList<>() : args.attributes;
    if (args.behave == MergeMode.MERGE) {
      for (AbacAttribute attribute : given) {
        job.attributes.removeIf(have -> have.id != null && have.id.equals(attribute.id));
        job.attributes.add(attribute);
      }
    } else {
      job.attributes.clear();
      job.attributes.addAll(given);
    }
    AttributeUpdateResult answer = new AttributeUpdateResult();
    answer.attributes = new ArrayList<>(job.attributes);
    answer.actor = new Actor(job.id, job.isIssue() ? EntityType.ISSUE : EntityType.JOB);
    changed(job, "abac_update", call);
    result.success = answer;
  }

  // Access.

  /** Members see their jobs; the team's admins and job creators see all of the team's jobs. */
  private boolean visible(StoredJob job, Session session) {
    if (!job.teamId.equals(session.teamId)) {
      return false;
    }
    if (job.isActiveMember(session.userId) || session.userId.equals(job.creatorId)) {
      return true;
    }
    ServerData.User user = state.data.user(session.userId);
    List<String> roles = user == null ? null : user.teams.get(job.teamId);
    return roles != null && (roles.contains("ADMIN") || roles.contains("JOBCREATOR"));
  }

  /** The job, when the caller may see it; NOT_FOUND otherwise. */
  private StoredJob seen(Call call, String jobId) {
    StoredJob job = jobId == null ? null : jobs.get(jobId);
    if (job == null || !visible(job, call.session())) {
      throw error(ErrorCode.NOT_FOUND, "The job was not found.");
    }
    return job;
  }

  /** The job, when the caller may see it and it is neither canceled nor archived. */
  private StoredJob open(Call call, String jobId) {
    StoredJob job = seen(call, jobId);
    if (job.canceledAt != 0 || job.archivedAt != 0) {
      throw error(ErrorCode.JOB_NOT_ACTIVE, "The job is no longer active.");
    }
    return job;
  }

  private void changed(StoredJob job, String action, Call call) {
    job.updatedAt = Math.max(nowSecs(), job.updatedAt + 1);
    MessagesService messages = state.service(MessagesService.class);
    if (messages != null) {
      messages.record(job.id, call.userId(), HISTORY.getOrDefault(action, action));
      state.pushMessage(job.id, null); // the event is new to every client, the caller's too
    }
    state.pushJob(job.id, action, call.token());
  }

  /** What the job's history says for each change. */
  private static final Map<String, String> HISTORY = Map.ofEntries(
      Map.entry("execution_data", "Updated the steps"),
      Map.entry("stepgroup_add", "Added steps"),
      Map.entry("user_add", "Added a person to the job"),
      Map.entry("user_remove", "Took a person off the job"),
      Map.entry("document_add", "Attached a document"),
      Map.entry("document_remove", "Removed a document"),
      Map.entry("metadata_update", "Changed the job's properties"),
      Map.entry("abac_update", "Changed the job's attributes"),
      Map.entry("complete_job", "Completed the job"),
      Map.entry("uncomplete_job", "Reopened the job"),
      Map.entry("start_job", "Started the job"),
      Map.entry("cancel_job", "Cancelled the job"),
      Map.entry("archive_job", "Archived the job"));

  /** A new issue is told to the members of the job it was raised on, a standalone one to its own. */
  private void notifyIssueCreated(StoredJob job, Call call) {
    if (job.isIssue()) {
      StoredJob source = sourceOf(job);
      notifyMembers(source != null ? source : job, call, (source == null ? "Standalone" : "") + "IssueCreate", job.title + " was created", job);
    }
  }

  private void notifyMembers(StoredJob job, Call call, String event, String text) {
    notifyMembers(job, call, event, text, job);
  }

  /** Tells the job's members but the caller of the event, each once, with the data of the job it is about. */
  private void notifyMembers(StoredJob job, Call call, String event, String text, StoredJob about) {
    Set<String> notified = new HashSet<>();
    for (Member member : job.members) {
      if (member.removedAt == 0 && !member.userId.equals(call.userId()) && notified.add(member.userId)) {
        state.notify(member.userId, job.teamId, event, text, noticeData(about));
      }
    }
  }

  /** The job's status for the job filters. */
  static JobStatus status(StoredJob job) {
    return job.completedAt != 0 ? JobStatus.COMPLETED : job.startedAt == 0 ? JobStatus.PLANNED : JobStatus.ACTIVE;
  }

  // The structs.

  private static boolean wants(JobSelectOpts opts, String flag) {
    return opts == null || Boolean.TRUE.equals(Structs.get(opts, flag));
  }

  JobModular toModular(StoredJob job, JobSelectOpts opts) {
    JobModular m = new JobModular();
    m.setId(job.id);
    m.setTitle(job.title);
    m.setTeamId(job.teamId);
    m.setCreatorId(job.creatorId);
    m.setLookupId(job.lookupId);
    m.setJobType(job.type);
    m.setCreatedAt(job.createdAt);
    m.setUpdatedAt(job.updatedAt);
    m.setStartedAt(job.startedAt);
    // The app keeps field 44 (its struct's lastRunAt) as the job's start, which the issue list
    // dates, and field 53 (description) as the templates' summary that the issue list shows.
    m.setLastRunAt(job.startedAt);
    m.setDescription(String.join(", ", job.templates.stream().map(t -> t.title).toList()));
    m.setCompletedAt(job.completedAt);
    m.setCanceledAt(job.canceledAt);
    m.setArchivedAt(job.archivedAt);
    m.setIsPreview(false);
    m.setExpiresAfterSeconds(job.expiresAfterSeconds);
    if (job.reasonCompleted != null) {
      m.setReasonCompleted(job.reasonCompleted);
    }
    if (job.src != null) {
      m.setSrc(job.src);
    }
    if (job.priority != null) {
      m.setPriority(job.priority);
    }
    if (job.eligibleCodeIds != null) {
      m.setSubtasks(new ArrayList<>(job.eligibleCodeIds));
    }
    m.setMetadataById(new LinkedHashMap<>(job.metadata));
    m.setAttributes(new ArrayList<>(job.attributes));
    if (job.type == JobType.AdHoc) {
      // The job roles its starter takes (field 57, which the app's struct calls logs).
      List<String> startRoleIds = new ArrayList<>();
      startRoleIds.add(ownerRole(job));
      m.setLogs(startRoleIds);
    }
    if (job.completionCode != null) {
      JobCompletionCode code = new JobCompletionCode();
      code.id = job.completionCode.id;
      code.name = job.completionCode.text;
      code.description = job.completionCode.text;
      Structs.set(m, "completionCode", code);
    }
    if (wants(opts, "includeSteps")) {
      m.setStepGroup(new BaseStep(job.root));
    }
    if (wants(opts, "includeUsers")) {
      for (Member member : job.members) {
        m.addToJobUsers(toJobUser(job, member));
      }
    }
    if (wants(opts, "includeDocuments")) {
      for (String id : job.documentIds) {
        m.addToDocuments(toDocument(id));
      }
    }
    if (wants(opts, "includeTemplates")) {
      for (JobTemplateModular template : job.templates) {
        m.addToTemplates(new JobTemplateModular(template));
      }
    }
    // Every job carries its issue links: the app asks for them nowhere (its job list's query leaves
    // includeIssues unset), and each store of a job replaces its links with those it carries.
    m.setIssues(issuesOf(job));
    return m;
  }

  /** The issues made from the job (their src points at it), as the job carries them. */
  private List<IssueJobLink> issuesOf(StoredJob job) {
    List<IssueJobLink> links = new ArrayList<>();
    for (StoredJob issue : jobs.values()) {
      if (issue.isIssue() && issue.src != null && job.id.equals(issue.src.jobId) && issue.canceledAt == 0 && issue.archivedAt == 0) {
        IssueJobLink link = new IssueJobLink();
        link.issueId = issue.id;
        link.srcPtr = new Source(issue.src);
        link.issueTitle = issue.title;
        link.issueCreatorId = issue.creatorId;
        Structs.set(link, "issueCreatedAt", issue.createdAt);
        link.lookupId = issue.lookupId;
        link.priority = issue.priority;
        links.add(link);
      }
    }
    return links;
  }

  /** The job as addUser, addDocument and removeDocument answer with it. */
  private Job toJob(StoredJob job) {
    Job j = new Job();
    j.id = job.id;
    j.title = job.title;
    j.stepGroup = new BaseStep(job.root);
    ServerData.Team team = state.data.team(job.teamId);
    if (team != null) {
      j.team = TeamsService.toTeam(state.data, team);
    }
    if (!job.templates.isEmpty()) {
      j.jobTemplateId = job.templates.get(0).id;
      Structs.set(j, "jobTemplateVersion", job.templates.get(0).internalVersion);
    }
    j.creatorId = job.creatorId;
    j.reasonCompleted = job.reasonCompleted;
    j.jobType = job.type;
    j.src = job.src;
    j.metadataById = new LinkedHashMap<>(job.metadata);
    Structs.set(j, "createdAt", job.createdAt);
    Structs.set(j, "startedAt", job.startedAt);
    Structs.set(j, "completedAt", job.completedAt);
    Structs.set(j, "canceledAt", job.canceledAt);
    Structs.set(j, "archivedAt", job.archivedAt);
    List<Document> documents = new ArrayList<>();
    for (String id : job.documentIds) {
      documents.add(toDocument(id));
    }
    j.documents = documents;
    List<JobUser> users = new ArrayList<>();
    for (Member member : job.members) {
      users.add(toJobUser(job, member));
    }
    j.jobUsers = users;
    int total = TemplateBuilder.leaves(job.root).size();
    Structs.set(j, "totalSteps", total);
    return j;
  }

  private JobUser toJobUser(StoredJob job, Member member) {
    JobUser user = new JobUser();
    user.id = member.id;
    user.jobId = job.id;
    ServerData.User who = state.data.user(member.userId);
    if (who != null) {
      user.user = TeamsService.toUser(who);
    }
    for (ServerData.JobRole role : state.data.jobRoles) {
      if (role.id.equals(member.roleId)) {
        JobRole jobRole = JobRolesService.toJobRole(role);
        user.jobRole = jobRole;
      }
    }
    Structs.set(user, "archivedAt", member.removedAt);
    return user;
  }

  private Document toDocument(String id) {
    Document document = new Document();
    document.id = id;
    DocumentStore.Document stored = state.documents.get(id);
    if (stored != null) {
      document.name = stored.fileName;
      document.mimeType = stored.mimeType;
      document.teamId = stored.teamId;
      document.caption = stored.caption;
      document.md5Checksum = stored.checksum;
      document.creatorId = stored.uploaderId;
      Structs.set(document, "size", stored.content == null ? 0L : (long) stored.content.length);
      Structs.set(document, "createdAt", stored.createdAt);
      Structs.set(document, "isPending", stored.content == null);
    }
    return document;
  }

  /** Tests and other services: the error for a job the caller may not see. */
  static SystemException notFound() {
    return error(ErrorCode.NOT_FOUND, "The job was not found.");
  }

  synchronized List<StoredJob> allJobs() {
    return new ArrayList<>(jobs.values());
  }
}
