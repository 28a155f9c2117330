/*
 * One vital-sign history entry, held entirely as display strings.
 */
package com.zenlano.android.pc2_ui.model

data class VitalSignHistoryModel(
    val result: String,
    val details: String,
    val dateTime: String
)
