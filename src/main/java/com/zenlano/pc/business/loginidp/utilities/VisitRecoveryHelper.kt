package com.zenlano.pc.business.loginidp.utilities

import com.zenlano.android.pc.db.query.VisitClockQuery
import com.zenlano.core.Logger
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.HRecertDataException
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.VisitClockHelper
import com.zenlano.pc.business.VisitTools
import com.zenlano.pc.constants.VisitClockEvent
import com.zenlano.pc.constants.VisitStatus
import java.io.IOException

/**
 * Determines whether a visit needs to be recovered and recovers it
 */
class VisitRecoveryHelper @JvmOverloads constructor(private val settings: SettingsDataSource = SettingsDataSource()) {

    private val logTag:String = "Visit Recovery"
    /**
     * Inspects items in settings to determine if a visit needs to be recovered
     * @return boolean
     */
    fun isRecoveryNeeded():Boolean {

        //Get an instance of out database
        val database = BusinessApplication.getApplication().database

        //Get the visit recovery CCS visit id
        val recoveryCCSVisitId = settings.getValueAsInt(Settings.RECOVERYCCSVID)

        //If RecoveryCCSVisitID is 0, recovery isn't needed so get out
        if (recoveryCCSVisitId <= 0) {
            // Zero or below means no recovery is pending. Nothing is reset here.
            return false;
        }

        //If Visit Recovery is not enabled, recovery can not work, reset the RECOVERYCCSVISITID and return
        if (!settings.getValueAsBoolean(Settings.RECOVERY_ENABLE)) {
            // Clearing the id stops later checks from reporting the same visit while recovery is
            // disabled.
            settings.setValue(Settings.RECOVERYCCSVID, "0");
            return false;
        }

        //Create a VisitClockQuery object
        val visitClockQuery = VisitClockQuery(database);

        //If the last status of the visit is not IN, just reset the RECOVERYCCSVISITID and get out
        if (!visitClockQuery.lastEventIsInEvent(recoveryCCSVisitId)) {
            // Only a visit whose last clock event is IN was left open. Any other visit already has
            // a later event, so no Pause is added and the id is dropped.
            Logger.info(logTag,"Pause event U was not added to the VisitClock due to IN event not present - csvid = $recoveryCCSVisitId")

            settings.setValue(Settings.RECOVERYCCSVID, "0");
            return false;
        }

        //If we got here, we have a visit that we want to recover
        Logger.warning(logTag,"Recovery needed for visit $recoveryCCSVisitId")
        // The id is left set on purpose, because recoverVisit reads it and clears it.
        return true;
    }

    /**
     * Sets appropriate items in the data/settings and then inserts a Pause event for the visit
     */
    @Throws(HRecertDataException::class, IOException::class)
    fun recoverVisit(){
        //Get an instance of out database
        val database = BusinessApplication.getApplication().database;
        //Get an instance of the PCState
        val pcState: PCState = PCState.getCurrentPCState();
        //Get the recoveryCCSID from settings
        val recoveryCCSID = settings.getValueAsInt(Settings.RECOVERYCCSVID);
        // The finally block always clears PCState and resets the id, even when recovery fails. A
        // failing visit is therefore attempted only once.
        try {
            //Refresh the PCState properties based on the visit recovery CCSID
            pcState.refreshPatientEpisodeAndVisit(recoveryCCSID);
            //Start a transaction
            database.beginTransaction();
            //If the visit is a late visit, use a the appropriate method in the VisitClock query object
            if (pcState.Visit.isLateVisit) {
                val visitClockQuery = VisitClockQuery(database);
                // A late visit passes the visit date to the late-visit insert instead of going
                // through VisitClockHelper.
                visitClockQuery.insertEventForLateVisit(recoveryCCSID, VisitClockEvent.Pause,
                        pcState.Visit.visitDate, settings.getValueAsBoolean(Settings.CAPTUREVISITTIMESECONDS));
            }
            else {
                //Regular visit, use the VisitClockHelper class
                VisitClockHelper.insertVisitClockEvent(VisitClockQuery(database), VisitClockEvent.Pause,
                        recoveryCCSID, database, settings.getValueAsBoolean(Settings.CAPTUREVISITTIMESECONDS));
            }
            //Set the visit status to Paused
            VisitTools.setVisitStatus(database, pcState.Episode.epiID, pcState.Visit.csvID,
                    VisitStatus.Paused, null, null);
            //End the transaction
            database.commitTransaction();
        }catch (ex: Exception){
            // The refresh runs before beginTransaction, so a failure there leaves no transaction
            // to roll back.
            if (database.inTransaction()){database.rollbackTransaction();}
            // The exception is rethrown so callers see it. The clock event and status change are
            // either both committed or both rolled back.
            throw ex;
        }finally {
            //Clear PCState
            pcState.clearAllExceptAgent()
            //Reset the recoveryCCVID
            settings.setValue(Settings.RECOVERYCCSVID, "0");
        }
    }
}
