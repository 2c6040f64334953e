// Stand-in server for the app's backend: the stand-in server's /api/teams service: index lists the
// caller's teams and get gives one of them, from the data file.
package stubserver;

import api.error.ErrorCode;
import app.team.GetArgs;
import app.team.GetResult;
import app.team.IndexArgs;
import app.team.IndexResult;
import app.team.Team;
import app.team.TeamConfig;
import query.User;

import java.util.ArrayList;
import java.util.List;

public class TeamsService extends ThriftService {

  public TeamsService(ServerState state) {
    super(state);
    on("index", IndexArgs::new, IndexResult::new, this::index);
    on("get", GetArgs::new, GetResult::new, this::get);
  }

  @Override
  public String name() {
    return "teams";
  }

  private void index(Call call, IndexArgs args, IndexResult result) {
    ServerData.User user = state.data.user(call.userId());
    List<Team> teams = new ArrayList<>();
    for (ServerData.Team team : state.data.teams) {
      if (user != null && user.teams.containsKey(team.id)) {
        teams.add(toTeam(state.data, team));
      }
    }
    result.success = teams;
  }

  private void get(Call call, GetArgs args, GetResult result) {
    ServerData.User user = state.data.user(call.userId());
    ServerData.Team team = state.data.team(args.teamId);
    if (team == null || user == null || !user.teams.containsKey(team.id)) {
      throw error(ErrorCode.NOT_FOUND, "The team was not found.");
    }
    result.success = toTeam(state.data, team);
  }

  /** The team as the teams service and jobs carry it; its owner is its first admin. */
  static Team toTeam(ServerData data, ServerData.Team team) {
    Team t = new Team();
    t.id = team.id;
    t.name = team.name;
    t.subdomain = team.subdomain;
    t.regionId = team.regionId;
    Structs.set(t, "createdAt", team.createdAt);
    Structs.set(t, "updatedAt", team.createdAt);
    for (ServerData.User user : data.usersOfTeam(team.id)) {
      if (user.teams.get(team.id).contains("ADMIN")) {
        t.owner = toUser(user);
        break;
      }
    }
    TeamConfig config = new TeamConfig();
    Structs.set(config, "useWebSocket", true);
    Structs.set(config, "showStepHierarchyPos", Boolean.TRUE.equals(team.settings.get("showStepHierarchyPos")));
    config.defaultLocale = team.flags.get("defaultLocale");
    t.config = config;
    return t;
  }

  static User toUser(ServerData.User user) {
    User u = new User();
    u.id = user.id;
    u.email = user.email;
    u.name = user.name;
    Structs.set(u, "validatedAt", user.validatedAt);
    Structs.set(u, "isSSOAuth", user.signIn != null);
    Structs.set(u, "isAutomaticallyProvisioned", false);
    return u;
  }
}
