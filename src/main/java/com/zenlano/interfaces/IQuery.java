package com.zenlano.interfaces;

/**
 * A SQL command made by IDatabase.createQuery. Values stand in the text as named parameters
 * (@name) and are bound by addParameter, never written into the SQL.
 */
public interface IQuery
{
    /**
     * name is matched with or without its leading @, ignoring case.
     */
    void addParameter(String name, Object value);

    String getQueryText();
}
