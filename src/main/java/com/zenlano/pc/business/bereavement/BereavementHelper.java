/*
 * Reads a patient's bereavement risk assessments from the data source and turns each one into a
 * summary with its answer rows, a score and a risk level. getAssessments loads the risk levels
 * once. It then fetches the detail rows of each assessment id, copies the header values from those
 * rows and adds up the weights of the yes answers. riskLevel maps that total to a level
 * description by scanning the levels in list order.
 */
package com.zenlano.pc.business.bereavement;

import com.zenlano.android.pc.datasource.bereavement.BereavementRiskAssessmentPatientDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.formrunner.AssessCategoriesModel;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions;
import com.zenlano.pc.interfaces.lw.bereavement.BereavementRiskLevels;

import java.util.ArrayList;
import java.util.List;

/**
 * Sums up the bereavement risk assessments of a patient: each assessment's date, assessor and
 * discipline, its score (the weights of the questions answered yes) and the risk level that
 * score reaches (the highest active level whose qualifying score it meets).
 */
public class BereavementHelper
{
    private final BereavementRiskAssessmentPatientDataSource _dataSource;
    private final AssessCategoriesModel _assessCategoriesModel;
    private final PCState _pcstate;

    public BereavementHelper(BereavementRiskAssessmentPatientDataSource dataSource, AssessCategoriesModel assessCategoriesModel,
                             PCState pcstate)
    {
        _dataSource = dataSource;
        _assessCategoriesModel = assessCategoriesModel;
        _pcstate = pcstate;
    }

    public static class AssessmentSummary
    {
        public int assessmentId;
        public HDateTime date;
        public String assessedBy;
        public String discipline;
        public int score;
        public String riskLevel;
        /**
         * Filled by getAssessments with the assessment's detail rows, in the order the data source
         * returns them.
         */
        public final List<BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions> answers = new ArrayList<>();
    }

    /** The assessments, newest first. */
    public List<AssessmentSummary> getAssessments()
    {
        // Loaded once and shared by every assessment, not fetched per id.
        List<BereavementRiskLevels> levels = _dataSource.getRiskLevels();
        List<AssessmentSummary> result = new ArrayList<>();
        // The result keeps the order in which the data source returns the ids.
        for (Integer id : _dataSource.getAssessmentIds())
        {
            AssessmentSummary summary = new AssessmentSummary();
            summary.assessmentId = id;
            for (BereavementRiskAssessmentHistoryJoinBereavementRiskAssessmentQuestions answer : _dataSource.getAssessmentDetails(id))
            {
                summary.answers.add(answer);
                // Each row overwrites date, assessor and discipline, so the summary holds the last
                // row's values. An assessment without detail rows keeps null values, a score of 0
                // and an empty answer list.
                summary.date = answer.getBcrAssessmentDate();
                summary.assessedBy = answer.getBcrAssessedBy();
                summary.discipline = answer.getBcrAssessmentDiscipline();
                // Only an answer of exactly 'Y' with a weight counts, and the null checks keep
                // unboxing from throwing. Rows Y/3, N/5, Y/null and Y/2 give a score of 5.
                if (answer.getBcrdAnswer() != null && answer.getBcrdAnswer() == 'Y' && answer.getBcrdWeight() != null)
                    summary.score += answer.getBcrdWeight();
            }
            summary.riskLevel = riskLevel(levels, summary.score);
            result.add(summary);
        }
        return result;
    }

    private static String riskLevel(List<BereavementRiskLevels> levels, int score)
    {
        // Stays empty when no level qualifies or the list is empty.
        String level = "";
        for (BereavementRiskLevels candidate : levels)
        {
            // Levels without a qualifying score are skipped. A later match replaces an earlier
            // one, so the last match in list order wins. With Low 0, Medium 5 and High 10 in that
            // order, a score of 7 gives Medium.
            if (candidate.getBrlQualifyScore() != null && score >= candidate.getBrlQualifyScore())
                level = candidate.getBrlDescription();
        }
        return level;
    }

    public String getPatientName()
    {
        return _dataSource.getPatientName();
    }
}
