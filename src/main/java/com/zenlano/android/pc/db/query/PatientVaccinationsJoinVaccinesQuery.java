/*
 * Reads patient vaccinations joined to their vaccine and vaccine-type descriptions, and writes
 * changes back to the PatientVaccinations table only. Loads append a WHERE clause to the shared
 * SELECT and turn each row into an object marked UNCHANGED through fillFromCursor. saveLW picks
 * insert, update or delete from the object's state and then marks it UNCHANGED; saveLWList does
 * this for a whole list and afterwards drops the deleted objects from it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientVaccinationsJoinVaccines;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientVaccinationsJoinVaccinesQuery extends BaseQuery
{
    /**
     * Both joins are LEFT JOINs, so a vaccination whose vacid matches no vaccine, or whose vaccine
     * has no type, still comes back with vacdesc or vactdesc null. The row's own vacid is read
     * under the alias PV_vacid.
     */
    public static final String SelectPatientVaccinationsJoinVaccines = "SELECT PV.ROWID AS ROWID, PV.epiid AS epiid, PV.csvid AS csvid, PV.vacid AS PV_vacid, PV.vacsid AS vacsid, PV.dateAdministered AS dateAdministered, PV.dateEntered AS dateEntered, PV.enteredBy AS enteredBy, PV.comments AS comments, PV.uniqueid AS uniqueid, PV.transtype AS transtype, PV.VisitStatus AS VisitStatus, V.vacdesc AS vacdesc, VT.vactdesc AS vactdesc FROM PatientVaccinations AS PV LEFT JOIN Vaccines AS V ON V.vacid = PV.vacid LEFT JOIN VaccineTypes AS VT ON VT.vactid = V.vactid ";
    public static final String InsertPatientVaccinationsJoinVaccines = " INSERT INTO PatientVaccinations (epiid,csvid,vacid,vacsid,dateAdministered,dateEntered,enteredBy,comments,uniqueid,transtype,VisitStatus) VALUES (@epiid,@csvid,@vacid,@vacsid,@dateAdministered,@dateEntered,@enteredBy,@comments,@uniqueid,@transtype,@VisitStatus)";
    public static final String UpdatePatientVaccinationsJoinVaccines = " UPDATE PatientVaccinations SET epiid = @epiid,csvid = @csvid,vacid = @vacid,vacsid = @vacsid,dateAdministered = @dateAdministered,dateEntered = @dateEntered,enteredBy = @enteredBy,comments = @comments,uniqueid = @uniqueid,transtype = @transtype,VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public PatientVaccinationsJoinVaccinesQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientVaccinationsJoinVaccines fillFromCursor(IQueryResult qr)
    {
        PatientVaccinationsJoinVaccines lw = new PatientVaccinationsJoinVaccines(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("PV_vacid"),
            qr.getIntAt("vacsid"),
            qr.getDateTimeAt("dateAdministered"),
            qr.getDateTimeAt("dateEntered"),
            qr.getStringAt("enteredBy"),
            qr.getStringAt("comments"),
            qr.getIntAt("uniqueid"),
            qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"),
            qr.getStringAt("vacdesc"),
            qr.getStringAt("vactdesc"));
        // UNCHANGED falls to the default branch of saveLW, so saving an unedited object writes
        // nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientVaccinationsJoinVaccines> fillListFromCursor(IQueryResult qr)
    {
        // The row count only sizes the list; moveNext still ends the loop, and the result is
        // closed here, so the caller cannot read it again.
        List<PatientVaccinationsJoinVaccines> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(PatientVaccinationsJoinVaccines lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@epiid", lw.getepiid());
        p.put("@csvid", lw.getcsvid());
        p.put("@vacid", lw.getPV_vacid());
        p.put("@vacsid", lw.getvacsid());
        p.put("@dateAdministered", lw.getdateAdministered());
        p.put("@dateEntered", lw.getdateEntered());
        p.put("@enteredBy", lw.getenteredBy());
        p.put("@comments", lw.getcomments());
        p.put("@uniqueid", lw.getuniqueid());
        p.put("@transtype", lw.gettranstype());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }

    public static void saveLW(IDatabase db, PatientVaccinationsJoinVaccines lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The id returned by insertRow is cast to int and stored as ROWID, so a later
                // CHANGED or DELETED save addresses the new row.
                lw.setROWID((int) q.insertRow(InsertPatientVaccinationsJoinVaccines, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientVaccinationsJoinVaccines, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "PatientVaccinations");
                break;
            default:
                break;
        }
        // Runs after every branch, including default, so the object ends UNCHANGED whatever its
        // state was.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<PatientVaccinationsJoinVaccines> list)
    {
        List<PatientVaccinationsJoinVaccines> deleted = new ArrayList<>();
        for (PatientVaccinationsJoinVaccines lw : list)
        {
            // The state must be checked before saveLW, which resets it to UNCHANGED.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Deleted objects are removed only after the loop, so the for-each iteration is not
        // disturbed.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<PatientVaccinationsJoinVaccines> loadByPatientVaccinationsJoinVaccinesEpiid(int epiid)
    {
        // Rows with transtype 'D' are skipped; because SQL treats NULL <> 'D' as unknown, rows
        // with a NULL transtype are skipped too. The newest administration date comes first.
        IQuery query = _db.createQuery(SelectPatientVaccinationsJoinVaccines + " WHERE PV.epiid = @epiid AND PV.transtype <> 'D' ORDER BY PV.dateAdministered DESC");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<PatientVaccinationsJoinVaccines> loadByEpiidAndTranstype(int epiid, char transtype)
    {
        IQuery query = _db.createQuery(SelectPatientVaccinationsJoinVaccines + " WHERE PV.epiid = @epiid AND PV.transtype = @transtype ORDER BY PV.dateAdministered DESC");
        query.addParameter("@epiid", epiid);
        // The char is bound as a one-character string, and unlike the load above this one returns
        // 'D' rows when asked for them.
        query.addParameter("@transtype", String.valueOf(transtype));
        return fillListFromCursor(_db.execQuery(query));
    }
}
