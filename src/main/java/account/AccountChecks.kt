package account

import app.premium.subscription3.PremiumDependencies
import com.sollevia.gigya.model.Profile

/**
 * Written from the other chain's MainActivity, which asks it beside ProfileHelper's completeness
 * check. The stored profile holds no subscription field, so the answer is the premium
 * repository's: whether the signed-in user holds a subscription.
 */
object AccountChecks {
    @JvmStatic
    fun hasActiveSubscription(@Suppress("UNUSED_PARAMETER") profile: Profile?): Boolean =
        PremiumDependencies.hasUserSubscriptionsUseCase.execute()
}
