/*
 * Receives a flag that turns refreshing on or off.
 */
package app.layout3

interface RefreshEnabledListener {
    fun setRefreshEnabled(refreshEnabled: Boolean)
}
