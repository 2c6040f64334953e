package app.notification;

import org.apache.thrift.TEnum;

/**
 * The event that a notification reports (Notification2.event), as the app shows and files it.
 * Not in value order: NotificationItem.isIssueNotification reads the job events at ordinals 6-8
 * and the standalone issue events at 10-12.
 */
public enum NotificationType2 implements TEnum {
  IssueCreate(4),
  IssueResolve(5),
  IssueReopen(6),
  AddRole(10),
  RemoveRole(11),
  NamedMentionMessage(12),
  JobStart(1),
  JobComplete(2),
  JobReopen(3),
  RoleMentionMessage(13),
  StandaloneIssueCreate(7),
  StandaloneIssueResolve(8),
  StandaloneIssueReopen(9),
  AllMentionMessage(14),
  ThreadNamedMentionMessage(15),
  ActionRequired(16),
  Deviation(17);

  private final int value;

  private NotificationType2(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static NotificationType2 findByValue(int value) { 
    switch (value) {
      case 1:
        return JobStart;
      case 2:
        return JobComplete;
      case 3:
        return JobReopen;
      case 4:
        return IssueCreate;
      case 5:
        return IssueResolve;
      case 6:
        return IssueReopen;
      case 7:
        return StandaloneIssueCreate;
      case 8:
        return StandaloneIssueResolve;
      case 9:
        return StandaloneIssueReopen;
      case 10:
        return AddRole;
      case 11:
        return RemoveRole;
      case 12:
        return NamedMentionMessage;
      case 13:
        return RoleMentionMessage;
      case 14:
        return AllMentionMessage;
      case 15:
        return ThreadNamedMentionMessage;
      case 16:
        return ActionRequired;
      case 17:
        return Deviation;
      default:
        return null;
    }
  }

  public static NotificationType2 fromValue(int value) {
    return findByValue(value);
  }
}
