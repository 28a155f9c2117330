package com.zenlano.pc.business;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;

/**
 * Therapy assess/plan: its forms are the active therapy assessment items; a visit shows the item
 * only when there are some.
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
        IQuery query = db.createQuery("SELECT COUNT(*) FROM TherapyAssessmentItems WHERE active = @active");
        query.addParameter("@active", "Y");
        Integer count = db.execIntScalar(query);
        return count != null && count > 0;
    }
}
