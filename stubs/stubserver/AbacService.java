// Stand-in server for the app's backend: the stand-in server's /api/abac service. getAttributes
// lists the team's ABAC attributes from the data file; resolve decides each request from the
// actor's team roles (anyone on the team may view; admins, job creators and executors may also
// create, execute and collaborate; only admins may do the rest).
package stubserver;

import abac.AbacAttribute;
import abac.AbacAttributeValue;
import abac.AbacResolutionRequest;
import abac.Action;
import abac.EntityType;
import abac.GetAttributesArgs;
import abac.GetAttributesResult;
import abac.ResolveArgs;
import abac.ResolveResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbacService extends ThriftService {

  public AbacService(ServerState state) {
    super(state);
    on("getAttributes", GetAttributesArgs::new, GetAttributesResult::new, this::getAttributes);
    on("resolve", ResolveArgs::new, ResolveResult::new, this::resolve);
  }

  @Override
  public String name() {
    return "abac";
  }

  private void getAttributes(Call call, GetAttributesArgs args, GetAttributesResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    List<AbacAttribute> attributes = new ArrayList<>();
    for (ServerData.Attribute attribute : state.data.attributes) {
      if (teamId.equals(attribute.teamId)) {
        List<AbacAttributeValue> values = new ArrayList<>();
        for (ServerData.AttributeValue value : attribute.values) {
          AbacAttributeValue v = new AbacAttributeValue();
          v.id = value.id;
          v.label = value.label;
          values.add(v);
        }
        AbacAttribute a = new AbacAttribute();
        a.id = attribute.id;
        a.label = attribute.label;
        a.values = values;
        attributes.add(a);
      }
    }
    result.success = attributes;
  }

  private void resolve(Call call, ResolveArgs args, ResolveResult result) {
    Map<String, Boolean> decisions = new HashMap<>();
    if (args.abacResolutionRequests != null) {
      for (Map.Entry<String, AbacResolutionRequest> entry : args.abacResolutionRequests.entrySet()) {
        decisions.put(entry.getKey(), allowed(call, entry.getValue()));
      }
    }
    result.success = decisions;
  }

  private boolean allowed(Call call, AbacResolutionRequest request) {
    String userId = request.actor != null && request.actor.id != null && !request.actor.id.isEmpty()
        ? request.actor.id : call.userId();
    if (request.actor != null && request.actor.type != null && request.actor.type != EntityType.USER) {
      return false;
    }
    String teamId = request.teamId != null ? request.teamId : call.teamId();
    ServerData.User user = state.data.user(userId);
    if (user == null || !user.teams.containsKey(teamId)) {
      return false;
    }
    List<String> roles = user.teams.get(teamId);
    Action action = request.action == null ? Action.VIEW : request.action;
    switch (action) {
      case VIEW:
        return true;
      case CREATE:
      case EXECUTE:
      case COLLABORATE:
        return roles.contains("ADMIN") || roles.contains("JOBCREATOR") || roles.contains("EXECUTOR");
      default:
        return roles.contains("ADMIN");
    }
  }
}
