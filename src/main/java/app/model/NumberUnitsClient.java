/*
 * Calls the getNumberUnits service operation with a filter string and returns its list.
 * getNumberUnits runs sendNumberUnits and then receiveNumberUnits, in that order. The send step
 * wraps the filter in an Icon and passes it to c under the operation name, and the receive step
 * hands a FilterType to b under that same name.
 */
package app.model;

import do_.TApplicationException;
import do_.TServiceClient;
import fo.TProtocol;
import java.util.List;

public class NumberUnitsClient extends TServiceClient {

  public NumberUnitsClient(TProtocol prot) {
    super(prot, prot);
  }

  public List getNumberUnits(String filter) {
    sendNumberUnits(filter);
    return receiveNumberUnits();
  }

  public void sendNumberUnits(String filter) {
    Icon args = new Icon();
    args.setFilter(filter);
    c("getNumberUnits", args);
  }

  public List receiveNumberUnits() {
    try {
      FilterType result = new FilterType();
      b(result, "getNumberUnits");
      // A set list takes precedence over er; when neither is set, a TApplicationException with
      // code 5 is thrown instead, and every throwable leaves through rethrow as the same object.
      if (result.isSetList()) {
        return result.list;
      }
      if (result.er != null) {
        throw result.er;
      }
      throw new TApplicationException(5, "getNumberUnits failed: unknown result");
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
