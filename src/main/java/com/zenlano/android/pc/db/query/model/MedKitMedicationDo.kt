/*
 * Holds one medication record made of nullable text fields, flags and dates, and tells its LWBase
 * parent each time a mutable field changes. medId and mkId are read-only. Every other value sits
 * in a var whose custom setter stores the new value and then calls updateLWState(). Constructor
 * arguments fill those vars through property initializers, which write the backing fields
 * directly, so building an instance makes no updateLWState() call. equals and hashCode cover
 * medId, mkId and every var property except isReasonEnabled.
 */
package com.zenlano.android.pc.db.query.model

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime

import java.io.Serializable

/**
 * Most constructor parameters are plain parameters, not properties; each is copied into the
 * matching var declared further down. medDose_UOM, medStrength_UOM, medFinancialResposibility and
 * medResposibillityReason feed properties with different names. The Boolean flags from
 * newMedication on default to false. startDate, endDate and endDateTime have no default, so
 * callers must pass them, even if only as null.
 */
class MedKitMedicationDo(
    val medId: Int,
    val mkId: String?,
    medDescription: String?,
    medDose: String?,
    medDose_UOM: String?,
    medFrequency: String?,
    prn: Boolean,
    medRoute: String?,
    medAltRoute: String?,
    medReason: String?,
    medInstructions: String?,
    medFinancialResposibility: String?,
    medResposibillityReason: String?,
    medInsertedBy: String?,
    medInsertedOn: String?,
    medUpdatedBy: String?,
    medUpdatedOn: String?,
    medStrength_UOM: String?,
    medStrength: String?,
    medDosageForm: String?,
    medClassification: String?,
    medIsHazardous: Boolean,
    medUnderstandingnotes: String?,
    newMedication: Boolean = false,
    changedMedication: Boolean = false,
    purpose: Boolean = false,
    directionOfUser: Boolean = false,
    sideEffect: Boolean = false,
    startDate: HDateTime?,
    endDate: HDateTime?,
    endDateTime: HDateTime?,
    highRisk: Boolean = false
) : LWBase(), Serializable {


    /**
     * Checks the fields one by one and returns false at the first difference. The javaClass check
     * means an instance of a subclass never equals an instance of this class, even when every
     * field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the javaClass check above already showed that other is a
        // non-null MedKitMedicationDo; it smart-casts other for the field reads below.
        other as MedKitMedicationDo

        if (medId != other.medId) return false
        if (mkId != other.mkId) return false
        if (medDescription != other.medDescription) return false
        if (medDose != other.medDose) return false
        // Compares the renamed properties such as medDoseUom, not the constructor parameters they
        // were filled from.
        if (medDoseUom != other.medDoseUom) return false
        if (medFrequency != other.medFrequency) return false
        if (prn != other.prn) return false
        if (medRoute != other.medRoute) return false
        if (medAltRoute != other.medAltRoute) return false
        if (medReason != other.medReason) return false
        if (medInstructions != other.medInstructions) return false
        if (medFinancialResponsibility != other.medFinancialResponsibility) return false
        if (medResponsibilityReason != other.medResponsibilityReason) return false
        if (medInsertedBy != other.medInsertedBy) return false
        if (medInsertedOn != other.medInsertedOn) return false
        if (medUpdatedBy != other.medUpdatedBy) return false
        if (medUpdatedOn != other.medUpdatedOn) return false
        if (medStrengthUom != other.medStrengthUom) return false
        if (medStrength != other.medStrength) return false
        if (medDosageForm != other.medDosageForm) return false
        if (medClassification != other.medClassification) return false
        if (medIsHazardous != other.medIsHazardous) return false
        if (medUnderstandingnotes != other.medUnderstandingnotes) return false
        if (newMedication != other.newMedication) return false
        if (changedMedication != other.changedMedication) return false
        if (purpose != other.purpose) return false
        if (directionOfUser != other.directionOfUser) return false
        if (sideEffect != other.sideEffect) return false
        // The HDateTime values are compared with that type's own equals, so whether two dates
        // count as the same is decided there.
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (endDateTime != other.endDateTime) return false
        if (highRisk != other.highRisk) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, using the multiply-by-31 scheme, so
     * equal objects always hash alike; Int overflow simply wraps. A null field adds 0, and a
     * Boolean adds Boolean.hashCode(), which is 1231 for true and 1237 for false. Every hashed
     * field except medId and mkId is mutable, so changing one after the object goes into a
     * HashSet, or is used as a HashMap key, leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        // Example: with medId = 2 and mkId = null, the first two steps give 2 and then 31 * 2 + 0
        // = 62.
        var result = medId
        result = 31 * result + (mkId?.hashCode() ?: 0)
        result = 31 * result + (medDescription?.hashCode() ?: 0)
        result = 31 * result + (medDose?.hashCode() ?: 0)
        result = 31 * result + (medDoseUom?.hashCode() ?: 0)
        result = 31 * result + (medFrequency?.hashCode() ?: 0)
        result = 31 * result + prn.hashCode()
        result = 31 * result + (medRoute?.hashCode() ?: 0)
        result = 31 * result + (medAltRoute?.hashCode() ?: 0)
        result = 31 * result + (medReason?.hashCode() ?: 0)
        result = 31 * result + (medInstructions?.hashCode() ?: 0)
        result = 31 * result + (medFinancialResponsibility?.hashCode() ?: 0)
        result = 31 * result + (medResponsibilityReason?.hashCode() ?: 0)
        result = 31 * result + (medInsertedBy?.hashCode() ?: 0)
        result = 31 * result + (medInsertedOn?.hashCode() ?: 0)
        result = 31 * result + (medUpdatedBy?.hashCode() ?: 0)
        result = 31 * result + (medUpdatedOn?.hashCode() ?: 0)
        result = 31 * result + (medStrengthUom?.hashCode() ?: 0)
        result = 31 * result + (medStrength?.hashCode() ?: 0)
        result = 31 * result + (medDosageForm?.hashCode() ?: 0)
        result = 31 * result + (medClassification?.hashCode() ?: 0)
        result = 31 * result + medIsHazardous.hashCode()
        result = 31 * result + (medUnderstandingnotes?.hashCode() ?: 0)
        result = 31 * result + newMedication.hashCode()
        result = 31 * result + changedMedication.hashCode()
        result = 31 * result + purpose.hashCode()
        result = 31 * result + directionOfUser.hashCode()
        result = 31 * result + sideEffect.hashCode()
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + highRisk.hashCode()
        return result
    }


    /**
     * Each setter below stores the new value first and only then calls updateLWState(), so that
     * call sees the updated field. Assigning the same value again still triggers the call.
     */
    var medDescription = medDescription
        set(value) {
            field = value
            updateLWState()
        }

    var medDose = medDose
        set(value) {
            field = value
            updateLWState()
        }

    var medDoseUom = medDose_UOM
        set(value) {
            field = value
            updateLWState()
        }

    var medFrequency = medFrequency
        set(value) {
            field = value
            updateLWState()
        }
    var prn = prn
        set(value) {
            field = value
            updateLWState()
        }

    var medRoute = medRoute
        set(value) {
            field = value
            updateLWState()
        }

    var medAltRoute = medAltRoute
        set(value) {
            field = value
            updateLWState()
        }

    var medReason = medReason
        set(value) {
            field = value
            updateLWState()
        }

    /**
     * Only the first newline becomes a space, so "a\nb\nc" is stored as "a b\nc". A null value
     * passes through as null, and the value given to the constructor is stored without this
     * replacement.
     */
    var medInstructions = medInstructions
        set(value) {
            field = value?.replaceFirst("\n", " ")
            updateLWState()
        }

    var medFinancialResponsibility = medFinancialResposibility
        set(value) {
            field = value
            updateLWState()
        }

    var medResponsibilityReason = medResposibillityReason
        set(value) {
            field = value
            updateLWState()
        }

    var medInsertedBy = medInsertedBy
        set(value) {
            field = value
            updateLWState()
        }

    var medInsertedOn = medInsertedOn
        set(value) {
            field = value
            updateLWState()
        }

    var medUpdatedBy = medUpdatedBy
        set(value) {
            field = value
            updateLWState()
        }

    var medUpdatedOn = medUpdatedOn
        set(value) {
            field = value
            updateLWState()
        }

    var medStrengthUom = medStrength_UOM
        set(value) {
            field = value
            updateLWState()
        }

    var medStrength = medStrength
        set(value) {
            field = value
            updateLWState()
        }

    var medDosageForm = medDosageForm
        set(value) {
            field = value
            updateLWState()
        }

    var medClassification = medClassification
        set(value) {
            field = value
            updateLWState()
        }

    var medIsHazardous = medIsHazardous
        set(value) {
            field = value
            updateLWState()
        }

    var newMedication = newMedication
        set(value) {
            field = value
            updateLWState()
        }

    var changedMedication = changedMedication
        set(value) {
            field = value
            updateLWState()
        }

    var medUnderstandingnotes = medUnderstandingnotes
        set(value) {
            field = value
            updateLWState()
        }

    var purpose = purpose
        set(value) {
            field = value
            updateLWState()
        }

    var directionOfUser = directionOfUser
        set(value) {
            field = value
            updateLWState()
        }
    var sideEffect = sideEffect
        set(value) {
            field = value
            updateLWState()
        }
    var startDate = startDate
        set(value) {
            field = value
            updateLWState()
        }
    var endDate = endDate
        set(value) {
            field = value
            updateLWState()
        }
    var endDateTime = endDateTime
        set(value) {
            field = value
            updateLWState()
        }
    var highRisk = highRisk
        set(value) {
            field = value
            updateLWState()
        }

    /**
     * This flag has no property setter and is not part of equals or hashCode, so changing it
     * alters neither equality nor the hash.
     */
    private var isReasonEnabled = false

    /**
     * Changes the flag through a plain function call such as isReasonEnabled(true); unlike the
     * property setters above, it makes no updateLWState() call.
     */
    fun isReasonEnabled(isReasonEnabled: Boolean) {
        this.isReasonEnabled = isReasonEnabled
    }

}
