/*
 * Picks the editor that will be opened: the external Swift view when integration is active for the
 * visit, otherwise the in-app wound document presenter.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.IWoundOrderLoader;

public class WoundDocumentEditorProviderFactory
{
    public static IWoundDocumentEditorProvider createInstance(ISwiftFeatureManager swiftFeatureManager,
                                                              PCState pcState,
                                                              IBaseView view,
                                                              WoundHelper woundHelper,
                                                              IWoundOrderLoader woundOrderLoader,
                                                              IBaseView.IActivityCallback callBack)
    {
    	// Evaluated on each call, so the choice follows the current visit's integration state.
    	if (swiftFeatureManager.isSwiftIntegrationActivatedForCurrentVisit())
    	{
    		return new SwiftWoundDocumentEditor(pcState, view, woundOrderLoader, callBack);
    	}

    	return new PointCareWoundDocumentEditor(pcState, woundHelper, swiftFeatureManager);
    }
}
