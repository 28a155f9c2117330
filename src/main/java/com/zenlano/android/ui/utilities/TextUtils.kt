/*
 * Turns a list into its elements as text: [a, b] becomes "a, b".
 */
package com.zenlano.android.ui.utilities

class TextUtils {
    companion object {
        fun trimArray(list: List<*>): String {
            val ret = list.toString()
            return ret.substring(1, ret.length - 1)
        }
    }
}
