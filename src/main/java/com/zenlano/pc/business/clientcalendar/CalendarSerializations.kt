package com.zenlano.pc.business.clientcalendar

import com.zenlano.pc.interfaces.lw.PatientCalendar
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Parses a JSON array into a list of PatientCalendar entries, letting the reified generic type
 * select the serializer.
 */
fun parsePatientCalendarListJson(json: String): List<PatientCalendar> {
    // Default Json settings apply, so any unknown key in the input makes decoding throw.
    return Json.decodeFromString(json)
}
