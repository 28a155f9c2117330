package com.zenlano.pc.business.formrunner;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.formrunner.FormType;

import java.util.List;

/**
 * Makes a form runner ready to start: the questions of the forms, at a form instance (an
 * assessment), with the answers stored for the visit.
 */
public final class FormRunnerFactory
{
    private FormRunnerFactory()
    {
    }

    public static PCBasePresenter getInstance(PCState pcstate, String formName, List<Integer> formIDs, FormType formType, int instanceID)
    {
        FormRunnerPresenter presenter = new FormRunnerPresenter(pcstate, formName, formIDs, formType, instanceID);
        presenter.setup();
        return presenter;
    }
}
