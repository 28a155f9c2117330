/*
 * Lists the episode's encounters, newest first, as one table with start and end times, type and
 * worker name.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.PCState;

/**
 * The episode's encounters with their times and worker.
 */
public class EncountersReportPresenter extends TableReportPresenter
{
    public EncountersReportPresenter(PCState pcstate)
    {
        super(pcstate, "Encounters");
    }

    @Override
    protected String buildReport()
    {
        // The LEFT JOIN keeps an encounter whose agentid matches no agent, leaving the worker cell
        // empty. The start and end columns carry the TIME prefix rather than DATE.
        return table(_reportName, "SELECT PE.starttime AS starttime, PE.endtime AS endtime, PE.encountertype AS encountertype, A.FullName AS FullName"
                + " FROM PatientEncounters AS PE LEFT JOIN Agents AS A ON A.AgentID = PE.agentid WHERE PE.epiid = @epiid ORDER BY PE.starttime DESC",
                col("Start", ReportHelper.TIME + "starttime"), col("End", ReportHelper.TIME + "endtime"), col("Type", "encountertype"), col("Worker", "FullName"));
    }
}
