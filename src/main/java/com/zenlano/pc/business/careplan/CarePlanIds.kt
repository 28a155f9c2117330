package com.zenlano.pc.business.careplan

/** The ids that pick a patient's care plan data: patient, admission, discipline and visit. */
typealias PatientID = Int
typealias AdmissionID = Int
typealias DisciplineID = Int
typealias VisitID = Int
