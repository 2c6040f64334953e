package app.jobs2;

import app.director.database.ConnectionSettings;
import app.jobrole.JobRole;
import app.jobrole.RoleKind;

import java.util.List;

/**
 * Job documents, roles and permission checks per job. JobPermission masks are 1 << ordinal, so up
 * to 31 constants stay positive ints; a 32nd would be negative.
 */
public interface JobDocumentService {

	/**
	 * Enumeration of types of permissions a user can have on a job
	 */
	public enum JobPermission {
		/**
		 * Permission to edit job title
		 */
		EDIT_JOB_TITLE,
		/**
		 * Permission to edit job metadata
		 */
		EDIT_JOB_METADATA,
		/**
		 * Permission to mark job complete
		 */
		COMPLETE_JOB,
		/**
		 * Permission to uncomplete an already completed job
		 */
		UNCOMPLETE_JOB,
		/**
		 * Permission to add a template to a job
		 */
		ADD_TEMPLATES,
		/**
		 * Permission to add a set to a job
		 */
		ADD_SETS,
		/**
		 * Permission to invite users to a job
		 */
		INVITE_USERS,
		/**
		 * Permission to remove users from a job
		 */
		REMOVE_USERS,
		/**
		 * Masks follow declaration order: this constant is bit 8 (256) and the next is 512.
		 * Inserting a constant above shifts every later mask.
		 */
		ADD_AND_DUPLICATE_STEPS, //user can add any individual steps and/or duplicate any steps
		ADD_AND_DUPLICATE_STEP_GROUPS, //user can add any set steps group and/or duplicate any step groups;
		/**
		 * Permission to mark steps as not applicable
		 */
		MARK_STEPS_NA,
		/**
		 * Permission to send field input from a step
		 */
		SEND_FIELD_INPUT,
		/**
		 * Permission to complete a step
		 */
		COMPLETE_STEPS,
		/**
		 * Permission to add documents to a job
		 */
		ADD_DOCUMENTS,
		/**
		 * Permission to remove documents from a job
		 */
		REMOVE_DOCUMENTS,
		/**
		 * Permission to invite users to an issue
		 */
		INVITE_USER_ISSUE,
		/**
		 * Permission to remove users from an issue
		 */
		REMOVE_USER_ISSUE,
		/**
		 * Permission to create an issue
		 */
		CREATE_ISSUE,
		/**
		 * Permission to resolve an issue
		 */
		RESOLVE_ISSUE;
		// single-bit flag of this permission, for combining into masks
		public final int mask = 1 << this.ordinal();
	};

	public List fetchRoles(String teamId, boolean stale);

	public List fetchRestrictedRoles(List ids);

	public List getUsersForRole(String roleId);

	public ConnectionSettings findRole(String teamId, RoleKind systemRole);

	public boolean isVisibleTo(String userKey, ConnectionSettings role);

	public ConnectionSettings toRole(JobRole role);

	public void refreshIfStale(String teamId);

	public void refreshQuietly(String teamId);

	public List getCachedRoles(String teamId);

	public ConnectionSettings getRole(String roleId);

	public List queryRoles(String teamId);

	default List loadRoles(String teamId, boolean stale) {
		return fetchRoles(teamId, stale);
	}

	default boolean isEmailAllowed(String email, ConnectionSettings role) {
		return isVisibleTo(email, role);
	}

}
