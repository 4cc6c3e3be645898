/*
 * Carries the login screen's navigation arguments and converts them to and from a Bundle under
 * three fixed string keys. toBundle writes every field, including a null entry point, and
 * fromBundle reads them back under the same keys. Only argOfferFields is required: fromBundle
 * throws if it is absent or null. The flag falls back to false and the entry point to null when
 * their keys are missing.
 */
package fr.m6.m6replay.feature.login.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.form.domain.model.ArgsFields
import java.io.Serializable

data class LoginFragmentArgs(
    val argOfferFields: ArgsFields,
    val argHasSubscriptionConfirmed: Boolean = false,
    val argEntryPoint: EmailValidationEntryPoint? = null,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf(
        "argOfferFields" to argOfferFields,
        "argHasSubscriptionConfirmed" to argHasSubscriptionConfirmed,
        "argEntryPoint" to argEntryPoint,
    )

    @SuppressWarnings("CyclomaticComplexMethod", "ComplexMethod")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader is set first so that custom Parcelable or Serializable values, such
            // as ArgsFields, can be rebuilt from the bundle.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            val __argOfferFields : ArgsFields?
            if (bundle.containsKey("argOfferFields")) {
                // The check looks at the ArgsFields class itself rather than the stored value, so
                // it passes or fails the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java)
                    || Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __argOfferFields =
                        bundle.get("argOfferFields") as ArgsFields?
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected as well, so the returned args
                // always have a non-null argOfferFields.
                if (__argOfferFields == null) {
                    throw IllegalArgumentException("Argument \"argOfferFields\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOfferFields\" is missing and does not have an android:defaultValue")
            }
            // A missing "argEntryPoint" key makes bundle.get return null, which the nullable cast
            // accepts. A missing flag gives false.
            return LoginFragmentArgs(
                __argOfferFields,
                bundle.getBoolean("argHasSubscriptionConfirmed", false),
                bundle.get("argEntryPoint") as EmailValidationEntryPoint?,
            )
        }
    }
}
