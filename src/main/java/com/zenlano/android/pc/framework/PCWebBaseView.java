/*
 * A web-based view that shows HTML for presenter 1 in its web view and starts other views on the
 * UI thread with the given animations. It hands control mapping to ControlFactory and resource
 * lookups to PCUtilities.
 */
package com.zenlano.android.pc.framework;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.ControlMap;
import com.zenlano.android.ui.base.WebBaseView;
import com.zenlano.android.ui.controls.HWebView;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IViewType;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.constants.ViewTypes;

public class PCWebBaseView extends WebBaseView {

    @Override
    public void startViewWithAnimationDerived(final IViewType vType, final IBasePresenter presenter, final int enterAnim, final int exitAnim) {
        // The work is posted to the UI thread. The new view starts before the enter and exit
        // animations are set, so they apply to that transition.
        BaseView.ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                ViewFactory.startView(vType, presenter, PCWebBaseView.this);
                overrideAnimation(enterAnim, exitAnim);
            }
        });
    }

    @Override
    public void setTextHtml(final int presenterID, final String html) {
        // Control 1 is the web view navigator: the presenter's pages show in its web view.
        if (presenterID != 1) {
            super.setTextHtml(presenterID, html);
            return;
        }
        // Android web views must be used on the UI thread, so the HTML is posted there; if
        // _webview is not an HWebView, the HTML is dropped.
        BaseView.ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                if (_webview instanceof HWebView)
                    ((HWebView) _webview).showHtml(html);
            }
        });
    }

    @Override
    public ControlMap createControlMapping(IViewType vType, IBasePresenter presenter) {
        // vType must be a ViewTypes value, or the cast throws ClassCastException.
        return ControlFactory.getControlMapping((ViewTypes)vType, presenter);
    }

    @Override
    public int getImageResourceID(int imageAID) {
        return PCUtilities.getImageResourceID(imageAID);
    }

    @Override
    public int getAnimationResourceID(int animationAID) {
        return PCUtilities.getAnimationResourceID(animationAID);
    }

    @Override
    protected boolean getAssistDisabled(){
        return Settings.DISABLE_GOOGLE_NOW.getValueAsBoolean();
    }
}
