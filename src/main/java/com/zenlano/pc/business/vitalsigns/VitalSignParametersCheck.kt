package com.zenlano.pc.business.vitalsigns

import com.zenlano.android.pc.db.query.VitalSignAlertsQuery
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.android.pc.db.query.VitalSignTypesQuery
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.vitalsigns.VitalSignAlertsPresenter
import com.zenlano.pc.interfaces.lw.VitalSignTypes

open class VitalSignParametersCheck(private val db: IDatabase,
                                    private val pcstate: PCState) {

    private val vitalSignTypesQuery: VitalSignTypesQuery
    private val vitalSignAlertsQuery: VitalSignAlertsQuery
    private val vitalSignReadingsQuery: VitalSignReadingsQuery

    init {
        vitalSignTypesQuery = VitalSignTypesQuery(db)
        vitalSignAlertsQuery = VitalSignAlertsQuery(db)
        vitalSignReadingsQuery = VitalSignReadingsQuery(db)
    }

    /**
     * The whole update runs in one transaction, so removed alert references, reading updates and
     * the orphan delete are committed together.
     */
    fun validateReadingsAgainstParameters(): List<VitalSignAlertsPresenter.VitalSignAlert>  =
        transact(::updateVitalSignAlerts) //returns added alerts

    //walks the visit's entered vital sign readings
    //and checks the entered values against parameters
    //returns the list of alerts for readings out of parameters
    internal fun updateVitalSignAlerts(): List<VitalSignAlertsPresenter.VitalSignAlert> {
        val alertsList = ArrayList<VitalSignAlertsPresenter.VitalSignAlert>()
        var readingType = ""
        var parms: VitalSignTypes? = null
        var withinParms: Boolean
        var withinSerciceTypeParam = false
        var hasAlertID: Boolean
        var foundRowToDelete = 0
        var base: VitalSignsBaseHelper? = null

        //Get new VS values to test against parameters
        val readings =
            vitalSignReadingsQuery.getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(
                pcstate.Visit.csvID, pcstate.Encounter.encounterID)

        // Readings arrive grouped by vital sign code, so parameters and the helper are loaded
        // again only when the code changes.
        for (reading in readings) {
            val newReadingType = reading.getvitalsigncode()

            //Retrieve Parameter using ServiceLineTypeID AND vitalSignCode
            if (readingType != newReadingType) {
                parms = vitalSignTypesQuery.getByServiceLineTypeAndVitalSignCode(
                    pcstate.Episode.serviceLineTypeID, newReadingType)
                if (parms != null) {
                    base = VitalSignsBaseHelper(db, pcstate, newReadingType)
                }
                readingType = newReadingType
            }

            //If we have existing parms for this service line and reading against the prompted Parms
            if (parms != null) {
                // This check is per reading, and a new alert needs both this check and the
                // service-line check to fail.
                withinParms = base!!.isWithinVSP(parms, reading, pcstate.Episode.epiID)
                // The service-line check is this same check of the reading, as a later reading of
                // the same code may be out of range where the first is not.
                withinSerciceTypeParam = withinParms

                //does it have an existing alert id?
                hasAlertID = reading.getalertid() != null && reading.getalertid()!! > 0

                //If we no longer need the current alert
                if (withinSerciceTypeParam && hasAlertID) {
                    // The reading has an alert id but its code is back within the service-line
                    // parameters, so its reference is dropped here and the alert row is deleted
                    // after the loop.
                    base.removeAlertReference(reading)
                    foundRowToDelete = 1
                } else
                //If we need a new alert
                    if (!withinSerciceTypeParam && !withinParms && !hasAlertID) {
                        // Only readings without an alert id get a new one, so a reading that
                        // already has an alert is never given a second here.
                        val vsa = base.getVitalSignAlert(reading, parms)
                        alertsList.add(vsa)
                    }
                // This runs for every reading that has parameters, whether or not an alert
                // changed.
                base.updateWithVSP(parms, reading, pcstate.Episode.epiID)
            } else {
                logThatVitalSignServiceLineIsNull() }
        }

        //Remove the alerts that we no longer need from the alerts table
        if (foundRowToDelete != 0) {
            // Deletes alerts that no reading references any more, once, and only if some reference
            // was removed.
            vitalSignAlertsQuery.deleteOrphanedAlerts(pcstate.Visit.csvID, pcstate.Encounter.encounterID)
        }
        // Holds only the newly needed alerts, not the ones that already existed.
        return alertsList
    }

    // commits when the transaction ends, rolls it back when it throws
    private fun <T> transact(transaction: () -> T): T {
        db.beginTransaction()
        val result = try {
            transaction()
        } catch (e: Exception) {
            db.rollbackTransaction()
            throw e
        }
        db.commitTransaction()
        return result
    }

    private fun logThatVitalSignServiceLineIsNull() {
    }

}
