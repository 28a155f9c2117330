/*
 * Reads the medication response choices from ClientMedicationResponses. Rows map by alias in
 * fillFromCursor, and fillListFromCursor collects them and closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ClientMedicationResponses;
import java.util.ArrayList;
import java.util.List;

public final class ClientMedicationResponsesQuery extends BaseQuery
{
    public static final String SelectClientMedicationResponses = "SELECT ROWID AS ROWID,ResponseID AS ResponseID,Description AS Description,active AS active FROM ClientMedicationResponses AS CMR ";

    public ClientMedicationResponsesQuery(IDatabase db)
    {
        super(db);
    }

    public static ClientMedicationResponses fillFromCursor(IQueryResult qr)
    {
        ClientMedicationResponses lw = new ClientMedicationResponses(
            qr.getIntAt("ROWID"),
            qr.getIntAt("ResponseID"),
            qr.getStringAt("Description"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<ClientMedicationResponses> fillListFromCursor(IQueryResult qr)
    {
        // Presizing from getRowCount only sets the capacity; the list holds exactly the rows that
        // moveNext visits.
        List<ClientMedicationResponses> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<ClientMedicationResponses> loadAllActive(IDatabase db)
    {
        // Static, so it runs on whatever database is passed in rather than one held by an
        // instance. Only rows with active exactly 'Y' come back, sorted by Description.
        IQuery query = db.createQuery(SelectClientMedicationResponses + " WHERE active = 'Y' ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
