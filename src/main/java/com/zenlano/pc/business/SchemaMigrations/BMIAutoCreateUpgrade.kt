/*
 * Backfills a body mass index reading for visits that have height and weight vital signs but no
 * BMI, and does nothing unless the MVVM vital signs setting is on. Run selects distinct visit keys
 * with raw SQL and looks up each visit's height, weight and BMI entries through
 * VitalSignReadingsQuery. It computes BMI from the last height and weight entries and saves a new
 * reading built by getBaseReading. Each row has its own try block, so a failure is logged and the
 * loop moves on; the finally block closes the query result.
 */
package com.zenlano.pc.business.SchemaMigrations

import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.core.LWBase
import com.zenlano.core.Logger
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.IQueryResult
import com.zenlano.interfaces.ISchemaMigrationFile
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import java.util.UUID

/**
 * Creates BMI values for any documentation that contains a height and weight but no BMI
 */
class BMIAutoCreateUpgrade(private val mDb: IDatabase) : ISchemaMigrationFile {

    override fun getName(): String = this.javaClass.simpleName

    override fun getSequence(): Int = 0

    override fun getDownloadTableNames(): List<String> = ArrayList()

    override fun getUploadTableNames(): List<String> = ArrayList()

    override fun Run() {
        var iQueryResult: IQueryResult? = null
        try {

            val query = VitalSignReadingsQuery(mDb)

            if (Settings.ENABLE_MVVM_VITAL_SIGNS.valueAsBoolean) {
                iQueryResult = mDb.execRawQuery(GET_HEIGHT_WEIGHT_VISITS)
                if (iQueryResult.hasRows()) {
                    // Held outside the per-row try so the catch can log it; if reading the id
                    // itself fails, the message shows -1 or the previous row's id.
                    var currentCsvId: Int = -1
                    while (iQueryResult.moveNext()) {
                        try {
                            currentCsvId = iQueryResult.getIntAt("csvid")
                            val encounterId: Int = iQueryResult.getIntAt("encounterid")
                            val visitStatus: Char = iQueryResult.getCharAt("visitstatus")

                            val heightEntries = query.getByCsvAndVitalSignCode(currentCsvId, encounterId, VitalSigns.HEIGHT.TypeCode.toString())
                            val weightEntries = query.getByCsvAndVitalSignCode(currentCsvId, encounterId, VitalSigns.WEIGHT.TypeCode.toString())
                            val bmiEntries = query.getByCsvAndVitalSignCode(currentCsvId, encounterId, VitalSigns.BODYMASSINDEX.TypeCode.toString())

                            // A new reading is written only when the lookup finds at least one
                            // height, at least one weight and no BMI, so a rerun skips visits that
                            // already have one.
                            if (heightEntries.isNotEmpty() && weightEntries.isNotEmpty() && bmiEntries.isEmpty()) {
                                val heightString  = VitalSignsBaseHelper.getXmlValue(heightEntries[heightEntries.size-1],"value")
                                val weightString = VitalSignsBaseHelper.getXmlValue(weightEntries[weightEntries.size-1],"value")
                                val weightUom = VitalSignsBaseHelper.getXmlValue(weightEntries[weightEntries.size-1],"uom")

                                var weight = weightString.toDouble()
                                val height = heightString.toDouble()

                                // The check ignores case, and any other unit is taken as
                                // kilograms: 180 LB times 0.45359237 gives about 81.65 kg.
                                if (weightUom.equals("LB", true)) {
                                    weight *= LBS_TO_KG
                                }

                                // height is in inches, converted to meters
                                val bmi = VitalSignsBaseHelper.calculateBMI((height*.0254),weight)

                                val baseReading = getBaseReading(currentCsvId, encounterId, visitStatus, HDateTime())
                                // BMI is truncated toward zero, so 25.8 becomes 25, and the second
                                // placeholder is empty, giving
                                // <reading><value>25</value></reading>.
                                val data = String.format("<reading><value>%1\$s</value>%2\$s</reading>",
                                        bmi.toInt().toString(), "")
                                baseReading.setreading(data)
                                VitalSignReadingsQuery.saveLW(mDb, baseReading)

                                val msg = String.format("Created bmi %s for csvid %s", bmi.toInt(), currentCsvId)
                                Logger.info(javaClass.simpleName, msg)
                            }
                        } catch (ex: Exception) {
                            val err = String.format("Error creating bmi for csvid %s : Error-%s", currentCsvId, ex.message)
                            Logger.error(javaClass.simpleName, err)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.errorThrowInDebug(javaClass.simpleName, ex)
        } finally {
            if (iQueryResult != null) {
                iQueryResult.close()
            }
        }
    }

    /**
     * Returns an unsaved NEW reading with a random VSRID, alert id 0 and -1 as min and max; csvId
     * is kept only when encounterId is -1, otherwise csvid is -1, and a null csvId with
     * encounterId -1 throws at the !! operator.
     */
    protected fun getBaseReading(csvId: Int?, encounterId: Int, visitStatusCode: Char?, modTime: HDateTime?): VitalSignReadings {
        var realCsvId = -1
        if (encounterId == -1) {
            realCsvId = csvId!!
        }
        val r = VitalSignReadings()
        r.setalertid(0)
        r.setcsvid(realCsvId)
        r.setencounterid(encounterId)
        r.setinstrumentmaxexceeded('N')
        r.setLWState(LWBase.LWStates.NEW)
        if (modTime != null) {
            r.settimeofreading(modTime)
        } else {
            r.settimeofreading(HDateTime())
        }
        r.setvisitstatus(visitStatusCode)
        r.setvitalsigncode(VitalSigns.BMI.TypeCode)

        r.setvspmin(-1.0)
        r.setvspmax(-1.0)
        r.setVSRID(UUID.randomUUID().toString())

        return r
    }

    companion object {
        /**
         * Pairs a HEIGHT row with any WEIGHT row of the same csvid; distinct drops the repeats
         * when a visit has several pairs, and encounterid and visitstatus come from the HEIGHT
         * row.
         */
        private const val GET_HEIGHT_WEIGHT_VISITS = "select distinct vr1.csvid, vr1.encounterid, vr1.visitstatus from vitalsignreadings vr1 join vitalsignreadings vr2 on vr2.csvid = vr1.csvid and vr1.vitalsigncode = 'HEIGHT' and vr2.vitalsigncode = 'WEIGHT'"
        private const val LBS_TO_KG = 0.45359237
    }
}
