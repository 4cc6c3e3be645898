package billing

import com.android.billingclient.api.BillingResult

/**
 * A store call's failed result: the store's response code and its debug message (the
 * RaldaViaException's message).
 */
data class RaldaViaResult(val code: Int, val message: String?) {
    companion object {
        fun from(billingResult: BillingResult) =
            RaldaViaResult(billingResult.responseCode, billingResult.debugMessage)
    }
}
