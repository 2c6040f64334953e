package app.director.database;

/**
 * One row of JOIN_HEADER_WITH_NOTICE: links a job's base step to a notice. The id is the
 * autoincrement row key and stays null until the row is inserted.
 */
public class JoinHeaderWithNotice {
	private Long id;
	private String jobBaseStepId;
	private String noticeId;

	public JoinHeaderWithNotice() {
	}

	public JoinHeaderWithNotice(Long id, String jobBaseStepId, String noticeId) {
		this.id = id;
		this.jobBaseStepId = jobBaseStepId;
		this.noticeId = noticeId;
	}

	public Long getId() {
		return id;
	}

	public String getJobBaseStepId() {
		return jobBaseStepId;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setJobBaseStepId(String jobBaseStepId) {
		this.jobBaseStepId = jobBaseStepId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
}
