/*
 * Key for the fragment result and for the list in its bundle.
 */
package com.zenlano.android.pc2_ui.ui.medications.medsetup

const val MED_SETUP_DOCUMENTATION = "med_setup_documentation"
