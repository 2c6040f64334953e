/*
 * Wraps two remote calls, fetchUpdated and queryCombined, as blocking request/reply pairs over one
 * protocol. Each public call runs its send method, which packs the arguments into an args struct
 * and writes it under the call's name. It then runs the matching recv method, which decodes the
 * reply and returns its success value or throws. A send must be followed by its own recv before
 * the next call starts.
 */
package app.query;

import java.util.List;
import org.apache.thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public class TemplateServiceClient extends TServiceClient {

  /**
   * The same protocol object serves as both input and output, so requests and replies share one
   * channel.
   */
  public TemplateServiceClient(TProtocol prot) {
    super(prot, prot);
  }

  /**
   * Blocks until the reply is decoded, so no other call may use this client's protocol between the
   * send and the receive.
   */
  public TemplateSetResponse fetchUpdated(FetchRequest selectOpts, List templateArgs, List templateSetArgs)
      {
        sendFetchUpdated(selectOpts, templateArgs, templateSetArgs);
        return recvFetchUpdated();
      }

  public QueryResult queryCombined(FetchRequest queryOpts, WhereOptions whereOpts, List order)
      {
        sendQueryCombined(queryOpts, whereOpts, order);
        return recvQueryCombined();
      }

  public TemplateSetResponse recvFetchUpdated()
      {
        try
        {
          FetchUpdatedResult _result = new FetchUpdatedResult();
          receiveBase(_result, "fetchUpdated");
          // A set success value wins; the error field is looked at only when no success value came
          // back.
          if (_result.isSetSuccess())
          {
            return _result.success;
          }
          if (_result.err != null)
          {
            throw _result.err;
          }
          // The reply carried neither a result nor an error, so it is reported as a missing
          // result.
          throw new TApplicationException(TApplicationException.MISSING_RESULT, "fetchUpdated failed: unknown result");
        }
        catch (Throwable _exception)
        {
          // Passes on the caught throwable unchanged, including the err thrown above, without
          // wrapping it.
          throw rethrow(_exception);
        }
      }

  public QueryResult recvQueryCombined()
      {
        try
        {
          QueryCombinedResult _result = new QueryCombinedResult();
          receiveBase(_result, "queryCombined");
          if (_result.isSetSuccess())
          {
            return _result.success;
          }
          if (_result.err != null)
          {
            throw _result.err;
          }
          throw new TApplicationException(TApplicationException.MISSING_RESULT, "queryCombined failed: unknown result");
        }
        catch (Throwable _exception)
        {
          throw rethrow(_exception);
        }
      }

  public void sendFetchUpdated(FetchRequest selectOpts, List templateArgs, List templateSetArgs)
      {
        FetchUpdatedArgs _args = new FetchUpdatedArgs();
        _args.setSelectOpts(selectOpts);
        _args.setTemplateArgs(templateArgs);
        _args.setTemplateSetArgs(templateSetArgs);
        sendBase("fetchUpdated", _args);
      }

  public void sendQueryCombined(FetchRequest queryOpts, WhereOptions whereOpts, List order)
      {
        QueryCombinedArgs _args = new QueryCombinedArgs();
        // The queryOpts argument travels in the args struct's selectOpts field.
        _args.setSelectOpts(queryOpts);
        _args.setWhereOpts(whereOpts);
        _args.setOrder(order);
        sendBase("queryCombined", _args);
      }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
      {
        // The cast is unchecked and erased, so the original throwable escapes as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
      }

}
