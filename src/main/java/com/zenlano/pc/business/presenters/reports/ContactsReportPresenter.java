/*
 * Lists the episode's contacts in one table sorted by last name and then first name, building the
 * name and address text inside the query.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The patient's contacts with their type, phones and address.
 */
public class ContactsReportPresenter extends TableReportPresenter
{
    public ContactsReportPresenter(PCState pcstate)
    {
        super(pcstate, "Contacts");
    }

    @Override
    protected String buildReport()
    {
        // With ||, any NULL part makes the whole result NULL, so each address part is wrapped in
        // COALESCE. The name parts are not wrapped, so a NULL first or last name gives a NULL
        // Name. The LEFT JOIN keeps contacts whose type has no match.
        return table(_reportName, "SELECT C.LastName || ', ' || C.FirstName AS Name, CCT.Description AS ContactType, C.HomePhone AS HomePhone, C.MobilePhone AS MobilePhone,"
                + " C.WorkPhone AS WorkPhone, COALESCE(C.Address, '') || ' ' || COALESCE(C.City, '') || ' ' || COALESCE(C.State, '') || ' ' || COALESCE(C.Zip, '') AS Address"
                + " FROM Contacts AS C LEFT JOIN ClientContactTypes AS CCT ON CCT.TypeID = C.TypeID"
                + " WHERE C.epiid = @epiid AND COALESCE(C.transtype, '') <> 'D' ORDER BY C.LastName, C.FirstName",
                col("Name", "Name"), col("Type", "ContactType"), col("Home Phone", "HomePhone"), col("Mobile Phone", "MobilePhone"),
                col("Work Phone", "WorkPhone"), col("Address", "Address"));
    }
}
