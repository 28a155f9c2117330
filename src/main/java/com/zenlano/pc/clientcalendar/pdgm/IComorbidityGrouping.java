package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.interfaces.HDateTime;

/**
 * The comorbidity grouping (subchapter) and subgroup of a diagnosis between its effective dates,
 * and whether it alone qualifies for the low comorbidity adjustment.
 */
public interface IComorbidityGrouping
{
    Integer getDiagID();
    String getComorbidityGrouping();
    Integer getComorbiditySubgroupId();
    Boolean getQualifiesLow();
    HDateTime getEffectiveFromDate();
    HDateTime getEffectiveToDate();
}
