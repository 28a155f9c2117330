/*
 * Extends the general application contract with accessors for the schema, an unencrypted database
 * and a password-opened encrypted one, the ICD, FDB_DI and FDB_PEM databases, a business thread,
 * map and app APIs, database path and size queries, and settings and screen-density hooks. It also
 * redeclares the uncaught-exception message. Only getDatabaseSize declares a checked exception,
 * IOException.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.core.BusinessThread;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IMapAPI;
import com.zenlano.interfaces.ISchema;

import java.io.IOException;

public interface IPCApplication extends IApplication 
{
	public ISchema getSchema();
	public IDatabase getUnecryptedDatabase();
	public IDatabase getEncryptedDatabase(String password);
	
	public void setDatabaseFileName(String fileName);
	public String getUnencryptedDatabasePath();
	public String getLegacyDatabasePath();
	
	public IDatabase getICD(String addOnDatabaseName);

    public IDatabase getICD();

    public IDatabase getFDB_DI();
	public IDatabase getFDB_PEM();

    public BusinessThread getBusinessThread();

    public long getDatabaseSize() throws IOException;
    public IMapAPI getMapAPI();
    
    public IApplicationAPI getAppAPI();

    public void onLoadTableBasedSettings();
    public void revertScreenDensity();

	public void initializeIfNecessary();
	
	public String getHelpFilesDirectory();

    @Override
    public void showUnCaughtExceptionErrorMessage(Throwable e);
}
