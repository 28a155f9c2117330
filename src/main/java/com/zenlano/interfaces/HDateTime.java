package com.zenlano.interfaces;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A point in time (milliseconds since 1970 UTC) with the calendar arithmetic the app needs. Dates
 * are those of the device time zone, months are 0-based (as in Calendar), years are full years and
 * weeks start on Sunday. An instance never changes: add, setTimePartZero and the like return a new
 * one.
 */
public class HDateTime implements Comparable<HDateTime>, Serializable
{
    private static final long serialVersionUID = 1L;
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /** The form dates are kept in the database. */
    public static final HSimpleDateFormat DateFormat_DB = new HSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public static final HSimpleDateFormat DateFormat_YMD = new HSimpleDateFormat("yyyy-MM-dd");
    public static final HSimpleDateFormat DateFormat_YMD_HMS = new HSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** The forms date-times travel in during sync, in device time or in UTC. */
    public static final HSimpleDateFormat DateFormat_YMD_HMS_Sync = new HSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public static final HSimpleDateFormat DateFormat_YMD_HMS_Sync_UTC = new HSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", UTC);
    public static final HSimpleDateFormat DateFormat_MD = new HSimpleDateFormat("M/d");
    public static final HSimpleDateFormat DateFormat_MDY = new HSimpleDateFormat("M/d/yy");
    public static final HSimpleDateFormat DateFormat_MDYYYY = new HSimpleDateFormat("M/d/yyyy");
    public static final HSimpleDateFormat DateFormat_MMDDYY = new HSimpleDateFormat("MM/dd/yy");
    public static final HSimpleDateFormat DateFormat_MMDDYYYY = new HSimpleDateFormat("MM/dd/yyyy");
    public static final HSimpleDateFormat DateFormat_MDY_HMS = new HSimpleDateFormat("M/d/yy HH:mm:ss");
    public static final HSimpleDateFormat DateFormat_MDYYYY_HMS = new HSimpleDateFormat("M/d/yyyy HH:mm:ss");
    public static final HSimpleDateFormat DateFormat_MDY_HM_AMPM = new HSimpleDateFormat("M/d/yy h:mm a");
    public static final HSimpleDateFormat DateFormat_MDYYYY_HM_AMPM_ExtraSpace = new HSimpleDateFormat("M/d/yyyy  h:mm a");
    public static final HSimpleDateFormat DateFormat_MMDDYYYY_HHMM_AMPM = new HSimpleDateFormat("MM/dd/yyyy hh:mm a");
    public static final HSimpleDateFormat TimeFormat_HM = new HSimpleDateFormat("h:mm");
    public static final HSimpleDateFormat TimeFormat_HHM = new HSimpleDateFormat("HH:mm");
    public static final HSimpleDateFormat TimeFormat_HM_AMPM = new HSimpleDateFormat("h:mm a");
    public static final HSimpleDateFormat TimeFormat_MMDD_HHMM = new HSimpleDateFormat("MM/dd HH:mm");
    private static final HSimpleDateFormat TimeFormat_HHMM_AMPM = new HSimpleDateFormat("hh:mm a");

    // yyyy-M-d, optionally followed by a time (' ' or 'T') and a zone (Z or +hh:mm).
    private static final Pattern YMD = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");
    // M/d/yy or M/d/yyyy, optionally followed by a time with or without AM/PM.
    private static final Pattern MDY = Pattern.compile(
            "(\\d{1,2})/(\\d{1,2})/(\\d{4}|\\d{2})(?:\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?\\s*([AaPp][Mm])?)?");
    // A time of day alone, taken on the current date.
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([AaPp][Mm])?");

    private final long _time;

    public HDateTime()
    {
        this(System.currentTimeMillis());
    }

    public HDateTime(long time)
    {
        _time = time;
    }

    /**
     * Midnight of the given date; month is 0-based.
     */
    public HDateTime(int year, int month, int day)
    {
        this(toMillis(year, month, day, 0, 0, 0, 0));
    }

    /**
     * The date of date at the given time of day.
     */
    public HDateTime(HDateTime date, int hour, int minute, int second)
    {
        this(withTimeOfDay(date, hour, minute, second));
    }

    /**
     * Subclasses return their own type from the arithmetic methods.
     */
    protected HDateTime newInstance(long time)
    {
        return new HDateTime(time);
    }

    // ------------------------------------------------------------------------
    // Conversions
    // ------------------------------------------------------------------------

    public static HDateTime valueOf(long time)
    {
        return new HDateTime(time);
    }

    /**
     * Reads the forms parse accepts. Null or blank text gives null; other text that is no date
     * throws IllegalArgumentException.
     */
    public static HDateTime valueOf(String text)
    {
        if (text == null || text.trim().length() == 0)
            return null;
        Long time = parse(text);
        if (time == null)
            throw new IllegalArgumentException("Not a date: " + text);
        return new HDateTime(time);
    }

    /**
     * Milliseconds of a date written as yyyy-MM-dd[ HH:mm[:ss[.SSS]]][zone] (also with 'T'),
     * M/d/yy[yy][ h:mm[:ss] [AM|PM]] or a time of day alone (taken on today's date), or null
     * when the text is none of these or names no real date.
     */
    public static Long parse(String text)
    {
        if (text == null)
            return null;
        String s = text.trim();
        try
        {
            Matcher m = YMD.matcher(s);
            if (m.matches())
            {
                String zone = m.group(8);
                TimeZone tz = zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone("Z".equals(zone) ? "UTC" : "GMT" + zone);
                return toMillisChecked(tz, num(m, 1), num(m, 2) - 1, num(m, 3),
                        hourOf(m.group(4), null), num(m, 5), num(m, 6), millisOf(m.group(7)));
            }
            m = MDY.matcher(s);
            if (m.matches())
            {
                return toMillisChecked(TimeZone.getDefault(), yearOf(m.group(3)), num(m, 1) - 1, num(m, 2),
                        hourOf(m.group(4), m.group(8)), num(m, 5), num(m, 6), millisOf(m.group(7)));
            }
            m = TIME.matcher(s);
            if (m.matches())
            {
                Calendar now = Calendar.getInstance();
                return toMillisChecked(TimeZone.getDefault(), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                        hourOf(m.group(1), m.group(4)), num(m, 2), num(m, 3), 0);
            }
        }
        catch (IllegalArgumentException ex)
        {
            // a field out of range: no real date
        }
        return null;
    }

    /**
     * The last day of the month of date, at the same time of day.
     */
    public static HDateTime getLastDayOfMonth(HDateTime date)
    {
        return date.setDayOfMonth(date.calendar().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    // ------------------------------------------------------------------------
    // Arithmetic
    // ------------------------------------------------------------------------

    /**
     * A new instance moved by amount of the Calendar field (e.g. Calendar.DAY_OF_MONTH).
     */
    public HDateTime add(int field, int amount)
    {
        Calendar c = calendar();
        c.add(field, amount);
        return newInstance(c.getTimeInMillis());
    }

    /**
     * Midnight of this date.
     */
    public HDateTime setTimePartZero()
    {
        return newInstance(withTimeOfDay(this, 0, 0, 0));
    }

    public HDateTime setDayOfMonth(int day)
    {
        Calendar c = calendar();
        c.set(Calendar.DAY_OF_MONTH, day);
        return newInstance(c.getTimeInMillis());
    }

    /**
     * The given date (0-based month) at this time of day.
     */
    public HDateTime setDatePart(int year, int month, int day)
    {
        Calendar c = calendar();
        c.set(year, month, day);
        return newInstance(c.getTimeInMillis());
    }

    /**
     * The Sunday of this week, at this time of day.
     */
    public HDateTime getFirstDayOfWeek()
    {
        return add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - getDayOfWeek());
    }

    /**
     * The Saturday of this week, at this time of day.
     */
    public HDateTime getLastDayOfWeek()
    {
        return add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - getDayOfWeek());
    }

    /**
     * Calendar days from other to this (negative when other is later); times of day don't count.
     */
    public int diffDays(HDateTime other)
    {
        return (int) (dayNumber(this) - dayNumber(other));
    }

    /**
     * Whole years from other to this, as an age: a year counts once its anniversary is reached.
     */
    public int diffYears(HDateTime other)
    {
        if (before(other))
            return -other.diffYears(this);
        Calendar from = calendarOf(other);
        Calendar to = calendar();
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        int toDay = to.get(Calendar.MONTH) * 100 + to.get(Calendar.DAY_OF_MONTH);
        int fromDay = from.get(Calendar.MONTH) * 100 + from.get(Calendar.DAY_OF_MONTH);
        return toDay < fromDay ? years - 1 : years;
    }

    // ------------------------------------------------------------------------
    // Comparisons by calendar day
    // ------------------------------------------------------------------------

    public boolean isSameDayAs(HDateTime other)
    {
        return other != null && dayNumber(this) == dayNumber(other);
    }

    public boolean isSameDayOrBefore(HDateTime other)
    {
        return dayNumber(this) <= dayNumber(other);
    }

    public boolean isSameDayOrAfter(HDateTime other)
    {
        return dayNumber(this) >= dayNumber(other);
    }

    /**
     * True when this day lies from start to end, both days included.
     */
    public boolean isBetween(HDateTime start, HDateTime end)
    {
        return isSameDayOrAfter(start) && isSameDayOrBefore(end);
    }

    /**
     * True when other falls in the same Sunday-to-Saturday week.
     */
    public boolean isSameWeekAs(HDateTime other)
    {
        return other != null && getFirstDayOfWeek().isSameDayAs(other.getFirstDayOfWeek());
    }

    public boolean before(HDateTime other)
    {
        return _time < other._time;
    }

    public boolean after(HDateTime other)
    {
        return _time > other._time;
    }

    @Override
    public int compareTo(HDateTime other)
    {
        return Long.compare(_time, other._time);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof HDateTime && ((HDateTime) other)._time == _time;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(_time);
    }

    @Override
    public String toString()
    {
        return DateFormat_DB.format(this);
    }

    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    public long getTime()
    {
        return _time;
    }

    /**
     * The full year (e.g. 2024).
     */
    public int getYear()
    {
        return calendar().get(Calendar.YEAR);
    }

    /**
     * 0 (January) to 11.
     */
    public int getMonth()
    {
        return calendar().get(Calendar.MONTH);
    }

    public int getDayOfMonth()
    {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the month, as getDayOfMonth.
     */
    public int getDate()
    {
        return getDayOfMonth();
    }

    /**
     * The day of the month, as the order id's date reads it.
     */
    public int getDay()
    {
        return getDayOfMonth();
    }

    public int getHours()
    {
        return calendar().get(Calendar.HOUR_OF_DAY);
    }

    public int getMinutes()
    {
        return calendar().get(Calendar.MINUTE);
    }

    public int getSeconds()
    {
        return calendar().get(Calendar.SECOND);
    }

    /**
     * Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
     */
    public int getDayOfWeek()
    {
        return calendar().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The weekday's short name, such as "Mon".
     */
    public String getDayOfWeekShort()
    {
        return new HSimpleDateFormat("EEE").format(this);
    }

    public String getMmddyyyyFormat()
    {
        return DateFormat_MMDDYYYY.format(this);
    }

    public String getHhmmFormat()
    {
        return TimeFormat_HHMM_AMPM.format(this);
    }

    /**
     * This date as midnight UTC, the form date pickers select a day in.
     */
    public long getDateInMillis()
    {
        return dayNumber(this) * MILLIS_PER_DAY;
    }

    // ------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------

    private Calendar calendar()
    {
        return calendarOf(this);
    }

    private static Calendar calendarOf(HDateTime date)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date._time);
        return c;
    }

    private static long dayNumber(HDateTime date)
    {
        Calendar c = calendarOf(date);
        Calendar u = new GregorianCalendar(UTC);
        u.clear();
        u.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return Math.floorDiv(u.getTimeInMillis(), MILLIS_PER_DAY);
    }

    private static long withTimeOfDay(HDateTime date, int hour, int minute, int second)
    {
        Calendar c = calendarOf(date);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long toMillis(int year, int month, int day, int hour, int minute, int second, int millis)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, millis);
        return c.getTimeInMillis();
    }

    private static long toMillisChecked(TimeZone zone, int year, int month, int day, int hour, int minute, int second, int millis)
    {
        Calendar c = Calendar.getInstance(zone);
        c.setLenient(false);
        c.clear();
        c.set(year, month, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, millis);
        return c.getTimeInMillis();   // throws IllegalArgumentException for a field out of range
    }

    private static int num(Matcher m, int group)
    {
        return m.group(group) == null ? 0 : Integer.parseInt(m.group(group));
    }

    private static int yearOf(String text)
    {
        int year = Integer.parseInt(text);
        if (text.length() > 2)
            return year;
        // Two digits: the year of that ending from 80 years back to 20 years ahead.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year += (thisYear / 100) * 100;
        if (year > thisYear + 20)
            year -= 100;
        else if (year <= thisYear - 80)
            year += 100;
        return year;
    }

    private static int hourOf(String hourText, String ampm)
    {
        if (hourText == null)
            return 0;
        int hour = Integer.parseInt(hourText);
        if (ampm == null)
            return hour;
        if (hour < 1 || hour > 12)
            throw new IllegalArgumentException("hour " + hour + " " + ampm);
        boolean pm = Character.toUpperCase(ampm.charAt(0)) == 'P';
        return (hour % 12) + (pm ? 12 : 0);
    }

    private static int millisOf(String fraction)
    {
        if (fraction == null)
            return 0;
        String ms = (fraction + "00").substring(0, 3);
        return Integer.parseInt(ms);
    }
}
