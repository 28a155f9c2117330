/*
 * Provider that opens the in-app wound document screen and then reports the Integumentary Command
 * Center as the visit view to show.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.wounds.WoundDocumentPresenter;
import com.zenlano.pc.business.presenters.wounds.WoundHelper;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.VisitItem;

public class PointCareWoundDocumentEditor implements IWoundDocumentEditorProvider
{
    /**
     * Static and not final, so one value is shared by every instance of this class.
     */
    private static VisitItem sViewStateToSetToAfterLaunch = VisitItem.IntegumentaryCommandCenter;

    private final PCState mPCState;
    private final WoundHelper mWoundHelper;
    private final ISwiftFeatureManager mSwiftFeatureManager;
    
    public PointCareWoundDocumentEditor(PCState pcState, WoundHelper woundHelper, ISwiftFeatureManager swiftFeatureManager)
    {
        mPCState = pcState;
        mWoundHelper = woundHelper;
        mSwiftFeatureManager = swiftFeatureManager;
    }
    
	@Override
	public BasePresenter launch()
	{
		// Builds a new presenter on each call; nothing is cached between launches.
		return new WoundDocumentPresenter(mPCState, mWoundHelper, mSwiftFeatureManager);
	}

    @Override
    public VisitItem getViewStateToSetToAfterLaunch()
    {
        return sViewStateToSetToAfterLaunch;
    }
}
