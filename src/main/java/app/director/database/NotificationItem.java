/*
 * Wraps one stored notification record and turns it into what the UI and system notifications
 * need: plain and styled text, color and icon resources, and an Intent or PendingIntent that opens
 * the matching screen. The record's dataJson is parsed once into a cached map, and each data
 * getter such as getJobId or getLookupId reads one key from it, giving an empty string when the
 * key is absent or the JSON failed to parse. The type code is mapped to a NotificationType2 on
 * each call to getType, and most methods switch on that type. getFormattedMessage expands {{key}}
 * placeholders in messageTemplate using the entries parsed from referenceId, and caches the
 * result.
 */
package app.director.database;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.db.MessageHelper;
import com.wi.director.ui.common.LinkSpan;
import com.wi.director.ui.landing.IssueLandingActivity;
import com.wi.director.ui.landing.JobLandingActivity;
import com.wi.director.ui.notifications.NotificationsActivity;

import app.jobs2.JobManager;
import app.jobs2.UserManager;
import app.message.ChatPerson;
import app.message.LinkType;
import app.notification.NotificationType2;
import app.util.JsonUtils;
import app.util2.StringUtils;
import logger.SdkLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationItem
{
    public String notificationId;
    public int typeCode;
    public String dataJson;
    public long createdAt;
    public long updatedAt;
    public long timestamp;
    public String title;
    /**
     * Parsed by MessageHelper.parseStepMap into the lookup used for {{key}} placeholders; while it
     * is null no formatted message is built.
     */
    public String referenceId;
    /**
     * Text that may hold {{key}} placeholders, expanded by getFormattedMessage.
     */
    public String messageTemplate;

    /**
     * Parsed form of dataJson, filled on first read by getDataMap and kept for the object's life;
     * setDataJson does not reset it, so the JSON must be set before any data getter runs.
     */
    private Map dataCache;

    /**
     * Result of getFormattedMessage, kept once built; setMessageTemplate and setReferenceId do not
     * clear it.
     */
    private SpannableStringBuilder formattedCache;

    private static SdkLogger log = new SdkLogger("InternalNotification");

    public NotificationItem()
    {
    }

    /**
     * After title the arguments are the message template and then the reference id, the reverse of
     * the field declaration order.
     */
    public NotificationItem(String notificationId, int typeCode, String dataJson, long createdAt, long updatedAt, long timestamp, String title, String msgTemplate, String refId)
    {
        this.notificationId = notificationId;
        this.typeCode = typeCode;
        this.dataJson = dataJson;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.timestamp = timestamp;
        this.title = title;
        this.messageTemplate = msgTemplate;
        this.referenceId = refId;
    }

    /**
     * Picks the target screen from the type, then adds the ids that screen needs as extras.
     * ThreadNamedMentionMessage opens the notifications list; every other type opens the issue or
     * job landing screen as decided by isIssueNotification.
     */
    public Intent createIntent(Context context)
    {
        Intent intent;
        if (getType() == NotificationType2.ThreadNamedMentionMessage)
        {
            intent = new Intent(context, NotificationsActivity.class);
        }
        else
        {
            if (isIssueNotification(context))
            {
                // Create an Intent for the IssueLandingActivity.
                intent = new Intent(context, IssueLandingActivity.class);
            }
            else
            {
                // Create an Intent for the JobLandingActivity.
                intent = new Intent(context, JobLandingActivity.class);
            }
        }

        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity, delivering
        // this intent to its onNewIntent, and finishes any activities stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putString("extra_notification_id", getNotificationId());
        b.putString("job_id", getJobId());
        b.putInt("extra_notification_type", getTypeCode());
        // Types not listed here carry only the three common extras added above.
        switch (getType())
        {
            case IssueCreate:
            case IssueResolve:
            case IssueReopen:
                // No break here: the three job-linked issue types add the source job id and then
                // fall through to also set the message id marker "NONE", like the standalone issue
                // types.
                b.putString("extra_source_job_id", getSourceJobId());
            case StandaloneIssueCreate:
            case StandaloneIssueResolve:
            case StandaloneIssueReopen:
                b.putString("extra_message_id", "NONE");
                break;
            case NamedMentionMessage:
            case RoleMentionMessage:
            case AllMentionMessage:
                b.putString("extra_message_id", getMessageId());
                break;
            case ActionRequired:
            case Deviation:
                b.putString("extra_step_id", getStepId());
                b.putString("extra_step_group_id", getStepGroupId());
                break;
        }
        intent.putExtras(b);

        return intent;
    }

    /**
     * Decides between the issue and job landing screens in three steps: fixed ordinals first, then
     * the locally stored job, then the lookup id prefix.
     */
    private boolean isIssueNotification(Context context)
    {
        boolean isIssue = false;

        // switches on the ordinal of the notification type
        switch (getType().ordinal())
        {
            case 10:
            case 11:
            case 12:
                isIssue = true;
                break;
            case 6:
            case 7:
            case 8:
                isIssue = false;
                break;
            default:
                // An empty job id skips the JobManager lookup and goes straight to the prefix
                // test.
                InternalJob job = TextUtils.isEmpty(getJobId()) ? null : JobManager.getInstance().getJobById(getJobId());

                if (job != null)
                {
                    isIssue = job.isIssue();
                }
                else
                {
                    String lookupId = getLookupId();
                    // Compares case-insensitively against the localized issue string followed by a
                    // hyphen, so the outcome follows the device language; an absent lookup id is
                    // an empty string and simply fails the test.
                    if (lookupId.toLowerCase().startsWith(context.getString(R.string.issue).toLowerCase() + "-"))   //if issue not in DB
                    {
                        isIssue = true;
                    }
                }
        }
        return isIssue;
    }

    /**
     * The three build helpers differ only in the resource (to_var, from_var or on_var) that
     * formats the lookup id; each hands the main text, that space-led phrase and a bold StyleSpan
     * to StringUtils.buildStyledText.
     */
    private SpannableStringBuilder buildToText(Context context, int resId, String lookupId)
    {
        return StringUtils.buildStyledText(context.getString(resId), " " + context.getString(R.string.to_var, lookupId), new StyleSpan(Typeface.BOLD), false);
    }

    private SpannableStringBuilder buildFromText(Context context, int resId, String lookupId)
    {
        return StringUtils.buildStyledText(context.getString(resId), " " + context.getString(R.string.from_var, lookupId), new StyleSpan(Typeface.BOLD), false);
    }

    private SpannableStringBuilder buildOnText(Context context, int resId, String lookupId)
    {
        return StringUtils.buildStyledText(context.getString(resId), " " + context.getString(R.string.on_var, lookupId), new StyleSpan(Typeface.BOLD), false);
    }

    /**
     * Returns a color resource id, not a resolved color value, so callers must resolve it through
     * a Context; types not listed get pa_text.
     */
    public int getColor()
    {
        int color;
        switch (getType())
        {
            case IssueCreate:
            case IssueResolve:
            case IssueReopen:
            case StandaloneIssueCreate:
            case StandaloneIssueResolve:
            case StandaloneIssueReopen:
                color = R.color.pa_issue;
                break;
            case AddRole:
            case RemoveRole:
                color = R.color.pa_role;
                break;
            case ActionRequired:
                color = R.color.pa_action_required;
                break;
            case Deviation:
                color = R.color.pa_deviation;
                break;
            case NamedMentionMessage:
            case RoleMentionMessage:
            case AllMentionMessage:
                color = R.color.pa_message;
                break;
            case JobStart:
            case JobComplete:
            case JobReopen:
                color = R.color.pa_job;
                break;
            case ThreadNamedMentionMessage:
                color = R.color.pa_comment;
                break;
            default:
                color = R.color.pa_text;
                break;
        }

        return color;
    }

    /**
     * Anything thrown while parsing is logged and replaced by an empty map that is cached too, so
     * bad JSON is never parsed again and every data getter then returns an empty string.
     */
    private Map getDataMap()
    {
        if (dataCache != null)
        {
            return dataCache;
        }

        try
        {
            dataCache = JsonUtils.toStringMap(new JSONObject(getDataJson()));
        }
        catch (Throwable e)
        {
            log.logError(e);
            dataCache = new HashMap();
        }

        return dataCache;
    }

    /**
     * Gives the formatted message without its link spans; with no links, the message text as it is.
     */
    public String getFormattedMessageText()
    {
        SpannableStringBuilder message = getFormattedMessage();
        // Falls back to the raw template, placeholders included, when referenceId is null or the
        // reference data fails to parse.
        return message == null ? messageTemplate : message.toString();
    }

    /**
     * For template "Hi {{s1}} see" where s1 is a user whose display name is "Ann", the result is
     * "Hi Ann see" with a link span over "Ann"; keys with no entry stay as written.
     */
    public SpannableStringBuilder getFormattedMessage()
    {
        if (formattedCache != null)
        {
            return formattedCache;
        }

        // Returns without caching, so a call made after setReferenceId tries again.
        if (referenceId == null)
        {
            return null;
        }

        formattedCache = new SpannableStringBuilder();

        try
        {
            // A JSONException thrown here drops the whole result rather than leaving a partly
            // built message.
            Map<String, ChatPerson> stepMap = MessageHelper.parseStepMap(referenceId);

            int last = 0;
            // last marks the next unread character of the template; each pass copies literal text
            // up to a placeholder, substitutes it and moves past it, until the end is reached.
            for (; last < messageTemplate.length();)
            {
                // In "Hi {{s1}} see", beginVar is 3 and "Hi " is copied; the closing braces are
                // then found at 7, the key is "s1", and last later moves to 9 so the next pass
                // copies " see".
                int beginVar = messageTemplate.indexOf("{{", last);
                if (beginVar < 0)
                {
                    formattedCache.append(messageTemplate.substring(last));
                    break;
                }
                else
                {
                    formattedCache.append(messageTemplate.substring(last, beginVar));
                }

                last = messageTemplate.indexOf("}}", beginVar + 2);
                if (last < 0)
                {
                    // An opening "{{" with no closing "}}" is copied literally along with the rest
                    // of the template.
                    formattedCache.append(messageTemplate.substring(beginVar));
                    break;
                }

                String stepKey = messageTemplate.substring(beginVar + 2, last);
                ChatPerson person = stepMap.get(stepKey);
                if (person == null)
                {
                    // An unknown key stays in the output verbatim, braces included.
                    formattedCache.append(messageTemplate.substring(beginVar, last + 2));
                }
                else
                {
                    int beginSpan = formattedCache.length();
                    String name = person.label;
                    // Records whether the label begins with "@" so a replaced user name keeps that
                    // prefix; the flag is also handed to the LinkSpan.
                    boolean startWithAt = !TextUtils.isEmpty(name) && person.label.charAt(0) == '@';

                    LinkType linkType = person.type;
                    if (linkType != null)
                    {
                        switch (linkType)
                        {
                            case USER:
                            {
                                // A USER entry shows the current display name from UserManager
                                // when one is found, otherwise its label.
                                String newName = UserManager.getInstance().getDisplayNameById(person.getId());

                                if (!TextUtils.isEmpty(newName))
                                {
                                    name = startWithAt ? ("@" + newName) : newName;
                                }
                                break;
                            }
                            case JOB:
                                // A JOB entry shows this notification's lookup id instead of its
                                // label and, by the check below, gets no link span.
                                name = getLookupId();
                                break;
                        }
                    }

                    formattedCache.append(name);

                    LinkType type = person.type;
                    if (type != null && type != LinkType.JOB)
                    {
                        // Holds the appended name's length, so the span runs from beginSpan to
                        // beginSpan plus that length and covers exactly the characters just
                        // appended.
                        int endSpan = name.length();

                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the
                        // name outside the span.
                        formattedCache.setSpan(new LinkSpan(startWithAt)
                        {
                            @Override
                            public void onClick(View widget)
                            {
                            }
                        }, beginSpan, beginSpan
                                + endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // last pointed at the closing "}}"; adding 2 moves past it, both after a
                // substitution and after an unknown key.
                last += 2;
            }
        }
        catch (JSONException e)
        {
            log.logError(e);
            // Clearing the cache lets the next call retry the parse.
            formattedCache = null;
            return null;
        }

        return formattedCache;
    }

    public String getJobId()
    {
        return getDataString("jobId");
    }

    public String getLookupId()
    {
        return getDataString("lookupId");
    }

    public String getMessageId()
    {
        return getDataString("messageId");
    }

    public String getDeviationType()
    {
        return getDataString("deviationType");
    }

    /**
     * An absent priority becomes an empty string, which stays empty after upper-casing.
     */
    public String getPriority()
    {
        return getDataString("priority").toUpperCase();
    }

    /**
     * With roles "Welder,Inspector,Lead", textLength 10 gives "Welder + 2" and textLength 4 gives
     * "Weld... + 2".
     */
    public String getRolesSummary(int textLength) // maximum characters kept from the first role name
    {
        String rolesSummary = "";
        String roles = getDataString("roles");

        // Without a comma the value is returned whole, including an empty string when the key is
        // absent.
        if (roles.contains(","))
        {
            String[] rolesSplit = roles.split(",");
            // String.split drops trailing empty strings, so "," yields no elements and the summary
            // stays empty, while "Lead," yields one element returned as it is.
            if (rolesSplit.length == 0)
            {
                roles = "";
            }
            else
            {
                if (rolesSplit.length == 1)
                {
                    rolesSummary = rolesSplit[0];
                }
                else
                {
                    if (rolesSplit[0].length() <= textLength)
                    {
                        rolesSummary = rolesSplit[0] + " + " + (rolesSplit.length - 1);
                    }
                    else
                    {
                        rolesSummary = rolesSplit[0].substring(0, textLength) + "... + " + (rolesSplit.length - 1);
                    }
                }
            }
        }
        else
        {
            rolesSummary = roles;
        }

        return rolesSummary;
    }

    public String getRoleName()
    {
        return getDataString("roleName");
    }

    public String getStepId()
    {
        return getDataString("stepId");
    }

    public String getSourceLookupId()
    {
        return getDataString("sourceLookupId");
    }

    public String getSection()
    {
        return getDataString("section");
    }

    public String getSender()
    {
        return getDataString("sender");
    }

    public String getSourceJobId()
    {
        return getDataString("sourceJobId");
    }

    public String getStepGroupId()
    {
        return getDataString("stepGroupId");
    }

    public String getTemplateName()
    {
        return getDataString("templateName");
    }

    /**
     * Plain-text counterpart of getSummary: job-linked issue types name the source lookup id,
     * standalone issue types their own lookup id, and types not listed fall back to the bare
     * lookup id.
     */
    public String getNotificationText(Context context)
    {
        String text;
        switch (getType())
        {
            case IssueCreate:
                text = context.getString(R.string.notification_issue_create, getPriority(), getSourceLookupId());
                break;
            case IssueResolve:
                text = context.getString(R.string.notification_issue_resolve, getPriority(), getSourceLookupId());
                break;
            case IssueReopen:
                text = context.getString(R.string.notification_issue_reopen, getPriority(), getSourceLookupId());
                break;
            case StandaloneIssueCreate:
                text = context.getString(R.string.notification_issue_create, getPriority(), getLookupId());
                break;
            case StandaloneIssueResolve:
                text = context.getString(R.string.notification_issue_resolve, getPriority(), getLookupId());
                break;
            case StandaloneIssueReopen:
                text = context.getString(R.string.notification_issue_reopen, getPriority(), getLookupId());
                break;
            case AddRole:
                text = context.getString(R.string.notification_add_role, getLookupId(), getRoleName());
                break;
            case RemoveRole:
                text = context.getString(R.string.notification_remove_role, getLookupId(), getRoleName());
                break;
            case ActionRequired:
                text = context.getString(R.string.notification_action_required, getLookupId());
                break;
            case Deviation:
                text = context.getString(R.string.notification_deviation, getDeviationType(), getLookupId());
                break;
            case NamedMentionMessage:
            case RoleMentionMessage:
            case AllMentionMessage:
                text = context.getString(R.string.notification_all_mention_message, getLookupId());
                break;
            case JobStart:
                text = context.getString(R.string.notification_job_start, getLookupId());
                break;
            case JobComplete:
                text = context.getString(R.string.notification_job_complete, getLookupId());
                break;
            case JobReopen:
                text = context.getString(R.string.notification_job_reopen, getLookupId());
                break;
            case ThreadNamedMentionMessage:
                text = context.getString(R.string.notification_thread_named_mention_message, getTemplateName());
                break;
            default:
                text = getLookupId();
        }

        return text;
    }

    /**
     * Styled counterpart of getNotificationText with the same choice of lookup id per type; types
     * not listed get the error text.
     */
    public SpannableStringBuilder getSummary(Context context)
    {
        SpannableStringBuilder summary;

        switch (getType())
        {
            case IssueCreate:
                summary = buildOnText(context, R.string.issue_created, getSourceLookupId());
                break;
            case IssueResolve:
                summary = buildOnText(context, R.string.issue_resolved, getSourceLookupId());
                break;
            case IssueReopen:
                summary = buildOnText(context, R.string.issue_reopened, getSourceLookupId());
                break;
            case StandaloneIssueCreate:
                summary = buildOnText(context, R.string.issue_created, getLookupId());
                break;
            case StandaloneIssueResolve:
                summary = buildOnText(context, R.string.issue_resolved, getLookupId());
                break;
            case StandaloneIssueReopen:
                summary = buildOnText(context, R.string.issue_reopened, getLookupId());
                break;
            case AddRole:
                summary = buildToText(context, R.string.you_were_added, getLookupId());
                break;
            case RemoveRole:
                summary = buildFromText(context, R.string.you_were_removed, getLookupId());
                break;
            case ActionRequired:
                summary = buildOnText(context, R.string.action_required, getLookupId());
                break;
            case Deviation:
                summary = buildOnText(context, R.string.deviation, getLookupId());
                break;
            case NamedMentionMessage:
            case RoleMentionMessage:
            case AllMentionMessage:
                summary = buildOnText(context, R.string.direct_message, getLookupId());
                break;
            case JobStart:
                summary = buildOnText(context, R.string.job_started, getLookupId());
                break;
            case JobComplete:
                summary = buildOnText(context, R.string.job_completed, getLookupId());
                break;
            case JobReopen:
                summary = buildOnText(context, R.string.job_reopened, getLookupId());
                break;
            case ThreadNamedMentionMessage:
                summary = buildOnText(context, R.string.comment, getTemplateName());
                break;
            default:
                summary = buildOnText(context, R.string.error, getLookupId());
                break;
        }

        return summary;
    }

    public long getCreatedAt()
    {
        return createdAt;
    }

    public String getDataJson()
    {
        return dataJson;
    }

    public String getNotificationId()
    {
        return notificationId;
    }

    /**
     * ActionRequired has no case here and gets the generic ic_notify icon, although getColor gives
     * it its own color.
     */
    public int getIconResId()
    {
        int resId;
        switch (getType())
        {
            case IssueCreate:
            case IssueResolve:
            case IssueReopen:
            case StandaloneIssueCreate:
            case StandaloneIssueResolve:
            case StandaloneIssueReopen:
                resId = R.drawable.ic_issue;
                break;
            case AddRole:
            case RemoveRole:
                resId = R.drawable.ic_user;
                break;
            case Deviation:
                resId = R.drawable.ic_deviation;
                break;
            case NamedMentionMessage:
            case RoleMentionMessage:
            case AllMentionMessage:
                resId = R.drawable.ic_chat;
                break;
            case JobStart:
            case JobComplete:
            case JobReopen:
                resId = R.drawable.ic_job;
                break;
            case ThreadNamedMentionMessage:
                resId = R.drawable.ic_template;
                break;
            default:
                resId = R.drawable.ic_notify;
                break;
        }

        return resId;
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    /**
     * Converted on every call with nothing cached, so setTypeCode takes effect at once in every
     * switch.
     */
    public NotificationType2 getType()
    {
        return NotificationType2.findByValue(getTypeCode());
    }

    public int getTypeCode()
    {
        return typeCode;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public long getUpdatedAt()
    {
        return updatedAt;
    }

    public String getMessageTemplate()
    {
        return messageTemplate;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Missing keys read as an empty string, never null, so callers can call String methods on the
     * result directly.
     */
    private String getDataString(String key)
    {
        String value = (String)getDataMap().get(key);

        if (value == null)
        {
            value = "";
        }

        return value;
    }

    public void setCreatedAt(long createdAt)
    {
        this.createdAt = createdAt;
    }

    public void setDataJson(String dataJson)
    {
        this.dataJson = dataJson;
    }

    public void setNotificationId(String notificationId)
    {
        this.notificationId = notificationId;
    }

    public void setTypeCode(int typeCode)
    {
        this.typeCode = typeCode;
    }

    public void setUpdatedAt(long updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMessageTemplate(String messageTemplate)
    {
        this.messageTemplate = messageTemplate;
    }

    public void setReferenceId(String referenceId)
    {
        this.referenceId = referenceId;
    }

    /**
     * Adds the launcher action, category and NEW_TASK on top of createIntent's result so the
     * screen can be started from a system notification outside any existing task.
     */
    public PendingIntent createPendingIntent(Context context)
    {
        Intent intent = createIntent(context);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code comes from the notification id's hash because Android ignores extras
        // when matching PendingIntents; with one shared code, later notifications would get back
        // the first one's PendingIntent and its extras. FLAG_IMMUTABLE stops the receiver from
        // changing the intent.
        return PendingIntent.getActivity(context, (int)getNotificationId().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** The user the notification is for (USER_ID, kept as the title). */
    public void setSender(String userId)
    {
        setTitle(userId);
    }
}
