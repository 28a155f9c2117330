package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;

import java.util.List;

/**
 * The therapy visit summary under the 2011 reassessment rules (13th and 19th visit and 30-day reassessments), for an episode without the 2015 setting.
 * A null result list lets the page work out its own results.
 */
public class TherapyReassessmentSummaryReportPresenter2011 extends TherapyReassessmentSummaryReportPresenter
{
    public TherapyReassessmentSummaryReportPresenter2011(PCState pcstate, List<TherapyReassessmentResult> resultList)
    {
        super(pcstate, resultList);
    }
}
