/*
 * Rebuilds the link-account screen's four required navigation arguments from a Bundle. fromBundle
 * reads each key in turn and stops at the first one that is missing or holds null, so a returned
 * object never has a null field. A missing key or a null value raises IllegalArgumentException. A
 * type that is neither Parcelable nor Serializable raises UnsupportedOperationException.
 */
package feature.linkaccount.navigation

import android.os.Bundle
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import java.io.Serializable
import androidx.navigation.NavArgs

data class LinkAccountFragmentArgs(
    val argOfferFields: ArgsFields,
    val argRegToken: String,
    val argFromLogin: Boolean,
    val argSocialProvider: SocialProvider,
) : NavArgs {
    @Suppress("deprecation")
    companion object {

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromBundle(bundle: Bundle): LinkAccountFragmentArgs {
            // The class loader is set before any read so that Parcelable values in the bundle can
            // be unmarshalled with this module's classes.
            bundle.classLoader = LinkAccountFragmentArgs::class.java.classLoader
            val __offerFields: ArgsFields?
            if (bundle.containsKey("argOfferFields")) {
                // The type check runs only when the key is present, so a missing key is reported
                // as missing even if the type could never be read.
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java) ||
                    Serializable::class.java.isAssignableFrom(ArgsFields::class.java)
                ) {
                    // A key that is present but mapped to null is rejected just like a missing
                    // one, though with its own message.
                    __offerFields = bundle.get("argOfferFields") as ArgsFields?
                    if (__offerFields == null) {
                        throw IllegalArgumentException("Argument \"argOfferFields\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOfferFields\" is missing and does not have an android:defaultValue")
            }

            val regToken: String?
            if (bundle.containsKey("argRegToken")) {
                regToken = bundle.getString("argRegToken")
                if (regToken == null) {
                    throw IllegalArgumentException("Argument \"argRegToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argRegToken\" is missing and does not have an android:defaultValue")
            }

            val fromLogin: Boolean?
            if (bundle.containsKey("argFromLogin")) {
                // getBoolean cannot yield null, so the containsKey check alone makes this argument
                // required: without it, a missing key would quietly read as false.
                fromLogin = bundle.getBoolean("argFromLogin")
            } else {
                throw IllegalArgumentException("Required argument \"argFromLogin\" is missing and does not have an android:defaultValue")
            }

            val socialProvider: SocialProvider?
            if (bundle.containsKey("argSocialProvider")) {
                // Here the type check comes before the read rather than around it, but each case
                // ends the same way as for argOfferFields.
                if (!Parcelable::class.java.isAssignableFrom(SocialProvider::class.java) &&
                    !Serializable::class.java.isAssignableFrom((SocialProvider::class.java))
                ) {
                    throw UnsupportedOperationException(SocialProvider::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                socialProvider = bundle.get("argSocialProvider") as SocialProvider?
                if (socialProvider == null) {
                    throw IllegalArgumentException("Argument \"argSocialProvider\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argSocialProvider\" is missing and does not have an android:defaultValue")
            }
            // Reached only after every check has passed, so all four values are non-null here.
            return LinkAccountFragmentArgs(__offerFields, regToken, fromLogin, socialProvider)
        }
    }
}
