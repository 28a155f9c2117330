package com.zenlano.interfaces;

/**
 * A span of days from start to end, both days included.
 */
public class HDateRange
{
    private HDateTime _start;
    private HDateTime _end;

    public HDateRange(HDateTime start, HDateTime end)
    {
        _start = start;
        _end = end;
    }

    public HDateTime getStart()
    {
        return _start;
    }

    public void setStart(HDateTime start)
    {
        _start = start;
    }

    public HDateTime getEnd()
    {
        return _end;
    }

    public void setEnd(HDateTime end)
    {
        _end = end;
    }

    /**
     * True when date falls on a day from start to end; false for null.
     */
    public boolean contains(HDateTime date)
    {
        return date != null && date.isBetween(_start, _end);
    }
}
