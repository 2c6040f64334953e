package app.director.database;

/**
 * One row of JOIN_JOB_TEMPLATE: a template used by a job, at its position among the job's
 * templates. The table has no key of its own.
 */
public class JoinJobTemplate {
	private String jobId;
	private String templateId;
	private int sortOrder;

	public JoinJobTemplate() {
	}

	public JoinJobTemplate(String jobId, String templateId, int sortOrder) {
		this.jobId = jobId;
		this.templateId = templateId;
		this.sortOrder = sortOrder;
	}

	public String getJobId() {
		return jobId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
}
