/*
 * Holds supply filter flags and vendor options, which default to an empty list with all other
 * flags false.
 */
package com.zenlano.pc.business.supply

import java.io.Serializable

data class SupplyFilterObj(
    var woundCareItems: Boolean,
    var isChanged: Boolean,
    var vendorItems: List<PickerItemSupplyFilter> = emptyList(),
    var firstCall: Boolean = false,
    var formularyOnly: Boolean = false
): Serializable
