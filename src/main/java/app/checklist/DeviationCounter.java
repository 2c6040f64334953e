package app.checklist;

import app.director.database.DaoSession;

import com.wi.director.dao.generated.InternalDeviationDao;
import com.wi.director.dao.generated.StepClosureEntryDao;

import qo.b_2;

public class DeviationCounter {
    private final DaoSession daoProvider;

    public DeviationCounter(DaoSession daoProvider) {
        super();
        this.daoProvider = daoProvider;
    }

    /**
     * Counts deviations on all child steps of the parent via the closure table. A deviation
     * matching several closure rows for that parent is counted once per row.
     */
    public int countDeviationsForParentStep(String parentStepId) {
        String deviations = "SELECT COUNT(*) FROM INTERNAL_DEVIATION INNER JOIN STEP_CLOSURE_ENTRY " +
                " ON " + InternalDeviationDao.Properties.StepId.e + " = " + StepClosureEntryDao.Properties.ChildBaseStepId.e
                + " WHERE " + StepClosureEntryDao.Properties.ParentBaseStepId.e + " = ?";
        b_2 query = this.daoProvider.getDatabase().compileStatement(deviations);
        // The id is bound as a parameter, so it needs no escaping.
        query.bindString(1, parentStepId);
        try {
            return (int) query.a();
        }
        finally {
            query.close();
        }
    }

    /**
     * Counts only deviations on this step itself, with no closure join.
     */
    public int countDeviationsForStep(String stepId) {
        return (int) this.daoProvider.deviationDao().M().C(InternalDeviationDao.Properties.StepId.a(stepId)).k();
    }
}
