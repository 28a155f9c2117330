/*
 * Maps a vital-sign type, plus optional extras, to a fragment, which may be null.
 */
package com.zenlano.android.pc2_ui.interfaces

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zenlano.pc.constants.VitalSigns

interface FragmentProvider {
    fun getVitalSignFragmentByType(vitalSignsType: VitalSigns, extras: Bundle? = null): Fragment?
}
