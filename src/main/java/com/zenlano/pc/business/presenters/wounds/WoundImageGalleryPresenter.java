/*
 * Shows a wound's photos one at a time. onCreated loads the wound's image rows for its episode and
 * starts at the last one. show() pushes the image, the position text and the enabled state of both
 * buttons to the view. onButtonPressed moves the shared position by one and calls show() again.
 * The image list is read only in onCreated, so show() and button presses rely on onCreated having
 * run first.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.WoundImageRepository;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWoundImages;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import java.util.List;

/**
 * The photos of a wound in the episode, one at a time, starting with the newest; previous goes
 * to the older photo and next to the newer one.
 */
public class WoundImageGalleryPresenter extends PCBasePresenter
{
    /**
     * Ids of the view elements this presenter fills through _view.
     */
    public static final int IMAGE = 1;
    public static final int POSITION_TEXT = 2;
    public static final int BUTTON_PREVIOUS = 3;
    public static final int BUTTON_NEXT = 4;

    private final PatientICCWounds _wound;
    private final String _woundDescription;
    private final WoundImageRepository _repository;
    private List<PatientICCWoundImages> _images;
    /**
     * Index into _images; it is -1 when the list is empty.
     */
    private int _position;

    public WoundImageGalleryPresenter(PCState pcstate, PatientICCWounds wound, String woundDescription, WoundImageRepository repository)
    {
        super(pcstate);
        _wound = wound;
        _woundDescription = woundDescription;
        _repository = repository;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        _images = _repository.loadPatientICCWoundImagesByEpiidAndWoundID(_wound.getepiid(), _wound.getWoundID());
        _position = _images.size() - 1;
        show();
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_woundDescription);
    }

    private void show()
    {
        if (_images.isEmpty())
        {
            _view.setText(POSITION_TEXT, "No photos");
            _view.setEnabled(BUTTON_PREVIOUS, false);
            _view.setEnabled(BUTTON_NEXT, false);
            return;
        }
        _view.setImage(IMAGE, _repository.loadWoundPhoto(_images.get(_position)));
        // Counts from the starting photo: with 3 images, index 2 shows "1 of 3" and index 0 shows
        // "3 of 3".
        _view.setText(POSITION_TEXT, (_images.size() - _position) + " of " + _images.size());
        _view.setEnabled(BUTTON_PREVIOUS, _position > 0);
        _view.setEnabled(BUTTON_NEXT, _position < _images.size() - 1);
    }

    /**
     * Out-of-range moves, including any press on an empty list, fall through to the base handler.
     */
    @Override
    public boolean onButtonPressed(int id)
    {
        // Previous goes to the older photo, next to the newer one.
        if (id == BUTTON_PREVIOUS && _position > 0)
            _position--;
        else if (id == BUTTON_NEXT && _position < _images.size() - 1)
            _position++;
        else
            return super.onButtonPressed(id);
        show();
        return true;
    }
}
