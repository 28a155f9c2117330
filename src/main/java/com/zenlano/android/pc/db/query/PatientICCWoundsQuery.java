/*
 * Loads and saves PatientICCWounds rows, which hold a wound's assessment, care given and order
 * details per visit (csvid) within an episode. fillListFromCursor reads results through
 * fillFromCursor into objects marked UNCHANGED. saveLW writes each object back from its NEW,
 * CHANGED or DELETED state and then resets it; saveLWList does this for a list and drops deleted
 * objects. Besides those saves, deleteWound removes rows directly, and countWounds counts distinct
 * WoundIDs instead of rows. Several rows can share a WoundID, one per csvid, so the delete is
 * keyed by both values and the count collapses the rows.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatientICCWoundsQuery extends BaseQuery
{
    /**
     * Each alias must match a name read in fillFromCursor. WoundActive and WoundActiveOriginal,
     * like WoundTypeID and WoundTypeIDOriginal, are separate columns, and each is written on its
     * own.
     */
    public static final String SelectPatientICCWounds = "SELECT ROWID AS ROWID,AnatomicalLocation AS AnatomicalLocation,CareNotProvidedReasonID AS CareNotProvidedReasonID,CareNotProvidedReasonOther AS CareNotProvidedReasonOther,CareProvidedTemplate AS CareProvidedTemplate,CareProvidedText AS CareProvidedText,csvid AS csvid,DateAssessed AS DateAssessed,epiid AS epiid,GroupID AS GroupID,NewOrderID AS NewOrderID,NoOrderChange AS NoOrderChange,NotAssessedReasonID AS NotAssessedReasonID,NotAssessedReasonOther AS NotAssessedReasonOther,OnsetDate AS OnsetDate,OrderDescription AS OrderDescription,VisitStatus AS VisitStatus,watscore AS watscore,WoundActive AS WoundActive,WoundActiveOriginal AS WoundActiveOriginal,WoundID AS WoundID,WoundLocationID AS WoundLocationID,WoundNumber AS WoundNumber,WoundReasonID AS WoundReasonID,WoundTypeID AS WoundTypeID,WoundTypeIDOriginal AS WoundTypeIDOriginal,WoundTypeOther AS WoundTypeOther FROM PatientICCWounds AS PICW ";
    public static final String InsertPatientICCWounds = " INSERT INTO PatientICCWounds (AnatomicalLocation,CareNotProvidedReasonID,CareNotProvidedReasonOther,CareProvidedTemplate,CareProvidedText,csvid,DateAssessed,epiid,GroupID,NewOrderID,NoOrderChange,NotAssessedReasonID,NotAssessedReasonOther,OnsetDate,OrderDescription,VisitStatus,watscore,WoundActive,WoundActiveOriginal,WoundID,WoundLocationID,WoundNumber,WoundReasonID,WoundTypeID,WoundTypeIDOriginal,WoundTypeOther) VALUES (@AnatomicalLocation,@CareNotProvidedReasonID,@CareNotProvidedReasonOther,@CareProvidedTemplate,@CareProvidedText,@csvid,@DateAssessed,@epiid,@GroupID,@NewOrderID,@NoOrderChange,@NotAssessedReasonID,@NotAssessedReasonOther,@OnsetDate,@OrderDescription,@VisitStatus,@watscore,@WoundActive,@WoundActiveOriginal,@WoundID,@WoundLocationID,@WoundNumber,@WoundReasonID,@WoundTypeID,@WoundTypeIDOriginal,@WoundTypeOther)";
    public static final String UpdatePatientICCWounds = " UPDATE PatientICCWounds SET AnatomicalLocation = @AnatomicalLocation,CareNotProvidedReasonID = @CareNotProvidedReasonID,CareNotProvidedReasonOther = @CareNotProvidedReasonOther,CareProvidedTemplate = @CareProvidedTemplate,CareProvidedText = @CareProvidedText,csvid = @csvid,DateAssessed = @DateAssessed,epiid = @epiid,GroupID = @GroupID,NewOrderID = @NewOrderID,NoOrderChange = @NoOrderChange,NotAssessedReasonID = @NotAssessedReasonID,NotAssessedReasonOther = @NotAssessedReasonOther,OnsetDate = @OnsetDate,OrderDescription = @OrderDescription,VisitStatus = @VisitStatus,watscore = @watscore,WoundActive = @WoundActive,WoundActiveOriginal = @WoundActiveOriginal,WoundID = @WoundID,WoundLocationID = @WoundLocationID,WoundNumber = @WoundNumber,WoundReasonID = @WoundReasonID,WoundTypeID = @WoundTypeID,WoundTypeIDOriginal = @WoundTypeIDOriginal,WoundTypeOther = @WoundTypeOther WHERE ROWID = @ROWID";

    public PatientICCWoundsQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * Arguments follow the PatientICCWounds constructor's order, so adding a column means changing
     * the select string, this call, parameters() and both write statements together. ROWID is read
     * as a long.
     */
    public static PatientICCWounds fillFromCursor(IQueryResult qr)
    {
        PatientICCWounds lw = new PatientICCWounds(
            qr.getLongAt("ROWID"),
            qr.getIntAt("AnatomicalLocation"),
            qr.getIntAt("CareNotProvidedReasonID"),
            qr.getStringAt("CareNotProvidedReasonOther"),
            qr.getStringAt("CareProvidedTemplate"),
            qr.getStringAt("CareProvidedText"),
            qr.getIntAt("csvid"),
            qr.getDateTimeAt("DateAssessed"),
            qr.getIntAt("epiid"),
            qr.getIntAt("GroupID"),
            qr.getStringAt("NewOrderID"),
            qr.getCharAt("NoOrderChange"),
            qr.getIntAt("NotAssessedReasonID"),
            qr.getStringAt("NotAssessedReasonOther"),
            qr.getDateTimeAt("OnsetDate"),
            qr.getStringAt("OrderDescription"),
            qr.getCharAt("VisitStatus"),
            qr.getIntAt("watscore"),
            qr.getCharAt("WoundActive"),
            qr.getCharAt("WoundActiveOriginal"),
            qr.getIntAt("WoundID"),
            qr.getStringAt("WoundLocationID"),
            qr.getIntAt("WoundNumber"),
            qr.getIntAt("WoundReasonID"),
            qr.getIntAt("WoundTypeID"),
            qr.getIntAt("WoundTypeIDOriginal"),
            qr.getStringAt("WoundTypeOther"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Consumes every remaining row and closes qr. An empty result gives an empty list.
     */
    public static List<PatientICCWounds> fillListFromCursor(IQueryResult qr)
    {
        List<PatientICCWounds> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    /**
     * Contains every written column except ROWID, which is the update's key and the insert's
     * generated value; the insert and update share these names.
     */
    private static Map<String, Object> parameters(PatientICCWounds lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@AnatomicalLocation", lw.getAnatomicalLocation());
        p.put("@CareNotProvidedReasonID", lw.getCareNotProvidedReasonID());
        p.put("@CareNotProvidedReasonOther", lw.getCareNotProvidedReasonOther());
        p.put("@CareProvidedTemplate", lw.getCareProvidedTemplate());
        p.put("@CareProvidedText", lw.getCareProvidedText());
        p.put("@csvid", lw.getcsvid());
        p.put("@DateAssessed", lw.getDateAssessed());
        p.put("@epiid", lw.getepiid());
        p.put("@GroupID", lw.getGroupID());
        p.put("@NewOrderID", lw.getNewOrderID());
        p.put("@NoOrderChange", lw.getNoOrderChange());
        p.put("@NotAssessedReasonID", lw.getNotAssessedReasonID());
        p.put("@NotAssessedReasonOther", lw.getNotAssessedReasonOther());
        p.put("@OnsetDate", lw.getOnsetDate());
        p.put("@OrderDescription", lw.getOrderDescription());
        p.put("@VisitStatus", lw.getVisitStatus());
        p.put("@watscore", lw.getwatscore());
        p.put("@WoundActive", lw.getWoundActive());
        p.put("@WoundActiveOriginal", lw.getWoundActiveOriginal());
        p.put("@WoundID", lw.getWoundID());
        p.put("@WoundLocationID", lw.getWoundLocationID());
        p.put("@WoundNumber", lw.getWoundNumber());
        p.put("@WoundReasonID", lw.getWoundReasonID());
        p.put("@WoundTypeID", lw.getWoundTypeID());
        p.put("@WoundTypeIDOriginal", lw.getWoundTypeIDOriginal());
        p.put("@WoundTypeOther", lw.getWoundTypeOther());
        return p;
    }

    /**
     * Every branch ends by resetting the object to UNCHANGED, including a delete and any state the
     * switch does not list.
     */
    public static void saveLW(IDatabase db, PatientICCWounds lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The generated ROWID is stored without the int cast used in the int-keyed query
                // classes, since this object holds ROWID as a long.
                lw.setROWID(q.insertRow(InsertPatientICCWounds, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdatePatientICCWounds, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "PatientICCWounds");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    /**
     * The DELETED test has to run before saveLW clears the state. The deleted objects are removed
     * after the loop, because a for-each loop cannot change the list it is walking.
     */
    public static void saveLWList(IDatabase db, List<PatientICCWounds> list)
    {
        List<PatientICCWounds> deleted = new ArrayList<>();
        for (PatientICCWounds lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    /** Removes the wound's assessment row of the visit. */
    public void deleteWound(int csvid, int woundId)
    {
        // Deletes straight from the table, outside the saveLW state flow. Any PatientICCWounds
        // objects already loaded for these rows keep their old state and stay in the caller's
        // lists.
        IQuery query = _db.createQuery("DELETE FROM PatientICCWounds WHERE csvid = @csvid AND WoundID = @woundId");
        query.addParameter("@csvid", csvid);
        query.addParameter("@woundId", woundId);
        _db.execNonQuery(query);
    }

    /** The episode's wound rows, by wound number. */
    public List<PatientICCWounds> loadByEpiid(int epiid)
    {
        // Ties in WoundNumber are broken by WoundID, then ROWID. For example, rows (WoundNumber 1,
        // WoundID 7), (1, 5) and (2, 3) come back as 5, 7, 3.
        IQuery query = _db.createQuery(SelectPatientICCWounds + " WHERE epiid = @epiid ORDER BY WoundNumber, WoundID, ROWID");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** How many wounds the episode has, the active ones only when asked. */
    public int countWounds(int epiid, boolean activeOnly)
    {
        // DISTINCT makes rows sharing a WoundID count once. Example: rows (WoundID 5, csvid 10),
        // (5, 11) and (7, 10) give 2. With activeOnly, a wound counts if any of its rows has
        // WoundActive 'Y'.
        IQuery query = _db.createQuery("SELECT COUNT(DISTINCT WoundID) FROM PatientICCWounds WHERE epiid = @epiid"
                + (activeOnly ? " AND WoundActive = 'Y'" : ""));
        query.addParameter("@epiid", epiid);
        Integer count = _db.execIntScalar(query);
        // A null scalar is reported as 0 instead of being unboxed, which would throw
        // NullPointerException.
        return count == null ? 0 : count;
    }
}
