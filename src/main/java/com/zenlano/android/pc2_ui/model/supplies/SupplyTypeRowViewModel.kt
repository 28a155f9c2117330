/*
 * Wraps one supply-type detail as a data-binding row model. Its description, ID and active flag
 * are copied once at construction, and it tracks checked, expanded and visibility state for the
 * row. The checked and expanded setters notify bound views, and supply IDs are collected into a
 * mutable list through addSupplyId.
 */
package com.zenlano.android.pc2_ui.model.supplies

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenlano.pc.interfaces.lw.SupplyTypeSupplyPackageDetail

import java.io.Serializable
import java.util.ArrayList

/**
 * As a data class, its equality, hashCode and copy use only supplyType and isVisible. Body
 * properties such as isChecked or suppliesIds are ignored.
 */
data class SupplyTypeRowViewModel(
    val supplyType : SupplyTypeSupplyPackageDetail,
    var isVisible: Boolean = false
): BaseObservable(), Serializable {

    var isChecked : Boolean = false

    var isExpanded : Boolean = false

    val description = supplyType.supplyTypeDescription

    val supplyTypeID : Int? = supplyType.getsupplyTypeID()

    val active = supplyType.getS_active()

    var suppliesIds : MutableList<Int> = ArrayList()

    var hasUnchangedTransType : Boolean = false

    var hasActivePackages : Boolean = false

    @Bindable
    fun getIsChecked(): Boolean = isChecked

    // Only notifies bound views when the value actually changes
    fun setIsChecked(checked: Boolean) {
        if (isChecked != checked) {
            isChecked = checked
            // notifyChange refreshes every bindable property of this row, not only the checked
            // one, while assigning isChecked directly sends no notification.
            notifyChange()
        }
    }

    @Bindable
    fun getIsExpanded(): Boolean = isExpanded

    fun setIsExpanded(expanded: Boolean) {
        if (isExpanded != expanded) {
            isExpanded = expanded
            notifyChange()
        }
    }

    fun addSupplyId(supplyId : Int) {
        suppliesIds.add(supplyId)
    }

}
