package fr.m6.m6replay.inappbilling

import android.content.Context

/**
 * Turns a billing response code into a message, or null when the code is not its own.
 */
interface InAppBillingResponseCodeMapper {
    fun getMessageFromCode(context: Context, responseCode: Int): String?
}
