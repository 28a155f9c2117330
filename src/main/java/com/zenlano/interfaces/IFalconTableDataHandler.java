package com.zenlano.interfaces;

/**
 * Receives the rows of a table downloaded from the Falcon server, one table at a time:
 * beginTable, then handleRow for each row, then endTable. Values are in the order of the column
 * names; a null value is a database NULL.
 */
public interface IFalconTableDataHandler
{
    void beginTable(ITableInfo table, String[] columnNames);

    void handleRow(ITableInfo table, String[] columnNames, String[] values);

    void endTable(ITableInfo table, int rowCount);
}
