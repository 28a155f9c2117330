package com.zenlano.pc.interfaces;

import com.zenlano.pc.constants.VisitFormat;

/**
 * A scheduled visit of the current patient.
 */
public interface IScheduledVisit
{
    int getCsvID();
    String getDisciplineCode();
    int getDisciplineID();
    int getServiceCodeID();
    VisitFormat getVisitFormat();
}
