package fr.m6.m6replay.feature.premium.presentation.parent

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumLoginRequest
import premium.PremiumQuitRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeResponse

/**
 * Implemented by the host Activity so the premium fragments can hand it subscription requests,
 * store responses, login and leaving the flow instead of handling them themselves.
 */
interface PremiumFragmentCallbacks {

    /**
     * Requests the parent Activity to start a subscription for a specific offer.
     *
     * @param request The request containing the offer that the user want to subscribe to.
     */
    fun requestSubscribe(request: PremiumSubscribeRequest)

    /**
     * Notifies the parent of a subscription response from the store.
     */
    fun notifySubscribeResponse(response: PremiumSubscribeResponse)

    /**
     * Requests the parent Activity to let the user quit the subscription flow.
     *
     * @param request The quit request containing information about how the user can get out of flow.
     */
    fun requestQuit(request: PremiumQuitRequest)

    /**
     * Requests the parent Activity to let the user log.
     *
     * @param request Information about the still required request once the user is logged in.
     */
    fun requestLogin(request: PremiumLoginRequest)
}
