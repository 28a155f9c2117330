package com.zenlano.pc.interfaces.lw.wounds;

import com.zenlano.interfaces.HDateTime;

/**
 * A wound as the wound screens see it, whether it comes from the wound list (Wounds) or from the
 * integumentary command center (PatientICCWounds).
 */
public interface IWound
{
    Integer getAnatomicalLocation();

    void setAnatomicalLocation(Integer anatomicalLocation);

    HDateTime getOnsetDate();

    void setOnsetDate(HDateTime onsetDate);

    String getWoundLocationID();

    void setWoundLocationID(String woundLocationID);

    Integer getWoundTypeID();

    void setWoundTypeID(Integer woundTypeID);

    String getWoundTypeOther();

    void setWoundTypeOther(String woundTypeOther);

    boolean canBeChanged();

    int getWoundID();

    boolean isWoundActive();

    int getWoundNumber();
}
