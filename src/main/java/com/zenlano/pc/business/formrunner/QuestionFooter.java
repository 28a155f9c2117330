package com.zenlano.pc.business.formrunner;

import com.zenlano.pc.constants.ViewTypes;

import java.util.List;

/**
 * A table shown under a question: a header, the column headers, rows of cells (HTML) and a link
 * that opens a report.
 */
public class QuestionFooter
{
    private final String _header;
    private final String[] _columnHeaders;
    private final List<String[]> _rows;
    private final String _footerLinkText;
    private final ViewTypes _linkReportType;

    public QuestionFooter(String header, String[] columnHeaders, List<String[]> rows, String footerLinkText, ViewTypes linkReportType)
    {
        _header = header;
        _columnHeaders = columnHeaders;
        _rows = rows;
        _footerLinkText = footerLinkText;
        _linkReportType = linkReportType;
    }

    public String getHeader()
    {
        return _header;
    }

    public String[] getColumnHeaders()
    {
        return _columnHeaders;
    }

    public List<String[]> getRows()
    {
        return _rows;
    }

    public String getFooterLinkText()
    {
        return _footerLinkText;
    }

    public ViewTypes getLinkReportType()
    {
        return _linkReportType;
    }
}
