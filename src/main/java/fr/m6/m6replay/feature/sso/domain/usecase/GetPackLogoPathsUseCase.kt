package fr.m6.m6replay.feature.sso.domain.usecase

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import javax.inject.Inject

import util.function.Transformer

/**
 * Has no dependencies, so its factory calls the empty constructor directly.
 * Each subscribed pack's offer gives its logo path; packs without one are left out.
 */
class GetPackLogoPathsUseCase @Inject constructor() :
    Transformer<List<Subscription>, List<String>> {
    override fun apply(input: List<Subscription>): List<String> = input.mapNotNull { it.offer.extra?.logoPath }
}
