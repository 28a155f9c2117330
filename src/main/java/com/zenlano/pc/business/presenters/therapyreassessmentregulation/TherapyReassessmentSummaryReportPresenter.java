/*
 * Renders therapy reassessment reports as HTML for the patient and episode held in the shared
 * PCState. The presenter either shows a per-discipline result list passed in by its caller or,
 * when none is given, builds a TherapyReassessmentManager for the current episode and asks
 * TherapyReassessmentVisitPredictions for each discipline's 13th-visit, 19th-visit and 30-day
 * requirements. The summary page shows visit counts per discipline followed by the calculated-due
 * tables. Its child link "therapycalendar" opens a calendar page that recomputes the predictions
 * and lists every visit of the episode with its marked and forecast reassessment type. Both pages
 * build their markup in StringBuilders and return it from buildContent.
 */
package com.zenlano.pc.business.presenters.therapyreassessmentregulation;

import com.zenlano.core.DBG;
import com.zenlano.core.HtmlPage;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper.ReassessmentVisitNumberRange;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper.TherapyReassessmentState;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentManager;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult.TherapyReassessmentInfo;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentVisitPredictions;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.TherapyReassessmentMode;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.Calendar;
import java.util.List;

/**
 * Presenter for the Therapy Visit Summary report.
 */
public class TherapyReassessmentSummaryReportPresenter extends PCWebBasePresenter
{
    /**
     * Title used by the summary page and its no-information message; the calendar page declares
     * its own constant of the same name, which hides this one inside that class.
     */
    private static final String REPORT_NAME   = "Therapy Visit Summary";
    /**
     * Results supplied by the caller. When null, the summary page computes results from the
     * episode itself; when non-null but empty, it shows the no-information message instead.
     */
    protected final List<TherapyReassessmentResult> _resultList;

    /**
     * Only stores the list as given. Nothing is computed until the view is created and a page
     * builds its content.
     */
    public TherapyReassessmentSummaryReportPresenter( PCState pcstate, 
                                                      List<TherapyReassessmentResult> resultList )
    {
        super(pcstate);
        _resultList = resultList;
    }

    @Override
    public void onCreated(IBaseView view)
    {        
        // Base setup runs first so the view is attached before a page is started or resumed.
        super.onCreated(view);
        
        showReport();
    }

    private void showReport() 
    {
        // With no current page, the summary page is started fresh. Otherwise the existing page,
        // which may be the calendar child, is shown again rather than replaced.
        if( getCurrentPage() == null )
        {
            super.start(new TherapyReassessmentVisitSummaryReportHtmlPage());
        }
        else
        {
            goToCurrentPage();
        }
    }
    
    /**
     * Calendar page opened from the summary's child link. It never reads _resultList: each build
     * constructs a new manager for the episode and recomputes the results.
     */
    public class TherapyReassessmentCalendarReport extends HtmlPage
    {
        private static final String REPORT_NAME   = "Therapy Reassessment Calendar";
        
        private String buildReport()
        {
            final StringBuilder html = new StringBuilder();
            
            html.append(buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()));
            
            // Create the manager
            final TherapyReassessmentManager therapyReassessmentManager = 
                                                    new TherapyReassessmentManager(_db, _pcstate.Episode.getEpiID(), 
                                                                                   _pcstate.Episode.getNewEpiID(),
                                                                                   _pcstate.Episode.getSOE(),
                                                                                   _pcstate.Episode.getEOE(),
                                                                                   new HDate().setTimePartZero(),
                                                                                   _pcstate.Episode.isInRuralArea());
            
            
            // When the manager reports reminders disabled, only the title and the no-information
            // message are written and no predictions are computed.
            if( !therapyReassessmentManager.isTherapyReassessmentReminderEnabled() )
            {
                html.append(buildNoInfo(REPORT_NAME));
            }
            else
            {
                final TherapyReassessmentVisitPredictions visitPrediction = 
                                                        new TherapyReassessmentVisitPredictions(therapyReassessmentManager);
               
                // One result per discipline, each holding 13th and 19th candidate lists, their
                // maximum entries and the 30-day entry. The same list feeds both the result tables
                // and the forecast column below.
                final List<TherapyReassessmentResult> results = visitPrediction.calculate13th19thAnd30DayRequirementsForAllDisciplines();
                html.append(String.format("Total Verified Visits = %d, Total Late Visits = %d<BR><BR>", 
                                          therapyReassessmentManager.getTotalVerifiedVisitsCount(),
                                          therapyReassessmentManager.getTotalLateVisitsCount()));


                html.append(buildTherapyReassessmentResults(results));
                
                html.append("<TABLE CELLSPACING=2>");
                html.append("<TR><TH>Date&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</TH><TH>Svc Code</TH><TH>Visit Type</TH><TH>Billable</TH><TH>Min Visit#</TH><TH>Max Visit#</TH><TH>Visit#</TH><TH>Status</TH><TH>Marked Reassess Type</TH><TH>Forecast Reassess Type</TH><TH>ProcessID</TH></TR>");
                // Alternates the row0 and row1 CSS classes, starting with row0 for the first
                // visit.
                int row = 0;
                // Each visit in the manager's master list gets exactly one table row.
                for( final CalendarVisit visit : therapyReassessmentManager.getVisitListMaster() )
                {
                    // See if the current Visit is a forecast of something.
                    TherapyReassessmentType forecastReassessmentType = null;
                    // For each discipline in list order, checks the maximum 13th entry, then the
                    // maximum 19th, then the 30-day entry. The first match ends the search, so a
                    // visit matching several entries takes the type found first in that order.
                    for( final TherapyReassessmentResult result : results )
                    {
                        final TherapyReassessmentInfo result13th = result.getMax13thVisit();

                        // hasVisit is tested first because an entry may carry only a message and
                        // no visit.
                        if( result13th.hasVisit() && result13th.Visit.isSame(visit))
                        {
                            forecastReassessmentType = result13th.Type;
                            break;
                        }
                        
                        final TherapyReassessmentInfo result19th = result.getMax19thVisit();
                        if( result19th.hasVisit() && result19th.Visit.isSame(visit))
                        {
                            forecastReassessmentType = result19th.Type;
                            break;
                        }
                        
                        if( result._30DayVisit.hasVisit() && result._30DayVisit.Visit.isSame(visit))
                        {
                            forecastReassessmentType = result._30DayVisit.Type;
                            break;
                        }
                    }
                    
                    // row % 2 yields 0 or 1, giving the CSS class row0 or row1.
                    html.append("<TR class='row").append(row % 2).append("'>");
                    html.append("<TD>").append(HDate.DateFormat_MDY.format(visit.VisitDate)).append("</TD>");
                    html.append("<TD>").append(Utilities.htmlSafe(visit.ServiceCode)).append("</TD>");
                    html.append("<TD>").append(Utilities.htmlSafe(visit.VisitTypeText)).append("</TD>");
                    html.append("<TD>").append(visit.Billable ? "Y" : "N").append("</TD>");
                    // Visit numbers of zero or below leave the cell empty rather than printing 0.
                    html.append("<TD>").append(visit.getMinVisitNumber() > 0 ? String.valueOf(visit.getMinVisitNumber()) : "").append("</TD>");
                    html.append("<TD>").append(visit.getMaxVisitNumber() > 0 ? String.valueOf(visit.getMaxVisitNumber()) : "").append("</TD>");
                    html.append("<TD>").append(visit.getVisitNumber() > 0 ? String.valueOf(visit.getVisitNumber()) : "").append("</TD>");
                    html.append("<TD>").append(visit.Status.Code).append("</TD>");
                    // The marked type is stored on the visit itself. The forecast column next to
                    // it comes from the search above, so the two can differ when a visit is
                    // predicted but not yet marked.
                    html.append("<TD>").append( (visit.ReassessmentType != null) ? visit.ReassessmentType.ShortDescription : "").append("</TD>");
                    html.append("<TD>").append( (forecastReassessmentType != null) ? forecastReassessmentType.ShortDescription : "").append("</TD>");
                    html.append("<TD>").append(visit.ProcessID).append("</TD>");
                    html.append("</TR>");
                    row++;
                }
                html.append("</TABLE>");

            }
                        
            return html.toString();
            
        }

        /**
         * Stacks the 13th, 19th and 30-day tables in that order, separated by line breaks.
         */
        private String buildTherapyReassessmentResults(final List<TherapyReassessmentResult> results)
        {
            final StringBuilder sb = new StringBuilder(1024);
            
            sb.append( get13THTherapyReassessmentResult(results) ).append("<BR>");
            sb.append( get19THTherapyReassessmentResult(results) ).append("<BR>");
            sb.append( get30DayTherapyReassessmentResult(results) );
            
            return sb.toString();
        }
        
        /**
         * Lists every 13th-visit candidate of each discipline, not only the maximum one.
         */
        private String get13THTherapyReassessmentResult(final List<TherapyReassessmentResult> results)
        {
            // Table 1
            final StringBuilder html = new StringBuilder(512);        
            html.append("<TABLE CELLSPACING=2>"); 
            html.append("<TR><TH COLSPAN=2><CENTER>");
            html.append("<FONT COLOR='BLUE'>");
            html.append("13TH Calculation");
            html.append("</FONT></CENTER></TH></TR>");
            
            
            // Starts at -1 and advances once per discipline, so all rows of one discipline share a
            // class and the first discipline gets row0.
            int row = -1;
            for( final TherapyReassessmentResult result : results)
            {
                row++;
                boolean first = true;
                for( final  TherapyReassessmentInfo info : result._13thVisitList)
                {
                    html.append("<TR class='row").append(row % 2).append("'>");
                    
                    if(first)
                    {
                        first = false;
                        // ROWSPAN equals the number of candidates, so the discipline cell spans
                        // all of them. It is written only on the first row; a discipline with an
                        // empty list produces no rows at all.
                        html.append(String.format("<TD ROWSPAN='%d'>%s</TD>", result._13thVisitList.size(), result.DisciplineCode));
                    }
                    
                    if(info.hasVisit())
                    {
                        // With a visit, the cell reads for example "13th - " followed by the
                        // display text. The "th" suffix is fixed and does not change with the
                        // number.
                        html.append(String.format("<TD>%dth - %s</TD>", info.Visit.getVisitNumber(), Utilities.htmlSafe(info.getVisitInfoDisplay())));
                    }
                    else
                    {
                        html.append(String.format("<TD>%s</TD>", Utilities.htmlSafe(info.getVisitInfoDisplay())));
                    }
                    html.append("</TR>");
                    
                }
            }
 
            html.append("</TABLE>");
            
            return html.toString();
        }
        
        /**
         * Same layout as the 13th table, but built from each result's 19th-visit candidates.
         */
        private String get19THTherapyReassessmentResult(final List<TherapyReassessmentResult> results)
        {
            final StringBuilder html = new StringBuilder(512);        
            html.append("<TABLE CELLSPACING=2>"); 
            html.append("<TR><TH COLSPAN=2><CENTER>");
            html.append("<FONT COLOR='BLUE'>");
            html.append("19TH Calculation");
            html.append("</FONT></CENTER></TH></TR>");
            
            
            // Starts at -1 so the first discipline gets row0, and all of its candidate rows share
            // that class.
            int row = -1;
            for( final TherapyReassessmentResult result : results)
            {
                row++;
                boolean first = true;
                for( final  TherapyReassessmentInfo info : result._19thVisitList)
                {
                    html.append("<TR class='row").append(row % 2).append("'>");
                    
                    if(first)
                    {
                        first = false;
                        // The discipline cell spans all of the discipline's 19th candidates and is
                        // emitted once, on the first row.
                        html.append(String.format("<TD ROWSPAN='%d'>%s</TD>", result._19thVisitList.size(), result.DisciplineCode));
                    }
                    
                    if(info.hasVisit())
                    {
                        html.append(String.format("<TD>%dth - %s</TD>", info.Visit.getVisitNumber(), Utilities.htmlSafe(info.getVisitInfoDisplay())));
                    }
                    else
                    {
                        html.append(String.format("<TD>%s</TD>", Utilities.htmlSafe(info.getVisitInfoDisplay())));
                    }
                    html.append("</TR>");
                    
                }
            }
 
            html.append("</TABLE>");
            
            return html.toString();
            
        }
        
        /**
         * One row per discipline, with no filtering by discipline.
         */
        private String get30DayTherapyReassessmentResult(final List<TherapyReassessmentResult> results)
        {
            final StringBuilder html = new StringBuilder(512);
            html.append("<TABLE CELLSPACING=2>");
            html.append("<TR><TH COLSPAN=4><CENTER><FONT COLOR='BLUE'>30 Day Calculation</FONT></CENTER></TH></TR>");
            html.append("<TR><TH></TH><TH>Last Reassessment Completed</TH><TH>Valid Until</TH><TH>Visit Closest to Valid Until Date</TH></TR>" );
            
            
            int row = -1;
            for( final TherapyReassessmentResult result : results)
            {
                row++;
                html.append("<TR class='row").append(row % 2).append("'>");

                
                // With no last assessment date, both the completed and valid-until cells are left
                // blank.
                final String lastAssessment = (result.VisitCountManager.getlastassessmentdate() == null) ? "" : HDate.DateFormat_MDY.format(result.VisitCountManager.getlastassessmentdate());
                // Valid Until is the last assessment date plus 29 days, so a reassessment on day 1
                // stays valid through day 30.
                final String validUntil = (result.VisitCountManager.getlastassessmentdate() == null) ? "" : HDate.DateFormat_MDY.format(result.VisitCountManager.getlastassessmentdate().add(Calendar.DATE, 29)); 
                
                html.append( String.format("<TD>%s</TD><TD>%s</TD><TD>%s</TD><TD>%s</TD>", 
                                           result.DisciplineCode, 
                                           lastAssessment,
                                           validUntil,
                                           Utilities.htmlSafe(result._30DayVisit.getVisitInfoDisplay())));
                html.append("</TR>");  
                
            }
            
           
            html.append("</TABLE>");
            
            return html.toString();
           
        }        
        
        /**
         * The parameter is ignored; each call rebuilds the whole calendar.
         */
        @Override
        public String buildContent(String param)
        {
            return buildReport();
        }
                
    }    
    
    
    /**
     * Main summary page started by the presenter. It uses the caller's results when given and
     * otherwise computes them, and exposes the calendar report as a child page.
     */
    public class TherapyReassessmentVisitSummaryReportHtmlPage extends HtmlPage
    {
        /**
         * Child-page parameter that opens the calendar report; it is compared without regard to
         * case.
         */
        private static final String THERAPY_CALENDAR_LINK = "therapycalendar";
        
        /**
         * Passes an empty discipline, which the due tables treat as "show every discipline".
         */
        private void getCalculatedTherapyReassessmentReport(final String patientName, 
                                                            final List<TherapyReassessmentResult> resultList,
                                                            final StringBuilder htmlStr)
        {
            getCalculatedTherapyReassessmentReport(patientName, resultList, "", htmlStr);
        }

        private void getCalculatedTherapyReassessmentReport(final String patientName, 
                                                            final List<TherapyReassessmentResult> resultList,
                                                            final String discipline,
                                                            final StringBuilder htmlStr)
        {
            // A null list and an empty list both produce only the no-information message.
            if( resultList == null || resultList.size() == 0 )
            {
                htmlStr.append(buildNoInfo(REPORT_NAME));
            }
            else
            {
                htmlStr.append("<TABLE CELLSPACING=2>");
                htmlStr.append("<TR><TH ALIGN='LEFT'>Discipline</TH><TH COLSPAN='2'><CENTER>Total Visits</CENTER></TH>");
                htmlStr.append("<TR><TH></TH><TH ALIGN='LEFT'>Verified</TH><TH ALIGN='LEFT'>Scheduled</TH><TH ALIGN='LEFT'>Ordered</TH></TR>");
                // Incremented before use, so the first discipline row gets class row1 here, unlike
                // the other tables, which start at row0.
                int i = 0;
                for(final TherapyReassessmentResult disciplinePredictedVisits : resultList )
                {
                    i++;
                    htmlStr.append("<TR class='row").append(i % 2).append("'><TD>");
                    htmlStr.append(Utilities.htmlSafe(disciplinePredictedVisits.DisciplineCode)).append("</TD><TD>");
                    // Verified, scheduled and ordered counts come from each result's
                    // VisitCountManager.
                    htmlStr.append(disciplinePredictedVisits.VisitCountManager.getverifiedcount()).append("</TD><TD>");
                    htmlStr.append(disciplinePredictedVisits.VisitCountManager.getscheduledcount()).append("</TD><TD>");
                    htmlStr.append(disciplinePredictedVisits.VisitCountManager.getorderedcount()).append("</TD>");
                    htmlStr.append("</TR>");                    
                }
                htmlStr.append("</TABLE>");

                //Therapy Assessment Table
                htmlStr.append("<BR><BR><divtiontitlestyle\"><CENTER><FONT COLOR=BLUE><B>Calculated Visits Due</B></FONT></CENTER></div>");
                htmlStr.append("<div>");
                // The same discipline filter is passed to both due tables so they list the same
                // disciplines.
                insert13TH19THTable(htmlStr, resultList, discipline);
                htmlStr.append("</div><BR>");
                insert30DayTable(htmlStr, resultList, discipline);
                htmlStr.append("</div>");
            }
        }

        private void insert13TH19THTable(final StringBuilder html,
                                         final List<TherapyReassessmentResult> resultList,
                                         final String discipline)
        {
            html.append("<TABLE CELLSPACING=2>");
            html.append("<TR><TH></TH><TH ALIGN='LEFT'><FONT COLOR=BLUE>13TH</FONT></TH><TH ALIGN='LEFT'><FONT COLOR='BLUE'>19TH</FONT></TH></TR>");

            int row = 0;
            for(final TherapyReassessmentResult disciplinePredictedVisits : resultList )
            {
                // A null or empty filter keeps every discipline; otherwise only codes that match
                // case-insensitively are shown.
                if( Utilities.isNullOrEmpty(discipline) || discipline.equalsIgnoreCase( disciplinePredictedVisits.DisciplineCode ) )
                {                        
                    // Advances only for rows that are written, so the row0 and row1 alternation
                    // stays even after filtering.
                    html.append("<TR class='row").append(row++ % 2).append("'>");
                    html.append("<TD>").append(Utilities.htmlSafe(disciplinePredictedVisits.DisciplineCode)).append("</TD>");

                    // Only the maximum 13th and 19th entries are shown, one column each, judged
                    // against the result's mode.
                    insertReassessmentVisitHtmlColumns( html, disciplinePredictedVisits.getMax13thVisit(), disciplinePredictedVisits.Mode );

                    insertReassessmentVisitHtmlColumns( html, disciplinePredictedVisits.getMax19thVisit(), disciplinePredictedVisits.Mode );
                    
                    html.append("</TR>");  
                }
            }
            html.append("</TABLE>");
        }
        
        private void insert30DayTable(final StringBuilder html,
                                      final List<TherapyReassessmentResult> resultList,
                                      final String discipline)
        {            
            html.append("<TABLE CELLSPACING=2>");
            html.append("<TR><TH COLSPAN='3'><CENTER><FONT COLOR=BLUE>30 DAY REASSESS STATUS</FONT></CENTER></TH><TH><CENTER><FONT COLOR=BLUE>FORECAST</FONT></CENTER></TH></TR>");
            html.append("<TR><TH></TH><TH ALIGN='LEFT'>Last Reassess Completed</TH><TH ALIGN='LEFT'>Valid&nbsp;Until</TH><TH ALIGN='LEFT'>Visit Closest to Valid Until Date</TH></TR>" );
          
            int row = 0;
            for(final TherapyReassessmentResult disciplinePredictedVisits : resultList)
            {
                // Same discipline filter as the 13th/19th table.
                if( Utilities.isNullOrEmpty(discipline) || discipline.equalsIgnoreCase( disciplinePredictedVisits.DisciplineCode ) )
                {  
                    html.append("<TR class='row").append(row++ % 2).append("'>");                
                    html.append("<TD>").append(Utilities.htmlSafe(disciplinePredictedVisits.DisciplineCode)).append("</TD>");

                    // A missing last assessment date becomes null here and is shown as N/A in both
                    // date columns.
                    final HDate lastAssessmentDate = HDate.valueOf(disciplinePredictedVisits.VisitCountManager.getlastassessmentdate());
                    html.append("<TD>");
                    html.append(lastAssessmentDate == null ? "N/A" : HDate.DateFormat_MDY.format(lastAssessmentDate));
                    html.append("</TD>");

                    html.append("<TD>");
                    if( lastAssessmentDate != null )
                    {
                        // 29 days after the last reassessment, matching the Valid Until column of
                        // the calendar page.
                        final HDate date29 = lastAssessmentDate.add( Calendar.DATE, 29);
                        html.append(HDate.DateFormat_MDY.format(date29));                            
                    }
                    else
                    {
                        html.append("N/A");
                    }
                    html.append("</TD>");

                    // Fills the FORECAST column with the discipline's 30-day entry.
                    insertReassessmentVisitHtmlColumns(html, disciplinePredictedVisits._30DayVisit, disciplinePredictedVisits.Mode);
                    html.append("</TR>"); 
                }                
            }
            html.append("</TABLE>");
        }

        /**
         * Appends exactly one cell per call, so each caller's row keeps a fixed column count. The
         * cell is Met, Due, NotScheduled, or the entry's own message.
         */
        private void insertReassessmentVisitHtmlColumns(final StringBuilder html,
                                                        final TherapyReassessmentInfo vinfo,
                                                        final TherapyReassessmentMode mode)
        {
            if( vinfo.hasVisit() )
            {
                final CalendarVisit visit = vinfo.Visit;

                // A visit counts as Met only when it is marked with a reassessment type and its
                // status is completed or in progress. Any other combination is still outstanding.
                if( visit.ReassessmentType == null || !visit.Status.isCompletedOrInProgress() )
                {
                    // Outstanding visits show as Due in MultiDiscipline mode, or when the visit
                    // sits at its type's maximum visit number. A 13th-type entry needs the 13th
                    // maximum, a 19th-type entry needs the 19th maximum, and other types such as
                    // the 30-day entry always pass. Example: outside MultiDiscipline mode, a
                    // 13th-type entry whose visit number differs from the maximum shows
                    // NotScheduled instead.
                    if( (mode == TherapyReassessmentMode.MultiDiscipline) || 
                        ((vinfo.Type != TherapyReassessmentType.THIRDTEENTH ||
                         (vinfo.Visit.getVisitNumber() == ReassessmentVisitNumberRange.THIRDTEENTH_VISITNUMBER_MAX.VisitNumber)) &&
                         (vinfo.Type != TherapyReassessmentType.NINETEENTH ||
                         (vinfo.Visit.getVisitNumber() == ReassessmentVisitNumberRange.NINETEENTH_VISITNUMBER_MAX.VisitNumber))))
                    {
                        html.append("<TD><FONT COLOR='RED'>");
                        html.append(Utilities.htmlSafe(visit.ServiceCode));
                        html.append("<BR>");
                        html.append(HDate.DateFormat_MDY.format(visit.VisitDate));
                        html.append("<BR>Due</FONT></TD>");
                     }
                    else
                    {
                        html.append("<TD><FONT COLOR='RED'>");                            
                        html.append(Utilities.htmlSafe(TherapyReassessmentState.NotScheduled.Description));
                        html.append("</TD>");
                    }
                }
                else
                {
                    html.append("<TD>");
                    html.append(Utilities.htmlSafe(visit.ServiceCode));
                    html.append("<BR>");
                    html.append(HDate.DateFormat_MDY.format(visit.VisitDate));
                    html.append("<BR>Met</TD>");
                }
            }
            else
            {
                // Without a visit, the entry's message describes its state. The assertion expects
                // that message to be non-empty.
                final String message = vinfo.Message;
                DBG.Assert( vinfo.Message.length() != 0 );
                
                // Messages containing the NotMet or NotScheduled description are shown in red; any
                // other message is shown plain.
                if( message.contains(TherapyReassessmentState.NotMet.Description) || 
                    message.contains(TherapyReassessmentState.NotScheduled.Description) )
                {
                    html.append("<TD><FONT COLOR='RED'>");
                    html.append(Utilities.htmlSafe(message));
                    html.append("</TD>");
                }
                else
                {
                    html.append("<TD>").append(Utilities.htmlSafe(vinfo.Message)).append("</TD>");
                }
            }
        }

        /**
         * Chooses between the caller's results, the no-information message, or a fresh
         * calculation, in that order of precedence.
         */
        private String buildReport()
        {
            final StringBuilder html = new StringBuilder();
            
            html.append(buildPageTitle(REPORT_NAME, _pcstate.Patient.getPatientName()));

            // A supplied list is rendered as-is, even when empty, and the episode settings are not
            // consulted.
            if(_resultList != null)
            {
                getCalculatedTherapyReassessmentReport(_pcstate.Patient.getPatientName(), _resultList, html);
            }
            else if( !(Settings.ENABLETHERAPYREASSESSMENT.getValueAsBoolean() && 
                       _pcstate.Episode.getServiceLineTypeID() == ServiceLineType.HomeHealth.ID && 
                       _pcstate.Episode.getEnableTherapyReassessmentReminder()) )
            {
                // Reached when the global setting is off, the episode is not Home Health, or the
                // episode's own reminder flag is off. Passing null yields the no-information
                // message.
                getCalculatedTherapyReassessmentReport(_pcstate.Patient.getPatientName(), null, html);                
            }
            else
            {                
                // Create the manager
                final HDate today = new HDate().setTimePartZero();
                final int epiid = _pcstate.Episode.getEpiID();
                final HDate SOE = _pcstate.Episode.getSOE(); 
                final HDate EOE =  _pcstate.Episode.getEOE();
                final int newepiid = _pcstate.Episode.getNewEpiID();
                final boolean isInRuralArea = _pcstate.Episode.isInRuralArea();
                // The manager receives the episode and new-episode IDs, the episode start and end,
                // today with the time part zeroed, and the rural-area flag.
                final TherapyReassessmentManager therapyReassessmentManager = 
                                                        new TherapyReassessmentManager(_db, epiid, newepiid, SOE, EOE, today, isInRuralArea);

                // If the manager itself reports reminders disabled, nothing follows the page
                // title.
                if( therapyReassessmentManager.isTherapyReassessmentReminderEnabled() )
                {
                    final TherapyReassessmentVisitPredictions visitPrediction = 
                                                            new TherapyReassessmentVisitPredictions(therapyReassessmentManager);
                    // Computed on every build of this page, so the tables reflect current visit
                    // data.
                    final List<TherapyReassessmentResult> resultList = visitPrediction.calculate13th19thAnd30DayRequirementsForAllDisciplines();
                    getCalculatedTherapyReassessmentReport(_pcstate.Patient.getPatientName(), resultList, html);
                }

            }

            return html.toString();
        }
        
        @Override
        public String buildContent(String param)
        {
            return buildReport();
        }

        /**
         * Returns the calendar report for the calendar link parameter. It returns null for any
         * other parameter, including null or empty.
         */
        @Override
        public IHtmlPage loadChildPage(final String param)
        {
            IHtmlPage page = null;
            
            if( !Utilities.isNullOrEmpty(param) )
            {
                if( param.equalsIgnoreCase(THERAPY_CALENDAR_LINK) )
                {
                    // A new calendar page is created each time, so it never reuses an earlier
                    // build.
                    page = new TherapyReassessmentCalendarReport();
                }
                    
            }
            
            return page;
        }

    }    
}
