package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.pc.interfaces.VisitItem;

/**
 * A wound document editor: launch opens it and returns the presenter to show (null when it opens
 * outside the app); the visit's view state is set to getViewStateToSetToAfterLaunch.
 */
public interface IWoundDocumentEditorProvider
{
    public BasePresenter launch();
    public VisitItem getViewStateToSetToAfterLaunch();
}
