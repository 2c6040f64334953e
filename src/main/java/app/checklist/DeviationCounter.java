/*
 * Counts deviation rows through a DaoSession. For a parent step it runs raw SQL that joins
 * deviations to step closure entries on the child step id. Filtering by parent step id makes it
 * count deviations of that parent's child steps. For a single step it uses a greenDAO query
 * builder on the step id. Both results are narrowed from long to int.
 */
package app.checklist;

import app.director.database.DaoSession;

import com.wi.director.dao.generated.InternalDeviationDao;
import com.wi.director.dao.generated.StepClosureEntryDao;

import org.greenrobot.greendao.database.DatabaseStatement;

public class DeviationCounter {
    private final DaoSession daoProvider;

    public DeviationCounter(DaoSession daoProvider) {
        super();
        this.daoProvider = daoProvider;
    }

    public int countDeviationsForParentStep(String parentStepId) {
        // Column names come from the generated DAO properties, and the parent id is bound as a
        // parameter. With an inner join, a deviation is counted once for each matching closure
        // row.
        String deviations = "SELECT COUNT(*) FROM INTERNAL_DEVIATION INNER JOIN STEP_CLOSURE_ENTRY " +
                " ON " + InternalDeviationDao.Properties.StepId.columnName + " = " + StepClosureEntryDao.Properties.ChildBaseStepId.columnName
                + " WHERE " + StepClosureEntryDao.Properties.ParentBaseStepId.columnName + " = ?";
        DatabaseStatement query = this.daoProvider.getDatabase().compileStatement(deviations);
        query.bindString(1, parentStepId);
        try {
            return (int) query.simpleQueryForLong();
        }
        finally {
            // The compiled statement is closed in finally, even when the query throws.
            query.close();
        }
    }

    public int countDeviationsForStep(String stepId) {
        // count() returns a long; the cast keeps the same int result type as the parent-step
        // count.
        return (int) this.daoProvider.deviationDao().queryBuilder().where(InternalDeviationDao.Properties.StepId.eq(stepId)).count();
    }
}
