/*
 * Tracks sections, searches, views and an open event, and every method is abstract.
 */
package app.tracking2

interface NavigationListener {
    fun trackSection(section: String, isScheduled: Boolean)
    fun trackSearch(param: String, includeRequest: Boolean, source: String)
    fun trackOpen()
    fun trackView(view: String)
}
