/*
 * Source of a profile label and enabled flag, with refresh and release calls.
 */
package app.profile.api

interface ProfileSource {
    fun getLabel(): String

    fun isEnabled(): Boolean

    fun refresh()

    fun release()
}
