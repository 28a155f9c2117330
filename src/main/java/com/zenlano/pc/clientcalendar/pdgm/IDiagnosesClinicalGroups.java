package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.interfaces.HDateTime;

/**
 * The clinical group of a diagnosis (such as "MMTA" with its code letter) between its effective
 * dates; a null end date is open-ended.
 */
public interface IDiagnosesClinicalGroups
{
    String getClinicalGroup();
    Character getClinicalGroupCode();
    HDateTime getEffectiveFromDate();
    HDateTime getEffectiveToDate();
}
