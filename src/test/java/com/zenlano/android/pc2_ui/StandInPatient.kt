package com.zenlano.android.pc2_ui

import android.os.Looper
import com.zenlano.android.core.schema.Schema
import com.zenlano.android.db.sqlite.Database
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.android.pc.db.query.VisitClockQuery
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.VisitClockHelper
import com.zenlano.pc.constants.VisitClockEvent
import com.zenlano.pc.business.SchemaText
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File

/**
 * A database built from the program's schema holding the stand-in's patient 5001 (Carla Patient)
 * and her visit 9001 (SN11), with an episode running around today; PCState is in that visit, begun.
 */
class StandInPatient(dir: File) {
    val db: IDatabase
    val pcState: PCState

    init {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(SchemaText().schema, "ASCII")
        db = Database(File(dir, "pc.db3").path, "", Schema(parser), null).apply { open() }
        val today = HDateTime().setTimePartZero()
        exec("INSERT INTO Demographics (epiid, PatientID, firstname, lastname, branchcode, episodestartdate, episodeenddate)" +
                " VALUES (5001, 3001, 'Carla', 'Patient', 'B01', @soe, @eoe)",
            "@soe", today.add(5, -10), "@eoe", today.add(5, 50))
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'S', 'SN11', @date)", "@date", today)
        exec("INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID, PointCareFormat) VALUES ('SN11', 11, 'SN', 1, 'B')")
        pcState = PCState(db).apply { refreshPatientEpisodeAndVisit(9001) }
        // the visit is begun, as Start Visit begins it: the clinician is in the visit
        VisitClockHelper.insertVisitClockEvent(VisitClockQuery(db), VisitClockEvent.Begin, 9001, db, false)
    }

    /** Runs the SQL with its @ parameters bound from name, value pairs. */
    fun exec(sql: String, vararg nameValues: Any?) {
        val query = db.createQuery(sql)
        for (i in nameValues.indices step 2)
            query.addParameter(nameValues[i] as String, nameValues[i + 1])
        db.execNonQuery(query)
    }

    companion object {
        /** An interface whose methods answer from the map by name (false or null otherwise). */
        inline fun <reified T> answering(answers: Map<String, Any?>): T =
            java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                answers[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            } as T

        /** Lets the main looper run posted work until the condition holds (10 s at most). */
        fun waitFor(condition: () -> Boolean) {
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(25)
            }
            throw AssertionError("timed out")
        }
    }
}
