package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;

import java.util.List;

/**
 * The therapy visit summary under the 2015 reassessment rules, for an episode with the 2015 setting on (the forecasts come from its episode's results).
 * A null result list lets the page work out its own results.
 */
public class TherapyReassessmentSummaryReportPresenter2015 extends TherapyReassessmentSummaryReportPresenter
{
    public TherapyReassessmentSummaryReportPresenter2015(PCState pcstate, List<TherapyReassessmentResult> resultList)
    {
        super(pcstate, resultList);
    }
}
