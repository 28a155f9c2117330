/*
 * Static helpers that read the drug interaction database through IDatabase: medication search and
 * lookup, monographs, interaction codes, dose and strength units, and strengths. Every
 * medication-row query starts from SelectMedications, which ends in a WHERE clause, so each caller
 * appends "AND ..." and its own ORDER BY. fillListFromCursor turns those rows into FDBMedication
 * objects. Each result here is closed in a finally block, except the cursor that getFTSCursor
 * returns, which its caller owns.
 */
package com.zenlano.pc.business.patientmeds;

import android.database.Cursor;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.DrugInteraction;
import com.zenlano.pc.constants.MedIdSource;
import com.zenlano.pc.interfaces.IMedication;
import com.zenlano.pc.interfaces.lw.PatientMeds;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The queries over the drug interaction database (tables in FDBSchemaText). Each takes the
 * database, which is null when none is installed: lookups then find nothing.
 */
public final class FDBQuery
{
    /**
     * Active dispensable medications with their routed med, dosage form and route. The column
     * names are the ones the medication search list reads.
     */
    private static final String SelectMedications =
            "SELECT m.medid AS _id, r.routed_med_id AS routed_med_id, m.med_medid_desc AS med_medid_desc, " +
            "m.med_medid_desc || COALESCE(' (' || m.tm_alt_medid_desc || ')', '') AS medDesc, " +
            "m.med_strength AS med_strength, m.med_strength_uom AS med_strength_uom, " +
            "d.med_dosage_form_desc AS med_dosage_form_desc, r.med_route_desc AS med_route_desc, " +
            "m.etc_name AS etc_name, m.tm_alt_medid_desc AS tm_alt_medid_desc, m.is_hazardous AS isHazardous " +
            "FROM RMIID1_MED m " +
            "JOIN RMIDFID1 d ON (d.routed_dosage_form_med_id = m.routed_dosage_form_med_id) " +
            "JOIN RMIRMID1 r ON (r.routed_med_id = d.routed_med_id) " +
            "WHERE (m.med_status_cd = 0) ";

    /**
     * Only static methods, so the class is never instantiated.
     */
    private FDBQuery()
    {
    }

    /**
     * Reads the current row by the column aliases of SelectMedications. The source is fixed to
     * EnhancedFDB because every medication query here reads those tables.
     */
    private static FDBMedication fillFromCursor(IQueryResult qr)
    {
        return new FDBMedication(qr.getIntAt("_id"), qr.getIntAt("routed_med_id"), qr.getStringAt("med_medid_desc"),
                MedIdSource.EnhancedFDB.ID, qr.getStringAt("med_strength"), qr.getStringAt("med_strength_uom"),
                qr.getStringAt("med_dosage_form_desc"), qr.getStringAt("med_route_desc"), qr.getStringAt("etc_name"),
                qr.getStringAt("tm_alt_medid_desc"), qr.getIntAt("isHazardous"));
    }

    /**
     * Drains the result and closes it even when building a row throws; an empty result gives an
     * empty list.
     */
    private static List<FDBMedication> fillListFromCursor(IQueryResult qr)
    {
        List<FDBMedication> list = new ArrayList<>();
        try
        {
            while (qr.moveNext())
                list.add(fillFromCursor(qr));
        }
        finally
        {
            qr.close();
        }
        return list;
    }

    /**
     * Runs the query and returns column 0 of each row as a string, closing the result whether or
     * not reading fails.
     */
    private static List<String> readStrings(IDatabase db, IQuery q)
    {
        List<String> list = new ArrayList<>();
        IQueryResult qr = db.execQuery(q);
        try
        {
            while (qr.moveNext())
                list.add(qr.getStringAt(0));
        }
        finally
        {
            qr.close();
        }
        return list;
    }

    /**
     * A quick search matches the start of the name, a full search any part of it.
     */
    public static List<FDBMedication> findEnhancedFDBMedicationQuery(IDatabase db, String searchText, boolean quickSearch)
    {
        if (db == null)
            return new ArrayList<>();
        // Escaped to go with the ESCAPE '~' clause below, so the typed text is matched as given
        // rather than as LIKE wildcards.
        String escaped = Utilities.escapeLikeClauseText(searchText);
        IQuery q = db.createQuery(SelectMedications +
                "AND (m.med_medid_desc LIKE @searchExpr ESCAPE '~') ORDER BY m.med_medid_desc");
        // For "aspi", a quick search binds "aspi%" (names starting with it) and a full search
        // binds "%aspi%" (names containing it).
        q.addParameter("@searchExpr", (quickSearch ? "" : "%") + escaped + "%");
        return fillListFromCursor(db.execQuery(q));
    }

    /**
     * 0 when the medication is unknown or has no GCN sequence number.
     */
    public static int getGCNSeqNoFromMedID(IDatabase db, int medId)
    {
        if (db == null)
            return 0;
        // execIntScalar reads a single value, so one medid is expected to give one row.
        IQuery q = db.createQuery("SELECT gcn_seqno FROM RMIID1_MED WHERE medid = @medid");
        q.addParameter("@medid", medId);
        Integer gcn = db.execIntScalar(q);
        return gcn == null ? 0 : gcn;
    }

    public static List<MonographRecord> getMonographRecords(IDatabase db, int gcnSeqNo)
    {
        List<MonographRecord> list = new ArrayList<>();
        if (db == null)
            return list;
        // Ordered by line_no so the monograph reads top to bottom; each record pairs a section
        // code with its line of text.
        IQuery q = db.createQuery("SELECT section_cd, line_text FROM MONOGRAPH WHERE gcn_seqno = @gcn ORDER BY line_no");
        q.addParameter("@gcn", gcnSeqNo);
        IQueryResult qr = db.execQuery(q);
        try
        {
            while (qr.moveNext())
                list.add(new MonographRecord(qr.getStringAt(0), qr.getStringAt(1)));
        }
        finally
        {
            qr.close();
        }
        return list;
    }

    /**
     * null when the medication is unknown or no longer active.
     */
    public static IMedication getEnhancedFDBMedication(IDatabase db, int medId)
    {
        if (db == null)
            return null;
        // Uses the same select as the search, so a medication whose med_status_cd is not 0 is not
        // found.
        IQuery q = db.createQuery(SelectMedications + "AND (m.medid = @medid)");
        q.addParameter("@medid", medId);
        List<FDBMedication> list = fillListFromCursor(db.execQuery(q));
        // If more than one row matches, only the first is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The interaction codes of the medication's routed med; two medications interact when they
     * share one.
     */
    public static List<DrugInteraction> getEnhancedDrugInteractions(IDatabase db, int medId)
    {
        List<DrugInteraction> list = new ArrayList<>();
        if (db == null)
            return list;
        // Joins from the medication through its dosage-form row to the interaction codes of its
        // routed med; DISTINCT drops any code listed more than once.
        IQuery q = db.createQuery("SELECT DISTINCT i.ddi_codex FROM RDDIMRM0 i " +
                "JOIN RMIDFID1 d ON (d.routed_med_id = i.routed_med_id) " +
                "JOIN RMIID1_MED m ON (m.routed_dosage_form_med_id = d.routed_dosage_form_med_id) " +
                "WHERE m.medid = @medid ORDER BY i.ddi_codex");
        q.addParameter("@medid", medId);
        IQueryResult qr = db.execQuery(q);
        try
        {
            while (qr.moveNext())
                list.add(new DrugInteraction(qr.getIntAt(0)));
        }
        finally
        {
            qr.close();
        }
        return list;
    }

    /**
     * The search list's cursor: every word typed (the pattern's characters removed) must occur in
     * the name. null without a database or without a word.
     */
    public static Cursor getFTSCursor(IDatabase db, Pattern searchPattern, CharSequence constraint)
    {
        if (db == null || constraint == null)
            return null;
        // Each match of searchPattern becomes a space, then the ends are trimmed. If the pattern
        // matched "-", "aspirin-81" would become "aspirin 81".
        String text = searchPattern.matcher(constraint).replaceAll(" ").trim();
        if (text.isEmpty())
            return null;
        // Splits on runs of whitespace, so "aspirin 81" gives two words and two LIKE conditions.
        String[] words = text.split("\\s+");
        StringBuilder sql = new StringBuilder(SelectMedications);
        // One numbered parameter per word (@w0, @w1, ...), all joined with AND, so the order of
        // the words in the name does not matter.
        for (int i = 0; i < words.length; i++)
            sql.append("AND (m.med_medid_desc LIKE @w").append(i).append(" ESCAPE '~') ");
        sql.append("ORDER BY m.med_medid_desc");
        IQuery q = db.createQuery(sql.toString());
        for (int i = 0; i < words.length; i++)
            q.addParameter("@w" + i, "%" + Utilities.escapeLikeClauseText(words[i]) + "%");
        // The cursor comes back open, and closing it is left to the caller.
        return db.execQueryGetCursor(q);
    }

    /**
     * Shared by three unit lookups; uomType picks which rows of MED_DOSE_UOM are read for the
     * medication, sorted by the unit text.
     */
    private static List<DoseUOM> getDoseUOMs(IDatabase db, int medId, String uomType)
    {
        List<DoseUOM> list = new ArrayList<>();
        if (db == null)
            return list;
        IQuery q = db.createQuery("SELECT dose_uom FROM MED_DOSE_UOM WHERE medid = @medid AND uom_type = @type ORDER BY dose_uom");
        q.addParameter("@medid", medId);
        q.addParameter("@type", uomType);
        for (String uom : readStrings(db, q))
            list.add(new DoseUOM(uom));
        return list;
    }

    /**
     * Reads the same table as the custom unit and added strength unit lookups, differing only in
     * the type letter passed.
     */
    public static List<DoseUOM> getEnhancedFDBMedicationDispensableDoseUOMsByMedID(IDatabase db, int medId)
    {
        return getDoseUOMs(db, medId, "D");
    }

    /**
     * Units the agency set for the medication in place of the standard ones.
     */
    public static List<DoseUOM> getEnhancedFDBMedicationCustomDoseUOMsByMedId(IDatabase db, int medId)
    {
        return getDoseUOMs(db, medId, "C");
    }

    public static List<DoseUOM> getEnhancedFDBMedicationStrengthUOMsByMedID(IDatabase db, int medId)
    {
        List<DoseUOM> list = new ArrayList<>();
        if (db == null)
            return list;
        // Reads the medication's own strength unit and filters out null or blank units, so a
        // medication with no unit gives an empty list.
        IQuery q = db.createQuery("SELECT med_strength_uom FROM RMIID1_MED WHERE medid = @medid AND COALESCE(med_strength_uom, '') <> ''");
        q.addParameter("@medid", medId);
        for (String uom : readStrings(db, q))
            list.add(new DoseUOM(uom));
        return list;
    }

    /**
     * Strength units the agency added to the drug database's own.
     */
    public static List<DoseUOM> getEnhancedFDBMedicationHCHBStrengthUOMsByMedID(IDatabase db, int medId)
    {
        return getDoseUOMs(db, medId, "S");
    }

    /**
     * The dispensable medications under the routed med that a patient's medication was ordered
     * as, the name's special characters removed for the name match when it has no routed med.
     */
    public static List<FDBMedication> getDispensableMedicationsFromRoutedMed(IDatabase db, Pattern searchPattern, PatientMeds med)
    {
        if (db == null)
            return new ArrayList<>();
        IQuery q;
        // A null or 0 routed med ID counts as none, and the lookup falls back to matching by name.
        if (med.getRoutedMedicationID() != null && med.getRoutedMedicationID() != 0)
        {
            q = db.createQuery(SelectMedications + "AND (r.routed_med_id = @routedmedid) ORDER BY m.med_medid_desc");
            q.addParameter("@routedmedid", med.getRoutedMedicationID());
        }
        else
        {
            // The pattern's matches are removed here, not turned into spaces as in getFTSCursor,
            // and a null name becomes an empty string instead of throwing.
            String name = med.getMedicationName() == null ? "" : searchPattern.matcher(med.getMedicationName()).replaceAll("").trim();
            // An exact comparison with the routed med's description, not a LIKE, so the cleaned
            // name must equal that description.
            q = db.createQuery(SelectMedications + "AND (r.med_routed_med_id_desc = @name) ORDER BY m.med_medid_desc");
            q.addParameter("@name", name);
        }
        return fillListFromCursor(db.execQuery(q));
    }

    public static String getMedClassificationByMedId(IDatabase db, int medId)
    {
        if (db == null)
            return null;
        // Reads etc_name, the same column that the search rows store as the classification.
        IQuery q = db.createQuery("SELECT etc_name FROM RMIID1_MED WHERE medid = @medid");
        q.addParameter("@medid", medId);
        return db.execStringScalar(q);
    }

    /**
     * The strengths of a routed med, as "10 mg", one for each strength and unit pair.
     */
    public static List<String> getFDBMedicationDrugDosages(IDatabase db, int routedMedId)
    {
        if (db == null)
            return new ArrayList<>();
        // Joins the trimmed strength and unit with one space, so a strength of " 10 " with unit
        // "mg" gives "10 mg". DISTINCT removes repeats across dosage forms, and rows are sorted by
        // the strength column as stored.
        IQuery q = db.createQuery("SELECT DISTINCT TRIM(rm.med_strength) || ' ' || TRIM(rm.med_strength_uom) FROM RMIID1_MED rm " +
                "JOIN RMIDFID1 r ON (rm.routed_dosage_form_med_id = r.routed_dosage_form_med_id) " +
                "WHERE (r.routed_med_id = @medid) ORDER BY rm.med_strength");
        // The parameter is called @medid but is bound to the routed med ID and compared with
        // r.routed_med_id.
        q.addParameter("@medid", routedMedId);
        return readStrings(db, q);
    }
}
