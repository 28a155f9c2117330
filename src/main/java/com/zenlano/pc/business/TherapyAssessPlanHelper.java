package com.zenlano.pc.business;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.VisitFormat;

/**
 * Therapy assess/plan: the forms belong to the therapy visit formats that carry an assessment and
 * plan.
 */
public final class TherapyAssessPlanHelper
{
    private TherapyAssessPlanHelper()
    {
    }

    public static boolean therapyAssessPlanFormsExistForThisVisit(IDatabase db, PCState pcstate)
    {
        if (!pcstate.isInVisit())
            return false;
        VisitFormat format = pcstate.Visit.getVisitFormat();
        return format != null && format.isTherapyAssessPlanFormat();
    }
}
