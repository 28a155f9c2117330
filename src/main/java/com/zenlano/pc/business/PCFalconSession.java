package com.zenlano.pc.business;

import com.zenlano.android.communications.BaseFalconSession;
import com.zenlano.android.communications.FalconCommunicationType;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FalconMessageResultBase;
import com.zenlano.android.communications.FalconSessionDownload;
import com.zenlano.android.communications.FalconSessionStateFactory;
import com.zenlano.android.communications.FalconSessionUpload;
import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IColumnInfo;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IFalconTableDataHandler;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ISyncHelper;
import com.zenlano.interfaces.ITableInfo;
import com.zenlano.pc.interfaces.IPCApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Falcon session: the server, user and database of the running application. It runs the
 * sync (upload of the local changes, then download of the server's rows), the renew (a new
 * database filled from the server), the PIN exchange, the JSON configuration downloads and the
 * check-in and log upload of its base class.
 */
public class PCFalconSession extends BaseFalconSession
{
    private static final String LOG_TAG = "PCFalconSession";

    private List<String> _refreshTables;

    public PCFalconSession(int agentId, IDatabase db, IFalconSessionCaller callerInterface, String serverCode)
    {
        super(db, callerInterface, agentId, BusinessApplication.getApplication());
        _schema = BusinessApplication.getApplication().getSchema();
        final String code = Utilities.isNullOrEmpty(serverCode) ? Settings.SERVER_CODE.getValue() : serverCode;
        String server = Settings.FALCON_SERVER.getValue();
        if (Utilities.isNullOrEmpty(server))
            server = getDefaultFalconUrl();
        _falconSessionState = FalconSessionStateFactory.createFactory(FalconSessionStateFactory.SUPPORTED_VERSION)
                .create(_application, createUserAgentString(), server, agentId, code, "");
    }

    /**
     * Uploads the local changes, then downloads the server's rows, on a thread of its own.
     */
    public void startSync()
    {
        startSync(null);
    }

    /**
     * A sync that also downloads the given tables again (a refresh of lookup tables).
     */
    public void startSync(List<String> refreshTables)
    {
        _refreshTables = refreshTables;
        startThread("Sync Thread", this::executeSync);
    }

    /**
     * Makes a new database and fills it from the server, on a thread of its own.
     */
    public void startRenew()
    {
        startThread("Renew Thread", this::executeRenew);
    }

    /**
     * Sends the recorded voice signatures (EVV files) of completed visits.
     */
    public void startVoiceSignatureSync()
    {
        EvvAutoSync.syncNewEvvFiles((IPCApplication) _application);
    }

    private void startThread(String name, Runnable job)
    {
        if (_falconThread != null)
            throw new IllegalStateException("FalconThread is not null.  Cannot start another thread.");
        _falconThread = new Thread(job, name);
        _falconThread.setDaemon(true);
        _falconThread.start();
    }

    void executeSync()
    {
        try {
            startCommunication(FalconCommunicationType.Sync);
            new FalconSessionUpload(_falconSessionState, _db, _callerInterface, new SyncTables(_db),
                    _schema.getSchemaVersion(), _schema.getUploadSyncTables()).executeUploadSession();
            _schemaServerVersion = _falconSessionState.checkVersion(_schema.getSchemaVersion())._schemaVersion;
            if (isSchemaMismatch(false, false, true) != SchemaMismatchType.NONE)
                return;
            List<ITableInfo> tables = new ArrayList<>(_schema.getDownloadSyncTables());
            if (_refreshTables != null)
                for (ITableInfo table : _schema.getRenewTables())
                    if (_refreshTables.contains(table.getTableName()) && !tables.contains(table))
                        tables.add(table);
            download(tables);
            _communicationSessionSuccessful = true;
        }
        catch (Exception e) {
            rollbackAnyTransaction();
            propagateBackgroundException(e);
        }
        finally {
            endSession();
        }
    }

    void executeRenew()
    {
        try {
            recreateDatabase();
            startCommunication(FalconCommunicationType.Renew);
            _schemaServerVersion = _falconSessionState.checkVersion(_schema.getSchemaVersion())._schemaVersion;
            if (isSchemaMismatch(true, false, true) != SchemaMismatchType.NONE)
                return;
            List<ITableInfo> tables = new ArrayList<>(_schema.getDownloadSyncTables());
            for (ITableInfo table : _schema.getRenewTables())
                if (!tables.contains(table))
                    tables.add(table);
            download(tables);
            _communicationSessionSuccessful = true;
        }
        catch (Exception e) {
            propagateBackgroundException(e);
        }
        finally {
            endSession();
        }
    }

    private void download(List<ITableInfo> tables) throws Exception
    {
        List<String> names = new ArrayList<>(tables.size());
        for (ITableInfo table : tables)
            names.add(table.getTableName());
        new FalconSessionDownload(_falconSessionState, _callerInterface, _schema, _schema.getSchemaVersion(),
                new SyncTables(_db), names, null, false, new PCJSONParserThread(_db, _application), mTokenClient).executeDownloadSession();
        _falconSessionState.downloadSessionComplete();
    }

    @Override
    public FalconMessageResultBase putPin(String pin) throws FalconEndUserException
    {
        try {
            startCommunication(FalconCommunicationType.PUT_PIN);
            FalconMessageResultBase result = _falconSessionState.putUserPin(pin);
            _communicationSessionSuccessful = result._success;
            return result;
        }
        finally {
            endSession();
        }
    }

    @Override
    public DownloadPinResponse getUserPin() throws FalconEndUserException
    {
        try {
            startCommunication(FalconCommunicationType.GET_PIN);
            DownloadPinResponse result = _falconSessionState.getUserPin();
            _communicationSessionSuccessful = result._success;
            return result;
        }
        finally {
            endSession();
        }
    }

    @Override
    protected void onFalconServerSuccessfullyContacted(String falconServer)
    {
        Settings.FALCON_SERVER.setValue(falconServer);
    }

    @Override
    protected boolean isIdpEnabled()
    {
        return _system.IdpEnabledCheckerAPI().isIdpEnabled();
    }

    @Override
    protected void onRecreateDatabase() throws IOException
    {
        _db.open();
    }

    @Override
    protected void onSaveServerSchemaVersion()
    {
        _schemaFileVersion = _schema.getSchemaVersion();
        Integer dbVersion = Utilities.parseInt(_db.version());
        _schemaDbVersion = dbVersion == null ? _schemaFileVersion : dbVersion;
    }

    @Override
    protected void onShowSchemaMismatch(boolean isRenew, SchemaMismatchType mismatchType)
    {
        Logger.warning(LOG_TAG, (isRenew ? "Renew" : "Sync") + " stopped: " + mismatchType);
    }

    @Override
    protected void updateLastCheckIn()
    {
        _application.setLastCheckIn(System.currentTimeMillis());
    }

    /**
     * The rules by which rows leave and enter the local tables: every row of an upload table is
     * sent, a table whose rows are to be deleted after sending (TXDelete ALL) is emptied, and a
     * downloaded table takes the server's rows in place of its own (the upload before it has
     * sent the local changes).
     */
    static final class SyncTables implements ISyncHelper, IFalconTableDataHandler
    {
        private final IDatabase _db;
        private final List<String[]> _rows = new ArrayList<>();
        private String[] _columnNames;

        SyncTables(IDatabase db)
        {
            _db = db;
        }

        @Override
        public IQueryResult selectRowsForUpload(ITableInfo table)
        {
            return _db.execQuery(_db.createQuery("SELECT * FROM " + table.getTableName()));
        }

        @Override
        public IQueryResult selectRowsForUploadIncomplete(ITableInfo table)
        {
            return _db.execQuery(_db.createQuery("SELECT * FROM " + table.getTableName() + " WHERE 0 = 1"));
        }

        @Override
        public void performPostUploadDeletes(List<ITableInfo> tables)
        {
            for (ITableInfo table : tables)
                if (table.getTxDelete() == ITableInfo.TXDelete.ALL)
                    _db.execNonQuery(_db.createQuery("DELETE FROM " + table.getTableName()));
        }

        @Override
        public void beginTable(ITableInfo table, String[] columnNames)
        {
            // The names go into the statement, so only the schema's own columns are taken.
            for (String name : columnNames)
                if (table.getColumnInfo(name) == null)
                    throw new FalconException("Column " + name + " is not in table " + table.getTableName());
            _columnNames = columnNames;
            _rows.clear();
        }

        @Override
        public void handleRow(ITableInfo table, String[] columnNames, String[] values)
        {
            _rows.add(values);
        }

        /**
         * Writes the table's rows in one transaction, on the thread that parsed them.
         */
        @Override
        public void endTable(ITableInfo table, int rowCount)
        {
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (int i = 0; i < _columnNames.length; i++) {
                columns.append(i == 0 ? "" : ", ").append(_columnNames[i]);
                values.append(i == 0 ? "" : ", ").append("@p").append(i);
            }
            final String insert = "INSERT INTO " + table.getTableName() + " (" + columns + ") VALUES (" + values + ")";
            _db.beginTransaction();
            try {
                _db.execNonQuery(_db.createQuery("DELETE FROM " + table.getTableName()));
                for (String[] row : _rows) {
                    IQuery query = _db.createQuery(insert);
                    for (int i = 0; i < row.length; i++)
                        query.addParameter("@p" + i, columnValue(table.getColumnInfo(_columnNames[i]), row[i]));
                    _db.execNonQuery(query);
                }
                _db.commitTransaction();
            }
            catch (RuntimeException e) {
                _db.rollbackTransaction();
                throw e;
            }
            finally {
                _rows.clear();
            }
        }

        /**
         * A downloaded value in the form the app's own queries write its column type: dates as
         * HDateTime (bound as milliseconds), everything else as the server's text.
         */
        static Object columnValue(IColumnInfo column, String value)
        {
            IColumnInfo.BaseDataType type = column.getColumnType();
            if (type == IColumnInfo.BaseDataType.Date)
                return HDate.valueOf(value);
            return type == IColumnInfo.BaseDataType.DateTime ? HDateTime.valueOf(value) : value;
        }
    }
}
