/*
 * Loads PatientDiagnosis rows into PatientDiagnosis objects and saves them back from each object's
 * change state. fillListFromCursor reads a query result through fillFromCursor and returns objects
 * marked UNCHANGED. saveLW turns a NEW, CHANGED or DELETED object into an insert, update or delete
 * and then resets it to UNCHANGED. saveLWList does the same for a whole list and drops the deleted
 * objects from it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.icdcodes.ICDTypes;
import com.zenlano.pc.interfaces.lw.PatientDiagnosis;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientDiagnosisQuery extends BaseQuery
{
    /**
     * The trailing space lets a clause be appended directly, as loadClientICDCodesByEpiid does
     * with "WHERE".
     */
    public static final String SelectPatientDiagnosis = "SELECT ROWID AS ROWID,epiid AS epiid,csvid AS csvid,Seq AS Seq,ICDCode AS ICDCode,Description AS Description,Severity AS Severity,Treat AS Treat,Approved AS Approved,icdversion AS icdversion,icdtype AS icdtype,ParentSeq AS ParentSeq,transtype AS transtype,VisitStatus AS VisitStatus,ProcessID AS ProcessID FROM PatientDiagnosis AS PD ";
    public static final String InsertPatientDiagnosis = " INSERT INTO PatientDiagnosis (epiid,csvid,Seq,ICDCode,Description,Severity,Treat,Approved,icdversion,icdtype,ParentSeq,transtype,VisitStatus,ProcessID) VALUES (@epiid,@csvid,@Seq,@ICDCode,@Description,@Severity,@Treat,@Approved,@icdversion,@icdtype,@ParentSeq,@transtype,@VisitStatus,@ProcessID)";
    public static final String UpdatePatientDiagnosis = " UPDATE PatientDiagnosis SET epiid = @epiid,csvid = @csvid,Seq = @Seq,ICDCode = @ICDCode,Description = @Description,Severity = @Severity,Treat = @Treat,Approved = @Approved,icdversion = @icdversion,icdtype = @icdtype,ParentSeq = @ParentSeq,transtype = @transtype,VisitStatus = @VisitStatus,ProcessID = @ProcessID WHERE ROWID = @ROWID";

    public PatientDiagnosisQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * The column aliases and the argument order must match the PatientDiagnosis constructor.
     * UNCHANGED keeps a freshly read object from being written again.
     */
    public static PatientDiagnosis fillFromCursor(IQueryResult qr)
    {
        PatientDiagnosis lw = new PatientDiagnosis(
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
            qr.getIntAt("ProcessID"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Closes qr after the last row, so one result can be read only once. No rows gives an empty
     * list.
     */
    public static List<PatientDiagnosis> fillListFromCursor(IQueryResult qr)
    {
        List<PatientDiagnosis> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Leaves out ROWID, which the insert lets the database assign and the update uses only in its
     * WHERE clause.
     */
    private static Map<String, Object> parameters(PatientDiagnosis lw)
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
     * NEW stores the generated ROWID, cast to int, so later updates and deletes can find the row.
     * Every path ends UNCHANGED, including a delete and states that write nothing.
     */
    public static void saveLW(IDatabase db, PatientDiagnosis lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                lw.setROWID((int) q.insertRow(InsertPatientDiagnosis, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientDiagnosis, p);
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
     * Deleted objects are collected before saveLW clears their state, then removed after the loop.
     * Removing them inside the loop would change the list while it is being iterated.
     */
    public static void saveLWList(IDatabase db, List<PatientDiagnosis> list)
    {
        List<PatientDiagnosis> deleted = new ArrayList<>();
        for (PatientDiagnosis lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    /**
     * The diagnoses of the episode of the given ICD version and type (diagnostic or procedure), in
     * their order.
     */
    public List<PatientDiagnosis> loadClientICDCodesByEpiid(int epiid, int icdVersion, ICDTypes type)
    {
        // IFNULL turns a NULL transtype into '', so such rows pass the <> 'D' test and are kept.
        // For example, a row with transtype NULL is returned, while one with 'D' is not.
        IQuery query = _db.createQuery(SelectPatientDiagnosis + "WHERE epiid = @epiid AND icdversion = @icdversion"
            + " AND icdtype = @icdtype AND IFNULL(transtype, '') <> 'D' ORDER BY Seq");
        query.addParameter("@epiid", epiid);
        query.addParameter("@icdversion", icdVersion);
        // type.Code is bound in its String.valueOf form, so it is compared with icdtype as text.
        query.addParameter("@icdtype", String.valueOf(type.Code));
        return fillListFromCursor(_db.execQuery(query));
    }
}
