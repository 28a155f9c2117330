/*
 * Returns a new MedSetupModel built from fixed positional values on each call. These include date
 * strings in day/month/year form such as "31/12/2024", single-character flags, ids of 1 and a
 * fresh MedSetupValidations.
 */
package com.zenlano.android.pc2_ui.model.medications.medsetup.mock

import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupValidations

class MockDataMedSetupModel {
    companion object {
        fun mockMedSetupModel() = MedSetupModel(
            "Test Med",
            "Med created for testing",
            "01/01/2023",
            "31/12/2024",
            "oral",
            null,
            "Important reason",
            "once a day",
            'N',
            1,
            1L,
            1,
            1,
            1,
            'S',
            1,
            true,
            false,
            'N',
            null,
            null,
            "COMMENTS",
            1,
            MedSetupValidations()
        )
    }
}
