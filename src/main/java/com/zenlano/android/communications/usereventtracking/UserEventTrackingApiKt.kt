/*
 * Defines the CUSTOM_TRACKS_TAG text constant for the Gainsight user-event tracking package.
 */
package com.zenlano.android.communications.usereventtracking

const val CUSTOM_TRACKS_TAG = "Gainsight track"
