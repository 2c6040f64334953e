// Stand-in server for the app's backend: the stand-in server's /api/notification_templates
// service: notify sends the team's notification templates for a job field (an integration field
// the user filled in), one event each, as a push to every user on the job, with the template's
// text ({job} and {field} filled in), each event's pedigree naming the caller's session; the
// field's integration response (SUCCESS) is kept with the job's execution data.
package stubserver;

import api.error.ErrorCode;
import app.jobs.IntegrationStatus;
import app.messages.NotificationEvent;
import app.messages.NotificationOp;
import app.messages.Push;
import app.notification2.NotifyArgs;
import app.notification2.NotifyResult;
import app.pedigree.Pedigree;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class NotificationTemplatesService extends ThriftService {
  private static final int PUSH = 2;

  public NotificationTemplatesService(ServerState state) {
    super(state);
    on("notify", NotifyArgs::new, NotifyResult::new, this::notify);
  }

  @Override
  public String name() {
    return "notification_templates";
  }

  private void notify(Call call, NotifyArgs args, NotifyResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    if (args.source == null || state.jobs().teamOf(args.source.jobId) == null) {
      throw error(ErrorCode.NOT_FOUND, "The job was not found.");
    }
    Session session = call.session();
    long seq = state.service(JobsService.class).integrationResponse(call, args.source, IntegrationStatus.SUCCESS);
    String title = state.jobs().titleOf(args.source.jobId);
    Set<String> members = new TreeSet<>(state.jobs().membersOf(args.source.jobId));
    members.add(call.userId());
    List<NotificationEvent> events = new ArrayList<>();
    for (ServerData.NotificationTemplate template : state.data.notificationTemplates) {
      if (!teamId.equals(template.teamId)) {
        continue;
      }
      String text = (template.payload == null ? template.label : template.payload)
          .replace("{job}", title == null ? "" : title)
          .replace("{field}", args.source.fieldId == null ? "" : args.source.fieldId);
      for (String userId : members) {
        Push push = new Push();
        push.userId = userId;
        push.text = text;
        NotificationOp op = new NotificationOp();
        op.setFieldValue(PUSH, push);
        NotificationEvent event = new NotificationEvent();
        event.pedigree = new Pedigree();
        event.pedigree.teamId = teamId;
        event.pedigree.actorId = session.userId;
        event.pedigree.sessionId = session.sessionId;
        Structs.set(event.pedigree, "createdAt", System.currentTimeMillis());
        Structs.set(event.pedigree, "seqId", seq);
        event.op = op;
        event.jobId = args.source.jobId;
        event.jobBaseStepId = args.source.jobBaseStepId;
        event.fieldId = args.source.fieldId;
        events.add(event);
      }
    }
    result.success = events;
  }
}
