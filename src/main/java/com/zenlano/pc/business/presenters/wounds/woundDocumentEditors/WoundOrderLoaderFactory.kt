/*
 * Picks the wound order loader for a visit. It returns null when Swift integration is off, a SOC
 * loader for hospice SOC visits and a non-SOC loader for other hospice service lines. For every
 * other case it returns the passed episode itself.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors

import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.constants.ServiceLineType
import com.zenlano.pc.constants.VisitType
import com.zenlano.pc.interfaces.IServiceLineEntity
import com.zenlano.pc.interfaces.IVisitTypeEntity
import com.zenlano.pc.interfaces.IWoundOrderLoader

class WoundOrderLoaderFactory {

    companion object {
        fun createInstance(patientId: Int,
                           isSwiftIntegrationActivatedForCurrentVisit: Boolean,
                           visit: IVisitTypeEntity,
                           serviceLineEntity: IServiceLineEntity,
                           episode: IWoundOrderLoader,
                           db: IDatabase) : IWoundOrderLoader? {


            if (isSwiftIntegrationActivatedForCurrentVisit) {

                // hospice SOC wound order loader
                if(visit.visitType?.equals(VisitType.HospiceSOC.Description) == true) {
                    return HospiceSOCWoundOrderLoader(db, patientId)
                }

                // hospice Non-SOC
                else if(serviceLineEntity.serviceLineID == ServiceLineType.Hospice.ID) {
                    return HospiceNonSOCWoundOrderLoader(db, patientId)
                }

                // all other service types just use the episode to load the orders
                else {
                    return episode
                }
            }

            // Callers must handle null, which is returned for any visit when integration is off.
            return null
        }
    }
}
