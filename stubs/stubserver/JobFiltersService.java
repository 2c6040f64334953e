// Stand-in server for the app's backend: the stand-in server's /api/job_filters service, each
// user's saved job and issue filters per team. index lists them by type, in their positions' order;
// add (at the end), update (moved to its position) and remove change one and answer with all
// filters of its type; query runs one over the jobs service's jobs:
// title, status, started and completed time, source templates, ABAC attributes and metadata (and
// for issues the creator, priority and source job), paged like the jobs query.
package stubserver;

import abac.AbacAttribute;
import abac.AbacAttributeValue;
import api.error.ErrorCode;
import app.cache.rpc.AddArgs;
import app.cache.rpc.AddResult;
import app.cache.rpc.CommonFilterOpts;
import app.cache.rpc.IndexArgs;
import app.cache.rpc.IndexResult;
import app.cache.rpc.JobFilter;
import app.cache.rpc.JobFilterIssueOpts;
import app.cache.rpc.JobFilterJobOpts;
import app.cache.rpc.JobFilterQueryOpts;
import app.cache.rpc.JobTimeRange;
import app.cache.rpc.QueryArgs;
import app.cache.rpc.RemoveArgs;
import app.cache.rpc.RemoveResult;
import app.cache.rpc.UpdateArgs;
import app.cache.rpc.UpdateResult;
import app.jobs.JobOrder;
import app.jobs.JobType;
import app.jobs.JobWhereOpts;
import app.jobs.QueryResult;
import metadata.MetadataEntry;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class JobFiltersService extends ThriftService {
  /** Each user's filters on each team ("user/team"), in their positions' order within each type. */
  private final Map<String, List<JobFilter>> filters = new ConcurrentHashMap<>();

  public JobFiltersService(ServerState state) {
    super(state);
    on("index", IndexArgs::new, IndexResult::new, this::index);
    on("add", AddArgs::new, AddResult::new, this::add);
    on("update", UpdateArgs::new, UpdateResult::new, this::update);
    on("remove", RemoveArgs::new, RemoveResult::new, this::remove);
    on("query", QueryArgs::new, QueryResult::new, this::query);
  }

  @Override
  public String name() {
    return "job_filters";
  }

  private List<JobFilter> mine(Call call) {
    return filters.computeIfAbsent(call.userId() + "/" + call.teamId(), key -> Collections.synchronizedList(new ArrayList<>()));
  }

  private static JobType typeOf(JobFilter filter) {
    return filter.opts != null && filter.opts.isSetIssueOpts() ? JobType.Issue : JobType.Normal;
  }

  private static List<JobFilter> ofType(List<JobFilter> all, JobType type) {
    List<JobFilter> found = new ArrayList<>();
    synchronized (all) {
      for (JobFilter filter : all) {
        if (typeOf(filter) == type) {
          found.add(new JobFilter(filter));
        }
      }
    }
    return found;
  }

  private void index(Call call, IndexArgs args, IndexResult result) {
    Map<JobType, List<JobFilter>> byType = new EnumMap<>(JobType.class);
    List<JobFilter> all = mine(call);
    for (JobType type : new JobType[] {JobType.Normal, JobType.Issue}) {
      if (args.jobTypes == null || args.jobTypes.isEmpty() || args.jobTypes.contains(type)) {
        byType.put(type, ofType(all, type));
      }
    }
    result.success = byType;
  }

  private void add(Call call, AddArgs args, AddResult result) {
    if (args.filter == null || args.filter.name == null || args.filter.name.trim().isEmpty()) {
      throw error(ErrorCode.BAD_REQUEST, "A filter needs a name.");
    }
    JobFilter filter = new JobFilter(args.filter);
    filter.id = state.newId();
    List<JobFilter> all = mine(call);
    if (!Structs.isSet(filter, "position") || filter.position < 0) {
      Structs.set(filter, "position", ofType(all, typeOf(filter)).size());
    }
    all.add(filter);
    result.success = ofType(all, typeOf(filter));
  }

  /** Saves the filter and moves it to its position among the filters of its type. */
  private void update(Call call, UpdateArgs args, UpdateResult result) {
    List<JobFilter> all = mine(call);
    synchronized (all) {
      JobFilter filter = new JobFilter(args.filter);
      all.remove(indexOf(all, args.filter == null ? null : args.filter.id));
      List<JobFilter> same = ofType(all, typeOf(filter));
      int position = Math.max(0, Math.min(filter.position, same.size()));
      all.add(position < same.size() ? indexOf(all, same.get(position).id) : all.size(), filter);
      renumber(all, typeOf(filter));
    }
    result.success = ofType(all, typeOf(args.filter));
  }

  private void remove(Call call, RemoveArgs args, RemoveResult result) {
    List<JobFilter> all = mine(call);
    JobFilter removed;
    synchronized (all) {
      removed = all.remove(indexOf(all, args.filterId));
      renumber(all, typeOf(removed));
    }
    result.success = ofType(all, typeOf(removed));
  }

  /** The filters of the type take their places in the list as their positions. */
  private static void renumber(List<JobFilter> all, JobType type) {
    int position = 0;
    for (JobFilter filter : all) {
      if (typeOf(filter) == type) {
        Structs.set(filter, "position", position++);
      }
    }
  }

  private static int indexOf(List<JobFilter> all, String id) {
    for (int i = 0; i < all.size(); i++) {
      if (all.get(i).id != null && all.get(i).id.equals(id)) {
        return i;
      }
    }
    throw error(ErrorCode.NOT_FOUND, "The filter was not found.");
  }

  @SuppressWarnings("unchecked")
  private void query(Call call, QueryArgs args, QueryResult result) {
    List<JobFilter> all = mine(call);
    JobFilter filter;
    synchronized (all) {
      filter = new JobFilter(all.get(indexOf(all, args.filterId)));
    }
    JobFilterQueryOpts opts = args.queryOpts != null ? args.queryOpts : new JobFilterQueryOpts();
    JobWhereOpts where = new JobWhereOpts();
    where.pageReq = opts.pageReq;
    List<JobOrder> order = opts.order != null && !opts.order.isEmpty() ? (List<JobOrder>) opts.order : filter.order;
    ZoneId zone = zone(opts.tzLocation);
    String title = opts.title == null ? null : opts.title.toLowerCase(Locale.ROOT);
    Predicate<JobsService.StoredJob> test = job -> matches(job, filter, zone)
        && (title == null || job.title.toLowerCase(Locale.ROOT).contains(title));
    result.success = state.service(JobsService.class).queryJobs(call, where, order, opts.selectOpts, test);
  }

  private static ZoneId zone(String location) {
    try {
      return location == null ? ZoneId.systemDefault() : ZoneId.of(location);
    } catch (RuntimeException e) {
      return ZoneId.systemDefault();
    }
  }

  private static boolean matches(JobsService.StoredJob job, JobFilter filter, ZoneId zone) {
    boolean issueFilter = typeOf(filter) == JobType.Issue;
    if (issueFilter != job.isIssue()) {
      return false;
    }
    CommonFilterOpts common = null;
    if (filter.opts != null && filter.opts.isSetJobOpts()) {
      JobFilterJobOpts jobOpts = filter.opts.getJobOpts();
      common = jobOpts.opts;
      if (!JobsService.matchesMetadata(job, jobOpts.selectedList)) {
        return false;
      }
      if (jobOpts.excludedList != null) {
        for (MetadataEntry entry : jobOpts.excludedList) {
          MetadataEntry have = job.metadata.get(entry.metadataId);
          if (have != null && (entry.value == null || entry.value.equals(have.value))) {
            return false;
          }
        }
      }
    } else if (filter.opts != null && filter.opts.isSetIssueOpts()) {
      JobFilterIssueOpts issueOpts = filter.opts.getIssueOpts();
      common = issueOpts.opts;
      if (issueOpts.creatorId != null && !issueOpts.creatorId.equals(job.creatorId)) {
        return false;
      }
      if (issueOpts.priorities != null && !issueOpts.priorities.isEmpty()
          && (job.priority == null || !issueOpts.priorities.contains(job.priority.rank))) {
        return false;
      }
      if (issueOpts.srcJobIds != null && !issueOpts.srcJobIds.isEmpty()
          && (job.src == null || !issueOpts.srcJobIds.contains(job.src.jobId))) {
        return false;
      }
    }
    if (common == null) {
      return true;
    }
    if (common.teamId != null && !common.teamId.equals(job.teamId)) {
      return false;
    }
    if (common.title != null && !job.title.toLowerCase(Locale.ROOT).contains(common.title.toLowerCase(Locale.ROOT))) {
      return false;
    }
    if (common.states != null && !common.states.isEmpty() && !common.states.contains(JobsService.status(job))) {
      return false;
    }
    if (!inRange(job.startedAt, common.startedTime, zone) || !inRange(job.completedAt, common.completedTime, zone)) {
      return false;
    }
    if (!common.allSourceTemplateIds && common.sourceTemplateIds != null && !common.sourceTemplateIds.isEmpty()
        && !JobsService.usesAnyTemplate(job, common.sourceTemplateIds)) {
      return false;
    }
    return hasAttributes(job, common.attributes);
  }

  /** Today or this week (from Monday) in the caller's time zone, or a date range's whole days in UTC, as the app shows them. */
  private static boolean inRange(long time, JobTimeRange range, ZoneId zone) {
    if (range == null || range.timeType == null) {
      return true;
    }
    if (time == 0) {
      return false;
    }
    LocalDate today = LocalDate.now(zone);
    long from;
    long to;
    switch (range.timeType) {
      case TODAY:
        from = today.atStartOfDay(zone).toInstant().getEpochSecond();
        to = today.plusDays(1).atStartOfDay(zone).toInstant().getEpochSecond();
        break;
      case THIS_WEEK:
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        from = monday.atStartOfDay(zone).toInstant().getEpochSecond();
        to = monday.plusWeeks(1).atStartOfDay(zone).toInstant().getEpochSecond();
        break;
      default: // the app sends a range's start as toTime and its end as fromTime (FilterEditPresenter), in seconds;
        // from the start of the start's UTC day to the end of the end's UTC day
        from = range.timeRange == null ? 0 : Math.floorDiv(range.timeRange.toTime, 86400L) * 86400L;
        to = range.timeRange == null || range.timeRange.fromTime == 0 ? Long.MAX_VALUE
            : (Math.floorDiv(range.timeRange.fromTime, 86400L) + 1) * 86400L;
    }
    return time >= from && time < to;
  }

  /** For each wanted attribute, the job has that attribute with one of the wanted values. */
  private static boolean hasAttributes(JobsService.StoredJob job, List<AbacAttribute> wanted) {
    if (wanted == null) {
      return true;
    }
    for (AbacAttribute attribute : wanted) {
      boolean found = false;
      for (AbacAttribute have : job.attributes) {
        if (have.id != null && have.id.equals(attribute.id)) {
          if (attribute.values == null || attribute.values.isEmpty()) {
            found = true;
          } else if (have.values != null) {
            for (AbacAttributeValue value : attribute.values) {
              for (AbacAttributeValue haveValue : have.values) {
                found |= haveValue.id != null && haveValue.id.equals(value.id);
              }
            }
          }
        }
      }
      if (!found) {
        return false;
      }
    }
    return true;
  }
}
