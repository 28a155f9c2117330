/*
 * Loads a patient's medications, each paired with its understanding answers, and saves those
 * answers. The SELECT left-joins PatientMeds to PATIENTMEDUNDERSTANDING on ProcessID.
 * fillFromCursor maps each joined row's PM_ and PMU_ aliased columns to one
 * PatientMedsJoinPatientMedUnderstanding. saveLW writes only the understanding side: it inserts a
 * row for a new object and stores the new row id, or updates the answers and notes of a changed
 * one. revertRecords passes its work to PatientMedsJoinPatientUnderstandingQuery.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientMedsJoinPatientMedUnderstandingQuery extends BaseQuery
{
    /**
     * Both tables have ROWID, epiid and transtype, so the PM_ and PMU_ aliases keep them apart.
     * Because of the left join, a medication with no understanding row still gives one row with
     * empty PMU columns. A medication with two understanding rows gives two rows.
     */
    public static final String SelectPatientMedsJoinPatientMedUnderstanding = "SELECT PM.ROWID AS PM_ROWID, PM.epiid AS PM_epiid, PM.transtype AS PM_transtype, PM.MedID AS MedID, PM.medidsource AS medidsource, PM.medidstatus AS medidstatus, PM.medname AS medname, PM.Dose AS Dose, PM.DoseUOM AS DoseUOM, PM.Frequency AS Frequency, PM.MedRoute AS MedRoute, PM.altroute AS altroute, PM.IsHazardous AS IsHazardous, PM.ProcessID AS ProcessID, PM.PatientMedID AS PatientMedID, PM.OriginalPomId AS OriginalPomId, PM.VoidDate AS VoidDate, PMU.ROWID AS PMU_ROWID, PMU.csvid AS PMU_csvid, PMU.epiid AS PMU_epiid, PMU.orderid AS PMU_orderid, PMU.transtype AS PMU_transtype, PMU.VisitStatus AS PMU_VisitStatus, PMU.purpose AS purpose, PMU.action AS action, PMU.sideeffect AS sideeffect, PMU.UnderstandingNotes AS UnderstandingNotes, PMU.VisitDate AS PMU_VisitDate, PMU.OrderDate AS PMU_OrderDate, PMU.DateEntered AS PMU_DateEntered FROM PatientMeds AS PM LEFT JOIN PATIENTMEDUNDERSTANDING AS PMU ON PMU.ProcessID = PM.ProcessID ";
    /**
     * All sixteen columns are supplied by saveLW in the NEW case. ROWID is not listed; its value
     * comes back from insertRow.
     */
    public static final String InsertPatientMedUnderstanding = "INSERT INTO PATIENTMEDUNDERSTANDING (csvid, epiid, MedID, medidsource, medidstatus, orderid, ProcessID, transtype, VisitStatus, purpose, action, sideeffect, UnderstandingNotes, VisitDate, OrderDate, DateEntered) VALUES (@csvid, @epiid, @MedID, @medidsource, @medidstatus, @orderid, @ProcessID, @transtype, @VisitStatus, @purpose, @action, @sideeffect, @UnderstandingNotes, @VisitDate, @OrderDate, @DateEntered)";
    /**
     * Only the answers, the notes and transtype are updated; the columns set at insert stay as
     * they were.
     */
    public static final String UpdatePatientMedUnderstanding = "UPDATE PATIENTMEDUNDERSTANDING SET purpose = @purpose, action = @action, sideeffect = @sideeffect, UnderstandingNotes = @UnderstandingNotes, transtype = @transtype WHERE ROWID = @ROWID";

    public PatientMedsJoinPatientMedUnderstandingQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientMedsJoinPatientMedUnderstanding fillFromCursor(IQueryResult qr)
    {
        // The constructor takes the columns in the SELECT's order. IsHazardous is read as a
        // character and turned into a boolean by Utilities.toBoolean, and PatientMedID is read as
        // a long.
        PatientMedsJoinPatientMedUnderstanding lw = new PatientMedsJoinPatientMedUnderstanding(
            qr.getIntAt("PM_ROWID"),
            qr.getIntAt("PM_epiid"),
            qr.getCharAt("PM_transtype"),
            qr.getIntAt("MedID"),
            qr.getIntAt("medidsource"),
            qr.getCharAt("medidstatus"),
            qr.getStringAt("medname"),
            qr.getStringAt("Dose"),
            qr.getStringAt("DoseUOM"),
            qr.getStringAt("Frequency"),
            qr.getStringAt("MedRoute"),
            qr.getStringAt("altroute"),
            Utilities.toBoolean(qr.getCharAt("IsHazardous")),
            qr.getIntAt("ProcessID"),
            qr.getLongAt("PatientMedID"),
            qr.getIntAt("OriginalPomId"),
            qr.getDateTimeAt("VoidDate"),
            qr.getIntAt("PMU_ROWID"),
            qr.getIntAt("PMU_csvid"),
            qr.getIntAt("PMU_epiid"),
            qr.getStringAt("PMU_orderid"),
            qr.getCharAt("PMU_transtype"),
            qr.getCharAt("PMU_VisitStatus"),
            qr.getCharAt("purpose"),
            qr.getCharAt("action"),
            qr.getCharAt("sideeffect"),
            qr.getStringAt("UnderstandingNotes"),
            qr.getDateTimeAt("PMU_VisitDate"),
            qr.getDateTimeAt("PMU_OrderDate"),
            qr.getDateTimeAt("PMU_DateEntered"));
        // Loaded objects start unchanged, so saveLW writes nothing for them until they are edited.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientMedsJoinPatientMedUnderstanding> fillListFromCursor(IQueryResult qr)
    {
        // Every joined row is read, and the result is closed before the list is returned.
        List<PatientMedsJoinPatientMedUnderstanding> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /** A new record is inserted; a changed one has its answers and notes updated. */
    public static void saveLW(IDatabase db, PatientMedsJoinPatientMedUnderstanding lw)
    {
        // These five values are needed by both the insert and the update, so they are added first.
        Map<String, Object> p = new HashMap<>();
        p.put("@purpose", lw.getpurpose());
        p.put("@action", lw.getaction());
        p.put("@sideeffect", lw.getsideeffect());
        p.put("@UnderstandingNotes", lw.getPMU_UnderstandingNotes());
        p.put("@transtype", lw.getPMU_transtype());
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // A new record needs the other eleven columns. The medication id, source, status
                // and ProcessID come from the PatientMeds side, and the rest come from the PMU_
                // fields.
                p.put("@csvid", lw.getPMU_csvid());
                p.put("@epiid", lw.getPMU_epiid());
                p.put("@MedID", lw.getMedicationID());
                p.put("@medidsource", lw.getMedIDSource());
                p.put("@medidstatus", lw.getMedIDStatus());
                p.put("@orderid", lw.getPMU_orderid());
                p.put("@ProcessID", lw.getProcessID());
                p.put("@VisitStatus", lw.getPMU_VisitStatus());
                p.put("@VisitDate", lw.getPMU_VisitDate());
                p.put("@OrderDate", lw.getPMU_OrderDate());
                p.put("@DateEntered", lw.getPMU_DateEntered());
                // Storing the new row id lets a later save as CHANGED update this same row.
                lw.setPMU_ROWID((int) q.insertRow(InsertPatientMedUnderstanding, p));
                break;
            case CHANGED:
                // The update matches on the understanding row id, not on the medication's
                // PM_ROWID.
                p.put("@ROWID", lw.getPMU_ROWID());
                q.updateRow(UpdatePatientMedUnderstanding, p);
                break;
            // Unchanged and deleted objects reach this case, and nothing is written for them.
            default:
                break;
        }
        // Every state ends as unchanged, so saving the object again writes nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    // --- Query functions follow ---

    /**
     * The patient's medications not discontinued before the given time, each with every
     * understanding record of it (or none).
     */
    public List<PatientMedsJoinPatientMedUnderstanding> loadActiveByPatientId(int patientId, HDateTime currentDateTime)
    {
        // A medication is included when it has no DCDate or a DCDate at or after the given time.
        // Rows whose Converted is 'Y' are left out, and a null Converted counts as 'N'. Results
        // are sorted by medication name.
        IQuery query = _db.createQuery(SelectPatientMedsJoinPatientMedUnderstanding
            + " WHERE PM.PatientID = @patientId AND (PM.DCDate IS NULL OR PM.DCDate >= @currentDateTime) AND IFNULL(PM.Converted, 'N') <> 'Y' ORDER BY PM.medname");
        query.addParameter("@patientId", patientId);
        query.addParameter("@currentDateTime", currentDateTime);
        return fillListFromCursor(_db.execQuery(query));
    }

    /**
     * Undoes what an order changed in the episode's medications: the device's interaction notes
     * of the agent and the order's medications go, and the saved medications come back.
     */
    public void revertRecords(int epiid, int agentId, int patientId)
    {
        // The work is done by a new PatientMedsJoinPatientUnderstandingQuery on the same database.
        new PatientMedsJoinPatientUnderstandingQuery(_db).revertRecords(epiid, agentId);
    }
}
