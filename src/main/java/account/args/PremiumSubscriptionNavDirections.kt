/*
 * Builds the navigation action from the account screen to the premium subscription screen by
 * packing its typed arguments into a Bundle under fixed string keys. The data class holds the
 * arguments, with defaults for program id, media id, callback and legacy origin. The arguments
 * getter runs on every read and picks Parcelable or Serializable storage for each object argument
 * by checking its class at runtime. If the origin, requested offers or initial screen type
 * supports neither, the getter throws; for the callback and legacy origin, the key is simply left
 * out.
 */
package account.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import app.resources4.ViewIds
import java.io.Serializable

class PremiumSubscriptionNavDirections {
  public data class ActionAccountFragmentToPremiumSubscriptionFragment(
    public val argOrigin: PremiumSubscriptionOrigin,
    public val argInitialRequestedOffers: InitialRequestedOffers,
    public val argInitialScreen: PremiumSubscriptionInitialScreen,
    public val argProgramId: Long = 0,
    public val argMediaId: String? = null,
    public val argCallback: SubscriptionFlowCallback? = null,
    public val argLegacyOrigin: Origin = Origin.DEEPLINK
  ) : NavDirections {
    /**
     * The id comes from ViewIds and must match the action that the navigation graph declares for
     * this transition.
     */
    public override val actionId: Int =
        ViewIds.action_accountFragment_to_premiumSubscriptionFragment

    /**
     * A fresh Bundle is built on each access, so later reads always reflect the current property
     * values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
          result.putParcelable("argOrigin",
              this.argOrigin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
          result.putSerializable("argOrigin", this.argOrigin as Serializable)
        } else {
          // The screen needs this argument, so an unsupported type fails fast here instead of
          // producing a Bundle without the key.
          throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(InitialRequestedOffers::class.java)) {
          result.putParcelable("argInitialRequestedOffers", this.argInitialRequestedOffers)
        } else if (Serializable::class.java.isAssignableFrom(InitialRequestedOffers::class.java)) {
          result.putSerializable("argInitialRequestedOffers", this.argInitialRequestedOffers as
              Serializable)
        } else {
          throw UnsupportedOperationException(InitialRequestedOffers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        // With the defaults, argProgramId is stored as 0 and argMediaId is stored as a null String
        // under its key.
        result.putLong("argProgramId", this.argProgramId)
        result.putString("argMediaId", this.argMediaId)
        if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java)) {
          // The cast is to a nullable type, so a null callback is written as a null value under
          // "argCallback" rather than failing.
          result.putParcelable("argCallback", this.argCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java)) {
          result.putSerializable("argCallback", this.argCallback as Serializable?)
        }

        // There is no else branch here, so if Origin were neither Parcelable nor Serializable,
        // "argLegacyOrigin" would be missing from the Bundle instead of raising an error.
        if (Parcelable::class.java.isAssignableFrom(Origin::class.java)) {
          result.putParcelable("argLegacyOrigin", this.argLegacyOrigin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Origin::class.java)) {
          result.putSerializable("argLegacyOrigin", this.argLegacyOrigin as Serializable)
        }

        // Bundle lookups are by key, so putting argInitialScreen last does not affect how the
        // receiving side reads it.
        if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java)) {
          result.putParcelable("argInitialScreen",
              this.argInitialScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java)) {
          result.putSerializable("argInitialScreen", this.argInitialScreen as Serializable)
        } else {
          throw UnsupportedOperationException(PremiumSubscriptionInitialScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  public companion object
}
