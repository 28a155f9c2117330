package com.zenlano.pc.business.presenters.reports;

import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.pc.business.PCState;

/**
 * The episode's coordination notes: the notes written outside a visit, newest first, with their type and writer.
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
        return table(_reportName, NotesQuery.SelectNotes + " WHERE N.epiid = @epiid AND COALESCE(N.csvid, 0) <= 0 AND N.transtype <> 'D' ORDER BY N.Timestamp DESC",
                col("Date", ReportHelper.TIME + "Timestamp"), col("Type", "Description"), col("Written By", "FullName"), col("Note", "NoteText"));
    }
}
