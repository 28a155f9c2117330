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
        // The text as it would be after the new characters go in is matched. For example, with no
        // decimals and 3 digits, [0-9]{0,3} applies.
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        if(digitsAfterZero==0){
            matcher=Pattern.compile("[0-9]{0," + digitsBeforeZero + "}").matcher(result)
        }else{
            matcher=Pattern.compile("[0-9]{0,"+(digitsBeforeZero+0)+"}+((\\.[0-9]{0,"+digitsAfterZero+"})?)||(\\.)?").matcher(result)
        }

        // Returning "" drops the typed characters, and null keeps them.
        return if (!matcher.matches())  "" else null
    }

}
