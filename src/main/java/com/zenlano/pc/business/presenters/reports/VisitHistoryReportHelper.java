/*
 * Renders visit-history HTML in three forms: a sortable table of visits whose visit-type cells
 * link by row index, a list of expandable per-visit sections, and a medication setup table. The
 * two table builders share one HtmlUtils instance. On the path that produces a table, both drive
 * it in the same order: startTable, setColumnProperties for each column, the header row, the data
 * rows, then finishTable, whose result they append. addColumnHeaders and addMedSetupRow write into
 * whichever table is open on that instance, so they run between startTable and finishTable. The
 * static detail-list method writes its markup directly, without HtmlUtils.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.HtmlPropertyBag;
import com.zenlano.core.HtmlPropertyValue;
import com.zenlano.core.HtmlUtils;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HtmlProperty;
import com.zenlano.interfaces.HtmlStyleValue;
import com.zenlano.interfaces.StyleProperty;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.lw.ClientSummary;
import com.zenlano.pc.interfaces.lw.MedSetupSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VisitHistoryReportHelper {

    /**
     * Shared table builder: each instance report method starts a table on it, and addColumnHeaders
     * and addMedSetupRow add rows to that open table.
     */
    private HtmlUtils mHtmlUtils = new HtmlUtils();

    /**
     * CSS classes put on header columns. In the visit table the date column gets
     * INITIAL_SORT_DESC, the discipline column none, and the last three SORTER_FALSE; the
     * medication table gives SORTER_FALSE to all five.
     */
    private static final String SORTER_FALSE = "sorter-false";
    private static final String INITIAL_SORT_DESC = "sorter-customDate sortInitialOrder-desc";

    /**
     * Prefix of each visit link; with the row index appended, the third visit links to VisitLink2.
     */
    public static final String VISIT_LINK = "VisitLink";

    /**
     * Build table with links for the list of visits
     */
    public String buildVisitHistoryReport(String reportName, List<ClientSummary> cs) {
        StringBuffer sb = new StringBuffer();

        HtmlPropertyBag tableProperties = new HtmlPropertyBag();
        tableProperties.addHtmlProperty(new HtmlPropertyValue(HtmlProperty.CssClass, "tablesorter"));
        tableProperties.addHtmlProperty(new HtmlPropertyValue(HtmlProperty.ID, "sortedTable"));
        // Five columns, matching the five headers and the five values per row below; widths
        // 15+15+15+25+30 sum to 100%.
        mHtmlUtils.startTable(5, tableProperties);

        mHtmlUtils.setColumnProperties(0, getColumnProperties("15%", INITIAL_SORT_DESC));
        mHtmlUtils.setColumnProperties(1, getColumnProperties("15%", ""));
        mHtmlUtils.setColumnProperties(2, getColumnProperties("15%", SORTER_FALSE));
        mHtmlUtils.setColumnProperties(3, getColumnProperties("25%", SORTER_FALSE));
        mHtmlUtils.setColumnProperties(4, getColumnProperties("30%", SORTER_FALSE));

        List<String> headers = Arrays.asList(ResourceString.VISIT_HISTORY_DATE_COLUMN.toString(),
                                             ResourceString.VISIT_HISTORY_DISCIPLINE_COLUMN.toString(),
                                             ResourceString.VISIT_HISTORY_SERVICE_CODE_COLUMN.toString(),
                                             ResourceString.VISIT_HISTORY_VISIT_TYPE_COLUMN.toString(),
                                             ResourceString.VISIT_HISTORY_AGENT_COLUMN.toString());

        final HtmlPropertyBag noProperties = new HtmlPropertyBag();
        // The header row takes an empty property bag, so it gets no extra attributes or styles.
        mHtmlUtils.addRow(headers, true, noProperties);

        if (cs != null && cs.size() > 0) {
            List<String> values;
            int i = 0;
            for (final ClientSummary summary : cs) {
                // i counts every summary from 0, so the link index equals the summary's position
                // in cs; the visit type is the only clickable cell.
                final String visitLink = String.format("%s%d", VISIT_LINK, i);
                // Dates use HDateTime.DateFormat_MDY. Text is escaped, with htmlSafeNA for service
                // code and visit type and htmlSafe for discipline and agent.
                values = Arrays.asList(HDateTime.DateFormat_MDY.format(summary.getvisitdate()),
                                       Utilities.htmlSafe(summary.getdiscipline()),
                                       Utilities.htmlSafeNA(summary.getsccode()),
                                       String.format("<a href=\"%s\">%s</a>", visitLink, Utilities.htmlSafeNA(summary.getvisittype())),
                                       Utilities.htmlSafe(summary.getagentname() ));
                mHtmlUtils.addRow(values, false);
                i++;
            }
            sb.append(mHtmlUtils.finishTable());
        } else {
            // Null or empty input appends only the shared no-information message from ReportHelper
            // in place of the rows.
            sb.append(ReportHelper.buildNoInfo(reportName));
        }
        return sb.toString();
    }

    private HtmlPropertyBag getColumnProperties(final String width, final String sortClass) {
        HtmlPropertyBag properties = new HtmlPropertyBag();
        properties.addHtmlProperty(new HtmlPropertyValue(HtmlProperty.Width, width));
        properties.addStyleProperty(new HtmlPropertyValue(StyleProperty.VerticalAlign, HtmlStyleValue.Top));
        // Only a non-empty sort class becomes a CSS class, so the second visit column, passed "",
        // gets just width and top alignment; a null sortClass would throw NullPointerException.
        if (!sortClass.isEmpty()) {
            properties.addHtmlProperty(new HtmlPropertyValue(HtmlProperty.CssClass, sortClass));
        }
        return properties;
    }

    /**
     * Build expandable entries for the full list of visits
     */
    public static String buildVisitHistoryDetailListReport(List<ClientSummary> cs) {
        StringBuffer sb = new StringBuffer();

        final StringBuilder innerTable = new StringBuilder();

        int i = 0;
        // cs must not be null, or the for-each throws NullPointerException; an empty list returns
        // an empty string.
        for (ClientSummary summary : cs) {
            final String visitType = summary.getvisittype();
            final String agentName = summary.getagentname();

            // Each visit yields a clickable header div whose onclick passes the summary's ROWID to
            // toggleDiv, then a hidden div with that same ROWID as its id. ROWIDs must therefore
            // be unique within the list for each header to reveal its own section.
            sb.append("<div class='arrow' onclick='toggleDiv(\"");
            sb.append(summary.getROWID());
            sb.append("\", this);'>");
            // innerTable is reused across iterations and cleared here, so each header holds only
            // this visit's row; rows alternate class row0 and row1 by i % 2.
            innerTable.setLength(0);
            innerTable.append("<TABLE WIDTH='100%'>");
            innerTable.append("<TR VALIGN=TOP class='row");
            innerTable.append(i % 2);
            innerTable.append("' width='100%'>");
            innerTable.append(String.format("<TD style='white-space:nowrap;'><b>%s</b>" +
                            "<TD style='white-space:nowrap;'><b>%s</b>" +
                            "<TD><b>%s</b></TD></TR></TABLE>",
                            HDateTime.DateFormat_MDY.format(summary.getvisitdate()),
                            Utilities.htmlSafeNA(visitType),
                            Utilities.htmlSafe(agentName)));
            sb.append(innerTable);
            sb.append("</div>");

            sb.append("<div style='display:none;' id='");
            sb.append(summary.getROWID());
            sb.append("'>");

            sb.append("<div class='infotitleStrong'>Assessment</div>");
            // Each of the four text sections shows 'None' for a null value and the escaped text
            // otherwise.
            sb.append(
                    String.format("<div style='white-space:nowrap;' class='info'>%s</div><br><br>",
                            summary.getassessment() == null ? "None" : Utilities.htmlSafe(summary.getassessment()))
                    );

            sb.append("<div class='infotitleStrong'>Interventions Provided</div>");
            sb.append(
                    String.format("<div style='white-space:nowrap;' class='info'>%s</div><br><br>",
                            summary.getinterventionsprovided() == null ? "None" : Utilities.htmlSafe(summary.getinterventionsprovided()))
                    );

            sb.append("<div class='infotitleStrong'>Goals Met</div>");
            sb.append(
                    String.format("<div style='white-space:nowrap;' class='info'>%s</div><br><br>",
                            summary.getgoalsmet() == null ? "None" : Utilities.htmlSafe(summary.getgoalsmet()))
                    );

            sb.append("<div class='infotitleStrong'>Goals not Met</div>");
            sb.append(
                    String.format("<div style='white-space:nowrap;' class='info'>%s</div><br><br>",
                            summary.getgoalsnotmet() == null ? "None" : Utilities.htmlSafe(summary.getgoalsnotmet()))
                    );

            sb.append("</div>");
            i++;
        }
        return sb.toString();
    }

    /**
     * Writes the five medication column titles into the open table with the bold light-gray header
     * bag; getVisitMedSetupData calls it after setting the column properties.
     */
    private void addColumnHeaders() {
        List<String> headerList = new ArrayList<String>();
        headerList.add(ResourceString.VISIT_HISTORY_REPORT_MED_COLUMN.toString());
        headerList.add(ResourceString.VISIT_HISTORY_REPORT_MED_AMTFREQ_COLUMN.toString());
        headerList.add(ResourceString.VISIT_HISTORY_REPORT_MED_SETUP_COLUMN.toString());
        headerList.add(ResourceString.VISIT_HISTORY_REPORT_MED_FROM_DATE_COLUMN.toString());
        headerList.add(ResourceString.VISIT_HISTORY_REPORT_MED_THROUGH_DATE_COLUMN.toString());

        HtmlPropertyBag headerProperties = getHeaderPropertyBag();

        mHtmlUtils.addRow(headerList, true, headerProperties);
    }

    private HtmlPropertyBag getHeaderPropertyBag() {
        HtmlPropertyBag headerProperties = new HtmlPropertyBag();
        headerProperties.addStyleProperty(new HtmlPropertyValue(StyleProperty.FontWeight, HtmlStyleValue.Bold));
        headerProperties.addStyleProperty(new HtmlPropertyValue(StyleProperty.BackgroundColor, HtmlStyleValue.LightGray));
        return headerProperties;
    }

    private HtmlPropertyBag getRowPropertyBag() {
        final HtmlPropertyBag rowProperties = new HtmlPropertyBag();
        rowProperties.addStyleProperty(new HtmlPropertyValue(StyleProperty.BackgroundColor, HtmlStyleValue.White));
        return rowProperties;
    }

    public String getVisitMedSetupData(List<MedSetupSummary> mssList) {
        final StringBuilder content = new StringBuilder();

        content.append("<br><div class='rptTitle'>Medication Setup</div>");
        // A null or empty list returns the title and a 'None' box without starting a table, so
        // this path needs no finishTable.
        if (Utilities.isNullOrEmpty(mssList)) {
            content.append(String.format("<div class='info'>%s</div><br><br>", "None"));
            return content.append("<BR>").toString();
        }

        // Five columns, matching addColumnHeaders and addMedSetupRow; widths 35+20+10+17+18 sum to
        // 100%.
        final int columncount = 5;
        mHtmlUtils.startTable(columncount, getTablePropertyBag());

        mHtmlUtils.setColumnProperties(0, getColumnProperties("35%", SORTER_FALSE));
        mHtmlUtils.setColumnProperties(1, getColumnProperties("20%", SORTER_FALSE));
        mHtmlUtils.setColumnProperties(2, getColumnProperties("10%", SORTER_FALSE));
        mHtmlUtils.setColumnProperties(3, getColumnProperties("17%", SORTER_FALSE));
        mHtmlUtils.setColumnProperties(4, getColumnProperties("18%", SORTER_FALSE));

        addColumnHeaders();

        // Each medication adds up to four rows: the escaped values, a comments title spanning all
        // five columns, the comments text also spanning them, and a blank row when the comments
        // check passes.
        for (MedSetupSummary summary : mssList) {
            addMedSetupRow(summary);
        }
        content.append(mHtmlUtils.finishTable());
        content.append("<BR>");
        return content.toString();
    }

    private HtmlPropertyBag getTablePropertyBag() {
        final HtmlPropertyBag tableProperties = new HtmlPropertyBag();
        tableProperties.addHtmlProperty(new HtmlPropertyValue(HtmlProperty.CellPadding, "3"));
        tableProperties.addHtmlProperty(new HtmlPropertyValue(HtmlProperty.CellSpacing, "0"));
        tableProperties.addStyleProperty(new HtmlPropertyValue(StyleProperty.BackgroundColor, HtmlStyleValue.LightGray));
        return tableProperties;
    }

    private void addMedSetupRow(MedSetupSummary medSetupSummary) {
        List<String> linkList = new ArrayList<String>();
        linkList.add(Utilities.htmlSafe(medSetupSummary.getMedication()));
        linkList.add(Utilities.htmlSafe(medSetupSummary.getAmtFreq()));
        linkList.add(Utilities.htmlSafe(medSetupSummary.getSetUp()));
        linkList.add(Utilities.htmlSafe(medSetupSummary.getFromDate()));
        linkList.add(Utilities.htmlSafe(medSetupSummary.getThruDate()));
        // Value rows use the white bag against the light-gray table background set in
        // getTablePropertyBag.
        mHtmlUtils.addRow(linkList, true, getRowPropertyBag());

        mHtmlUtils.addColumnSpanRow(ResourceString.VISIT_HISTORY_REPORT_MED_COMMENTS_COLUMN.toString(), 5, true, getHeaderPropertyBag());

        String comments = medSetupSummary.getComments();
        // Null or empty comments show as N/A, so the spanning comments row always has text.
        if (comments == null || comments.isEmpty()) {
            comments = "N/A";
        }
        mHtmlUtils.addColumnSpanRow(Utilities.htmlSafe(comments), 5, true, getRowPropertyBag());
        if (!Utilities.isNullOrEmpty(comments)) {
            mHtmlUtils.addBlankRow();
        }
    }
}
