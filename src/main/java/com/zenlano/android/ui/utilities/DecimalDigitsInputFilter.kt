package com.zenlano.android.ui.utilities

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalDigitsInputFilter(private val digitsBeforeZero: Int, private val digitsAfterZero: Int) :
    InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int): CharSequence? {
        var matcher: Matcher
        // Only the existing text is matched, before the new characters go in. For example, with no
        // decimals and 3 digits, [0-9]{0,2} applies.
        if(digitsAfterZero==0){
            matcher=Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}").matcher(dest)
        }else{
            matcher=Pattern.compile("[0-9]{0,"+(digitsBeforeZero+0)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?").matcher(dest)
        }

        // Returning "" drops the typed characters, and null keeps them.
        return if (!matcher.matches())  "" else null
    }

}
