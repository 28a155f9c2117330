package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.interfaces.HDateRange;

import java.util.List;

/**
 * The PDGM payment periods of the episodes: per episode (the current one first) its two periods.
 */
public interface IEpisodeDatesModel
{
    List<List<HDateRange>> getPDGMPeriods();
}
