/*
 * Read-only view of a job: text fields, a PriorityRanked priority, a JobType location, flags and
 * long times. getPriorityFlag is boxed, so it may return null.
 */
package app.director.database;

import app.jobs.JobType;

public interface JobSummary
{
	long getVersion();
	String getId();
	String getTitle();
	String getDescription();
	String getOwnerName();
	PriorityRanked getPriorityLevel();
	String getCategory();
	JobType getLocation();
	String getStatus();
	boolean isCompleted();
	boolean isArchived();
	long getCreatedAt();
	long getUpdatedAt();
	long getDueDate();
	long getStartTime();
	long getEndTime();
	String getNotes();
	Boolean getPriorityFlag();
}
