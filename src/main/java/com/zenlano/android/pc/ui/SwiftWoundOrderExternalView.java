package com.zenlano.android.pc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenlano.android.core.android.ExternalPackageHelper;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IExternalActivityConfiguration;
import com.zenlano.interfaces.IExternalCertificateValidator;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.SwiftCertificateValidator;

/**
 * Launch configuration for the Swift wound order activity. Uses the primary Swift settings
 * when that package is installed, otherwise falls back to the secondary settings.
 */
public class SwiftWoundOrderExternalView implements IExternalActivityConfiguration
{

    private final String mPackageName;
    private final String mClassName;
    private final String mActionName;
    private final IExternalCertificateValidator mCertificateValidator;
    /**
     * Never assigned anything but null, so getFlags always returns null.
     */
    private final int[] mFlags = null;

    public SwiftWoundOrderExternalView(Context context)
    {

        // The primary or secondary set is picked once, here. All four fields are final, so an
        // existing instance keeps its choice even if the primary package is installed or removed
        // later.
        if (swiftPrimaryValuesAreValid(context))
        {
            mPackageName = Settings.SWIFT_PACKAGE_NAME_FOR_LAUNCH.getValue();
            mClassName = Settings.SWIFT_CLASS_NAME_FOR_LAUNCH.getValue();
            mActionName = Settings.SWIFT_LAUNCH_ACTION_NAME.getValue();

            // The validator takes the setting entries themselves rather than their getValue()
            // results, unlike the launch names above.
            mCertificateValidator = new SwiftCertificateValidator(Settings.SWIFT_CERTIFICATE_SUBJECT_DN,
                    Settings.SWIFT_CERTIFICATE_ISSUER_DN, Settings.SWIFT_CERTIFICATE_SERIAL_NUMBER);
        }
        else
        {
            // The secondary values are used without the installed check the primary values get.
            mPackageName = Settings.SWIFT_PACKAGE_NAME_FOR_LAUNCH_SECONDARY.getValue();
            mClassName = Settings.SWIFT_CLASS_NAME_FOR_LAUNCH_SECONDARY.getValue();
            mActionName = Settings.SWIFT_LAUNCH_ACTION_NAME_SECONDARY.getValue();
            mCertificateValidator = new SwiftCertificateValidator(Settings.SWIFT_CERTIFICATE_SUBJECT_DN_SECONDARY,
                    Settings.SWIFT_CERTIFICATE_ISSUER_DN_SECONDARY, Settings.SWIFT_CERTIFICATE_SERIAL_NUMBER_SECONDARY);
        }
    }

    @Override
    public String getPackageName()
    {
        return mPackageName;
    }

    @Override
    public String getClassName()
    {
        return mClassName;
    }

    @Override
    public String getActionName()
    {
        return mActionName;
    }

    @Override
    public int[] getFlags()
    {
        return mFlags;
    }

    @Override
    public IExternalCertificateValidator getCertificateValidator()
    {
        return mCertificateValidator;
    }

    /**
     * Validate that the Swift primary external package is installed.
     *
     * @return True if all of the Swift primary values are populated and are correct for launching, False if not.
     */
    private boolean swiftPrimaryValuesAreValid(Context context)
    {
        // Simulate an Intent with the values
        Intent i = new Intent();
        // Package and class both come from the primary settings, so the check resolves exactly the
        // component the primary branch would launch.
        i.setPackage(Settings.SWIFT_PACKAGE_NAME_FOR_LAUNCH.getValue());
        i.setClassName(Settings.SWIFT_PACKAGE_NAME_FOR_LAUNCH.getValue(), Settings.SWIFT_CLASS_NAME_FOR_LAUNCH.getValue());

        // Verify that the package manager will confirm the values match an activity on the device
        PackageManager pm = context.getPackageManager();


        // Passes the application object plus the caller's package manager to the helper.
        if (!ExternalPackageHelper.isPackageActivityValid(BusinessApplication.getApplication(),pm, i))
        {
            // Add a logger message but continue on
            Logger.warning(SwiftWoundOrderExternalView.class.getSimpleName(), "Swift primary package not installed.");
            // Returning false only selects the secondary settings; nothing is thrown.
            return false;
        }

        return true;
    }
}
