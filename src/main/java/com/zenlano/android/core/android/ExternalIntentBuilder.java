/*
 * Builds an explicit Intent aimed at an external app's activity from a configuration object. The
 * package, class, action and any flags come from the config, and the extras map is then copied in
 * by Intents.putExtras. buildFromConfiguration starts from a new Intent, while
 * setFromConfiguration fills the Intent it is given and returns that same instance.
 */
package com.zenlano.android.core.android;

import android.content.Intent;

import com.zenlano.interfaces.IExternalActivityConfiguration;
import com.zenlano.interfaces.IJsonWrapperFactory;

import java.util.Map;

public class ExternalIntentBuilder
{
    public static Intent buildFromConfiguration(IExternalActivityConfiguration config, Map<String, Object> extras, IJsonWrapperFactory jsonFactory)
    {
        Intent intent = new Intent();
        return setFromConfiguration(intent, config, extras, jsonFactory);
    }

    public static Intent setFromConfiguration(Intent intent, IExternalActivityConfiguration config, Map<String, Object> extras, IJsonWrapperFactory jsonFactory)
    {
        // The package is stored as well as the component, because ExternalPackageHelper reads it
        // back through getPackage.
        intent.setPackage(config.getPackageName());
        intent.setClassName(config.getPackageName(), config.getClassName());
        intent.setAction(config.getActionName());

        int[] flags = config.getFlags();
        // A null flags array adds nothing; addFlags ORs each value in, so flags already on the
        // Intent are kept.
        if (flags != null) {
            for(int flag : flags) {
                intent.addFlags(flag);
            }
        }

        return Intents.putExtras(intent, extras, jsonFactory);
    }
}
