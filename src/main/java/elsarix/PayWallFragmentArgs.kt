/*
 * Holds the optional callback argument for the pay-wall screen and rebuilds it from a navigation
 * Bundle. fromBundle reads the one key argCallback and yields null when that key is absent.
 */
package elsarix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.onboarding.model.OnBoardingChildCallback
import java.io.Serializable

data class PayWallFragmentArgs(
    val argCallback: OnBoardingChildCallback? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PayWallFragmentArgs {
            // The Bundle's class loader is set to this class's loader so that custom Parcelable
            // values can be unmarshalled when read.
            bundle.classLoader = PayWallFragmentArgs::class.java.classLoader
            var callback: OnBoardingChildCallback? = null
            if (bundle.containsKey("argCallback")) {
                // The test is on the declared type, not the stored value, so it has the same
                // outcome on every call; if the type were neither, any Bundle holding the key
                // would throw.
                if (Parcelable::class.java.isAssignableFrom(OnBoardingChildCallback::class.java) ||
                    Serializable::class.java.isAssignableFrom(OnBoardingChildCallback::class.java)
                ) {
                    callback = bundle.get("argCallback") as OnBoardingChildCallback?
                } else {
                    throw UnsupportedOperationException(
                        OnBoardingChildCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return PayWallFragmentArgs(callback)
        }
    }

    override fun toString(): String = "PayWallFragmentArgs(argCallback=$argCallback)"
}
