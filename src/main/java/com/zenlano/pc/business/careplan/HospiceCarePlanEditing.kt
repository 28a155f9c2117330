package com.zenlano.pc.business.careplan

/**
 * Interface for editing patient care plan data in a hospice context.
 * Collects together the data needed to select the correct data to show.
 */
interface HospiceCarePlanEditing {
    /**
     * visitId is 0 unless a value is given; the factory always passes one.
     */
    data class Session(
            val patientId: PatientID,
            val admissionId: AdmissionID,
            val disciplineId: DisciplineID,
            val visitId: VisitID = 0)
}
