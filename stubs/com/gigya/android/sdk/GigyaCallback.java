// Stand-in for GigyaCallback of the Gigya (SAP Customer Data Cloud) Android SDK, which no registry
// here serves: the answer to one call of the sign-in stand-in (see Gigya).
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T obj);

    public abstract void onError(GigyaError error);

    /** Told when the user cancels a sign-in; a subclass reacts to it. */
    public void onOperationCanceled() {}
}
