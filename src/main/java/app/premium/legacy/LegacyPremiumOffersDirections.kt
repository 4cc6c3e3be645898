/*
 * Builds the Navigation component actions that leave the legacy premium offers screen for two
 * destinations, and packs each action's typed arguments into a Bundle. Each nested data class
 * pairs a fixed action id with an arguments getter. The getter picks putParcelable or
 * putSerializable by checking at runtime which interface the argument's class implements. Callers
 * go through the companion functions, which hand back the actions as plain NavDirections. Argument
 * keys are the property names written as string literals.
 */
package app.premium.legacy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obnomex.feature.premium.domain.offer.model.Offer.Extra.Theme
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import java.io.Serializable
import hu.welnovik.android.rtlmost.R

/**
 * Has no members of its own and only groups the action classes and their factory functions.
 */
internal class LegacyPremiumOffersDirections {
    data class ActionLegacyPremiumOffersFragmentToLegacyPremiumConfirmationFragment(
        val params: PremiumConfirmationParams
    ) : NavDirections {
        /**
         * Fixed per class rather than per instance, so every confirmation action built here uses
         * the same navigation action.
         */
        override val actionId: Int = R.id.action_legacyPremiumOffersFragment_to_legacyPremiumConfirmationFragment

        /**
         * The casts cannot be proven by the compiler, but each one sits behind an isAssignableFrom
         * check on the same class, so only a cast that matches the check runs.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of the property, so each caller gets its own
                // copy of the arguments.
                val result = Bundle()
                // Parcelable is tested first, so a class implementing both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)
                ) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    // Raised only when the arguments property is read, not when the action object
                    // is created.
                    throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionLegacyPremiumOffersFragmentToLegacyBririToFragment(
        val argOrigin: PremiumSubscriptionOrigin,
        val argRequest: PremiumSubscribeRequest.SubmittedCoupon,
        val argTheme: Theme? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_legacyPremiumOffersFragment_to_legacyBririToFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putParcelable("argOrigin", this.argOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)
                ) {
                    result.putSerializable("argOrigin", this.argOrigin as Serializable)
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same decision as for the origin, so the two required arguments fail the same way
                // when neither interface applies.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscribeRequest.SubmittedCoupon::class.java)) {
                    result.putParcelable("argRequest", this.argRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumSubscribeRequest.SubmittedCoupon::class.java)
                ) {
                    result.putSerializable("argRequest", this.argRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(PremiumSubscribeRequest.SubmittedCoupon::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The optional theme is silently skipped when it is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Theme::class.java)) {
                    // The nullable cast lets a null theme through, so the key is still written,
                    // holding null, instead of being left out.
                    result.putParcelable("argTheme", this.argTheme as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Theme::class.java)) {
                    result.putSerializable("argTheme", this.argTheme as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionToLegacyPremiumConfirmationFragment(
            params: PremiumConfirmationParams
        ): NavDirections = ActionLegacyPremiumOffersFragmentToLegacyPremiumConfirmationFragment(params)

        /**
         * The theme defaults to null, so callers may omit it and the destination still receives
         * the key.
         */
        fun actionToLegacyBririToFragment(
            argOrigin: PremiumSubscriptionOrigin,
            argRequest: PremiumSubscribeRequest.SubmittedCoupon,
            argTheme: Theme? = null
        ): NavDirections = ActionLegacyPremiumOffersFragmentToLegacyBririToFragment(argOrigin, argRequest, argTheme)
    }
}
