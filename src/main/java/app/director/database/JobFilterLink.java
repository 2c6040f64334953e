package app.director.database;

/**
 * One row of JOB_FILTER_LINK: puts a job (by its modular id) on a filter tab for a user. The DAO
 * reads rows as this class; the fields and accessors are those of Account.
 */
public class JobFilterLink extends Account {

    public JobFilterLink(Long id, String modularId, String filterId, String userId) {
        super(id, modularId, filterId, userId);
    }

    public JobFilterLink() {
    }
}
