/*
 * Reads and deletes a job's step records through the session's stepInfoDao, whose rows are
 * Transaction entities keyed by job id, user id, parent id and materialized step id. Lookups
 * return raw collections, or maps built from each row's note and code. Some deletes run as SQL
 * against the rows a query matches, and others remove entity objects that were loaded first. The
 * DaoSession passed to the constructor is the only state.
 */
package app.jobs2;

import app.director.database.DaoSession;
import app.director.database.Transaction;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalStepInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util2.StringUtils;

import app.step.StepInfo;

public class InternalStepRepository {

    private DaoSession database;

    public InternalStepRepository(DaoSession database) {
        this.database = database;
    }

    public static InternalStepRepository getInstance() {
        return DirectorApp.getInstance2().getUserStore();
    }

    public void deleteStep(String jobId, String stepId) {
        // Deletes in SQL every row of the job that has this materialized step id, and leaves
        // entity objects that are already loaded attached to the session.
        database.stepInfoDao().queryBuilder()
                .where(InternalStepInfoDao.Properties.JobId.eq(jobId),
                        InternalStepInfoDao.Properties.MaterializedStepId.eq(stepId)
                )
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // also deletes the matched child entries
    public Set getChildStepIds(String jobId, Set parentStepIds) {
        // Each matching row's note is taken as a child step id, and the HashSet drops duplicates.
        // The rows are removed in one batch only after their ids have been read.
        Set childIds = new HashSet();
        List<Transaction> stepTransactions = database.stepInfoDao().queryBuilder().where(
                InternalStepInfoDao.Properties.JobId.eq(jobId),
                InternalStepInfoDao.Properties.ParentId.in(parentStepIds)
        ).build().list();

        for (Transaction stepInfo : stepTransactions) {
            childIds.add(stepInfo.getNote());
        }
        database.stepInfoDao().deleteInTx(stepTransactions);
        return childIds;
    }

    public void deleteUserSteps(String jobId, String teamUserId) {
        database.stepInfoDao().queryBuilder().where(
                InternalStepInfoDao.Properties.JobId.eq(jobId),
                InternalStepInfoDao.Properties.UserId.eq(teamUserId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public Map getStepIdMap(String jobId, String jobUserId) {
        List<Transaction> transactions = database.stepInfoDao().queryBuilder().where(
                InternalStepInfoDao.Properties.JobId.eq(jobId),
                InternalStepInfoDao.Properties.UserId.eq(jobUserId)
        ).build().list();
        Map stepIdMap = new HashMap();

        for (Transaction transaction : transactions) {
            // Maps each row's note to its code. If two rows share a note, the row listed later
            // wins, and the query sets no order.
            stepIdMap.put(transaction.getNote(), transaction.getCode());
        }
        return stepIdMap;
    }

    public List getJobSteps(String jobId) {
        return database.stepInfoDao().queryBuilder().where(InternalStepInfoDao.Properties.JobId.eq(jobId))
                .orderAsc(InternalStepInfoDao.Properties.AddedAt).build().list();
    }

    public boolean hasSteps(String jobId) {
        // Loads the job's full step list, ordered by AddedAt, only to test whether it has any
        // items.
        return StringUtils.hasItems(getJobSteps(jobId));
    }

    public boolean hasMaterializedStep(String stepId) {
        // An id that StringUtils.isEmpty rejects returns false without a query. Otherwise unique()
        // gives null when no row matches.
        if (StringUtils.isEmpty(stepId)) return false;
        return database.stepInfoDao().queryBuilder().where(InternalStepInfoDao.Properties.MaterializedStepId.eq(stepId)).build().unique() != null;
    }

    public void deleteMaterializedSteps(List<StepInfo> steps) {
        List<Transaction> toDelete = new ArrayList<>();
        for (StepInfo step : steps) {
            // Runs one query per step, so each step must have a non-null materialized step. Steps
            // with no stored row are skipped, so they do not reach the batch delete.
            Transaction found = database.stepInfoDao().queryBuilder().where(
                    InternalStepInfoDao.Properties.MaterializedStepId.eq(step.getMaterializedStep().getId())
            ).build().unique();
            if (found != null) toDelete.add(found);
        }
        database.stepInfoDao().deleteInTx(toDelete);
    }

    public void deleteStepEntity(Transaction stepInfo) {
        database.stepInfoDao().delete(stepInfo);
    }

    public void insert(Transaction stepInfo) {
        database.stepInfoDao().insert(stepInfo);
    }
}
