/*
 * Reads PatientDiagnosis rows, joined with Diagnoses for a reference description, into
 * PatientDiagnosisJoinDiagnoses objects, and writes changes back to PatientDiagnosis. Reads append
 * a WHERE clause to the select string and pass the result through fillListFromCursor, which builds
 * each object with fillFromCursor and marks it UNCHANGED. Writes go through saveLW, which chooses
 * insert, update or delete from the object's state and then resets the state, so each change is
 * written once. The joined description is only read and is never written back.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientDiagnosisJoinDiagnoses;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientDiagnosisJoinDiagnosesQuery extends BaseQuery
{
    /**
     * The LEFT JOIN keeps every PatientDiagnosis row even when Diagnoses has no row with the same
     * ICDCode and icdversion; DiagnosisDescription is then NULL. The aliases are the names
     * fillFromCursor reads, and the trailing space lets a WHERE clause be appended directly.
     */
    public static final String SelectPatientDiagnosisJoinDiagnoses = "SELECT PD.ROWID AS ROWID,PD.epiid AS epiid,PD.csvid AS csvid,PD.Seq AS Seq,PD.ICDCode AS ICDCode,PD.Description AS Description,PD.Severity AS Severity,PD.Treat AS Treat,PD.Approved AS Approved,PD.icdversion AS icdversion,PD.icdtype AS icdtype,PD.ParentSeq AS ParentSeq,PD.transtype AS transtype,PD.VisitStatus AS VisitStatus,PD.ProcessID AS ProcessID,D.Description AS DiagnosisDescription FROM PatientDiagnosis AS PD LEFT JOIN Diagnoses AS D ON D.ICDCode = PD.ICDCode AND D.icdversion = PD.icdversion ";
    public static final String InsertPatientDiagnosisJoinDiagnoses = " INSERT INTO PatientDiagnosis (epiid,csvid,Seq,ICDCode,Description,Severity,Treat,Approved,icdversion,icdtype,ParentSeq,transtype,VisitStatus,ProcessID) VALUES (@epiid,@csvid,@Seq,@ICDCode,@Description,@Severity,@Treat,@Approved,@icdversion,@icdtype,@ParentSeq,@transtype,@VisitStatus,@ProcessID)";
    public static final String UpdatePatientDiagnosisJoinDiagnoses = " UPDATE PatientDiagnosis SET epiid = @epiid,csvid = @csvid,Seq = @Seq,ICDCode = @ICDCode,Description = @Description,Severity = @Severity,Treat = @Treat,Approved = @Approved,icdversion = @icdversion,icdtype = @icdtype,ParentSeq = @ParentSeq,transtype = @transtype,VisitStatus = @VisitStatus,ProcessID = @ProcessID WHERE ROWID = @ROWID";

    public PatientDiagnosisJoinDiagnosesQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * The result is marked UNCHANGED so that a later saveLW writes nothing until the object is
     * edited.
     */
    public static PatientDiagnosisJoinDiagnoses fillFromCursor(IQueryResult qr)
    {
        PatientDiagnosisJoinDiagnoses lw = new PatientDiagnosisJoinDiagnoses(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("Seq"),
            qr.getStringAt("ICDCode"),
            qr.getStringAt("Description"),
            qr.getIntAt("Severity"),
            qr.getIntAt("Treat"),
            qr.getCharAt("Approved"),
            qr.getIntAt("icdversion"),
            qr.getCharAt("icdtype"),
            qr.getIntAt("ParentSeq"),
            qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"),
            qr.getIntAt("ProcessID"),
            qr.getStringAt("DiagnosisDescription"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Reads every remaining row and then closes qr, so the caller must not use it afterwards. An
     * empty result gives an empty list.
     */
    public static List<PatientDiagnosisJoinDiagnoses> fillListFromCursor(IQueryResult qr)
    {
        List<PatientDiagnosisJoinDiagnoses> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Every column the insert and update write, except ROWID, keyed by the placeholder names both
     * statements share.
     */
    private static Map<String, Object> parameters(PatientDiagnosisJoinDiagnoses lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@epiid", lw.getepiid());
        p.put("@csvid", lw.getcsvid());
        p.put("@Seq", lw.getSeq());
        p.put("@ICDCode", lw.getICDCode());
        p.put("@Description", lw.getDescription());
        p.put("@Severity", lw.getSeverity());
        p.put("@Treat", lw.getTreat());
        p.put("@Approved", lw.getApproved());
        p.put("@icdversion", lw.geticdversion());
        p.put("@icdtype", lw.geticdtype());
        p.put("@ParentSeq", lw.getParentSeq());
        p.put("@transtype", lw.gettranstype());
        p.put("@VisitStatus", lw.getVisitStatus());
        p.put("@ProcessID", lw.getProcessID());
        return p;
    }

    /**
     * Example: a NEW object is inserted, takes the generated ROWID narrowed to int, and ends
     * UNCHANGED, so calling this again does nothing. A DELETED object is removed by ROWID and also
     * ends UNCHANGED. Any other state writes nothing, but still gets the reset.
     */
    public static void saveLW(IDatabase db, PatientDiagnosisJoinDiagnoses lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                lw.setROWID((int) q.insertRow(InsertPatientDiagnosisJoinDiagnoses, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientDiagnosisJoinDiagnoses, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "PatientDiagnosis");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * The DELETED check must run before saveLW, because saveLW resets the state to UNCHANGED.
     * Removal waits until after the loop because a for-each loop cannot remove items from the list
     * it is walking.
     */
    public static void saveLWList(IDatabase db, List<PatientDiagnosisJoinDiagnoses> list)
    {
        List<PatientDiagnosisJoinDiagnoses> deleted = new ArrayList<>();
        for (PatientDiagnosisJoinDiagnoses lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<PatientDiagnosisJoinDiagnoses> loadApprovedDiagnosisToBeTreated(int epiid)
    {
        // Returns rows with Approved 'Y', Treat 1 and transtype not 'D', in Seq order. A row whose
        // transtype is NULL fails the <> comparison, so it is left out as well.
        IQuery query = _db.createQuery(SelectPatientDiagnosisJoinDiagnoses + " WHERE PD.epiid = @epiid AND PD.Approved = 'Y' AND PD.Treat = 1 AND PD.transtype <> 'D' ORDER BY PD.Seq");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
