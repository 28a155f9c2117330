/*
 * Validates, sets the visit view state, launches the editor and then updates the ICC status. The
 * validator decides whether anything happens at all. The provider supplies the view state to
 * switch to. The ICC flag fixed at construction is what gets written after every launch that
 * passes validation.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.wounds.IICCStatusStateManager;
import com.zenlano.pc.interfaces.ISettableVisitItem;

public class WoundDocumentEditorWithIccStatusChangeLaunchService implements IWoundDocumentEditorLaunchService
{
	private final ISettableVisitItem mVisitViewStateManager;
	private final IICCStatusStateManager mICCStatusStateManager;
	/**
	 * Value passed to markICC after each launch; the factory sets it to the negation of whether
	 * Swift completion is required.
	 */
	private final boolean mIsICCCompleteUponLaunch;

	public WoundDocumentEditorWithIccStatusChangeLaunchService(ISettableVisitItem visitViewStateManager,
				                                               IICCStatusStateManager iccStatusStateManager,
				                                               boolean isICCCompletedUponLaunch)
	{
		mVisitViewStateManager = visitViewStateManager;
		mICCStatusStateManager = iccStatusStateManager;
		mIsICCCompleteUponLaunch = isICCCompletedUponLaunch;
	}

	@Override
	public BasePresenter launch(IWoundDocumentEditorProvider woundDocumentEditorProvider, IWoundDocumentEditorErrorHandler errorHandler, IWoundDocumentEditorValidator validator, IBaseView.IActivityCallback actionCallback)
	{
		// A failed validation returns before the view state or ICC status is touched.
		if (!IWoundDocumentEditorValidator.validate(validator))
			return null;

		// The view state is set before the editor launches, so it is already in place when the
		// editor returns.
		mVisitViewStateManager.setVisitItem(woundDocumentEditorProvider.getViewStateToSetToAfterLaunch());

		BasePresenter launchedPresenter = IWoundDocumentEditorLaunchService.launchEditor(woundDocumentEditorProvider, errorHandler);
		// Runs even when the launch returned null or the error handler caught a failure.
		mICCStatusStateManager.markICC(mIsICCCompleteUponLaunch);
		return launchedPresenter;
	}
}
