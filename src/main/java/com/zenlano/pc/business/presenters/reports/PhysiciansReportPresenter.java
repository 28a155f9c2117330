/*
 * Lists each physician linked to the episode's visit rows in Patients1, sorted by name, with
 * degree, specialty, phones and a one-line address.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The physicians of the patient's visits with their address and phones.
 */
public class PhysiciansReportPresenter extends TableReportPresenter
{
    public PhysiciansReportPresenter(PCState pcstate)
    {
        super(pcstate, "Physicians");
    }

    @Override
    protected String buildReport()
    {
        // DISTINCT removes the duplicate rows the join gives when several visits share a
        // physician. Each address part is COALESCEd to '', so a missing city or zip leaves an
        // empty piece instead of nulling the whole address.
        return table(_reportName, "SELECT DISTINCT P.LastName || ', ' || P.FirstName AS Name, P.Degree AS Degree, P.Specialty AS Specialty, P.Phone AS Phone, P.fax AS fax,"
                + " COALESCE(P.Address, '') || ' ' || COALESCE(P.City, '') || ' ' || COALESCE(P.State, '') || ' ' || COALESCE(P.Zip, '') AS Address"
                + " FROM Physician AS P INNER JOIN Patients1 AS P1 ON P1.PhysID = P.PhysicianID WHERE P1.epiid = @epiid ORDER BY Name",
                col("Physician", "Name"), col("Degree", "Degree"), col("Specialty", "Specialty"), col("Phone", "Phone"), col("Fax", "fax"), col("Address", "Address"));
    }
}
