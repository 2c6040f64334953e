/*
 * Sets up and owns the app's single greenDAO database. It picks a SQLCipher or plain SQLite
 * subclass and builds the file path from a timestamp suffix kept in shared preferences.
 * initialize() runs in a fixed order: the launch-count check (which may start a new file), the
 * subclass's configure(), a stability check that can delete the files, creation of the DAO
 * registry and session, then one-time data fixes. Subclasses supply opening, listing of attached
 * databases and deletion, while the open helper calls createTables and upgradeTables. The
 * corrupted and errorMessage fields record the outcome of each stage so callers can read it.
 */
package com.wi.director.persistence.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;
import android.widget.Toast;

import app.director.database.Account;
import app.director.database.DaoSession;
import app.director.database.DirectorDaoRegistry;
import app.director.database.JobRecord;
import app.jobs.JobType;
import app.jobs2.UserPreferences;
import app.resids.FeatureFlags;
import app.rpc.errors.ProtocolError;
import app.util2.StringUtils;
import app.util2.FileUtils2;
import app.util2.ToastUtils;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;
import com.wi.common.ui.BaseActivity;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;

import logger.SdkLogger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseManager
{

	protected boolean shutdown;
	/**
	 * Set true when a setup stage, an upgrade step or corruption recovery fails, and reset to
	 * false when checkMinVersion or verifyDatabase succeeds. It is volatile so a thread calling
	 * isCorrupted() sees the latest write.
	 */
	protected volatile boolean corrupted;
	/**
	 * Holds the message of the last failed upgrade step or failed open. The setup stages set it
	 * back to null.
	 */
	protected volatile String errorMessage;

	protected static SdkLogger log = new SdkLogger(DatabaseManager.class);

	/**
	 * Lists each schema number the upgrader can target, 14 through 85. fromNumber rejects any
	 * other number, so a new schema needs a constant here before currentVersion can point to it.
	 */
	public static enum SchemaVersion
	{
		VERSION_14(14),
		VERSION_15(15),
		VERSION_16(16),
		VERSION_17(17),
		VERSION_18(18),
		VERSION_19(19),
		VERSION_20(20),
		VERSION_21(21),
		VERSION_22(22),
		VERSION_23(23),
		VERSION_24(24),
		VERSION_25(25),
		VERSION_26(26),
		VERSION_27(27),
		VERSION_28(28),
		VERSION_29(29),
		VERSION_30(30),
		VERSION_31(31),
		VERSION_32(32),
		VERSION_33(33),
		VERSION_34(34),
		VERSION_35(35),
		VERSION_36(36),
		VERSION_37(37),
		VERSION_38(38),
		VERSION_39(39),
		VERSION_40(40),
		VERSION_41(41),
		VERSION_42(42),
		VERSION_43(43),
		VERSION_44(44),
		VERSION_45(45),
		VERSION_46(46),
		VERSION_47(47),
		VERSION_48(48),
		VERSION_49(49),
		VERSION_50(50),
		VERSION_51(51),
		VERSION_52(52),
		VERSION_53(53),
		VERSION_54(54),
		VERSION_55(55),
		VERSION_56(56),
		VERSION_57(57),
		VERSION_58(58),
		VERSION_59(59),
		VERSION_60(60),
		VERSION_61(61),
		VERSION_62(62),
		VERSION_63(63),
		VERSION_64(64),
		VERSION_65(65),
		VERSION_66(66),
		VERSION_67(67),
		VERSION_68(68),
		VERSION_69(69),
		VERSION_70(70),
		VERSION_71(71),
		VERSION_72(72),
		VERSION_73(73),
		VERSION_74(74),
		VERSION_75(75),
		VERSION_76(76),
		VERSION_77(77),
		VERSION_78(78),
		VERSION_79(79),
		VERSION_80(80),
		VERSION_81(81),
		VERSION_82(82),
		VERSION_83(83),
		VERSION_84(84),
		VERSION_85(85);


		private int version;
		/**
		 * Maps a number to its constant. The static block below fills it once, after all constants
		 * exist, so values() is already complete.
		 */
		private static final Map versionsByNumber;

		static
		{
			versionsByNumber = new HashMap();
			for (SchemaVersion ver : SchemaVersion.values()) versionsByNumber.put(ver.getNumber(), ver);
		}

		SchemaVersion(int version)
		{
			this.version = version;
		}

		public int getNumber()
		{
			return version;
		}

		/**
		 * Looks a constant up by number: 42 gives VERSION_42, while 13 or 86 throw
		 * IllegalArgumentException. upgradeTables catches that exception per step.
		 */
		public static SchemaVersion fromNumber(int version)
		{
			SchemaVersion schema = (SchemaVersion) versionsByNumber.get(version);
			if (schema == null) throw new IllegalArgumentException("Unknown version " + version);
			return schema;
		}

	}

	/**
	 * checkMinVersion compares the app's launch count with this number (42). A smaller count
	 * starts a new database file.
	 */
	private static final SchemaVersion minAppVersion = SchemaVersion.VERSION_42;
	/**
	 * Handed to the open helper as the schema version. Raising it makes SQLite call onUpgrade,
	 * which runs each step from the stored version up to this one.
	 */
	public static final SchemaVersion currentVersion = SchemaVersion.VERSION_85;

	/**
	 * Guards the shared instance reference and the suffix kept in preferences. isOpen2, shutdown,
	 * deleteDatabaseFiles and getDatabasePath all take it.
	 */
	private static final Object lock = new Object();
	/**
	 * Read by isStable, deleteDatabaseFiles and the helper constructor. When true, the stability
	 * check passes at once, file deletion is skipped, and the helper gets a null name, which
	 * SQLiteOpenHelper treats as an in-memory database.
	 */
	private static volatile boolean initialized = false;
	private static volatile DatabaseManager instance = null;
	private static String dbDirectory;
	private DaoSession session;
	private DirectorDaoRegistry daoRegistry;

	/**
	 * Records which threads have gone through createInstance. getInstance calls createInstance
	 * again on any thread where this is unset.
	 */
	private static ThreadLocal threadInstance = new ThreadLocal();


	static
	{
		// Base path of the database file, before the suffix and extension: the API config's log
		// environment plus a director folder. With the debug flag on it stays null.
		if (!FeatureFlags.debugEnabled) dbDirectory = DirectorApp.getInstance2()
				.getApiConfig().logEnvironment() + File.separator + "director";
		else dbDirectory = null;

	}


	/**
	 * The order matters. checkMinVersion stores the path suffix before configure() builds a helper
	 * that reads it. verifyDatabase may open and delete the file. upgradeData uses the session
	 * created just before it.
	 */
	protected void initialize()
	{
		checkMinVersion();
		configure();
		verifyDatabase();
		daoRegistry = new DirectorDaoRegistry(getWritableSession());
		session = daoRegistry.newSession();
		upgradeData();
	}


	/**
	 * Runs one-time data fixes keyed by the "upgrade_version" preference, so each block runs at
	 * most once per install. On a fresh install the stored 0 runs the first block, which raises it
	 * to 1 and then lets the second block run in the same call and write 2.
	 */
	private void upgradeData()
	{
		UserPreferences prefs = UserPreferences.getInstance();
		int version = prefs.getPrefs().getInt("upgrade_version", 0);

		if (version == 0)
		{
			// Copies each record's category state into its region, then writes all rows back in
			// one transaction.
			AbstractDao dao = daoRegistry.newSession().executionDataDao();
			List<JobRecord> jobRecords = dao.queryBuilder().list();
			for (JobRecord input : jobRecords)
			{
				input.setRegion(input.getCategory().getState());
			}
			dao.updateInTx(jobRecords);
			// The pre-increment leaves version at 1 here, so the block below runs in this same
			// call.
			prefs.getEditor().putInt("upgrade_version", ++version).apply();
		}

		if(version == 1)
		{
			List<InternalJob> jobs = session.jobDao().loadAll();

			List<Account> filters = new ArrayList<>();

			if(StringUtils.isNotEmpty(jobs))
			{
				for(InternalJob job : jobs)
				{
					String filterID;
					// Issue jobs get the issue-complete filter and all other types get the
					// job-complete filter. A job without a parent is overridden to the active
					// filter.
					filterID = job.getLocation() == JobType.Issue ?
							"filter_complete_issue" : "filter_complete_job";

					if(!job.hasParent())
					{
						filterID = "filter_active";
					}

					// Adds one link row per job, built from the job's id and the chosen filter id.
					filters.add(new Account(null, job.getId(), filterID, null));
				}
			}

			if(StringUtils.isNotEmpty(filters))
			{
				session.jobFilterLinkDao().insertInTx(filters);
			}

			// Stores 2, so neither block runs on later calls.
			prefs.getEditor().putInt("upgrade_version", version + 1).apply();
		}
	}



	private void verifyDatabase()
	{
		try
		{
			// A missing file counts as stable here. Only a file that exists but cannot be opened
			// or read leads to deletion and the long toast.
			if (!isStable(getDatabasePath(false)))
			{
				log.logWarning("db is not stable, deleting it");
				deleteDatabaseFiles();
				ToastUtils.showToastDuration(BaseApplication.getAppContext().getString(R.string.dbase_corrupted_delete),
						Toast.LENGTH_LONG);
				log.logWarning("db delete complete");
			}
			corrupted = false;
			errorMessage = null;
		}
		catch (Exception e)
		{
			corrupted = true;
			errorMessage = null;
			log.logError(e);
		}
	}


	/**
	 * Closes without letting an exception escape, so recoverCorrupt still reaches its file
	 * deletion.
	 */
	private void closeQuietly(Database session)
	{
		try
		{
			session.close();
		}
		catch (Exception e)
		{
		}
	}



	/**
	 * Picks the encrypted manager when the security policy asks for it, otherwise plain SQLite.
	 * Only the first call builds an instance; later calls just register the existing one on the
	 * calling thread.
	 */
	public static synchronized void createInstance()
	{
		if (instance == null)
		{
			if (SecurityPolicy.getInstance().isDatabaseEncrypted())
			{
				instance = new SqlCipherDatabase(SecurityPolicy.getInstance().getDatabaseKey());
			}
			else
			{
				instance = new SqliteDatabaseManager();
			}
		}
		threadInstance.set(instance); // per-thread handling
	}


	public abstract void deleteDatabase(File db);


	/**
	 * Returns (name, path) pairs for the databases attached to the session. recoverCorrupt deletes
	 * each path.
	 */
	public abstract List listAttachedDatabases(Database session);


	/**
	 * Falls back to an empty list on any error so corruption recovery can go on.
	 */
	private List listAttachedSafe(Database session)
	{
		try
		{
			return listAttachedDatabases(session);
		}
		catch (Exception e)
		{
			return Collections.emptyList();
		}
	}


	/**
	 * Null until initialize() has created the session.
	 */
	public DaoSession getSession()
	{
		return session;
	}


	/**
	 * The ThreadLocal and a cleared shared instance decide whether createInstance() runs. The value
	 * returned is always the shared static instance.
	 */
	public static synchronized DatabaseManager getInstance()
	{
		if (threadInstance.get() == null || instance == null) createInstance(); // registers the shared instance for this thread
		return instance;
	}


	/**
	 * Example: a launch count of 10 is below 42, so the files are deleted, first-time login is
	 * flagged, and getDatabasePath(true) stores a new suffix. A count of 0 skips the deletion. A
	 * count of 42 or more only makes sure a suffix exists.
	 */
	private void checkMinVersion()
	{
		boolean dropDB;
		try
		{
			int launchCount = DirectorApp.getInstance2().getLaunchCount();
			// below the minimum: start a new database, deleting the old one if there was one
			dropDB = (launchCount < minAppVersion.getNumber());
			if (dropDB)
			{
				if (launchCount > 0)
				{
					log.logWarning("Dropping database due to MIN_APP_VERSION_FOR_DATABASE");
					deleteDatabaseFiles();
				}
				UserPreferences.getInstance().setFirstTimeLogin(true);
			}
			// Runs even when nothing is dropped, so the first run stores a suffix before
			// configure() builds the helper.
			getDatabasePath(dropDB);
			onReady();
			corrupted = false;
			errorMessage = null;
		}
		catch (Exception e)
		{
			corrupted = true;
			errorMessage = null;
			log.logError(e);
		}
	}


	/**
	 * Treats the file as unusable when the subclass cannot open it. An open file has any leftover
	 * transaction ended and is closed, and then it must still exist and be readable.
	 */
	private boolean isStable(String dbPath)
	{
		if (initialized) return true;
		File dbFile = new File(dbPath);
		if (!dbFile.exists()) return true; // will be created
		Database session = null;
		try
		{
			session = getWritableSession();
			if (session == null)
			{
				log.logVerbose("dbase could not be opened");
				return false;
			}
		}
		catch (Exception e)
		{
			log.errorWithCauseMessage("dbase could not be opened", e);
			return false;
		}
		try
		{
			// Ends a transaction left open on this connection before closing it.
			if (session.inTransaction())
			{
				log.logDebug("dbase in transaction");
				session.endTransaction();
			}
			if (session.isDbLockedByCurrentThread())
				log.logDebug("dbase is currently locked");
		}
		catch (Exception e)
		{
			log.logError(e);
		}
		finally
		{
			// Closes the connection that was opened only for this check.
			session.close();
		}
		if (dbFile.exists()
				&& dbFile.canRead())
		{
			return true;
		}
		log.logVerbose("dbase not stable");
		return false;
	}


	public static boolean isInitialized()
	{
		return initialized;
	}


	public boolean isCorrupted()
	{
		return corrupted;
	}



	/**
	 * True only when an instance exists and reports itself ready. The lock keeps shutdown from
	 * clearing instance between the null check and the call.
	 */
	public static boolean isOpen2()
	{
		synchronized (lock)
		{
			return instance != null && instance.isReady();
		}
	}



	/**
	 * Subclasses can override this to supply another upgrader. upgradeTables passes in the user id
	 * stored for the old schema version.
	 */
	protected DatabaseUpgrader newMigration(String userId)
	{
		return new DatabaseUpgrader(userId);
	}


	private static void onReady()
	{

	}

	/**
	 * True only when the subclass returns a writable database and reports it open.
	 */
	public boolean isReady()
	{
		Database session = getWritableSession();
		return session != null
				&& isSessionOpen(session);
	}


	/**
	 * Deletes the database files, then drops this thread's registration and the shared instance,
	 * so the next getInstance call builds a new manager.
	 */
	public synchronized void shutdown()
	{
		shutdown = true;
		deleteDatabaseFiles();
		threadInstance.remove();
		// Takes the class lock, which the static synchronized createInstance and getInstance
		// share, and also the lock object, which isOpen2 uses, before clearing instance.
		synchronized (DatabaseManager.class)
		{
			synchronized (lock)
			{
				instance = null;
			}
		}
	}


	/**
	 * Resolves the current path, then clears every key in db_shared_prefs so the next
	 * getDatabasePath call makes a new suffix. It removes the main file and its -journal, -shm and
	 * -wal companions before the subclass delete. Each failed delete is only logged.
	 */
	public void deleteDatabaseFiles()
	{
		if (initialized) return;
		String dbFile = null;
		synchronized (lock)
		{
			dbFile = getDatabasePath(false); // get path of current/latest db file
			SharedPreferences prefs = BaseApplication.getAppContext()
					.getSharedPreferences("db_shared_prefs", Context.MODE_PRIVATE);
			prefs.edit()
					.clear()
					.apply(); // reset suffix/path info ONLY
		}
		if (dbFile == null) return;
		log.logDebug("deleteDatabaseFile");
		try
		{
			File db = new File(dbFile);
			if (db.exists())
			{
				String deletedFile = db.getAbsolutePath();
				boolean success = FileUtils2.deletePath(deletedFile);
				log.logInfo("delete: " + success + " - " + deletedFile);
			}
			File dbTemp = new File(dbFile + "-journal");
			if (dbTemp.exists())
			{
				String deletedFile = dbTemp.getAbsolutePath();
				boolean success = FileUtils2.deletePath(deletedFile);
				log.logInfo("delete: " + success + " - " + deletedFile);
			}
			dbTemp = new File(dbFile + "-shm");
			if (dbTemp.exists())
			{
				String deletedFile = dbTemp.getAbsolutePath();
				boolean success = FileUtils2.deletePath(deletedFile);
				log.logInfo("delete: " + success + " - " + deletedFile);
			}
			dbTemp = new File(dbFile + "-wal");
			if (dbTemp.exists())
			{
				String deletedFile = dbTemp.getAbsolutePath();
				boolean success = FileUtils2.deletePath(deletedFile);
				log.logInfo("delete: " + success + " - " + deletedFile);
			}
			deleteDatabase(db); // implementation-specific delete
		}
		catch (Exception e)
		{
			log.errorWithCauseMessage("Error while trying to delete dbase", e);
		}
	}


	/**
	 * Returns null when no writable database can be had. isStable and isReady check for null.
	 */
	public abstract Database getWritableSession();


	public abstract boolean isSessionOpen(Database session);


	/**
	 * initialize() calls this after the path suffix is stored and before any session is opened.
	 */
	protected abstract void configure();


	/**
	 * Called from the open helper's corruption handler. If the connection is open, it first
	 * records the attached databases and closes the connection. The finally block deletes their
	 * files and the main files even if listing or closing throws.
	 */
	protected void recoverCorrupt(Database session)
	{
		log.logVerbose("**** DB Corrupt ****");
		corrupted = true;
		errorMessage = null;
		List<Pair<String, String>> attachedDatabases = null;
		try
		{
			// if the dbase is open, close it and delete the attached databases too
			if (isSessionOpen(session))
			{
				try
				{
					// this will result in closing the current database, databases attached and deleting the database file
					attachedDatabases = listAttachedSafe(session);
					closeQuietly(session);
				}
				finally
				{
					if (StringUtils.isNotEmpty(attachedDatabases))
					{
						for (Pair<String, String> attachedDatabase : attachedDatabases)
						{
							FileUtils2.deletePath(attachedDatabase.second);
						}
					}
					deleteDatabaseFiles();
				}
			}
			else
			{
				deleteDatabaseFiles(); // it is already closed, just delete
			}
		}
		catch (Exception e)
		{
			log.logError(e);
		}
	}


	/**
	 * Returns the base path plus the suffix plus ".db". The suffix is "." followed by the current
	 * time in milliseconds, so a suffix of ".123" gives the base path plus ".123.db". Passing
	 * true, or having no stored suffix, makes a new suffix.
	 */
	public String getDatabasePath(boolean newDB)
	{
		synchronized (lock)
		{
			SharedPreferences prefs =
					BaseApplication.getAppContext().getSharedPreferences("db_shared_prefs", Context.MODE_PRIVATE);
			String txt = prefs.getString("db_suffix", null);
			if ((txt == null) || newDB)
			{
				if (txt != null) log.logWarning("Dropping db with suffix: " + txt);
				txt = "." + System.currentTimeMillis();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("db_suffix", txt);
				log.logWarning("Created db with suffix: " + txt);
				// set and wait for it to be stored
				boolean storeSuccess = editor.commit();
				// Throws rather than hand back a path whose suffix was not persisted.
				if (!storeSuccess) throw new ProtocolError("Could not create database file name");
			}
			return dbDirectory + txt + ".db";
		}
	}


	public void createTables(Database db)
	{
		DirectorDaoRegistry.createTables(db, false);
	}


	/**
	 * Applies one migration step per version in order: going from 80 to 85 runs 81, 82, 83, 84 and
	 * 85. A failing step is logged, sets corrupted and errorMessage, and shows a toast if any
	 * activity exists. The loop then goes on to the next step.
	 */
	public void upgradeTables(Database db, int oldVersion, int newVersion)
	{
		log.logDebug("state:onUpgrade::start:: " + oldVersion + " ==>" + newVersion);

		String upgradingDBMessage = null;
		String upgradedDBMessage = null;

		Context baseContext = BaseApplication.getAppContext();

		// If the app context is null, both messages stay null and the start and end toasts are
		// skipped.
		if (baseContext != null)
		{
			upgradingDBMessage = baseContext.getString(R.string.upgrading_dbase);
			upgradedDBMessage = baseContext.getString(R.string.upgraded_dbase);
		}

		if (upgradingDBMessage != null)
		{
			ToastUtils.showToastDuration(upgradingDBMessage, Toast.LENGTH_LONG);
		}

		UserPreferences userPreferences = UserPreferences.getInstance();
		String oldUserId = userPreferences.getUserIdForVersion(oldVersion);

		DatabaseUpgrader migration = newMigration(oldUserId);
		for (int ver = oldVersion + 1; ver <= newVersion; ver++)
		{
			try
			{
				migration.updateToVersion(SchemaVersion.fromNumber(ver), db);
			}
			catch (Exception e)
			{
				log.logError(e);
				corrupted = true;
				errorMessage = e.getMessage();
				if (BaseActivity.getActivityCount() > 0)
					ToastUtils.showToast(BaseApplication.getAppContext()
							.getString(R.string.dbase_upgrade_failed));
			}
		}
		if (upgradedDBMessage != null)
		{
			ToastUtils.showToastDuration(upgradedDBMessage, Toast.LENGTH_LONG);
		}

		log.logDebug("state:onUpgrade::end:: " + oldVersion + " ==>" + newVersion);
	}


}
