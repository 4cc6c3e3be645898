package fr.m6.m6replay.ads

/**
 * Receives the outcome of an ad load started through load().
 */
interface AdLoadingCallbacks {

    /**
     * Called when ad was loaded successfully.
     */
    fun onSuccess()

    /**
     * Called when ad failed to load.
     */
    fun onError()
}
