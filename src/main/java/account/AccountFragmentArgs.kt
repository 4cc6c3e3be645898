package account

import android.os.Bundle
import android.os.Parcelable

import fr.m6.m6replay.feature.account.AccountCallback
import fr.m6.m6replay.fragment.account.AccountFragment

import java.io.Serializable

import androidx.navigation.NavArgs

/**
 * These defaults must match the initial values in fromBundle, because absent bundle keys fall back
 * to those values.
 */
class  AccountFragmentArgs(
    val argRestrictionOrigin: Int,
    val argInitialScreen: AccountFragment.Screen = AccountFragment.Screen.REGISTER,
    val argSkippable: Boolean = false,
    val argQuitIfNotLogged: Boolean = false,
    val argRequestCode: Int = 0,
    val argCallback: AccountCallback? = null
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // Each optional key keeps this value when it is absent. A present key overrides it.
            var initialScreen:  AccountFragment.Screen? = AccountFragment.Screen.REGISTER
            var skippable: Boolean = false
            var quitifnotlogged: Boolean = false
            var requestCode: Int = 0
            var callback: AccountCallback? = null

             // Set before any read so that Parcelable or Serializable values unmarshal with this
             // class's loader.
             bundle.classLoader = AccountFragmentArgs::class.java.classLoader

            if (bundle.containsKey("argInitialScreen")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
                    throw UnsupportedOperationException(AccountFragment.Screen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null is rejected. An absent key keeps REGISTER
                // instead.
                initialScreen = bundle.get("argInitialScreen") as AccountFragment.Screen?
                if (initialScreen  == null) {
                    throw IllegalArgumentException("Argument \"argInitialScreen\" is marked as non-null but was passed a null value.")
                }
            }
            if (bundle.containsKey("argSkippable")) {
                skippable = bundle.getBoolean("argSkippable")
            }
            if (bundle.containsKey("argQuitIfNotLogged")) {
                quitifnotlogged = bundle.getBoolean("argQuitIfNotLogged")
            }
            // argRestrictionOrigin has no default. A bundle without it always throws, even after
            // the optional keys have been read.
            if (!bundle.containsKey("argRestrictionOrigin")) {
                throw IllegalArgumentException("Required argument \"argRestrictionOrigin\" is missing and does not have an android:defaultValue")
            }
            val restrictionOrigin = bundle.getInt("argRestrictionOrigin")

            if (bundle.containsKey("argRequestCode")) {
                requestCode = bundle.getInt("argRequestCode")
            }
            if (bundle.containsKey("argCallback")) {
                if (!Parcelable::class.java.isAssignableFrom(AccountCallback::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
                    throw UnsupportedOperationException(AccountCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Null is accepted here because the property is nullable.
                callback = bundle.get("argCallback") as AccountCallback?
            }
            val arguments = AccountFragmentArgs(restrictionOrigin, initialScreen!!, skippable, quitifnotlogged, requestCode, callback)

            return arguments
        }
    }

    /**
     * Writes every key, so fromBundle on the result restores each field rather than its default.
     * Screen and callback are written only when their type is Parcelable or Serializable, and
     * Parcelable is checked first.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
            result.putParcelable("argInitialScreen", this.argInitialScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
            // If Screen is an enum, it lands here, because Java enums are Serializable.
            result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
        }
        result.putBoolean("argSkippable", this.argSkippable)
        result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
        result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
        result.putInt("argRequestCode", this.argRequestCode)
        if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            // A null callback is stored as null under the key, and fromBundle reads it back as
            // null.
            result.putParcelable("argCallback", this.argCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            result.putSerializable("argCallback", this.argCallback as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountFragmentArgs) return false
        if (argInitialScreen != other.argInitialScreen) return false
        if (argSkippable != other.argSkippable) return false
        if (argQuitIfNotLogged != other.argQuitIfNotLogged) return false
        if (argRestrictionOrigin != other.argRestrictionOrigin) return false
        if (argRequestCode != other.argRequestCode) return false
        if (argCallback != other.argCallback) return false
        return true
    }

    /**
     * Combines fields with the usual 31 multiplier over the same fields as equals. Booleans count
     * as 1 or 0, and a null callback counts as 0.
     */
    override fun hashCode(): Int {
        var result = argRestrictionOrigin
        result = 31 * result + argInitialScreen.hashCode()
        result = 31 * result + (if (argSkippable) 1 else 0)
        result = 31 * result + (if (argQuitIfNotLogged) 1 else 0)
        result = 31 * result + argRequestCode
        result = 31 * result + (argCallback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = StringBuilder()
        result.append("AccountFragmentArgs")
        result.append("(")
        result.append("argRestrictionOrigin=")
        result.append(argRestrictionOrigin)
        result.append(", argInitialScreen=")
        result.append(argInitialScreen)
        result.append(", argSkippable=")
        result.append(argSkippable)
        result.append(", argQuitIfNotLogged=")
        result.append(argQuitIfNotLogged)
        result.append(", argRequestCode=")
        result.append(argRequestCode)
        result.append(", argCallback=")
        result.append(argCallback)
        result.append(")")
        return result.toString()
    }

}
