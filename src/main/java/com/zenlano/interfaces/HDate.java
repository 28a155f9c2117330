package com.zenlano.interfaces;

/**
 * An HDateTime that stands for a date. Constructors keep the instant they are given; valueOf of
 * a date-time and getCurrentDate give midnight of the date. The arithmetic returns HDate.
 */
public class HDate extends HDateTime
{
    private static final long serialVersionUID = 1L;

    public HDate()
    {
        super();
    }

    public HDate(long time)
    {
        super(time);
    }

    @Override
    protected HDateTime newInstance(long time)
    {
        return new HDate(time);
    }

    /**
     * Today at midnight.
     */
    public static HDate getCurrentDate()
    {
        return new HDate().setTimePartZero();
    }

    /**
     * Midnight of the date of date, or null for null.
     */
    public static HDate valueOf(HDateTime date)
    {
        return date == null ? null : new HDate(date.getTime()).setTimePartZero();
    }

    /**
     * The text as HDateTime.valueOf(String) reads it; text whose date is followed by more than a
     * time (an order id: its date, time and the worker's id) reads as its date.
     */
    public static HDate valueOf(String text)
    {
        if (text != null && HDateTime.parse(text) == null && HDateTime.parse(text.trim().split(" ")[0]) != null)
            text = text.trim().split(" ")[0];
        HDateTime value = HDateTime.valueOf(text);
        return value == null ? null : new HDate(value.getTime());
    }

    /**
     * Midnight of the given date; month is 0-based.
     */
    public static HDate valueOf(int year, int month, int day)
    {
        return new HDate(new HDateTime(year, month, day).getTime());
    }

    @Override
    public HDate add(int field, int amount)
    {
        return (HDate) super.add(field, amount);
    }

    @Override
    public HDate setTimePartZero()
    {
        return (HDate) super.setTimePartZero();
    }

    @Override
    public HDate setDayOfMonth(int day)
    {
        return (HDate) super.setDayOfMonth(day);
    }

    @Override
    public HDate setDatePart(int year, int month, int day)
    {
        return (HDate) super.setDatePart(year, month, day);
    }

    @Override
    public HDate getFirstDayOfWeek()
    {
        return (HDate) super.getFirstDayOfWeek();
    }

    @Override
    public HDate getLastDayOfWeek()
    {
        return (HDate) super.getLastDayOfWeek();
    }
}
