/*
 * Builds HTML tables step by step in a string buffer, and also offers static helpers for links,
 * rules, spans, divs, titles and images. A table is begun with startTable, filled with any mix of
 * addRow, addBlankRow, addColumnSpanRow and setColumnProperties, and ended with finishTable, which
 * returns the markup and resets the state. A _numRows of -1 means no table is open, and those
 * calls then throw IllegalStateException. Attribute and style text comes from HtmlPropertyBag.
 * buildHTMLHeader emits the tablesorter scripts that target the 'sortedTable' id, which startTable
 * supplies by default.
 */
package com.zenlano.core;

import com.zenlano.interfaces.HtmlProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HtmlUtils {
    private static String COLUMN_OUT_OF_RANGE = "Column index %d is out of range. Valid indexes include %d through %d.";
    private static String INVALID_NUM_COLUMNS_MSG = "There is more data than there are columns. %d columns of data were passed in but there are only %d columns in this table.";
    private static String TABLE_NOT_STARTED = "You must start a table before you can start modify or finish the table.";
	
    /**
     * Both stay -1 outside a table. checkTableStarted tests only _numRows, which startTable sets
     * to 0 and each added row increments.
     */
    private int                      _numColumns = -1;
	private int                      _numRows    = -1;
	/**
	 * Holds one bag per column, replaced by setColumnProperties. Its attributes and styles are
	 * repeated on every cell of that column.
	 */
	private List<HtmlPropertyBag>    _columnProperties;
    /**
     * Only finishTable clears this buffer, so everything appended from startTable onward stays in
     * it until then.
     */
    private StringBuilder            _htmlTableBuffer = new StringBuilder();
    private boolean _startedTableBody = false; // true once <TBODY> has been opened
    /**
     * Spliced verbatim inside the sortAppend: [...] and sortList: [...] brackets of the script, so
     * each must be a tablesorter list body. The default '[0,0]' sorts by the first column,
     * ascending.
     */
    private String mSortAppend = "";
    private String mSortList = "[0,0]"; // default to 0, 0
    public void setSortAppend(String sortAppend) { mSortAppend = sortAppend;}
    public void setSortList(String sortList) { mSortList = sortList; }
    /**
     * Fills SORT_HEADER with 1 and 1 as the repeat interval and offset, the stickyHeaders and
     * zebra widgets, and the current sort settings. The '%%' in the template is the format escape
     * that leaves a single % for the JavaScript modulo.
     */
    public String buildHTMLHeader() {
        return String.format(SORT_HEADER,1,1,"'stickyHeaders', 'zebra'",mSortList,mSortAppend );
       }
    // tablesorter setup script; arguments: repeat interval, repeat offset, widgets, sortList, sortAppend
    private static final String SORT_HEADER = "<link rel=\"stylesheet\" href=\"file:///android_asset/tablesorter/themes/sortstyle.css\" type=\"text/css\" />\r\n" +
 		  "<script type=\"text/javascript\" src=\"file:///android_asset/tablesorter/jquery-latest.js\"></script> \r\n" +
 		  "<script type=\"text/javascript\" src=\"file:///android_asset/tablesorter/jquery.tablesorter.js\"></script> \r\n" +
 		  "<script type=\"text/javascript\" src=\"file:///android_asset/tablesorter/jquery.tablesorter.widgets.js\"></script> \r\n" +
		  "	<script type=\"text/javascript\">\r\n" +
		  "	$(function() {\r\n" +
		  "		// add new widget called repeatHeaders\r\n" +
		  "		$.tablesorter.addWidget({\r\n" +
		  "			// give the widget a id\r\n" +
		  "			id: \"repeatHeaders\",\r\n" +
		  "			// format is called when the on init and when a sorting has finished\r\n" +
		  "			format: function(table) {\r\n" +
		  "				// cache and collect all TH headers\r\n" +
		  "				if(!this.headers) {\r\n" +
		  "					var h = this.headers = []; \r\n" +
		  "					$(\"thead th\",table).each(function() {\r\n" +
		  "						h.push(\r\n" +
		  "							\"<th>\" + $(this).text() + \"</th>\"\r\n" +
		  "						);\r\n" +
		  "						\r\n" +
		  "					});\r\n" +
		  "				}\r\n" +
		  "				\r\n" +
		  "				// remove appended headers by classname.\r\n" +
		  "				$(\"tr.repeated-header\",table).remove();\r\n" +
		  "				\r\n" +
		  "				// loop all tr elements and insert a copy of the \"headers\"	\r\n" +
		  "				for(var i=0; i < table.tBodies[0].rows.length; i++) {\r\n" +
		  "					// insert a copy of the table head every 10th row\r\n" +
		  "					if((i %% %d) == %d) {\r\n" +
		  "						$(\"tbody tr:eq(\" + i + \")\",table).before(\r\n" +
		  "							$(\"<tr></tr>\").addClass(\"repeated-header\").html(this.headers.join(\"\"))\r\n" +
		  "						\r\n" +
		  "						);	\r\n" +
		  "					}\r\n" +
		  "				}\r\n" +
		  "				\r\n" +
		  "			}\r\n" +
		  "		});\r\n" +
		  "		\r\n" +
		  "		$(\"#sortedTable\").tablesorter(		{						widthFixed : true,\r\n" +
		  "		showProcessing: true,		theme: 'white',\r\n" +
		  "		widgets: [%s],\r\n" +
		  "		sortList: [%s],\r\n" +
		  "       sortAppend: [%s]\r\n" +
		  "		}); });  </script>";

	/**
	 * Returns the markup so far without closing any open element or clearing the buffer.
	 */
	public String getTableBuff() { 
        return this._htmlTableBuffer.toString();
    }
    /**
	 * This must be called before adding any rows to the table.
     * @param numColumns The number of columns in the table.
     * @param tableProperties Html and style properties applied to the table element.
     */
	public void startTable(int numColumns, HtmlPropertyBag tableProperties)
	{
        // tableProperties must not be null. These maps come back null when the bag has no
        // attributes or no styles. With no attributes, the CLASS and ID defaults below are skipped
        // as well.
        Map<String, String> htmlProperties = tableProperties.mapHtmlProperties();
        Map<String, String> cssProperties = tableProperties.mapStyleProperties();
		_numRows    = 0;
        _numColumns = numColumns;                                                             
        
        //  Create and apply Column properties
        _columnProperties = new ArrayList<>(numColumns);
        // Each column starts with an empty bag, so addRow and addColumnSpanRow can read properties
        // for any index without a null check.
        for(int i = 0; i < numColumns; i++){
        	_columnProperties.add(i,  new HtmlPropertyBag());
        }
        
        // The tag is left open so attributes can be appended; END_BRACKET at the end closes it.
        _htmlTableBuffer.append(START_TABLE);
        
        // append html properties
        if(htmlProperties != null)
        {
            // The defaults apply only when the key is spelled exactly 'CLASS' or 'ID'. The values
            // carry their own quotes because they are written out as given. The 'sortedTable' id
            // is what the buildHTMLHeader script selects.
            if(!htmlProperties.containsKey("CLASS"))
            {
                htmlProperties.put("CLASS", "\"tablesorter\"");
            }
            if(!htmlProperties.containsKey("ID"))
            {
                htmlProperties.put("ID", "\"sortedTable\"");
            }
            
        }
        if (htmlProperties != null){
            for(Map.Entry<String, String> htmlProperty : htmlProperties.entrySet()) {
                // Iterates a HashMap, so the order of attributes in the output is not fixed.
                _htmlTableBuffer.append(String.format(" %s=%s", htmlProperty.getKey(), htmlProperty.getValue()));
            }
        }
        
        // append style properties
        if(cssProperties != null && !cssProperties.isEmpty())
        {
        	_htmlTableBuffer.append(" style=\"");
            for(Map.Entry<String, String> cssProperty : cssProperties.entrySet()) {
                // Each entry renders as 'key:value; '. For example, width with 100% gives
                // style="width:100%; ".
                _htmlTableBuffer.append(String.format("%s:%s; ", cssProperty.getKey(), cssProperty.getValue()));
            }
            _htmlTableBuffer.append("\" ");
        }
        _htmlTableBuffer.append(END_BRACKET);
	}
		
	public void addRow(List<String> values, boolean isHeaderRow)
	{
		addRow(values, isHeaderRow, null);
	}

    /*
     * Adds a table row with one cell per value. Header rows are wrapped in <THEAD>,
     * the first body row opens <TBODY>.
     */
	public void addRow(List<String> values, boolean isHeaderRow, HtmlPropertyBag rowProperties)
	{
        checkTableStarted();
        // Fewer values than columns is allowed and simply emits fewer cells; more values than
        // columns throws UnsupportedValueException.
        if(values.size() > _numColumns)
        {
            throw new UnsupportedValueException(String.format(INVALID_NUM_COLUMNS_MSG, values.size(), _numColumns));
        }

		boolean needsClosing = false;
        // Each header row is wrapped in its own <THEAD>...</THEAD>. The first non-header row opens
        // <TBODY>, which stays open until finishTable closes it.
        if(isHeaderRow)
        {
            needsClosing = isHeaderNeedsClosing();
        } else {
            if (!_startedTableBody) {
                startBody();
            }
        }
        _htmlTableBuffer.append(OPEN_ROW);
        if(rowProperties != null)
        {
            _htmlTableBuffer.append(rowProperties.getHtmlProperties());
            _htmlTableBuffer.append(rowProperties.getStyleProperties());
        }
        _htmlTableBuffer.append(END_BRACKET);
        // Example: with two columns and empty column bags, values ["A","B"] as a header row give
        // <THEAD><TR><TH>A</TH><TH>B</TH></TR></THEAD>.
        for(int i=0; i<_numColumns && i<values.size(); i++)
        {
	        String value = values.get(i);
        	// A null value becomes an empty cell. Values are not escaped, which lets addBlankRow
        	// pass &nbsp;.
        	value = value == null ? "" : value;
            _htmlTableBuffer.append(isHeaderRow ? START_HEADER : START_COLUMN);
            _htmlTableBuffer.append(_columnProperties.get(i).getHtmlProperties());
            _htmlTableBuffer.append(_columnProperties.get(i).getStyleProperties());
            _htmlTableBuffer.append(END_BRACKET);
            _htmlTableBuffer.append(value);
            _htmlTableBuffer.append(isHeaderRow ? CLOSE_HEADER : CLOSE_COLUMN);
        }
        _htmlTableBuffer.append(CLOSE_ROW);
        if(needsClosing)
        {
        	_htmlTableBuffer.append("</THEAD>");
        }
        // _numRows counts header, body and span rows alike.
        _numRows++;
	}

    /**
     * Opens <THEAD> as a side effect and always tells the caller to close it after the row.
     */
    private boolean isHeaderNeedsClosing() {
        _htmlTableBuffer.append("<THEAD>");
        return true;
    }

	/**
	 * Adds a row with a non-breaking space in every column.
	 */
	public void addBlankRow() {
		List<String> entries = new ArrayList<>();
		// One &nbsp; per column keeps the row at full height.
		for (int i=0; i<_numColumns; i++)
			entries.add(i, "&nbsp;");
		// With no table started, _numColumns is -1, so the list stays empty and addRow throws
		// IllegalStateException.
		addRow(entries,false);
	}
	
	/**
	 Apply properties to a column. For example, the css "width" property can be applied to make sure a column is only a certain width.
	 * @param colIndex column to apply the properties to. Zero based
	 * @param htmlProperties properties that apply to the column. In order to set a column width set a "width" property.
	 */
	public void setColumnProperties(int colIndex, HtmlPropertyBag htmlProperties)
	{
        // The new bag replaces the column's current one and affects only rows added afterwards,
        // not cells already in the buffer.
        checkTableStarted();
        checkColumnRange(colIndex);

		_columnProperties.set(colIndex, htmlProperties);
	}

	/**
	 * Closes <TBODY> only if a body row was added. It then resets the table fields so the same
	 * instance can build another table. mSortList and mSortAppend keep their values.
	 */
	public String finishTable() {
        checkTableStarted();

        if(_startedTableBody)
        {
            _htmlTableBuffer.append("</TBODY>");
        }
		_htmlTableBuffer.append(CLOSE_TABLE);
		
		_numColumns          = -1;
		_columnProperties    = null;
		_numRows             = -1;
		_startedTableBody    = false;
        // The buffer is copied before being emptied, so the returned string is unaffected by later
        // tables.
        String tableHtml = _htmlTableBuffer.toString();
		_htmlTableBuffer.setLength(0);
		return tableHtml;
	}
	
	
	/*
	 * Utility method for createing links
	 */
	private static final String LINK_STRING         = "<A HREF=\"%s\">%s</A>";
	/**
	 * Both the href and the link text go through htmlSafe.
	 */
	public static String createLink(String target, String text)
	{
		return String.format(LINK_STRING, Utilities.htmlSafe(target), Utilities.htmlSafe(text));
	}
	
	
	private static final String START_HORIZONTAL_RULE   = "<HR";
	/**
	 * A null bag gives a bare <HR>.
	 */
	public static String createHorizontalRule(HtmlPropertyBag htmlProperties)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(START_HORIZONTAL_RULE);
		
		if(htmlProperties != null)
		{
			builder.append(htmlProperties.getHtmlProperties());
			builder.append(htmlProperties.getStyleProperties());
		}
		
		builder.append(END_BRACKET);
		return builder.toString();
	}

	/**
	 * The text goes through htmlSafe. With no bag, the opening tag keeps its trailing space and
	 * renders as '<span >'.
	 */
	public static String createSpan(String text, HtmlPropertyBag htmlProperties)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<span ");

		if(htmlProperties != null)
		{
			builder.append(htmlProperties.getHtmlProperties());
			builder.append(htmlProperties.getStyleProperties());
		}

		builder.append(END_BRACKET);
		builder.append(Utilities.htmlSafe(text));
		builder.append("</span>");

		return builder.toString();
	}

	/**
	 * Returns only the opening tag; close it with endDiv.
	 */
	public static String startDiv(HtmlPropertyBag htmlProperties)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<div ");

		if(htmlProperties != null)
		{
			builder.append(htmlProperties.getHtmlProperties());
			builder.append(htmlProperties.getStyleProperties());
		}

		builder.append(END_BRACKET);

		return builder.toString();
	}
	
	public static String endDiv()
	{
		return CLOSE_DIV;
	}

    /**
     * numSpan may be anywhere from 0 up to the column count. The single cell takes column 0's
     * properties, and the value is written unescaped. Example: ("Total", 3, false, null) on a
     * 3-column table with its body already open appends <TR><TD colspan=3>Total</TD></TR>.
     */
    public void addColumnSpanRow(String value, int numSpan, boolean isHeaderRow, HtmlPropertyBag rowProperties) {
        checkTableStarted();
        if(numSpan > _numColumns || numSpan < 0)
        {
            throw new UnsupportedValueException(String.format(INVALID_NUM_COLUMNS_MSG, numSpan, _numColumns));
        }
        // A null or empty value produces one &nbsp; cell per column instead of a spanning cell,
        // keeping the same header flag and row properties.
        if(Utilities.isNullOrEmpty(value))
        {
            // Unable to save colspan. Defaulting to a blank row
            addRow(Collections.nCopies(_numColumns, "&nbsp;"), isHeaderRow, rowProperties);
            return;
        }

        boolean needsClosing = false;
        if(isHeaderRow)
        {
            needsClosing = isHeaderNeedsClosing();
        } else {
            if (!_startedTableBody) {
                startBody();
            }
        }
        _htmlTableBuffer.append(OPEN_ROW);
        if(rowProperties != null)
        {
            _htmlTableBuffer.append(rowProperties.getHtmlProperties());
            _htmlTableBuffer.append(rowProperties.getStyleProperties());
        }
        _htmlTableBuffer.append(END_BRACKET);
        _htmlTableBuffer.append(isHeaderRow ? START_HEADER : START_COLUMN);
        _htmlTableBuffer.append(COLUMN_SPAN);
        _htmlTableBuffer.append(numSpan);
        _htmlTableBuffer.append(_columnProperties.get(0).getHtmlProperties());
        _htmlTableBuffer.append(_columnProperties.get(0).getStyleProperties());
        _htmlTableBuffer.append(END_BRACKET);
        _htmlTableBuffer.append(value);
        _htmlTableBuffer.append(isHeaderRow ? CLOSE_HEADER : CLOSE_COLUMN);
        _htmlTableBuffer.append(CLOSE_ROW);
        if(needsClosing)
        {
            _htmlTableBuffer.append("</THEAD>");
        }
        _numRows++;
    }

    private static final String END_BRACKET         = ">";
	private static final String CLOSE_DIV           = "</div>";
    private static final String OPEN_ROW            = "<TR";
    private static final String START_TABLE         = "<TABLE";
    private static final String CLOSE_TABLE         = "</TABLE>";
	private static final String START_COLUMN        = "<TD";
	private static final String CLOSE_COLUMN        = "</TD>";
	private static final String START_HEADER        = "<TH";
	private static final String CLOSE_HEADER        = "</TH>";
	private static final String CLOSE_ROW           = "</TR>";
	private static final String COLUMN_SPAN  		= " colspan=";

	/**
	 * Sets the flag so that <TBODY> is opened only once per table.
	 */
	private void startBody() {
        _htmlTableBuffer.append("<TBODY>");
        _startedTableBody = true;
    }

	private void checkTableStarted()
    {
        if(_numRows == -1)
        {
            throw new IllegalStateException(TABLE_NOT_STARTED);
        }
    }

    /**
     * Rejects indexes at or above the column count with UnsupportedValueException, and the message
     * reports 0 through _numColumns - 1 as the valid range.
     */
    private void checkColumnRange(int colIndex) {
        if(colIndex >= _numColumns)
        {
            throw new UnsupportedValueException(String.format(COLUMN_OUT_OF_RANGE, colIndex, 0, _numColumns - 1));
        }
    }   
    
    /**
     * Unlike HtmlPage.buildPageTitle, this puts the title in the outer rptTitle div and the
     * category in a nested rptTitleSubHeading div, after a bare <HR> from createHorizontalRule.
     * Both class attributes are rendered by HtmlPropertyBag.getHtmlProperties.
     */
    public static String buildPageTitle(String title, String category){

        String html = createHorizontalRule(null);

        //Create the property bag for the header
        HtmlPropertyBag headerTable = new HtmlPropertyBag();
        headerTable
                .addHtmlProperty(new HtmlPropertyValue(HtmlProperty.CssClass, "rptTitle"));
        //Create the property bag for the sub header
        HtmlPropertyBag subHeaderTable = new HtmlPropertyBag();
        subHeaderTable
                .addHtmlProperty(new HtmlPropertyValue(HtmlProperty.CssClass, "rptTitleSubHeading"));

        //Build the html string
        html += String.format("<div %s>%s<div %s>%s</div></div>",
                headerTable.getHtmlProperties(),
                Utilities.htmlSafe(title),
                subHeaderTable.getHtmlProperties(),
                Utilities.htmlSafe(category));
        return html;
    }

    /**
     * Format the string into a HTML string for displaying
     */
    public static String buildNoInfo(String infoName)
    {
        // Same text as HtmlPage.buildNoInfo, but static, so it needs no page instance.
        return String.format("<I class='infotitle'>No %s information found for this patient</I>",  Utilities.htmlSafe(infoName));
    }

    // Builds an img tag for a png in html_images with the given size and an optional CSS class
    public static String getImageHTML(String imageName, int width, int height, String cssClass){
        // imageName and cssClass are inserted as given, without htmlSafe, and the class attribute
        // is left out when cssClass is null or empty. For example, ("flag",16,16,null) gives <img
        // src='html_images/flag.png' width='16px' height='16px'>.
        return String.format("<img src='html_images/%s.png' width='%dpx' height='%dpx'%s>",
                imageName,
                width,
                height,
                Utilities.isNullOrEmpty(cssClass)
                        ? ""
                        : String.format(" class='%s'", cssClass));
    }

}
