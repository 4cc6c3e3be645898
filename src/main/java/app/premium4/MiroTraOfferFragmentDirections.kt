/*
 * Builds the navigation action from the offer screen to the default premium confirmation screen,
 * with the confirmation params stored in a Bundle under the key "params". The constructor and the
 * action type are private, so callers can only get an instance through the companion factory.
 */
package app.premium4

import android.os.Bundle
import android.os.Parcelable
import app.resources4.ViewIds
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import java.io.Serializable
import androidx.navigation.NavDirections

class MiroTraOfferFragmentDirections private constructor() {
  private data class ActionMiroTraOfferFragmentToDefaultPremiumConfirmationFragment(
    val params: PremiumConfirmationParams
  ) : NavDirections {
    override val actionId: Int =
        ViewIds.action_miroTraOfferFragment_to_defaultPremiumConfirmationFragment

    /**
     * A new Bundle is built on every read. Parcelable is tried before Serializable, so a type that
     * implements both is stored with putParcelable.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
        result.putParcelable("params", params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
        result.putSerializable("params", params as Serializable)
      } else {
        throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionMiroTraOfferFragmentToDefaultPremiumConfirmationFragment(
      params: PremiumConfirmationParams
    ): NavDirections =
        ActionMiroTraOfferFragmentToDefaultPremiumConfirmationFragment(params)
  }
}
