/*
 * Picks the JSON wrapper for an object by its exact runtime class.
 */
package com.zenlano.pc.business

import com.zenlano.interfaces.IJsonWrapper
import com.zenlano.interfaces.IJsonWrapperFactory
import com.zenlano.pc.interfaces.IWoundRelatedOrder
import com.zenlano.pc.interfaces.lw.wounds.NewWoundRelatedOrder
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedIntervention
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedOrderHistory
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedPatientTreatmentCode

class JsonWrapperFactory : IJsonWrapperFactory {

    override fun createInstance(item: Any): IJsonWrapper {
        val itemType = item.javaClass
        // The match compares Class objects, so a subclass of a listed wound type matches no branch
        // and throws NotImplementedError. Each of the four listed types is cast to
        // IWoundRelatedOrder and wrapped in a WoundRelatedOrderJsonWrapper.
        return when (itemType) {
                NewWoundRelatedOrder::class.java,
                WoundRelatedPatientTreatmentCode::class.java,
                WoundRelatedOrderHistory::class.java,
                WoundRelatedIntervention::class.java
                 -> WoundRelatedOrderJsonWrapper(item as IWoundRelatedOrder)
            else -> throw NotImplementedError()
        }
    }
}
