package com.zenlano.android.pc.framework;

import android.content.Intent;
import android.net.Uri;

import com.zenlano.android.pc.ui.BuildConfig;

/**
 * Static class to control important valet logic that is needed for valet releases.
 */
public final class ValetLogic {
    /**
     * Fixed per build flavor at compile time. When false, the install intent never carries the
     * not-unknown-source extra.
     */
    public static final boolean VALET = BuildConfig.VALET;

    private ValetLogic() {} //Avoid constructing, static class.

    /**
     * Generate the appropriate intent for installing the updated apk.
     */
    public static Intent generateInstallIntent(Uri updateApkUri) {
        Intent intent;

        intent = new Intent(Intent.ACTION_VIEW);
        // Lets the receiving installer read the content URI of the downloaded apk.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK also allows starting from
        // a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (VALET)
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);

        // setDataAndType is needed because setData and setType each clear the other. The apk MIME
        // type routes the intent to the package installer.
        intent.setDataAndType(updateApkUri, "application/vnd.android.package-archive");

        return intent;
    }
}
