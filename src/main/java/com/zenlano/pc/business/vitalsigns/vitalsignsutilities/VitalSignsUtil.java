package com.zenlano.pc.business.vitalsigns.vitalsignsutilities;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.business.PCState;

import java.util.HashMap;

/**
 * Opens the vital signs screens of the newer UI (the MVVM vital sign list) from a legacy
 * presenter's view.
 */
public class VitalSignsUtil
{
    /**
     * The MVVM screens read the visit from the current state, so the presenter's state becomes
     * the current one before the list opens.
     */
    public void launchNewUIModuleFromVSLegacyPresenters(IDatabase db, PCState pcstate, IBaseView view)
    {
        PCState.setCurrentPCState(pcstate);
        view.startMVVMView(MVVMViewType.VITAL_SIGNS, new HashMap<String, Object>());
    }
}
