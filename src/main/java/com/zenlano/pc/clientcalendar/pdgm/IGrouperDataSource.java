package com.zenlano.pc.clientcalendar.pdgm;

import java.util.List;

/**
 * Where the PDGM grouper reads its tables: the clinical groups of a diagnosis, the comorbidity
 * groupings of a patient's diagnoses and the comorbidity subgroup interactions.
 */
public interface IGrouperDataSource
{
    List<IDiagnosesClinicalGroups> loadByDiagId(Integer diagId);
    List<IComorbidityGrouping> loadByDiagId(List<Integer> diagIds);
    List<IComorbiditySubgroupInteractions> loadComorbiditySubGroupInteractions();
}
