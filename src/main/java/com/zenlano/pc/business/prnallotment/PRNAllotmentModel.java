package com.zenlano.pc.business.prnallotment;

import com.zenlano.android.pc.datasource.PRNAllotmentDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.interfaces.lw.PatientPRNAllotment;

import java.util.ArrayList;
import java.util.List;

/**
 * PRN allotment: an order allots a discipline a number of PRN (as-needed) visits between two
 * dates; each PRN visit made in that period uses one. The feature belongs to hospice episodes with
 * the hospice PRN frequency setting on.
 */
public class PRNAllotmentModel
{
    private final PCState _pcstate;
    private final PRNAllotmentDataSource _ds;

    public PRNAllotmentModel(PCState pcstate, PRNAllotmentDataSource ds)
    {
        _pcstate = pcstate;
        _ds = ds;
    }

    public boolean isPRNAllotmentFeatureEnabled()
    {
        return _pcstate.Episode.isHospiceServiceLine() && _ds.getValueAsBoolean(Settings.ENABLE_PRN_FREQUENCY_CALC_FOR_HOSPICE);
    }

    public List<PatientPRNAllotment> getEpisodeAllotments()
    {
        return _ds.loadEpisodeAllotments();
    }

    public List<PatientPRNAllotment> getOrderAllotments()
    {
        return _ds.loadOrderAllotments();
    }

    /** The PRN visits made against the allotment in its period. */
    public int getUsed(PatientPRNAllotment allotment)
    {
        return _ds.countPRNVisits(allotment.getdisciplineid(), allotment.getstartdate(), allotment.getenddate());
    }

    /** The PRN visits the allotment has left; never below zero. */
    public int getRemaining(PatientPRNAllotment allotment)
    {
        return Math.max(0, allotment.getallotment() - getUsed(allotment));
    }

    /** What keeps the allotment from being saved; empty when it can be. */
    public List<ResourceString> validate(PatientPRNAllotment allotment)
    {
        List<ResourceString> errors = new ArrayList<>();
        if (allotment.getdisciplineid() == null)
            errors.add(ResourceString.PRNAllotment_NoDiscipline);
        if (allotment.getallotment() == null)
            errors.add(ResourceString.PRNAllotment_NoQuantity);
        else if (allotment.getallotment() <= 0)
            errors.add(ResourceString.PRNAllotment_InvalidQuantity);
        if (allotment.getstartdate() == null || allotment.getenddate() == null)
            errors.add(ResourceString.PRNAllotment_NoStartEndDate);
        else if (allotment.getstartdate().after(allotment.getenddate()))
            errors.add(ResourceString.PRNAllotment_StartDateAfterEndDate);
        if (allotment.getreason() == null || allotment.getreason().trim().isEmpty())
            errors.add(ResourceString.PRNAllotment_NoReason);
        if (errors.isEmpty() && allotment.getallotment() < getUsed(allotment))
            errors.add(ResourceString.PRNAllotment_QuantityBelowNumberOfVisitsScheduled);
        return errors;
    }

    /** Saves the allotment for this order, episode and visit when it is valid; gives the errors otherwise. */
    public List<ResourceString> save(PatientPRNAllotment allotment)
    {
        List<ResourceString> errors = validate(allotment);
        if (!errors.isEmpty())
            return errors;
        allotment.setOrderID(_ds.getOrderID());
        allotment.setepiid(_ds.getEpiID());
        allotment.setcsvid(_ds.getCsvID());
        _ds.save(allotment);
        return errors;
    }

    /**
     * Uses one PRN visit of the discipline on the date. Refused (false) when no allotment covers
     * the date or every one covering it is used up.
     */
    public boolean usePRNVisit(int disciplineId, HDateTime visitDate)
    {
        for (PatientPRNAllotment allotment : getEpisodeAllotments())
        {
            if (allotment.getdisciplineid() != null && allotment.getdisciplineid() == disciplineId
                    && visitDate.isSameDayOrAfter(allotment.getstartdate()) && visitDate.isSameDayOrBefore(allotment.getenddate())
                    && getRemaining(allotment) > 0)
            {
                _ds.insertPRNVisit(disciplineId, visitDate);
                return true;
            }
        }
        return false;
    }
}
