/*
 * Gender options, each with a one-letter code and a description, plus a lookup by code.
 */
package com.zenlano.pc.constants;

public enum Genders
{
    BOTH('B', "Both"),
    MALE('M', "Male"),
    FEMALE('F', "Female");

    public final char Code;
    public final String Description;

    Genders(char code, String description)
    {
        this.Code = code;
        this.Description = description;
    }

    public static Genders findByCode(char code)
    {
        Genders rv = null;
        for(Genders gender : Genders.values())
        {
            // The match is on the exact char, so lowercase 'm' or any letter other than 'B', 'M'
            // and 'F' leaves rv null.
            if(gender.Code == code)
            {
                rv = gender;
                break;
            }
        }
        return rv;
    }
}
