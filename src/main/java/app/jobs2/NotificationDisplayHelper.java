/*
 * Creates the app's notification channels, and posts, replaces and cancels status-bar
 * notifications for jobs, typed events and lockout. The constructor registers the channels with
 * the system and maps each NotificationType2 it knows to one of the category channel ids. The
 * three public show methods each build or receive a tap PendingIntent, pick a channel and hand off
 * to the private showNotification, which may post a group summary before posting the notification
 * itself. Notifications are keyed by the hash code of a string id, so the cancel methods hash the
 * same string to reach the notification that was shown.
 */
package app.jobs2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.notification.NotificationType;
import app.notification.NotificationType2;
import app.util.Constants;

import com.wi.common.BaseApplication;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.notifications.NotificationsActivity;

import logger.SdkLogger;

import java.util.HashMap;

public class NotificationDisplayHelper {
    private static final SdkLogger LOG = new SdkLogger("NotificationDisplayHelper");
    /**
     * Channel ids are computed once at class load; Android keeps a channel's user settings under
     * its id, so changing how channelId builds them produces new channels rather than renaming the
     * old ones.
     */
    private static final String deviationChannelId = channelId(NotificationType.Deviation);
    private static final String jobChannelId = channelId(NotificationType.JobActivity);
    private static final String issueChannelId = channelId(NotificationType.IssueActivity);
    private static final String messageChannelId = channelId(NotificationType.MessageActivity);
    private static final String userChannelId = channelId(NotificationType.UserActivity);
    private static final String templateChannelId = channelId(NotificationType.TemplateActivity);
    private static final String actionChannelId = channelId(NotificationType.ActionRequired);
    /**
     * Raw map from NotificationType2 to channel id, filled only in the constructor and read by
     * showTypedNotification; a type not put here yields a null channel id.
     */
    private HashMap channelsByType;

    /**
     * Channels are created before the map is built, so an instance can post straight away. The map
     * sends mentions to the message channel, ActionRequired to its own channel, role changes to
     * the user channel, job and issue events to their channels, thread mentions to the template
     * channel and deviations to the deviation channel.
     */
    public NotificationDisplayHelper(Context context) {
        createChannels(context);

        channelsByType = new HashMap();

        // message
        channelsByType.put(NotificationType2.NamedMentionMessage, messageChannelId);
        channelsByType.put(NotificationType2.RoleMentionMessage, messageChannelId);
        channelsByType.put(NotificationType2.AllMentionMessage, messageChannelId);
        channelsByType.put(NotificationType2.ActionRequired, actionChannelId);

        // user
        channelsByType.put(NotificationType2.AddRole, userChannelId);
        channelsByType.put(NotificationType2.RemoveRole, userChannelId);

        // job
        channelsByType.put(NotificationType2.JobStart, jobChannelId);
        channelsByType.put(NotificationType2.JobComplete, jobChannelId);
        channelsByType.put(NotificationType2.JobReopen, jobChannelId);

        // issue
        channelsByType.put(NotificationType2.IssueCreate, issueChannelId);
        channelsByType.put(NotificationType2.IssueResolve, issueChannelId);
        channelsByType.put(NotificationType2.IssueReopen, issueChannelId);
        channelsByType.put(NotificationType2.StandaloneIssueCreate, issueChannelId);
        channelsByType.put(NotificationType2.StandaloneIssueResolve, issueChannelId);
        channelsByType.put(NotificationType2.StandaloneIssueReopen, issueChannelId);

        // template
        channelsByType.put(NotificationType2.ThreadNamedMentionMessage, templateChannelId);

        // deviation
        channelsByType.put(NotificationType2.Deviation, deviationChannelId);

    }

    /**
     * Removes the notification posted under this id; ids in this class are string hash codes, as
     * produced in showNotification.
     */
    private void cancelNotificationById(Context context, int id) {
        NotificationManagerCompat
                .from(context)
                .cancel(id);
    }

    /**
     * Builds the channel id from the type's name and value, so the Deviation type gives
     * CHANNEL_ID_CATEGORY_Deviation_ followed by its value.
     */
    private static String channelId(NotificationType type) {
        return "CHANNEL_ID_CATEGORY_" + type.name() + "_" + type.getValue();
    }

    /**
     * Registers one high-importance channel with vibration enabled, titled from the given string
     * resource.
     */
    private void createChannel(Context context, NotificationManager manager, int channelNameId, String channelId) {
        NotificationChannel deviationChannel = new NotificationChannel(channelId, context
                .getString(channelNameId), NotificationManager.IMPORTANCE_HIGH);
        deviationChannel.enableVibration(true);
        manager.createNotificationChannel(deviationChannel);
    }

    private void createChannels(Context context) {
        // The lockout channel uses a fixed id, the same string that showLockoutNotification passes
        // as both its notification id and its channel.
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);


        // create general lockout channel
        NotificationChannel lockoutChannel = new NotificationChannel("NOTIFICATION_LOCKOUT_ID", context
                .getString(R.string.lockout), NotificationManager.IMPORTANCE_HIGH);
        lockoutChannel.enableVibration(true);
        notificationManager.createNotificationChannel(lockoutChannel);

        // The seven category channels and the legacy channel used by showJobNotification all go
        // through createChannel, so they share high importance and vibration.
        createChannel(context, notificationManager, R.string.deviation, deviationChannelId);
        createChannel(context, notificationManager, R.string.job_activity, jobChannelId);
        createChannel(context, notificationManager, R.string.issue_activity, issueChannelId);
        createChannel(context, notificationManager, R.string.direct_messages, messageChannelId);
        createChannel(context, notificationManager, R.string.user_activity, userChannelId);
        createChannel(context, notificationManager, R.string.template_comments, templateChannelId);
        createChannel(context, notificationManager, R.string.action_required, actionChannelId);


        // legacy channel
        createChannel(context, notificationManager, R.string.app_name, "CHANNEL_ID_CATEGORYlegacy");
    }

    /**
     * Shared posting path. jobId must be non-null because its hashCode is the notification id, so
     * posting the same id again replaces the earlier notification, and two ids with equal hashes
     * share one slot. When cancelNotification is true, the old notification for this id is dropped
     * first and no summary or grouping is applied.
     */
    private void showNotification(Context context,
                                  long when,
                                  String jobId,
                                  PendingIntent pendingIntent,
                                  String notificationTitle,
                                  String notificationText,
                                  boolean cancelNotification,
                                  String channelId) {

        // Nothing is shown only when both strings are empty; a title with empty text, or text with
        // an empty title, is still posted.
        if (TextUtils.isEmpty(notificationTitle) && TextUtils.isEmpty(notificationText)) {
            LOG.logVerbose("null/empty message passed for notification");
            return;
        }

        int notificationId = jobId.hashCode();

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);

        // The summary is posted only for normal notifications while Constants.groupSummary is on.
        // It uses a fixed id and request code, so each call replaces the single summary instead of
        // adding another.
        if(!cancelNotification && Constants.groupSummary) {

            Intent notificationsActivity = new Intent(context, NotificationsActivity.class);

            notificationsActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_CANCEL_CURRENT replaces any earlier summary tap intent with this request code;
            // FLAG_IMMUTABLE is set on every PendingIntent built in this class.
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 1179203083, notificationsActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // The summary uses the caller's channel and the NOTIFICATION_GROUP key, so grouped
            // children can fold under it; tapping it opens NotificationsActivity.
            NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentIntent(pendingIntent2)
                    .setContentText(context.getString(R.string.notifications))
                    .setGroupSummary(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setGroup("NOTIFICATION_GROUP")
                    .setStyle(new NotificationCompat
                            .BigTextStyle()
                            .bigText(context.getString(R.string.notifications)))
                    .setAutoCancel(true);

            applyNotificationIcon(context, summaryBuilder);

            // summary notification for the group
            notificationManager
                    .notify(1179203083, summaryBuilder.build());
        }

        // The launcher icon set here is only a default; applyNotificationIcon below sets the final
        // small icon.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(notificationTitle)
                .setContentIntent(pendingIntent)
                .setContentText(notificationText)
                .setWhen(when)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_launcher)
                .setStyle(new NotificationCompat
                        .BigTextStyle()
                        .bigText(notificationText))
                .setAutoCancel(true);

        applyNotificationIcon(context, mBuilder);

        // Only the lockout path passes true, so the earlier lockout notification is removed before
        // posting again. Otherwise the notification joins NOTIFICATION_GROUP only when styled
        // notifications are on, independent of whether a summary was posted.
        if (cancelNotification) {
            notificationManager
                    .cancel(notificationId);
        } else {
            if (Constants.styledNotifications) {
                mBuilder.setGroup("NOTIFICATION_GROUP");
            }
        }

        Notification n = mBuilder.build();

        // vibrate in addition to the builder's defaults
        n.defaults |= Notification.DEFAULT_VIBRATE;

        // Posting with an id that is already showing updates that notification in place.
        notificationManager.notify(notificationId, n);
    }

    /**
     * Both the summary and each notification pass through here, so they share one icon style; the
     * tint comes from R.color.pa_primary.
     */
    private void applyNotificationIcon(Context context, NotificationCompat.Builder builder) {

        // tinted notification icon for styled notifications, otherwise the launcher icon
        if (Constants.styledNotifications) {
            builder.setSmallIcon(R.drawable.ic_notification)
                    .setColor(androidx.core.content.ContextCompat.getColor(context, R.color.pa_primary));
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }
    }

    /**
     * Clears every notification this app has posted, including the group summary and the lockout
     * notification.
     */
    public void cancelAll(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Cancels the Lockout notification.
     */
    public void cancelLockoutNotification(Context context) {
        cancelNotification(context, "NOTIFICATION_LOCKOUT_ID");
    }

    /**
     * tag must be non-null, and its hashCode must match the id string given to a show method, for
     * example the same jobId passed to showJobNotification.
     */
    public void cancelNotification(Context context, String tag) {
        cancelNotificationById(context, tag.hashCode());
    }

    /**
     * Shows a notification indicating that the app is locked out.
     */
    public void showLockoutNotification(Context context, String notificationText) {
        // user is locked out
        // throw up a notification bar to notify user
        Intent intent = new Intent(context, DirectorApp.getInstance2().getJobActivityClass());
        // MAIN with LAUNCHER, plus SINGLE_TOP and CLEAR_TOP, reuses an existing instance of the
        // job activity and clears activities above it rather than stacking a new copy.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // Marks the tap as coming from the lockout notification through the isLockout extra.
        bundle.putBoolean("isLockout", true);
        intent.putExtras(bundle);
        // Request code 0 is also used by showJobNotification for an empty job id. PendingIntents that differ only in
        // extras count as the same, so FLAG_CANCEL_CURRENT cancels the earlier tap intent when
        // class, action and category match.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The id and the channel are both NOTIFICATION_LOCKOUT_ID, which is the string
        // cancelLockoutNotification hashes; cancelNotification is true, so any earlier lockout
        // notification is removed before this one is posted.
        showNotification(context, System.currentTimeMillis(), "NOTIFICATION_LOCKOUT_ID", pendingIntent, context
                .getString(R.string.app_name),
                notificationText, true, "NOTIFICATION_LOCKOUT_ID");
    }

    /**
     * Posts on the channel that channelsByType maps this type to. id must be non-null, and reusing
     * an id replaces that notification.
     */
    public void showTypedNotification(Context context,
                                      long when,
                                      String id,
                                      PendingIntent pendingIntent,
                                      String notificationTitle,
                                      String notificationText,
                                      NotificationType2 type) {

        showNotification(
                context,
                when,
                id,
                pendingIntent,
                notificationTitle,
                notificationText,
                false,
                (String) channelsByType.get(type));
    }

    /**
     * Shows a job notification.
     */
    public void showJobNotification(String notificationText, String jobId, String extraData) {

        // Unlike showNotification, empty text alone stops here, even though a title would be
        // supplied below.
        if (TextUtils.isEmpty(notificationText)) {
            LOG.logNotice("null/empty message passed for notification");
            return;
        }

        // An empty id stands in for null so hashCode works; its hash, and so both the notification
        // id and the request code, is 0.
        if(jobId == null) {
            jobId = "";
        }

        Context context = BaseApplication.getAppContext();

        // the app name is the title unless the job has one
        String title = context.getString(R.string.app_name);

        boolean isIssue = false;
        // Any failure while looking up the job is logged and ignored. The title and isIssue keep
        // whatever values were set before the failure, so the notification is still shown.
        try {
            InternalJob internalJob = null;
            if (!TextUtils.isEmpty(jobId)) {
                internalJob = JobManager.getInstance().getJobById(jobId);
            }

            if (internalJob != null) {
                if (!TextUtils.isEmpty(internalJob.getTitle())) {
                    title = internalJob.getTitle();
                }
                isIssue = internalJob.isIssue();
            }
        } catch (Throwable e) {
            LOG.logError(e);
        }

        Bundle bundle = new Bundle();

        bundle.putString("jobid", jobId);

        if (!TextUtils.isEmpty(extraData)) {
            bundle.putString("extraData", extraData);
        }

        // isIssue chooses between the landing activity for issues and the one for other jobs.
        Intent intent = new Intent(context, DirectorApp.getInstance2().getLandingActivityClass(isIssue));

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The request code is the id's hash, so each job keeps its own tap intent, and a new
        // notification for the same job replaces that intent with fresh extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, jobId.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Posted on the legacy channel and keyed by jobId, so a later message for the same job
        // overwrites this one.
        showNotification(context, System.currentTimeMillis(), jobId, contentIntent, title, notificationText, false, "CHANNEL_ID_CATEGORYlegacy");
    }
}
