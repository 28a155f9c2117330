package com.zenlano.android.db.sqlite;

import com.zenlano.android.db.SQLDatabase;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IColumnInfo;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ITableInfo;

import java.util.Map;

/**
 * The application's database: on opening it makes every table of the schema that the file lacks
 * (with its indexes) and adds the columns that a table lacks, so a new file and an older one both
 * hold what the schema names.
 */
public class Database extends SQLDatabase
{
    private final ISchema _schema;

    public Database(String path, String password, ISchema schema, IApplication application)
    {
        super(path, password, application);
        _schema = schema;
    }

    @Override
    protected void onOpen()
    {
        if (_schema == null)
            return;

        for (ITableInfo table : _schema.getInternalTables())
        {
            if (!tableExists(table.getTableName()))
            {
                execNonQueryRaw(createTableStatement(table));
                Map<String, String> indexes = table.getIndexes();
                if (indexes != null)
                {
                    for (String index : indexes.values())
                        execNonQueryRaw(index);
                }
            }
            else
            {
                for (IColumnInfo column : table.getColumns())
                {
                    if (!columnExists(table.getTableName(), column.getColumnName()))
                    {
                        // SQLite cannot add a NOT NULL column without a default, so such a column is added nullable
                        String definition = column.getNotNull() && column.getDefaultValue() == null
                                ? column.getColumnName() + " " + column.getSQLITEType()
                                : columnDefinition(column);
                        execNonQueryRaw("ALTER TABLE " + table.getTableName() + " ADD COLUMN " + definition);
                    }
                }
            }
        }
    }

    static String createTableStatement(ITableInfo table)
    {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table.getTableName()).append(" (");
        String separator = "";
        for (IColumnInfo column : table.getColumns())
        {
            sql.append(separator).append(columnDefinition(column));
            separator = ", ";
        }
        return sql.append(")").toString();
    }

    /**
     * A default that is a number or already quoted stands as written; any other is quoted text.
     */
    private static String columnDefinition(IColumnInfo column)
    {
        StringBuilder sql = new StringBuilder(column.getColumnName()).append(' ').append(column.getSQLITEType());
        if (column.getNotNull())
            sql.append(" NOT NULL");
        String defaultValue = column.getDefaultValue();
        if (defaultValue != null)
        {
            sql.append(" DEFAULT ");
            if (defaultValue.startsWith("'") || defaultValue.matches("-?\\d+(\\.\\d+)?"))
                sql.append(defaultValue);
            else
                sql.append('\'').append(defaultValue.replace("'", "''")).append('\'');
        }
        return sql.toString();
    }
}
