/*
 * Lists what a host must handle for premium screens: subscribe requests and their responses, login
 * and logout, and quit requests, each passed as its own request or response object.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse

interface PremiumFragmentCallbacks {
    fun requestSubscribe(request: PremiumSubscribeRequest)
    fun notifySubscribeResponse(response: PremiumSubscribeResponse)

    fun requestLogin(request: PremiumLoginRequest)
    fun requestLogout()

    fun requestQuit(request: PremiumQuitRequest)
}
