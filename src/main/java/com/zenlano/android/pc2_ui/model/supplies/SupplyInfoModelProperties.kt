/*
 * Exposes the supply's Java getter and setter pairs as Kotlin extension properties. Each get and
 * set calls the matching accessor, so no state is kept here and every read sees the model's
 * current value. All the properties are nullable, so a null from a getter reaches the caller
 * unchanged.
 */
package com.zenlano.android.pc2_ui.model.supplies

import com.zenlano.interfaces.HDateTime

// The supply's fields as properties, for the Kotlin callers that read and set them so.

var SupplyInfoModel.DCDate: HDateTime?
    get() = getDCDate()
    set(value) = setDCDate(value)

/**
 * Typed Char? like visitStatus, so a missing value reads as null instead of a default character.
 */
var SupplyInfoModel.newSupply: Char?
    get() = getNewSupply()
    set(value) = setNewSupply(value)

var SupplyInfoModel.orderId: String?
    get() = getOrderId()
    set(value) = setOrderId(value)

/**
 * Assigning null passes null straight to the setter; the count and id properties below behave the
 * same way.
 */
var SupplyInfoModel.processID: Int?
    get() = getProcessID()
    set(value) = setProcessID(value)

var SupplyInfoModel.quantityDelivered: Int?
    get() = getQuantityDelivered()
    set(value) = setQuantityDelivered(value)

var SupplyInfoModel.quantityUsed: Int?
    get() = getQuantityUsed()
    set(value) = setQuantityUsed(value)

var SupplyInfoModel.supplyID: Int?
    get() = getSupplyID()
    set(value) = setSupplyID(value)

var SupplyInfoModel.supplyTypeID: Int?
    get() = getSupplyTypeID()
    set(value) = setSupplyTypeID(value)

var SupplyInfoModel.unlistedSupplies: String?
    get() = getUnlistedSupplies()
    set(value) = setUnlistedSupplies(value)

var SupplyInfoModel.visitStatus: Char?
    get() = getVisitStatus()
    set(value) = setVisitStatus(value)

var SupplyInfoModel.voidDate: HDateTime?
    get() = getVoidDate()
    set(value) = setVoidDate(value)

var SupplyInfoModel.supplyTypeDescription: String?
    get() = getSupplyTypeDescription()
    set(value) = setSupplyTypeDescription(value)
