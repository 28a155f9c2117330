/*
 * Keeps per-episode and per-patient restore points of tables. Saving copies the matching rows
 * through SavePointTableDataHandler and then records a marker row in RestorePoints, and exists
 * counts those markers. The restore and delete methods check for a marker before touching the
 * table or its _RestorePoint copy. Key column names, and table names outside RestorePoints, are
 * spliced into the SQL text, while keys and the RestorePoints table name are bound as parameters.
 * The instance methods pass the inherited database to the static ones.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RestoreTableQuery extends BaseQuery
{

    public RestoreTableQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    private static boolean exists(IDatabase db, String table, String keyColumn, int key)
    {
        IQuery query = db.createQuery("SELECT COUNT(*) FROM RestorePoints WHERE TableName = @table AND " + keyColumn + " = @key");
        query.addParameter("@table", table);
        query.addParameter("@key", key);
        Integer n = db.execIntScalar(query);
        // A null scalar counts as no restore point.
        return n != null && n > 0;
    }

    private static void save(IDatabase db, String table, String keyColumn, int key, SavePointTableDataHandler savePoint) throws IOException
    {
        // Rows are copied before the marker is inserted, so when saveRows throws IOException no
        // marker is written; saving the same table and key again adds another marker row, and
        // exists still reports true.
        savePoint.saveRows(table, keyColumn, key);
        IQuery query = db.createQuery("INSERT INTO RestorePoints (TableName, " + keyColumn + ") VALUES (@table, @key)");
        query.addParameter("@table", table);
        query.addParameter("@key", key);
        db.execNonQuery(query);
    }

    /** Saves the episode's rows of the table as its restore point. */
    public static void saveTableEpiid(IDatabase db, String table, int epiid, SavePointTableDataHandler savePoint) throws IOException
    {
        save(db, table, "epiid", epiid, savePoint);
    }

    /** Saves the patient's rows of the table as its restore point. */
    public static void saveTablePatientID(IDatabase db, String table, int patientId, SavePointTableDataHandler savePoint) throws IOException
    {
        save(db, table, "patientid", patientId, savePoint);
    }

    public static boolean restorePointExistsForEpisodeAndTable(IDatabase db, String table, int epiid)
    {
        return exists(db, table, "epiid", epiid);
    }

    public static boolean restorePointExistsForPatientAndTable(IDatabase db, String table, int patientId)
    {
        return exists(db, table, "patientid", patientId);
    }

    /**
     * Puts the episode's saved rows back into the table, after the rows it has now; false when
     * the episode has no restore point for the table.
     */
    public static boolean restoreTableEpiId(IDatabase db, String table, int epiid)
    {
        if (!exists(db, table, "epiid", epiid))
            return false;
        // Clears the episode's current rows first, then copies the saved rows back; the marker and
        // the saved copy stay, so the same point can be restored again.
        IQuery delete = db.createQuery("DELETE FROM " + table + " WHERE epiid = @epiid");
        delete.addParameter("@epiid", epiid);
        db.execNonQuery(delete);
        IQuery restore = db.createQuery("INSERT INTO " + table + " SELECT * FROM " + table + "_RestorePoint WHERE epiid = @epiid");
        restore.addParameter("@epiid", epiid);
        db.execNonQuery(restore);
        return true;
    }

    /** Drops the episode's restore point of the table; false when it had none. */
    public static boolean deleteRestorePointEpiId(IDatabase db, String table, int epiid)
    {
        if (!exists(db, table, "epiid", epiid))
            return false;
        // The saved rows go first, then every marker for the table and episode.
        IQuery rows = db.createQuery("DELETE FROM " + table + "_RestorePoint WHERE epiid = @epiid");
        rows.addParameter("@epiid", epiid);
        db.execNonQuery(rows);
        IQuery point = db.createQuery("DELETE FROM RestorePoints WHERE TableName = @table AND epiid = @epiid");
        point.addParameter("@table", table);
        point.addParameter("@epiid", epiid);
        db.execNonQuery(point);
        return true;
    }

    public boolean restoreTableEpiId(String table, int epiid)
    {
        return restoreTableEpiId(_db, table, epiid);
    }

    public boolean deleteRestorePointEpiId(String table, int epiid)
    {
        return deleteRestorePointEpiId(_db, table, epiid);
    }
}
