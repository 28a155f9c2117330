package com.zenlano.pc.business.patientmeds;

/**
 * One line of a drug's patient education monograph: the section it belongs to and its text.
 */
public class MonographRecord
{
    public final String SectionCode;
    public final String Text;

    public MonographRecord(String sectionCode, String text)
    {
        SectionCode = sectionCode;
        Text = text;
    }

    @Override
    public String toString()
    {
        return Text;
    }
}
