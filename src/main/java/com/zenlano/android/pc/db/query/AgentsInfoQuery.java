/*
 * Reads agent rows from the AgentsInfo table into AgentsInfo objects. SelectAgentsInfo aliases
 * each column to the name that fillFromCursor reads it by. fillListFromCursor drains a whole
 * result through fillFromCursor, and loadAgentID looks up one agent by its id.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.AgentsInfo;
import java.util.ArrayList;
import java.util.List;

public final class AgentsInfoQuery extends BaseQuery
{
    /**
     * The text ends in a space after the table alias, so callers can append a WHERE or ORDER BY
     * clause directly.
     */
    public static final String SelectAgentsInfo = "SELECT ROWID AS ROWID,AgentID AS AgentID,FullName AS FullName,FirstName AS FirstName,LastName AS LastName,signaturetitle AS signaturetitle FROM AgentsInfo AS AI ";

    public AgentsInfoQuery(IDatabase db)
    {
        super(db);
    }

    public static AgentsInfo fillFromCursor(IQueryResult qr)
    {
        AgentsInfo lw = new AgentsInfo(
            qr.getIntAt("ROWID"),
            qr.getIntAt("AgentID"),
            qr.getStringAt("FullName"),
            qr.getStringAt("FirstName"),
            qr.getStringAt("LastName"),
            qr.getStringAt("signaturetitle"));
        // Marks the newly read object as matching the database, so it counts as having no pending
        // change.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<AgentsInfo> fillListFromCursor(IQueryResult qr)
    {
        List<AgentsInfo> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // Closes the result once every row is read, so a caller must not read it again.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public AgentsInfo loadAgentID(int agentID)
    {
        IQuery query = _db.createQuery(SelectAgentsInfo + " WHERE AgentID = @agentID");
        query.addParameter("@agentID", agentID);
        IQueryResult qr = _db.execSingleResult(query);
        // No matching row yields null, and the result is closed on both paths.
        AgentsInfo lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
