/*
 * Loads the funding source authorizations for a set of funding source ids into FSAuthorizations
 * objects. The SELECT constant renames epiid and fsid to FSA_epiid and FSA_fsid, and
 * fillFromCursor reads those aliases. joinIds turns an int array into the comma list that both
 * this class and FSAuthorizationDetailsQuery place inside IN.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FSAuthorizations;
import java.util.ArrayList;
import java.util.List;

public final class FSAuthorizationsQuery extends BaseQuery
{
    /**
     * No ROWID is selected, and fillFromCursor asks for none.
     */
    public static final String SelectFSAuthorizations = "SELECT authorizationnumber AS authorizationnumber, dateobtained AS dateobtained, enddate AS enddate, epiid AS FSA_epiid, groupplanname AS groupplanname, fsheaderid AS fsheaderid, fsid AS FSA_fsid, policynumber AS policynumber, startdate AS startdate FROM FSAuthorizations AS FSA ";

    public FSAuthorizationsQuery(IDatabase db)
    {
        super(db);
    }

    public static FSAuthorizations fillFromCursor(IQueryResult qr)
    {
        FSAuthorizations lw = new FSAuthorizations(
            qr.getStringAt("authorizationnumber"),
            qr.getDateTimeAt("dateobtained"),
            qr.getDateTimeAt("enddate"),
            qr.getIntAt("FSA_epiid"),
            qr.getStringAt("groupplanname"),
            qr.getIntAt("fsheaderid"),
            qr.getIntAt("FSA_fsid"),
            qr.getStringAt("policynumber"),
            qr.getDateTimeAt("startdate"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FSAuthorizations> fillListFromCursor(IQueryResult qr)
    {
        List<FSAuthorizations> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /**
     * The authorizations of the given funding sources, ordered by start date. The ids are whole
     * numbers, so they are written into the IN list.
     */
    public List<FSAuthorizations> loadByFSIDs(int[] fsIDs)
    {
        // The rows are ordered by start date only, so authorizations of different sources are
        // interleaved by date.
        IQuery query = _db.createQuery(SelectFSAuthorizations + " WHERE fsid IN (" + joinIds(fsIDs) + ") ORDER BY startdate");
        return fillListFromCursor(_db.execQuery(query));
    }

    /**
     * joinIds is package-private so the details query can share it. For example, {3, 7} gives
     * "3,7", and an empty array gives "NULL", so the SQL reads IN (NULL) instead of an empty list
     * and matches no row.
     */
    static String joinIds(int[] ids)
    {
        StringBuilder sb = new StringBuilder();
        for (int id : ids)
        {
            if (sb.length() > 0)
                sb.append(',');
            sb.append(id);
        }
        return sb.length() == 0 ? "NULL" : sb.toString();
    }
}
