/*
 * Computes only the 30-day reassessment for each discipline, reusing the parent's forecast30Day
 * with the THIRTY_DAY_2015 type and the provider's 2015 visit list.
 */
package com.zenlano.pc.business.therapyreassessmentregulation;

import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.interfaces.ITherapyReassessmentDataProvider;
import com.zenlano.pc.interfaces.lw.TherapyVisitsCount;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecasts under the 2015 rules: no visit number ranges, a reassessment of each discipline at
 * least every 30 days, counting every therapy visit of the discipline.
 */
public class TherapyReassessmentVisitPredictions2015 extends TherapyReassessmentVisitPredictions
{
    public TherapyReassessmentVisitPredictions2015(ITherapyReassessmentDataProvider provider)
    {
        super(provider);
    }

    /**
     * Returns one result per discipline in provider order. The range lists of each result are left
     * as the result constructor sets them, because no range forecasts run here.
     */
    public List<TherapyReassessmentResult> calculate30Day2015RequirementsForAllDisciplines()
    {
        final List<TherapyReassessmentResult> results = new ArrayList<TherapyReassessmentResult>();
        for (TherapyVisitsCount counts : _provider.getDistinctDisciplines())
        {
            final TherapyReassessmentResult result = new TherapyReassessmentResult(counts.getdiscipline(), _provider.getMode(), counts);
            // Same window rules as the parent: the visit on or before 29 days after the last
            // assessment, or the next one from the target date once overdue.
            result._30DayVisit = forecast30Day(result.DisciplineCode, counts.getlastassessmentdate(), TherapyReassessmentType.THIRTY_DAY_2015,
                                               _provider.getTherapyVisitListFor30Day2015());
            results.add(result);
        }
        return results;
    }
}
