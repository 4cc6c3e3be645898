/*
 * Carries the six arguments of the account screen through a Bundle for the navigation library.
 * toBundle writes each field under a key equal to its property name, and the companion fromBundle
 * reads the keys back, filling defaults for absent ones. The two object-valued fields are stored
 * as Parcelable or Serializable depending on which interface their class implements, so both
 * methods must agree on keys and types for a round trip to give an equal instance. equals and
 * hashCode compare all six fields, so two instances read from the same bundle are interchangeable.
 */
package fr.m6.m6replay.fragment.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.account.AccountCallback
import java.io.Serializable

/**
 * argRestrictionOrigin is the only argument fromBundle requires. The others fall back to REGISTER,
 * false, false, 0 and null when their key is missing.
 */
class AccountFragmentArgs(
    @JvmField val argInitialScreen: AccountFragment.Screen,
    @JvmField val argSkippable: Boolean,
    @JvmField val argQuitIfNotLogged: Boolean,
    @JvmField val argRestrictionOrigin: Int,
    @JvmField val argRequestCode: Int,
    @JvmField val argCallback: AccountCallback? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The interface check picks the Bundle writer at runtime. If Screen implements neither
        // interface, no entry is written, and fromBundle then falls back to REGISTER for the
        // missing key.
        if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
            result.putParcelable("argInitialScreen",
                    this.argInitialScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
            result.putSerializable("argInitialScreen",
                    this.argInitialScreen as Serializable)
        }
        result.putBoolean("argSkippable", this.argSkippable)
        result.putBoolean("argQuitIfNotLogged", this.argQuitIfNotLogged)
        result.putInt("argRestrictionOrigin", this.argRestrictionOrigin)
        result.putInt("argRequestCode", this.argRequestCode)
        // argCallback may be null, and the nullable casts let a null be stored under the key.
        // Because the key is still present, fromBundle reads it back as null rather than treating
        // it as absent.
        if (Parcelable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            result.putParcelable("argCallback", this.argCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccountCallback::class.java)) {
            result.putSerializable("argCallback", this.argCallback as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountFragmentArgs) return false
        if (this.argInitialScreen != other.argInitialScreen) return false
        if (this.argSkippable != other.argSkippable) return false
        if (this.argQuitIfNotLogged != other.argQuitIfNotLogged) return false
        if (this.argRestrictionOrigin != other.argRestrictionOrigin) return false
        if (this.argRequestCode != other.argRequestCode) return false
        if (this.argCallback != other.argCallback) return false
        return true
    }

    override fun hashCode(): Int {
        var result = argInitialScreen.hashCode()
        // Each boolean contributes 1 or 0 to the multiply-by-31 chain. For example, with a screen
        // hash h, skippable true and quit false give 31*h+1 after this step and 31*(31*h+1)+0
        // after the next.
        result = 31 * result + (if (argSkippable) 1 else 0)
        result = 31 * result + (if (argQuitIfNotLogged) 1 else 0)
        result = 31 * result + argRestrictionOrigin.hashCode()
        result = 31 * result + argRequestCode.hashCode()
        // A null callback contributes 0, which matches equals treating two null callbacks as
        // equal.
        result = 31 * result + (argCallback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountFragmentArgs(argInitialScreen=$argInitialScreen, argSkippable=$argSkippable, argQuitIfNotLogged=$argQuitIfNotLogged, argRestrictionOrigin=$argRestrictionOrigin, argRequestCode=$argRequestCode, argCallback=$argCallback)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal app-defined
            // classes such as the callback. Without it, reading those values may fail to find the
            // class.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            val __argInitialScreen : AccountFragment.Screen
            if (bundle.containsKey("argInitialScreen")) {
                if (Parcelable::class.java.isAssignableFrom(AccountFragment.Screen::class.java) ||
                        Serializable::class.java.isAssignableFrom(AccountFragment.Screen::class.java)) {
                    // A key that is present but holds null is rejected, whereas a missing key
                    // yields REGISTER. A value of any other type makes the cast throw
                    // ClassCastException.
                    __argInitialScreen = bundle.get("argInitialScreen") as AccountFragment.Screen?
                            ?: throw IllegalArgumentException("Argument \"argInitialScreen\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AccountFragment.Screen::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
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
            val __argRestrictionOrigin : Int
            if (bundle.containsKey("argRestrictionOrigin")) {
                // A stored 0 is kept, because getInt is only reached when the key exists. A
                // missing key aborts with IllegalArgumentException because this argument has no
                // default.
                __argRestrictionOrigin = bundle.getInt("argRestrictionOrigin")
            } else {
                throw IllegalArgumentException("Required argument \"argRestrictionOrigin\" is missing and does not have an android:defaultValue")
            }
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
                    // Unlike the screen, a null callback is accepted and passed through.
                    __argCallback = bundle.get("argCallback") as AccountCallback?
                } else {
                    throw UnsupportedOperationException(AccountCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __argCallback = null
            }
            return AccountFragmentArgs(__argInitialScreen, __argSkippable, __argQuitIfNotLogged,
                    __argRestrictionOrigin, __argRequestCode, __argCallback)
        }
    }
}
