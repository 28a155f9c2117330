package com.zenlano.interfaces;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date format that may be shared between threads: each thread formats and parses with its own
 * SimpleDateFormat of the same pattern (US locale; the device time zone unless one is given).
 */
public class HSimpleDateFormat
{
    private final String _pattern;
    private final TimeZone _timeZone;
    private final ThreadLocal<SimpleDateFormat> _format = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            SimpleDateFormat format = new SimpleDateFormat(_pattern, Locale.US);
            format.setLenient(false);
            if (_timeZone != null)
                format.setTimeZone(_timeZone);
            return format;
        }
    };

    public HSimpleDateFormat(String pattern)
    {
        this(pattern, null);
    }

    public HSimpleDateFormat(String pattern, TimeZone timeZone)
    {
        _pattern = pattern;
        _timeZone = timeZone;
    }

    /**
     * A null date gives an empty string.
     */
    public String format(HDateTime date)
    {
        if (date == null)
            return "";
        return _format.get().format(new java.util.Date(date.getTime()));
    }

    /**
     * Parses text of exactly this pattern; a time-only pattern gives that time on 1/1/1970.
     */
    public HDateTime parse(String text) throws ParseException
    {
        if (text == null)
            throw new ParseException("null", 0);
        String trimmed = text.trim();
        ParsePosition position = new ParsePosition(0);
        java.util.Date date = _format.get().parse(trimmed, position);
        if (date == null)
            throw new ParseException("Unparseable date: \"" + trimmed + "\"", position.getErrorIndex());
        if (position.getIndex() != trimmed.length())
            throw new ParseException("Unparseable date: \"" + trimmed + "\"", position.getIndex());
        return new HDateTime(date.getTime());
    }
}
