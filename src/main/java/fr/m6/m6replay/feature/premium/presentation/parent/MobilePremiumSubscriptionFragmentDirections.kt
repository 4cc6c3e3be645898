/*
 * Describes two navigation actions from the premium subscription screen to account screens, each
 * pairing a fixed action id with arguments packed into a fresh Bundle. The outer class has a
 * private constructor, so it cannot be instantiated from outside and serves as a namespace for the
 * nested action types. Both actions write the same screen, flag, code and callback keys. Only the
 * second also writes offer fields, which must be Parcelable or Serializable, or building its
 * arguments throws UnsupportedOperationException.
 */
package fr.m6.m6replay.feature.premium.presentation.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.fragment.AccountFragment
import fr.m6.m6replay.feature.profile.model.ArgsFields
import fr.m6.m6replay.fragment.account.AccountFragment.Screen
import hu.welnovik.android.rtlmost.R
import java.io.Serializable

class MobilePremiumSubscriptionFragmentDirections private constructor() {
    /**
     * Its initial screen uses the Screen type imported from the fragment.account package, which
     * differs from the AccountFragment.Screen taken by the other action.
     */
    data class ActionPremiumSubscriptionFragmentToAccountFragmentV4(
        val argInitialScreen: Screen,
        val argSkippable: Boolean,
        val argQuitIfNotLogged: Boolean,
        val argRestrictionOrigin: Int,
        val argRequestCode: Int,
        val argCallback: AccountCallback? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_premiumSubscriptionFragment_to_accountFragmentV4

        /**
         * Computed on every access, so each read builds a new Bundle from the current property
         * values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is preferred; the Serializable branch is taken only when Screen is not
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
            }
            result.putBoolean("argSkippable", this.argSkippable)
            result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
            // Restriction origin and request code are passed as raw ints with no range check.
            result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
            result.putInt("argRequestCode", this.argRequestCode)
            if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                // A null callback is still written under its key as a null value, since the cast
                // keeps nullability.
                result.putParcelable("argCallback", this.argCallback as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                result.putSerializable("argCallback", this.argCallback as Serializable?)
            }
            return result
        }
    }

    /**
     * Takes the same fields as the V4 action plus the required offer fields, and is routed by a
     * different action id.
     */
    data class ActionPremiumSubscriptionFragmentToAccountFragment(
        val argInitialScreen: AccountFragment.Screen,
        val argSkippable: Boolean,
        val argQuitIfNotLogged: Boolean,
        val argRestrictionOrigin: Int,
        val argRequestCode: Int,
        val argCallback: AccountCallback? = null,
        val argOfferFields: ArgsFields
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_premiumSubscriptionFragment_to_accountFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
                result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
                result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
            }
            result.putBoolean("argSkippable", this.argSkippable)
            result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
            result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
            result.putInt("argRequestCode", this.argRequestCode)
            if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                result.putParcelable("argCallback", this.argCallback as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                result.putSerializable("argCallback", this.argCallback as Serializable?)
            }
            // Unlike the other typed fields, an offer-fields type that fits neither interface
            // stops the build with an exception.
            if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                result.putParcelable("argOfferFields", this.argOfferFields as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                result.putSerializable("argOfferFields", this.argOfferFields as Serializable)
            } else {
                throw UnsupportedOperationException(ArgsFields::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
