/*
 * Loads an episode's contacts from Contacts, limited to those whose TypeID is listed in
 * ClientContactTypes. The rows are mapped by the Contacts reader in ContactsQuery, not by a reader
 * of this class.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Contacts;
import java.util.ArrayList;
import java.util.List;

public final class ContactsJoinClientContactTypesQuery extends BaseQuery
{

    public ContactsJoinClientContactTypesQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /**
     * The contacts of the episode whose type is a client contact type, read as Contacts rows.
     */
    public List<Contacts> loadByEpiid(int epiid)
    {
        // Only Contacts columns are selected, so the join serves purely as a filter, and each
        // alias matches the column name that the ContactsQuery reader depends on. Rows with
        // transtype 'D' are left out, and so are rows whose transtype is null, because a
        // comparison with null is not true. No ORDER BY is given, so the order is up to the
        // database.
        IQuery query = _db.createQuery("SELECT C.ROWID AS ROWID, C.Address AS Address, C.AltPhone AS AltPhone, C.BereavementContact AS BereavementContact, "
            + "C.City AS City, C.csvid AS csvid, C.Email AS Email, C.epiid AS epiid, C.FirstName AS FirstName, C.HomePhone AS HomePhone, "
            + "C.LastName AS LastName, C.ProcessID AS ProcessID, C.RelationID AS RelationID, C.State AS State, C.transtype AS transtype, "
            + "C.TypeID AS TypeID, C.VisitStatus AS VisitStatus, C.WorkPhone AS WorkPhone, C.Zip AS Zip, C.LanguageID AS LanguageID, "
            + "C.ReligionID AS ReligionID, C.Comments AS Comments, C.PrimaryCaregiver AS PrimaryCaregiver, C.LegalRepresentative AS LegalRepresentative, "
            + "C.PatientSelectedRepresentative AS PatientSelectedRepresentative, C.CaregiverAvailability AS CaregiverAvailability, "
            + "C.OriginalCecId AS OriginalCecId, C.MobilePhone AS MobilePhone, C.OptIn AS OptIn, C.ReminderStatus AS ReminderStatus, "
            + "C.OptOutOriginatingNumber AS OptOutOriginatingNumber, C.ReminderHardOptOut AS ReminderHardOptOut "
            + "FROM Contacts AS C INNER JOIN ClientContactTypes AS CCT ON CCT.TypeID = C.TypeID WHERE C.epiid = @epiid AND C.transtype <> 'D'");
        query.addParameter("@epiid", epiid);
        return ContactsQuery.fillListFromCursor(_db.execQuery(query));
    }
}
