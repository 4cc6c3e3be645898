/*
 * Holds what a premium content mapper depends on: pack information texts, the account repository
 * and two period formatters, either of which may be null.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import fr.m6.m6replay.feature.freemium.domain.usecase.FormatSubscriptionPeriodUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatTrialPeriodUseCase
import account2.AccountRepository

class PremiumContentItemMapper(
    internal val resourceManager: PremiumPackInformationResourceManager,
    internal val gigyaManager: AccountRepository,
    internal val formatSubscriptionPeriodUseCase: FormatSubscriptionPeriodUseCase?,
    internal val formatTrialPeriodUseCase: FormatTrialPeriodUseCase?
)
