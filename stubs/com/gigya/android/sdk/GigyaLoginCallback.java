// Stand-in for GigyaLoginCallback of the Gigya Android SDK, which no registry here serves: the
// answer to a sign-in or registration through the sign-in stand-in (see Gigya).
package com.gigya.android.sdk;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
}
