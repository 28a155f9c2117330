/*
 * Reads a visit's intervention and goal forms grouped by care category, and sets the visit's goal
 * flags. Both load methods share one aggregate SELECT that joins forms to care categories. Each
 * filters by visit and by whether the form has an intervention or a goal id, then maps every group
 * to an IntGoalLW through fillListFromCursor and fillFromCursor. The update methods write GoalFlag
 * on PatientInterGoalForms for one visit id. loadInterFormsCsvidCcid reuses the SELECT and row
 * mapper of PatientInterGoalFormsQuery.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.IntGoalLW;
import com.zenlano.pc.interfaces.lw.PatientInterGoalForms;
import java.util.ArrayList;
import java.util.List;

public final class PatientInterGoalFormsJoinCareCategoriesQuery extends BaseQuery
{
    /**
     * The aggregates rely on the GROUP BY that callers append: each care category gives one row
     * with its smallest form ids, its smallest sequence and its largest UseGoal value. For
     * example, rows of category 7 with InterFormID 12 and 15 give one row with CareID 7 and
     * InterFormID 12. The inner join drops forms whose ccid has no CareCategories row.
     */
    public static final String SelectIntGoalLW = "SELECT PIGF.ccid AS CareID, CC.Description AS Description, MIN(PIGF.InterFormID) AS InterFormID, MIN(PIGF.GoalFormID) AS GoalFormID, MAX(PIGF.UseGoal) AS UseGoal, MIN(CC.Seq) AS Seq FROM PatientInterGoalForms AS PIGF INNER JOIN CareCategories AS CC ON CC.CareID = PIGF.ccid ";

    public PatientInterGoalFormsJoinCareCategoriesQuery(IDatabase db)
    {
        super(db);
    }

    public static IntGoalLW fillFromCursor(IQueryResult qr)
    {
        IntGoalLW lw = new IntGoalLW(
            qr.getIntAt("CareID"),
            qr.getStringAt("Description"),
            qr.getIntAt("InterFormID"),
            qr.getIntAt("GoalFormID"),
            qr.getCharAt("UseGoal"),
            qr.getIntAt("Seq"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<IntGoalLW> fillListFromCursor(IQueryResult qr)
    {
        // Every row is read until moveNext fails, and the result is closed before the list is
        // returned.
        List<IntGoalLW> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    private static final String SELECT_FORMS = PatientInterGoalFormsQuery.SelectPatientInterGoalForms;
    /**
     * Gives one row per care category that has at least one intervention form in the visit,
     * ordered by the category's smallest sequence.
     */
    public List<IntGoalLW> loadInterventionsDistinctCareCategories(int csvid)
    {
        IQuery query = _db.createQuery(SelectIntGoalLW + " WHERE PIGF.csvid = @csvid AND PIGF.InterFormID IS NOT NULL GROUP BY PIGF.ccid, CC.Description ORDER BY MIN(CC.Seq)");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }
    /**
     * Works like the intervention list but counts only forms that have a goal form id.
     */
    public List<IntGoalLW> loadGoalsDistinctCareCategories(int csvid)
    {
        IQuery query = _db.createQuery(SelectIntGoalLW + " WHERE PIGF.csvid = @csvid AND PIGF.GoalFormID IS NOT NULL GROUP BY PIGF.ccid, CC.Description ORDER BY MIN(CC.Seq)");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** Clears the goal flag of the visit's forms whose interventions were answered "no". */
    public void updateNegativeGoalFlags(int csvid)
    {
        // Only rows of this visit whose StatusID is 2 are changed, and nothing is returned.
        IQuery query = _db.createQuery("UPDATE PatientInterGoalForms SET GoalFlag = 'N' WHERE csvid = @csvid AND StatusID = 2");
        query.addParameter("@csvid", csvid);
        _db.execNonQuery(query);
    }

    /** Clears the goal flag of the visit's optional goal forms whose interventions were answered "no". */
    public void updateNegativeOptionalGoalFlags(int csvid)
    {
        // The rows changed here are a subset of those updateNegativeGoalFlags changes, since this
        // adds the UseGoal = 'O' condition.
        IQuery query = _db.createQuery("UPDATE PatientInterGoalForms SET GoalFlag = 'N' WHERE csvid = @csvid AND StatusID = 2 AND UseGoal = 'O'");
        query.addParameter("@csvid", csvid);
        _db.execNonQuery(query);
    }

    /** The visit's forms of the care category, in their order. */
    public List<PatientInterGoalForms> loadInterFormsCsvidCcid(int csvid, int ccid)
    {
        // This uses the per-form SELECT rather than the aggregate one, so each form row is
        // returned on its own and mapped by PatientInterGoalFormsQuery.
        IQuery query = _db.createQuery(SELECT_FORMS + " WHERE PIGF.csvid = @csvid AND PIGF.ccid = @ccid ORDER BY CC.Seq");
        query.addParameter("@csvid", csvid);
        query.addParameter("@ccid", ccid);
        return PatientInterGoalFormsQuery.fillListFromCursor(_db.execQuery(query));
    }

    /** Sets or clears the goal flag of the visit's forms with the given goal form ids. */
    public void updateGoalFlags(int csvid, List<Integer> formIds, boolean flag)
    {
        // A null or empty list changes nothing. Returning here also avoids building an empty IN ()
        // list.
        if (formIds == null || formIds.isEmpty())
            return;
        StringBuilder ids = new StringBuilder();
        // The ids are joined with commas, with none before the first; for example [4, 9] becomes
        // 4,9.
        for (Integer id : formIds)
            ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        // The id list is written into the SQL because its length varies, while the flag and visit
        // id are bound as parameters. A true flag is stored as 'Y' and false as 'N'.
        IQuery query = _db.createQuery("UPDATE PatientInterGoalForms SET GoalFlag = @flag WHERE csvid = @csvid AND GoalFormID IN (" + ids + ")");
        query.addParameter("@flag", flag ? "Y" : "N");
        query.addParameter("@csvid", csvid);
        _db.execNonQuery(query);
    }
}
