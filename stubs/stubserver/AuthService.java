// Stand-in server for the app's backend: the stand-in server's /api/auth service, a plain sign-in
// over the accounts of the data file. startLogin offers password sign-in, or for an account that
// signs in elsewhere, web SSO (the sign-in page's path) or OIDC (the provider's endpoints), both
// played by IdentityProvider; loginWithIdpAndTeamSelect and loginWithIdpAndTeam sign in the holder
// of that provider's access token (the IDP-Authorization header); loginWithTeamSelect and
// loginWithTeam check the password (a wrong one, or one of an account that signs in elsewhere,
// gets UNAUTHORIZED, "Incorrect email or password.") and open a session for a team; createTeamToken and loginWithToken open one from a
// valid token, refresh renews the caller's, logout ends it; getPinForUser and setPinForUser keep
// the user's PIN hash per team.
package stubserver;

import api.error.ErrorCode;
import app.auth.rpc.CreateTeamTokenArgs;
import app.auth.rpc.CreateTeamTokenResult;
import app.auth.rpc.GetPinForUserArgs;
import app.auth.rpc.GetPinForUserResult;
import app.auth.rpc.LoginResult;
import app.auth.rpc.LoginTeamInfo;
import app.auth.rpc.LoginWithIdpAndTeamArgs;
import app.auth.rpc.LoginWithIdpAndTeamResult;
import app.auth.rpc.LoginWithIdpAndTeamSelectArgs;
import app.auth.rpc.LoginWithIdpAndTeamSelectResult;
import app.auth.rpc.LoginWithTeamArgs;
import app.auth.rpc.LoginWithTeamResult;
import app.auth.rpc.LoginWithTeamSelectArgs;
import app.auth.rpc.LoginWithTeamSelectResult;
import app.auth.rpc.LoginWithTokenArgs;
import app.auth.rpc.LoginWithTokenResult;
import app.auth.rpc.LogoutArgs;
import app.auth.rpc.LogoutResult;
import app.auth.rpc.PasswordAuthArgs;
import app.auth.rpc.RefreshArgs;
import app.auth.rpc.RefreshResult;
import app.auth.rpc.SetPinForUserArgs;
import app.auth.rpc.SetPinForUserResult;
import app.auth.rpc.StartLoginArgs;
import app.auth.rpc.StartLoginResult;
import app.auth.rpc.TeamInfo;
import app.auth.rpc.TeamSelectResult;
import app.auth.rpc.UserInfo;
import app.auth.rpc.ValidAuthTypes;
import app.auth.rpc.WebSsoAuth;
import app.jobrole.DocumentPermissions;
import app.jobrole.Issue;
import app.jobrole.JobPermissions;
import app.jobrole.StepPermissions;
import app.jobrole.Template;
import app.jobrole.UserPermissions;
import app.jobs.JobPriority;
import query.UserRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuthService extends ThriftService {

  public AuthService(ServerState state) {
    super(state);
    onPublic("startLogin", StartLoginArgs::new, StartLoginResult::new, this::startLogin);
    onPublic("loginWithTeamSelect", LoginWithTeamSelectArgs::new, LoginWithTeamSelectResult::new, this::loginWithTeamSelect);
    onPublic("loginWithTeam", LoginWithTeamArgs::new, LoginWithTeamResult::new, this::loginWithTeam);
    onPublic("loginWithToken", LoginWithTokenArgs::new, LoginWithTokenResult::new, this::loginWithToken);
    onPublic("loginWithIdpAndTeamSelect", LoginWithIdpAndTeamSelectArgs::new, LoginWithIdpAndTeamSelectResult::new, this::loginWithIdpAndTeamSelect);
    onPublic("loginWithIdpAndTeam", LoginWithIdpAndTeamArgs::new, LoginWithIdpAndTeamResult::new, this::loginWithIdpAndTeam);
    on("createTeamToken", CreateTeamTokenArgs::new, CreateTeamTokenResult::new, this::createTeamToken);
    on("refresh", RefreshArgs::new, RefreshResult::new, this::refresh);
    on("logout", LogoutArgs::new, LogoutResult::new, this::logout);
    on("getPinForUser", GetPinForUserArgs::new, GetPinForUserResult::new, this::getPinForUser);
    on("setPinForUser", SetPinForUserArgs::new, SetPinForUserResult::new, this::setPinForUser);
  }

  @Override
  public String name() {
    return "auth";
  }

  /** An account signs in with its password here, unless its signIn names the web SSO page or OIDC. */
  private void startLogin(Call call, StartLoginArgs args, StartLoginResult result) {
    if (args.email == null || !args.email.contains("@")) {
      throw error(ErrorCode.BAD_REQUEST, "Please enter a valid email address.");
    }
    ServerData.User user = state.data.userByEmail(args.email);
    String way = user == null ? null : user.signIn;
    ValidAuthTypes types = new ValidAuthTypes();
    if (IdentityProvider.WEB_SSO.equals(way)) {
      types.webSSO = new WebSsoAuth();
      types.webSSO.url = IdentityProvider.webSsoPath(user);
    } else if (IdentityProvider.OIDC.equals(way)) {
      types.idpAuth = state.service(IdentityProvider.class).idpAuth(user);
    } else {
      types.passwordAuth = new PasswordAuthArgs();
    }
    Structs.set(types, "isSSO", way != null);
    Structs.set(types, "isIdpAuth", IdentityProvider.OIDC.equals(way));
    Structs.set(types, "isAutomaticallyProvisioned", false);
    result.success = types;
  }

  /**
   * The teams of the identity provider's user, to choose from; with one team, the sign-in to it
   * (LoginPresenter skips the choice then).
   */
  private void loginWithIdpAndTeamSelect(Call call, LoginWithIdpAndTeamSelectArgs args, LoginWithIdpAndTeamSelectResult result) {
    ServerData.User user = idpUser(call);
    TeamSelectResult select = new TeamSelectResult();
    if (user.teams.size() == 1) {
      select.loginResult = loginResult(state.openSession(user.id, teamOf(user, user.teams.keySet().iterator().next())));
    } else {
      select.teamInfo = teamInfo(user);
    }
    result.success = select;
  }

  private void loginWithIdpAndTeam(Call call, LoginWithIdpAndTeamArgs args, LoginWithIdpAndTeamResult result) {
    ServerData.User user = idpUser(call);
    result.success = loginResult(state.openSession(user.id, teamOf(user, args.teamId)));
  }

  /** The user's teams, as the team choice lists them. */
  private List<LoginTeamInfo> teamInfo(ServerData.User user) {
    List<LoginTeamInfo> teams = new ArrayList<>();
    for (String teamId : user.teams.keySet()) {
      ServerData.Team team = state.data.team(teamId);
      if (team != null) {
        LoginTeamInfo info = new LoginTeamInfo();
        info.teamId = team.id;
        info.name = team.name;
        teams.add(info);
      }
    }
    return teams;
  }

  /** The holder of the identity provider's access token that the call carries. */
  private ServerData.User idpUser(Call call) {
    String userId = state.service(IdentityProvider.class).userOfAccessToken(call.idpToken());
    ServerData.User user = userId == null ? null : state.data.user(userId);
    if (user == null) {
      throw error(ErrorCode.UNAUTHORIZED, "Your sign-in with your identity provider has ended. Please sign in again.");
    }
    return user;
  }

  private void loginWithTeamSelect(Call call, LoginWithTeamSelectArgs args, LoginWithTeamSelectResult result) {
    ServerData.User user = checkPassword(args.email, args.password);
    TeamSelectResult select = new TeamSelectResult();
    select.teamInfo = teamInfo(user);
    if (select.teamInfo.isEmpty()) {
      throw error(ErrorCode.USER_NOT_ON_TEAM, "Your account is not on any team.");
    }
    // With one team the sign-in is done here; with more, the app asks which and calls loginWithTeam.
    if (select.teamInfo.size() == 1) {
      select.loginResult = loginResult(state.openSession(user.id, select.teamInfo.get(0).teamId));
    }
    result.success = select;
  }

  private void loginWithTeam(Call call, LoginWithTeamArgs args, LoginWithTeamResult result) {
    ServerData.User user = checkPassword(args.email, args.password);
    result.success = loginResult(state.openSession(user.id, teamOf(user, args.teamId)));
  }

  private void loginWithToken(Call call, LoginWithTokenArgs args, LoginWithTokenResult result) {
    Session session = args.authToken == null ? null : state.session(args.authToken);
    if (session == null) {
      throw error(ErrorCode.INVALID_TOKEN, "The sign-in link is not valid any more.");
    }
    result.success = loginResult(state.openSession(session.userId, session.teamId));
  }

  /** A session on another of the caller's teams. */
  private void createTeamToken(Call call, CreateTeamTokenArgs args, CreateTeamTokenResult result) {
    ServerData.User user = UsersService.requireUser(state, call.userId());
    result.success = loginResult(state.openSession(user.id, teamOf(user, args.teamId)));
  }

  private void refresh(Call call, RefreshArgs args, RefreshResult result) {
    result.success = loginResult(state.renewSession(call.session()));
  }

  private void logout(Call call, LogoutArgs args, LogoutResult result) {
    state.closeSession(call.session().token);
  }

  private void getPinForUser(Call call, GetPinForUserArgs args, GetPinForUserResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    String pin = state.pin(call.userId(), teamId);
    result.success = pin == null ? "" : pin;
  }

  private void setPinForUser(Call call, SetPinForUserArgs args, SetPinForUserResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    teamOf(UsersService.requireUser(state, call.userId()), teamId);
    state.setPin(call.userId(), teamId, args.pinHash == null || args.pinHash.isEmpty() ? null : args.pinHash);
    state.log("PIN " + (args.pinHash == null || args.pinHash.isEmpty() ? "cleared" : "set") + " for user " + call.userId());
  }

  private ServerData.User checkPassword(String email, String password) {
    ServerData.User user = state.data.userByEmail(email);
    if (user == null || user.signIn != null || user.password == null || !user.password.equals(password)) {
      throw error(ErrorCode.UNAUTHORIZED, "Incorrect email or password.");
    }
    return user;
  }

  private String teamOf(ServerData.User user, String teamId) {
    if (teamId == null || !user.teams.containsKey(teamId) || state.data.team(teamId) == null) {
      throw error(ErrorCode.USER_NOT_ON_TEAM, "You are not on this team.");
    }
    return teamId;
  }

  /**
   * What the app keeps of a sign-in: the token, the user, the user's teams (the session's team
   * first) with their roles, settings (for an OIDC account, the identity provider's end session as
   * the browserEndSessionEndpoint attribute) and job permissions, the session's time limits and the PIN.
   */
  LoginResult loginResult(Session session) {
    ServerData.User user = state.data.user(session.userId);
    LoginResult result = new LoginResult();
    result.authToken = session.token;
    result.sessionId = session.sessionId;
    result.currentUser = TeamsService.toUser(user);
    result.currentUserModular = UsersService.toAuthor(state.data, user);
    List<String> teamIds = new ArrayList<>();
    teamIds.add(session.teamId);
    for (String teamId : user.teams.keySet()) {
      if (!teamIds.contains(teamId) && state.data.team(teamId) != null) {
        teamIds.add(teamId);
      }
    }
    Map<String, List<UserRole>> roles = new LinkedHashMap<>();
    Map<String, TeamInfo> infos = new LinkedHashMap<>();
    Map<String, JobPermissions> permissions = new LinkedHashMap<>();
    Map<String, String> regions = new LinkedHashMap<>();
    for (String teamId : teamIds) {
      ServerData.Team team = state.data.team(teamId);
      List<UserRole> teamRoles = new ArrayList<>();
      for (String role : user.teams.get(teamId)) {
        UserRole r = Structs.named(UserRole.class, role);
        if (r != null) {
          teamRoles.add(r);
        }
      }
      roles.put(teamId, teamRoles);
      TeamInfo info = new TeamInfo();
      info.settings = new HashMap<>(team.settings);
      info.flags = new HashMap<>(team.flags);
      info.attributes = new HashMap<>(team.attributes);
      if (IdentityProvider.OIDC.equals(user.signIn)) {
        info.attributes.put("browserEndSessionEndpoint", state.service(IdentityProvider.class).idpAuth(user).endSessionEndpoint);
      }
      if (!team.jobPriorities.isEmpty()) {
        info.jobPriorities = new ArrayList<>();
        for (ServerData.Priority p : team.jobPriorities) {
          info.jobPriorities.add(new JobPriority().setId(p.id).setName(p.name).setTitle(p.title).setRank(p.rank));
        }
      }
      infos.put(teamId, info);
      permissions.put(teamId, jobPermissions(teamRoles));
      if (team.regionId != null) {
        regions.put(teamId, team.regionId);
      }
    }
    result.teamIdToTeamRole = roles;
    result.teamIdToInfo = infos;
    result.teamIdToJobPermissions = permissions;
    result.teamIdToRegionId = regions;
    result.periods = periods(session);
    String pin = state.pin(session.userId, session.teamId);
    result.userPinHash = pin;
    return result;
  }

  /** The session's limits as the app takes them: times in seconds since the epoch. */
  private UserInfo periods(Session session) {
    ServerData.SessionLimits limits = state.data.session;
    UserInfo periods = new UserInfo();
    long start = session.createdAt / 1000;
    int lockout = limits.lockoutAfterSecs > 0 ? (int) (start + limits.lockoutAfterSecs) : 0;
    Structs.set(periods, "authExpireSecs", limits.tokenLifetimeSecs > 0 ? (int) (start + limits.tokenLifetimeSecs) : 0);
    Structs.set(periods, "lockoutSecs", lockout);
    Structs.set(periods, "warningSecs", lockout > 0 && limits.warningBeforeLockoutSecs > 0 ? lockout - limits.warningBeforeLockoutSecs : 0);
    Structs.set(periods, "dumpSecs", limits.dumpAfterSecs > 0 ? (int) (start + limits.dumpAfterSecs) : 0);
    return periods;
  }

  /** Admins and job creators may do everything on a job; others may work on it but not reopen it. */
  private static JobPermissions jobPermissions(List<UserRole> roles) {
    boolean manager = roles.contains(UserRole.ADMIN) || roles.contains(UserRole.JOBCREATOR);
    JobPermissions p = new JobPermissions();
    Structs.set(p, "editTitle", manager);
    Structs.set(p, "editMetadata", true);
    Structs.set(p, "complete", true);
    Structs.set(p, "uncomplete", manager);
    StepPermissions step = new StepPermissions();
    Structs.set(step, "addAndDuplicateSteps", true);
    Structs.set(step, "addAndDuplicateStepGroups", true);
    Structs.set(step, "markStepsNA", true);
    Structs.set(step, "sendFieldInput", true);
    Structs.set(step, "completeSteps", true);
    p.step = step;
    UserPermissions user = new UserPermissions();
    Structs.set(user, "inviteUsers", true);
    Structs.set(user, "removeUsers", manager);
    p.user = user;
    Template template = new Template();
    Structs.set(template, "addTemplates", true);
    Structs.set(template, "addSets", true);
    p.template = template;
    DocumentPermissions doc = new DocumentPermissions();
    Structs.set(doc, "add", true);
    Structs.set(doc, "remove", true);
    p.doc = doc;
    Issue issue = new Issue();
    Structs.set(issue, "create", true);
    Structs.set(issue, "inviteUser", true);
    Structs.set(issue, "removeUser", manager);
    Structs.set(issue, "resolve", true);
    p.issue = issue;
    return p;
  }
}
