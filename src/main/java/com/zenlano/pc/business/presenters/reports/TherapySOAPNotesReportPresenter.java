package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.pc.business.PCState;

/**
 * The notes written in the episode's therapy visits (the service code's discipline is PT, OT or ST), newest first.
 */
public class TherapySOAPNotesReportPresenter extends TableReportPresenter
{
    public TherapySOAPNotesReportPresenter(PCState pcstate)
    {
        super(pcstate, "Therapy SOAP Notes");
    }

    @Override
    protected String buildReport()
    {
        return table(_reportName, NotesQuery.SelectNotes + " WHERE N.epiid = @epiid AND COALESCE(N.transtype, '') <> 'D' AND SC.Discipline IN ('PT', 'OT', 'ST') ORDER BY N.Timestamp DESC",
                col("Date", ReportHelper.TIME + "Timestamp"), col("Visit Type", "SC_visitTypeDescription"), col("Written By", "FullName"), col("Note", "NoteText"));
    }
}
