/*
 * Declares two abstract callbacks, one for a reload request and one for its completion.
 */
package app.tracking2

interface ReloadListener {
    fun onReloadRequested()
    fun onReloadCompleted()
}
