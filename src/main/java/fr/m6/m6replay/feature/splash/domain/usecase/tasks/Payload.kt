/*
 * Sealed set of extra data a splash task can attach to its result: update dialog content, consent
 * state, a Play Services status code or interstitial content.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.helper.UpdaterResult

sealed class Payload {

    class Update(
        val content: UpdaterResult.UpdaterDialogContent
    ) : Payload()

    /**
     * Because isSet is nullable, an unknown state stays distinct from false.
     */
    class Consent(
        val isSet: Boolean?
    ) : Payload()

    class PlayServices(
        val statusCode: Int
    ) : Payload()

    class Interstitial(
        val content: Content
    ) : Payload() {

        /**
         * Interstitial content is either Default or Custom, which carries an image URL, an action
         * URL and a duration.
         */
        sealed class Content {
            object Default : Content()

            data class Custom(
                val imageUrl: String,
                val actionUrl: String,
                val duration: Long
            ) : Content()
        }
    }
}
