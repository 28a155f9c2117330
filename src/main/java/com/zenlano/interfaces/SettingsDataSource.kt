/*
 * Reads and writes settings by passing each call to the ISettingsEnum's own value properties. The
 * class keeps no state of its own, and because it is open it can be subclassed.
 */
package com.zenlano.interfaces

open class SettingsDataSource {

    fun getValue(setting: ISettingsEnum): String? = setting.value
    fun getValueAsBoolean(setting: ISettingsEnum): Boolean = setting.valueAsBoolean
    fun getValueAsInt(setting: ISettingsEnum): Int = setting.valueAsInt
    fun getValueAsDouble(setting: ISettingsEnum): Double = setting.valueAsDouble
    fun getValueAsLong(setting: ISettingsEnum): Long = setting.valueAsLong

    fun setValue(setting: ISettingsEnum, value: String?) {
        setting.value = value
    }

    fun setAsTrue(setting: ISettingsEnum) {
        // The setting is stored as the literal string, since settings hold text values.
        setting.value = "true"
    }

    fun getValueAsHDateTime(setting: ISettingsEnum): HDateTime? = HDateTime.valueOf(setting.value)
}
