/*
 * Registers the generated greenDAO DAO classes with the AbstractDaoMaster base class and hands out
 * DaoSession objects built from that registration. The constructor fills the inherited
 * daoConfigMap with one entry per DAO class. Each newSession call then passes that map and the
 * inherited db to a new DaoSession. The static createTables works apart from any instance: it runs
 * each DAO's own createTable on a given connection, in the same alphabetical order as the 37-entry
 * registration list. Nothing ties the two lists together, so a DAO added to one must be added to
 * the other by hand.
 */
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
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Inherits the db and daoConfigMap fields that both newSession overloads read; the constructor
 * fills daoConfigMap before any session can be made.
 */
public class DirectorDaoRegistry extends AbstractDaoMaster {
	/**
	 * The connection goes to the superclass along with the constant 1. Then registerDaoClass is
	 * called once for each generated DAO class.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public DirectorDaoRegistry( Database conn) {
		// AbstractDaoMaster stores this second argument as the schema version, which
		// getSchemaVersion() returns.
		super(conn, 1);
		// registerDaoClass builds a DaoConfig for the class against db and stores it in
		// daoConfigMap, keyed by that class. The raw Class casts on some lines only satisfy the
		// method's generic parameter type and change nothing at run time; the SuppressWarnings
		// annotation covers them. Lines with and without the cast register in the same way.
		registerDaoClass((Class) DocumentJobLinkDao.class);
		registerDaoClass((Class) FailsafeRecordsDao.class);
		registerDaoClass((Class) InternalAbacAttributeEntryDao.class);
		registerDaoClass(InternalBaseStepDao.class);
		registerDaoClass(InternalDeviationDao.class);
		registerDaoClass((Class) InternalDocumentDao.class);
		registerDaoClass((Class) InternalExecutionDataDao.class);
		registerDaoClass(InternalFastUserDao.class);
		registerDaoClass(InternalFieldDao.class);
		registerDaoClass(InternalIssueJobLinkDao.class);
		registerDaoClass((Class) InternalJobDao.class);
		registerDaoClass((Class) InternalJobPtrDao.class);
		registerDaoClass((Class) InternalJobReferenceDao.class);
		registerDaoClass((Class) InternalJobRoleDao.class);
		registerDaoClass(InternalJobTemplateDao.class);
		registerDaoClass(InternalJobTemplateReferenceDao.class);
		registerDaoClass(InternalJobUserDao.class);
		registerDaoClass((Class) InternalMessageDao.class);
		registerDaoClass((Class) InternalMetadataDao.class);
		registerDaoClass((Class) InternalMetadataEntryDao.class);
		registerDaoClass((Class) InternalNotificationDao.class);
		registerDaoClass((Class) InternalPriorityLevelDao.class);
		registerDaoClass((Class) InternalPriorityLevelTeamIdLinkDao.class);
		registerDaoClass(InternalSnapshotDataSheetMapDao.class);
		registerDaoClass(InternalStepInfoDao.class);
		registerDaoClass(InternalTeamDao.class);
		registerDaoClass(InternalTemplateInfoDao.class);
		registerDaoClass(InternalUserDao.class);
		registerDaoClass((Class) JobFilterLinkDao.class);
		registerDaoClass((Class) JoinHeaderWithEquipmentDao.class);
		registerDaoClass((Class) JoinHeaderWithNoticeDao.class);
		registerDaoClass((Class) JoinJobTemplateDao.class);
		registerDaoClass((Class) JoinStepDescriptionDao.class);
		registerDaoClass((Class) JoinStepFieldDao.class);
		registerDaoClass((Class) PAFilterDao.class);
		registerDaoClass((Class) PendingNotificationMarkDao.class);
		registerDaoClass((Class) StepClosureEntryDao.class);
	}

	/**
	 * Static, so it needs only a connection and not a registry instance. The ifNotExists flag is
	 * handed unchanged to every createTable call, so one value applies to all tables. The calls
	 * run one after another with no transaction in this method, so an exception from one call ends
	 * the method and the tables later in the list are not created by it.
	 */
	public static void createTables(Database conn, boolean ifNotExists) {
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
	 * Each call builds a new DaoSession from the fields db and daoConfigMap and
	 * IdentityScopeType.Session. Nothing is cached, so two calls never return the same session
	 * object.
	 */
	public DaoSession newSession() {
		return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
	}

	/**
	 * Like newSession(), with the caching that type picks.
	 */
	public DaoSession newSession(IdentityScopeType type) {
		// The type is passed through unchecked; a null value is not handled here and reaches
		// DaoSession as given.
		return new DaoSession(this.db, type, this.daoConfigMap);
	}
}
