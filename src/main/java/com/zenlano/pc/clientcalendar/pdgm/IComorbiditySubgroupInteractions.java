package com.zenlano.pc.clientcalendar.pdgm;

import com.zenlano.interfaces.HDateTime;

/**
 * A pair of comorbidity subgroups whose presence together gives the high comorbidity adjustment,
 * between its effective dates.
 */
public interface IComorbiditySubgroupInteractions
{
    Integer getComorbiditySubgroupId1();
    Integer getComorbiditySubgroupId2();
    HDateTime getEffectiveFromDate();
    HDateTime getEffectiveToDate();
}
