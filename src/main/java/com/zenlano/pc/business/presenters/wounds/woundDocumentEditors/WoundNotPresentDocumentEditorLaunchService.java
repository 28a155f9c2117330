/*
 * Marks the ICC complete for a visit that has no wounds, without opening any editor.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.wounds.IICCStatusStateManager;

public class WoundNotPresentDocumentEditorLaunchService implements IWoundDocumentEditorLaunchService
{
	private final IICCStatusStateManager mICCStatusStateManager;

	public WoundNotPresentDocumentEditorLaunchService(IICCStatusStateManager iccStatusStateManager)
	{
		mICCStatusStateManager = iccStatusStateManager;
	}

	@Override
	public BasePresenter launch(IWoundDocumentEditorProvider woundDocumentEditorProvider, IWoundDocumentEditorErrorHandler errorHandler, IWoundDocumentEditorValidator validator, IBaseView.IActivityCallback actionCallback)
	{
		// Validation is called with null, and the validator passed in is not used.
		if (!IWoundDocumentEditorValidator.validate(null))
			return null;

		// Always marks the ICC complete and always returns null, since no editor is launched.
		mICCStatusStateManager.markICC(true);
		return null;
	}
}
