/*
 * Declares getters for the inputs of a therapy reassessment: a mode and episode id, a target date
 * and episode start and end dates, several lists of calendar visits, per-discipline counts, and
 * totals of ordered, late and verified visits. It also returns discharge visits per discipline or
 * for the episode, plus reminder and range flags. It holds no state and defines no call order.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.constants.TherapyReassessmentMode;
import com.zenlano.pc.interfaces.lw.TherapyVisitsCount;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.List;

public interface ITherapyReassessmentDataProvider
{

    TherapyReassessmentMode getMode();
    public int getEpiid() ;

    public HDateTime getTargetDate();

    public List<CalendarVisit> getCompletedTherapyReassVisitList() ;

    public List<CalendarVisit> getTherapyVisitListFor30Day();
    public List<CalendarVisit> getTherapyVisitListFor30Day2015();
    public List<CalendarVisit> getTherapyVisitListFor13th19th();
    public int getNonSocAndAddOnTherapyVisitCount();

    boolean isTherapyReassessmentReminderEnabled();

    public List<TherapyVisitsCount> getDistinctDisciplines();

    public boolean useRange();
    public HDateTime getStartOfEpisodeDate();

    public HDateTime getEndOfEpisodeDate() ;

    public int getTotalOrderedVisitsCount();

    public int getTotalLateVisitsCount();

    public CalendarVisit getDisciplineDischargeVisit(String discipline);

    public int getTotalVerifiedVisitsCount();

    public CalendarVisit getEpisodeDischargeVisit();
}
