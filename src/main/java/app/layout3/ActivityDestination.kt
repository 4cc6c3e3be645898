package app.layout3

import android.content.Intent

/**
 * Data class that indicates we should navigate to an Activity.
 */
data class ActivityDestination(val intent: Intent) : Destination2()
