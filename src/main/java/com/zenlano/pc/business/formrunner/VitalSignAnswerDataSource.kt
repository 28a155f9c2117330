/*
 * Looks up a stored vital-sign value for a form answer. The answer text is used as a reading id,
 * the first matching reading is taken, and its "value" element is read out of that reading's XML.
 * Missing answer text, no matching readings, or a parser configuration failure all end in the
 * fallback "0".
 */
package com.zenlano.pc.business.formrunner

import com.zenlano.android.pc.db.BaseDataSource
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.android.pc.db.query.VitalSignsQuery
import com.zenlano.core.Logger
import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import javax.xml.parsers.ParserConfigurationException

class VitalSignAnswerDataSource(db: IDatabase, app: IApplication) :
    BaseDataSource(db, app) {

    private var query = VitalSignsQuery(getDB())
    var cTAG = "VitalSignAnswerDataSource"

    // gives the value of the first found reading, or "0" when there is none
    fun getValue(answerText: String?): String {
        // Null or empty text is logged as an error and returns before any query runs.
        if (answerText.isNullOrEmpty()) {
            Logger.error(cTAG, "answerText is missing a value")
            return "0"
        }

        val readings = VitalSignReadingsQuery(getDB()).loadByVsrid(answerText)

        if (readings.isNotEmpty()) {
            try {
                return VitalSignsBaseHelper.getXmlValue(readings[0], "value")
            } catch (e: ParserConfigurationException) {
                // A parser configuration failure is only logged at info level, and control falls
                // through to the "0" fallback.
                Logger.info(cTAG, e.message)
            }
        }
        return "0"
    }
}
