/*
 * Medication id sources, each with an integer ID and a description; Unknown, with ID -1, is the
 * fallback for ids that match nothing.
 */
package com.zenlano.pc.constants;

public enum MedIdSource
{
    HCHB(0, "Agency"),
    FDB(1, "First Databank"),
    EnhancedFDB(2, "Enhanced First Data Bank"),
    Unknown(-1, "Unknown");


    public final int ID;
    public final String Description;

    MedIdSource(int id, String description)
    {
        ID = id;
        Description = description;
    }

    public static MedIdSource getMedIdSourceByID(Integer id)
    {
        for (MedIdSource source : MedIdSource.values())
        {
            // The Integer is unboxed here, so a null id throws NullPointerException. An id such as
            // 5 returns Unknown, as does -1 itself.
            if (source.ID == id)
            {
                return source;
            }
        }

        return Unknown;
    }

}
