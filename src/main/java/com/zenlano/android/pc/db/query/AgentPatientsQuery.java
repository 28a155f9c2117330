/*
 * Maps AgentsPatients rows to AgentPatients objects and back, and runs a report query over that
 * table. saveLW turns an object's state into an insert, an update by ROWID or a delete, and then
 * leaves the object UNCHANGED; saveLWList does this for each object in a list and then removes the
 * deleted ones from it. loadIDGMeetingPatients hands its open result to the caller instead of
 * mapping it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.AgentPatients;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AgentPatientsQuery extends BaseQuery
{
    public static final String SelectAgentPatients = "SELECT ROWID AS ROWID,epiid AS epiid,patientid AS patientid,displayname AS displayname FROM AgentsPatients AS AP ";
    public static final String InsertAgentPatients = " INSERT INTO AgentsPatients (epiid,patientid,displayname) VALUES (@epiid,@patientid,@displayname)";
    public static final String UpdateAgentPatients = " UPDATE AgentsPatients SET epiid = @epiid,patientid = @patientid,displayname = @displayname WHERE ROWID = @ROWID";

    public AgentPatientsQuery(IDatabase db)
    {
        super(db);
    }

    public static AgentPatients fillFromCursor(IQueryResult qr)
    {
        AgentPatients lw = new AgentPatients(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("patientid"),
            qr.getStringAt("displayname"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<AgentPatients> fillListFromCursor(IQueryResult qr)
    {
        List<AgentPatients> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(AgentPatients lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@epiid", lw.getepiid());
        p.put("@patientid", lw.getpatientid());
        p.put("@displayname", lw.getdisplayname());
        return p;
    }

    public static void saveLW(IDatabase db, AgentPatients lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The ROWID from the insert is kept on the object, so a later CHANGED or DELETED
                // save finds its row.
                lw.setROWID((int) q.insertRow(InsertAgentPatients, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateAgentPatients, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "AgentsPatients");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<AgentPatients> list)
    {
        // Deleted objects are collected during the loop and removed after it, because removing
        // from the list inside the for-each would throw ConcurrentModificationException; the list
        // passed in must therefore be modifiable.
        List<AgentPatients> deleted = new ArrayList<>();
        for (AgentPatients lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    /**
     * The patients of the agent that have an IDG meeting, once each, with a meeting's reason as description.
     * The caller reads the columns displayname, epiid and description and closes the result.
     */
    public IQueryResult loadIDGMeetingPatients()
    {
        // Grouping by epiid and displayname gives one line per episode even when the episode has
        // several meeting rows.
        IQuery query = _db.createQuery("SELECT AP.displayname AS displayname, AP.epiid AS epiid, D.idgreason AS description "
            + "FROM AgentsPatients AS AP INNER JOIN PatientIDGMeetingDetails AS D ON D.epiid = AP.epiid GROUP BY AP.epiid, AP.displayname ORDER BY AP.displayname");
        return _db.execQuery(query);
    }
}
