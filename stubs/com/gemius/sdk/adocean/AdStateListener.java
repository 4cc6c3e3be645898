// Stand-in for the Gemius AdOcean ad listener (com.gemius.sdk.adocean.AdStateListener), which no
// registry here serves.
package com.gemius.sdk.adocean;

public interface AdStateListener {
    void onAdReady(boolean advertised);

    void onAdClosed();

    void onContentReady();

    void onFail(Throwable throwable);
}
