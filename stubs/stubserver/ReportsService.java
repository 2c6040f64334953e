// Stand-in server for the app's backend: the stand-in server's /api/reports service:
// generateJobReport checks the job and records the report request (the real server e-mails a
// PDF; the stand-in keeps the requests, see sentReports()).
package stubserver;

import api.error.ErrorCode;
import jobreport.JobReportArgs;
import jobreport.JobReportResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportsService extends ThriftService {
  private final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<>());

  public ReportsService(ServerState state) {
    super(state);
    on("generateJobReport", JobReportArgs::new, JobReportResult::new, this::generateJobReport);
  }

  @Override
  public String name() {
    return "reports";
  }

  /** The report requests so far: the job, the user and the parameters the app sent. */
  public List<Map<String, String>> sentReports() {
    return new ArrayList<>(sent);
  }

  @SuppressWarnings("unchecked")
  private void generateJobReport(Call call, JobReportArgs args, JobReportResult result) {
    String teamId = state.jobs().teamOf(args.jobId);
    if (teamId == null || !teamId.equals(call.teamId())) {
      throw error(ErrorCode.NOT_FOUND, "The job was not found.");
    }
    Map<String, String> report = new HashMap<>();
    if (args.params != null) {
      report.putAll((Map<String, String>) (Map) args.params);
    }
    report.put("jobId", args.jobId);
    report.put("userId", call.userId());
    report.put("title", state.jobs().titleOf(args.jobId));
    sent.add(report);
    state.log("report for job " + args.jobId + " sent to user " + call.userId());
  }
}
