/*
 * Mutable holder for the type, CsvID and Epiid of whoever requested a GPS reading. clear resets
 * it, isValid tests it, and toString prints it.
 */
package com.zenlano.pc.business;

import com.zenlano.pc.constants.GPSReadingType;

/**
 * POJO to hold information about the originator of a GPS reading request
 */
public class GPSReadingRequesterInfo
{
    public GPSReadingType Type;
    public int CsvID;
    public int Epiid;

    public GPSReadingRequesterInfo(final GPSReadingType type, int epiid, final int csvid)
    {
        Type = type;
        CsvID = csvid;
        Epiid = epiid;
    }

    public void clear()
    {
        Type = null;
        // -1 marks an id as unset; toString leaves out any id equal to -1.
        CsvID = -1;
        Epiid = -1;
    }

    public boolean isValid()
    {
        // One positive id is enough, so an Epiid of 7 with a CsvID of -1 is valid.
        return CsvID > 0 || Epiid > 0;
    }

    @Override
    public String toString()
    {
        StringBuilder clause = new StringBuilder();
        clause.append("type=");
        // A null type prints as "type=null".
        clause.append(Type == null ? null : Type.Code);

        if (CsvID != -1)
        {
            clause.append(";csvid=");
            clause.append(CsvID);
        }
        if (Epiid != -1)
        {
            clause.append(";epiid=");
            clause.append(Epiid);
        }
        return clause.toString();
    }
}
