/*
 * Loads the answers recorded for one bereavement risk assessment, each paired with the question it
 * answers, by joining the history table to the questions table on question id.
 * getBereavementRiskAssessmentDetailsByAssessmentId binds the assessment id and runs the join. It
 * hands the result to fillListFromCursor, which turns each row into one joined object through
 * fillFromCursor and then closes the result.
 */
package com.zenlano.android.pc.db.query.bereavement;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions;

import java.util.ArrayList;
import java.util.List;

public final class BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestionsQuery extends BaseQuery
{
    public BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestionsQuery(final IDatabase db)
    {
        super(db);
    }

    /**
     * Both tables carry a ROWID, so each is aliased (BRAHROWID, BRAQROWID) to let fillFromCursor
     * read the two row ids apart by column name; the inner JOIN drops history rows whose question
     * id has no matching question.
     */
    private static final String SELECT_BRAH_JOIN_BRAQ = "SELECT " +
            "BRAH.ROWID BRAHROWID, BRAH.bcId, BRAH.bcrActive, BRAH.bcrAssessedBy, " +
            "BRAH.bcrAssessmentDate, BRAH.bcrAssessmentDiscipline, BRAH.bcrAssessmentId, " +
            "BRAH.bcrdAnswer, BRAH.bcrdQuestionId, BRAH.bcrdWeight, BRAH.patientId, " +
            "BRAH.cecId, BRAH.originalCecId, BRAQ.ROWID BRAQROWID, BRAQ.brqActive, BRAQ.brqId, " +
            "BRAQ.brqQuestion, BRAQ.brqWeight " +
            "FROM BereavementRiskAssessmentHistory BRAH " +
            "JOIN BereavementRiskAssessmentQuestions BRAQ ON BRAQ.brqId = BRAH.bcrdQuestionId";

    public static BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions fillFromCursor(final IQueryResult qr)
    {
        BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions lw =
                new BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions
                (
                        qr.getLongAt("BRAHROWID"), qr.getIntAt("bcId"), qr.getCharAt("bcrActive"), qr.getStringAt("bcrAssessedBy"), qr.getDateTimeAt("bcrAssessmentDate"),
                        qr.getStringAt("bcrAssessmentDiscipline"), qr.getIntAt("bcrAssessmentId"), qr.getCharAt("bcrdAnswer"), qr.getIntAt("bcrdQuestionId"), qr.getIntAt("bcrdWeight"),
                        qr.getIntAt("patientId"), qr.getIntAt("cecId"), qr.getIntAt("originalCecId"), qr.getLongAt("BRAQROWID"), qr.getCharAt("brqActive"),
                        qr.getIntAt("brqId"), qr.getStringAt("brqQuestion"), qr.getIntAt("brqWeight")
                );

        // Marks the freshly read object as matching the database, so it is not treated as new or
        // changed.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    protected static List<BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions> fillListFromCursor(final IQueryResult qr)
    {
        try
        {
            // Build the list
            List<BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions> lwList =
                    new ArrayList<BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions>(qr.getRowCount());

            // The list is pre-sized from the row count, and the finally block closes the result
            // even if reading a row throws.
            while(qr.moveNext())
                lwList.add(fillFromCursor(qr));

            return lwList;
        }
        finally
        {
            qr.close();
        }
    }

    public List<BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions> getBereavementRiskAssessmentDetailsByAssessmentId(int assessmentId)
    {
        // For assessment 7 the filter becomes where bcrAssessmentId = @bcrAssessmentId with 7
        // bound as the parameter, giving one joined row per recorded answer; an id with no rows
        // yields an empty list.
        IQuery query = _db.createQuery(
                SELECT_BRAH_JOIN_BRAQ + " where bcrAssessmentId = @bcrAssessmentId");
        query.addParameter("@bcrAssessmentId", assessmentId);
        return fillListFromCursor(_db.execQuery(query));
    }

}
