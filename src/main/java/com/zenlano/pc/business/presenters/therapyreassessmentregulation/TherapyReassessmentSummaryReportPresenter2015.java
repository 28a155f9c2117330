package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import com.zenlano.interfaces.HDate;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentManager;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentVisitPredictions2015;
import com.zenlano.pc.constants.ServiceLineType;

import java.util.List;

/**
 * The therapy visit summary under the 2015 reassessment rules, for an episode with the 2015 setting on.
 * Without a result list it works out the episode's 2015 results, where the agency and the home health
 * episode have the 2015 reminder on; otherwise the page works out its own results.
 */
public class TherapyReassessmentSummaryReportPresenter2015 extends TherapyReassessmentSummaryReportPresenter
{
    public TherapyReassessmentSummaryReportPresenter2015(PCState pcstate, List<TherapyReassessmentResult> resultList)
    {
        super(pcstate, resultList != null ? resultList : calculate2015(pcstate));
    }

    private static List<TherapyReassessmentResult> calculate2015(PCState pcstate)
    {
        if (!(Settings.ENABLETHERAPYREASSESSMENT2015.getValueAsBoolean()
              && pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID
              && pcstate.Episode.getEnableTherapyReassessmentReminder2015()))
            return null;
        final TherapyReassessmentManager manager = new TherapyReassessmentManager(pcstate.getDatabase(), pcstate.Episode.getEpiID(),
                pcstate.Episode.getNewEpiID(), pcstate.Episode.getSOE(), pcstate.Episode.getEOE(), new HDate().setTimePartZero(),
                pcstate.Episode.isInRuralArea());
        return manager.isTherapyReassessmentReminderEnabled()
               ? new TherapyReassessmentVisitPredictions2015(manager).calculate30Day2015RequirementsForAllDisciplines() : null;
    }
}
