/*
 * Turns one query-result row into the ordered list of strings sent for it in a communication
 * packet. The constructor walks the given columns in order. For each one it looks up the column's
 * base type in the table info and adds exactly one entry to the value list. A database null
 * becomes a null entry, never an empty string. The explicit-nulls flag is only stored for whoever
 * serializes the row.
 */
package com.zenlano.android.communications;

import com.zenlano.core.UnsupportedValueException;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HSimpleDateFormat;
import com.zenlano.interfaces.IColumnInfo;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.ITableInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Represents a row being sent in a falcon communication packet
 */
public final class FalconRow {
	/**
	 * This list has one entry per column, in the same order as the column list passed to the
	 * constructor.
	 */
	private final List<String> _values;
	private final boolean _allowExplicitNulls;

	public FalconRow(List<CommunicationColumn> columns, ITableInfo tableInfo, IQueryResult query, boolean allowExplicitNulls) {
		_values = new ArrayList<String>(columns.size());
		_allowExplicitNulls = allowExplicitNulls;
		
		for (CommunicationColumn column : columns)
			addColumn(column, tableInfo, query);
	}
	
	/**
	 * Any base type not handled below, such as one added to the enum later, stops the whole row
	 * with UnsupportedValueException.
	 */
	private void addColumn(CommunicationColumn column, ITableInfo tableInfo, IQueryResult query) {
		IColumnInfo colInfo = tableInfo.getColumnInfo(column.Name);
		IColumnInfo.BaseDataType type = colInfo.getColumnType();		
		
		switch (type) {
			case Char:
				addCharColumn(column, colInfo, query);
				break;
			case DateTime:
				addDateTimeColumn(column, colInfo, query);
				break;
			case Date:
				addDateColumn(column, query);
				break;
			case Int:
				addIntegerColumn(column, query);
				break;
			case Double:
			case Numeric:
				addDoubleColumn(column, query);
				break;
			case Long:
				addLongIntegerColumn(column, query);
				break;
			case String:
				addStringColumn(column, query);
				break;
			default:
				throw new UnsupportedValueException(type);
		}
	}
	
	private void addCharColumn(CommunicationColumn column, IColumnInfo colInfo, IQueryResult query) {
		String falconString;

		// A char column longer than one character is read and cleaned up like a string column. A
		// length of one or less is read as a single Character.
		if (colInfo.getLength() > 1) {
			String value = query.getStringAt(column.Name);
			// Each line feed is widened to carriage return plus line feed, and every \3 and \2
			// control character is removed. So "a\nb\3" is sent as "a\r\nb".
			falconString = value == null ? null : value.replace("\n", "\r\n").replace("\3", "").replace("\2", "");
			
			_values.add(falconString);
		}
		else {
			Character c = query.getCharAt(column.Name);
			falconString = c == null ? null : c.toString();
	
			_values.add(falconString);
		}
	}
	
	private void addDateTimeColumn(CommunicationColumn column, IColumnInfo colInfo, IQueryResult query) {
		HDateTime d = query.getDateTimeAt(column.Name);
		// The column's UTC flag selects which sync format is used to write the value.
		HSimpleDateFormat format = colInfo.getDateTimeIsUTC() ? HDateTime.DateFormat_YMD_HMS_Sync_UTC : HDateTime.DateFormat_YMD_HMS_Sync;
		
		_values.add(d == null ? null : format.format(d));
	}
	
	private void addDateColumn(CommunicationColumn column, IQueryResult query) {
		HDate date = query.getDateAt(column.Name);
		
		// The month is written as getMonth() + 1, so a month value of 0 is written as "01". The
		// year is padded to four digits and the day to two, always with US digits.
		_values.add(date == null ? null : String.format(Locale.US, "%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth()));
	}
	
	private void addDoubleColumn(CommunicationColumn column, IQueryResult query) {
		Double d = query.getDoubleAt(column.Name);
		_values.add(d == null ? null : d.toString());
	}

	private void addIntegerColumn(CommunicationColumn column, IQueryResult query) {
		Integer c = query.getIntAt(column.Name);
		_values.add(c == null ? null : c.toString());
	}

	private void addLongIntegerColumn(CommunicationColumn column, IQueryResult query) {
		Long value = query.getLongAt(column.Name);
		_values.add(value == null ? null : value.toString());
	}

	private void addStringColumn(CommunicationColumn column, IQueryResult query) {
		String value = query.getStringAt(column.Name);
		String falconString = value == null ? null : value.replace("\n", "\r\n").replace("\3", "").replace("\2", "");

		_values.add(falconString);
	}
	
	public List<String> getValues() {
		return _values;
	}

	public boolean getAllowExplicitNulls() {
		return _allowExplicitNulls;
	}
}
