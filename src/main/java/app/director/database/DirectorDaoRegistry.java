package app.director.database;

import com.wi.director.dao.generated.DocumentJobLinkDao;
import com.wi.director.dao.generated.FailsafeRecordsDao;
import com.wi.director.dao.generated.InternalAbacAttributeEntryDao;
import com.wi.director.dao.generated.InternalBaseStepDao;
import com.wi.director.dao.generated.InternalDeviationDao;
import com.wi.director.dao.generated.InternalDocumentDao;
import com.wi.director.dao.generated.InternalExecutionDataDao;
import com.wi.director.dao.generated.InternalFastUserDao;
import com.wi.director.dao.generated.InternalFieldDao;
import com.wi.director.dao.generated.InternalIssueJobLinkDao;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.InternalJobPtrDao;
import com.wi.director.dao.generated.InternalJobReferenceDao;
import com.wi.director.dao.generated.InternalJobRoleDao;
import com.wi.director.dao.generated.InternalJobTemplateDao;
import com.wi.director.dao.generated.InternalJobTemplateReferenceDao;
import com.wi.director.dao.generated.InternalJobUserDao;
import com.wi.director.dao.generated.InternalMessageDao;
import com.wi.director.dao.generated.InternalMetadataDao;
import com.wi.director.dao.generated.InternalMetadataEntryDao;
import com.wi.director.dao.generated.InternalNotificationDao;
import com.wi.director.dao.generated.InternalPriorityLevelDao;
import com.wi.director.dao.generated.InternalPriorityLevelTeamIdLinkDao;
import com.wi.director.dao.generated.InternalSnapshotDataSheetMapDao;
import com.wi.director.dao.generated.InternalStepInfoDao;
import com.wi.director.dao.generated.InternalTeamDao;
import com.wi.director.dao.generated.InternalTemplateInfoDao;
import com.wi.director.dao.generated.InternalUserDao;
import com.wi.director.dao.generated.JobFilterLinkDao;
import com.wi.director.dao.generated.JoinHeaderWithEquipmentDao;
import com.wi.director.dao.generated.JoinHeaderWithNoticeDao;
import com.wi.director.dao.generated.JoinJobTemplateDao;
import com.wi.director.dao.generated.JoinStepDescriptionDao;
import com.wi.director.dao.generated.JoinStepFieldDao;
import com.wi.director.dao.generated.PAFilterDao;
import com.wi.director.dao.generated.PendingNotificationMarkDao;
import com.wi.director.dao.generated.StepClosureEntryDao;
import po.b_2;
import qo.a_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import database.DatabaseConnection;

/**
 * Both the constructor and createTables list the same 37 DAO classes in the same alphabetical
 * order. A DAO added to only one list ends up either registered without a table or with a table
 * but unregistered.
 */
public class DirectorDaoRegistry extends b_2 {
	/**
	 * The connection goes to the superclass along with the constant 1. Then a is called once for
	 * each generated DAO class.
	 */
	public DirectorDaoRegistry( a_2 conn) {
		super(conn, 1);
		a(DocumentJobLinkDao.class);
		a(FailsafeRecordsDao.class);
		a(InternalAbacAttributeEntryDao.class);
		a(InternalBaseStepDao.class);
		a(InternalDeviationDao.class);
		a(InternalDocumentDao.class);
		a(InternalExecutionDataDao.class);
		a(InternalFastUserDao.class);
		a(InternalFieldDao.class);
		a(InternalIssueJobLinkDao.class);
		a(InternalJobDao.class);
		a(InternalJobPtrDao.class);
		a(InternalJobReferenceDao.class);
		a(InternalJobRoleDao.class);
		a(InternalJobTemplateDao.class);
		a(InternalJobTemplateReferenceDao.class);
		a(InternalJobUserDao.class);
		a(InternalMessageDao.class);
		a(InternalMetadataDao.class);
		a(InternalMetadataEntryDao.class);
		a(InternalNotificationDao.class);
		a(InternalPriorityLevelDao.class);
		a(InternalPriorityLevelTeamIdLinkDao.class);
		a(InternalSnapshotDataSheetMapDao.class);
		a(InternalStepInfoDao.class);
		a(InternalTeamDao.class);
		a(InternalTemplateInfoDao.class);
		a(InternalUserDao.class);
		a(JobFilterLinkDao.class);
		a(JoinHeaderWithEquipmentDao.class);
		a(JoinHeaderWithNoticeDao.class);
		a(JoinJobTemplateDao.class);
		a(JoinStepDescriptionDao.class);
		a(JoinStepFieldDao.class);
		a(PAFilterDao.class);
		a(PendingNotificationMarkDao.class);
		a(StepClosureEntryDao.class);
	}

	/**
	 * This is static, so tables can be created before any registry instance exists. Tables are
	 * created in list order on one connection, and ifNotExists goes unchanged to every DAO.
	 * Nothing is caught here: if one createTable throws, the tables after it are not created, and
	 * those before it are not rolled back by this method.
	 */
	public static void createTables(DatabaseConnection conn, boolean ifNotExists) {
		DocumentJobLinkDao.createTable(conn, ifNotExists);
		FailsafeRecordsDao.createTable(conn, ifNotExists);
		InternalAbacAttributeEntryDao.createTable(conn, ifNotExists);
		InternalBaseStepDao.createTable(conn, ifNotExists);
		InternalDeviationDao.createTable(conn, ifNotExists);
		InternalDocumentDao.createTable(conn, ifNotExists);
		InternalExecutionDataDao.createTable(conn, ifNotExists);
		InternalFastUserDao.createTable(conn, ifNotExists);
		InternalFieldDao.createTable(conn, ifNotExists);
		InternalIssueJobLinkDao.createTable(conn, ifNotExists);
		InternalJobDao.createTable(conn, ifNotExists);
		InternalJobPtrDao.createTable(conn, ifNotExists);
		InternalJobReferenceDao.createTable(conn, ifNotExists);
		InternalJobRoleDao.createTable(conn, ifNotExists);
		InternalJobTemplateDao.createTable(conn, ifNotExists);
		InternalJobTemplateReferenceDao.createTable(conn, ifNotExists);
		InternalJobUserDao.createTable(conn, ifNotExists);
		InternalMessageDao.createTable(conn, ifNotExists);
		InternalMetadataDao.createTable(conn, ifNotExists);
		InternalMetadataEntryDao.createTable(conn, ifNotExists);
		InternalNotificationDao.createTable(conn, ifNotExists);
		InternalPriorityLevelDao.createTable(conn, ifNotExists);
		InternalPriorityLevelTeamIdLinkDao.createTable(conn, ifNotExists);
		InternalSnapshotDataSheetMapDao.createTable(conn, ifNotExists);
		InternalStepInfoDao.createTable(conn, ifNotExists);
		InternalTeamDao.createTable(conn, ifNotExists);
		InternalTemplateInfoDao.createTable(conn, ifNotExists);
		InternalUserDao.createTable(conn, ifNotExists);
		JobFilterLinkDao.createTable(conn, ifNotExists);
		JoinHeaderWithEquipmentDao.createTable(conn, ifNotExists);
		JoinHeaderWithNoticeDao.createTable(conn, ifNotExists);
		JoinJobTemplateDao.createTable(conn, ifNotExists);
		JoinStepDescriptionDao.createTable(conn, ifNotExists);
		JoinStepFieldDao.createTable(conn, ifNotExists);
		PAFilterDao.createTable(conn, ifNotExists);
		PendingNotificationMarkDao.createTable(conn, ifNotExists);
		StepClosureEntryDao.createTable(conn, ifNotExists);
	}
	
	/**
	 * Each call builds a new DaoSession from the fields a and c and d_2.Session. Nothing is
	 * cached, so two calls never return the same session object.
	 */
	public DaoSession newSession() {
		return new DaoSession(this.a, IdentityScopeType.Session, this.c);
	}

	/**
	 * Like newSession(), with the caching that type picks.
	 */
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(this.a, type, this.c);
	}
}
