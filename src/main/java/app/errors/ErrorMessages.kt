/*
 * Asks the registered mappers in insertion order and uses the first non-null message; if none
 * answers, it falls back to a generic billing error string.
 */
package app.errors

import android.content.Context
import app.resources4.StringResources as BillingStrings

val mappers = ArrayList<ErrorMapper>()

fun resolveMessage(context: Context, error: Int): String =
    mappers.firstNotNullOfOrNull { it.map(context, error) } ?: context.getString(BillingStrings.inAppBilling_responseGeneric_error_android)
