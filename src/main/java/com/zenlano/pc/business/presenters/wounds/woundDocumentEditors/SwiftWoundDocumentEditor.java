/*
 * Provider that opens the external Swift wound order view instead of an in-app presenter. It packs
 * the patient ID, visit ID, visit date and wound orders into a parameter map. It registers the
 * callback on the view and then starts the external view.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.ExternalViewType;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.IWoundOrderLoader;
import com.zenlano.pc.interfaces.VisitItem;

import java.util.HashMap;
import java.util.Map;

public class SwiftWoundDocumentEditor implements IWoundDocumentEditorProvider
{
    private static VisitItem sViewStateToSetToAfterLaunch = VisitItem.IntegumentaryCommandCenter;

    private final IBaseView mView;
    private final PCState mPCState;
    private final IWoundOrderLoader mWoundOrderLoader;
    private final IBaseView.IActivityCallback mCallBack;

    public SwiftWoundDocumentEditor(PCState pcstate, IBaseView view, IWoundOrderLoader woundOrderLoader, IBaseView.IActivityCallback callBack)
    {
        mView = view;
        mPCState = pcstate;
        mWoundOrderLoader = woundOrderLoader;
        mCallBack = callBack;
    }

    @Override
	public BasePresenter launch()
    {
        // Patient and visit IDs are sent as strings; the visit date and the orders list are passed
        // as the objects returned by their getters.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("patientId", String.valueOf(mPCState.Patient.getPatientID()));
        params.put("visitId", String.valueOf(mPCState.Visit.getCsvID()));
        params.put("visitDate", mPCState.Visit.getVisitDate());
        params.put("orders", mWoundOrderLoader.getWoundOrders());
        
        // Set before the external view starts, so the callback is already attached when the view
        // reports back.
        mView.setExternalViewCallback(mCallBack);

        mView.startExternalView(ExternalViewType.SWIFT_WOUND_ORDER, params);

        // Returns null because the editor runs outside the presenter stack; callers must accept
        // null as the result of a successful launch.
        return null;
	}

    @Override
    public VisitItem getViewStateToSetToAfterLaunch()
    {
        return sViewStateToSetToAfterLaunch;
    }
}
