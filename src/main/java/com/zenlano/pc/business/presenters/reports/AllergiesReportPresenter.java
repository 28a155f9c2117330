/*
 * Loads the episode's allergies with their reactions and lays them out through
 * AllergiesReportHelper, which gives the no-info line when there are none.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.PatientAllergiesJoinAllergiesQuery;
import com.zenlano.pc.business.PCState;

/**
 * The episode's allergies and reactions.
 */
public class AllergiesReportPresenter extends TableReportPresenter
{
    public AllergiesReportPresenter(PCState pcstate)
    {
        super(pcstate, "Allergies");
    }

    @Override
    protected String buildReport()
    {
        return AllergiesReportHelper.buildAllergiesReport(_reportName,
                new PatientAllergiesJoinAllergiesQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID()));
    }
}
