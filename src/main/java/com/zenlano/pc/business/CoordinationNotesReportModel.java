/*
 * Builds an HTML coordination notes report for the current episode and patient. The constructor
 * passes the filter to a CoordinationNoteDataModel, which supplies the notes, their order and the
 * per-worker counts. buildReport renders the notes as one table, optionally after a table of
 * counts by worker. It returns a no-information page when there are no notes.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.core.HInteger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.reports.ReportHelper;
import com.zenlano.pc.interfaces.lw.Notes;

import java.util.Map;

/**
 * The HTML of a coordination notes report: the notes that the filter of the notes model picks for
 * the episode, newest first, optionally after the number of notes each worker wrote.
 */
public class CoordinationNotesReportModel
{
    /**
     * Built once in the constructor, so every buildReport call reads this same model.
     */
    private final CoordinationNoteDataModel _notesModel;
    private final String _title;
    private final boolean _showCountsByWorker;

    public CoordinationNotesReportModel(PCState pcstate, IDatabase db, CoordinationNoteDataModel.CoordinationNoteFilterTypesEnum filter,
                                        String title, boolean showCountsByWorker)
    {
        _notesModel = new CoordinationNoteDataModel(pcstate.Episode.getEpiID(), db, filter, pcstate.Patient.getPatientID());
        _title = title;
        _showCountsByWorker = showCountsByWorker;
    }

    public String getTitle()
    {
        return _title;
    }

    public String buildReport()
    {
        // Null or empty notes give the no-information page, and neither table is built.
        if (Utilities.isNullOrEmpty(_notesModel.getNotes()))
            return ReportHelper.buildNoInfo(_title);

        StringBuilder sb = new StringBuilder();
        if (_showCountsByWorker)
        {
            // One row per worker: the escaped name, then that worker's note count.
            sb.append(ReportHelper.buildSectionTitle("Entered By")).append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'>");
            for (Map.Entry<NotesQuery.Worker, HInteger> entry : _notesModel.getClientCoordinationNotesCountByWorkers().entrySet())
                sb.append("<TR><TD class='info'>").append(Utilities.htmlSafe(entry.getKey().Name)).append("</TD><TD class='info'>")
                  .append(entry.getValue().value).append("</TD></TR>");
            // The report title heads the notes table only in this branch; without counts, the
            // notes table starts with no section title.
            sb.append("</TABLE><BR>").append(ReportHelper.buildSectionTitle(_title));
        }

        sb.append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TR><TD class='infotitleStrong'>Date</TD>"
            + "<TD class='infotitleStrong'>Type</TD><TD class='infotitleStrong'>Entered By</TD><TD class='infotitleStrong'>Note</TD></TR>");
        // Starts at 1, so rows take the classes row1, row0, row1 and so on in turn.
        int row = 1;
        for (Notes note : _notesModel.sortNotes(_notesModel.getNotes()))
        {
            // Each text field is escaped with htmlSafe before it enters its cell; the timestamp is
            // formatted, not escaped.
            sb.append("<TR class='row").append(row % 2).append("'><TD class='info'>").append(HDateTime.DateFormat_MDY_HM_AMPM.format(note.getTimestamp()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(note.getDescription()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(note.getFullName()))
              .append("</TD><TD class='info'>").append(Utilities.htmlSafe(note.getNoteText())).append("</TD></TR>");
            row++;
        }
        return sb.append("</TABLE>").toString();
    }
}
