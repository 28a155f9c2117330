package com.zenlano.interfaces;

import java.util.List;
import java.util.Map;

/**
 * The full-text search side of a table: its id column, the text columns (in sequence order) that
 * form the searched text and the auxiliary columns kept beside it.
 */
public class FTSSchema
{
    public enum TextFormat
    {
        Default(" ");

        private final String _delimiter;

        TextFormat(String delimiter)
        {
            _delimiter = delimiter;
        }

        public String getDelimiter()
        {
            return _delimiter;
        }

        /**
         * Matches ignoring case; null when no format has that name.
         */
        public static TextFormat getFTSFormatByName(String name)
        {
            for (TextFormat format : values())
            {
                if (format.name().equalsIgnoreCase(name))
                    return format;
            }
            return null;
        }
    }

    private final String _id;
    private final Map<Integer, String> _textColumns;
    private final List<String> _auxColumns;
    private final TextFormat _textFormat;

    public FTSSchema(String id, Map<Integer, String> textColumns, List<String> auxColumns, List<String> fkTables, TextFormat textFormat)
    {
        _id = id;
        _textColumns = textColumns;
        _auxColumns = auxColumns;
        _textFormat = textFormat;
    }

    public String getID()
    {
        return _id;
    }

    public Map<Integer, String> getTextColumns()
    {
        return _textColumns;
    }

    public List<String> getAuxColumns()
    {
        return _auxColumns;
    }

    public TextFormat getTextFormat()
    {
        return _textFormat;
    }
}
