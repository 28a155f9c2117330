/*
 * Wraps an Android Cursor as an IQueryResult: moves and counts go straight to the cursor. Each
 * typed getter comes in a pair, one by position and one by name; the named form finds the position
 * through index() and then calls the positional one. index() builds a lowercase name-to-position
 * map on first use and keeps it for the life of the result. Positional getters return null for SQL
 * NULL instead of a number. close() closes the cursor, so the result must not be read after it.
 */
package com.zenlano.android.db;

import android.database.Cursor;

import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQueryResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * IQueryResult over a cursor. Column names are matched ignoring case and any table prefix, since
 * SQLite names a plain column as the table declares it, not as the SELECT writes it.
 */
public class SQLQueryResult implements IQueryResult
{
    private final Cursor _cursor;
    /**
     * Filled lazily by index() and null until the first lookup by name.
     */
    private Map<String, Integer> _columns;

    public SQLQueryResult(Cursor cursor)
    {
        _cursor = cursor;
    }

    @Override
    public boolean moveNext()
    {
        return _cursor.moveToNext();
    }

    @Override
    public boolean moveToFirst()
    {
        return _cursor.moveToFirst();
    }

    @Override
    public boolean hasRows()
    {
        return _cursor.getCount() > 0;
    }

    @Override
    public int getRowCount()
    {
        return _cursor.getCount();
    }

    @Override
    public String[] getColumnNames()
    {
        return _cursor.getColumnNames();
    }

    private int index(String column)
    {
        if (_columns == null)
        {
            _columns = new HashMap<>();
            String[] names = _cursor.getColumnNames();
            // Walks backwards so that, when two columns share a name, the lower position
            // overwrites the higher one: for columns id, name, id the map ends with id mapped to
            // 0.
            for (int i = names.length - 1; i >= 0; i--)
                _columns.put(names[i].toLowerCase(Locale.ROOT), i);
        }
        // With no dot, lastIndexOf gives -1 and the whole name is kept; "p.PatientID" becomes
        // "patientid".
        String name = column.substring(column.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        Integer index = _columns.get(name);
        if (index == null)
            throw new IllegalArgumentException("No column " + column + " in the result");
        return index;
    }

    @Override
    public String getStringAt(int column)
    {
        return _cursor.isNull(column) ? null : _cursor.getString(column);
    }

    @Override
    public String getStringAt(String column)
    {
        return getStringAt(index(column));
    }

    @Override
    public Integer getIntAt(int column)
    {
        return _cursor.isNull(column) ? null : _cursor.getInt(column);
    }

    @Override
    public Integer getIntAt(String column)
    {
        return getIntAt(index(column));
    }

    @Override
    public Long getLongAt(int column)
    {
        return _cursor.isNull(column) ? null : _cursor.getLong(column);
    }

    @Override
    public Long getLongAt(String column)
    {
        return getLongAt(index(column));
    }

    @Override
    public Double getDoubleAt(int column)
    {
        return _cursor.isNull(column) ? null : _cursor.getDouble(column);
    }

    @Override
    public Double getDoubleAt(String column)
    {
        return getDoubleAt(index(column));
    }

    @Override
    public Character getCharAt(int column)
    {
        String value = getStringAt(column);
        // An empty string gives null, like SQL NULL; otherwise only the first character counts.
        return (value == null || value.isEmpty()) ? null : value.charAt(0);
    }

    @Override
    public Character getCharAt(String column)
    {
        return getCharAt(index(column));
    }

    @Override
    public Boolean getCharAsBooleanAt(int column)
    {
        Character value = getCharAt(column);
        // Y or y gives true and any other first character gives false: "yes" is true, while "N"
        // and "1" are false.
        return value == null ? null : Character.toUpperCase(value) == 'Y';
    }

    @Override
    public Boolean getCharAsBooleanAt(String column)
    {
        return getCharAsBooleanAt(index(column));
    }

    /**
     * Dates are stored as milliseconds; a date that came in as text is parsed.
     */
    @Override
    public HDate getDateAt(int column)
    {
        if (_cursor.isNull(column))
            return null;
        // The storage type of the value decides, not the column declaration: a TEXT value goes to
        // HDate.valueOf and anything else to getLong.
        if (_cursor.getType(column) == Cursor.FIELD_TYPE_STRING)
            return HDate.valueOf(_cursor.getString(column));
        return new HDate(_cursor.getLong(column));
    }

    @Override
    public HDate getDateAt(String column)
    {
        return getDateAt(index(column));
    }

    @Override
    public HDateTime getDateTimeAt(int column)
    {
        if (_cursor.isNull(column))
            return null;
        // Same choice as getDateAt, made by the value's storage type.
        if (_cursor.getType(column) == Cursor.FIELD_TYPE_STRING)
            return HDateTime.valueOf(_cursor.getString(column));
        return new HDateTime(_cursor.getLong(column));
    }

    @Override
    public HDateTime getDateTimeAt(String column)
    {
        return getDateTimeAt(index(column));
    }

    @Override
    public void close()
    {
        _cursor.close();
    }
}
