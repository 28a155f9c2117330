/*
 * Holds a patient's medication setup record and splits its constructor arguments into eight
 * read-only identifiers and six mutable fields. Only the mutable ones (isSetup, startDate,
 * endDate, comments, visitStatus and rowId) have setters. Each of those stores the value and then
 * calls updateLWState from LWBase. The identifiers are fixed at construction and never reach that
 * call.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import java.io.Serializable

class PatientMedSetUp(startDate: HDateTime?, endDate: HDateTime?, isSetup: Char,
                      comments: String?, patientId: Int, visitStatus: Char, csvId: Int,
                      pcMedId: Long?, pomId: Int?, processId: Int?, transType: Char?,
                      epiid: Int, isOrder: Char, rowId: Int?) : LWBase(), Serializable
{
    val patientId: Int = patientId
    val csvId: Int = csvId
    val pcMedId: Long? = pcMedId
    val pomId: Int? = pomId
    val processId: Int? = processId
    val transType: Char? = transType
    val epiid: Int = epiid
    val isOrder: Char = isOrder

    var isSetup: Char = isSetup
        set(value){
            field = value
            updateLWState()
        }

    // startDate and endDate are independent nullable values; nothing here checks that endDate
    // follows startDate or that either one is set.
    var startDate: HDateTime? = startDate
        set(value){
            field = value
            updateLWState()
        }

    var endDate: HDateTime? = endDate
        set(value){
            field = value
            updateLWState()
        }

    var comments: String? = comments
        set(value){
            field = value
            updateLWState()
        }

    var visitStatus: Char = visitStatus
        set(value){
            field = value
            updateLWState()
        }

    // Unlike PatientContactInfo, changing rowId here does call updateLWState.
    var rowId: Int? = rowId
        set(value){
            field = value
            updateLWState()
        }
}
