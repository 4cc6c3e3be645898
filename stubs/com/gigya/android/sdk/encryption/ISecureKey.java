// Stand-in for ISecureKey of the Gigya Android SDK, which no registry here serves: the key that
// guards the stored session.
package com.gigya.android.sdk.encryption;

public interface ISecureKey {
    String getAlias();
}
