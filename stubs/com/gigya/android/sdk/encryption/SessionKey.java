// Stand-in for SessionKey of the Gigya Android SDK, which no registry here serves: the session key
// held in the Android key store under its alias. The sign-in stand-in keeps its session in memory
// and puts nothing in the key store itself.
package com.gigya.android.sdk.encryption;

public class SessionKey implements ISecureKey {
    public static final String ALIAS = "GS_ALIAS";

    @Override
    public String getAlias() {
        return ALIAS;
    }
}
