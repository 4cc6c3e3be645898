/*
 * Rebuilds the submission screen's two required arguments from a navigation Bundle, reading the
 * submission request first and the origin second. Each key goes through presence, type-kind, cast
 * and null checks in that order, and the first failure throws. A bundle missing both keys
 * therefore reports only the request.
 */
package app.premium4

import android.os.Bundle
import android.os.Parcelable
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import java.io.Serializable
import androidx.navigation.NavArgs

data class MiroTraSubmissionFragmentArgs(
    val argMiroTraSubmissionRequest: PremiumMiroTraSubmissionRequest,
    val argOrigin: PremiumSubscriptionOrigin
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiroTraSubmissionFragmentArgs {
            // The class loader is set before any get, so app-defined Parcelable values can be
            // unparcelled.
            bundle.classLoader = MiroTraSubmissionFragmentArgs::class.java.classLoader
            val __request : PremiumMiroTraSubmissionRequest?
            if (bundle.containsKey("argMiroTraSubmissionRequest")) {
                // This depends only on the declared class, so for a given build it either always
                // passes or always throws, whatever the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(PremiumMiroTraSubmissionRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumMiroTraSubmissionRequest::class.java)) {
                    // A present key that holds another type throws ClassCastException from this
                    // cast, not one of the messages below.
                    __request = bundle.get("argMiroTraSubmissionRequest") as
                            PremiumMiroTraSubmissionRequest?
                    if (__request == null) {
                        throw IllegalArgumentException("Argument \"argMiroTraSubmissionRequest\" is" +
                                " marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumMiroTraSubmissionRequest::class.java
                            .name + " must implement Parcelable or Serializable or must be" +
                            " an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argMiroTraSubmissionRequest\"" +
                        " is missing and does not have an android:defaultValue")
            }
            // The origin is checked the same way as in the offer screen's arguments.
            val __origin : PremiumSubscriptionOrigin?
            if (bundle.containsKey("argOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    __origin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
                    if (__origin == null) {
                        throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null" +
                                " but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be" +
                            " an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and" +
                        " does not have an android:defaultValue")
            }
            // Both values are non-null by this point, so they smart-cast to the constructor's
            // non-null parameters.
            return MiroTraSubmissionFragmentArgs(__request, __origin)
        }
    }
}
