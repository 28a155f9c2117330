/*
 * Loads the interventions and goals tied to a problem-statement question, optionally limited to a
 * set of forms, and looks up the question a visit's treatment code was recorded under. Rows become
 * FutureInterventionAndGoals objects through fillFromCursor, keyed by the aliases in the shared
 * SELECT. getTreatmentCodeQuestionId reads a single integer instead of building objects.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.FutureInterventionAndGoals;
import java.util.ArrayList;
import java.util.List;

public final class FutureInterventionsAndGoalsQuery extends BaseQuery
{
    public static final String SelectFutureInterventionAndGoals = "SELECT ROWID AS ROWID,QuestionID AS QuestionID,FormID AS FormID,ParentQuestionID AS ParentQuestionID,Description AS Description,IsGoal AS IsGoal FROM FutureInterventionsAndGoals AS FIG ";

    public FutureInterventionsAndGoalsQuery(IDatabase db)
    {
        super(db);
    }

    public static FutureInterventionAndGoals fillFromCursor(IQueryResult qr)
    {
        FutureInterventionAndGoals lw = new FutureInterventionAndGoals(
            qr.getIntAt("ROWID"),
            qr.getIntAt("QuestionID"),
            qr.getIntAt("FormID"),
            qr.getIntAt("ParentQuestionID"),
            qr.getStringAt("Description"),
            qr.getCharAt("IsGoal"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<FutureInterventionAndGoals> fillListFromCursor(IQueryResult qr)
    {
        List<FutureInterventionAndGoals> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The interventions and goals that follow the problem statement, within the given forms. */
    public List<FutureInterventionAndGoals> getFutureInterventionsAndGoalsForProblemStatement(Integer questionId, List<Integer> formIds)
    {
        // Joins the form ids with commas, adding a comma only before the second and later ids: [3,
        // 7] becomes "3,7". A null element in formIds throws when intValue() unboxes it.
        StringBuilder ids = new StringBuilder();
        if (formIds != null)
            for (Integer id : formIds)
                ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        // A null or empty formIds leaves out the form filter, so rows from every form match.
        // Otherwise the ids are written into the SQL as plain integers, e.g. " AND FormID IN
        // (3,7)". Ordering by IsGoal first keeps rows with the same IsGoal value together, and
        // each group is sorted by Description.
        IQuery query = _db.createQuery(SelectFutureInterventionAndGoals + " WHERE ParentQuestionID = @questionId"
            + (ids.length() == 0 ? "" : " AND FormID IN (" + ids + ")") + " ORDER BY IsGoal, Description");
        query.addParameter("@questionId", questionId);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The problem-statement question that the visit's treatment code was answered under, or null. */
    public Integer getTreatmentCodeQuestionId(int tcId, int csvid)
    {
        // Both the treatment code and the visit id must match.
        IQuery query = _db.createQuery("SELECT questionid FROM PatientTreatmentCodes WHERE tc_id = @tcId AND csvid = @csvid");
        query.addParameter("@tcId", tcId);
        query.addParameter("@csvid", csvid);
        return _db.execIntScalar(query);
    }
}
