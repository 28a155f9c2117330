/*
 * Replaces the static system API with a proxy whose Clipboard method returns a ClipboardAPI over
 * Robolectric's application context, then presses copy and reads Android's ClipboardManager for
 * the same context. Every other proxied method returns null, and tearDown clears the static so the
 * proxy does not reach other tests.
 */
package com.zenlano.pc.business.presenters.wounds;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.zenlano.android.core.android.ClipboardAPI;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.pc.business.presenters.FakeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The text copy screen puts the earlier template on the device's clipboard. */
@RunWith(RobolectricTestRunner.class)
public class PCTextCopyPresenterTest
{
    @After
    public void tearDown()
    {
        BasePresenter.setSystemAPI(null);
    }

    @Test
    public void copyPutsTheTextOnTheClipboard()
    {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardAPI clipboard = new ClipboardAPI(context);
        BasePresenter.setSystemAPI((ISystemAPI) Proxy.newProxyInstance(ISystemAPI.class.getClassLoader(),
                new Class<?>[] { ISystemAPI.class }, (proxy, method, args) -> method.getName().equals("Clipboard") ? clipboard : null));

        // The first argument is passed as null because this screen is driven without a state.
        PCTextCopyPresenter presenter = new PCTextCopyPresenter(null, "Template", "Cleanse with saline");
        presenter.setMessageToBeShownOnDisplay("Copy with caution.");
        FakeView view = new FakeView().open(presenter);
        // The message must be set before the view opens for it to show up in the view's texts.
        assertEquals("Copy with caution.", view.texts.get(PCTextCopyPresenter.MESSAGE));

        presenter.onButtonPressed(PCTextCopyPresenter.COPY_BUTTON);
        // Reading the platform's manager rather than the wrapper shows the text reached the device
        // clipboard.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Cleanse with saline", manager.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
