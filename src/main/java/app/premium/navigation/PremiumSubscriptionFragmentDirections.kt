/*
 * Defines the navigation actions leading from the premium subscription screen to two account
 * screens. Each nested data class implements NavDirections, pairing a fixed action id from ViewIds
 * with an arguments Bundle that its getter builds anew from the instance's fields on every read.
 * Bundle keys are the property names. The outer class has a private constructor and an empty
 * companion, so it is never instantiated and only groups the actions.
 */
package app.premium.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.account.AccountCallback
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import app.resources4.ViewIds
import java.io.Serializable

class PremiumSubscriptionFragmentDirections private constructor() {

    /**
     * Restriction origin and offer fields have no default and must be supplied; the other six fall
     * back to the listed values, for example argInitialScreen REGISTER and argRequestCode 0.
     */
    data class ActionPremiumSubscriptionFragmentToAccountFragment(
        val argRestrictionOrigin: Int,
        val argOfferFields: ArgsFields,
        val argHasSubscriptionConfirmed: Boolean = false,
        val argInitialScreen: AccountInitialScreen = AccountInitialScreen.REGISTER,
        val argSkippable: Boolean = false,
        val argQuitIfNotLogged: Boolean = false,
        val argRequestCode: Int = 0,
        val argCallback: AccountCallback? = null
    ) : NavDirections {
        override val actionId = ViewIds.action_premiumSubscriptionFragment_to_accountFragment

        @Suppress("CanBeVal")
        override val arguments :
            Bundle
            get() {
            // A new Bundle on every read, so changes made to a returned Bundle reach neither the
            // instance nor later reads.
            val result = Bundle()
            result.putBoolean("argHasSubscriptionConfirmed", this.argHasSubscriptionConfirmed)
            // If AccountInitialScreen were neither Parcelable nor Serializable, neither branch
            // would run and the key would be left out without an error, unlike argOfferFields
            // below.
            if (Parcelable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
            }
            result.putBoolean("argSkippable", this.argSkippable)
            result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
            result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
            result.putInt("argRequestCode", this.argRequestCode)
            if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                // The nullable cast lets a null callback through, so the key is written with a
                // null value rather than omitted.
                result.putParcelable("argCallback", this.argCallback as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                result.putSerializable("argCallback", this.argCallback as Serializable?)
            }
            // ArgsFields is the only type in this getter whose unsupported case throws, so reading
            // arguments fails instead of silently dropping this required field.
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

    /**
     * Action to the V4 account screen. It carries no offer fields and no subscription flag.
     */
    data class ActionPremiumSubscriptionFragmentToAccountFragmentV4(
        val argRestrictionOrigin: Int,
        val argInitialScreen: AccountInitialScreen =
            AccountInitialScreen.REGISTER,
        val argSkippable: Boolean = false,
        val argQuitIfNotLogged: Boolean = false,
        val argRequestCode: Int = 0,
        val argCallback: AccountCallback? = null
    ) : NavDirections {
        /**
         * Uses a different action id from the class above, although most argument keys are shared.
         */
        override val actionId = ViewIds.action_premiumSubscriptionFragment_to_accountFragmentV4

        @Suppress("CanBeVal")
        override val arguments :
            Bundle get() {
            // With argOfferFields absent, no branch of this getter throws; an unsupported screen
            // or callback type is simply left out of the Bundle.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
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
            return result
        }
    }

    /**
     * Empty, so the action data classes are constructed directly through their own constructors.
     */
    companion object
}
