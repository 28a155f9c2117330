package com.zenlano.pc.business.presenters.medications;

/**
 * What a medication add/edit screen was opened for: adding a medication, or converting one to a
 * drug database medication.
 */
public enum MedicationsActions
{
    Add,
    FDBConvert
}
