/*
 * Holds the register screen's navigation arguments and converts them to and from a Bundle under
 * the same three keys. Only argOfferFields is required; the two others fall back to null.
 */
package app.register

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.form.domain.model.ArgsFields
import java.io.Serializable

data class RegisterFragmentArgs(
    val argOfferFields: ArgsFields,
    val argInitialEmail: String? = null,
    val argEntryPoint: EmailValidationEntryPoint? = null,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf(
        "argOfferFields" to argOfferFields,
        "argInitialEmail" to argInitialEmail,
        "argEntryPoint" to argEntryPoint,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            // Sets the class loader so that parcelable or serializable values in the bundle
            // resolve to this module's classes when they are read.
            bundle.setClassLoader(RegisterFragmentArgs::class.java.classLoader)
            val __argOfferFields : ArgsFields?
            if (bundle.containsKey("argOfferFields")) {
                // The value is read only if the declared type can be stored in a Bundle; otherwise
                // this throws even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __argOfferFields = bundle.get("argOfferFields") as ArgsFields?
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the constructor parameter is non-null.
                if (__argOfferFields == null) {
                    throw IllegalArgumentException("Argument \"argOfferFields\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOfferFields\" is missing and does not have an android:defaultValue")
            }
            val __argInitialEmail : String?
            if (bundle.containsKey("argInitialEmail")) {
                __argInitialEmail = bundle.getString("argInitialEmail")
            } else {
                __argInitialEmail = null
            }
            // argEntryPoint is read without a key check: Bundle.get returns null for a missing
            // key, and the nullable cast lets that null through.
            return RegisterFragmentArgs(__argOfferFields, __argInitialEmail, bundle.get("argEntryPoint") as EmailValidationEntryPoint?)
        }
    }
}
