/*
 * Builds relative paths of assets bundled with the app: fixed JSON configuration files and common
 * images as constants, plus per-service jingle and logo paths built from a service name.
 */
package fr.m6.m6replay.helper

import fr.m6.m6replay.feature.layout.configuration.ServiceIconType

class BundlePath {
    /**
     * Each constant's height is the number written into a logo file name by getServiceLogoPath.
     */
    enum class LogoSize(val height: Int) {
        S16(16), S20(20), S24(24), S32(32), S36(36)
    }

    companion object {
        @JvmField
        val themesJson = "json/themes.json"

        @JvmField
        val operatorsChannelsJson = "json/operators_channels.json"

        @JvmField
        val packsConfigJson = "json/packs_config.json"

        @JvmField
        val offersConfigJson = "json/offers_config.json"

        @JvmField
        val stringsJson = "json/strings.json"

        @JvmField
        val servicesJson = "json/services.json"

        @JvmField
        val registerBackgroundAndroidImage = "images/common/bg_register_android.jpg"

        @JvmField
        val registerBackgroundImage = "images/common/bg_register.jpg"

        @JvmField
        val postQualifListImage = "images/common/post_qualif_list.jpg"

        @JvmField
        val pairingOperatorsImage = "images/common/pairing_operators.png"

        /** The refresh splash's campaign picture (`RefreshLoadingSplash`). */
        @JvmStatic
        fun getRefreshSplashScreenAd(): String = "images/common/refresh_splashscreen_ad.jpg"

        @JvmStatic
        fun getServiceJinglePath(service: String): String {
            return "images/services/$service/jingle.jpg"
        }

        fun getServiceLogoPath(
            service: String,
            size: LogoSize,
            type: ServiceIconType
        ): String {
            return "images/services/$service/logo_" + size.height + "_" + type.suffix + ".png"
        }
    }
}
