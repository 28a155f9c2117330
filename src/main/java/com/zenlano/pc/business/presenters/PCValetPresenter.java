package com.zenlano.pc.business.presenters;

import com.zenlano.business.BasePresenter;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;

/**
 * The app's updates: after a server session the latest version that the server named is compared
 * with the running version, and the user is told when a newer one is out.
 */
public final class PCValetPresenter
{
    private static final String LOG_TAG = "Valet";

    private PCValetPresenter()
    {
    }

    /**
     * Tells the user of the parent's view when the server's latest version is newer than the
     * running one.
     */
    public static void checkForNeededUpdates(IBasePresenter parent, PCState state)
    {
        final String latest = Settings.DB_VALET_LATEST_VERSION.getValue();
        final String running = BasePresenter.getSystemAPI().Application().getProgramVersion();
        if (Utilities.isNullOrEmpty(latest) || Utilities.isNullOrEmpty(running) || compareVersions(latest, running) <= 0)
            return;

        Logger.info(LOG_TAG, "Version " + latest + " is available, running " + running);
        final IBaseView view = parent.getView();
        if (view != null)
            view.showMessageBox("Update available", "Version " + latest + " of the app is available (this is " + running
                    + "). Install it from your device's app management.", IBaseView.IconType.INFO);
    }

    /**
     * Compares dotted version numbers part by part; a part that is not a number counts as 0.
     */
    static int compareVersions(String a, String b)
    {
        final String[] left = a.trim().split("[.\\s]+");
        final String[] right = b.trim().split("[.\\s]+");
        for (int i = 0; i < Math.max(left.length, right.length); i++)
        {
            final int l = i < left.length ? part(left[i]) : 0;
            final int r = i < right.length ? part(right[i]) : 0;
            if (l != r)
                return Integer.compare(l, r);
        }
        return 0;
    }

    private static int part(String text)
    {
        final Integer value = Utilities.parseInt(text);
        return value == null ? 0 : value;
    }
}
