/*
 * Gates a token request on an environment setting: preTokenRequestValidation returns the boolean
 * ENV setting keyed by the constructor's name, as TokenType.IDP does with EnableMedKits.
 */
package com.zenlano.android.communications.token;

import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ITokenCustomHandler;

public class TokenHandler implements ITokenCustomHandler {
    private String tokentType;

    public TokenHandler(String typeName) {
        tokentType = typeName;
    }

    @Override
    public boolean preTokenRequestValidation(ISettings settings) {
        return settings.getValueAsBoolean(tokentType, ISettings.SettingType.ENV);
    }
}
