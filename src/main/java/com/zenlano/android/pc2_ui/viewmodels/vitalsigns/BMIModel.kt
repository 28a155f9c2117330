/*
 * Derives a body mass index from the latest height and weight readings in VitalSignsRepository and
 * keeps a stored BMI reading in step with them. updateBMI clears the cached state and picks the
 * newest of the pound and kilogram weight readings, plus the latest height and BMI readings.
 * setBMIValues then loads these into fields and calls saveIfValid, which converts units and
 * computes the value. If height and weight are present and positive, it saves a BMI reading
 * stamped with the later measurement time. Otherwise it deletes any existing BMI reading and sets
 * isDeleted. removeBMIReadings separately strips entries coded BMI.TypeCode from a list.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.lifecycle.ViewModel
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper.calculateBMI
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper.getXmlValue
import com.zenlano.pc.constants.VitalSigns.BMI
import com.zenlano.pc.constants.VitalSigns.BODYMASSINDEX
import com.zenlano.pc.constants.VitalSigns.HEIGHT
import com.zenlano.pc.constants.VitalSigns.WEIGHT
import com.zenlano.pc.constants.VitalSigns.WEIGHTKGS
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

class BMIModel @Inject constructor(
    private val repo: VitalSignsRepository,
) : ViewModel() {
    /**
     * Holds the value of the existing reading after loading, is replaced by the calculated value
     * when valid, and is null after resetValues.
     */
    var bmiValue: Int? = null

    /**
     * Set only when an existing BMI reading is deleted. resetValues never clears it.
     */
    var isDeleted = false
        private set

    private var latestBMIHelper: VitalSignsBaseHelper? = null
    private var existingBMIReading: VitalSignReadings? = null
    private var weightUom: String? = null
    private var height: Double? = null
    private var weight: Double? = null
    private var unformattedWeight: Double? = null
    private var unformattedHeight: Double? = null
    private var weightTime: HDateTime? = null
    private var heightTime: HDateTime? = null
    private var latestWeightReading: VitalSignReadings? = null
    private var latestHeightReading: VitalSignReadings? = null

    /**
     * Checks the unconverted values truncated to Int, so a height of 0.5 counts as missing. A null
     * value, including one read as "MAX", fails.
     */
    fun isValid(): Boolean {
        return (
            (unformattedWeight?.toInt() ?: 0) > 0 &&
                (unformattedHeight?.toInt() ?: 0) > 0
            )
    }

    fun updateBMI(
        editSource: Int =
            Constants.VitalEditSource.VISIT_ACTION.ordinal,
    ) {
        // The setters skip null readings, so without this reset, values from an earlier call would
        // survive into this one.
        resetValues()
        latestBMIHelper = repo.getHelper(BODYMASSINDEX.TypeCode)
        val weightHelper = repo.getHelper(WEIGHT.TypeCode)
        val weightKgsHelper = repo.getHelper(WEIGHTKGS.TypeCode)
        val heightHelper = repo.getHelper(HEIGHT.TypeCode)

        latestHeightReading = heightHelper?.latestVitalSignReading

        // the most recent of the pound and kilogram weight readings
        val potentialWeightReadings =
            listOf(
                weightHelper?.latestVitalSignReading,
                weightKgsHelper?.latestVitalSignReading,
            ).sortedByDescending { it?.gettimeofreading() }
        latestWeightReading = potentialWeightReadings.firstOrNull()
        setBMIValues(latestBMIHelper?.latestVitalSignReading, latestHeightReading, latestWeightReading, editSource)
    }

    fun setBMIValues(
        bmiReading: VitalSignReadings?,
        heightReading: VitalSignReadings?,
        weightReading: VitalSignReadings?,
        editSource: Int,
    ) {
        setWeight(weightReading)
        setHeight(heightReading)
        setBMI(bmiReading)
        saveIfValid(editSource)
    }

    private fun setWeight(reading: VitalSignReadings?) {
        reading?.let {
            unformattedWeight = getValueFromReading(it)
            weightTime = it.gettimeofreading()
            // The unit is kept so that calculateBMIValue can convert pounds.
            weightUom = getXmlValue(it, "uom")
        }
    }

    private fun setHeight(reading: VitalSignReadings?) {
        reading?.let {
            unformattedHeight = getValueFromReading(it)
            heightTime = it.gettimeofreading()
        }
    }

    private fun setBMI(reading: VitalSignReadings?) {
        reading?.let {
            existingBMIReading = it
            // Expects an integer string; a value such as "24.5" throws NumberFormatException.
            bmiValue = getXmlValue(it, "value").toInt()
        }
    }

    private fun calculateBMIValue() {
        // inches to meters, pounds to kilograms
        height = unformattedHeight?.times(0.0254)
        weight =
            if (weightUom.equals("LB", true)) {
                unformattedWeight?.times(0.45359237)
            } else {
                unformattedWeight
            }

        if (isValid()) {
            // Overwrites the value loaded from the existing BMI reading.
            bmiValue = calculateBMI(height, weight).toInt()
        }
    }

    private fun getCurrentTimeOfReading(): HDateTime? {
        return getTimeOfReading(weightTime, heightTime)
    }

    private fun getTimeOfReading(
        weightTime: HDateTime?,
        heightTime: HDateTime?,
    ): HDateTime? {
        // Returns the later of the two times; when they are equal, it returns the height time. It
        // returns null if either time is missing.
        return if (weightTime != null && heightTime != null) {
            if (weightTime.after(heightTime)) weightTime else heightTime
        } else {
            null
        }
    }

    private fun getBMIReading(
        bmi: Int,
        bmiTimeOfReading: HDateTime?,
        editSource: Int,
    ): VitalSignReadings {
        val reading =
            existingBMIReading
                ?: VitalSignReadings(BODYMASSINDEX.TypeCode, repo.getPcState().Encounter.encounterID)

        reading.settimeofreading(bmiTimeOfReading)
        reading.setreading(
            String.format(
                "<reading><value>%1\$s</value>%2\$s</reading>",
                bmi.toString(),
                "",
            ),
        )
        reading.setEditsource(editSource)
        return reading
    }

    private fun getValueFromReading(readings: VitalSignReadings): Double? {
        val value = getXmlValue(readings, "value")
        return when {
            // "MAX" is treated as having no value, the same as an unparsable string.
            value.equals("MAX", true) -> null
            else -> value.toDoubleOrNull()
        }
    }

    private fun resetValues() {
        bmiValue = null
        existingBMIReading = null
        weightUom = null
        weight = null
        unformattedWeight = null
        unformattedHeight = null
        weightTime = null
        heightTime = null
        height = null
    }

    private fun saveIfValid(editSource: Int) {
        calculateBMIValue()

        if (isValid()) {
            // When isValid holds, calculateBMIValue has just set bmiValue, and both readings were
            // loaded, so both of their times were recorded.
            val bmiValue = this.bmiValue!!
            val timeOfReading = getCurrentTimeOfReading()!!

            val reading =
                getBMIReading(
                    bmiValue,
                    timeOfReading,
                    editSource,
                )
            repo.saveNewVitalSignReadingsToDb(reading, this.bmiValue)
        } else {
            // Acts only when a BMI reading was loaded; with none, an invalid state does nothing.
            existingBMIReading?.also {
                isDeleted = true
                latestBMIHelper?.also { helper ->
                    repo.deleteVSReading(helper, it)
                }
            }
        }
    }

    /**
     * Mutates the given list in place and returns that same list.
     */
    fun removeBMIReadings(vitalSignReadings: ArrayList<VitalSignReadings>): ArrayList<VitalSignReadings> {
        val bmiReadings = ArrayList<VitalSignReadings>()

        // The any check only avoids the loop when no entry matches; the result is the same without
        // it.
        if (vitalSignReadings.any { reading -> reading.getvitalsigncode() == BMI.TypeCode }) {
            for (readings in vitalSignReadings) {
                if (readings.getvitalsigncode() == BMI.TypeCode) {
                    bmiReadings.add(readings)
                }
            }
            if (bmiReadings.isNotEmpty()) {
                vitalSignReadings.removeAll(bmiReadings)
            }
        }
        return vitalSignReadings
    }
}
