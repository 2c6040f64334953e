// Stand-in server for the app's backend: the stand-in server's /api/template_sets service.
// queryCombined pages through the team's published templates and template sets (filtered by type,
// category, title text and author, sorted by title or date); fetchUpdated answers, for the
// versions the app holds, with the templates and sets that changed since (and NOT_FOUND for those
// that are gone).
package stubserver;

import api.ApiError;
import api.error.ErrorCode;
import api.error.PageReq;
import app.query.FetchUpdatedArgs;
import app.query.FetchUpdatedResult;
import app.query.QueryCombinedArgs;
import app.query.QueryCombinedResult;
import app.query.QueryResult;
import app.query.TemplateSetFetchResult;
import app.query.TemplateSetResponse;
import app.query.TemplateUnion;
import app.query.VersionRef;
import app.template.TemplateOrder;
import app.template.TemplateWhereOpts;
import app.template.WorkItemKind;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TemplateSetsService extends ThriftService {
  private static final int DEFAULT_PAGE_SIZE = 20;
  private static final int TEMPLATE_SET = 1;
  private static final int ERR = 2;

  public TemplateSetsService(ServerState state) {
    super(state);
    on("queryCombined", QueryCombinedArgs::new, QueryCombinedResult::new, this::queryCombined);
    on("fetchUpdated", FetchUpdatedArgs::new, FetchUpdatedResult::new, this::fetchUpdated);
  }

  @Override
  public String name() {
    return "template_sets";
  }

  /** One row of the combined list: a template or a template set. */
  private static class Row {
    final ServerData.Template template;
    final ServerData.TemplateSet set;

    Row(ServerData.Template template, ServerData.TemplateSet set) {
      this.template = template;
      this.set = set;
    }

    String title() {
      return template != null ? template.title : set.title;
    }

    long publishedAt() {
      return template != null ? template.publishedAt : set.publishedAt;
    }
  }

  private void queryCombined(Call call, QueryCombinedArgs args, QueryCombinedResult result) {
    TemplateWhereOpts where = args.whereOpts != null && args.whereOpts.where != null ? args.whereOpts.where : new TemplateWhereOpts();
    boolean includeTemplates = args.whereOpts == null || !Structs.isSet(args.whereOpts, "includeTemplates") || args.whereOpts.includeTemplates;
    boolean includeSets = args.whereOpts == null || !Structs.isSet(args.whereOpts, "includeTemplateSets") || args.whereOpts.includeTemplateSets;
    String teamId = where.teamId != null ? where.teamId : call.teamId();
    ServerData.User user = state.data.user(call.userId());
    if (user == null || !user.teams.containsKey(teamId)) {
      throw error(ErrorCode.FORBIDDEN, "You are not on this team.");
    }
    // Nothing here is archived, and everything is published.
    if ((Structs.isSet(where, "isArchived") && where.isArchived) || (Structs.isSet(where, "isPublished") && !where.isPublished)) {
      includeTemplates = false;
      includeSets = false;
    }
    String text = where.txt != null && where.txt.query != null ? where.txt.query.toLowerCase(Locale.ROOT) : null;
    List<Row> rows = new ArrayList<>();
    if (includeTemplates) {
      for (ServerData.Template t : state.data.templates) {
        WorkItemKind kind = TemplateBuilder.isIssue(t) ? WorkItemKind.Issue : WorkItemKind.Job;
        if (teamId.equals(t.teamId)
            && (where.templateTypes == null || where.templateTypes.isEmpty() || where.templateTypes.contains(kind))
            && (where.rootCategoryId == null || where.rootCategoryId.equals(t.categoryId))
            && (where.authorId == null || where.authorId.equals(t.authorId))
            && (text == null || t.title.toLowerCase(Locale.ROOT).contains(text))) {
          rows.add(new Row(t, null));
        }
      }
    }
    if (includeSets && (where.templateTypes == null || where.templateTypes.isEmpty() || where.templateTypes.contains(WorkItemKind.Job))
        && where.rootCategoryId == null && where.authorId == null) {
      for (ServerData.TemplateSet s : state.data.templateSets) {
        if (teamId.equals(s.teamId) && (text == null || s.title.toLowerCase(Locale.ROOT).contains(text))) {
          rows.add(new Row(null, s));
        }
      }
    }
    rows.sort(order(args.order));
    PageReq page = where.pageReq;
    int start = 0;
    int size = DEFAULT_PAGE_SIZE;
    if (page != null) {
      start = (page.pageToken != null && !page.pageToken.isEmpty() ? Integer.parseInt(page.pageToken) : 0) + Math.max(0, page.skip);
      if (page.size > 0) {
        size = page.size;
      }
    }
    QueryResult query = new QueryResult();
    query.rows = new ArrayList<>();
    Map<Integer, String> cursors = new HashMap<>();
    for (int i = start; i < rows.size() && query.rows.size() < size; i++) {
      Row row = rows.get(i);
      query.rows.add(row.template != null
          ? TemplateUnion.forTemplate(TemplateBuilder.template(state.data, row.template, false))
          : TemplateUnion.forTemplateSet(TemplateBuilder.templateSet(state.data, row.set)));
      // A cursor for each position (counted from 1) names the index that position starts at.
      cursors.put(i + 1, String.valueOf(i));
    }
    int loaded = Math.min(rows.size(), start + query.rows.size());
    cursors.put(loaded + 1, String.valueOf(loaded));
    ApiError info = new ApiError();
    Structs.set(info, "loadedCount", loaded);
    Structs.set(info, "totalCount", rows.size());
    info.cursors = cursors;
    query.pageInfo = info;
    result.success = query;
  }

  private static Comparator<Row> order(List<TemplateOrder> order) {
    Comparator<Row> byTitle = Comparator.comparing(Row::title, String.CASE_INSENSITIVE_ORDER);
    if (order == null || order.isEmpty() || order.get(0) == null || order.get(0).field == null) {
      return byTitle;
    }
    TemplateOrder first = order.get(0);
    Comparator<Row> chosen = "TITLE".equals(first.field.name()) ? byTitle : Comparator.comparingLong(Row::publishedAt);
    return first.asc ? chosen : chosen.reversed();
  }

  @SuppressWarnings("unchecked")
  private void fetchUpdated(Call call, FetchUpdatedArgs args, FetchUpdatedResult result) {
    JobTemplatesService templates = state.service(JobTemplatesService.class);
    boolean withSteps = args.selectOpts == null || args.selectOpts.templateOpts == null || args.selectOpts.templateOpts.includeSteps;
    TemplateSetResponse response = new TemplateSetResponse();
    response.templates = new HashMap<>();
    response.templateSets = new HashMap<>();
    if (args.templateArgs != null) {
      for (VersionRef held : (List<VersionRef>) args.templateArgs) {
        ServerData.Template template = templates.visible(call, held.id);
        if (template == null || template.version != held.publicVersion || held.isArchived) {
          response.templates.put(held.id, templates.fetchOne(call, held.id, withSteps));
        }
      }
    }
    if (args.templateSetArgs != null) {
      for (VersionRef held : (List<VersionRef>) args.templateSetArgs) {
        ServerData.TemplateSet set = state.data.templateSet(held.id);
        ServerData.User user = state.data.user(call.userId());
        boolean visible = set != null && user != null && user.teams.containsKey(set.teamId);
        if (!visible || set.version != held.publicVersion || held.isArchived) {
          TemplateSetFetchResult one = new TemplateSetFetchResult();
          if (visible) {
            one.setFieldValue(TEMPLATE_SET, TemplateBuilder.templateSet(state.data, set));
          } else {
            one.setFieldValue(ERR, error(ErrorCode.NOT_FOUND, "The template set was not found."));
          }
          response.templateSets.put(held.id, one);
        }
      }
    }
    result.success = response;
  }
}
