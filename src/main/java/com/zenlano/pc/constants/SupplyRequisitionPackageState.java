package com.zenlano.pc.constants;

/** The outcome of checking one supply package row of a requisition, first failing check first. */
public enum SupplyRequisitionPackageState
{
    VALID,
    DELIVERY_METHOD_BLANK,
    QUANTITY_BLANK,
    QUANTITY_LESS_THAN_ONE,
    DUPLICATE,
    PAR_LEVEL_VALIDATION_NOTE_BLANK,
    PAR_LEVEL_VALIDATION_FAILED
}
