/*
 * Loads and saves an episode's advance directives. Reads run the shared SELECT through
 * fillFromCursor. saveLW chooses INSERT, UPDATE or delete from the object's LW state and then
 * marks it UNCHANGED, and saveLWList applies saveLW across a list and drops the deleted entries.
 * The insert and update statements take their values from one map built by parameters, so the
 * statement placeholders and the map keys must stay in step.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientAdvanceDirectives;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientAdvanceDirectivesQuery extends BaseQuery
{
    public static final String SelectPatientAdvanceDirectives = "SELECT ROWID AS ROWID,epiid AS epiid,csvid AS csvid,directiveid AS directiveid,Description AS Description,Location AS Location,DateSigned AS DateSigned,transtype AS transtype,VisitStatus AS VisitStatus FROM PatientAdvanceDirectives AS PAD ";
    public static final String InsertPatientAdvanceDirectives = " INSERT INTO PatientAdvanceDirectives (epiid,csvid,directiveid,Description,Location,DateSigned,transtype,VisitStatus) VALUES (@epiid,@csvid,@directiveid,@Description,@Location,@DateSigned,@transtype,@VisitStatus)";
    public static final String UpdatePatientAdvanceDirectives = " UPDATE PatientAdvanceDirectives SET epiid = @epiid,csvid = @csvid,directiveid = @directiveid,Description = @Description,Location = @Location,DateSigned = @DateSigned,transtype = @transtype,VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public PatientAdvanceDirectivesQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientAdvanceDirectives fillFromCursor(IQueryResult qr)
    {
        PatientAdvanceDirectives lw = new PatientAdvanceDirectives(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("directiveid"),
            qr.getStringAt("Description"),
            qr.getStringAt("Location"),
            qr.getDateTimeAt("DateSigned"),
            qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientAdvanceDirectives> fillListFromCursor(IQueryResult qr)
    {
        List<PatientAdvanceDirectives> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Builds the column values shared by insert and update. ROWID is not included, because the
     * insert must not supply it.
     */
    private static Map<String, Object> parameters(PatientAdvanceDirectives lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@epiid", lw.getepiid());
        p.put("@csvid", lw.getcsvid());
        p.put("@directiveid", lw.getdirectiveid());
        p.put("@Description", lw.getDescription());
        p.put("@Location", lw.getLocation());
        p.put("@DateSigned", lw.getDateSigned());
        p.put("@transtype", lw.gettranstype());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }

    public static void saveLW(IDatabase db, PatientAdvanceDirectives lw)
    {
        // A fresh BaseQuery over db gives this static method access to the insertRow, updateRow
        // and deleteRow helpers.
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The id returned by insertRow is narrowed to int and stored back. A later CHANGED
                // or DELETED save then targets this row.
                lw.setROWID((int) q.insertRow(InsertPatientAdvanceDirectives, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                // The update also needs @ROWID for its WHERE clause, so it is added to the shared
                // map here.
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientAdvanceDirectives, p);
                break;
            case DELETED:
                // Deletes by ROWID from the named table.
                q.deleteRow(lw.getROWID(), "PatientAdvanceDirectives");
                break;
            // UNCHANGED, and any other state, writes nothing.
            default:
                break;
        }
        // This line runs for every state, so an object that was just deleted also reads UNCHANGED
        // afterwards. That is why saveLWList removes such objects from the list.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<PatientAdvanceDirectives> list)
    {
        // Deleted entries are collected before saveLW runs, because saveLW resets them to
        // UNCHANGED and they could not be told apart afterwards.
        List<PatientAdvanceDirectives> deleted = new ArrayList<>();
        for (PatientAdvanceDirectives lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Removal happens after the loop, because removing from the list inside the for-each would
        // throw ConcurrentModificationException.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<PatientAdvanceDirectives> loadByEpiid(int epiid)
    {
        // Rows with transtype 'D' are excluded, and the rest are sorted by Description.
        IQuery query = _db.createQuery(SelectPatientAdvanceDirectives + " WHERE epiid = @epiid AND transtype <> 'D' ORDER BY Description");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
