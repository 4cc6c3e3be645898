package fr.m6.m6replay.inappbilling

/**
 * A billing response code with its message. Code 0 is the store's OK.
 */
class InAppBillingResult(@JvmField val response: Int, message: String?) {
    @JvmField
    val mLogMessage: String? = message

    val isSuccess: Boolean
        get() = response == 0
}
