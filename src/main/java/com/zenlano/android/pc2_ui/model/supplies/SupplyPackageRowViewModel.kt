/*
 * Wraps one supply package detail as an observable, serializable list row with flags for
 * requisition, visibility, header and filtering, and exposes display text for par level and cost.
 */
package com.zenlano.android.pc2_ui.model.supplies

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.pc.interfaces.lw.SupplyTypeSupplyPackageDetail
import java.io.Serializable

data class SupplyPackageRowViewModel(
        var supplyPackage: SupplyTypeSupplyPackageDetail,
        var isRequisitioned: Boolean = false,
        var isVisible: Boolean = false,
        var isHeader: Boolean = false,
        var isFiltered: Boolean = true) : BaseObservable(), Serializable {

    /**
     * Shows the par level as text, or N/A when it is null.
     */
    @get:Bindable
    val parText: String
        get() = if (supplyPackage.getparlevel() != null) supplyPackage.getparlevel().toString() else "N/A"

    @get:Bindable
    val formattedCost: String
        get() = UIUtilities.formatCost(supplyPackage.getcost())

}
