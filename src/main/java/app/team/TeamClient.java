/*
 * Blocking client for two remote calls, get and index. Each public call runs its send method,
 * which passes an args struct to c, then its receive method, which fills a result struct through b
 * and turns it into a return value or an exception.
 */
package app.team;

import java.util.List;
import protocol.TProtocol;
import thrift.TApplicationException;
import thrift.TServiceClient;

public class TeamClient extends TServiceClient {

  public TeamClient(TProtocol iprot) {
    super(iprot, iprot);
  }

  public Team get(String teamId) {
    sendGet(teamId);
    return recvGet();
  }

  public void sendGet(String teamId) {
    GetArgs makeNodeArgs = new GetArgs();
    makeNodeArgs.setTeamId(teamId);
    c("get", makeNodeArgs);
  }

  /**
   * A set success wins over err. When neither is set, the call throws instead of returning null.
   */
  public Team recvGet() {
    GetResult result = new GetResult();
    b(result, "get");
    if (result.isSuccessSet()) {
      return result.success;
    } else if (result.err != null) {
      throw result.err;
    }
    // 5: missing result
    throw new TApplicationException(5, "get failed: unknown result");
  }

  public List<Team> index() {
    sendIndex();
    return recvIndex();
  }

  public void sendIndex() {
    c("index", new IndexArgs());
  }

  public List<Team> recvIndex() {
    IndexResult result = new IndexResult();
    b(result, "index");
    if (result.isSuccessSet()) {
      return result.success;
    } else if (result.err != null) {
      throw result.err;
    }
    // 5: missing result
    throw new TApplicationException(5, "index failed: unknown result");
  }


}
