package com.zenlano.pc.business.presenters;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;

/**
 * Takes a photo: the camera view hands over each picture taken, which is shown for review; the
 * user keeps it (result Save, getPhotoData) or takes another.
 */
public class CameraPresenter extends PCBasePresenter
{
    public static final int PREVIEW = 1;
    public static final int BUTTON_USE = 2;
    public static final int BUTTON_CANCEL = 3;

    private final String _title;
    private byte[] _photo;

    public CameraPresenter(PCState pcstate, String title)
    {
        super(pcstate);
        _title = title;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        _view.setEnabled(BUTTON_USE, _photo != null);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_title);
    }

    /** The camera view took a picture (JPEG bytes). */
    public void onPhotoTaken(byte[] photo)
    {
        _photo = photo;
        _view.setImage(PREVIEW, photo);
        _view.setEnabled(BUTTON_USE, photo != null);
    }

    public boolean hasResult()
    {
        return _photo != null;
    }

    public byte[] getPhotoData()
    {
        return _photo;
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        switch (id)
        {
            case BUTTON_USE:
                if (_photo == null)
                    return true;
                setResultCode(BasePresenter.ResultCodes.Save);
                closeView();
                return true;
            case BUTTON_CANCEL:
                _photo = null;
                setResultCode(BasePresenter.ResultCodes.Cancel);
                closeView();
                return true;
            default:
                return super.onButtonPressed(id);
        }
    }
}
