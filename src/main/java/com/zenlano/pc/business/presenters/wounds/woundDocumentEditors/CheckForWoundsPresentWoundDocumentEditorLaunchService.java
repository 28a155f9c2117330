/*
 * Asks the user whether wounds are present and hands the whole launch to one of two wrapped launch
 * services based on the answer. The provider, error handler, validator and callback are passed
 * through unchanged to the chosen service.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.ResourceString;

public class CheckForWoundsPresentWoundDocumentEditorLaunchService implements IWoundDocumentEditorLaunchService
{
	/**
	 * Used only to show the yes/no question; the two services below do the real launching.
	 */
	private final IBaseView mView;
    private final IWoundDocumentEditorLaunchService mWoundPresentEditorLaunchService;
	private final IWoundDocumentEditorLaunchService mWoundNotPresentEditorLaunchService;
	
	public CheckForWoundsPresentWoundDocumentEditorLaunchService(IBaseView view,
			                                                     IWoundDocumentEditorLaunchService woundPresentEditorLaunchService,
    		                                                     IWoundDocumentEditorLaunchService woundNotPresentEditorLaunchService)
    {
        mView = view;
        mWoundPresentEditorLaunchService = woundPresentEditorLaunchService;
        mWoundNotPresentEditorLaunchService = woundNotPresentEditorLaunchService;
    }

	@Override
	public BasePresenter launch(IWoundDocumentEditorProvider woundDocumentEditorProvider, IWoundDocumentEditorErrorHandler errorHandler, IWoundDocumentEditorValidator validator, IBaseView.IActivityCallback actionCallback)
	{
        // The button order puts No Wounds first and Wounds Present second.
        ResourceString response = mView.showMessageBox("Are there wounds?",
                new ResourceString[] { ResourceString.Wounds_No_Wounds, ResourceString.Wounds_Wounds_Present},
                IBaseView.IconType.QUESTION);

        // Responses are compared by identity against the two ResourceString values offered in the
        // message box.
        if (response == ResourceString.Wounds_Wounds_Present)
        {
        	return mWoundPresentEditorLaunchService.launch(woundDocumentEditorProvider, errorHandler, validator, actionCallback);
        }
        else if (response == ResourceString.Wounds_No_Wounds)
        {
        	return mWoundNotPresentEditorLaunchService.launch(woundDocumentEditorProvider, errorHandler, validator, actionCallback);
        }

        // Any other answer, for example a dismissed dialog, launches nothing and returns null, so
        // the caller gets no presenter.
        return null;
    }
}
