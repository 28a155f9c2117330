/*
 * Builds SQLite statements for full-text search over a table described by ITableInfo.
 * createFTSTableStatement declares an fts3 virtual table named fts_ plus the upper-cased table
 * name, with columns _id, text and any aux columns. createPopulateFTSTableStatement fills that
 * table from the source table, joining the text columns into the single text column through
 * getFTSTextString. Both statements read the same FTS schema, so the create must run before the
 * populate and both must see the same aux column list.
 */
package com.zenlano.business;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.ISchema;
import com.zenlano.interfaces.ITableInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FTSUtilities {

    /**
     * Column order here (_id, text, aux...) must match createFTSTableStatement. E.g. table visits,
     * id vid, text columns first and last, aux agent gives INSERT INTO fts_VISITS (_id,
     * text,AGENT) SELECT VID, (first || " " || last) AS text,agent FROM VISITS.
     */
    public static String createPopulateFTSTableStatement(ITableInfo table)
    {
        String ftsTextColumns = getFTSTextString(table, table.getFTSSchema().getTextFormat().getDelimiter());
        // With no aux columns this is empty, so both the column list and the SELECT end right
        // after text instead of with a dangling comma.
        String commaSepAuxFTSCols = table.getFTSSchema().getAuxColumns().size() > 0 ?
                "," + Utilities.join(table.getFTSSchema().getAuxColumns(), ",") : "";

        return String.format("INSERT INTO fts_%S (_id, text%S) SELECT %S, %s FROM %S",
                table.getTableName(),
                commaSepAuxFTSCols,
                table.getFTSSchema().getID(),
                "(" + ftsTextColumns +
                        commaSepAuxFTSCols ,
                table.getTableName());
    }

    public static String createFTSTableStatement(ITableInfo table)
    {
        if(table.getFTSSchema().getAuxColumns().size() > 0)
        {
            return String.format("CREATE VIRTUAL TABLE fts_%S USING fts3 (_id, text," +
                            Utilities.join(table.getFTSSchema().getAuxColumns(),",") + ")",
                            table.getTableName());
        }
        else
        {
            return String.format("CREATE VIRTUAL TABLE fts_%S USING fts3 (_id, text)",
                    table.getTableName());
        }

    }

    /**
     * Returns the select expression for the text column, ending in ") AS text" but without the
     * opening bracket, which the caller adds; a null delimiter falls back to a single space, and
     * columns follow the iteration order of the text-column map's values.
     */
    private static String getFTSTextString(ITableInfo table, String textDelimiter)
    {
        StringBuilder builder= new StringBuilder();
        String delimiter = textDelimiter != null ?
                textDelimiter :  " ";

        builder.append(Utilities.join(table.getFTSSchema().getTextColumns().values(), String.format(" || \"%s\" || ", delimiter))).
                append(") AS text");
        return builder.toString();
    }

    /**
     * Fetch all of the fk indexes for all the tables passed
     */
    public static Map<String,String> getFTSFKTableIndexes(final ISchema schema, List<String> tableNames)
    {
        // Names missing from the schema and tables with no indexes are skipped; if two tables
        // share an index key, the later table's entry overwrites the earlier one.
        Map<String,String> fkIndexs = new HashMap<String,String>();

        for(String tableName : tableNames)
        {
            ITableInfo table = schema.getTable(tableName);
            if(table != null && table.getIndexes().size() > 0)
            {
                fkIndexs.putAll(schema.getTable(tableName).getIndexes());
            }
        }

        return fkIndexs;
    }
}
