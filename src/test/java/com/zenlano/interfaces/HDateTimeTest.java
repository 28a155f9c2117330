/*
 * Checks HDateTime, HDate and HDateRange against a fixed default time zone: the JSON serializer
 * and the settings and sync text forms round-trip, US-style parsing accepts dates and times and
 * rejects impossible ones, calendar arithmetic handles month ends, leap years and a daylight
 * saving change, and day comparisons ignore the time of day. The zone is set before each test and
 * restored after, since the JVM default is shared.
 */
package com.zenlano.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import kotlinx.serialization.json.Json;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HDateTimeTest
{
    /**
     * The JVM default zone saved before the test, put back afterwards.
     */
    private TimeZone _zone;

    @Before
    public void setZone()
    {
        _zone = TimeZone.getDefault();
        // Chicago makes the expected texts fixed; the UTC form below depends on its offset.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
    }

    @After
    public void restoreZone()
    {
        TimeZone.setDefault(_zone);
    }

    @Test
    public void aDateSurvivesTheSerializerAndTheSettingsAndSyncForms()
    {
        HDateTime start = new HDateTime(2024, Calendar.MARCH, 9);
        // The serializer writes only the date, as a quoted ISO string, and reads it back to an
        // equal value.
        String json = Json.Default.encodeToString(HDateTimeAsStringSerializer.INSTANCE, start);
        assertEquals("\"2024-03-09\"", json);
        assertEquals(start, Json.Default.decodeFromString(HDateTimeAsStringSerializer.INSTANCE, json));

        HDateTime t = new HDateTime(new HDateTime(2024, Calendar.MARCH, 10), 14, 5, 7);
        assertEquals(t, HDateTime.valueOf(HDateTime.DateFormat_YMD_HMS.format(t)));
        assertEquals(t, HDateTime.valueOf(HDateTime.DateFormat_YMD_HMS_Sync.format(t)));
        // The UTC sync form carries no zone marker, so a Z is appended for valueOf to read it as
        // UTC.
        assertEquals(t, HDateTime.valueOf(HDateTime.DateFormat_YMD_HMS_Sync_UTC.format(t) + "Z"));
        // 14:05:07 on 10 March in Chicago is after that day's daylight saving change, UTC−5, so
        // UTC shows 19:05:07.
        assertEquals("2024-03-10 19:05:07.000", HDateTime.DateFormat_YMD_HMS_Sync_UTC.format(t));
        assertEquals("3/10/24 2:05 PM", HDateTime.DateFormat_MDY_HM_AMPM.format(t));
    }

    @Test
    public void parseReadsTheUsFormsAndRefusesWhatIsNoDate() throws ParseException
    {
        assertEquals(new HDateTime(1900, Calendar.JANUARY, 1), HDateTime.valueOf("01/01/1900"));
        // 12:30 AM is hour 0.
        assertEquals(new HDateTime(new HDateTime(2024, Calendar.JULY, 4), 0, 30, 0), HDateTime.valueOf("7/4/2024 12:30 AM"));
        // A two-digit year 24 reads as 2024, lowercase pm is accepted, and 12:30 pm is hour 12.
        assertEquals(new HDateTime(new HDateTime(2024, Calendar.JULY, 4), 12, 30, 0), HDateTime.valueOf("7/4/24 12:30 pm"));
        // A time alone is placed on the current date; parse returns a boxed millisecond count.
        assertEquals(new HDateTime(new HDateTime(), 9, 15, 0).getTime(), (long) HDateTime.parse("9:15 AM"));
        // This format places the time on 1 January 1970 local, with 9:45 PM as hour 21.
        assertEquals(new HDateTime(new HDateTime(1970, Calendar.JANUARY, 1), 21, 45, 0),
                HDateTime.TimeFormat_HM_AMPM.parse("9:45 PM"));

        // parse answers null, not an exception, for an impossible date, an hour past 12 with PM,
        // or no date at all; valueOf answers null for blank text.
        assertNull(HDateTime.parse("2/30/2024"));
        assertNull(HDateTime.parse("13:00 PM"));
        assertNull(HDateTime.parse("soon"));
        assertNull(HDateTime.valueOf("  "));
        try
        {
            // An ISO-shaped impossible date makes valueOf throw instead of returning null.
            HDateTime.valueOf("2024-02-30");
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
        try
        {
            HDateTime.TimeFormat_HM_AMPM.parse("noon");
            fail();
        }
        catch (ParseException expected)
        {
        }
    }

    @Test
    public void arithmeticCountsCalendarDaysAcrossMonthsLeapYearsAndDaylightSaving()
    {
        HDate start = HDate.valueOf(2024, Calendar.JANUARY, 1);
        HDate end = start.add(Calendar.YEAR, 1).add(Calendar.DATE, -1);
        assertEquals(new HDateTime(2024, Calendar.DECEMBER, 31), end);
        // 2024 is a leap year of 366 days, so 1 January to 31 December is 365 days; the sign
        // follows the receiver.
        assertEquals(365, end.diffDays(start));
        assertEquals(-365, start.diffDays(end));
        // 10 March 2024 has 23 hours in Chicago: still one day.
        assertEquals(1, new HDateTime(2024, Calendar.MARCH, 11).diffDays(new HDateTime(new HDateTime(2024, Calendar.MARCH, 10), 23, 0, 0)));
        assertEquals(new HDateTime(2024, Calendar.FEBRUARY, 29), HDateTime.getLastDayOfMonth(new HDateTime(2024, Calendar.FEBRUARY, 3)));
        // Adding a month to 31 January clamps to 29 February.
        assertEquals(new HDateTime(2024, Calendar.FEBRUARY, 29), new HDateTime(2024, Calendar.JANUARY, 31).add(Calendar.MONTH, 1));

        HDateTime birth = new HDateTime(2006, Calendar.MAY, 20);
        // Only completed years count: 17 the day before the birthday, 18 on it.
        assertEquals(17, new HDateTime(2024, Calendar.MAY, 19).diffYears(birth));
        assertEquals(18, new HDateTime(2024, Calendar.MAY, 20).diffYears(birth));
        assertEquals(-18, birth.diffYears(new HDateTime(2024, Calendar.MAY, 20)));

        HDateTime wednesday = new HDateTime(new HDateTime(2024, Calendar.MAY, 1), 10, 0, 0);
        assertEquals(Calendar.WEDNESDAY, wednesday.getDayOfWeek());
        // Weeks run Sunday to Saturday and keep the time of day: Wednesday 1 May gives 28 April
        // and 4 May, both at 10:00.
        assertEquals(new HDateTime(new HDateTime(2024, Calendar.APRIL, 28), 10, 0, 0), wednesday.getFirstDayOfWeek());
        assertEquals(new HDateTime(new HDateTime(2024, Calendar.MAY, 4), 10, 0, 0), wednesday.getLastDayOfWeek());
        assertTrue(wednesday.isSameWeekAs(new HDateTime(2024, Calendar.MAY, 4)));
        assertFalse(wednesday.isSameWeekAs(new HDateTime(2024, Calendar.MAY, 5)));
        assertEquals(2024, wednesday.getYear());
        assertEquals(Calendar.MAY, wednesday.getMonth());
    }

    @Test
    public void rangesAndDayComparisonsIncludeBothEndDaysWhateverTheTime()
    {
        HDateTime from = new HDateTime(2024, Calendar.JANUARY, 1);
        HDateTime to = new HDateTime(2024, Calendar.JANUARY, 14);
        HDateRange range = new HDateRange(from, to);
        // The range covers all of its end day, up to 23:59:59, and nothing of the day before its
        // start.
        assertTrue(range.contains(new HDateTime(new HDateTime(2024, Calendar.JANUARY, 14), 23, 59, 59)));
        assertTrue(range.contains(from));
        assertFalse(range.contains(new HDateTime(2024, Calendar.JANUARY, 15)));
        assertFalse(range.contains(new HDateTime(new HDateTime(2023, Calendar.DECEMBER, 31), 23, 59, 59)));
        assertFalse(range.contains(null));

        HDateTime evening = new HDateTime(new HDateTime(2024, Calendar.JANUARY, 1), 20, 0, 0);
        // An evening counts as the same day as that day's midnight, so both the before and after
        // checks hold.
        assertTrue(evening.isSameDayAs(from) && evening.isSameDayOrBefore(from) && evening.isSameDayOrAfter(from));
        assertTrue(evening.after(from));
        // Dropping the time gives that day's midnight, equal to from.
        HDate date = HDate.valueOf(evening);
        assertEquals(from, date);
        assertEquals(from.getTime(), HDate.valueOf("2024-01-01").getTime());
    }
}
