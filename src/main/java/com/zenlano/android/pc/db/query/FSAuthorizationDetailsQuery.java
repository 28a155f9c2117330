/*
 * Loads the authorization detail rows for a set of authorization headers into
 * FSAuthorizationDetails objects. The SELECT constant and fillFromCursor agree on the column
 * aliases, and fillListFromCursor copies every row and closes the cursor. loadByFSHeaderIDS builds
 * its IN list with FSAuthorizationsQuery.joinIds, so both classes write id lists the same way.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FSAuthorizationDetails;
import java.util.ArrayList;
import java.util.List;

public final class FSAuthorizationDetailsQuery extends BaseQuery
{
    public static final String SelectFSAuthorizationDetails = "SELECT ROWID AS ROWID,fsheaderid AS fsheaderid,disciplinecode AS disciplinecode,servicecode AS servicecode,authorizedvisits AS authorizedvisits,usedvisits AS usedvisits,startdate AS startdate,enddate AS enddate FROM FSAuthorizationDetails AS FSAD ";

    public FSAuthorizationDetailsQuery(IDatabase db)
    {
        super(db);
    }

    public static FSAuthorizationDetails fillFromCursor(IQueryResult qr)
    {
        // The visit counts are read as ints and the period bounds through getDateTimeAt, in the
        // order of the constructor's arguments.
        FSAuthorizationDetails lw = new FSAuthorizationDetails(
            qr.getIntAt("ROWID"),
            qr.getIntAt("fsheaderid"),
            qr.getStringAt("disciplinecode"),
            qr.getStringAt("servicecode"),
            qr.getIntAt("authorizedvisits"),
            qr.getIntAt("usedvisits"),
            qr.getDateTimeAt("startdate"),
            qr.getDateTimeAt("enddate"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FSAuthorizationDetails> fillListFromCursor(IQueryResult qr)
    {
        List<FSAuthorizationDetails> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<FSAuthorizationDetails> loadByFSHeaderIDS(int[] fsHeaderIDs)
    {
        // The ids are written into the query rather than bound as parameters; an empty array gives
        // IN (NULL), which matches no row. Rows are grouped by header, then ordered by start date.
        IQuery query = _db.createQuery(SelectFSAuthorizationDetails + " WHERE fsheaderid IN (" + FSAuthorizationsQuery.joinIds(fsHeaderIDs) + ") ORDER BY fsheaderid, startdate");
        return fillListFromCursor(_db.execQuery(query));
    }
}
