/*
 * Prepares SQL with named parameters for SQLDatabase. addParameter stores each value converted and
 * keyed without regard to case. getSQL parses the text once into positional SQL and records the
 * names in order of appearance, and getArguments walks that list to give the values. Any new
 * parameter clears the cached SQL, because a list's size decides how many placeholders its name
 * expands to.
 */
package com.zenlano.android.db;

import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A SQL text with named parameters (@name). getSQL turns each @name outside a quoted literal into
 * a ? and getArguments gives the bound values in that order; a name never bound binds NULL.
 * Dates bind as milliseconds (the schema's date columns are integers), Booleans as 'Y'/'N',
 * characters as one-character text, and a list as one ? per item (for IN).
 */
public class SQLQuery implements IQuery
{
    private final String _queryText;
    private final Map<String, Object> _parameters = new HashMap<>();
    /**
     * Cached result of parse; null until first needed and again after each addParameter.
     */
    private String _sql;
    /**
     * Parameter names in the order they occur in the text, one entry per occurrence.
     */
    private final List<String> _names = new ArrayList<>();

    public SQLQuery(String queryText)
    {
        _queryText = queryText;
    }

    @Override
    public void addParameter(String name, Object value)
    {
        _parameters.put(key(name), toSQLValue(value));
        _sql = null;
    }

    @Override
    public String getQueryText()
    {
        return _queryText;
    }

    public String getSQL()
    {
        if (_sql == null)
            parse();
        return _sql;
    }

    public Object[] getArguments()
    {
        if (_sql == null)
            parse();
        // Example: "SELECT * FROM t WHERE id IN (@ids) AND name = @Name" with ids bound to [1, 2]
        // and name to "x" gives "... IN (?, ?) AND name = ?" and arguments [1, 2, "x"]. A name
        // used twice is bound twice.
        List<Object> args = new ArrayList<>();
        for (String name : _names)
        {
            Object value = _parameters.get(name);
            // List items are converted here, when read, since addParameter leaves a collection as
            // it is.
            if (value instanceof Collection)
                for (Object item : (Collection<?>) value)
                    args.add(toSQLValue(item));
            else
                args.add(value);
        }
        return args.toArray();
    }

    private void parse()
    {
        StringBuilder sql = new StringBuilder(_queryText.length());
        _names.clear();
        char quote = 0;
        int i = 0;
        while (i < _queryText.length())
        {
            char c = _queryText.charAt(i);
            if (quote != 0)
            {
                // Inside a literal, text is copied unchanged up to the matching quote, so '@x' or
                // an e-mail address is not read as a parameter.
                if (c == quote)
                    quote = 0;
                sql.append(c);
                i++;
            }
            else if (c == '\'' || c == '"')
            {
                quote = c;
                sql.append(c);
                i++;
            }
            else if (c == '@' && i + 1 < _queryText.length() && isNameChar(_queryText.charAt(i + 1)))
            {
                int end = i + 1;
                while (end < _queryText.length() && isNameChar(_queryText.charAt(end)))
                    end++;
                String name = key(_queryText.substring(i + 1, end));
                _names.add(name);
                Object value = _parameters.get(name);
                // A list (for IN) binds one ? per item; an empty one matches nothing.
                if (value instanceof Collection)
                    sql.append(((Collection<?>) value).isEmpty() ? "NULL" : String.join(", ", Collections.nCopies(((Collection<?>) value).size(), "?")));
                else
                    sql.append('?');
                i = end;
            }
            else
            {
                // This includes an @ followed by no letter, digit or underscore, which stays in
                // the SQL as written.
                sql.append(c);
                i++;
            }
        }
        _sql = sql.toString();
    }

    private static boolean isNameChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    private static String key(String name)
    {
        // The @ is stripped and the rest lowercased with the root locale, so @Name in the text and
        // "name" in addParameter meet.
        String key = name.startsWith("@") ? name.substring(1) : name;
        return key.toLowerCase(Locale.ROOT);
    }

    static Object toSQLValue(Object value)
    {
        if (value instanceof HDateTime)
            return ((HDateTime) value).getTime();
        if (value instanceof HDate)
            return ((HDate) value).getTime();
        if (value instanceof Date)
            return ((Date) value).getTime();
        if (value instanceof Boolean)
            return ((Boolean) value) ? "Y" : "N";
        if (value instanceof Character)
            return value.toString();
        // Enums bind by constant name, so they are stored as text.
        if (value instanceof Enum)
            return ((Enum<?>) value).name();
        return value;
    }
}
