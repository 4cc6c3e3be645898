package fr.m6.m6replay.inappbilling

/**
 * The store's billing connection, as the setup use case drives it: setup reports its result to the listener once done.
 */
interface InAppBillingHelper {
    fun startSetup(listener: OnIabSetupFinishedListener)

    interface OnIabSetupFinishedListener {
        fun onIabSetupFinished(result: InAppBillingResult)
    }
}
