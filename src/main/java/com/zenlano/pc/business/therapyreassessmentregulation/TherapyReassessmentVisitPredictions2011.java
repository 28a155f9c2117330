package com.zenlano.pc.business.therapyreassessmentregulation;

import com.zenlano.pc.interfaces.ITherapyReassessmentDataProvider;

/**
 * The forecasts under the 2011 rules: the 13th and 19th visit ranges and the 30-day reassessment.
 */
public class TherapyReassessmentVisitPredictions2011 extends TherapyReassessmentVisitPredictions
{
    public TherapyReassessmentVisitPredictions2011(ITherapyReassessmentDataProvider provider)
    {
        super(provider);
    }
}
