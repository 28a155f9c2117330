package com.zenlano.android.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenlano.android.ui.controls.R;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IAppPermissionsResultCallback;
import com.zenlano.interfaces.constants.AppPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for checking and requesting runtime permissions. Only the AppPermission values
 * mapped in getPermissionStrings are supported. Any other value throws.
 */
public final class AppPermissionsUtilities {
    // Permissions that are requested but not required for the request to count as granted.
    static List<String> optionalPermissions = Arrays.asList(Manifest.permission.POST_NOTIFICATIONS);

    /**
     * Request a set of permissions, by providing rationale to the user if needed.
     * The callback is called with a true/false.
     * <p>
     * @param callback      true if granted, false otherwise. If already granted then we will receive true.
     * @param context       a context for showing messages.
     * @param permissions      a list of permissions to request.
     */
    public static void requestPermission(Activity context,
                                         Integer requestCode,
                                         final List<AppPermission> permissions,
                                         IAppPermissionsResultCallback callback)
    {
        // Below SDK 33, POST_NOTIFICATIONS maps to nothing, so this list can be shorter than the
        // input. An unsupported AppPermission throws here, before anything is checked.
        List<String> permissionStrings = getPermissionStrings(permissions);

        // We'll check all permissions unless they're optional.
        List<String> requiredPermissions = new ArrayList<>();
        // Optional permissions are left out of the granted check and the rationale. They still go
        // into the direct system request below, so they are asked for alongside the required ones.
        for (String permission : permissionStrings) {
            if (!optionalPermissions.contains(permission)) {
                requiredPermissions.add(permission);
            }
        }

        // An empty required list (no input, or only optional permissions) counts as granted. The
        // callback then gets true at once and nothing is requested.
        if (hasPermission(context, requiredPermissions))
            callback.onPermissionResult(true);
        else
        {
            // On the direct path the callback is not called. The outcome arrives through the
            // activity's permission result for requestCode.
            String rationale = getAppPermissionsRationale(getAppPermissionsNeedingRationale(context, requiredPermissions));
            // An empty rationale means no required permission needs explaining, such as on a first
            // request or after a permanent denial.
            if (Utilities.isNullOrEmpty(rationale))  // Go straight to requesting permission.
            {
                ActivityCompat.requestPermissions(context, permissionStrings.toArray(new String[]{}), requestCode);
            }
            else  // We have a rationale string, so show dialog.
            {
                // Only call this when the user has to make an explicit decision.
                providePermissionRationale(context, requestCode, requiredPermissions, rationale, callback);
            }
    }
    }

    /**
     * Open the Android settings to the application so the user can decide which app permissions
     * are allowed for the application.
     * @param context  the context
     */
    public static void openAppPermissions(Context context)
    {
        // The "package" URI with this app's package name opens the app's own details page in
        // Settings.
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the Context may not be an Activity.
        appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no activity handles the intent, show a toast and log the failure instead of letting
        // startActivity throw.
        if (appSettingsIntent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(appSettingsIntent);
        else {
            Toast.makeText(context, LibraryResourceString.AppPermissions_UnableToOpenSettings.toString(), Toast.LENGTH_LONG).show();
            Logger.error("AppPermissionsUtilities", LibraryResourceString.AppPermissions_UnableToOpenSettings.toString());
        }
    }


    // Get list of Android Permission strings from the list of AppPermissions
    // Throws a RunTimeException if a permission is unsupported
    private static List<String> getPermissionStrings(List<AppPermission> permissions)
    {
        List<String> strings = new ArrayList<>();

        for (AppPermission permission : permissions)
        {
            switch (permission)
            {
                case ACCESS_FINE_LOCATION:
                    strings.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case READ_PHONE_STATE:
                    strings.add(Manifest.permission.READ_PHONE_STATE);
                    break;
                case CAMERA:
                    strings.add(Manifest.permission.CAMERA);
                    break;
                case RECORD_AUDIO:
                    strings.add(Manifest.permission.RECORD_AUDIO);
                    break;
                // Before SDK 33 this adds nothing, so the permission is skipped rather than
                // rejected.
                case POST_NOTIFICATIONS:
                {
                    // Only requested on SDK 33 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        strings.add(Manifest.permission.POST_NOTIFICATIONS);
                    }
                    break;
                }
                // Any AppPermission without a case above fails the whole request.
                default:
                    throw new RuntimeException(String.format
                            ("AppPermissionUtilities: %s - Unsupported Permission!", permission.name()));
            }
        }

        return strings;
    }

    // Check if a list of permissions has been granted by the user
    private static boolean hasPermission(Context context, List<String> permissions)
    {
       // Stops at the first permission that is not granted. An empty list returns true.
       boolean hasPermission = true;
       for (String permission : permissions)
       {
           if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
               hasPermission = false;
               break;
           }
       }
       return hasPermission;
    }

    // Given a list of AppPermissions, find the ones which the user has declined access
    // and for which we need to provide a rationale.
    private static List<String> getAppPermissionsNeedingRationale(Activity context, List<String> permissions)
    {
        List<String> rationaleNeeded = new ArrayList<>();

        for (String permission : permissions)
        {
            // True only after an earlier denial without "don't ask again". False on a first
            // request and after a permanent denial.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission))
                rationaleNeeded.add(permission);  // We need someone to tell the user why we need permission!
        }

        return rationaleNeeded;
    }

    /**
     * Wraps each permission's rationale in an <li> item. An empty list gives "", which the caller
     * treats as "no rationale needed".
     */
    private static String getAppPermissionsRationale(List<String> permissions)
    {
        StringBuilder rationale = new StringBuilder();

        // Create <li> entries for each permission
        for (String permission : permissions)
        {
            rationale.append("<li>").append(getAppPermissionRationale(permission)).append("</li>");
        }

        return rationale.toString();
    }

    /**
     * POST_NOTIFICATIONS has no case here and would throw. The caller keeps it out by passing only
     * required permissions.
     */
    private static String getAppPermissionRationale(String permission) {
        String rationale;
        switch (permission)
        {
            case Manifest.permission.READ_PHONE_STATE:
                rationale = LibraryResourceString.AppPermissions_ReadPhoneState_Rationale.toString();
                break;
            case Manifest.permission.CAMERA:
                rationale = LibraryResourceString.AppPermissions_Camera_Rationale.toString();
                break;
            case Manifest.permission.RECORD_AUDIO:
                rationale = LibraryResourceString.APP_PERMISSIONS_RECORD_AUDIO_RATIONALE.toString();
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                rationale = LibraryResourceString.AppPermissions_AccessFineLocation_Rationale.toString();
                break;
            default:
                throw new RuntimeException(String.format
                        ("AppPermissionUtilities: %s - Unsupported Permission!", permission));
        }

        return rationale;
    }

    // Present a dialog to the user explaining why we need certain app permissions.
    private static void providePermissionRationale(final Activity context,
                                                   final int requestCode,
                                                   final List<String> permissions,
                                                   final String rationale,
                                                   final IAppPermissionsResultCallback callback)
    {
        // The positive button asks the system for the permissions, and its result comes back
        // through the activity, not this callback. The negative button reports false at once.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context, R.style.AlertPermissionDialog);
        alertBuilder.setTitle(context.getResources().getString(R.string.AppPermissionsNeeded))
               .setMessage(getHtmlFromString("The following app permissions are needed to access PointCare: <br/><br/>" + rationale))
               .setPositiveButton(context.getString(R.string.AppPermissions), (dialog, which) ->
                       // Required permissions needed
                       ActivityCompat.requestPermissions(context, permissions.toArray(new String[]{}), requestCode))
                .setNegativeButton(context.getString(R.string.dismiss), (dialog, which) ->
                // User denied required permissions needed. Just report failure.
                callback.onPermissionResult(false));

        AlertDialog dialog = alertBuilder.create();
        dialog.show();
    }

    /**
     * Html.fromHtml(String) is deprecated from API 24. FROM_HTML_MODE_LEGACY keeps the same
     * rendering on newer versions.
     */
    @SuppressWarnings("deprecation")
    private static Spanned getHtmlFromString(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
