/*
 * Runs the upload half of a sync. It announces the table list to the server, then for each table
 * reads the rows to upload, and with online backup also the incomplete rows. It converts them to
 * typed FalconRows and sends them, all inside one database transaction. After the last table it
 * completes the upload session, lets the caller do extra work, runs the post-upload deletes and
 * commits. Any exception inside the transaction rolls back and is rethrown. getColumnTypes maps
 * local column types to the server's column type codes in the result's column order.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.result.UploadSessionCompleteResultBase;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IColumnInfo;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ISyncHelper;
import com.zenlano.interfaces.ITableInfo;
import com.zenlano.interfaces.constants.HCHBApplications;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class FalconSessionUpload extends FalconSessionBase
{
    private final IDatabase            _db;
    private final IFalconSessionCaller _callerInterface;
    private final ISyncHelper          _syncHelper;
    private final List<ITableInfo>     _tableInfo;
    private final int                  _schemaNumber;
    /**
     * Derived once in the constructor in the same order as _tableInfo, and sent as-is to
     * uploadSessionBegin.
     */
    private final List<String>         _tableNames;

    public FalconSessionUpload(IFalconSessionState sessionState, IDatabase database, 
        IFalconSessionCaller caller, ISyncHelper syncHelper, int schemaNumber, List<ITableInfo> tableInfo)
    {
        super(sessionState);
        _db                     = database;
        _callerInterface        = caller;
        _syncHelper             = syncHelper;
        _tableInfo              = tableInfo;
        _schemaNumber           = schemaNumber;
        _tableNames             = new ArrayList<String>(tableInfo.size());
        
        for (ITableInfo tableInfo2 : tableInfo)
            _tableNames.add(tableInfo2.getTableName());
    }
  
    
    /**
     * Perform the UPLOAD portion of Falcon sync.
     * 
     * @throws Exception
     */
    public UploadSessionCompleteResultBase executeUploadSession() throws Exception
    {
    	// Same as executeUploadSession(false): no incomplete rows are selected or sent.
    	return executeUploadSession(false);
    }
    
	public UploadSessionCompleteResultBase executeUploadSession(boolean online_backup) throws Exception
	{
	    // Scales progress to a percentage. With 4 tables the reports are 0, 25, 50 and 75. The
	    // loop never reports 100.
	    final int incrementer = 100;
        Logger.info("Beg_Sync", (online_backup) ? "Uploading with Online Backup" : "Uploading without Online Backup");
	    _callerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.UPLOADING);			           
	    // Runs before beginTransaction. A failure here throws straight out with no rollback, since
	    // nothing has been started yet.
	    _falconSessionState.uploadSessionBegin(_tableNames);
        
        /* Loop through the tables to sync inside a single transaction */						
        try
        {
	        // One transaction spans every table, the session completion and the post-upload
	        // deletes, so they commit or roll back together.
	        _db.beginTransaction();	
	        Iterator<ITableInfo> infoIt = _tableInfo.iterator();
	        int index = 0;
	        while (infoIt.hasNext())
	        {
	            ITableInfo info = infoIt.next();
	        	// Checked at the start of each table, so an abort takes effect between tables. If
	        	// it throws, the outer catch rolls back.
	        	_falconSessionState.checkForUserAbort();
	            IQueryResult incompleteResult = null;
	            String tableName = info.getTableName();
	        	// The RSL client always sends explicit nulls. Other clients follow the table's own
	        	// setting. Incomplete rows are always built with nulls included.
	        	boolean includeNulls = (Client.Client == HCHBApplications.RSL) ? true : info.sendExplicitNulls();
	        	IQueryResult result = _syncHelper.selectRowsForUpload(info);
                if (online_backup)
                    incompleteResult = _syncHelper.selectRowsForUploadIncomplete(info);
	        	List<CommunicationColumn> columnTypes;
	        	List<FalconRow> rows;
	        	try
	        	{
	        	    columnTypes = getColumnTypes(result.getColumnNames(), info);
	        	    rows = createRows(result, columnTypes, info, includeNulls);
	        	}
	        	catch (Exception e)
	        	{
	        	    // createRows closes result itself; a second close does nothing
	        	    result.close();
	        	    // The incomplete result has not been read yet, so it has to be closed here or
	        	    // it would stay open.
	        	    if (null != incompleteResult)
	        	        incompleteResult.close();
	        	    throw e;
	        	}
                // The incomplete rows reuse the column types taken from the main result, and are
                // appended after the regular rows.
                if (null != incompleteResult)
                    rows.addAll(createRows(incompleteResult, columnTypes, info, true));
	        	// A table with no rows is skipped, except "Patients1", which is always sent even
	        	// when empty.
	        	if (!rows.isEmpty() || tableName.equalsIgnoreCase("Patients1"))
	        	{
	            	Logger.verbose("Sync", tableName + ": rows=" + rows.size());
	                _falconSessionState.uploadData(columnTypes, rows, tableName, _schemaNumber);
	                rows.clear();
	        	}
	
	            // Uses index before it is incremented, so each report reflects the tables finished
	            // before the current one.
	            _callerInterface.onUpdateProgress((index * incrementer)/_tableInfo.size());
	            ++index;
	        }      
            
            // Completed only after every table has been sent. A failure here still rolls back the
            // local transaction.
            UploadSessionCompleteResultBase result =_falconSessionState.uploadSessionComplete(_schemaNumber);
            
            _callerInterface.setCurrentTask(IFalconSessionCaller.CurrentAction.UPLOAD_CLEANUP);
            
            // Call the abstract method for any state-specific processing.
            _callerInterface.performAdditionalTaskAfterUploadCompleted();
            
            // perform the deletes that follow a successful upload
            _syncHelper.performPostUploadDeletes(_tableInfo);

            // Commits only after completion, the caller's extra task and the deletes have all
            // succeeded.
            _db.commitTransaction();
            
            return result;
        }
        catch (Exception ex)
        {
            // The rollback runs before the same exception is rethrown, so the caller sees the
            // original failure.
            _db.rollbackTransaction(); 
            throw ex;
        }
        finally
        {
	        // Logged on success and on failure alike.
	        Logger.info("End_Sync", "");
        }
	}
	
	/**
	 * Turns all of the rows from a result set in falconRows
	 * @param result
	 * @param columnTypes
	 * @param info
	 * @param includeNulls
	 * @return FalconRow's for upload
	 */
	private List<FalconRow> createRows(IQueryResult result, List<CommunicationColumn> columnTypes,
		ITableInfo info, boolean includeNulls)
	{
        List<FalconRow> rows = null;
        try
        {   rows = new ArrayList<FalconRow>(result.getRowCount());
            while (result.moveNext())
                rows.add(new FalconRow(columnTypes,info,result,includeNulls));
        }
        finally 
        {
        	// Closed even if building a row throws. This is why the caller's close in its catch
        	// block is a second close.
        	result.close();
        }
        
        return rows;
	}
	
    public static List<CommunicationColumn> getColumnTypes(String[] columnNames, ITableInfo info)
    {
        // Sized by the table's column count, but filled from columnNames, so the list follows the
        // result's column order.
        ArrayList<CommunicationColumn> communicationColumns = 
            new ArrayList<CommunicationColumn>(info.getColumns().size());
        
        // go through column names in order
        for (String columnName : columnNames)
        {
            // Each result column is looked up by name in the table info, so the column must be
            // known there.
            IColumnInfo columnInfo = info.getColumnInfo(columnName); 
            IColumnInfo.BaseDataType baseColumnType = columnInfo.getColumnType();        	
            // column type code sent to the server
            Integer communicationType;
            // Double and Numeric share the double code, and DateTime and Date share the datetime
            // code. Any other type throws a FalconException, which inside an upload aborts it and
            // rolls back.
            switch (baseColumnType)
            {
                case String:
                    communicationType = Integer.valueOf(FalconSessionInfoBase.FALCON_COLUMN_TYPE_STRING);
                    break;
                case Char:
                    communicationType = Integer.valueOf(FalconSessionInfoBase.FALCON_COLUMN_TYPE_CHAR);
                    break;
                case Int:
                    communicationType = Integer.valueOf(FalconSessionInfoBase.FALCON_COLUMN_TYPE_INT);
                    break;
                case Long:
                    communicationType = Integer.valueOf(FalconSessionInfoBase.FALCON_COLUMN_TYPE_BIGINT);
                    break;
                case Double:
                case Numeric:
                    communicationType = Integer.valueOf(FalconSessionInfoBase.FALCON_COLUMN_TYPE_DOUBLE);
                    break;
                case DateTime:
                case Date:
                    communicationType = Integer.valueOf(FalconSessionInfoBase.FALCON_COLUMN_TYPE_DATETIME);
                    break;
                default:
                    throw new FalconException("Invalid column type");
                    
            }
            
            communicationColumns.add(new CommunicationColumn(columnInfo.getColumnName(), communicationType));
        }        
        return communicationColumns;
    }

}
