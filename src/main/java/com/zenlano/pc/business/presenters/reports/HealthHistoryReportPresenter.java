/*
 * Lists every recorded assessment answer of the patient as one table, with the newest assessment
 * first.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The patient's health history: the answers of the assessments recorded for the patient.
 */
public class HealthHistoryReportPresenter extends TableReportPresenter
{
    public HealthHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Health History");
    }

    @Override
    protected String buildReport()
    {
        // Scoped by @patientid, so answers from all episodes appear. Within one date, rows follow
        // questionid, and a question with no text shows its id.
        return table(_reportName, "SELECT OH.assessmentdate AS assessmentdate, COALESCE(Q.Description, OH.questionid) AS Question, OH.AnswerText AS AnswerText"
                + " FROM OasisHistory AS OH LEFT JOIN Questions AS Q ON Q.QUESTIONID = OH.questionid WHERE OH.patientid = @patientid ORDER BY OH.assessmentdate DESC, OH.questionid",
                col("Date", ReportHelper.DATE + "assessmentdate"), col("Question", "Question"), col("Answer", "AnswerText"));
    }
}
