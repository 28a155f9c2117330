package com.zenlano.interfaces

/**
 * An object that can travel as JSON text (for example in an intent extra).
 */
interface IJsonWrapper {
    fun toJsonString(): String
}
