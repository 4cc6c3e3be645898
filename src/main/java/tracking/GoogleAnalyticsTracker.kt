package tracking

/**
 * Sends legacy Google Analytics screen views and events, and rebuilds its tracker when the user changes.
 */
interface GoogleAnalyticsTracker {
    fun trackScreenView(screen: String?)
    fun trackEvent(category: String, action: String?, label: String)
    fun refreshTracker()
}
