/*
 * Holds one supply record as nullable fields and tracks through a state value whether it has been
 * edited. The full constructor copies every field without touching the state, and the no-argument
 * constructor fills in defaults for a new supply. Each named setter stores its value and marks the
 * state CHANGED, which isDirty then reports. setMLWState and setMSupplyTypeDescription write
 * directly without marking it.
 */
package com.zenlano.android.pc2_ui.model.supplies

import com.zenlano.core.LWBase.LWStates
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.constants.TransactionType
import java.io.Serializable

class SupplyInfoModel : Serializable {
    /**
     * Null after either constructor and changed only by a setter. isDirty counts null as dirty,
     * the same as CHANGED, because it excludes only UNCHANGED and NEW.
     */
    private var mLWState: LWStates? = null
    private var mDcDate: HDateTime? = null
    private var mNewSupply: Char? = null
    private var mOrderID: String? = null
    private var mProcessID: Int? = null
    private var mQuantityDelivered: Int? = null
    private var mQuantityUsed: Int? = null
    private var mSupplyID: Int? = null
    private var mSupplyTypeID: Int? = null
    private var mTransType: Char? = null
    private var mUnlistedSupplies: String? = null
    private var mVisitStatus: Char? = null
    private var mVoidDate: HDateTime? = null
    private var mSupplyDescription: String? = null
    private var mFormulary:Char? = null
    private var mVendorID: Int? = null
    private var mVendorItemNumber: String? = null
    private var mSupplyTypeDescription: String? = null

    /**
     * Assigns each argument to its field in order. The state is left null, so a newly built
     * instance reports isDirty as true until setMLWState sets UNCHANGED or NEW.
     */
    constructor(dcDate: HDateTime?,
                newSupply: Char?,
                orderID: String?,
                processID: Int?,
                qDel: Int?,
                qUsed: Int?,
                supplyID: Int?,
                supplyTypeID: Int?,
                transType: Char?,
                unlistedSupplies: String?,
                visitStatus: Char?,
                voidDate: HDateTime?,
                supplyDesc:String?,
                formulary:Char?,
                vendorID:Int?,
                vendorItemNum:String?,
                supplyTypeDesc:String?
    ) {
        mDcDate = dcDate
        mNewSupply = newSupply
        mOrderID = orderID
        mProcessID = processID
        mQuantityDelivered = qDel
        mQuantityUsed = qUsed
        mSupplyID = supplyID
        mSupplyTypeID = supplyTypeID
        mTransType = transType
        mUnlistedSupplies = unlistedSupplies
        mVisitStatus = visitStatus
        mVoidDate = voidDate
        mSupplyDescription = supplyDesc
        mFormulary = formulary
        mVendorID = vendorID
        mVendorItemNumber = vendorItemNum
        mSupplyTypeDescription = supplyTypeDesc
    }

    /**
     * Defaults: new supply flag 'Y', process and supply IDs -1, transaction type the Add code, and
     * every other field null.
     */
    constructor() : this(null, 'Y', null, -1, null, null, -1, null, TransactionType.Add.Code, null, null, null,null,null,null,null,null) {}

    /**
     * True for any state other than UNCHANGED or NEW, including null. For example, a record marked
     * UNCHANGED becomes dirty after one call to setQuantityUsed.
     */
    fun isDirty(): Boolean {
        return mLWState != LWStates.UNCHANGED && mLWState != LWStates.NEW
    }

    fun getDCDate(): HDateTime? {
        return mDcDate
    }

    /**
     * Like every named setter below, this marks the record CHANGED even when the new value equals
     * the old one.
     */
    fun setDCDate(newvalue: HDateTime?) {
        mDcDate = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getNewSupply(): Char?{
        return mNewSupply
    }

    fun setNewSupply(newvalue: Char?){
        mNewSupply = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getOrderId(): String? {
        return mOrderID
    }

    fun setOrderId(newValue: String?) {
        mOrderID = newValue
        mLWState = LWStates.CHANGED
    }

    fun getProcessID(): Int? {
        return mProcessID
    }

    fun setProcessID(newvalue: Int?) {
        mProcessID = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getQuantityDelivered(): Int? {
        return mQuantityDelivered
    }

    fun setQuantityDelivered(newvalue: Int?) {
        mQuantityDelivered = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getQuantityUsed(): Int? {
        return mQuantityUsed
    }

    fun setQuantityUsed(newvalue: Int?) {
        mQuantityUsed = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getSupplyID(): Int? {
        return mSupplyID
    }

    fun setSupplyID(newvalue: Int?) {
        mSupplyID = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getSupplyTypeID(): Int? {
        return mSupplyTypeID
    }

    fun setSupplyTypeID(newvalue: Int?) {
        mSupplyTypeID = newvalue
        mLWState = LWStates.CHANGED
    }

    /**
     * Holds a single-character transaction code; the no-argument constructor sets it to the Add
     * code.
     */
    fun gettranstype(): Char? {
        return mTransType
    }

    fun settranstype(newvalue: Char?) {
        mTransType = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getUnlistedSupplies(): String? {
        return mUnlistedSupplies
    }

    fun setUnlistedSupplies(newvalue: String?) {
        mUnlistedSupplies = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getVisitStatus(): Char? {
        return mVisitStatus
    }

    fun setVisitStatus(newvalue: Char?) {
        mVisitStatus = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getVoidDate(): HDateTime? {
        return mVoidDate
    }

    fun setVoidDate(newvalue: HDateTime?) {
        mVoidDate = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getSupplyDescription(): String? {
        return mSupplyDescription
    }

    fun setSupplyDescription(newvalue:String?){
        mSupplyDescription = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getformulary(): Char? {
        return mFormulary
    }

    fun setformulary(newvalue:Char?){
        mFormulary = newvalue
        mLWState = LWStates.CHANGED
    }
    /**
     * The vendor fields have no default value and stay null unless they are passed in or set.
     */
    fun getvendorid(): Int? {
        return mVendorID
    }

    fun setvendorid(newvalue:Int?){
        mVendorID = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getvendoritemnumber(): String? {
        return mVendorItemNumber
    }

    fun setvendoritemnumber(newvalue:String?){
        mVendorItemNumber = newvalue
        mLWState = LWStates.CHANGED
    }

    fun getSupplyTypeDescription(): String? {
        return mSupplyTypeDescription
    }

    fun setSupplyTypeDescription(newvalue:String?){
        mSupplyTypeDescription = newvalue
        mLWState = LWStates.CHANGED
    }

    /**
     * Reads the same field as getSupplyTypeDescription.
     */
    fun getMSupplyTypeDescription(): String? { return mSupplyTypeDescription}

    /**
     * Unlike setSupplyTypeDescription, this leaves the state as it was, so it does not by itself
     * make isDirty true.
     */
    fun setMSupplyTypeDescription(mSupplyTypeDescription: String?) { this.mSupplyTypeDescription = mSupplyTypeDescription }

    fun getMLWState(): LWStates? { return mLWState }

    /**
     * Sets the state directly with no other effect. Setting UNCHANGED or NEW makes isDirty false
     * until the next named setter runs.
     */
    fun setMLWState(mLWState: LWStates?) { this.mLWState = mLWState }
}
