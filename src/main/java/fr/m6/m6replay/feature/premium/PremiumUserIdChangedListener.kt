/*
 * Callback given the premium user id, possibly null, after it changes.
 */
package fr.m6.m6replay.feature.premium

interface PremiumUserIdChangedListener {
    fun onPremiumUserIdChanged(userId: String?)
}
