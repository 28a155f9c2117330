package com.zenlano.pc.business.presenters.reports;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;

/**
 * The pieces that the report pages share: a section title, the line shown when a section has no
 * rows, and a table laid out from the rows of a query.
 */
public final class ReportHelper
{
    /** A column named "date:X" shows column X as a date, "time:X" as date and time, "yn:X" as Yes/No. */
    public static final String DATE = "date:";
    public static final String TIME = "time:";
    public static final String YES_NO = "yn:";

    private ReportHelper()
    {
    }

    public static String buildSectionTitle(String title)
    {
        return String.format("<div class='infotitleStrong'>%s</div>", Utilities.htmlSafe(title));
    }

    public static String buildNoInfo(String title)
    {
        return String.format("<I class='infotitle'>No %s information found for this patient</I>", Utilities.htmlSafe(title));
    }

    /**
     * Runs the query with its name, value parameter pairs and shows one row of the table a row of
     * the result; columns are {header, column} pairs. A result with no rows gives the no-info line
     * for the title.
     */
    public static String buildTable(IDatabase db, String title, String sql, Object[] parameters, String[]... columns)
    {
        IQuery query = db.createQuery(sql);
        for (int i = 0; i + 1 < parameters.length; i += 2)
            query.addParameter((String) parameters[i], parameters[i + 1]);

        StringBuilder sb = new StringBuilder();
        int rows = 0;
        try (IQueryResult result = db.execQuery(query))
        {
            while (result.moveNext())
            {
                if (rows == 0)
                {
                    sb.append("<TABLE style='width:100%;' cellpadding='0' cellspacing='0'><TR>");
                    for (String[] column : columns)
                        sb.append("<TD class='infotitleStrong'>").append(Utilities.htmlSafe(column[0])).append("</TD>");
                    sb.append("</TR>");
                }
                rows++;
                // The first row gets row1, the second row0, and so on, as in the other reports.
                sb.append("<TR class='row").append(rows % 2).append("'>");
                for (String[] column : columns)
                    sb.append("<TD class='info'>").append(cell(result, column[1])).append("</TD>");
                sb.append("</TR>");
            }
        }
        if (rows == 0)
            return buildNoInfo(title);
        sb.append("</TABLE>");
        return sb.toString();
    }

    private static String cell(IQueryResult result, String column)
    {
        if (column.startsWith(DATE))
            return HDateTime.DateFormat_MDYYYY.format(result.getDateTimeAt(column.substring(DATE.length())));
        if (column.startsWith(TIME))
            return HDateTime.DateFormat_MDY_HM_AMPM.format(result.getDateTimeAt(column.substring(TIME.length())));
        if (column.startsWith(YES_NO))
            return Boolean.TRUE.equals(result.getCharAsBooleanAt(column.substring(YES_NO.length()))) ? "Yes" : "No";
        return Utilities.htmlSafe(result.getStringAt(column));
    }
}
