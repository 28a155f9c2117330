package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.AssessCategoriesQuery;
import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

/**
 * The rules of the integumentary command center (ICC), where the episode's wounds are documented:
 * whether a visit offers it, whether it must be done, and whether the episode uses it instead of
 * the older wound assessment tool.
 */
public class IntegumentaryCommandCenterNewPresenter
{
    private IntegumentaryCommandCenterNewPresenter()
    {
    }

    /**
     * The visit's service code lists the ICC among its physical assessment categories on the
     * visit's day. False outside a visit.
     */
    public static boolean accessIsAvailableToNewICC(IDatabase db, PCState pcstate)
    {
        if (!pcstate.isInVisit())
            return false;
        return new AssessCategoriesQuery(db).hasNewICC(pcstate.Visit.getVisitDate(), pcstate.Visit.getServiceCode());
    }

    /**
     * The episode's wounds are kept in the ICC: the episode has ICC wounds, or the current visit
     * offers the ICC.
     */
    public static boolean accessIsEnabledToNewICCForEpisode(IDatabase db, PCState pcstate)
    {
        if (new PatientICCWoundsQuery(db).countWounds(pcstate.Episode.getEpiID(), false) > 0)
            return true;
        return accessIsAvailableToNewICC(db, pcstate);
    }

    /** The visit's ICC item is required: the visit offers it and the episode has an active wound. */
    public static boolean accessIsRequiredToNewICC(IDatabase db, PCState pcstate)
    {
        return accessIsAvailableToNewICC(db, pcstate)
                && new PatientICCWoundsQuery(db).countWounds(pcstate.Episode.getEpiID(), true) > 0;
    }
}
