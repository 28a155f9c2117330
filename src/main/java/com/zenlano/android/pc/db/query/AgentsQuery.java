/*
 * Loads agents from the Agents table, with their discipline, home branch, address, coordinates and
 * active flag. fillFromCursor maps one row by column alias. fillListFromCursor maps every
 * remaining row of a result and then closes it, and loadAgentID fetches a single agent by AgentID.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Agents;
import java.util.ArrayList;
import java.util.List;

public final class AgentsQuery extends BaseQuery
{
    /**
     * Each column carries an alias equal to the name that fillFromCursor reads. Renaming one side
     * without the other breaks the mapping. The trailing space lets clauses be appended.
     */
    public static final String SelectAgents = "SELECT ROWID AS ROWID,AgentID AS AgentID,FullName AS FullName,FirstName AS FirstName,LastName AS LastName,signaturetitle AS signaturetitle,discipline AS discipline,HomeBranch AS HomeBranch,STREET AS STREET,CITY AS CITY,STATE AS STATE,ZIP AS ZIP,latitude AS latitude,longitude AS longitude,active AS active FROM Agents AS A ";

    public AgentsQuery(IDatabase db)
    {
        super(db);
    }

    public static Agents fillFromCursor(IQueryResult qr)
    {
        // The constructor takes the values in this order: latitude and longitude are read as
        // doubles and active as a single character.
        Agents lw = new Agents(
            qr.getIntAt("ROWID"),
            qr.getIntAt("AgentID"),
            qr.getStringAt("FullName"),
            qr.getStringAt("FirstName"),
            qr.getStringAt("LastName"),
            qr.getStringAt("signaturetitle"),
            qr.getStringAt("discipline"),
            qr.getStringAt("HomeBranch"),
            qr.getStringAt("STREET"),
            qr.getStringAt("CITY"),
            qr.getStringAt("STATE"),
            qr.getStringAt("ZIP"),
            qr.getDoubleAt("latitude"),
            qr.getDoubleAt("longitude"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Agents> fillListFromCursor(IQueryResult qr)
    {
        // The list is presized from the row count and then filled by stepping moveNext until it
        // returns false. An empty result gives an empty list.
        List<Agents> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public Agents loadAgentID(int agentID)
    {
        IQuery query = _db.createQuery(SelectAgents + " WHERE AgentID = @agentID");
        query.addParameter("@agentID", agentID);
        IQueryResult qr = _db.execSingleResult(query);
        // Returns null when no agent has the id. Otherwise the current row is mapped without an
        // extra moveNext.
        Agents lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
