/*
 * Keeps a process-wide list of response code mappers; a message lookup asks each mapper in the
 * order it was added, takes the first non-null answer, and otherwise returns the generic error
 * string.
 */
package fr.m6.m6replay.inappbilling

import android.content.Context
import hu.welnovik.android.rtlmost.R

/**
 * The registered [InAppBillingResponseCodeMapper]s, asked in order for a response code's message.
 */
object InAppBillingResponseCodeHandler {
    /**
     * Never cleared, so a mapper added twice is asked twice.
     */
    private val mappers = mutableListOf<InAppBillingResponseCodeMapper>()

    @JvmStatic
    fun add(mapper: InAppBillingResponseCodeMapper) {
        mappers.add(mapper)
    }

    @JvmStatic
    fun getMessageFromCode(context: Context, responseCode: Int): String =
        mappers.firstNotNullOfOrNull { it.getMessageFromCode(context, responseCode) }
            ?: context.getString(R.string.inAppBilling_responseGeneric_error_android)
}
