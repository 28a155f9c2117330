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
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.IPCApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        startThread("Sync Thread", () -> {
            _refreshTables = refreshTables;
            executeSync();
        });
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
     * The rules by which rows leave and enter the local tables, as each table's schema entry names
     * them. Sent (TXSelect): every row (All); the rows changed on the device, by their transtype
     * (ChangedRecords; ChangedVisits, the visits whose status was set here); the rows of those
     * visits and those written outside a visit, csvid -1 (VisitsWithCsvid); the rows that are done
     * (Done). After the upload (TXDelete) a table
     * is emptied (All), or its sent changes become the server's rows (transtype 'S') and its
     * deleted ones go. A downloaded table takes the server's rows in place of its own; one whose
     * rows belong to visits (RXDelete VisitStatus) keeps the rows of visits the server sends none of.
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
            return _db.execQuery(_db.createQuery("SELECT * FROM " + table.getTableName() + " WHERE " + sent(table.getTxSelect())));
        }

        /** The condition on a table's rows that its TXSelect rule sends. */
        static String sent(ITableInfo.TXSelect rule)
        {
            switch (rule)
            {
                case CHANGED_RECORDS:
                case CHANGED_VISITS:
                    return CHANGED;
                case VISITS_WITH_CSVID:
                    return "csvid IN (SELECT csvid FROM Patients1 WHERE " + CHANGED + ") OR csvid = -1";
                case DONE:
                    return "Completed = 1";
                default:
                    return "1 = 1";
            }
        }

        private static final String CHANGED = "IFNULL(transtype, '" + TransactionType.Unchanged.Code + "') <> '"
                + TransactionType.Unchanged.Code + "'";

        @Override
        public IQueryResult selectRowsForUploadIncomplete(ITableInfo table)
        {
            return _db.execQuery(_db.createQuery("SELECT * FROM " + table.getTableName() + " WHERE 0 = 1"));
        }

        @Override
        public void performPostUploadDeletes(List<ITableInfo> tables)
        {
            for (ITableInfo table : tables)
            {
                ITableInfo.TXDelete rule = table.getTxDelete();
                if (rule == ITableInfo.TXDelete.ALL)
                    _db.execNonQuery(_db.createQuery("DELETE FROM " + table.getTableName()));
                else if (rule == ITableInfo.TXDelete.CHANGED_RECORDS || rule == ITableInfo.TXDelete.CHANGED_VISITS)
                {
                    IQuery deleted = _db.createQuery("DELETE FROM " + table.getTableName() + " WHERE transtype = @deleted");
                    deleted.addParameter("@deleted", String.valueOf(TransactionType.Delete.Code));
                    _db.execNonQuery(deleted);
                    IQuery sent = _db.createQuery("UPDATE " + table.getTableName() + " SET transtype = @unchanged WHERE " + CHANGED);
                    sent.addParameter("@unchanged", String.valueOf(TransactionType.Unchanged.Code));
                    _db.execNonQuery(sent);
                }
            }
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
                if (table.getRxDelete() == ITableInfo.RXDelete.VISIT_STATUS)
                    deleteVisitsSent(table);
                else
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
         * Deletes the rows of the visits whose rows the server sends, and of visits no longer on the
         * device; the rows of visits still worked on here and not yet sent stay.
         */
        private void deleteVisitsSent(ITableInfo table)
        {
            String name = table.getTableName();
            int csvid = -1;
            for (int i = 0; i < _columnNames.length; i++)
                if (_columnNames[i].equalsIgnoreCase("csvid"))
                    csvid = i;
            Set<String> visits = new HashSet<>();
            for (String[] row : _rows)
                if (csvid >= 0 && row[csvid] != null)
                    visits.add(row[csvid]);
            for (String visit : visits) {
                IQuery query = _db.createQuery("DELETE FROM " + name + " WHERE csvid = @csvid");
                query.addParameter("@csvid", visit);
                _db.execNonQuery(query);
            }
            _db.execNonQuery(_db.createQuery("DELETE FROM " + name + " WHERE csvid IS NULL OR csvid NOT IN (SELECT csvid FROM Patients1)"));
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
