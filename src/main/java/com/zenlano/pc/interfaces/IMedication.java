package com.zenlano.pc.interfaces;

/**
 * A medication as the patient takes it: name, dose unit, frequency and routes.
 */
public interface IMedication
{
    String getMedicationName();

    String getMedicationDoseUOM();

    String getFrequency();

    String getMedRoute();

    String getAltRoute();

    boolean getIsHazardous();
}
