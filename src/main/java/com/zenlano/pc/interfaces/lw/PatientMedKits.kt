/*
 * Represents a medication kit for an episode. Each property setter stores its value and then calls
 * updateLWState from LWBase, while the values passed to the constructor are set without that call.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.core.LWBase
import java.io.Serializable

class PatientMedKits(rowId: Int,
                     active: Char,
                     description: String,
                     epiid: Int,
                     patientMeds: List<PatientMeds>? = emptyList()) : LWBase(), Serializable {
    var rowId: Int = rowId
        set(value){
            field = value
            updateLWState()
        }

    var active: Char = active
        set(value){
            field = value
            updateLWState()
        }

    var description: String = description
        set(value){
            field = value
            updateLWState()
        }

    /**
     * Assigning a new list calls updateLWState, but changes made to an existing list object bypass
     * this setter. The value can be null as well as empty.
     */
    var patientMeds: List<PatientMeds>? = patientMeds
        set(value){
            field = value
            updateLWState()
        }

    var epiid: Int = epiid
        set(value){
            field = value
            updateLWState()
        }
}
