/*
 * Loads every device synchronization issue, together with the action of its resolution if it has
 * one, into DeviceSynchronizationIssuesJoinDSIR objects. The SELECT constant sets the column
 * aliases that fillFromCursor reads by name. fillListFromCursor walks a whole result and closes
 * it, and the one query method adds an ordering and runs the query.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.DeviceSynchronizationIssuesJoinDSIR;
import java.util.ArrayList;
import java.util.List;

public final class DeviceSynchronizationIssuesJoinDSIRQuery extends BaseQuery
{
    /**
     * The LEFT JOIN keeps issues whose dsirid has no resolution row; for those issues the action
     * column comes back null.
     */
    public static final String SelectDeviceSynchronizationIssuesJoinDSIR = "SELECT DSI.ROWID AS ROWID, DSI.csvid AS csvid, DSI.description AS description, DSIR.action AS action FROM DeviceSynchronizationIssues AS DSI LEFT JOIN DeviceSynchronizationIssueResolutions AS DSIR ON DSIR.dsirid = DSI.dsirid ";

    public DeviceSynchronizationIssuesJoinDSIRQuery(IDatabase db)
    {
        super(db);
    }

    public static DeviceSynchronizationIssuesJoinDSIR fillFromCursor(IQueryResult qr)
    {
        DeviceSynchronizationIssuesJoinDSIR lw = new DeviceSynchronizationIssuesJoinDSIR(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getStringAt("description"),
            qr.getStringAt("action"));
        // Marking each row UNCHANGED tells later save logic that a freshly loaded object needs no
        // write.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<DeviceSynchronizationIssuesJoinDSIR> fillListFromCursor(IQueryResult qr)
    {
        List<DeviceSynchronizationIssuesJoinDSIR> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // The cursor is closed here, so callers must not reuse the result they passed in.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<DeviceSynchronizationIssuesJoinDSIR> loadByDeviceSynchronizationIssuesJoinDSIR()
    {
        IQuery query = _db.createQuery(SelectDeviceSynchronizationIssuesJoinDSIR + " ORDER BY DSI.csvid");
        return fillListFromCursor(_db.execQuery(query));
    }
}
