/*
 * Reads and writes a visit's patient treatment codes. Loaders add a WHERE clause to
 * SelectPatientTreatmentCodes, which also brings WoundRelated from the TreatmentCodes catalog, and
 * build objects with fillListFromCursor. saveLW writes one object by its LWState through a
 * BaseQuery made on the given database, and saveLWList applies it to a whole list.
 * createPatientTreatmentCode builds a new row and saves it the same way.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.DisciplineCodes;
import com.zenlano.pc.interfaces.lw.PatientTreatmentCodes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientTreatmentCodesQuery extends BaseQuery
{
    /**
     * The LEFT JOIN keeps codes with no catalog entry, whose WoundRelated is then NULL.
     * WoundRelated is only read; the insert and update never write it.
     */
    public static final String SelectPatientTreatmentCodes = "SELECT PTC.ROWID AS ROWID, PTC.AddOn AS AddOn, PTC.csvid AS csvid, PTC.GoalText AS GoalText, PTC.OrderText AS OrderText, PTC.tc_id AS tc_id, PTC.Treat AS Treat, PTC.VisitStatus AS VisitStatus, PTC.epiid AS epiid, PTC.cevid AS cevid, PTC.ProcessID AS ProcessID, PTC.Discipline AS Discipline, PTC.scid AS scid, PTC.orderid AS orderid, PTC.transtype AS transtype, TC.WoundRelated AS WoundRelated FROM PatientTreatmentCodes AS PTC LEFT JOIN TreatmentCodes AS TC ON TC.tc_id = PTC.tc_id ";
    public static final String InsertPatientTreatmentCodes = " INSERT INTO PatientTreatmentCodes (AddOn,csvid,GoalText,OrderText,tc_id,Treat,VisitStatus,epiid,cevid,ProcessID,Discipline,scid,orderid,transtype) VALUES (@AddOn,@csvid,@GoalText,@OrderText,@tc_id,@Treat,@VisitStatus,@epiid,@cevid,@ProcessID,@Discipline,@scid,@orderid,@transtype)";
    public static final String UpdatePatientTreatmentCodes = " UPDATE PatientTreatmentCodes SET AddOn = @AddOn,csvid = @csvid,GoalText = @GoalText,OrderText = @OrderText,tc_id = @tc_id,Treat = @Treat,VisitStatus = @VisitStatus,epiid = @epiid,cevid = @cevid,ProcessID = @ProcessID,Discipline = @Discipline,scid = @scid,orderid = @orderid,transtype = @transtype WHERE ROWID = @ROWID";

    public PatientTreatmentCodesQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientTreatmentCodes fillFromCursor(IQueryResult qr)
    {
        PatientTreatmentCodes lw = new PatientTreatmentCodes(
            qr.getIntAt("ROWID"),
            qr.getStringAt("AddOn"),
            qr.getIntAt("csvid"),
            qr.getStringAt("GoalText"),
            qr.getStringAt("OrderText"),
            qr.getIntAt("tc_id"),
            qr.getIntAt("Treat"),
            qr.getCharAt("VisitStatus"),
            qr.getIntAt("epiid"),
            qr.getIntAt("cevid"),
            qr.getIntAt("ProcessID"),
            qr.getStringAt("Discipline"),
            qr.getIntAt("scid"),
            qr.getStringAt("orderid"),
            qr.getCharAt("transtype"),
            qr.getCharAt("WoundRelated"));
        // UNCHANGED lets saveLW skip the object until it is edited.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientTreatmentCodes> fillListFromCursor(IQueryResult qr)
    {
        List<PatientTreatmentCodes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * WoundRelated is left out because it belongs to the joined catalog table.
     */
    private static Map<String, Object> parameters(PatientTreatmentCodes lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@AddOn", lw.getAddOn());
        p.put("@csvid", lw.getcsvid());
        p.put("@GoalText", lw.getGoalText());
        p.put("@OrderText", lw.getOrderText());
        p.put("@tc_id", lw.getTcid());
        p.put("@Treat", lw.getTreat());
        p.put("@VisitStatus", lw.getVisitStatus());
        p.put("@epiid", lw.getEpiID());
        p.put("@cevid", lw.getCevID());
        p.put("@ProcessID", lw.getProcessID());
        p.put("@Discipline", lw.getDiscipline());
        p.put("@scid", lw.getScID());
        p.put("@orderid", lw.getOrderID());
        p.put("@transtype", lw.getTranstype());
        return p;
    }

    public static void saveLW(IDatabase db, PatientTreatmentCodes lw)
    {
        // A fresh BaseQuery on the given database gives this static method access to insertRow,
        // updateRow and deleteRow.
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The ROWID from insertRow, cast to int, is stored so later saves can update or
                // delete this row.
                lw.setROWID((int) q.insertRow(InsertPatientTreatmentCodes, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientTreatmentCodes, p);
                break;
            case DELETED:
                // The row is removed outright whatever its transtype; no 'D' mark is kept.
                q.deleteRow(lw.getROWID(), "PatientTreatmentCodes");
                break;
            default:
                break;
        }
        // Every state ends UNCHANGED, so saving the same object twice writes it once.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<PatientTreatmentCodes> list)
    {
        // Deleted objects are collected before saveLW runs, because saveLW resets their state.
        // They are removed after the loop, because removing them inside the for-each could fail
        // with ConcurrentModificationException. Example: a list of three with one deleted leaves
        // two.
        List<PatientTreatmentCodes> deleted = new ArrayList<>();
        for (PatientTreatmentCodes lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<PatientTreatmentCodes> loadByPatientTreatmentCodesCsvid(int csvid)
    {
        // A NULL transtype fails <> 'D', so such rows are left out along with deleted ones; the
        // same holds for every loader below.
        IQuery query = _db.createQuery(SelectPatientTreatmentCodes + " WHERE PTC.csvid = @csvid AND PTC.transtype <> 'D'");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<PatientTreatmentCodes> loadByPatientTreatmentCodesCsvidTreated(int csvid)
    {
        // Treat = 1 selects treated codes; any other value, including NULL, is left out.
        IQuery query = _db.createQuery(SelectPatientTreatmentCodes + " WHERE PTC.csvid = @csvid AND PTC.Treat = 1 AND PTC.transtype <> 'D'");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The visit's treated codes of the discipline. */
    public List<PatientTreatmentCodes> loadTreatedCodesByCsvidAndDiscipline(int csvid, DisciplineCodes discipline)
    {
        IQuery query = _db.createQuery(SelectPatientTreatmentCodes + " WHERE PTC.csvid = @csvid AND PTC.Discipline = @discipline AND PTC.Treat = 1 AND PTC.transtype <> 'D'");
        query.addParameter("@csvid", csvid);
        // The enum's Code is bound, so the stored Discipline must hold that code text.
        query.addParameter("@discipline", discipline.Code);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The visit's codes of the discipline, treated or not. */
    public List<PatientTreatmentCodes> loadPatientTreatedCodesByCsvidAndDiscipline(int csvid, DisciplineCodes discipline)
    {
        IQuery query = _db.createQuery(SelectPatientTreatmentCodes + " WHERE PTC.csvid = @csvid AND PTC.Discipline = @discipline AND PTC.transtype <> 'D'");
        query.addParameter("@csvid", csvid);
        query.addParameter("@discipline", discipline.Code);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** Adds a treatment code to the visit and returns the saved row. */
    public PatientTreatmentCodes createPatientTreatmentCode(int tcid, int epiid, int csvid, int treat, String disciplineCode, int serviceCodeId)
    {
        // ROWID stays null until saveLW inserts the row. cevid takes the same csvid, with
        // ProcessID 0, transtype 'A' and VisitStatus 'P'; AddOn, both texts, orderid and
        // WoundRelated stay null.
        PatientTreatmentCodes lw = new PatientTreatmentCodes(null, null, csvid, null, null, tcid, treat, 'P', epiid, csvid, 0,
            disciplineCode, serviceCodeId, null, 'A', null);
        // The state is forced to NEW so saveLW takes the insert branch and fills in ROWID.
        lw.setLWStateForced(LWBase.LWStates.NEW);
        saveLW(_db, lw);
        return lw;
    }
}
