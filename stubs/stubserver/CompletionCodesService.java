// Stand-in server for the app's backend: the stand-in server's /api/completion_codes service:
// index lists the team's completion codes from the data file.
package stubserver;

import app.completion.CompletionCode;
import app.completion.IndexArgs;
import app.completion.IndexResult;
import app.completion.SourceType;

import java.util.ArrayList;
import java.util.List;

public class CompletionCodesService extends ThriftService {

  public CompletionCodesService(ServerState state) {
    super(state);
    on("index", IndexArgs::new, IndexResult::new, this::index);
  }

  @Override
  public String name() {
    return "completion_codes";
  }

  private void index(Call call, IndexArgs args, IndexResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    List<CompletionCode> codes = new ArrayList<>();
    for (ServerData.CompletionCode code : state.data.completionCodes) {
      if (teamId.equals(code.teamId)) {
        CompletionCode c = new CompletionCode();
        c.id = code.id;
        c.teamId = code.teamId;
        c.text = code.text;
        c.sourceType = SourceType.JOB;
        Structs.set(c, "number", code.number);
        Structs.set(c, "isDefault", code.isDefault);
        codes.add(c);
      }
    }
    result.success = codes;
  }
}
