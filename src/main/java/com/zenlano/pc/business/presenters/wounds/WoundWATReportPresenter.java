/*
 * Builds a table report of assessment scores for the episode's wounds, with one row for each wound
 * history that has a score.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.reports.ReportHelper;
import com.zenlano.pc.business.presenters.reports.TableReportPresenter;

/**
 * The wound assessment (WAT) scores of the episode's wounds: each wound's assessments, oldest
 * first, with the score of each.
 */
public class WoundWATReportPresenter extends TableReportPresenter
{
    public WoundWATReportPresenter(PCState pcstate)
    {
        super(pcstate, "Wound WAT Scores");
    }

    @Override
    protected String buildReport()
    {
        // The LEFT JOIN keeps a scored history even when no wound row matches its WoundID and
        // episode, which leaves its wound number null. COALESCE prefers the history's own
        // other-type text over the wound's.
        return table(_reportName, "SELECT PW.WoundNumber AS WoundNumber, COALESCE(WH.WoundTypeOther, PW.WoundTypeOther) AS WoundType, WH.DateAssessed AS DateAssessed, WH.watscore AS watscore"
                + " FROM WoundHistories AS WH LEFT JOIN PatientICCWounds AS PW ON PW.WoundID = WH.WoundID AND PW.epiid = WH.epiid"
                + " WHERE WH.epiid = @epiid AND WH.watscore IS NOT NULL ORDER BY PW.WoundNumber, WH.DateAssessed",
                col("Wound", "WoundNumber"), col("Type", "WoundType"), col("Assessed", ReportHelper.DATE + "DateAssessed"), col("WAT Score", "watscore"));
    }
}
