package com.zenlano.interfaces;

import java.io.Closeable;

/**
 * The rows a query returned. It starts before the first row: moveNext moves to the next row and
 * says whether there was one. Columns are read by index or by name; a NULL column reads as null.
 */
public interface IQueryResult extends Closeable
{
    boolean moveNext();
    boolean moveToFirst();
    boolean hasRows();
    int getRowCount();
    String[] getColumnNames();

    String getStringAt(int column);
    String getStringAt(String column);
    Integer getIntAt(int column);
    Integer getIntAt(String column);
    Long getLongAt(int column);
    Long getLongAt(String column);
    Double getDoubleAt(int column);
    Double getDoubleAt(String column);
    Character getCharAt(int column);
    Character getCharAt(String column);
    /**
     * A Y/N column: 'Y' (any case) is true, any other character false, NULL null.
     */
    Boolean getCharAsBooleanAt(int column);
    Boolean getCharAsBooleanAt(String column);
    HDate getDateAt(int column);
    HDate getDateAt(String column);
    HDateTime getDateTimeAt(int column);
    HDateTime getDateTimeAt(String column);

    @Override
    void close();
}
