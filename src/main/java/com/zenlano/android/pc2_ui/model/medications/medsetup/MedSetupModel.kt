/*
 * Holds one medication's details and its setup state, where the state is a Y/N flag, dates, a
 * comment and a row id. Its display helpers turn text values into View.GONE or View.VISIBLE and
 * build label text for the setup chip and comment. isValid checks the setup state, records each
 * failure as a flag in medSetupValidations and stores the outcome in modelIsValid, so callers must
 * call isValid before reading modelIsValid. Every setup-field setter calls updateLWState after
 * storing its value. Identity in equals and hashCode comes from pcMedId alone.
 */
package com.zenlano.android.pc2_ui.model.medications.medsetup

import android.view.View
import com.zenlano.core.LWBase
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MedSetupModel(
    var medName: String,
    var medDescription: String,
    var medStartDate: String?,
    var medEndDate: String?,
    var medRoute: String,
    var medAltRoute: String?,
    var medReason: String?,
    var medInstructions: String?,
    var visitStatus: Char?,
    val csvId: Int?,
    val pcMedId: Long?,
    val pomId: Int?,
    val patientId: Int,
    val processId: Int?,
    val transType: Char?,
    val epiid: Int?,
    val isOrder: Boolean,
    var modelIsValid: Boolean = false,
    medSetup: Char? = null,
    medSetUpStartDate: String? = null,
    medSetupEndDate: String? = null,
    medSetupComments: String? = null,
    medSetupRowId: Int? = null,
    var medSetupValidations: MedSetupValidations = MedSetupValidations()
) : LWBase(), Serializable {

    /**
     * Month-first pattern, always parsed with Locale.US by valid().
     */
    private val datePattern = "MM/dd/yyyy"

    /**
     * The constructor value goes straight into the backing field, so building the model never
     * calls updateLWState; only later assignments do.
     */
    var medSetup: Char? = medSetup
        set(value) {
            field = value
            updateLWState()
        }

    var medSetUpStartDate: String? = medSetUpStartDate
        set(value) {
            field = value
            updateLWState()
        }

    var medSetupEndDate: String? = medSetupEndDate
        set(value) {
            field = value
            updateLWState()
        }

    var medSetupComments: String? = medSetupComments
        set(value) {
            field = value
            updateLWState()
        }

    var medSetupRowId: Int? = medSetupRowId
        set(value) {
            field = value
            updateLWState()
        }

    /**
     * Matches on pcMedId only, so two models whose pcMedId is null are equal.
     */
    override fun equals(other: Any?): Boolean {
        return pcMedId == (other as MedSetupModel).pcMedId
    }

    fun isMedNameVisible() = medName.isVisible()

    fun isInstructionsVisible() = medDescription.isVisible()

    fun isRouteVisible() = medRoute.isVisible()

    fun isAltRouteVisible() = medAltRoute.isVisible()

    fun isReasonVisible() = medReason.isVisible()

    fun isSpecialInsVisible() = medInstructions.isVisible()

    fun isCommentVisible() = medSetupComments.isVisible()

    fun isSetupChipVisible() = medSetup.isChipVisible()

    fun isEndDateVisible() =  medEndDate.isVisible()

    /**
     * Null, empty and the literal "N/A" all hide the view.
     */
    private fun String?.isVisible() = if (this.isNullOrEmpty() || this == "N/A") View.GONE else View.VISIBLE

    // 'Y' is always shown, 'N' only with a visible comment, anything else is hidden
    private fun Char?.isChipVisible() =  if ((this == 'N' && isCommentVisible() != View.VISIBLE) || (this != 'N' && this != 'Y')) View.GONE else View.VISIBLE

    /**
     * Any value other than 'Y' or 'N', including null, gives an empty label.
     */
    fun medSetupText() = when(medSetup) {
        'Y' -> "Set Up"
        'N' -> "Not Set Up"
        else -> ""
    }

    fun medSetupCommentsText() : String {
        // Turns the literal text "null" into a real null; this goes through the setter, so it also
        // triggers updateLWState.
        if (medSetupComments == "null") {
            medSetupComments = null
        }
        return if(medSetupComments.isNullOrEmpty()) {
            ""
        } else {
            "Comment: $medSetupComments"
        }
    }

    /**
     * Returns nothing. It only sets validation flags to true and never clears them, so a flag set
     * by an earlier call stays set.
     */
    fun isValid() {
        when {
            // For example, 'N' with an empty comment sets commentRequired, while 'N' with any
            // non-empty comment is valid.
            medSetup == 'N' -> if (medSetupComments.isNullOrEmpty()) {
                    medSetupValidations.commentRequired = true
                    modelIsValid = false
                } else modelIsValid = true
            medSetup == 'Y' -> {
                modelIsValid = valid()
            }
            else -> {
                medSetupValidations.setupRequired = true
                modelIsValid = false
            }
        }
    }

    private fun valid() : Boolean {
        // Both dates must be present before either is parsed.
        if (medSetUpStartDate.isNullOrEmpty() || medSetupEndDate.isNullOrEmpty()) {
            medSetupValidations.datesRequired = true
            return false
        }

        // An unparseable date throws ParseException, which nothing here catches.
        val startDate: Date? = medSetUpStartDate?.let { SimpleDateFormat(datePattern, Locale.US).parse(it) }
        val endDate: Date? = medSetupEndDate?.let { SimpleDateFormat(datePattern, Locale.US).parse(it) }

        // after is strict, so equal dates pass, while a start one day after the end sets
        // wrongDates.
        if(startDate != null && startDate.after(endDate)) {
            medSetupValidations.wrongDates = true
            return false
        }

        return true
    }

    /**
     * True once any setup value is set, even if isValid would reject it.
     */
    fun isCompleted() = medSetup != null

    /**
     * From the med id alone, as equals compares it: editing the setup fields of a selected model
     * keeps it findable in the selection set.
     */
    override fun hashCode(): Int = pcMedId?.hashCode() ?: 0
}
