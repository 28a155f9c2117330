/*
 * Builds the warning text shown when a missed or rescheduled visit could push a PDGM period down
 * to the LUPA threshold. The constructor loads the episode's PDGM period records and tries to
 * initialize VisitUtilizationHelper. Thresholds come from that helper when initialization
 * succeeded, and otherwise from the HIPPS codes and rate periods of the first period record. Both
 * public warning methods check the disable setting and the PDGM flag, then take the first two date
 * ranges from EpisodeDatesModel. They compare each period's billable visit count with its
 * threshold and return an empty string when no warning applies.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.datasource.CalendarDataSource;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.grouper.VisitUtilizationHelper;
import com.zenlano.pc.clientcalendar.pdgm.IPatientPDGMPeriods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LupaValidationModel
{
    private final PCState mPcState;
    private final boolean mPatientIsPDGM;
    private final EpisodeDatesModel mEpisodeDatesModel;
    private final PDGMPeriodsDataSource mPdgmPeriodsDataSource;

    @SuppressWarnings("FieldCanBeLocal")
    private final List<IPatientPDGMPeriods> mPdgmPeriods;

    private final CalendarDataSource mCalendarDataSource;
    private final VisitUtilizationHelper mVisitUtilizationHelper;
    /**
     * This is fixed at construction: if Initialize threw, the helper is never consulted for
     * thresholds.
     */
    private final boolean mIsVisitUtilizationHelperAvailable;

    public LupaValidationModel(final PCState pcState,
                               final EpisodeDatesModel episodeDatesModel,
                               final VisitUtilizationHelper visitUtilizationHelper,
                               final PDGMPeriodsDataSource pdgmPeriodsDataSource,
                               final CalendarDataSource calendarDataSource)
    {
        mPcState = pcState;
        mPatientIsPDGM = pcState.Episode.isPDGM();
        mEpisodeDatesModel = episodeDatesModel;
        mPdgmPeriodsDataSource = pdgmPeriodsDataSource;
        mPdgmPeriods = mPdgmPeriodsDataSource.loadPatientPDGMPeriodsByEpiid(pcState.Episode.getEpiID());
        mCalendarDataSource = calendarDataSource;
        mVisitUtilizationHelper = visitUtilizationHelper;
        mIsVisitUtilizationHelperAvailable = initializeVisitUtilizationHelper();
    }

    private List<HDateRange> getPeriods()
    {
        final List<List<HDateRange>> episodeDatesPeriods = mEpisodeDatesModel.getPDGMPeriods();
        // Only the first group of periods is used. Callers index 0 and 1, so that group must hold
        // at least two ranges.
        return episodeDatesPeriods.get(0);
    }

    private int getCountOfBillableVisitsInPeriod(final HDateTime periodStart, final HDateTime periodEnd)
    {
        return mCalendarDataSource.countBillableVisits(mPcState.Episode.getEpiID(), periodStart, periodEnd);
    }

    public List<Integer> getLupaThresholds()
    {
        if (mIsVisitUtilizationHelperAvailable)
            return mVisitUtilizationHelper.getLupaThresholds();

        // This fallback always adds exactly two entries, so the isEmpty branch in the warning
        // methods is reached only through the helper's list.
        final List<Integer> lupaThresholds = new ArrayList<Integer>(2);

        // Only the first period record is used, and both of its HIPPS codes must be present before
        // either threshold is looked up.
        if (Utilities.isNullOrEmpty(mPdgmPeriods) ||
                Utilities.isNullOrEmpty(mPdgmPeriods.get(0).getPeriod1Hipps()) ||
                Utilities.isNullOrEmpty(mPdgmPeriods.get(0).getPeriod2Hipps()))
        {
            // No HIPPS codes available, so both thresholds are zero
            lupaThresholds.add(0);
            lupaThresholds.add(0);
        }
        else
        {
            lupaThresholds.add(mPdgmPeriodsDataSource.getLupaThresholdByHippsAndRatePeriod(mPdgmPeriods.get(0).getPeriod1Hipps(),
                    mPdgmPeriods.get(0).getPeriod1RatePeriod()));
            lupaThresholds.add(mPdgmPeriodsDataSource.getLupaThresholdByHippsAndRatePeriod(mPdgmPeriods.get(0).getPeriod2Hipps(),
                    mPdgmPeriods.get(0).getPeriod2RatePeriod()));
        }

        return lupaThresholds;
    }

    private boolean periodWillBeLupa(final HDateRange period, final Integer threshold)
    {
        // A zero threshold, which the fallback produces when HIPPS codes are missing, never yields
        // a warning.
        if (threshold == 0)
        {
            // A zero threshold means no LUPA can be calculated
            return false;
        }

        boolean willBeLupa = false;

        int countOfBillableVisitsInPeriod = getCountOfBillableVisitsInPeriod(period.getStart(), period.getEnd());

        // Together the two tests mean the count equals the threshold exactly. With a threshold of
        // 5, a count of 5 warns because losing one visit leaves 4. A count of 6 or 4 does not
        // warn.
        if (countOfBillableVisitsInPeriod >= threshold && (countOfBillableVisitsInPeriod - 1) < threshold)
        {
            willBeLupa = true;
        }

        return willBeLupa;
    }

    public String getMissedVisitLupaWarning(HDateTime missedVisitDate)
    {
        boolean shouldDisplayLupaWarning = true;

        // The disable flag is read through the periods data source; for a non-PDGM patient no
        // warning is built either.
        if(mPdgmPeriodsDataSource.getValueAsBoolean(Settings.DISABLE_LUPA_MESSAGE) || !mPatientIsPDGM)
        {
            shouldDisplayLupaWarning = false;
        }

        String warningMessage = "";

        if(shouldDisplayLupaWarning)
        {
            final HDateRange period1 = getPeriods().get(0);
            final HDateRange period2 = getPeriods().get(1);
            List<Integer> lupaThresholds = getLupaThresholds();

            if(lupaThresholds.isEmpty())
            {
                warningMessage = ResourceString.VisitUtilization_UnableToCalculateLupaThreshold.toString();
            }
            else
            {
                Integer period1LupaThreshold = lupaThresholds.get(0);
                Integer period2LupaThreshold = lupaThresholds.get(1);

                // Period 1 is tested first, so if the ranges overlapped, a date in both would only
                // be checked against period 1.
                boolean missedDateWasInPeriod1 = period1.contains(missedVisitDate);
                boolean missedDateWasInPeriod2 = period2.contains(missedVisitDate);

                if (missedDateWasInPeriod1 && periodWillBeLupa(period1, period1LupaThreshold))
                {
                    // The warning text receives the period number and that period's end date,
                    // formatted in the US locale.
                    warningMessage = String.format(Locale.US,
                            ResourceString.Lupa_Missed_Visit_Warning.toString(),
                            1,
                            HDateTime.DateFormat_MDYYYY.format(period1.getEnd()));
                }
                else if (missedDateWasInPeriod2 && periodWillBeLupa(period2, period2LupaThreshold))
                {
                    warningMessage = String.format(Locale.US,
                            ResourceString.Lupa_Missed_Visit_Warning.toString(),
                            2,
                            HDateTime.DateFormat_MDYYYY.format(period2.getEnd()));
                }
            }
        }

        return warningMessage;
    }

    public String getRescheduledVisitLupaWarning(HDateTime missedVisitDate, HDateTime reschedDate)
    {
        boolean shouldDisplayLupaWarning = true;

        if(mPdgmPeriodsDataSource.getValueAsBoolean(Settings.DISABLE_LUPA_MESSAGE) || !mPatientIsPDGM)
        {
            shouldDisplayLupaWarning = false;
        }

        String warningMessage = "";

        if(shouldDisplayLupaWarning)
        {
            final HDateRange period1 = getPeriods().get(0);
            final HDateRange period2 = getPeriods().get(1);
            List<Integer> lupaThresholds = getLupaThresholds();

            if(lupaThresholds.isEmpty())
            {
                warningMessage = ResourceString.VisitUtilization_UnableToCalculateLupaThreshold.toString();
            }
            else
            {
                Integer period1LupaThreshold = lupaThresholds.get(0);
                Integer period2LupaThreshold = lupaThresholds.get(1);

                boolean missedDateWasInPeriod1 = period1.contains(missedVisitDate);
                boolean missedDateWasInPeriod2 = period2.contains(missedVisitDate);
                boolean reschedDateWasInPeriod1 = period1.contains(reschedDate);
                boolean reschedDateWasInPeriod2 = period2.contains(reschedDate);

                // A warning is possible only when the visit moves from one period to the other. A
                // move within one period, or to a date outside both, returns an empty string.
                if (missedDateWasInPeriod1 && reschedDateWasInPeriod2)
                {
                    if (periodWillBeLupa(period1, period1LupaThreshold))
                    {
                        warningMessage = String.format(Locale.US,
                                ResourceString.Lupa_Reschedule_Warning.toString(),
                                1,
                                HDateTime.DateFormat_MDYYYY.format(period1.getEnd()));
                    }
                }
                else if (missedDateWasInPeriod2 && reschedDateWasInPeriod1)
                {
                    // Only the period losing the visit is checked; the period gaining it is not
                    // evaluated.
                    if (periodWillBeLupa(period2, period2LupaThreshold))
                    {
                        warningMessage = String.format(Locale.US,
                                ResourceString.Lupa_Reschedule_Warning.toString(),
                                2,
                                HDateTime.DateFormat_MDYYYY.format(period2.getEnd()));
                    }
                }
            }
        }

        return warningMessage;
    }

    private boolean initializeVisitUtilizationHelper()
    {
        boolean isVisitUtilizationHelperAvailable;

        // Only a RuntimeException from Initialize is caught. It is logged, and the thresholds then
        // come from the period records instead.
        try
        {
            mVisitUtilizationHelper.Initialize();
            isVisitUtilizationHelperAvailable = true;
        }
        catch (RuntimeException e)
        {
            Logger.error("Unable to load VisitUtilizationHelper", e);
            isVisitUtilizationHelperAvailable = false;
        }

        return isVisitUtilizationHelperAvailable;
    }
}
