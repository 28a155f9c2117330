package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.CoordinationNoteDataModel;
import com.zenlano.pc.business.CoordinationNotesReportModel;
import com.zenlano.pc.business.PCState;

/**
 * The episode's coordination notes, newest first, after the number of notes each worker wrote.
 */
public class CoordinationNotesReportPresenter extends TableReportPresenter
{
    public CoordinationNotesReportPresenter(PCState pcstate)
    {
        super(pcstate, "Coordination Notes");
    }

    @Override
    protected String buildReport()
    {
        return new CoordinationNotesReportModel(_pcstate, _db, CoordinationNoteDataModel.CoordinationNoteFilterTypesEnum.None, _reportName, true).buildReport();
    }
}
