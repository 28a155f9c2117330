/*
 * Reads the care types assigned to an episode from ClientCareTypes. The list loader returns all of
 * an episode's care types. loadPrimaryCareType picks the primary type whose effective range covers
 * a given date. Both map rows through fillFromCursor, which marks them UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ClientCareTypes;
import java.util.ArrayList;
import java.util.List;

public final class ClientCareTypesQuery extends BaseQuery
{
    public static final String SelectClientCareTypes = "SELECT ROWID AS ROWID,epiid AS epiid,CareTypeId AS CareTypeId,Description AS Description,IsPrimary AS IsPrimary,EffectiveFrom AS EffectiveFrom,EffectiveTo AS EffectiveTo FROM ClientCareTypes AS CCT ";

    public ClientCareTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static ClientCareTypes fillFromCursor(IQueryResult qr)
    {
        // EffectiveFrom and EffectiveTo are read as HDateTime, and IsPrimary as a character.
        ClientCareTypes lw = new ClientCareTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("CareTypeId"),
            qr.getStringAt("Description"),
            qr.getCharAt("IsPrimary"),
            qr.getDateTimeAt("EffectiveFrom"),
            qr.getDateTimeAt("EffectiveTo"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<ClientCareTypes> fillListFromCursor(IQueryResult qr)
    {
        List<ClientCareTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<ClientCareTypes> loadByClientCareTypesEpiid(int epiid)
    {
        // IsPrimary DESC sorts 'Y' ahead of 'N' in text order, so the primary type comes first and
        // the rest follow by Description.
        IQuery query = _db.createQuery(SelectClientCareTypes + " WHERE epiid = @epiid ORDER BY IsPrimary DESC, Description");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /**
     * The primary care type of the episode in force on the given date, or null.
     */
    public ClientCareTypes loadPrimaryCareType(int epiid, HDateTime visitDate)
    {
        // A null EffectiveFrom or EffectiveTo leaves that side of the range open, and both bounds
        // are inclusive, so a visit on the EffectiveTo day itself still matches. If no primary
        // type is in force, the method returns null.
        IQuery query = _db.createQuery(SelectClientCareTypes + " WHERE epiid = @epiid AND IsPrimary = 'Y'"
            + " AND (EffectiveFrom IS NULL OR EffectiveFrom <= @date) AND (EffectiveTo IS NULL OR EffectiveTo >= @date)");
        query.addParameter("@epiid", epiid);
        // The same @date parameter fills both comparisons.
        query.addParameter("@date", visitDate);
        IQueryResult qr = _db.execSingleResult(query);
        ClientCareTypes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
