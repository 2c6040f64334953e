package query;

import java.util.List;
import protocol.TProtocol;
import thrift.TApplicationException;
import thrift.TServiceClient;

/**
 * Client of the users service (/api/users). Each call sends its request and then blocks for the
 * reply on the same protocol, so calls on one client must not overlap.
 */
public class UserQueryClient extends TServiceClient {

  public UserQueryClient(TProtocol prot) {
    super(prot, prot);
  }

  /**
   * Rethrows err without declaring it, so a declared SystemException reaches the caller as it is.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable err) throws T {
    throw (T) err;
  }

  /**
   * The users that whereOpts selects, in the given order.
   */
  public UserQueryResult query(SelectOpts selectOpts, UserWhereOpts whereOpts, List<UserOrder> order) {
    sendQuery(selectOpts, whereOpts, order);
    return recvQuery();
  }

  public void sendQuery(SelectOpts selectOpts, UserWhereOpts whereOpts, List<UserOrder> order) {
    QueryArgs args = new QueryArgs();
    args.setSelectOpts(selectOpts);
    args.setWhereOpts(whereOpts);
    args.setOrder(order);
    sendBase("query", args);
  }

  public UserQueryResult recvQuery() {
    try {
      QueryResult result = new QueryResult();
      receiveBase(result, "query");
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "query failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Asks the server to send a password reset to the account with this e-mail.
   */
  public void forgotPassword(String email) {
    sendForgotPassword(email);
    recvForgotPassword();
  }

  public void sendForgotPassword(String email) {
    ForgotPasswordArgs args = new ForgotPasswordArgs();
    args.setEmail(email);
    sendBase("forgotPassword", args);
  }

  public void recvForgotPassword() {
    try {
      ForgotPasswordResult result = new ForgotPasswordResult();
      receiveBase(result, "forgotPassword");
      if (result.err != null) {
        throw result.err;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
}
