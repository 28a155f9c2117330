package com.zenlano.pc.interfaces;

/**
 * A medication as ordered: the drug and how it is given.
 */
public interface IMedication
{
    Integer getMedicationID();
    Integer getMedIDSource();
    Character getMedIDStatus();
    String getMedicationName();
    String getDose();
    String getMedicationDoseUOM();
    String getFrequency();
    String getMedRoute();
    String getAltRoute();
    boolean getIsHazardous();
}
