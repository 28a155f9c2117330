/*
 * Loads and saves PatientEmergencyPrep question-and-answer rows for an episode. Rows become
 * PatientEmergencyPrep objects through fillListFromCursor and fillFromCursor, which mark each
 * object UNCHANGED. saveLW writes an object back according to its state (NEW, CHANGED or DELETED)
 * and then resets it. saveLWList applies saveLW to a list and removes the deleted items from it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientEmergencyPrep;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientEmergencyPrepQuery extends BaseQuery
{
    /**
     * The aliases are the names fillFromCursor reads. The trailing space lets loadByEpiid append
     * its WHERE clause.
     */
    public static final String SelectPatientEmergencyPrep = "SELECT ROWID AS ROWID,epiid AS epiid,csvid AS csvid,questionid AS questionid,answer AS answer,transtype AS transtype,VisitStatus AS VisitStatus FROM PatientEmergencyPrep AS PEP ";
    public static final String InsertPatientEmergencyPrep = " INSERT INTO PatientEmergencyPrep (epiid,csvid,questionid,answer,transtype,VisitStatus) VALUES (@epiid,@csvid,@questionid,@answer,@transtype,@VisitStatus)";
    public static final String UpdatePatientEmergencyPrep = " UPDATE PatientEmergencyPrep SET epiid = @epiid,csvid = @csvid,questionid = @questionid,answer = @answer,transtype = @transtype,VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public PatientEmergencyPrepQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * UNCHANGED means a later saveLW on an unedited object does nothing.
     */
    public static PatientEmergencyPrep fillFromCursor(IQueryResult qr)
    {
        PatientEmergencyPrep lw = new PatientEmergencyPrep(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("questionid"),
            qr.getStringAt("answer"),
            qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Consumes and closes qr. No rows yields an empty list.
     */
    public static List<PatientEmergencyPrep> fillListFromCursor(IQueryResult qr)
    {
        List<PatientEmergencyPrep> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Keys match the placeholders in both the insert and the update; ROWID is not among them.
     */
    private static Map<String, Object> parameters(PatientEmergencyPrep lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@epiid", lw.getepiid());
        p.put("@csvid", lw.getcsvid());
        p.put("@questionid", lw.getquestionid());
        p.put("@answer", lw.getanswer());
        p.put("@transtype", lw.gettranstype());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }

    /**
     * Example: a NEW answer is inserted, its ROWID is set from insertRow (narrowed to int), and
     * its state goes to UNCHANGED. A DELETED one is removed from PatientEmergencyPrep by ROWID.
     * Every branch ends with the same reset.
     */
    public static void saveLW(IDatabase db, PatientEmergencyPrep lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                lw.setROWID((int) q.insertRow(InsertPatientEmergencyPrep, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientEmergencyPrep, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "PatientEmergencyPrep");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * Checks DELETED before saveLW resets it, and removes those items only after the loop
     * finishes.
     */
    public static void saveLWList(IDatabase db, List<PatientEmergencyPrep> list)
    {
        List<PatientEmergencyPrep> deleted = new ArrayList<>();
        for (PatientEmergencyPrep lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<PatientEmergencyPrep> loadByEpiid(int epiid)
    {
        // A NULL transtype becomes '' and passes the test, so only rows with transtype 'D' are
        // dropped. With no ORDER BY, rows come back in whatever order the database returns them.
        IQuery query = _db.createQuery(SelectPatientEmergencyPrep + " WHERE epiid = @epiid AND IFNULL(transtype, '') <> 'D'");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
