/*
 * Contract for sending one event as a string map whose values may be null.
 */
package app.strings

import android.content.Context

interface EventTracker {

    fun trackEvent(context: Context, parameters: Map<String, String?>)
}
