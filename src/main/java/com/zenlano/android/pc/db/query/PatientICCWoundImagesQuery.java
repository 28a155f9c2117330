/*
 * Reads, inserts and deletes PatientICCWoundImages rows, which link a wound of an episode and
 * visit to an image path. Unlike the state-driven saves elsewhere, writes here are direct
 * statements: insert adds one row, and the two delete methods remove by ROWID or by episode and
 * wound. Reads go through fillListFromCursor and fillFromCursor, which return objects marked
 * UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWoundImages;
import java.util.ArrayList;
import java.util.List;

public final class PatientICCWoundImagesQuery extends BaseQuery
{
    /**
     * ROWID is read as a long here. The trailing space lets the WHERE and ORDER BY clauses be
     * appended.
     */
    public static final String SelectPatientICCWoundImages = "SELECT ROWID AS ROWID,CsvID AS CsvID,epiid AS epiid,VisitStatus AS VisitStatus,WoundID AS WoundID,Path AS Path FROM PatientICCWoundImages AS PWI ";

    public PatientICCWoundImagesQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * The object is marked UNCHANGED, but no method here reads that state.
     */
    public static PatientICCWoundImages fillFromCursor(IQueryResult qr)
    {
        PatientICCWoundImages lw = new PatientICCWoundImages(
            qr.getLongAt("ROWID"),
            qr.getIntAt("CsvID"),
            qr.getIntAt("epiid"),
            qr.getCharAt("VisitStatus"),
            qr.getIntAt("WoundID"),
            qr.getStringAt("Path"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Closes qr after the last row. An empty result gives an empty list.
     */
    public static List<PatientICCWoundImages> fillListFromCursor(IQueryResult qr)
    {
        List<PatientICCWoundImages> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientICCWoundImages> loadByEpiidAndWoundID(Integer epiid, int woundId)
    {
        // Ordering by ROWID returns the wound's images in insertion order.
        IQuery query = _db.createQuery(SelectPatientICCWoundImages + " WHERE epiid = @epiid AND WoundID = @woundId ORDER BY ROWID");
        query.addParameter("@epiid", epiid);
        query.addParameter("@woundId", woundId);
        return fillListFromCursor(_db.execQuery(query));
    }

    public List<PatientICCWoundImages> loadAll()
    {
        // Returns every image row in the table, for all episodes.
        return fillListFromCursor(_db.execQuery(_db.createQuery(SelectPatientICCWoundImages + " ORDER BY ROWID")));
    }

    /**
     * Placeholder names differ from the column names, so each addParameter key must match the
     * statement text. The new ROWID is not copied back to lw, and its state is left as it was.
     */
    public void insert(PatientICCWoundImages lw)
    {
        IQuery query = _db.createQuery("INSERT INTO PatientICCWoundImages (CsvID, epiid, VisitStatus, WoundID, Path) VALUES (@csvid, @epiid, @status, @woundId, @path)");
        query.addParameter("@csvid", lw.get_CsvID());
        query.addParameter("@epiid", lw.get_epiid());
        query.addParameter("@status", lw.get_VisitStatus());
        query.addParameter("@woundId", lw.get_WoundID());
        query.addParameter("@path", lw.get_Path());
        _db.execNonQuery(query);
    }

    /**
     * Removes at most one row, since ROWID is unique.
     */
    public void deleteByRowID(Long rowID)
    {
        IQuery query = _db.createQuery("DELETE FROM PatientICCWoundImages WHERE ROWID = @rowid");
        query.addParameter("@rowid", rowID);
        _db.execNonQuery(query);
    }

    /**
     * Removes every image row of that wound in the episode, whatever its CsvID.
     */
    public void deleteByEpiidAndWoundID(Integer epiid, int woundId)
    {
        IQuery query = _db.createQuery("DELETE FROM PatientICCWoundImages WHERE epiid = @epiid AND WoundID = @woundId");
        query.addParameter("@epiid", epiid);
        query.addParameter("@woundId", woundId);
        _db.execNonQuery(query);
    }
}
