package app.director.database;

/**
 * The priority chosen for a new job or issue; the job records it by id.
 */
public interface JobSchedule {

    String getId();
}
