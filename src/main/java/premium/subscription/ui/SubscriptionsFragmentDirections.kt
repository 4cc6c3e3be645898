/*
 * Builds the navigation action from the subscriptions screen to the premium subscription screen
 * and carries its arguments in a Bundle. The data class holds each argument as a property. The
 * arguments getter packs every argument into a new Bundle under a key equal to its property name.
 * For object arguments it picks putParcelable or putSerializable by checking the declared type's
 * class at runtime. The companion factory creates the action from the three required arguments
 * plus an optional legacy origin.
 */
package premium.subscription.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import java.io.Serializable

/**
 * The private constructor keeps callers from instantiating this holder; they use its nested action
 * class and companion factory instead.
 */
class SubscriptionsFragmentDirections private constructor() {
    data class ActionSubscriptionsFragmentToPremiumSubscriptionFragment(
        val argOrigin: PremiumSubscriptionOrigin,
        val argInitialRequestedOffers: InitialRequestedOffers,
        val argInitialScreen: PremiumSubscriptionInitialScreen,
        val argProgramId: Long = 0L,
        val argMediaId: String? = null,
        val argCallback: SubscriptionFlowCallback? = null,
        val argLegacyOrigin: Origin = Origin.DEEPLINK
    ) : NavDirections {
        /**
         * Fixed navigation action id from the generated resources. Because it is declared in the
         * body, it takes no part in the data class's equals or copy.
         */
        override val actionId: Int = R.id.action_subscriptionsFragment_to_premiumSubscriptionFragment

        /**
         * Recomputed on every read, so each access returns a fresh Bundle. For argOrigin,
         * argInitialRequestedOffers and argInitialScreen, a type that is neither Parcelable nor
         * Serializable makes this getter throw UnsupportedOperationException; constructing the
         * action does not fail.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // Parcelable is tested first, so a type that implements both interfaces is
                    // stored as a Parcelable.
                    Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) -> putParcelable(
                        "argOrigin",
                        argOrigin as Parcelable
                    )
                    Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) -> {
                        putSerializable("argOrigin", argOrigin as Serializable)
                    }
                    else -> throw UnsupportedOperationException(
                        PremiumSubscriptionOrigin::class.java.name + " " +
                                "must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                when {
                    Parcelable::class.java.isAssignableFrom(InitialRequestedOffers::class.java) ->
                        putParcelable("argInitialRequestedOffers", argInitialRequestedOffers as Parcelable)

                    Serializable::class.java.isAssignableFrom(InitialRequestedOffers::class.java) -> {
                        putSerializable("argInitialRequestedOffers", argInitialRequestedOffers as Serializable)
                    }
                    else -> throw UnsupportedOperationException(
                        InitialRequestedOffers::class.java.name + " " +
                                "must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Written even at the default 0L, so the key is always present in the Bundle.
                putLong("argProgramId", argProgramId)
                // A null media id is still written, as a null String under its key.
                putString("argMediaId", argMediaId)
                when {
                    // Neither this block nor the argLegacyOrigin one has an else branch. If the
                    // type matched neither interface, the key would simply be left out rather than
                    // throwing. A null callback is written as null.
                    Parcelable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java) ->
                        putParcelable("argCallback", argCallback)
                    Serializable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java) -> {
                        putSerializable("argCallback", argCallback as Serializable?)
                    }
                }
                when {
                    Parcelable::class.java.isAssignableFrom(Origin::class.java) ->
                        putParcelable("argLegacyOrigin", argLegacyOrigin as Parcelable)
                    Serializable::class.java.isAssignableFrom(Origin::class.java) -> {
                        putSerializable("argLegacyOrigin", argLegacyOrigin as Serializable)
                    }
                }
                when {
                    // argInitialScreen is written last although it is the third constructor
                    // parameter; the order of puts does not affect lookups by key.
                    Parcelable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java) ->
                        putParcelable("argInitialScreen", argInitialScreen as Parcelable)
                    Serializable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java) -> {
                        putSerializable("argInitialScreen", argInitialScreen as Serializable)
                    }
                    else -> throw UnsupportedOperationException(
                        PremiumSubscriptionInitialScreen::class.java.name + " " +
                                "must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    companion object {
        /**
         * Leaves argProgramId at 0L and argMediaId and argCallback null. argLegacyOrigin stays
         * DEEPLINK unless it is passed. The result is typed as NavDirections, so callers see only
         * actionId and arguments.
         */
        fun subscriptionsSingleToPremiumSubscriptionFragment(
            argOrigin: PremiumSubscriptionOrigin,
            argInitialRequestedOffers: InitialRequestedOffers,
            argInitialScreen: PremiumSubscriptionInitialScreen,
            argLegacyOrigin: Origin = Origin.DEEPLINK
        ): NavDirections = ActionSubscriptionsFragmentToPremiumSubscriptionFragment(
            argOrigin = argOrigin,
            argInitialRequestedOffers = argInitialRequestedOffers,
            argInitialScreen = argInitialScreen,
            argLegacyOrigin = argLegacyOrigin
        )
    }
}
