// Stand-in server for the app's backend: the stand-in server's /api/notifications service, the
// caller's inbox of the notifications that the other services raise (ServerState.notify): index
// pages it (newest first, 15 a page, read ones only when asked), markRead, markUnread and
// markAllRead change it, and getSettings and toggle keep the caller's channels per category, which
// decide whether a notification is raised and pushed.
package stubserver;

import api.error.ErrorCode;
import app.message.StructuredBody;
import app.notification.GetSettingsArgs;
import app.notification.GetSettingsResult;
import app.notification.IndexArgs;
import app.notification.IndexResult;
import app.notification.MarkAllReadArgs;
import app.notification.MarkAllReadResult;
import app.notification.MarkNotificationReadArgs;
import app.notification.MarkNotificationReadResult;
import app.notification.MarkNotificationUnreadArgs;
import app.notification.MarkNotificationUnreadResult;
import app.notification.Notification2;
import app.notification.NotificationResponse;
import app.notification.NotificationSetting;
import app.notification.NotificationType;
import app.notification.NotificationType2;
import app.notification.NotificationTypes;
import app.notification.ToggleArgs;
import app.notification.ToggleResult;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationsService extends ThriftService {
  private static final int PAGE_SIZE = 15;

  /** Each user's channels per category (regular, push, e-mail), once the user changed them. */
  private final Map<String, Map<NotificationType, boolean[]>> settings = new ConcurrentHashMap<>();

  public NotificationsService(ServerState state) {
    super(state);
    on("index", IndexArgs::new, IndexResult::new, this::index);
    on("markRead", MarkNotificationReadArgs::new, MarkNotificationReadResult::new, this::markRead);
    on("markUnread", MarkNotificationUnreadArgs::new, MarkNotificationUnreadResult::new, this::markUnread);
    on("markAllRead", MarkAllReadArgs::new, MarkAllReadResult::new, this::markAllRead);
    on("getSettings", GetSettingsArgs::new, GetSettingsResult::new, this::getSettings);
    on("toggle", ToggleArgs::new, ToggleResult::new, this::toggle);
  }

  @Override
  public String name() {
    return "notifications";
  }

  private void index(Call call, IndexArgs args, IndexResult result) {
    List<ServerState.Notice> all = state.notices(call.userId(), call.teamId());
    List<ServerState.Notice> shown = new ArrayList<>();
    long unread = 0;
    for (ServerState.Notice notice : all) {
      if (notice.readAt == 0) {
        unread++;
      }
      if (args.includeRead || notice.readAt == 0) {
        shown.add(notice);
      }
    }
    NotificationResponse response = new NotificationResponse();
    response.notifications = new ArrayList<>();
    for (int i = Math.max(0, args.pageNum) * PAGE_SIZE; i < shown.size() && response.notifications.size() < PAGE_SIZE; i++) {
      response.notifications.add(toNotification(shown.get(i)));
    }
    Structs.set(response, "unreadNotifications", unread);
    result.success = response;
  }

  private void markRead(Call call, MarkNotificationReadArgs args, MarkNotificationReadResult result) {
    find(call, args.notificationId).readAt = System.currentTimeMillis();
  }

  private void markUnread(Call call, MarkNotificationUnreadArgs args, MarkNotificationUnreadResult result) {
    find(call, args.notificationId).readAt = 0;
  }

  private void markAllRead(Call call, MarkAllReadArgs args, MarkAllReadResult result) {
    long now = System.currentTimeMillis();
    for (ServerState.Notice notice : state.notices(call.userId(), call.teamId())) {
      if (notice.readAt == 0) {
        notice.readAt = now;
      }
    }
  }

  private void getSettings(Call call, GetSettingsArgs args, GetSettingsResult result) {
    Map<NotificationType, NotificationSetting> all = new EnumMap<>(NotificationType.class);
    for (NotificationType type : NotificationType.values()) {
      boolean[] channels = channels(call.userId(), type);
      NotificationSetting setting = new NotificationSetting();
      setting.types = types(channels);
      all.put(type, setting);
    }
    result.success = all;
  }

  private void toggle(Call call, ToggleArgs args, ToggleResult result) {
    if (args.category == null || args.types == null) {
      throw error(ErrorCode.BAD_REQUEST, "Choose a category and its channels.");
    }
    settings.computeIfAbsent(call.userId(), id -> new ConcurrentHashMap<>())
        .put(args.category, new boolean[] {args.types.regular, args.types.push, args.types.email});
  }

  /**
   * The user's channels (regular, push, e-mail) for the category that the event is filed under, as
   * the app files events in its settings and channels (NotificationDisplayHelper).
   */
  boolean[] channels(String userId, String event) {
    NotificationType category = event.contains("Mention") ? (event.startsWith("Thread") ? NotificationType.TemplateActivity : NotificationType.MessageActivity)
        : event.contains("Issue") ? NotificationType.IssueActivity
        : event.startsWith("Job") ? NotificationType.JobActivity
        : event.endsWith("Role") ? NotificationType.UserActivity
        : NotificationType.valueOf(event); // ActionRequired, Deviation
    return channels(userId, category);
  }

  /** The user's channels for the category: regular and push unless the user toggled them. */
  private boolean[] channels(String userId, NotificationType category) {
    return settings.getOrDefault(userId, new HashMap<>()).getOrDefault(category, new boolean[] {true, true, false});
  }

  private ServerState.Notice find(Call call, String id) {
    for (ServerState.Notice notice : state.notices(call.userId(), call.teamId())) {
      if (notice.id.equals(id)) {
        return notice;
      }
    }
    throw error(ErrorCode.NOT_FOUND, "The notification was not found.");
  }

  private static NotificationTypes types(boolean[] channels) {
    NotificationTypes types = new NotificationTypes();
    Structs.set(types, "regular", channels[0]);
    Structs.set(types, "push", channels[1]);
    Structs.set(types, "email", channels[2]);
    return types;
  }

  private static Notification2 toNotification(ServerState.Notice notice) {
    Notification2 n = new Notification2();
    n.id = notice.id;
    n.event = Structs.named(NotificationType2.class, notice.event);
    Structs.markSet(n, "event");
    n.metadata = new HashMap<>(notice.metadata);
    Structs.set(n, "sequenceId", notice.sequenceId);
    Structs.set(n, "createdAt", notice.createdAt / 1000);
    Structs.set(n, "readAt", notice.readAt);
    StructuredBody body = new StructuredBody();
    body.text = notice.text;
    n.structuredBody = body;
    return n;
  }
}
