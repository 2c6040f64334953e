/*
 * Plain SQLite version of the manager. An inner SQLiteOpenHelper opens the file at the path the
 * base class resolves, with write-ahead logging on, and routes creation, upgrades and corruption
 * back to the base class. Raw platform handles are wrapped in greenDAO StandardDatabase objects
 * for the base class and unwrapped for calls that need the platform API.
 */
package com.wi.director.persistence.db;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wi.common.BaseApplication;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class SqliteDatabaseManager
extends DatabaseManager
{

	DatabaseOpenHelper helper;




	/**
	 * Runs the base class setup chain, which calls configure() below to create the helper.
	 */
	public SqliteDatabaseManager()
	{


		initialize();
	}


	@Override
	public void deleteDatabase(File db)
	{
		SQLiteDatabase.deleteDatabase(db);
	}


	@Override
	protected void configure()
	{
		helper = new DatabaseOpenHelper();
		// With WAL on, SQLite keeps -wal and -shm files beside the main file, and
		// deleteDatabaseFiles removes those too.
		helper.setWriteAheadLoggingEnabled(true);
	}


	/**
	 * The cast expects a session made by newWrapper.
	 */
	private SQLiteDatabase unwrap(Database session)
	{
		return (SQLiteDatabase) session.getRawDatabase();
	}


	private Database newWrapper(SQLiteDatabase db)
	{
		return new StandardDatabase(db);
	}


	@Override
	public List listAttachedDatabases(Database session)
	{
		SQLiteDatabase db = unwrap(session);
		return db.getAttachedDbs();
	}


	@Override
	public Database getWritableSession()
	{
		// Null before configure() has run, and also when the helper's open fails, because the
		// helper catches that error.
		if (helper == null) return null;
		SQLiteDatabase rawSession = helper.getWritableDatabase();
		if (rawSession ==  null) return null;
		return newWrapper(rawSession);
	}


	@Override
	public boolean isSessionOpen(Database session)
	{
		SQLiteDatabase db = unwrap(session);
		return db.isOpen();
	}


	private class DatabaseOpenHelper
	extends SQLiteOpenHelper
	{


		public DatabaseOpenHelper()
		{
			// The name is fixed here: null (in-memory) once initialized, otherwise the path with
			// the current suffix.
			super(BaseApplication.getAppContext(),
					DatabaseManager.isInitialized() ? null : getDatabasePath(false),
					null,
					currentVersion.getNumber(),
					new DatabaseErrorHandler()
					{

						@Override
						public void onCorruption(SQLiteDatabase sqLiteDatabase)
						{
							// Passes the corrupted handle to the base class, which closes it and
							// deletes its files.
							recoverCorrupt(wrapDatabase(SqliteDatabaseManager.this, sqLiteDatabase));
						}

					});
		}


		@Override
		public synchronized SQLiteDatabase getWritableDatabase()
		{
			SQLiteDatabase result = null;
			try
			{
				result = super.getWritableDatabase();
			}
			catch (Throwable th)
			{
				log.logError(th);
				errorMessage = th.getMessage();
			}
			return result;
		}


		@Override
		public void onCreate(SQLiteDatabase db)
		{
			createTables(wrapDatabase(SqliteDatabaseManager.this, db));
		}


		@Override
		public void onUpgrade(SQLiteDatabase db,
				int oldVersion,
				int newVersion)
		{
			// SQLite calls this when the stored version is below currentVersion.
			upgradeTables(wrapDatabase(SqliteDatabaseManager.this, db), oldVersion, newVersion);
		}


	};


	/**
	 * Static helper that lets the inner helper reach the private newWrapper.
	 */
	static Database wrapDatabase(SqliteDatabaseManager instance,
			SQLiteDatabase db)
	{
		return instance.newWrapper(db);
	}



}
