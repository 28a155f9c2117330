/*
 * Lists the active contact types. It also hands out temporary ProcessID values for contacts
 * created on the device before the server gives them one. Both methods go through the database
 * given at construction.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ClientContactTypes;
import java.util.ArrayList;
import java.util.List;

public final class ClientContactTypesQuery extends BaseQuery
{
    public static final String SelectClientContactTypes = "SELECT ROWID AS ROWID,TypeID AS TypeID,Description AS Description,active AS active FROM ClientContactTypes AS CCT ";

    public ClientContactTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static ClientContactTypes fillFromCursor(IQueryResult qr)
    {
        ClientContactTypes lw = new ClientContactTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("TypeID"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<ClientContactTypes> fillListFromCursor(IQueryResult qr)
    {
        List<ClientContactTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<ClientContactTypes> loadAllActive()
    {
        // Only rows whose active is exactly 'Y' are returned, so a null flag is excluded.
        IQuery query = _db.createQuery(SelectClientContactTypes + " WHERE active = 'Y' ORDER BY Description");
        return fillListFromCursor(_db.execQuery(query));
    }

    /**
     * A process id for a contact made on the device: below every id in Contacts and below zero,
     * so it never meets an id that the server gave.
     */
    public Integer getUniqueTemporaryProcessID()
    {
        // Worked cases: with no contacts, MIN(ProcessID) is null, COALESCE gives 0 and the result
        // is -1. With a lowest id of 250, the outer MIN caps it at 0, so the result is again -1.
        // With a lowest id of -4, the result is -5.
        IQuery query = _db.createQuery("SELECT MIN(COALESCE(MIN(ProcessID), 0), 0) - 1 FROM Contacts");
        Integer id = _db.execIntScalar(query);
        // Falls back to -1 if the scalar comes back null.
        return id == null ? -1 : id;
    }
}
