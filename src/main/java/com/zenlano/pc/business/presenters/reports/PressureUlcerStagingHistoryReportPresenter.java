/*
 * Lists the WoundHistories rows of the current episode as assessment date, wound number, type and
 * score, grouped by wound and oldest first.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The assessments of the episode's wounds, by wound and oldest first, with their type and score.
 */
public class PressureUlcerStagingHistoryReportPresenter extends TableReportPresenter
{
    public PressureUlcerStagingHistoryReportPresenter(PCState pcstate)
    {
        super(pcstate, "Pressure Ulcer Staging History");
    }

    @Override
    protected String buildReport()
    {
        // The join also matches the episode, so a wound row of another episode adds nothing. The
        // history row's own WoundTypeOther comes before the wound's, and a history row without its
        // wound still lists.
        return table(_reportName, "SELECT WH.DateAssessed AS DateAssessed, PW.WoundNumber AS WoundNumber, COALESCE(WH.WoundTypeOther, PW.WoundTypeOther) AS WoundType, WH.watscore AS watscore"
                + " FROM WoundHistories AS WH LEFT JOIN PatientICCWounds AS PW ON PW.WoundID = WH.WoundID AND PW.epiid = WH.epiid WHERE WH.epiid = @epiid ORDER BY PW.WoundNumber, WH.DateAssessed",
                col("Assessed", ReportHelper.DATE + "DateAssessed"), col("Wound", "WoundNumber"), col("Type", "WoundType"), col("Score", "watscore"));
    }
}
