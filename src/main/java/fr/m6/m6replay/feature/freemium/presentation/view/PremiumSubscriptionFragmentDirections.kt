/*
 * Describes the two navigation actions from the premium subscription screen to an account screen,
 * each as a NavDirections value. A value carries a destination action id and builds an argument
 * Bundle from its fields. Both classes hold the same fields and fill the Bundle the same way; only
 * the action id differs. argRestrictionOrigin has no default, so every caller must supply it.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.authentication.presentation.mobile.common.AccountInitialScreen
import java.io.Serializable

class PremiumSubscriptionFragmentDirections {
    companion object

    data class ActionPremiumSubscriptionFragmentToAccountFragment(
        val argInitialScreen: AccountInitialScreen = AccountInitialScreen.REGISTER,
        val argSkippable: Boolean = false,
        val argQuitIfNotLogged: Boolean = false,
        val argRestrictionOrigin: Int,
        val argRequestCode: Int = 0,
        val argCallbackUri: Uri? = null
    ) : NavDirections {
        /**
         * Resource id of the navigation action; the navigation graph maps it to the destination
         * screen.
         */
        override val actionId: Int get() = R.id.action_premiumSubscriptionFragment_to_accountFragment

        /**
         * A fresh Bundle is built on every access, so edits to a returned Bundle do not carry over
         * to later reads.
         */
        override val arguments: Bundle get() = Bundle().apply {
                    // The enum is stored as Parcelable if its class implements Parcelable,
                    // otherwise as Serializable; if it implements neither, nothing is written for
                    // this key.
                    if (Parcelable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                        putParcelable("argInitialScreen", argInitialScreen as Parcelable) } else if
                            (Serializable::class.java.isAssignableFrom(AccountInitialScreen::class.java)) {
                        putSerializable("argInitialScreen", argInitialScreen as Serializable)
                    }
                    putBoolean("argSkippable", argSkippable)
                    putBoolean("argQuitIfNotLogged", argQuitIfNotLogged)
                    // Written unconditionally, since this field has no default and is always set
                    // by the caller.
                    putInt("argRestrictionOrigin", argRestrictionOrigin)
                    putInt("argRequestCode", argRequestCode)
                    // Uri implements Parcelable on Android, so this branch is taken; a null
                    // argCallbackUri is still stored under the key as a null value.
                    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                        putParcelable("argCallbackUri", argCallbackUri as Parcelable?) } else if
                            (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                        putSerializable("argCallbackUri", argCallbackUri as Serializable?)
                    }
                }
    }

    /**
     * Same fields and defaults as the action above; it differs only in the action id, which leads
     * to a different destination.
     */
    data class ActionPremiumSubscriptionFragmentToAccountFragmentV4(
        val argInitialScreen: AccountInitialScreen =
                AccountInitialScreen.REGISTER,
        val argSkippable: Boolean = false,
        val argQuitIfNotLogged: Boolean = false,
        val argRestrictionOrigin: Int,
        val argRequestCode: Int = 0,
        val argCallbackUri: Uri? = null
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_premiumSubscriptionFragment_to_accountFragmentV4

        /**
         * Uses the same keys and storage rules as the other action, so both destinations receive
         * identically shaped Bundles.
         */
        override val arguments: Bundle get() = Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(
                                    AccountInitialScreen::class.java)) {
                        putParcelable("argInitialScreen", argInitialScreen as Parcelable) } else if
                            (Serializable::class.java.isAssignableFrom(
                                    AccountInitialScreen::class.java)) {
                        putSerializable("argInitialScreen", argInitialScreen as Serializable)
                    }
                    putBoolean("argSkippable", argSkippable)
                    putBoolean("argQuitIfNotLogged", argQuitIfNotLogged)
                    putInt("argRestrictionOrigin", argRestrictionOrigin)
                    putInt("argRequestCode", argRequestCode)
                    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                        putParcelable("argCallbackUri", argCallbackUri as Parcelable?) } else if
                            (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                        putSerializable("argCallbackUri", argCallbackUri as Serializable?)
                    }
                }
    }
}
