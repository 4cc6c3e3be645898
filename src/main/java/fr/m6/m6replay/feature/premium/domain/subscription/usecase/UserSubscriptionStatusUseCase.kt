/*
 * Turns the manager's stream of optional subscription collections into a stream of
 * SubscriptionStatus values, built by a mapper that is handed this use case.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import app.timing.ClockRepository
import com.obnomex.feature.premium.domain.subscription.usecase.SubscriptionStatus
import io.reactivex.Observable
import premium.subscription.status.SubscriptionStatusMapper
import util.function.Task2

/**
 * Emits the status of the user's subscriptions (SubscriptionStatusMapper, judged against the
 * ClockRepository's time) each time they change.
 */
class UserSubscriptionStatusUseCase @Inject constructor(
    val subscriptionRepository: PremiumSubscriptionManager,
    val clockRepository: ClockRepository
) : Task2<Observable<SubscriptionStatus>> {
    override fun execute(): Observable<SubscriptionStatus> {
        // A fresh mapper per execute() call, given the use case itself rather than the two
        // repositories.
        val statusMapper = SubscriptionStatusMapper(this)
        // Each collection is copied into a List before mapping, and an empty Optional stays empty;
        // distinctUntilChanged then drops a status equal to the previous one, so two emissions
        // with the same outcome reach subscribers once.
        return subscriptionRepository.observeSubscriptions()
            .map { statusMapper(it.map { subscriptions -> subscriptions.toList() }) }
            .distinctUntilChanged()
    }
}
