/*
 * Holds a named option and whether it is selected; Serializable.
 */
package com.zenlano.pc.business.supply

import java.io.Serializable

data class PickerItemSupplyFilter(
    var name: String,
    var selected: Boolean
): Serializable
