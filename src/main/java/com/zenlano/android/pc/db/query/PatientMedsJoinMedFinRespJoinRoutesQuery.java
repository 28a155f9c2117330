/*
 * Loads medication rows for an episode or a patient, joined with their MedFinResp and Routes rows,
 * as PatientMedsJoinMedFinRespJoinRoutes objects. Each public loader starts from the shared
 * SELECT, appends its own WHERE and ORDER BY clause, and binds parameters by name. It then runs
 * the query through the _db inherited from BaseQuery and passes the cursor to fillListFromCursor.
 * fillListFromCursor calls fillFromCursor once per row and closes the cursor. fillFromCursor reads
 * each column by the alias given in the SELECT, so renaming an alias means changing both places.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinMedFinRespJoinRoutes;

import java.util.ArrayList;
import java.util.List;

public final class PatientMedsJoinMedFinRespJoinRoutesQuery extends BaseQuery
{

    /**
     * SQL string for select
     */
    private static final String SelectPatientMedsJoinMedFinRespJoinRoutes = "SELECT PM.ROWID AS PMROWID," +
"altroute,Converted,csvid,DCDate,Dose," +
"DoseUOM as DoseUOM,EndDate,epiid,financialisprovider," +
"finrespreason,Frequency,HighRisk,MAR," +
"medamount,PM.MedFinRespID PMMedFinRespID,MedID,medidsource," +
"medidstatus,medname,needsapproval,NewChange," +
"orderapproved,OrderDate,orderid,PRN," +
"ProcessID,reason,RoutedMedID AS RoutedMedID,PM.RouteID PMRouteID," +
"SpecialInstructions,StartDate,transtype,UnlistedMeds," +
"VisitStatus,VoidDate,MFR.ROWID AS MFRROWID," +
"MFR.Active AS MFRActive,MFR.Description AS MFRDescription,MFR.MedFinRespID AS MFRMedFinRespID," +
"R.ROWID AS RROWID,R.active AS Ractive,R.Description AS RDescription,R.RouteID AS RRouteID," +
"MedRoute,sortorder,ExternalMedID,AgencyAdministered," +
"PatientMedID AS PatientMedID," +
"OriginalPomId AS OriginalPomId," +
"MedClassification as MedClassification," +
"IsHazardous AS IsHazardous, " +
"MedicationSetup AS MedicationSetup " +
"FROM PatientMeds PM LEFT JOIN MedFinResp as MFR ON MFR.MedFinRespID = PM.MedFinRespID " +
"LEFT JOIN Routes as R ON R.RouteID = PM.RouteID ";

    /**
     * Constructor
     */
    public PatientMedsJoinMedFinRespJoinRoutesQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * Retrieve values from the result cursor
     */
    public static PatientMedsJoinMedFinRespJoinRoutes fillFromCursor(IQueryResult qr)
    {
        // Columns are looked up by alias, so their order in the SELECT does not matter, but the
        // argument order here must match the constructor's parameter order. IsHazardous is read as
        // a boolean from a character column, while the other flag columns stay chars.
        PatientMedsJoinMedFinRespJoinRoutes item  = new PatientMedsJoinMedFinRespJoinRoutes(
qr.getLongAt("PMROWID")
                , qr.getStringAt("altroute")
                , qr.getCharAt("Converted")
                , qr.getIntAt("csvid")
                , qr.getDateTimeAt("DCDate")
                , qr.getStringAt("Dose")
                , qr.getStringAt("DoseUOM")
                , qr.getDateTimeAt("EndDate")
                , qr.getIntAt("epiid")
                , qr.getCharAt("financialisprovider")
                , qr.getStringAt("finrespreason")
                , qr.getStringAt("Frequency")
                , qr.getCharAt("HighRisk")
                , qr.getCharAt("MAR")
                , qr.getStringAt("medamount")
                , qr.getIntAt("PMMedFinRespID")
                , qr.getIntAt("MedID")
                , qr.getIntAt("medidsource")
                , qr.getCharAt("medidstatus")
                , qr.getStringAt("medname")
                , qr.getCharAt("needsapproval")
                , qr.getCharAt("NewChange")
                , qr.getCharAt("orderapproved")
                , qr.getDateTimeAt("OrderDate")
                , qr.getStringAt("orderid")
                , qr.getCharAt("PRN")
                , qr.getIntAt("ProcessID")
                , qr.getStringAt("reason")
                , qr.getIntAt("RoutedMedID")
                , qr.getIntAt("PMRouteID")
                , qr.getStringAt("SpecialInstructions")
                , qr.getDateTimeAt("StartDate")
                , qr.getCharAt("transtype")
                , qr.getStringAt("UnlistedMeds")
                , qr.getCharAt("VisitStatus")
                , qr.getDateTimeAt("VoidDate")
                , qr.getLongAt("MFRROWID")
                , qr.getCharAt("MFRActive")
                , qr.getStringAt("MFRDescription")
                , qr.getIntAt("MFRMedFinRespID")
                , qr.getLongAt("RROWID")
                , qr.getCharAt("Ractive")
                , qr.getStringAt("RDescription")
                , qr.getIntAt("RRouteID")
                , qr.getStringAt("MedRoute")
                , qr.getIntAt("sortorder")
                , qr.getIntAt("ExternalMedID")
                , qr.getCharAt("AgencyAdministered")
                , qr.getLongAt("PatientMedID")
                , qr.getIntAt("OriginalPomId")
                , qr.getCharAsBooleanAt("IsHazardous")
                , qr.getStringAt("MedClassification")
                , qr.getCharAt("MedicationSetup")
        );
        // The values were just read from the database, so the item is set to UNCHANGED.
        item.setLWState(LWBase.LWStates.UNCHANGED);

        return item;
    }

    /**
     * Helper routine to load a list of items from a cursor
     */
    protected static List<PatientMedsJoinMedFinRespJoinRoutes> fillListFromCursor(IQueryResult qr)
    {
        List<PatientMedsJoinMedFinRespJoinRoutes> list = null;

        try
        {
            // The row count only sizes the list's initial capacity, and a query with no rows gives
            // an empty list.
            list = new ArrayList<PatientMedsJoinMedFinRespJoinRoutes>(qr.getRowCount());
            while (qr.moveNext())
            {
                list.add(fillFromCursor(qr));
            }
        }
        finally
        {
            // Closing in finally releases the cursor even when reading a row throws; the exception
            // then propagates and no list is returned.
            qr.close();
        }

        return list;
    }
    public List<PatientMedsJoinMedFinRespJoinRoutes> loadPatientMedsByEpiidOrderByMedName(int epiid)
    {
        StringBuilder query_builder = new StringBuilder(SelectPatientMedsJoinMedFinRespJoinRoutes);
        // Rows with Converted = 'Y' or MedID = 0 are left out. Under SQL null rules a row whose
        // Converted or MedID is NULL also fails these tests and is dropped. The result is sorted
        // by PM.medname.
        query_builder.append(" WHERE PM.epiid = @epiid AND NOT Converted = 'Y' AND NOT MedID = 0 ORDER BY PM.medname");
        IQuery which_query = _db.createQuery(query_builder.toString());
        which_query.addParameter("@epiid", epiid);
        IQueryResult query_result = _db.execQuery(which_query);
        return fillListFromCursor(query_result);
    }    public List<PatientMedsJoinMedFinRespJoinRoutes> loadPatientMedsByPatientIdOrderByMedName(int patientId)
    {
        StringBuilder query_builder = new StringBuilder(SelectPatientMedsJoinMedFinRespJoinRoutes);
        // Same filters and ordering as the episode loader, but matching on PM.PatientID, so rows
        // from all of the patient's episodes are returned.
        query_builder.append(" WHERE PM.PatientID = @patientId AND NOT Converted = 'Y' AND NOT MedID = 0 ORDER BY PM.medname");
        IQuery which_query = _db.createQuery(query_builder.toString());
        which_query.addParameter("@patientId", patientId);
        IQueryResult query_result = _db.execQuery(which_query);
        return fillListFromCursor(query_result);
    }    public List<PatientMedsJoinMedFinRespJoinRoutes> loadActivePatientMedsByEpiidOrderByMedName(int epiid,
HDateTime currentDateTime)
    {
        StringBuilder query_builder = new StringBuilder(SelectPatientMedsJoinMedFinRespJoinRoutes);
        // A medication counts as active when DCDate is NULL or is not before currentDateTime. For
        // example, a DCDate equal to currentDateTime is kept, and one a minute earlier is dropped.
        query_builder.append(" WHERE PM.epiid = @epiid and (PM.DCDate IS NULL OR PM.DCDate >= @currentDateTime) AND NOT Converted = 'Y' AND NOT MedID = 0 ORDER BY PM.medname");
        IQuery which_query = _db.createQuery(query_builder.toString());
        which_query.addParameter("@epiid", epiid);
        which_query.addParameter("@currentDateTime", currentDateTime);
        IQueryResult query_result = _db.execQuery(which_query);
        return fillListFromCursor(query_result);
    }    public List<PatientMedsJoinMedFinRespJoinRoutes> loadActivePatientMedsByPatientIdOrderByMedName(int patientId,
HDateTime currentDateTime)
    {
        StringBuilder query_builder = new StringBuilder(SelectPatientMedsJoinMedFinRespJoinRoutes);
        // Patient-wide version of the active filter; the PatientID and DCDate conditions are
        // joined with AND, so both must hold.
        query_builder.append(" WHERE PM.PatientID = @patientId and (PM.DCDate IS NULL OR PM.DCDate >= @currentDateTime) AND NOT Converted = 'Y' AND NOT MedID = 0 ORDER BY PM.medname");
        IQuery which_query = _db.createQuery(query_builder.toString());
        which_query.addParameter("@patientId", patientId);
        which_query.addParameter("@currentDateTime", currentDateTime);
        IQueryResult query_result = _db.execQuery(which_query);
        return fillListFromCursor(query_result);
    }
}
