/*
 * Carries the account screen's navigation arguments and converts them to and from an Android
 * Bundle under one string key per property. toBundle writes every property, choosing putParcelable
 * or putSerializable by checking at runtime which interface each declared type implements.
 * fromBundle reads them back, filling defaults for optional keys and throwing for missing required
 * ones. Values written by toBundle read back as equal values when the types are Parcelable or
 * Serializable.
 */
package fr.m6.m6replay.feature.account.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.fragment.AccountFragment.Screen
import com.obnomex.feature.form.domain.model.ArgsFields
import java.io.Serializable

/**
 * argRestrictionOrigin and argOfferFields have no default, so they are required both here and in
 * fromBundle; the rest mirror their defaults there.
 */
data class AccountFragmentArgs(
    val argInitialScreen: Screen = Screen.REGISTER,
    val argSkippable: Boolean = false,
    val argQuitIfNotLogged: Boolean = false,
    val argRestrictionOrigin: Int,
    val argRequestCode: Int = 0,
    val argCallback: AccountCallback? = null,
    val argOfferFields: ArgsFields
) : NavArgs {
    fun toBundle() = Bundle().apply {
        // The check is on the declared class, so the same branch is taken for every instance; if
        // Screen implements neither interface, the key is left out and fromBundle falls back to
        // Screen.REGISTER.
        if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
            putParcelable("argInitialScreen", argInitialScreen as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
            putSerializable("argInitialScreen", argInitialScreen as Serializable?)
        }
        putBoolean("argSkippable", argSkippable)
        putBoolean("argQuitIfNotLogged", argQuitIfNotLogged)
        putInt("argRestrictionOrigin", argRestrictionOrigin)
        putInt("argRequestCode", argRequestCode)
        // A null argCallback is still written under its key, so fromBundle reads it back as null.
        if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            putParcelable("argCallback", argCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            putSerializable("argCallback", argCallback as Serializable?)
        }
        // Unlike the two optional objects above, the required offer fields throw rather than being
        // left out when the type supports neither interface.
        if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)) {
            putParcelable("argOfferFields", argOfferFields as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
            putSerializable("argOfferFields", argOfferFields as Serializable)
        } else {
            throw UnsupportedOperationException(ArgsFields::class.java.toString() + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable
            // classes when values are read.
            bundle.setClassLoader(AccountFragmentArgs::class.java.classLoader)
            val argInitialScreen: Screen?
            argInitialScreen = if (bundle.containsKey("argInitialScreen")) {
                if (!Parcelable::class.java.isAssignableFrom(Screen::class.java) &&
                    !Serializable::class.java.isAssignableFrom(
                        Screen::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Screen::class.java.toString() +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected here, while an absent key gives
                // the default below; the cast fails if the stored value is some other type.
                bundle["argInitialScreen"] as Screen?
                    ?: throw IllegalArgumentException("Argument \"argInitialScreen\" is marked as non-null but was passed a null value.")
            } else {
                Screen.REGISTER
            }
            val argSkippable = if (bundle.containsKey("argSkippable")) bundle.getBoolean("argSkippable") else false
            val argQuitIfNotLogged = if (bundle.containsKey("argQuitIfNotLogged")) bundle.getBoolean("argQuitIfNotLogged") else false
            // Required key: for example, a bundle holding only argRestrictionOrigin = 3 and
            // argOfferFields yields REGISTER, false, false, 3, 0 and a null callback.
            if (!bundle.containsKey("argRestrictionOrigin")) {
                throw IllegalArgumentException("Required argument \"argRestrictionOrigin\" is missing and does not have an android:defaultValue")
            }
            val argRestrictionOrigin = bundle.getInt("argRestrictionOrigin")
            val argRequestCode = if (bundle.containsKey("argRequestCode")) bundle.getInt("argRequestCode") else 0
            val argCallback: AccountCallback?
            argCallback = if (bundle.containsKey("argCallback")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountCallback::class.java) &&
                    !Serializable::class.java.isAssignableFrom(
                        AccountCallback::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        AccountCallback::class.java.toString() +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Both an absent key and a stored null give a null callback.
                bundle["argCallback"] as AccountCallback?
            } else {
                null
            }
            if (!bundle.containsKey("argOfferFields")) {
                throw IllegalArgumentException("Required argument \"argOfferFields\" is missing and does not have an android:defaultValue")
            }
            val argOfferFields: ArgsFields
            // The interface check runs only after the key is known to exist, so a missing key
            // reports IllegalArgumentException before any UnsupportedOperationException.
            argOfferFields = if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java) ||
                Serializable::class.java.isAssignableFrom(ArgsFields::class.java)
            ) {
                bundle["argOfferFields"] as ArgsFields?
                    ?: throw IllegalArgumentException("Argument \"argOfferFields\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    ArgsFields::class.java.toString() +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return AccountFragmentArgs(
                argInitialScreen,
                argSkippable,
                argQuitIfNotLogged,
                argRestrictionOrigin,
                argRequestCode,
                argCallback,
                argOfferFields
            )
        }
    }
}
