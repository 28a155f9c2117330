/*
 * Lists an episode's allergies, each joined with its allergy description. Rows pass through the
 * shared SELECT and fillFromCursor, are marked UNCHANGED, and are collected by the list builder,
 * which closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientAllergiesJoinAllergies;
import java.util.ArrayList;
import java.util.List;

public final class PatientAllergiesJoinAllergiesQuery extends BaseQuery
{
    /**
     * The INNER JOIN drops a patient allergy whose AllergyID has no Allergies row. Description
     * comes from Allergies, and every other column comes from PatientAllergies.
     */
    public static final String SelectPatientAllergiesJoinAllergies = "SELECT PA.ROWID AS ROWID, PA.epiid AS epiid, PA.csvid AS csvid, PA.AllergyID AS AllergyID, PA.Reaction AS Reaction, PA.transtype AS transtype, PA.VisitStatus AS VisitStatus, A.Description AS Description FROM PatientAllergies AS PA INNER JOIN Allergies AS A ON A.AllergyID = PA.AllergyID ";

    public PatientAllergiesJoinAllergiesQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientAllergiesJoinAllergies fillFromCursor(IQueryResult qr)
    {
        PatientAllergiesJoinAllergies lw = new PatientAllergiesJoinAllergies(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("AllergyID"),
            qr.getStringAt("Reaction"),
            qr.getCharAt("transtype"),
            qr.getCharAt("VisitStatus"),
            qr.getStringAt("Description"));
        // The object is marked UNCHANGED because it holds exactly the joined row as read.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientAllergiesJoinAllergies> fillListFromCursor(IQueryResult qr)
    {
        List<PatientAllergiesJoinAllergies> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PatientAllergiesJoinAllergies> loadByEpiid(int epiid)
    {
        // Columns are qualified with PA. or A. because both tables are in the FROM clause. Rows
        // with transtype 'D' are skipped, and the list sorts by the allergy's description.
        IQuery query = _db.createQuery(SelectPatientAllergiesJoinAllergies + " WHERE PA.epiid = @epiid AND PA.transtype <> 'D' ORDER BY A.Description");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
