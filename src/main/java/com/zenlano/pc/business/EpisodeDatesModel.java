package com.zenlano.pc.business;

import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.interfaces.HDateRange;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.clientcalendar.pdgm.IEpisodeDatesModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The dates of the current episode: its start and end, and its PDGM payment periods, the first
 * 30 days and the rest of the episode.
 */
public class EpisodeDatesModel implements IEpisodeDatesModel
{
    private static final int PDGM_PERIOD_DAYS = 30;

    private final PCState _pcstate;
    private final PDGMPeriodsDataSource _pdgmPeriodsDataSource;

    public EpisodeDatesModel(PCState pcstate, PDGMPeriodsDataSource pdgmPeriodsDataSource)
    {
        _pcstate = pcstate;
        _pdgmPeriodsDataSource = pdgmPeriodsDataSource;
    }

    public HDateTime getStartOfEpisodeDate()
    {
        return _pcstate.Episode.getSOE();
    }

    public HDateTime getEndOfEpisodeDate()
    {
        return _pcstate.Episode.getEOE();
    }

    public PDGMPeriodsDataSource getPDGMPeriodsDataSource()
    {
        return _pdgmPeriodsDataSource;
    }

    /**
     * One entry for the current episode: its two payment periods, days 1-30 and day 31 to the end.
     * Empty when the episode has no start or end.
     */
    @Override
    public List<List<HDateRange>> getPDGMPeriods()
    {
        List<List<HDateRange>> episodes = new ArrayList<>(1);
        HDateTime start = getStartOfEpisodeDate();
        HDateTime end = getEndOfEpisodeDate();
        if (start == null || end == null)
            return episodes;
        HDateTime secondStart = start.add(Calendar.DAY_OF_MONTH, PDGM_PERIOD_DAYS);
        List<HDateRange> periods = new ArrayList<>(2);
        periods.add(new HDateRange(start, secondStart.add(Calendar.DAY_OF_MONTH, -1)));
        periods.add(new HDateRange(secondStart, end));
        episodes.add(periods);
        return episodes;
    }
}
