/*
 * Runs a daemon thread that takes packets queued by the download side, hands their rows to the
 * data handler, and then closes and deletes each packet it took, whether or not parsing succeeded.
 * There are two ways to stop it: setStopOnEmptyQueue drains the queue first, while stopParsing
 * stops at the next check. waitForFinish joins the thread. After a failure, addToPacketQueue
 * rejects further packets.
 */
package com.zenlano.android.communications;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IFalconTableDataHandler;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ITableInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Parses downloaded table packets on its own thread while the next tables download. Each packet
 * holds one table (named by its TableName header) in the format of CreateFalconTableBase; its rows
 * go to the data handler. The first failure stops the thread and is kept for getException().
 */
public class ParseThread
{
    private static final String LOG_TAG = "ParseThread";
    /**
     * This poll timeout sets how long an idle thread can take to notice stopParsing or drain mode.
     */
    private static final long POLL_MILLIS = 100;

    private final IFalconSessionState _sessionState;
    private final ISchema _schema;
    private final IFalconTableDataHandler _dataHandler;
    private final LinkedBlockingQueue<FilePacketBase> _queue = new LinkedBlockingQueue<FilePacketBase>();
    /**
     * These flags are volatile because one thread writes them and another reads them: the caller
     * sets the stop flags and the parse thread sets _exception.
     */
    private volatile boolean _stopOnEmptyQueue;
    private volatile boolean _stopped;
    private volatile Exception _exception;
    private Thread _thread;

    public ParseThread(IFalconSessionState sessionState, IFalconSessionCaller caller, ISchema schema,
                       IFalconTableDataHandler dataHandler, boolean stopOnEmptyQueue)
    {
        _sessionState = sessionState;
        _schema = schema;
        _dataHandler = dataHandler;
        _stopOnEmptyQueue = stopOnEmptyQueue;
    }

    public void init()
    {
        // A finished Thread can't be started again, so running a second time needs init before
        // start; init also clears the queue and the old failure.
        _queue.clear();
        _exception = null;
        _stopped = false;
        _thread = new Thread(this::run, "Falcon ParseThread");
        // As a daemon, a parse thread still running doesn't keep the process alive.
        _thread.setDaemon(true);
    }

    public void start()
    {
        if (_thread == null)
            init();
        _thread.start();
    }

    public void addToPacketQueue(FilePacketBase packet)
    {
        // Fails at once after a parse failure, with the original failure as the cause, so the
        // downloader stops queueing packets that would never be parsed.
        if (_exception != null)
            throw new FalconException("Parsing failed", _exception);
        _queue.add(packet);
    }

    /**
     * The thread ends once every queued packet is parsed.
     */
    public void setStopOnEmptyQueue()
    {
        _stopOnEmptyQueue = true;
    }

    /**
     * The thread ends without parsing what is still queued.
     */
    public void stopParsing()
    {
        _stopped = true;
    }

    public void waitForFinish()
    {
        // Returns at once if the thread was never created or has already ended.
        if (_thread == null || !_thread.isAlive())
            return;
        try {
            _thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can tell the wait was cut short.
            Thread.currentThread().interrupt();
        }
    }

    public Exception getException()
    {
        return _exception;
    }

    private void run()
    {
        try {
            while (!_stopped) {
                FilePacketBase packet = _queue.poll(POLL_MILLIS, TimeUnit.MILLISECONDS);
                // An empty poll ends the thread only in drain mode; otherwise the loop waits again
                // and rechecks _stopped every POLL_MILLIS.
                if (packet == null) {
                    if (_stopOnEmptyQueue)
                        break;
                    continue;
                }
                try {
                    parsePacket(packet);
                } finally {
                    packet.close();
                    // Runs even when parsing throws, so a failed packet's file is not left on
                    // disk.
                    packet.deletePacketFile();
                }
            }
        } catch (InterruptedException e) {
            // An interrupted poll is reported as a user abort.
            _exception = new FalconAbortedException();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
            // Any other failure is logged and kept, and the loop has already exited, so packets
            // still queued are never parsed.
            _exception = e;
        }
    }

    private void parsePacket(FilePacketBase packet) throws IOException
    {
        final String tableName = packet.getHttpHeader(FalconSessionInfoBase.HTTP_HEADER_DOWNLOAD_DATA_TABLE_NAME);
        // A missing TableName header and a name the schema doesn't know end in the same exception.
        final ITableInfo table = (tableName == null) ? null : _schema.getTable(tableName);
        if (table == null)
            throw new FalconException("Downloaded data for unknown table " + tableName);

        FalconPayloadStream stream = packet.openPayloadForReading();
        List<String> names = CreateFalconTableBase.readRecord(stream);
        if (names == null)
            return;     // empty payload: nothing to change
        // The type and length records are part of the format; the local schema decides the types.
        if (CreateFalconTableBase.readRecord(stream) == null || CreateFalconTableBase.readRecord(stream) == null)
            throw new FalconException("Incomplete table header for " + tableName);

        final String[] columnNames = names.toArray(new String[0]);
        _dataHandler.beginTable(table, columnNames);
        int rowCount = 0;
        List<String> values;
        while ((values = CreateFalconTableBase.readRecord(stream)) != null) {
            if (_stopped)
                throw new FalconAbortedException();
            // Each row needs exactly one value per column name; for example, three names and a
            // first row with two values throw "Row 1 of T has 2 values for 3 columns.".
            if (values.size() != columnNames.length)
                throw new FalconException(String.format("Row %d of %s has %d values for %d columns.",
                        rowCount + 1, tableName, values.size(), columnNames.length));
            String[] row = new String[columnNames.length];
            for (int i = 0; i < row.length; i++) {
                String value = values.get(i);
                // Values with CRLF line endings are stored with LF; nulls, which arrive as the
                // NULL_VALUE byte, stay null.
                row[i] = (value == null) ? null : value.replace("\r\n", "\n");
            }
            _dataHandler.handleRow(table, columnNames, row);
            rowCount++;
        }
        String expected = packet.getHttpHeader(FalconSessionInfoBase.HTTP_HEADER_DOWNLOAD_DATA_ROW_COUNT);
        // The announced row count is optional, but when present it must match. For example, a
        // header of " 42 " is trimmed to 42 and compared with the rows read. A non-numeric header
        // throws NumberFormatException.
        if (expected != null && Integer.parseInt(expected.trim()) != rowCount)
            throw new FalconException(String.format("%s: %d rows received, %s announced.", tableName, rowCount, expected));
        // endTable is reached only after every row is handled and the count check passes.
        _dataHandler.endTable(table, rowCount);
        // Checks for a user abort once each table is complete.
        _sessionState.checkForUserAbort();
    }
}
