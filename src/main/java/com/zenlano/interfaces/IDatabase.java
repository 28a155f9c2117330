/*
 * Declares database access: opening with or without a password, scalar, non-query, insert and
 * result queries built from IQuery objects or raw SQL, attached schemas, transactions, integrity
 * checks and password changes. Results arrive as an IQueryResult, a Cursor, or scalar String,
 * Integer and long values.
 */
package com.zenlano.interfaces;

import android.database.Cursor;

public interface IDatabase {

	public void open();
	public void open(String password);
	public String execStringScalar(IQuery query);
	public Integer execIntScalar(IQuery query);
	public boolean tableExists(String tableName);
	public boolean columnExists(String tableName, String columnName);
	public void execNonQuery(IQuery query);
	public void execNonQueryRaw(String query);

	public void execRawMultiple(String queryText);
	/**
	 * Attaches another database under schemaName using its password; detachDatabase takes the same
	 * schema name to undo it.
	 */
	public void attachDatabase(IDatabase database,String schemaName, String password);
	public void detachDatabase(String schemaName);

	public boolean inTransaction();
	public void beginTransaction();
	/**
	 * Pair each begin call with commitTransaction or rollbackTransaction; this overload also
	 * chooses whether to wait while the database is locked.
	 */
	public void beginTransaction(boolean waitUntilUnlocked);
	public void commitTransaction();
	public void rollbackTransaction();

	public boolean runDBIntegrityCheck();
	public boolean vacuum();
	public boolean runDBIntegrityCheckFast();
	public void close();
	public boolean isOpen();
	public boolean isValid();
	public boolean isEncrypted();
	public void changePassword(String password);
	long execInsert(IQuery query);

	void enableCheckConstraints();
	void disableCheckConstraints();
	IQuery createQuery(String queryText);
	IQueryResult execQuery(IQuery query);
	Cursor execQueryGetCursor(IQuery query);
	IQueryResult execQueryOnUIThread(IQuery query);
	IQueryResult execSingleResult(IQuery query);
	IQueryResult execRawQuery(String query);
	IQueryResult execSingleResultRaw(String query);
	String getDatabasePath();
	String version();
}
