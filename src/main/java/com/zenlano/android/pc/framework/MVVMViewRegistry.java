/*
 * Maps each MVVMViewType to the Activity class that shows it, returning a Class rather than an
 * instance so the caller can build an Intent around it. Eleven types are listed, each mapped to
 * one class; the four vital-signs types and the two supply types each point at a separate
 * activity.
 */
package com.zenlano.android.pc.framework;

import android.content.res.Resources;

import com.zenlano.android.pc2_ui.activities.patientoutcomes.PatientOutcomesActivity;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingActivity;
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity;
import com.zenlano.android.pc2_ui.ui.medications.medkits.MedKitsActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity;
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignParametersActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsListActivity;
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsSelectionsActivity;
import com.zenlano.interfaces.MVVMViewType;

public class MVVMViewRegistry
{
    /**
     * Creates and returns the Class object for the specified ViewType.
     */
    public static Class<?> getMVVMActivity(MVVMViewType type)
    {
        switch(type)
        {
            case VITAL_SIGNS:
                return VitalSignsListActivity.class;
            case VITAL_SIGNS_EDIT_SCREEN:
                return VitalSignsEditScreenActivity.class;
            case VITAL_SIGNS_SELECTIONS:
                return VitalSignsSelectionsActivity.class;
            case VITAL_SIGNS_PARAMETERS:
                return VitalSignParametersActivity.class;
            case SUPPLY_MAIN:
                return SupplyMainActivity.class;
            case SUPPLY_TYPES:
                return SupplyTypeActivity.class;
            case SMART_PLOTTING:
                return PlottingActivity.class;
            case PATIENT_OUTCOMES:
                return PatientOutcomesActivity.class;
            case MED_KITS:
                return MedKitsActivity.class;
            // MED_SETUP is the only type mapped to the MVVMActivity base class itself instead of a
            // screen-specific subclass.
            case MED_SETUP:
                return MVVMActivity.class;
            case LOGIN_IDP:
                return LoginIdpActivity.class;
            // Any type not listed throws Resources.NotFoundException, which is unchecked, so
            // callers such as startMVVMView never get an Intent for it.
            default:
                throw new Resources.NotFoundException(String.format("%s view type not found", type));
        }
    }
}
