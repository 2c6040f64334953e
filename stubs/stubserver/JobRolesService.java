// Stand-in server for the app's backend: the stand-in server's /api/job_roles service: index
// lists the team's job roles from the data file, with what each role may do on a job.
package stubserver;

import app.jobrole.IndexArgs;
import app.jobrole.IndexResult;
import app.jobrole.JobPermissions;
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
    if (role.permissions != null) {
      r.permissions = permissions(role.permissions);
    }
    return r;
  }

  /** The flags named in the data file set; a group ("step", "doc", ...) is made when one of its flags is named. */
  private static JobPermissions permissions(List<String> names) {
    JobPermissions p = new JobPermissions();
    for (String name : names) {
      int dot = name.indexOf('.');
      Object struct = p;
      if (dot > 0) {
        String group = name.substring(0, dot);
        struct = Structs.get(p, group);
        if (struct == null) {
          try {
            struct = JobPermissions.class.getField(group).getType().getDeclaredConstructor().newInstance();
          } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no permission group " + name, e);
          }
          Structs.set(p, group, struct);
        }
      }
      Structs.set(struct, name.substring(dot + 1), true);
    }
    return p;
  }
}
