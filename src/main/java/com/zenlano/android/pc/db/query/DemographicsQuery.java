/*
 * Reads and writes the patient demographics of each episode held in Demographics: name, address,
 * phone, coordinates, and referral and care plan dates. Objects read through fillFromCursor start
 * UNCHANGED. Callers change their state, and saveLW or saveLWList inserts, updates or deletes
 * according to that state and then resets it to UNCHANGED. The other methods load one or several
 * episodes, list episodes without visits, read a single date or flag, or log which episodes a
 * patient has.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.Demographics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DemographicsQuery extends BaseQuery
{
    /**
     * HighRiskDesc is read here but is not among the insert or update columns, so saveLW leaves it
     * as stored.
     */
    public static final String SelectDemographics = "SELECT ROWID AS ROWID,epiid AS epiid,patientid AS patientid,FirstName AS FirstName,LastName AS LastName,address AS address,city AS city,state AS state,zip AS zip,phone AS phone,latitude AS latitude,longitude AS longitude,Directions AS Directions,MedReleaseCode AS MedReleaseCode,DateOfReferral AS DateOfReferral,benefitPeriod AS benefitPeriod,CarePlanStartDate AS CarePlanStartDate,HighRiskDesc AS HighRiskDesc FROM Demographics AS D ";
    /**
     * transtype is not a property of the object: saveLW supplies it from TransactionType, Add for
     * inserts and Update for updates.
     */
    public static final String InsertDemographics = " INSERT INTO Demographics (epiid,patientid,FirstName,LastName,address,city,state,zip,phone,latitude,longitude,Directions,MedReleaseCode,DateOfReferral,benefitPeriod,CarePlanStartDate,transtype) VALUES (@epiid,@patientid,@FirstName,@LastName,@address,@city,@state,@zip,@phone,@latitude,@longitude,@Directions,@MedReleaseCode,@DateOfReferral,@benefitPeriod,@CarePlanStartDate,@transtype)";
    public static final String UpdateDemographics = " UPDATE Demographics SET epiid = @epiid,patientid = @patientid,FirstName = @FirstName,LastName = @LastName,address = @address,city = @city,state = @state,zip = @zip,phone = @phone,latitude = @latitude,longitude = @longitude,Directions = @Directions,MedReleaseCode = @MedReleaseCode,DateOfReferral = @DateOfReferral,benefitPeriod = @benefitPeriod,CarePlanStartDate = @CarePlanStartDate,transtype = @transtype WHERE ROWID = @ROWID";

    public DemographicsQuery(IDatabase db)
    {
        super(db);
    }

    public static Demographics fillFromCursor(IQueryResult qr)
    {
        Demographics lw = new Demographics(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("patientid"),
            qr.getStringAt("FirstName"),
            qr.getStringAt("LastName"),
            qr.getStringAt("address"),
            qr.getStringAt("city"),
            qr.getStringAt("state"),
            qr.getStringAt("zip"),
            qr.getStringAt("phone"),
            qr.getDoubleAt("latitude"),
            qr.getDoubleAt("longitude"),
            qr.getStringAt("Directions"),
            qr.getCharAt("MedReleaseCode"),
            qr.getDateTimeAt("DateOfReferral"),
            qr.getIntAt("benefitPeriod"),
            qr.getDateTimeAt("CarePlanStartDate"));
        // HighRiskDesc is not a constructor argument, so it is set through its setter instead.
        lw.setHighRiskDesc(qr.getStringAt("HighRiskDesc"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Demographics> fillListFromCursor(IQueryResult qr)
    {
        List<Demographics> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(Demographics lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@epiid", lw.getepiid());
        p.put("@patientid", lw.getpatientid());
        p.put("@FirstName", lw.getFirstName());
        p.put("@LastName", lw.getLastName());
        p.put("@address", lw.getaddress());
        p.put("@city", lw.getcity());
        p.put("@state", lw.getstate());
        p.put("@zip", lw.getzip());
        p.put("@phone", lw.getphone());
        p.put("@latitude", lw.getlatitude());
        p.put("@longitude", lw.getlongitude());
        p.put("@Directions", lw.getDirections());
        p.put("@MedReleaseCode", lw.getMedReleaseCode());
        p.put("@DateOfReferral", lw.getDateOfReferral());
        p.put("@benefitPeriod", lw.getbenefitPeriod());
        p.put("@CarePlanStartDate", lw.getCarePlanStartDate());
        return p;
    }

    public static void saveLW(IDatabase db, Demographics lw)
    {
        BaseQuery q = new BaseQuery(db);
        // UNCHANGED, and any other state, falls to default and writes nothing.
        switch (lw.getLWState())
        {
            case NEW:
                Map<String, Object> added = parameters(lw);
                added.put("@transtype", String.valueOf(TransactionType.Add.Code));
                // The id returned by insertRow, narrowed to int, becomes the object's ROWID, so
                // the object can later be updated or deleted by that id.
                lw.setROWID((int) q.insertRow(InsertDemographics, added));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                p.put("@transtype", String.valueOf(TransactionType.Update.Code));
                q.updateRow(UpdateDemographics, p);
                break;
            case DELETED:
                // Removes the row by ROWID from the named table; the object itself stays in
                // memory.
                q.deleteRow(lw.getROWID(), "Demographics");
                break;
            default:
                break;
        }
        // Every state ends as UNCHANGED, so saving the same object twice writes only once.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<Demographics> list)
    {
        // Deleted objects are noted before saveLW runs, because saveLW resets their state to
        // UNCHANGED and they could no longer be told apart afterwards.
        List<Demographics> deleted = new ArrayList<>();
        for (Demographics lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Removing after the loop, rather than inside it, avoids changing the list while iterating
        // over it. Afterwards the list no longer holds the deleted objects.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public Demographics loadByDemographicsEpiid(int epiid)
    {
        IQuery query = _db.createQuery(SelectDemographics + " WHERE epiid = @epiid");
        query.addParameter("@epiid", epiid);
        IQueryResult qr = _db.execSingleResult(query);
        // Null when the episode has no demographics row.
        Demographics lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
    /**
     * Runs the same query as loadByDemographicsEpiid(int) and returns the same result.
     */
    public Demographics loadByEpiid(int epiid)
    {
        IQuery query = _db.createQuery(SelectDemographics + " WHERE epiid = @epiid");
        query.addParameter("@epiid", epiid);
        IQueryResult qr = _db.execSingleResult(query);
        Demographics lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The demographics of the episodes, for the map of the day's visits. */
    public List<Demographics> loadByDemographicsEpiid(List<Integer> epiids)
    {
        // A null or empty list returns an empty list at once, because IN () is not valid SQL.
        if (epiids == null || epiids.isEmpty())
            return new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (Integer id : epiids)
            ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        IQuery query = _db.createQuery(SelectDemographics + " WHERE epiid IN (" + ids + ")");
        // Rows come back in database order, not in the order of epiids, and ids with no row are
        // simply absent.
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The episodes with no visit in Patients1, by patient name. */
    public List<Demographics> loadEpisodesWithoutVisits()
    {
        IQuery query = _db.createQuery(SelectDemographics
                + " WHERE epiid NOT IN (SELECT epiid FROM Patients1 WHERE epiid IS NOT NULL) ORDER BY LastName, FirstName");
        return fillListFromCursor(_db.execQuery(query));
    }

    /** When the patient's care plan of the episode starts, or null. */
    public HDateTime getCarePlanStartDate(int patientId, int epiid)
    {
        IQuery query = _db.createQuery("SELECT CarePlanStartDate FROM Demographics WHERE patientid = @patientid AND epiid = @epiid");
        query.addParameter("@patientid", patientId);
        query.addParameter("@epiid", epiid);
        IQueryResult qr = _db.execSingleResult(query);
        // Null when no row matches both the patient and the episode.
        HDateTime date = qr.hasRows() ? qr.getDateTimeAt(0) : null;
        qr.close();
        return date;
    }

    /** Writes which episodes of the patient have demographics to the log (used when a visit fails to load). */
    public void logDemographicsForPatient(int patientId)
    {
        IQuery query = _db.createQuery("SELECT epiid FROM Demographics WHERE patientid = @patientid ORDER BY epiid");
        query.addParameter("@patientid", patientId);
        IQueryResult qr = _db.execQuery(query);
        StringBuilder sb = new StringBuilder("Demographics of patient " + patientId + ": episodes");
        // Each episode id is added after a space. For example, patient 42 with episodes 3 and 9
        // logs "Demographics of patient 42: episodes 3 9"; with no episodes the message ends at
        // "episodes".
        while (qr.moveNext())
            sb.append(' ').append(qr.getIntAt(0));
        qr.close();
        Logger.info("Demographics", sb.toString());
    }

    /** Whether the episode has the therapy reassessment reminder of the 2011 or the 2015 rules on. */
    public boolean isTherapyReassessmentReminderEnabled(int epiid)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM Demographics WHERE epiid = @epiid"
                + " AND (EnableTherapyReassessmentReminder = 'Y' OR EnableTherapyReassessmentReminder2015 = 'Y')");
        query.addParameter("@epiid", epiid);
        Integer n = _db.execIntScalar(query);
        // COUNT(*) always returns a row, so the null check only guards the scalar call. Any
        // matching row with either flag set to 'Y' gives true.
        return n != null && n > 0;
    }
}
