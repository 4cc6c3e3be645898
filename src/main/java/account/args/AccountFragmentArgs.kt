/*
 * Converts the account screen's navigation arguments between an Android Bundle and a typed data
 * class. fromBundle first reads the optional keys and substitutes defaults for absent ones. It
 * then requires argRestrictionOrigin, argOfferFields and argHasSubscriptionConfirmed through
 * nested checks, and throws IllegalArgumentException naming the first one that is missing.
 * toBundle writes every field under the same key names that fromBundle reads. For each
 * object-typed field, the code checks that field's declared class at runtime to choose between
 * Parcelable and Serializable storage.
 */
package account.args

import android.os.Bundle
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.ArgsFields
import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.feature.account.fragment.AccountFragment
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * The defaults here match the values fromBundle substitutes for absent keys, so building the class
 * directly and reading an empty optional key give the same results.
 */
data class AccountFragmentArgs(
    val argRestrictionOrigin: Int,
    val argOfferFields: ArgsFields,
    val argHasSubscriptionConfirmed: Boolean,
    val argInitialScreen: AccountFragment.Screen = AccountFragment.Screen.REGISTER,
    val argSkippable: Boolean = false,
    val argQuitIfNotLogged: Boolean = false,
    val argRequestCode: Int = 0,
    val argCallback: AccountCallback? = null
) : NavArgs {

    companion object {
        /**
         * JvmStatic lets Java callers write AccountFragmentArgs.fromBundle(bundle) directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // The class loader is set before any read so that custom values such as the screen,
            // callback and offer fields can be unmarshalled with this app's classes.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            val __argInitialScreen : AccountFragment.Screen?
            if (bundle.containsKey("argInitialScreen")) {
                // The check looks at the declared class, not the stored value, so it gives the
                // same answer on every call; a type that is neither Parcelable nor Serializable
                // fails here even when the key holds a value.
                if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java) ||
                    Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
                    __argInitialScreen = bundle.get("argInitialScreen") as AccountFragment.Screen?
                } else {
                    throw UnsupportedOperationException(AccountFragment.Screen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected; only an absent key falls back to
                // REGISTER.
                if (__argInitialScreen == null) {
                    throw IllegalArgumentException("Argument \"argInitialScreen\" is marked as non-null but was passed a null value.")
                }
            } else {
                __argInitialScreen = AccountFragment.Screen.REGISTER
            }
            val __argSkippable : Boolean
            if (bundle.containsKey("argSkippable")) {
                __argSkippable = bundle.getBoolean("argSkippable")
            } else {
                __argSkippable = false
            }
            val __argQuitIfNotLogged : Boolean
            if (bundle.containsKey("argQuitIfNotLogged")) {
                __argQuitIfNotLogged = bundle.getBoolean("argQuitIfNotLogged")
            } else {
                __argQuitIfNotLogged = false
            }
            // Required keys are checked in this order: argRestrictionOrigin, then argOfferFields,
            // then argHasSubscriptionConfirmed. For example, a bundle holding only
            // argRestrictionOrigin fails with the argOfferFields message.
            if (bundle.containsKey("argRestrictionOrigin")) {
                val __argRestrictionOrigin : Int
                // If the key maps to a non-int value, Bundle.getInt returns 0 rather than
                // throwing.
                __argRestrictionOrigin = bundle.getInt("argRestrictionOrigin")
                val __argRequestCode : Int
                if (bundle.containsKey("argRequestCode")) {
                    __argRequestCode = bundle.getInt("argRequestCode")
                } else {
                    __argRequestCode = 0
                }
                val __argCallback : AccountCallback?
                if (bundle.containsKey("argCallback")) {
                    if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                        __argCallback = bundle.get("argCallback") as AccountCallback?
                    } else {
                        throw UnsupportedOperationException(AccountCallback::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    __argCallback = null
                }
                if (bundle.containsKey("argOfferFields")) {
                    val __argOfferFields : ArgsFields?
                    if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                        __argOfferFields = bundle.get("argOfferFields") as ArgsFields?
                    } else {
                        throw UnsupportedOperationException(ArgsFields::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (__argOfferFields == null) {
                        throw IllegalArgumentException("Argument \"argOfferFields\" is marked as non-null but was passed a null value.")
                    }
                    if (bundle.containsKey("argHasSubscriptionConfirmed")) {
                        val __argHasSubscriptionConfirmed : Boolean
                        // As with getInt, a non-boolean value under this key is read as false.
                        __argHasSubscriptionConfirmed = bundle.getBoolean("argHasSubscriptionConfirmed")
                        return AccountFragmentArgs(__argRestrictionOrigin, __argOfferFields, __argHasSubscriptionConfirmed, __argInitialScreen, __argSkippable, __argQuitIfNotLogged, __argRequestCode, __argCallback)
                    } else {
                        throw IllegalArgumentException("Required argument \"argHasSubscriptionConfirmed\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"argOfferFields\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argRestrictionOrigin\" is missing and does not have an android:defaultValue")
            }
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // If Screen implements neither interface, the key is not written, and fromBundle then
        // falls back to REGISTER instead of the actual screen.
        if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
            __result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
            __result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
        }
        __result.putBoolean("argSkippable", this.argSkippable)
        __result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
        __result.putInt("argRestrictionOrigin",
                this.argRestrictionOrigin)
        __result.putInt("argRequestCode", this.argRequestCode)
        // If AccountCallback implements neither interface, the callback is not written, and
        // fromBundle reads it back as null.
        if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            __result.putParcelable("argCallback", this.argCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            __result.putSerializable("argCallback", this.argCallback as Serializable?)
        }
        // Offer fields have no default, so an unsupported type throws here rather than producing a
        // bundle that fromBundle would reject.
        if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)) {
            __result.putParcelable("argOfferFields",
                    this.argOfferFields)
        } else if (Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
            __result.putSerializable("argOfferFields",
                    this.argOfferFields as Serializable)
        } else {
            throw UnsupportedOperationException(ArgsFields::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putBoolean("argHasSubscriptionConfirmed",
                this.argHasSubscriptionConfirmed)
        return __result
    }
}
