package com.zenlano.pc.business.grouper;

import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The LUPA thresholds of the episode's two PDGM periods as the visit's own assessment scores them:
 * the PDGM grouper gives each period's HIPPS code, and each code's threshold is looked up in that
 * period's rate period.
 */
public class VisitUtilizationHelper
{
    private final PDGMGrouperModel mGrouperModel;
    private final List<Integer> mRatePeriods;
    private final List<Integer> mLupaThresholds = new ArrayList<Integer>();

    /**
     * @param grouperModel the grouper over the visit's answers and diagnoses, or null when the
     *                     visit has none
     * @param ratePeriods  the rate period of each PDGM period, in order
     */
    public VisitUtilizationHelper(final PDGMGrouperModel grouperModel, final List<Integer> ratePeriods)
    {
        mGrouperModel = grouperModel;
        mRatePeriods = ratePeriods;
    }

    /**
     * Scores the periods. Throws IllegalStateException when there is no grouper or a period has
     * no rate period; the thresholds are then empty.
     */
    public void Initialize()
    {
        mLupaThresholds.clear();
        if (mGrouperModel == null)
            throw new IllegalStateException("No PDGM grouper for the visit");

        final List<String> hippsCodes = mGrouperModel.getScore();
        if (mRatePeriods == null || mRatePeriods.size() < hippsCodes.size())
            throw new IllegalStateException("No rate period for each PDGM period");

        final List<Integer> thresholds = new ArrayList<Integer>(hippsCodes.size());
        for (int period = 0; period < hippsCodes.size(); period++)
            thresholds.add(mGrouperModel.getLupaThreshold(hippsCodes.get(period), mRatePeriods.get(period)));
        mLupaThresholds.addAll(thresholds);
    }

    /**
     * One threshold a period, in order; empty until Initialize has scored the periods.
     */
    public List<Integer> getLupaThresholds()
    {
        return mLupaThresholds;
    }
}
