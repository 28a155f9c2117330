/*
 * Validates, switches the visit view to the provider's state and launches the editor, without
 * changing ICC status.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.interfaces.ISettableVisitItem;

public class WoundDocumentEditorWithNoIccStatusChangeLaunchService implements IWoundDocumentEditorLaunchService
{
	private final ISettableVisitItem mVisitViewStateManager;

	public WoundDocumentEditorWithNoIccStatusChangeLaunchService(ISettableVisitItem visitViewStateManager)
	{
		mVisitViewStateManager = visitViewStateManager;
	}

	@Override
	public BasePresenter launch(IWoundDocumentEditorProvider woundDocumentEditorProvider, IWoundDocumentEditorErrorHandler errorHandler, IWoundDocumentEditorValidator validator, IBaseView.IActivityCallback actionCallback)
	{
		// Nothing changes if validation fails; the caller gets null.
		if (!IWoundDocumentEditorValidator.validate(validator))
			return null;

		// Set before the launch, as in the ICC-changing service.
		mVisitViewStateManager.setVisitItem(woundDocumentEditorProvider.getViewStateToSetToAfterLaunch());
		return IWoundDocumentEditorLaunchService.launchEditor(woundDocumentEditorProvider, errorHandler);
	}
}
