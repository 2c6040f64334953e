// Stand-in server for the app's backend: the stand-in server's /api/job_roles service: index
// lists the team's job roles from the data file.
package stubserver;

import app.jobrole.IndexArgs;
import app.jobrole.IndexResult;
import app.jobrole.JobRole;
import app.jobrole.RoleKind;

import java.util.ArrayList;
import java.util.List;

public class JobRolesService extends ThriftService {

  public JobRolesService(ServerState state) {
    super(state);
    on("index", IndexArgs::new, IndexResult::new, this::index);
  }

  @Override
  public String name() {
    return "job_roles";
  }

  private void index(Call call, IndexArgs args, IndexResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    List<JobRole> roles = new ArrayList<>();
    for (ServerData.JobRole role : state.data.jobRoles) {
      if (teamId.equals(role.teamId)) {
        roles.add(toJobRole(role));
      }
    }
    result.success = roles;
  }

  static JobRole toJobRole(ServerData.JobRole role) {
    JobRole r = new JobRole();
    r.id = role.id;
    r.teamId = role.teamId;
    r.name = role.name;
    r.descrip = role.descrip;
    RoleKind kind = Structs.named(RoleKind.class, role.kind);
    Structs.set(r, "systemRole", kind != null);
    if (kind != null) {
      r.systemRoleType = kind;
    }
    return r;
  }
}
