/*
 * Blocking client for the remote index call: queryIndex packs the team id, owner type and two
 * filter flags into an IndexArgs message, sends it under the name index, then waits on the same
 * protocol for the matching IndexResult.
 */
package metadata;

import java.util.List;
import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class IndexClient extends TServiceClient
{
  public IndexClient(TProtocol prot)
  {
    super(prot, prot);
  }

  public List queryIndex(String teamId, OwnerType owner, boolean includeArchived, boolean includeExternallyManaged)
 {
    send_index(teamId, owner, includeArchived, includeExternallyManaged);
    return receive_index();
  }

  public void send_index(String teamId, OwnerType owner, boolean includeArchived, boolean includeExternallyManaged)
  {
    IndexArgs args = new IndexArgs();
    args.setTeamId(teamId);
    args.setOwner(owner);
    args.setIncludeArchived(includeArchived);
    args.setIncludeExternallyManaged(includeExternallyManaged);
    sendBase("index", args);
  }

  public List receive_index()
  {
    try {
      IndexResult result = new IndexResult();
      receiveBase(result, "index");
      if (result.isSuccessSet()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      // A result with neither success nor err set becomes an application exception with code 5;
      // every throwable, checked or not, leaves through sneakyThrow.
      throw new TApplicationException(5, "index failed: unknown result");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
