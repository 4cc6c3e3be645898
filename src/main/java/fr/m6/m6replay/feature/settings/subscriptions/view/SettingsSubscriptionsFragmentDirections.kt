/*
 * Packs the arguments for moving from subscription settings to the premium subscription screen
 * into one Bundle, keyed by each property name. Only argOfferCodes has no default and must be
 * passed in.
 */
package fr.m6.m6replay.feature.settings.subscriptions.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin
import java.io.Serializable

class SettingsSubscriptionsFragmentDirections {

    /**
     * As a data class with an Array property, equals and hashCode compare argOfferCodes by
     * reference. Two instances whose arrays hold the same codes are therefore not equal.
     */
    data class ActionSettingsSubscriptionsFragmentToPremiumSubscriptionFragment(
        val argStandalone: Boolean = false,
        val argOfferCodes: Array<String>,
        val argProgramId: Long = -1L,
        val argMediaId: String? = null,
        val argMedia: Media? = null,
        val argCallbackUrl: String? = null,
        val argOrigin: Origin = Origin.DEEPLINK
    ) : NavDirections {
        override val actionId get() =
            R.id.action_settingsSubscriptionsFragment_to_premiumSubscriptionFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Primitives and Strings go straight in. A null argMediaId or argCallbackUrl is stored
            // as a null entry, and argProgramId keeps -1L unless the caller sets it.
            result.putBoolean("argStandalone", argStandalone)
            result.putStringArray("argOfferCodes", argOfferCodes)
            result.putLong("argProgramId", argProgramId)
            result.putString("argMediaId", argMediaId)
            if (Parcelable::class.java.isAssignableFrom(Media::class.java)) {
                result.putParcelable("argMedia", argMedia as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Media::class.java)) {
                result.putSerializable("argMedia", argMedia as Serializable?)
            }
            result.putString("argCallbackUrl", argCallbackUrl)
            // argOrigin is non-null, so it is cast to a non-nullable type. When the caller gives
            // no origin, Origin.DEEPLINK is stored.
            if (Parcelable::class.java.isAssignableFrom(Origin::class.java)) {
                result.putParcelable("argOrigin", argOrigin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                result.putSerializable("argOrigin", argOrigin as Serializable)
            }
            return result
        }
    }

    companion object
}
