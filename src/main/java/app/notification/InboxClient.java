/*
 * Wraps each notifications-service call in a send/receive pair over the protocol given to the
 * constructor. Each blocking call method first runs its send method. That method fills an args
 * struct and passes it to sendBase under the call's name. It then runs its recv method, which
 * reads the result struct with receiveBase under that same name. A recv method returns success
 * when it is set and throws the declared err when it is non-null. index and getSettings throw
 * MISSING_RESULT when neither is present. The void calls simply return when err is null. Anything
 * thrown while receiving leaves through rethrow unchanged.
 */
package app.notification;

import java.util.Map;
import protocol.TProtocol;
import thrift.TApplicationException;
import thrift.TServiceClient;

/**
 * Client of the notifications service (/api/notifications): the user's inbox and its settings.
 * Each call sends its request and then blocks for the reply on the same protocol, so calls on one
 * client must not overlap.
 */
public class InboxClient extends TServiceClient {

  public InboxClient(TProtocol prot) {
    // Passing prot twice makes requests and replies share one protocol object, so a send must be
    // followed by its own recv before the next call starts.
    super(prot, prot);
  }

  /**
   * Rethrows err without declaring it, so a declared SystemException reaches the caller as it is.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable err) throws T {
    // The cast to T is erased at run time, so err is thrown as itself without being wrapped. The
    // RuntimeException return type only lets callers write "throw rethrow(e)" so the compiler sees
    // the branch end.
    throw (T) err;
  }

  /**
   * One page of notifications, with the count of unread ones.
   */
  public NotificationResponse index(int pageNum, boolean includeRead) {
    sendIndex(pageNum, includeRead);
    return recvIndex();
  }

  public void sendIndex(int pageNum, boolean includeRead) {
    IndexArgs args = new IndexArgs();
    args.setPageNum(pageNum);
    args.setIncludeRead(includeRead);
    // The method name here must equal the one recvIndex passes to receiveBase.
    sendBase("index", args);
  }

  public NotificationResponse recvIndex() {
    try {
      IndexResult result = new IndexResult();
      receiveBase(result, "index");
      // success is tested before err, so a reply that carries both returns the page and drops the
      // error.
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      // Reached only when the reply holds neither success nor err.
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "index failed: unknown result");
    } catch (Throwable e) {
      // Catching Throwable also catches the declared error and the TApplicationException thrown
      // just above, and rethrow passes each on as it is.
      throw rethrow(e);
    }
  }

  public void markAllRead() {
    sendMarkAllRead();
    recvMarkAllRead();
  }

  public void sendMarkAllRead() {
    sendBase("markAllRead", new MarkAllReadArgs());
  }

  public void recvMarkAllRead() {
    try {
      MarkAllReadResult result = new MarkAllReadResult();
      receiveBase(result, "markAllRead");
      // markAllRead has no success value: a reply whose err is null counts as success.
      if (result.err != null) {
        throw result.err;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void markRead(String notificationId) {
    sendMarkRead(notificationId);
    recvMarkRead();
  }

  public void sendMarkRead(String notificationId) {
    MarkNotificationReadArgs args = new MarkNotificationReadArgs();
    args.setNotificationId(notificationId);
    sendBase("markRead", args);
  }

  public void recvMarkRead() {
    try {
      MarkNotificationReadResult result = new MarkNotificationReadResult();
      receiveBase(result, "markRead");
      if (result.err != null) {
        throw result.err;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void markUnread(String notificationId) {
    sendMarkUnread(notificationId);
    recvMarkUnread();
  }

  public void sendMarkUnread(String notificationId) {
    MarkNotificationUnreadArgs args = new MarkNotificationUnreadArgs();
    args.setNotificationId(notificationId);
    sendBase("markUnread", args);
  }

  public void recvMarkUnread() {
    try {
      MarkNotificationUnreadResult result = new MarkNotificationUnreadResult();
      receiveBase(result, "markUnread");
      if (result.err != null) {
        throw result.err;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Turns the channels of a notification category on or off.
   */
  public void toggle(NotificationType category, NotificationTypes types) {
    sendToggle(category, types);
    recvToggle();
  }

  public void sendToggle(NotificationType category, NotificationTypes types) {
    ToggleArgs args = new ToggleArgs();
    args.setCategory(category);
    args.setTypes(types);
    sendBase("toggle", args);
  }

  public void recvToggle() {
    try {
      ToggleResult result = new ToggleResult();
      receiveBase(result, "toggle");
      if (result.err != null) {
        throw result.err;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * The user's settings, by notification category.
   */
  public Map<NotificationType, NotificationSetting> getSettings() {
    sendGetSettings();
    return recvGetSettings();
  }

  public void sendGetSettings() {
    sendBase("getSettings", new GetSettingsArgs());
  }

  public Map<NotificationType, NotificationSetting> recvGetSettings() {
    try {
      GetSettingsResult result = new GetSettingsResult();
      receiveBase(result, "getSettings");
      // As in recvIndex, a set success wins over err.
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.err != null) {
        throw result.err;
      }
      throw new TApplicationException(TApplicationException.MISSING_RESULT, "getSettings failed: unknown result");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }
}
