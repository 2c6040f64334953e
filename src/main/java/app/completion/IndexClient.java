/*
 * Client for a remote index call: index sends an IndexArgs carrying the team id under the name
 * "index", then reads the reply with recvIndex. The single protocol passed in serves for both
 * directions, so the two halves must run in that order.
 */
package app.completion;

import java.util.List;

import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class IndexClient extends TServiceClient {
  public IndexClient(TProtocol prot) {
    super(prot, prot);
  }

  public List index(String teamId) {
    this.sendIndex(teamId);
    return this.recvIndex();
  }

  public List recvIndex() {
    try {
      IndexResult result = new IndexResult();
      this.receiveBase(result, "index");
      // A success result is returned first; otherwise a carried systemException is rethrown, and
      // with neither set a MISSING_RESULT application exception is raised, each leaving through
      // sneakyThrow.
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.systemException != null) {
        throw result.systemException;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT,
                                      "index failed: unknown result");
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public void sendIndex(String teamId) {
    IndexArgs _args = new IndexArgs();
    _args.setTeamId(teamId);
    this.sendBase("index", _args);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
