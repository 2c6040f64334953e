// Stand-in server for the app's backend: the stand-in server's /api/job_templates service over the
// templates of the data file: fetch gives each asked-for template of the caller's teams (with its
// steps when the select options ask for them; a template set's id gives the set as a template without
// steps; NOT_FOUND for others), getLatestVersions their current versions.
package stubserver;

import api.error.ErrorCode;
import app.template.FetchArgs;
import app.template.FetchResult;
import app.template.GetLatestVersionsArgs;
import app.template.GetLatestVersionsResult;
import app.template.JobTemplateModular;
import app.template.TemplateFetchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobTemplatesService extends ThriftService {
  private static final int TEMPLATE = 1;
  private static final int ERR = 2;

  public JobTemplatesService(ServerState state) {
    super(state);
    on("fetch", FetchArgs::new, FetchResult::new, this::fetch);
    on("getLatestVersions", GetLatestVersionsArgs::new, GetLatestVersionsResult::new, this::getLatestVersions);
  }

  @Override
  public String name() {
    return "job_templates";
  }

  @SuppressWarnings("unchecked")
  private void fetch(Call call, FetchArgs args, FetchResult result) {
    boolean withSteps = args.selectOpts == null || args.selectOpts.includeSteps;
    Map<String, TemplateFetchResult> found = new HashMap<>();
    if (args.templateIds != null) {
      for (String id : (List<String>) args.templateIds) {
        found.put(id, fetchOne(call, id, withSteps));
      }
    }
    result.success = found;
  }

  /**
   * One template as fetch and fetchUpdated give it: the template, or a NOT_FOUND error. A template
   * set's id gives the set's id, title and version, which the app's download of a saved set asks for.
   */
  TemplateFetchResult fetchOne(Call call, String id, boolean withSteps) {
    TemplateFetchResult one = new TemplateFetchResult();
    ServerData.Template template = visible(call, id);
    ServerData.TemplateSet set = template == null ? state.data.templateSet(id) : null;
    if (set != null && onTeam(call, set.teamId)) {
      JobTemplateModular shell = new JobTemplateModular();
      shell.id = set.id;
      shell.title = set.title;
      shell.teamId = set.teamId;
      one.setFieldValue(TEMPLATE, Structs.set(shell, "internalVersion", set.version));
    } else if (template == null) {
      one.setFieldValue(ERR, error(ErrorCode.NOT_FOUND, "The template was not found."));
    } else {
      one.setFieldValue(TEMPLATE, TemplateBuilder.template(state.data, template, withSteps));
    }
    return one;
  }

  private void getLatestVersions(Call call, GetLatestVersionsArgs args, GetLatestVersionsResult result) {
    Map<String, Integer> versions = new HashMap<>();
    if (args.templateIds != null) {
      for (String id : args.templateIds) {
        ServerData.Template template = visible(call, id);
        if (template != null) {
          versions.put(id, template.version);
        }
      }
    }
    result.success = versions;
  }

  /** The template, when it is on one of the caller's teams. */
  ServerData.Template visible(Call call, String id) {
    ServerData.Template template = state.data.template(id);
    return template == null || !onTeam(call, template.teamId) ? null : template;
  }

  private boolean onTeam(Call call, String teamId) {
    ServerData.User user = state.data.user(call.userId());
    return user != null && user.teams.containsKey(teamId);
  }
}
