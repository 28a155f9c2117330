package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

/**
 * Shows a text that cannot be changed here (such as an earlier episode's template) with a
 * message above it; the copy button puts the text on the device's clipboard so that it can be
 * pasted where it applies.
 */
public class PCTextCopyPresenter extends PCBasePresenter
{
    public static final int MESSAGE = 1;
    public static final int TEXT = 2;
    public static final int COPY_BUTTON = 3;
    public static final int CLOSE_BUTTON = 4;

    private final String _title;
    private final String _text;
    private String _message = null;

    public PCTextCopyPresenter(PCState pcstate, String title, String text)
    {
        super(pcstate);
        _title = title;
        _text = text == null ? "" : text;
    }

    public void setMessageToBeShownOnDisplay(String message)
    {
        _message = message;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(TEXT, _text);
        _view.setEnabled(COPY_BUTTON, !_text.isEmpty());
        if (_message == null)
            _view.setVisible(MESSAGE, IBaseView.VisibilityType.GONE);
        else
            _view.setText(MESSAGE, _message);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_title);
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        switch (viewId)
        {
            case COPY_BUTTON:
                getSystemAPI().Clipboard().setText(_title, _text);
                _view.showNotification("Copied to the clipboard.");
                return true;
            case CLOSE_BUTTON:
                closeView();
                return true;
            default:
                return super.onButtonPressed(viewId);
        }
    }
}
