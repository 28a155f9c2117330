package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.Settings;

/**
 * The screen density as the density screen's seek bar gives it (density times ten), and the
 * density chosen there brought to the screens after the restart.
 */
public final class ScreenDensityHelper
{
    private ScreenDensityHelper()
    {
    }

    public static Float getScreenDensityFromProgressValue(int progress)
    {
        return progress / 10f;
    }

    /**
     * Once a density was chosen (and the app restarted), the view takes it on, and the change is
     * marked as done.
     */
    public static void checkIfDensityChanged(IBaseView view)
    {
        if (!Settings.SCREEN_DENSITY_CHANGED.getValueAsBoolean())
            return;
        view.updateScreenDensity();
        Settings.SCREEN_DENSITY_CHANGED.setValue("N");
    }
}
