/*
 * Builds a database with StandInApp.install, opens it and wraps it in a PCState, then creates
 * MaintenanceMenuPresenter with the Renew item's id in a proxy view. The proxy records the name of
 * every method called, plus both startView arguments. The renew is reported back first without
 * Save and then with it.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A database that must be renewed: the maintenance menu starts the renew at once, and ends with
 * Save only when the renew succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceMenuPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled in pairs: the view type at even positions, the started presenter after it.
     */
    private final List<Object> started = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    private IBaseView view()
    {
        return (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[] { IBaseView.class },
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("startView"))
                    {
                        started.add(args[0]);
                        started.add(args[1]);
                    }
                    // Boolean methods answer false and all others null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void requiredRenewEndsWithSaveOnlyWhenTheRenewSucceeded() throws Exception
    {
        IDatabase db = StandInApp.install(folder.getRoot());
        db.open("");
        PCState state = new PCState(db);

        MaintenanceMenuPresenter menu = new MaintenanceMenuPresenter(state, true, MaintenanceMenuPresenter.MenuItem.Renew.ID);
        menu.onCreatedFromView(view(), null);
        // Opening the menu starts the renew at once, before any click.
        assertEquals(ViewTypes.RenewView, started.get(0));
        RenewPresenter renew = (RenewPresenter) started.get(1);

        // The renew has no Save result yet, so the menu shows a message and stays open.
        menu.childFinished(renew);
        assertNotEquals(BasePresenter.ResultCodes.Save.Code, menu.getResultCode());
        assertTrue(calls.contains("showMessageBox"));
        assertTrue(!calls.contains("close"));

        // With Save, the same childFinished gives the menu Save and closes its view.
        renew.setResultCode(BasePresenter.ResultCodes.Save);
        menu.childFinished(renew);
        assertEquals(BasePresenter.ResultCodes.Save.Code, menu.getResultCode());
        assertTrue(calls.contains("close"));
    }
}
