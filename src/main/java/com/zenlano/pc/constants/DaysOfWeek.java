/*
 * Days of the week with ids from 1 (SUNDAY) to 7 (SATURDAY), three-letter abbreviations and first
 * letters; getDaysOfWeekById returns null for any id outside 1 to 7.
 */
package com.zenlano.pc.constants;

public enum DaysOfWeek
{
    SUNDAY(1,        "SUN", 'S'),
    MONDAY(2,        "MON", 'M'),
    TUESDAY(3,       "TUE", 'T'),
    WEDNESDAY(4,     "WED", 'W'),
    THURSDAY(5,      "THU", 'T'),
    FRIDAY(6,        "FRI", 'F'),
    SATURDAY(7,      "SAT", 'S');

    public final int mId;
    public final String mAbbreviation;
    /**
     * This value is not unique: TUESDAY and THURSDAY share 'T', and SUNDAY and SATURDAY share 'S',
     * so it cannot identify a day by itself.
     */
    public final char mFirstLetter;

    private DaysOfWeek(int id, String abbreviation, char firstLetter)
    {
        mId = id;
        mAbbreviation = abbreviation;
        mFirstLetter = firstLetter;
    }

    public static DaysOfWeek getDaysOfWeekById(int id)
    {
        for(DaysOfWeek dayOfWeek : DaysOfWeek.values())
        {
            if (dayOfWeek.mId == id)
            {
                return dayOfWeek;
            }
        }

        return null;
    }
}
