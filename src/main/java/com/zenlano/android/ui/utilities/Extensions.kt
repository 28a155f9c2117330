package com.zenlano.android.ui.utilities

/**
 * Extensions for the String class
 */

/**
 * Convert all first letters in a [String] to uppercase.
 */
fun String.toTitleCase() =
    if (contains(" ")) { lowercase().split(" ").joinToString(" ") { it.capitalize() } }
    else { lowercase().capitalize() }

/**
 * Get the first word in a [String] leaving rest of the words in the sentence.
 */
fun String.getFirstWord() =
    if (contains(" ")) { split(" ")[0] }
    else this

/**
 * Convert the first letter of each word in a [String] to uppercase.
 */
fun String.toCapitalizedWords() =
    lowercase().split(" ").joinToString(" ") { it.capitalize() }
