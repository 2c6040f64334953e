/*
 * Synchronous client for the add, index, query, remove and update calls. Each of these five calls
 * runs its send method, which packs the arguments into the matching Args struct and passes it with
 * the method name to c. It then runs its recv method, which passes an empty Result struct and the
 * same name to b and inspects the filled struct. A recv returns success when it is set, else
 * throws err, else throws TApplicationException. Every throwable leaves through rethrow, so
 * checked ones need no throws clause.
 */
package app.cache.rpc;

import app.jobs.JobQueryResult;

import java.util.List;
import java.util.Map;
import java.util.Set;
import thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ServiceClient extends TServiceClient {
  // The same protocol object is handed to TServiceClient twice, once for each direction.
  public ServiceClient(TProtocol prot) {
    super(prot, prot);
  }

  // Sends and then reads in one step; the returned list is the success field of AddResult.
  public List add(JobFilter filter) {
    this.sendAdd(filter);
    return this.recvAdd();
  }

  public Map index(Set jobTypes) {
    this.sendIndex(jobTypes);
    return this.recvIndex();
  }

  public JobQueryResult query(String filterId, JobFilterQueryOpts queryOpts) {
    this.sendQuery(filterId, queryOpts);
    return this.recvQuery();
  }

  // success is checked before err, so a reply carrying both yields the list and the error is not
  // thrown.
  public List recvAdd() {
    try {
      AddResult e = new AddResult();
      this.b(e, "add");
      if (e.isSetSuccess()) {
        return e.success;
      } else if (e.err != null) {
        // The err object from the reply is itself what is thrown; the catch below passes it
        // through rethrow unchanged, so callers see its own type rather than a wrapper.
        throw e.err;
      } else {
        // Reached when the reply set neither field; the exception has type 5 and names the call.
        throw new TApplicationException(5, "add failed: unknown result");
      }
    } catch (Throwable ex) {
      // The throw keyword only satisfies the compiler: rethrow never returns, and this catch also
      // covers the two throws above.
      throw this.rethrow(ex);
    }
  }

  public Map recvIndex() {
    try {
      IndexResult e = new IndexResult();
      this.b(e, "index");
      if (e.isSetSuccess()) {
        return e.success;
      } else if (e.err != null) {
        throw e.err;
      } else {
        throw new TApplicationException(5, "index failed: unknown result");
      }
    } catch (Throwable ex) {
      throw this.rethrow(ex);
    }
  }

  public JobQueryResult recvQuery() {
    try {
      QueryResult e = new QueryResult();
      this.b(e, "query");
      if (e.isSuccessSet()) {
        return e.success;
      } else if (e.err != null) {
        throw e.err;
      } else {
        throw new TApplicationException(5, "query failed: unknown result");
      }
    } catch (Throwable ex) {
      throw this.rethrow(ex);
    }
  }

  public List recvRemove() {
    try {
      RemoveResult e = new RemoveResult();
      this.b(e, "remove");
      if (e.isSetSuccess()) {
        return e.success;
      } else if (e.err != null) {
        throw e.err;
      } else {
        throw new TApplicationException(5, "remove failed: unknown result");
      }
    } catch (Throwable ex) {
      throw this.rethrow(ex);
    }
  }

  public List recvUpdate() {
    try {
      UpdateResult e = new UpdateResult();
      this.b(e, "update");
      if (e.isSetSuccess()) {
        return e.success;
      } else if (e.err != null) {
        throw e.err;
      } else {
        throw new TApplicationException(5, "update failed: unknown result");
      }
    } catch (Throwable ex) {
      throw this.rethrow(ex);
    }
  }

  public List remove(String filterId) {
    this.sendRemove(filterId);
    return this.recvRemove();
  }

  // Only sends the request and reads no reply; recvAdd reads it.
  public void sendAdd(JobFilter filter) {
    AddArgs e = new AddArgs();
    e.setFilter(filter);
    this.c("add", e);
  }

  public void sendIndex(Set jobTypes) {
    IndexArgs e = new IndexArgs();
    e.setJobTypes(jobTypes);
    this.c("index", e);
  }

  // Both filterId and queryOpts travel in one QueryArgs, inside a single message named query.
  public void sendQuery(String filterId, JobFilterQueryOpts queryOpts) {
    QueryArgs e = new QueryArgs();
    e.setFilterId(filterId);
    e.setQueryOpts(queryOpts);
    this.c("query", e);
  }

  public void sendRemove(String filterId) {
    RemoveArgs e = new RemoveArgs();
    e.setFilterId(filterId);
    this.c("remove", e);
  }

  public void sendUpdate(JobFilter filter) {
    UpdateArgs e = new UpdateArgs();
    e.setFilter(filter);
    this.c("update", e);
  }

  public List update(JobFilter filter) {
    this.sendUpdate(filter);
    return this.recvUpdate();
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable, checked or not, propagates
    // unchanged. Callers write throw rethrow(ex) so the compiler sees the branch end.
    throw (T) thrown;
  }
}
