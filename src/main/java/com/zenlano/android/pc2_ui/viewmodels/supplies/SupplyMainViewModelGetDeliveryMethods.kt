/*
 * Extension that asks the repository for the delivery methods allowed by the package's
 * vendor-to-client and branch-to-client flags. It then posts the result to the given LiveData.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

import androidx.lifecycle.MutableLiveData
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods

fun SupplyMainViewModel.getDeliveryMethods(data: MutableLiveData<List<SupplyDeliveryMethods>?>, pkg: SuppliesJoinSPJoinSPDRJoinSVInfo) {
    data.postValue(
        repo.getDeliveryMethods(
            pkg.allowVendorToClient,
            pkg.allowBranchToClient,
        ),
    )
}
