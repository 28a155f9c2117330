/*
 * Maps PatientMedUnderstanding rows to objects and writes edited objects back. Reads go through
 * fillFromCursor and fillListFromCursor. saveLW picks an insert, update or delete from the
 * object's state, builds the named parameters with parameters, and then marks the object
 * unchanged. saveLWList saves a whole list and removes the deleted objects from it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMedUnderstanding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientMedUnderstandingQuery extends BaseQuery
{
    /**
     * The aliases match the column names fillFromCursor reads, in the order its constructor takes
     * them.
     */
    public static final String SelectPatientMedUnderstanding = "SELECT ROWID AS ROWID,csvid AS csvid,epiid AS epiid,VisitStatus AS VisitStatus,orderid AS orderid,ProcessID AS ProcessID,MedID AS MedID,medidsource AS medidsource,medidstatus AS medidstatus,purpose AS purpose,action AS action,sideeffect AS sideeffect,transtype AS transtype,UnderstandingNotes AS UnderstandingNotes FROM PatientMedUnderstanding AS PMU ";
    public static final String InsertPatientMedUnderstanding = " INSERT INTO PatientMedUnderstanding (csvid,epiid,VisitStatus,orderid,ProcessID,MedID,medidsource,medidstatus,purpose,action,sideeffect,transtype,UnderstandingNotes) VALUES (@csvid,@epiid,@VisitStatus,@orderid,@ProcessID,@MedID,@medidsource,@medidstatus,@purpose,@action,@sideeffect,@transtype,@UnderstandingNotes)";
    public static final String UpdatePatientMedUnderstanding = " UPDATE PatientMedUnderstanding SET csvid = @csvid,epiid = @epiid,VisitStatus = @VisitStatus,orderid = @orderid,ProcessID = @ProcessID,MedID = @MedID,medidsource = @medidsource,medidstatus = @medidstatus,purpose = @purpose,action = @action,sideeffect = @sideeffect,transtype = @transtype,UnderstandingNotes = @UnderstandingNotes WHERE ROWID = @ROWID";

    public PatientMedUnderstandingQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientMedUnderstanding fillFromCursor(IQueryResult qr)
    {
        PatientMedUnderstanding lw = new PatientMedUnderstanding(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getIntAt("epiid"),
            qr.getCharAt("VisitStatus"),
            qr.getStringAt("orderid"),
            qr.getIntAt("ProcessID"),
            qr.getIntAt("MedID"),
            qr.getIntAt("medidsource"),
            qr.getCharAt("medidstatus"),
            qr.getCharAt("purpose"),
            qr.getCharAt("action"),
            qr.getCharAt("sideeffect"),
            qr.getCharAt("transtype"),
            qr.getStringAt("UnderstandingNotes"));
        // Freshly loaded objects are unchanged, so saveLW writes nothing for them until they are
        // edited.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientMedUnderstanding> fillListFromCursor(IQueryResult qr)
    {
        List<PatientMedUnderstanding> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Builds the thirteen column parameters shared by the insert and the update. ROWID is left out
     * because the insert does not list it and the new id comes back from insertRow.
     */
    private static Map<String, Object> parameters(PatientMedUnderstanding lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@csvid", lw.getcsvid());
        p.put("@epiid", lw.getepiid());
        p.put("@VisitStatus", lw.getVisitStatus());
        p.put("@orderid", lw.getorderid());
        p.put("@ProcessID", lw.getProcessID());
        p.put("@MedID", lw.getMedID());
        p.put("@medidsource", lw.getmedidsource());
        p.put("@medidstatus", lw.getmedidstatus());
        p.put("@purpose", lw.getpurpose());
        p.put("@action", lw.getaction());
        p.put("@sideeffect", lw.getsideeffect());
        p.put("@transtype", lw.gettranstype());
        p.put("@UnderstandingNotes", lw.getUnderstandingNotes());
        return p;
    }

    public static void saveLW(IDatabase db, PatientMedUnderstanding lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The id returned by insertRow is narrowed to int and stored, so a later save of
                // this object updates or deletes the same row.
                lw.setROWID((int) q.insertRow(InsertPatientMedUnderstanding, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                // Only the update needs @ROWID, so it is added to the map here.
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientMedUnderstanding, p);
                break;
            case DELETED:
                // The row is deleted by its id and table name alone.
                q.deleteRow(lw.getROWID(), "PatientMedUnderstanding");
                break;
            // Unchanged objects fall through and nothing is written.
            default:
                break;
        }
        // The state is reset for every case, including a deleted object, so saving the object
        // again does not repeat the write.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<PatientMedUnderstanding> list)
    {
        // Deleted objects are collected before saving because saveLW resets them to unchanged,
        // after which they could no longer be told apart.
        List<PatientMedUnderstanding> deleted = new ArrayList<>();
        for (PatientMedUnderstanding lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // They are removed after the loop rather than inside it, since removing from the list
        // while iterating over it could throw ConcurrentModificationException.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---
}
