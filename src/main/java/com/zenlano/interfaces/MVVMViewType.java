/*
 * Enumerates screen identifiers: vital signs, supplies, plotting, outcomes, med kits, med setup
 * and login.
 */
package com.zenlano.interfaces;

public enum MVVMViewType {
    VITAL_SIGNS,
    VITAL_SIGNS_EDIT_SCREEN,
    VITAL_SIGNS_SELECTIONS,
    VITAL_SIGNS_PARAMETERS,
    SUPPLY_MAIN,
    SUPPLY_TYPES,
    SMART_PLOTTING,
    PATIENT_OUTCOMES,
    MED_KITS,
    MED_SETUP,
    LOGIN_IDP,
}
