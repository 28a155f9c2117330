/*
 * Passes the view handed to onCreatedPresenterThread on to the base class's onCreated handler.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.IBaseView;

public class FDBUpdatePresenter extends PCBasePresenter 
{
    @Override
    public void onCreatedPresenterThread(IBaseView baseView)
    {
        super.onCreated(baseView);
    }
}
