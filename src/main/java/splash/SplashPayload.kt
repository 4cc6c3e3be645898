/*
 * Typed data that a splash task can attach to its result: nullable flags, an integer, interstitial
 * content, an update or updater dialog content. The three nullable-Boolean classes share one shape
 * and differ only by type, so a when over the sealed class tells them apart.
 */
package splash

import fr.m6.m6replay.helper.UpdateCheckResult

sealed class SplashPayload {
    class FlagPayload(val value: Boolean?) : SplashPayload()
    class BooleanPayload(val value: Boolean?) : SplashPayload()
    class TogglePayload(val value: Boolean?) : SplashPayload()
    class IntPayload(val value: Int) : SplashPayload()
    class InterstitialPayload(val content: InterstitialContent) : SplashPayload() {

        /**
         * Either no interstitial or a custom one with image and action URLs and a duration, so a
         * when must handle both.
         */
        sealed class InterstitialContent {
            object EmptyInterstitial : InterstitialContent()

            data class Custom(
                val imageUrl: String,
                val actionUrl: String,
                val duration: Long
            ) : InterstitialContent()
        }
    }

    /** An update that an updater strategy found, and the strategy that leads to it. */
    class UpdatePayload(val update: UpdateCheckResult.UpdateInfo) : SplashPayload()

    class ContentPayload(val content: UpdateCheckResult.UpdaterDialogContent) : SplashPayload()
}
