/*
 * Wraps the PremiumConfirmationParams for a navigation destination and converts it to and from a
 * Bundle under the key "params". toBundle stores the value as Parcelable or Serializable,
 * depending on which of the two the params class implements. fromBundle reads it back and throws
 * on a missing or null entry. Equality and hashing look only at params, so two instances built
 * from equal params compare equal and hash the same.
 */
package app.premium3

import android.os.Bundle
import android.os.Parcelable
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import java.io.Serializable
import androidx.navigation.NavArgs

class PremiumConfirmationFragmentArgs(val params: PremiumConfirmationParams) : NavArgs {

    /**
     * @throws UnsupportedOperationException if the value type does not implement [Serializable] or [Parcelable]
     */
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a params class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
            result.putParcelable("params", params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
            result.putSerializable("params", params as Serializable)
        } else {
            throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumConfirmationFragmentArgs {
            // The class loader is set before any read so a Parcelable value can be unmarshalled
            // with this app's classes.
            bundle.classLoader = PremiumConfirmationFragmentArgs::class.java.classLoader
            val __params: PremiumConfirmationParams?
            if (bundle.containsKey("params")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)
                ) {
                    __params = bundle.get("params") as PremiumConfirmationParams?
                } else {
                    throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here rather than producing args with
                // a null params.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return PremiumConfirmationFragmentArgs(__params)
        }
    }

    override fun toString(): String {
        return "DefaultPremiumConfirmationFragmentArgs(params=$params)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class.
        if (javaClass != other?.javaClass) return false

        other as PremiumConfirmationFragmentArgs

        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from params alone, consistent with equals.
        return params.hashCode()
    }
}
