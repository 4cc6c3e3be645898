/*
 * Recomputes the cast restriction on every premium subscription update by re-running the
 * chromecast feature check, ignoring the emitted subscriptions, and shares the result through a
 * lazily created BehaviorSubject that replays the latest value.
 */
package fr.m6.m6replay.feature.cast.restriction

import io.reactivex.Observable
import android.content.Context
import cast.CastRestrictionManager
import app.cast.CastRestriction
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasChromecastFeatureUseCase
import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import io.reactivex.subjects.BehaviorSubject

/**
 * Chromecast is activated only if user is subscriber of one of given products.
 */
class PremiumProductsCastRestrictionManager @Inject constructor(
        private val hasChromecastFeatureUseCase: HasChromecastFeatureUseCase,
        subscriptionRepository: PremiumSubscriptionManager
) : CastRestrictionManager {
    // Created on first access and kept subscribed to the restriction updates
    override val status: Observable<CastRestriction> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val subject = BehaviorSubject.create<CastRestriction>()
        statusObservable.subscribe(subject)
        subject
    }

    /**
     * Declared after status but read only in its lazy block, which runs after construction, so it
     * is already set.
     */
    private val statusObservable: Observable<CastRestriction> =
            subscriptionRepository.observeSubscriptions().map {
                        hasChromecastFeatureUseCase.execute()
                    }
                    .map { hasAccess -> AccessToStatusMapper(hasAccess) }
                    .onErrorResumeNext(Observable.just(CastRestriction.BlockedRestriction))

    override fun initialize(context: Context) = Unit
}
