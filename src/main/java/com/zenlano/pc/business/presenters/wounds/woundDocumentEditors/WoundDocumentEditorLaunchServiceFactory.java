/*
 * Chooses which launch service to use, based on whether the visit already has a wound and whether
 * Swift integration is active. If no wound exists yet, it builds a service that asks the user
 * first and then picks between a wound-present path and a wound-not-present path.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.presenters.wounds.IICCStatusStateManager;
import com.zenlano.pc.interfaces.ISettableVisitItem;
import com.zenlano.pc.interfaces.IWoundOrderParentEntity;

public class WoundDocumentEditorLaunchServiceFactory
{
    public static IWoundDocumentEditorLaunchService createInstance(IBaseView view,
                                                                   boolean isSwiftIntegrationActivatedForCurrentVisit,
                                                                   boolean doesCurrentVisitHaveExistingWound,
			                                                       boolean isSwiftCompletionRequired,
			                                                       ISettableVisitItem visitViewStateSetter,
			                                                       IICCStatusStateManager iccStatusSetter,
			                                                       IWoundOrderParentEntity woundOrderParentEntity)
	{
    	// An existing wound skips the question; without one, the user is asked whether wounds are
    	// present.
    	if (doesCurrentVisitHaveExistingWound)
    	{
            // Without Swift integration, the launch sets the view state only and leaves ICC status
            // alone.
            if (!isSwiftIntegrationActivatedForCurrentVisit)
            {
            	return new WoundDocumentEditorWithNoIccStatusChangeLaunchService(visitViewStateSetter);
            }
            
            // The ICC is marked complete on launch only when Swift completion is not required; for
            // example, isSwiftCompletionRequired true marks it incomplete.
            return new WoundDocumentEditorWithIccStatusChangeLaunchService(visitViewStateSetter, iccStatusSetter, !isSwiftCompletionRequired);
    	}
    	else
    	{
    		// In this branch the wound-present path always changes ICC status, whatever the Swift
    		// integration flag says.
    		WoundDocumentEditorWithIccStatusChangeLaunchService woundPresentEditorlauncher = new WoundDocumentEditorWithIccStatusChangeLaunchService(visitViewStateSetter, iccStatusSetter, !isSwiftCompletionRequired);
    		WoundNotPresentDocumentEditorLaunchService woundNotPresentEditorLauncher = new WoundNotPresentDocumentEditorLaunchService(iccStatusSetter);
    		
    		return new CheckForWoundsPresentWoundDocumentEditorLaunchService(view, woundPresentEditorlauncher, woundNotPresentEditorLauncher);
    	}
    }
}
