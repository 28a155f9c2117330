package com.zenlano.core;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;

import java.util.Map;

/**
 * Base of the query classes: holds the database and writes single rows. The statements take their
 * values as named parameters (@name); a map key is matched with or without its @.
 */
public class BaseQuery
{
    protected IDatabase _db;

    public BaseQuery(IDatabase db)
    {
        _db = db;
    }

    /**
     * Runs an INSERT and returns the new row's ROWID.
     */
    public long insertRow(String sql, Map<String, ?> parameters)
    {
        return insertRow(_db, sql, parameters);
    }

    public void updateRow(String sql, Map<String, ?> parameters)
    {
        updateRow(_db, sql, parameters);
    }

    public void deleteRow(int rowId, String tableName)
    {
        deleteRow(_db, rowId, tableName);
    }

    public void deleteRow(long rowId, String tableName)
    {
        deleteRow(_db, rowId, tableName);
    }

    public static long insertRow(IDatabase db, String sql, Map<String, ?> parameters)
    {
        return db.execInsert(createQuery(db, sql, parameters));
    }

    public static void updateRow(IDatabase db, String sql, Map<String, ?> parameters)
    {
        db.execNonQuery(createQuery(db, sql, parameters));
    }

    public static void deleteRow(IDatabase db, long rowId, String tableName)
    {
        IQuery query = db.createQuery("DELETE FROM " + tableName + " WHERE ROWID = @ROWID");
        query.addParameter("@ROWID", rowId);
        db.execNonQuery(query);
    }

    private static IQuery createQuery(IDatabase db, String sql, Map<String, ?> parameters)
    {
        IQuery query = db.createQuery(sql);
        if (parameters != null)
        {
            for (Map.Entry<String, ?> parameter : parameters.entrySet())
                query.addParameter(parameter.getKey(), parameter.getValue());
        }
        return query;
    }
}
