/*
 * Loads and saves PatientEncounters rows, each holding an encounter's type, start and end times
 * and agent for an episode. Query results become PatientEncounters objects through
 * fillListFromCursor and fillFromCursor, each marked UNCHANGED. saveLW writes an object back
 * according to its change state and then resets that state to UNCHANGED. saveLWList runs saveLW
 * over a list and then removes the deleted objects from it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientEncounters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientEncountersQuery extends BaseQuery
{
    /**
     * encounterid is its own column, separate from ROWID, and it is written on both insert and
     * update. Only ROWID locates a row for update or delete.
     */
    public static final String SelectPatientEncounters = "SELECT ROWID AS ROWID,encounterid AS encounterid,epiid AS epiid,csvid AS csvid,encountertype AS encountertype,starttime AS starttime,endtime AS endtime,agentid AS agentid FROM PatientEncounters AS PE ";
    public static final String InsertPatientEncounters = " INSERT INTO PatientEncounters (encounterid,epiid,csvid,encountertype,starttime,endtime,agentid) VALUES (@encounterid,@epiid,@csvid,@encountertype,@starttime,@endtime,@agentid)";
    public static final String UpdatePatientEncounters = " UPDATE PatientEncounters SET encounterid = @encounterid,epiid = @epiid,csvid = @csvid,encountertype = @encountertype,starttime = @starttime,endtime = @endtime,agentid = @agentid WHERE ROWID = @ROWID";

    public PatientEncountersQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * starttime and endtime are read through getDateTimeAt, and the same getter values are bound
     * back unchanged by parameters(). The object starts UNCHANGED.
     */
    public static PatientEncounters fillFromCursor(IQueryResult qr)
    {
        PatientEncounters lw = new PatientEncounters(
            qr.getIntAt("ROWID"),
            qr.getIntAt("encounterid"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("encountertype"),
            qr.getDateTimeAt("starttime"),
            qr.getDateTimeAt("endtime"),
            qr.getIntAt("agentid"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Closes the result once every row is read. An empty result gives an empty list.
     */
    public static List<PatientEncounters> fillListFromCursor(IQueryResult qr)
    {
        List<PatientEncounters> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Covers every column but ROWID, under the placeholder names the insert and update share.
     */
    private static Map<String, Object> parameters(PatientEncounters lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@encounterid", lw.getencounterid());
        p.put("@epiid", lw.getepiid());
        p.put("@csvid", lw.getcsvid());
        p.put("@encountertype", lw.getencountertype());
        p.put("@starttime", lw.getstarttime());
        p.put("@endtime", lw.getendtime());
        p.put("@agentid", lw.getagentid());
        return p;
    }

    public static void saveLW(IDatabase db, PatientEncounters lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                lw.setROWID((int) q.insertRow(InsertPatientEncounters, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientEncounters, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "PatientEncounters");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * The DELETED test must come before saveLW, which clears the state. Deleted objects leave the
     * list only after the loop has finished.
     */
    public static void saveLWList(IDatabase db, List<PatientEncounters> list)
    {
        List<PatientEncounters> deleted = new ArrayList<>();
        for (PatientEncounters lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<PatientEncounters> loadByPatientEncountersEpiid(int epiid)
    {
        // There is no transtype filter, so every encounter row of the episode is returned, sorted
        // by starttime.
        IQuery query = _db.createQuery(SelectPatientEncounters + " WHERE epiid = @epiid ORDER BY starttime");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
