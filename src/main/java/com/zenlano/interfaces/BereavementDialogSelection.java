package com.zenlano.interfaces;

/**
 * Choice made in the bereavement dialog.
 */
public enum BereavementDialogSelection
{
    UNKNOWN,
    CANCEL,
    ADD_RISK_ASSESSMENT,
    NO_BEREAVEMENT_NEEDS,
    COMPLETE_LATER
}
