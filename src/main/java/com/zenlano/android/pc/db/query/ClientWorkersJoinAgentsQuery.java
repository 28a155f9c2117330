/*
 * Lists the workers assigned to an episode, with each worker's agent details and, where present,
 * extended contact and pay settings. The query joins ClientWorkers to Agents and, optionally, to
 * AgentsExtended. fillFromCursor maps one joined row, and fillListFromCursor maps a whole result
 * and closes it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ClientWorkersJoinAgents;
import java.util.ArrayList;
import java.util.List;

public final class ClientWorkersJoinAgentsQuery extends BaseQuery
{
    /**
     * The INNER JOIN drops any worker whose agentid has no Agents row. The LEFT JOIN keeps agents
     * without an AgentsExtended row, leaving defaultmileagepaymethod, primaryjobid, cellphone and
     * email null for them. ClientWorkers and Agents both have ROWID and an agent id, hence the CW_
     * and A_ aliases.
     */
    public static final String SelectClientWorkersJoinAgents = "SELECT CW.ROWID AS CW_ROWID, CW.agentid AS CW_agentid, CW.epiid AS epiid, CW.lastCompletedVisitDate AS lastCompletedVisitDate, A.ROWID AS A_ROWID, A.active AS active, A.AgentID AS A_AgentID, A.CITY AS CITY, AE.defaultmileagepaymethod AS defaultmileagepaymethod, A.discipline AS discipline, A.FullName AS FullName, AE.primaryjobid AS primaryjobid, A.signaturetitle AS signaturetitle, A.STATE AS STATE, A.STREET AS STREET, A.ZIP AS ZIP, CW.jobCode AS jobCode, CW.nextScheduledVisitDate AS nextScheduledVisitDate, AE.cellphone AS cellphone, AE.email AS email, CW.isCaseManager AS isCaseManager FROM ClientWorkers AS CW INNER JOIN Agents AS A ON A.AgentID = CW.agentid LEFT JOIN AgentsExtended AS AE ON AE.AgentID = A.AgentID ";

    public ClientWorkersJoinAgentsQuery(IDatabase db)
    {
        super(db);
    }

    public static ClientWorkersJoinAgents fillFromCursor(IQueryResult qr)
    {
        // Values are passed in constructor order; isCaseManager is stored as a character and
        // turned into a boolean by getCharAsBooleanAt.
        ClientWorkersJoinAgents lw = new ClientWorkersJoinAgents(
            qr.getIntAt("CW_ROWID"),
            qr.getIntAt("CW_agentid"),
            qr.getIntAt("epiid"),
            qr.getDateTimeAt("lastCompletedVisitDate"),
            qr.getIntAt("A_ROWID"),
            qr.getCharAt("active"),
            qr.getIntAt("A_AgentID"),
            qr.getStringAt("CITY"),
            qr.getStringAt("defaultmileagepaymethod"),
            qr.getStringAt("discipline"),
            qr.getStringAt("FullName"),
            qr.getIntAt("primaryjobid"),
            qr.getStringAt("signaturetitle"),
            qr.getStringAt("STATE"),
            qr.getStringAt("STREET"),
            qr.getStringAt("ZIP"),
            qr.getStringAt("jobCode"),
            qr.getDateTimeAt("nextScheduledVisitDate"),
            qr.getStringAt("cellphone"),
            qr.getStringAt("email"),
            qr.getCharAsBooleanAt("isCaseManager"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<ClientWorkersJoinAgents> fillListFromCursor(IQueryResult qr)
    {
        List<ClientWorkersJoinAgents> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<ClientWorkersJoinAgents> loadByClientWorkersJoinAgentsEpiid(int epiid)
    {
        // Workers come back sorted by the agent's FullName. The query has no DISTINCT, so each
        // ClientWorkers row of the episode gives one entry.
        IQuery query = _db.createQuery(SelectClientWorkersJoinAgents + " WHERE CW.epiid = @epiid ORDER BY A.FullName");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
