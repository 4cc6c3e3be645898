package fr.m6.m6replay.feature.cast.restriction

import a60.m_2
import android.content.Context
import cast.CastRestrictionManager
import app.cast.CastRestriction
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasChromecastFeatureUseCase
import javax.inject.Inject
import m60.g0_2
import app.premium.subscription2.PremiumSubscriptionManager
import x60.a_2

/**
 * Chromecast is activated only if user is subscriber of one of given products.
 */
class PremiumProductsCastRestrictionManager @Inject constructor(
        private val hasChromecastFeatureUseCase: HasChromecastFeatureUseCase,
        subscriptionRepository: PremiumSubscriptionManager
) : CastRestrictionManager {
    // Created on first access and kept subscribed to the restriction updates
    override val status: m_2<CastRestriction> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Lazy so this runs only after statusObservable, declared below, is assigned; SYNCHRONIZED
        // stops concurrent first reads from creating two subjects.
        val subject = a_2.J<CastRestriction>()
        statusObservable.b(subject)
        subject
    }

    /**
     * The product check reads the "castFeatureProductsCodes" key; its Boolean goes through
     * AccessToStatusMapper.
     */
    private val statusObservable: m_2<CastRestriction> =
            g0_2(
                    g0_2(subscriptionRepository.observeSubscriptions()) {
                        hasChromecastFeatureUseCase.hasProductsFeatureUseCase.execute("castFeatureProductsCodes")
                    }
            ) { hasAccess -> AccessToStatusMapper(hasAccess) }
                    .x(m_2.t(CastRestriction.Restricted))

    /**
     * Nothing to set up; the status comes only from subscriptions.
     */
    override fun initialize(context: Context) = Unit
}
