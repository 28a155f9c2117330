/*
 * Supplies a fixed list of three PatientMeds records for the medication setup screens. mockMedList
 * passes each record's id, name, dose, dose unit and, for one record, a frequency to getMed.
 * getMed builds the record and fills every other field with the same constants, so the three
 * records differ only in those arguments.
 */
package com.zenlano.android.pc2_ui.model.medications.medsetup.mock

import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.interfaces.lw.PatientMedSetUp
import com.zenlano.pc.interfaces.lw.PatientMeds

class MockDataMedSetup {
    companion object {
        const val testDose: String = "2"
        const val testDoseUOM: String = "tablets"
        const val testFrequency: String = "Every Six Hours"

        /**
         * Record 1 has a null dose and its own frequency. Records 2 and 3 take the default
         * testFrequency, and record 2 reuses the shared dose constants.
         */
        fun mockMedList(): List<PatientMeds> {
            return listOf(
                    getMed(1,"acetaminophen 650 mg rectal suppository", null, "Per Instructions", ("Every Two Hours")),
                    getMed(2,"Test 2 - 500 mg rectal suppository", testDose, testDoseUOM),
                    getMed(3,"Test 3 - 500 mg oral", "3", "mg")
            )
        }


        /**
         * Each call returns a new PatientMeds. Apart from the arguments, every record gets
         * identical values, including rowID 1 and the same patient ids, so those fields cannot
         * tell records apart.
         */
        private fun getMed(id: Int, name: String, dose: String?, doseUOM: String?, frequency: String = testFrequency): PatientMeds {
            return PatientMeds().also {
                it.medicationID = id
                it.medicationName = name
                it.startDate = HDateTime()
                it.endDate = HDateTime()
                it.reason = "Test Reason"
                it.medRoute = "Test Route"
                // The amount stays "2" whatever dose is passed; record 3, for example, has dose
                // "3" and amount "2".
                it.medicationAmount = "2"
                it.medicationDoseUOM = doseUOM
                it.frequency = frequency
                it.dose = dose
                it.rowID = 1
                it.patientID = 49811
                it.patientMedID = 1687893890629L
                it.csvID = 1875840
                it.setVisitStatus('L')
            }
        }

        /**
         * Every numeric id field comes from the single id argument, with patientMedID widened to
         * Long. For id 5, medID, pharmID, amount and visitID are all 5.
         */
        private fun getMedSetup(id: Int): PatientMedSetUp {
            return PatientMedSetUp(
                    startDate = HDateTime(), endDate = HDateTime(),
                    destinationTable = 'N', reason = "", rrlid = id,
                    status = 'L', medID = id,
                    patientMedID = id.toLong(), pharmID = id, amount = id, route = 'S',
                    patientID = 1, visitStatus = 'Y', visitID = id)
        }

    }
}
