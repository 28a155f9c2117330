/*
 * Holds a worker's user name and whether it is selected, which defaults to false.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement

data class WorkerUiModel(
    val userName: String,
    val isSelected: Boolean = false
)
