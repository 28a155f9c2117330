/*
 * Lets the user choose a screen density with a seek bar and saves it for the next start. While the
 * user drags, the label shows the density for the current position. On release, the view's density
 * is adjusted and the chosen value is kept. Saving writes the setting, marks it changed and offers
 * an immediate or later restart. Positions below 10 are raised to 10 both while dragging and on
 * release.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.interfaces.IPCApplication;
import com.zenlano.pc.interfaces.IScreenDensityView;

public class ScreenDensityPresenter extends PCBasePresenter {

    public static final int SEEK_SCREEN_DENSITY = 1;
    public static final int LABEL_SEEK_POSITION = 2;

    /**
     * Null until the first seek-bar release; while null, the label starts from the view's current
     * density and cancelling leaves without asking.
     */
    private Float _chosenDensity = null;

    public ScreenDensityPresenter() {
        super();
    }

    public ScreenDensityPresenter(final Float chosenValue) {
        super();
        _chosenDensity = chosenValue;

    }

    @Override
    protected void onCreated(IBaseView view) {
        super.onCreated(view);

        Float density;
        if (_chosenDensity == null) {
            // use the initial screen density since _chosenDensity hasn't been set yet
            density = ((IScreenDensityView) _view).getCurrentDensity();
        } else {
            density = _chosenDensity;
        }

        _view.setText(LABEL_SEEK_POSITION, String.valueOf(density));
    }

    @Override
    public void onSeekBarProgressChanged(final int id,
                                         final int position,
                                         final boolean fromUser) {
        // Only the density seek bar is handled. Example: position 4 is raised to 10, and the label
        // shows the density the helper derives for 10.
        if (id == SEEK_SCREEN_DENSITY) {
            int adjustedPosition = position;
            if (position < 10) {
                adjustedPosition = 10;
            }
            int seekBarPosition = adjustedPosition;
            Float density = ScreenDensityHelper.getScreenDensityFromProgressValue(seekBarPosition);
            _view.setText(LABEL_SEEK_POSITION, String.valueOf(density));
        }
    }

    @Override
    public void onSave() {
        // The changed flag "Y" is written alongside the value. Restart now schedules a restart
        // with a 2000 ms delay; restart later shows a notice and closes through closeView, which
        // also wipes the view's density.
        Settings.SCREEN_DENSITY.setValue(String.valueOf(_chosenDensity));
        Settings.SCREEN_DENSITY_CHANGED.setValue("Y");

        final ResourceString[] clickEvents = new ResourceString[]{
                ResourceString.ACTION_RESTART_NOW,
                ResourceString.ACTION_RESTART_LATER};
        final String question = ResourceString.SCREENDENSITY_RESTART_VERIFY.toString();
        final ResourceString answer = _view.showMessageBox(question, clickEvents, IBaseView.IconType.QUESTION);
        if (answer.equals(ResourceString.ACTION_RESTART_NOW)) {
            final IPCApplication instance = BusinessApplication.getApplication();
            instance.restartApplication(2000L, null);
        } else {
            _view.showMessageBox(ResourceString.SCREENDENSITY_WARNING_NO_RESTART.toString(), IBaseView.IconType.INFORMATION);
            closeView();
        }
    }

    /**
     * Once a density has been chosen, leaving asks whether to save; before that it simply leaves.
     */
    @Override
    protected IBasePresenter.CancelQueryBehavior getCancelBehavior() {
        if (_chosenDensity != null) {
            return IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY;
        }
        return IBasePresenter.CancelQueryBehavior.LEAVE;
    }

    /**
     * Wipes the view's density before closing it.
     */
    @Override
    protected void closeView() {
        ((IScreenDensityView) _view).wipeDensity();
        _view.close();
    }

    /**
     * Reads the final position, raises it to at least 10, applies it to the view and stores the
     * derived density, which is the value onSave writes.
     */
    @Override
    public void onSeekBarStopTrackingTouch(final int viewID) {
        int seekBarPosition = _view.getSeekBarPosition(SEEK_SCREEN_DENSITY);
        // don't let the screen get TOO small
        if (seekBarPosition < 10) {
            seekBarPosition = 10;
        }
        ((IScreenDensityView) _view).adjustDensity(seekBarPosition);
        _chosenDensity = ScreenDensityHelper.getScreenDensityFromProgressValue(seekBarPosition);
        ((IScreenDensityView) _view).stopTracking();
    }


}
