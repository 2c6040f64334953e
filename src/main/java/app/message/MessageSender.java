package app.message;

import protocol.TProtocol;
import thrift.TApplicationException;
import thrift.TServiceClient;

/**
 * Client of the messages service (/api/messages): a job's chat messages. Each call sends its
 * request and then blocks for the reply on the same protocol, so calls on one client must not
 * overlap. The wire methods are "get" (whose result struct is GetResult) and "send".
 */
public class MessageSender extends TServiceClient {

  public MessageSender(TProtocol prot) {
    super(prot, prot);
  }

  /**
   * Rethrows err without declaring it, so a declared SystemException reaches the caller as it is.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable err) throws T {
    throw (T) err;
  }

  /**
   * The messages of the job with a sequence id above lastSeen.
   */
  public MessagesResult getMessages(String jobId, long lastSeen, GetMessageOptions opts) {
    sendGetMessages(jobId, lastSeen, opts);
    return recvGetMessages();
  }

  public void sendGetMessages(String jobId, long lastSeen, GetMessageOptions opts) {
    GetArgs args = new GetArgs();
    args.setJobId(jobId);
    args.setLastSeen(lastSeen);
    args.setOpts(opts);
    sendBase("get", args);
  }

  /**
   * success takes priority over err. When neither is set, the reply is treated as missing its
   * result.
   */
  public MessagesResult recvGetMessages() {
    try {
      GetResult result = new GetResult();
      receiveBase(result, "get");
      if (result.isSuccessSet()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "get failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sends a message of the job. The reply holds the message's id and sequence id on the server.
   */
  public MessageResult sendMessage(String jobId, Message2 message) {
    sendSendMessage(jobId, message);
    return recvSendMessage();
  }

  public void sendSendMessage(String jobId, Message2 message) {
    SendArgs args = new SendArgs();
    args.setJobId(jobId);
    args.setMessage(message);
    sendBase("send", args);
  }

  public MessageResult recvSendMessage() {
    try {
      SendResult result = new SendResult();
      receiveBase(result, "send");
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "send failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
}
