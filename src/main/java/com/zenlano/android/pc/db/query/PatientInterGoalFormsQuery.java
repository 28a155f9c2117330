/*
 * Loads a visit's intervention or goal form rows, each joined to its care category, and clears
 * goal flags by visit. Each load method appends a visit filter and a CC.Seq ordering to the shared
 * SELECT, then maps rows through fillListFromCursor and fillFromCursor.
 * PatientInterGoalFormsJoinCareCategoriesQuery reuses both the SELECT string and
 * fillListFromCursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientInterGoalForms;
import java.util.ArrayList;
import java.util.List;

public final class PatientInterGoalFormsQuery extends BaseQuery
{
    /**
     * The left join keeps forms whose ccid has no care category, leaving Description and Seq empty
     * for them. ccid is read back under the alias CareID.
     */
    public static final String SelectPatientInterGoalForms = "SELECT PIGF.ROWID AS ROWID, PIGF.epiid AS epiid, PIGF.csvid AS csvid, PIGF.GoalFormID AS GoalFormID, PIGF.InterFormID AS InterFormID, PIGF.ProcessID AS ProcessID, CC.Description AS Description, CC.Seq AS Seq, PIGF.StatusID AS StatusID, PIGF.ccid AS CareID, PIGF.UseGoal AS UseGoal FROM PatientInterGoalForms AS PIGF LEFT JOIN CareCategories AS CC ON CC.CareID = PIGF.ccid ";

    public PatientInterGoalFormsQuery(IDatabase db)
    {
        super(db);
    }

    public static PatientInterGoalForms fillFromCursor(IQueryResult qr)
    {
        PatientInterGoalForms lw = new PatientInterGoalForms(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("csvid"),
            qr.getIntAt("GoalFormID"),
            qr.getIntAt("InterFormID"),
            qr.getIntAt("ProcessID"),
            qr.getStringAt("Description"),
            qr.getIntAt("Seq"),
            qr.getIntAt("StatusID"));
        // CareID and UseGoal are not constructor arguments, so they are set after construction and
        // before the state is reset.
        lw.setCareID(qr.getIntAt("CareID"));
        lw.setUseGoal(qr.getCharAt("UseGoal"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PatientInterGoalForms> fillListFromCursor(IQueryResult qr)
    {
        // Every row is read, and the result is closed before the list is returned.
        List<PatientInterGoalForms> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    private static final String SELECT_FORMS = SelectPatientInterGoalForms;
    /**
     * Returns only forms with a goal form id, in care category sequence. A form with both ids also
     * appears in the intervention list.
     */
    public List<PatientInterGoalForms> loadPatientGoalForms(int csvid)
    {
        IQuery query = _db.createQuery(SelectPatientInterGoalForms + " WHERE PIGF.csvid = @csvid AND PIGF.GoalFormID IS NOT NULL ORDER BY CC.Seq");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }
    /**
     * Returns only forms with an intervention form id, in the same order as the goal list.
     */
    public List<PatientInterGoalForms> loadPatientInterventionForms(int csvid)
    {
        IQuery query = _db.createQuery(SelectPatientInterGoalForms + " WHERE PIGF.csvid = @csvid AND PIGF.InterFormID IS NOT NULL ORDER BY CC.Seq");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** Clears the goal flag of the visit's forms whose interventions were answered "no". */
    public void updateNegativeGoalFlags(int csvid)
    {
        // Only this visit's rows with StatusID 2 are changed.
        IQuery query = _db.createQuery("UPDATE PatientInterGoalForms SET GoalFlag = 'N' WHERE csvid = @csvid AND StatusID = 2");
        query.addParameter("@csvid", csvid);
        _db.execNonQuery(query);
    }

    /** Clears the goal flag of the visit's optional goal forms whose interventions were answered "no". */
    public void updateNegativeOptionalGoalFlags(int csvid)
    {
        // Narrows updateNegativeGoalFlags to rows whose UseGoal is 'O'.
        IQuery query = _db.createQuery("UPDATE PatientInterGoalForms SET GoalFlag = 'N' WHERE csvid = @csvid AND StatusID = 2 AND UseGoal = 'O'");
        query.addParameter("@csvid", csvid);
        _db.execNonQuery(query);
    }

    /** The visit's forms of the care category, in their order. */
    public List<PatientInterGoalForms> loadInterFormsCsvidCcid(int csvid, int ccid)
    {
        // Every form of the visit in the category is returned, whether it has a goal id, an
        // intervention id or both.
        IQuery query = _db.createQuery(SELECT_FORMS + " WHERE PIGF.csvid = @csvid AND PIGF.ccid = @ccid ORDER BY CC.Seq");
        query.addParameter("@csvid", csvid);
        query.addParameter("@ccid", ccid);
        return PatientInterGoalFormsQuery.fillListFromCursor(_db.execQuery(query));
    }
}
