/*
 * Inflates, through view binding, a layout that holds a web view and two buttons, and wires the
 * buttons. Previous steps back one page when the web view allows it. Home steps back by the
 * current history index to the first entry. close posts the teardown to the main thread.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenlano.android.ui.controls.databinding.WebviewNavigatorBinding;
import com.zenlano.interfaces.IWebView;
import com.zenlano.interfaces.IWebViewNavigator;

/**
 * A web view with Home (back to the first page) and Previous (back one page) buttons.
 */
public class HWebViewNavigator extends RelativeLayout implements IWebViewNavigator
{
    private WebviewNavigatorBinding _binding;

    public HWebViewNavigator(Context context)
    {
        super(context);
        commonConstruction(context);
    }

    public HWebViewNavigator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        commonConstruction(context);
    }

    private void commonConstruction(Context context)
    {
        // Inflated with this layout as parent and attached, so the binding's views become children
        // of this view.
        _binding = WebviewNavigatorBinding.inflate(LayoutInflater.from(context), this, true);
        _binding.btnPrevious.setOnClickListener(v -> {
            if (_binding.ctlWebView.canGoBack())
                _binding.ctlWebView.goBack();
        });
        _binding.btnHome.setOnClickListener(v -> {
            // The current index in the back/forward list is the number of steps back to the first
            // entry; for example, index 3 gives -3. At index 0 the steps are 0 and nothing
            // happens.
            final int steps = -_binding.ctlWebView.copyBackForwardList().getCurrentIndex();
            if (steps < 0)
                _binding.ctlWebView.goBackOrForward(steps);
        });
    }

    @Override
    public IWebView getWebView()
    {
        return _binding.ctlWebView;
    }

    /**
     * Stops loading and frees the web view on the UI thread; call when the screen closes.
     */
    public void close()
    {
        // Posting to the main looper runs the teardown on the UI thread whichever thread calls
        // close; loading stops before destroy, and the web view must not be used afterwards.
        new Handler(Looper.getMainLooper()).post(() -> {
            _binding.ctlWebView.stopLoading();
            _binding.ctlWebView.destroy();
        });
    }
}
