/*
 * A serializable record of one patient calendar entry that holds visit identifiers,
 * single-character status flags, codes, a timestamp and a transaction type. Except patientID, each
 * public property wraps a private backing field. Its setter stores the value and then calls
 * updateLWState, which LWBase supplies. The Codes, Discipline and orderid setters call checkLength
 * first, with limits of 10, 10 and 30. The two change queries read lwState together with
 * Transtype, mapped through TransactionType.transTypeDBStringToEnum, to decide whether the entry
 * has pending work.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.HDateTimeAsLongSerializer
import com.zenlano.pc.constants.TransactionType
import kotlinx.serialization.Serializable

@Serializable
class PatientCalendar : LWBase
{
    private var _ROWID: Long? = null
    // Unlike the other fields, this is a plain public var, so assigning patientID never calls
    // updateLWState.
    var patientID: Int? = null
    private var _AgentIDAssignedToVisit: Int? = null
    private var _Billable: Char? = null
    private var _CalendarStatus: Char? = null
    private var _Codes: String? = null
    private var _csvid: Int? = null
    private var _Discipline: String? = null
    private var _epiid: Int? = null
    private var _orderid: String? = null
    private var _OwnedByEpiid: Int? = null
    private var _ProcessID: Int? = null
    private var _ReassessmentTypeID: Int? = null
    private var _scid: Int? = null
    private var _ScheduledCsvid: Int? = null
    // The timestamp goes through HDateTimeAsLongSerializer instead of the default serialization
    // for HDateTime.
    @Serializable(with = HDateTimeAsLongSerializer::class)
    private var _TimeStamp: HDateTime? = null
    private var _transtype: Char? = null
    private var _VisitStatus: Char? = null
    private var _isPrnVisit: Boolean = false
    private var mIsFreqBasedPlotted: Boolean = false

    // Leaves every nullable field null and both flags false.
    constructor() : super()

    // Fills the backing fields directly, so no checkLength or updateLWState call runs during
    // construction.
    constructor(cROWID: Long?,
                cPatientId: Int?,
                cAgentIDAssignedToVisit: Int?,
                cBillable: Char?,
                cCalendarStatus: Char?,
                cCodes: String?,
                ccsvid: Int?,
                cDiscipline: String,
                cepiid: Int?,
                corderid: String?,
                cOwnedByEpiid: Int?,
                cProcessID: Int?,
                cReassessmentTypeID: Int?,
                cscid: Int?,
                cScheduledCsvid: Int?,
                cTimeStamp: HDateTime?,
                ctranstype: Char?,
                cVisitStatus: Char?,
                isPrnVisit: Boolean,
                isFreqBasedPlotted: Boolean) : super()
    {
        _ROWID = cROWID
        patientID = cPatientId
        _AgentIDAssignedToVisit = cAgentIDAssignedToVisit
        _Billable = cBillable
        _CalendarStatus = cCalendarStatus
        _Codes = cCodes
        _csvid = ccsvid
        // Only the constructor trims Discipline; for example, "PT  " is stored as "PT". The
        // Discipline setter stores its value unchanged.
        _Discipline = cDiscipline.trim()
        _epiid = cepiid
        _orderid = corderid
        _OwnedByEpiid = cOwnedByEpiid
        _ProcessID = cProcessID
        _ReassessmentTypeID = cReassessmentTypeID
        _scid = cscid
        _ScheduledCsvid = cScheduledCsvid
        _TimeStamp = cTimeStamp
        _transtype = ctranstype
        _VisitStatus = cVisitStatus
        _isPrnVisit = isPrnVisit
        mIsFreqBasedPlotted = isFreqBasedPlotted
    }

    var ROWID: Long?
        get() = _ROWID
        set(value)
        {
            _ROWID = value
            updateLWState()
        }

    var AgentIDAssignedToVisit: Int?
        get() = _AgentIDAssignedToVisit
        set(value)
        {
            _AgentIDAssignedToVisit = value
            updateLWState()
        }

    var Billable: Char?
        get() = _Billable
        set(value)
        {
            _Billable = value
            updateLWState()
        }

    var CalendarStatus: Char?
        get() = _CalendarStatus
        set(value)
        {
            _CalendarStatus = value
            updateLWState()
        }

    var Codes: String?
        get() = _Codes
        set(value)
        {
            checkLength("Codes", 10, value)
            _Codes = value
            updateLWState()
        }

    // The @JvmName annotations fix the Java accessor names as getcsvid and setcsvid rather than
    // the default getCsvid and setCsvid; epiid, orderid, scid and Transtype do the same.
    var csvid: Int?
        @JvmName("getcsvid")
        get() = _csvid
        @JvmName("setcsvid")
        set(value)
        {
            _csvid = value
            updateLWState()
        }

    var Discipline: String?
        get() = _Discipline
        set(value)
        {
            checkLength("Discipline", 10, value)
            _Discipline = value
            updateLWState()
        }

    var epiid: Int?
        @JvmName("getepiid")
        get() = _epiid
        @JvmName("setepiid")
        set(value)
        {
            _epiid = value
            updateLWState()
        }

    var orderid: String?
        @JvmName("getorderid")
        get() = _orderid
        @JvmName("setorderid")
        set(value)
        {
            checkLength("orderid", 30, value)
            _orderid = value
            updateLWState()
        }

    var OwnedByEpiid: Int?
        get() = _OwnedByEpiid
        set(value)
        {
            _OwnedByEpiid = value
            updateLWState()
        }

    var ProcessID: Int?
        get() = _ProcessID
        set(value)
        {
            _ProcessID = value
            updateLWState()
        }

    var scid: Int?
        @JvmName("getscid")
        get() = _scid
        @JvmName("setscid")
        set(value)
        {
            _scid = value
            updateLWState()
        }

    var ReassessmentTypeId: Int?
        get() = _ReassessmentTypeID
        set(value)
        {
            _ReassessmentTypeID = value
            updateLWState()
        }

    var ScheduledCsvid: Int?
        get() = _ScheduledCsvid
        set(value)
        {
            _ScheduledCsvid = value
            updateLWState()
        }

    var TimeStamp: HDateTime?
        get() = _TimeStamp
        set(value)
        {
            _TimeStamp = value
            updateLWState()
        }

    var Transtype: Char?
        @JvmName("gettranstype")
        get() = _transtype
        @JvmName("settranstype")
        set(value)
        {
            _transtype = value
            updateLWState()
        }

    var VisitStatus: Char?
        get() = _VisitStatus
        set(value)
        {
            _VisitStatus = value
            updateLWState()
        }

    var isFreqBasedPlotted: Boolean
        get() = mIsFreqBasedPlotted
        set(value)
        {
            mIsFreqBasedPlotted = value
            updateLWState()
        }

    var IsPrnVisit: Boolean
        get() = _isPrnVisit
        set(value)
        {
            _isPrnVisit = value
            updateLWState()
        }

    // Reports whether the transaction type marks pending work, ignoring ROWID; an Add entry counts
    // as changed even after it has a row ID.
    fun hasChanges(): Boolean
    {
        val ldb: LWBase.LWStates? = lwState
        // A DELETED state wins over the transaction type, so a deleted entry whose Transtype maps
        // to Delete still returns false.
        if (ldb ==  LWBase.LWStates.DELETED)
        {
            return false
        }

        // If the mapping yields null or any other enum value, the else branch returns false.
        val transaction: TransactionType? = TransactionType.transTypeDBStringToEnum(Transtype)

        return when (transaction)
        {
            TransactionType.Add,
            TransactionType.Delete,
            TransactionType.Update ->
            {
                true
            }
            else ->
            {
                false
            }
        }
    }

    // Determines if this object needs to save changes to the database
    fun hasChangesToSaveToDatabase(): Boolean
    {
        // Copying ROWID into a local lets Kotlin smart-cast it for the comparisons below. The
        // ROWID property has a custom getter, so it cannot be smart-cast directly.
        val rowID = ROWID
        val ldb = lwState
        if (ldb ==  LWBase.LWStates.DELETED)
        {
            // A deleted entry needs a database call only if it was already stored. ROWID 42
            // returns true, while null or 0 returns false.
            return rowID != null && rowID > 0
        }

        val transType: TransactionType? = TransactionType.transTypeDBStringToEnum(this.Transtype)
        return when (transType)
        {
            TransactionType.Add -> // Entry will only be processed if it hasn't been saved yet
                rowID == null || rowID <= 0

            // Delete and Update entries always report work, whatever their ROWID.
            TransactionType.Delete,
            TransactionType.Update ->
                true

            else -> false
        }
    }
}
