package com.zenlano.android.communications.token;

import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ITokenCustomHandler;

/**
 * No setting gates this token: it is always requested.
 */
public class CDNTokenHandler implements ITokenCustomHandler {
    @Override
    public boolean preTokenRequestValidation(ISettings settings) {
        return true;
    }
}
