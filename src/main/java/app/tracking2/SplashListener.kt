/*
 * Declares splash callbacks for a message, for task statuses keyed by String and for finishing,
 * where only onReferrerReceived has an empty default.
 */
package app.tracking2

import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus

interface SplashListener {
    fun onSplashMessage(text: String)
    fun onSplashTasks(tasks: Map<String, SplashTaskStatus>, status: String)
    fun onSplashFinished(enabled: Boolean)
    fun onReferrerReceived(referrerUrl: String) {}
}
