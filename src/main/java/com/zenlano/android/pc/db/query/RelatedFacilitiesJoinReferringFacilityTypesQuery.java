/*
 * Reads an episode's related facilities with the facility name and referring type description, for
 * display; there are no save methods. Each row becomes an object marked UNCHANGED through
 * fillFromCursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.RelatedFacilitiesJoinReferringFacilityTypes;
import java.util.ArrayList;
import java.util.List;

public final class RelatedFacilitiesJoinReferringFacilityTypesQuery extends BaseQuery
{
    /**
     * The address, phone, fax and contact come from the RelatedFacilities row, not from
     * Facilities; only the name and type description are joined in. Both LEFT JOINs keep a row
     * whose faid or rftid matches nothing, with a null name or description.
     */
    public static final String SelectRelatedFacilitiesJoinReferringFacilityTypes = "SELECT RF.ROWID AS RF_ROWID, RF.epiid AS epiid, F.name AS Facilityname, RF.street AS Street, RF.city AS City, RF.state AS State, RF.zip AS Zip, RF.phonenumber AS Phonenumber, RF.fax AS Fax, RF.contactname AS Contactname, RFT.description AS Description FROM RelatedFacilities AS RF LEFT JOIN Facilities AS F ON F.id = RF.faid LEFT JOIN ReferringFacilityTypes AS RFT ON RFT.id = F.rftid ";

    public RelatedFacilitiesJoinReferringFacilityTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static RelatedFacilitiesJoinReferringFacilityTypes fillFromCursor(IQueryResult qr)
    {
        // ROWID is selected as RF_ROWID and must be read under that alias.
        RelatedFacilitiesJoinReferringFacilityTypes lw = new RelatedFacilitiesJoinReferringFacilityTypes(
            qr.getIntAt("RF_ROWID"),
            qr.getIntAt("epiid"),
            qr.getStringAt("Facilityname"),
            qr.getStringAt("Street"),
            qr.getStringAt("City"),
            qr.getStringAt("State"),
            qr.getStringAt("Zip"),
            qr.getStringAt("Phonenumber"),
            qr.getStringAt("Fax"),
            qr.getStringAt("Contactname"),
            qr.getStringAt("Description"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<RelatedFacilitiesJoinReferringFacilityTypes> fillListFromCursor(IQueryResult qr)
    {
        List<RelatedFacilitiesJoinReferringFacilityTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // Closing here means the result handed in is spent once the list is built.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<RelatedFacilitiesJoinReferringFacilityTypes> loadByRelatedFacilitiesJoinReferringFacilityTypesEpiid(int epiid)
    {
        // Skips rows with transtype 'D' and, by SQL's NULL rules, rows whose transtype is NULL;
        // sorts by facility name.
        IQuery query = _db.createQuery(SelectRelatedFacilitiesJoinReferringFacilityTypes + " WHERE RF.epiid = @epiid AND RF.transtype <> 'D' ORDER BY F.name");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
