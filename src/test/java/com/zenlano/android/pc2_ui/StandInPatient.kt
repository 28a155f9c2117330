package com.zenlano.android.pc2_ui

import android.os.Looper
import com.zenlano.android.core.schema.Schema
import com.zenlano.android.db.sqlite.Database
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.android.pc.db.query.VisitClockQuery
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.StandInApp
import com.zenlano.pc.business.VisitClockHelper
import com.zenlano.pc.constants.VisitClockEvent
import com.zenlano.pc.business.SchemaText
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File

/**
 * A database built from the program's schema holding the stand-in's patient 5001 (Carla Patient)
 * and her visit 9001 (SN11) of today, with an episode running around today, as the seed data of the
 * stand-in server has them; PCState is in that visit, begun.
 */
class StandInPatient(dir: File) {
    val db: IDatabase
    val pcState: PCState

    init {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(SchemaText().schema, "ASCII")
        db = Database(File(dir, "pc.db3").path, "", Schema(parser), null).apply { open() }
        seedRow("Demographics", "epiid", "5001", "PatientID", "firstname", "lastname", "branchcode", "episodestartdate", "episodeenddate")
        seedRow("Patients1", "csvid", "9001", "epiid", "VisitStatus", "svccode", "VisitDate")
        seedRow("ServiceCodes", "SvcCode", "SN11", "SvcCodeID", "Discipline", "DisciplineID", "PointCareFormat")
        pcState = PCState(db).apply { refreshPatientEpisodeAndVisit(9001) }
        // the visit is begun, as Start Visit begins it: the clinician is in the visit
        VisitClockHelper.insertVisitClockEvent(VisitClockQuery(db), VisitClockEvent.Begin, 9001, db, false)
    }

    /** Puts in the seed's row of the table whose key column holds key: the key and the columns given, a date as a date. */
    private fun seedRow(table: String, keyColumn: String, key: String, vararg columns: String) {
        val row = StandInApp.seed().table(table).rows.single { it[keyColumn] == key }
        val names = listOf(keyColumn) + columns
        exec("INSERT INTO $table (${names.joinToString()}) VALUES (${names.joinToString { "@$it" }})",
            *names.flatMap { listOf("@$it", seedValue(row[it])) }.toTypedArray())
    }

    /** Puts in every seed row of the table: the columns given, a date as a date. */
    fun seedRows(table: String, vararg columns: String) {
        for (row in StandInApp.seed().table(table).rows)
            exec("INSERT INTO $table (${columns.joinToString()}) VALUES (${columns.joinToString { "@$it" }})",
                *columns.flatMap { listOf("@$it", seedValue(row[it])) }.toTypedArray())
    }

    /** A seed value as the database takes it: its dates (yyyy-MM-dd, then HH:mm:ss) as dates. */
    private fun seedValue(text: String?): Any? {
        val date = Regex("(\\d{4})-(\\d{2})-(\\d{2})(?: (\\d{2}):(\\d{2}):(\\d{2}))?").matchEntire(text ?: return null) ?: return text
        val part = date.groupValues.drop(1).map { it.ifEmpty { "0" }.toInt() }
        return HDateTime(HDateTime(part[0], part[1] - 1, part[2]), part[3], part[4], part[5])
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
