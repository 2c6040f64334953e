/*
 * Loads a job's user messages ordered by timestamp and reshapes them into one flat list of date
 * headers and entries for JobHistoryFragment. queryMessages supplies the raw rows, and groupByDate
 * overwrites the inherited messages list, so getMessage and getMessageCount then index the grouped
 * rows.
 */
package com.wi.director.ui.job;

import android.os.Handler;

import app.checklist.CodeView;
import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.jobs2.JobManager;
import app.jobs2.UserManager;
import app.task.TaskExecutor;
import app.util.TimeFormatter;

import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalMessageDao;
import com.wi.director.persistence.db.MessageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobHistoryPresenter extends AbstractMessagePresenter {

    public JobHistoryPresenter(CodeView view, TaskExecutor executor, UserManager userManager, JobManager jobManager, Handler handler, InternalJob job, DaoSession daoSession) {
        super(view, job, jobManager, userManager, handler, executor, daoSession);
    }

    @Override
    protected List queryMessages() {
        return MessageHelper.queryUserMessages(daoSession, internalJob.getId(), InternalMessageDao.Properties.Timestamp);
    }

    /**
     * Input must already be ordered by start time, since a header is added only when the formatted
     * date differs, ignoring case, from the previous item's; e.g. dates D1, D1, D2 give H(D1), D1,
     * D1, H(D2), D2.
     */
    public void groupByDate(final List items) {
        List<HistoryListItem> dateItems = new ArrayList<>();
        String lastDate = "";
        for (final ExecutionRecord item : (List<ExecutionRecord>) items) {
            String currentDate = TimeFormatter.formatNumericDate(new Date(item.getStartedAt()));
            if (!currentDate.equalsIgnoreCase(lastDate)) {
                dateItems.add(new HistoryListItem(true, item));
                lastDate = currentDate;
            }
            dateItems.add(new HistoryListItem(false, item));
        }
        // The old list is cleared only after the new one is fully built.
        messages.clear();
        messages.addAll(dateItems);
    }

    /**
     * A copy of an ExecutionRecord flagged as header or entry; a header and its first entry carry
     * the same source fields, and the last two constructor arguments are fixed at 0L rather than
     * copied from the source.
     */
    public static class HistoryListItem extends ExecutionRecord {
        private boolean dateSection;

        public HistoryListItem(boolean isDateSection, ExecutionRecord item) {
            super(item.getStartKey(), item.getEndKey(), item.getLabel(), item.getParentId(), item.getDurationMs(), item.getResultPath(), item.getLogPath(), item.getErrorMessage(), item.getStartedAt(), item.getAttempts(), item.isFailed(), item.isCancelled(), item.getStdout(), item.getStderr(), item.getFinishedAt(), item.isRetried(), 0L, 0L);
            dateSection = isDateSection;
        }

        public boolean isDateSection() {
            return dateSection;
        }
    }
}
