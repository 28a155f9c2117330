/*
 * Builds a lookup table of clinical groupings from the GroupingCurrent enum and answers queries by
 * group name and date. The constructor copies every enum entry into groupList once, giving each
 * the fourth value 0 and the enum's medium and high numbers. getGrouping then scans that list for
 * the first entry whose description equals the requested name and whose effective range contains
 * the date.
 */
package com.zenlano.pc.clientcalendar.pdgm

import com.zenlano.interfaces.HDate
import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperRulesUpdated.Companion.PDGM_CURRENT_END
import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperRulesUpdated.Companion.PDGM_CURRENT_START

class PdgmClinicalGroupingUpdated {

    /**
     * Filled only by initPDGMLogic during construction and never changed afterwards.
     */
    private val groupList = ArrayList<ClinicalGrouping>()

    init {
        this.initPDGMLogic()
    }

    private fun initPDGMLogic() {
        for ( current in GroupingCurrent.values() ) {
            addGrouping(
                current.name,
                current.effectiveFrom,
                current.effectiveTo,
                current.medium,
                current.high
            )
        }
    }

    /**
     * Unknown names, or dates outside every range, produce a grouping whose range is just that
     * date and whose three numbers are all zero, so callers never receive null. For example,
     * "WOUND" with a date inside the current range yields medium 29 and high 50.
     */
    fun getGrouping(group: String, periodStartDate: HDate): ClinicalGrouping {
        return groupList.firstOrNull {
            it.description == group && periodStartDate.isBetween(
                it.effectiveFrom,
                it.effectiveTo
            )
        } ?: ClinicalGrouping(group, periodStartDate, periodStartDate, 0, 0, 0)
    }

    private fun addGrouping(group: String,
                            startDate: HDate,
                            endDate: HDate,
                            medium: Int,
                            high: Int) {

        groupList.add(
            ClinicalGrouping(
            group,
            startDate,
            endDate,
                0,
            medium,
            high))
    }

    enum class GroupingCurrent(

        val medium: Int,
        val high: Int,
        val effectiveFrom: HDate = PDGM_CURRENT_START,
        val effectiveTo: HDate = PDGM_CURRENT_END

    ) {
        MMTA_AFTER(
            29,
            40
        ),
        MMTA_CARDIAC(
            29,
            42
        ), MMTA_ENDO(
            28,
            40
        ), MMTA_GI_GU(
            32,
            47
        ), MMTA_INFECT(
            29,
            44
        ), MMTA_RESP(
            30,
            45
        ), MMTA_OTHER(
            29,
            42
        ), NEURO_REHAB(
            35,
            50
        ), WOUND(
            29,
            50
        ), COMPLEX(
            29,
            53
        ), MS_REHAB(
            29,
            42
        ), BEHAVE_HEALTH(
            29,
            42
        )
    }
}
