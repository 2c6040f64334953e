// Stand-in server for the app's backend: the stand-in server's /api/users service: query lists the
// users of a team the caller is on, filtered by team role and name/e-mail text, sorted by name,
// and paged by the page request; forgotPassword records a password-reset request.
package stubserver;

import abac.AbacAttribute;
import abac.AbacAttributeValue;
import api.error.ErrorCode;
import query.Author;
import query.ForgotPasswordArgs;
import query.ForgotPasswordResult;
import query.QueryArgs;
import query.QueryResult;
import query.UserOrder;
import query.UserQueryResult;
import query.UserRole;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class UsersService extends ThriftService {

  /** The e-mail addresses a password reset was asked for, known or not, in order. */
  public final List<String> passwordResets = new CopyOnWriteArrayList<>();

  public UsersService(ServerState state) {
    super(state);
    on("query", QueryArgs::new, QueryResult::new, this::query);
    onPublic("forgotPassword", ForgotPasswordArgs::new, ForgotPasswordResult::new, this::forgotPassword);
  }

  @Override
  public String name() {
    return "users";
  }

  private void query(Call call, QueryArgs args, QueryResult result) {
    String teamId = args.whereOpts != null && args.whereOpts.teamId != null ? args.whereOpts.teamId : call.teamId();
    ServerData.User caller = state.data.user(call.userId());
    List<Author> users = new ArrayList<>();
    if (caller == null || !caller.teams.containsKey(teamId)) {
      result.success = new UserQueryResult();
      result.success.users = users;
      return;
    }
    List<ServerData.User> found = new ArrayList<>();
    for (ServerData.User user : state.data.usersOfTeam(teamId)) {
      if (args.whereOpts != null && args.whereOpts.teamRoles != null && !args.whereOpts.teamRoles.isEmpty()
          && !hasRole(user.teams.get(teamId), args.whereOpts.teamRoles)) {
        continue;
      }
      if (args.whereOpts != null && args.whereOpts.txt != null && args.whereOpts.txt.text != null) {
        String text = args.whereOpts.txt.text.toLowerCase(Locale.ROOT);
        if (!(user.name + " " + user.email).toLowerCase(Locale.ROOT).contains(text)) {
          continue;
        }
      }
      found.add(user);
    }
    boolean ascending = true;
    if (args.order != null && !args.order.isEmpty() && args.order.get(0) != null) {
      UserOrder order = args.order.get(0);
      ascending = order.asc;
    }
    Comparator<ServerData.User> byName = Comparator.comparing(u -> u.name == null ? u.email : u.name,
        String.CASE_INSENSITIVE_ORDER);
    found.sort(ascending ? byName : byName.reversed());
    int skip = 0;
    int size = found.size();
    if (args.whereOpts != null && args.whereOpts.pageReq != null) {
      skip = Math.max(0, args.whereOpts.pageReq.skip);
      if (args.whereOpts.pageReq.size > 0) {
        size = args.whereOpts.pageReq.size;
      }
    }
    for (int i = skip; i < found.size() && users.size() < size; i++) {
      users.add(toAuthor(state.data, found.get(i)));
    }
    UserQueryResult page = new UserQueryResult();
    page.users = users;
    result.success = page;
  }

  /**
   * Records the request; a known address would get its reset link by mail. An unknown address is
   * answered the same way, so that the reply does not tell which addresses are registered (the
   * screen says "If the address is registered, we sent a link").
   */
  private void forgotPassword(Call call, ForgotPasswordArgs args, ForgotPasswordResult result) {
    passwordResets.add(args.email);
  }

  private static boolean hasRole(List<String> roles, List<?> wanted) {
    for (Object role : wanted) {
      if (role instanceof UserRole && roles.contains(((UserRole) role).name())) {
        return true;
      }
    }
    return false;
  }

  /** The user's attributes go per team, each ABAC attribute with the value the user holds. */
  static Author toAuthor(ServerData data, ServerData.User user) {
    Author a = new Author();
    a.id = user.id;
    a.email = user.email;
    a.name = user.name;
    a.displayName = user.displayName != null ? user.displayName : user.name;
    a.attributes = new java.util.HashMap<>();
    for (ServerData.Attribute attribute : data.attributes) {
      List<AbacAttributeValue> values = new ArrayList<>();
      for (ServerData.AttributeValue value : attribute.values) {
        if (value.id.equals(user.attributes.get(attribute.id))) {
          AbacAttributeValue v = new AbacAttributeValue();
          v.id = value.id;
          v.label = value.label;
          values.add(v);
        }
      }
      if (!values.isEmpty()) {
        a.attributes.computeIfAbsent(attribute.teamId, t -> new ArrayList<>())
            .add(new AbacAttribute(attribute.id, attribute.label, values));
      }
    }
    Structs.set(a, "validatedAt", user.validatedAt);
    return a;
  }

  static ServerData.User requireUser(ServerState state, String userId) {
    ServerData.User user = state.data.user(userId);
    if (user == null) {
      throw error(ErrorCode.NOT_FOUND, "The user was not found.");
    }
    return user;
  }
}
