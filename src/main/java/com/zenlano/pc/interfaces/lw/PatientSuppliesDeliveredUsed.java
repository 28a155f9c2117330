package com.zenlano.pc.interfaces.lw;

/** A patient supply row as the delivered and used quantities screens hand it on. */
public class PatientSuppliesDeliveredUsed extends PatientSupplies
{
}
