/*
 * Fills six fields of a SettingsSubscriptionsFragment from a scope, with one lookup per field in
 * the order written. Several imports are aliased, so the lookup key is the real class, not the
 * name used in the code. If a lookup throws, the later fields stay unset.
 */
package fr.m6.m6replay.fragment.settings

import app.theme.DelegateFactory
import app.deeplink.UriFactory
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase
import operators.OperatorRepository as SsoOperatorRepository
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import toothpick.MemberInjector
import toothpick.Scope

public class SettingsSubscriptionsFragment__MemberInjector : MemberInjector<SettingsSubscriptionsFragment> {
  public override fun inject(target: SettingsSubscriptionsFragment, scope: Scope) {
    // This lookup is keyed by app.premium.subscription2.PremiumSubscriptionManager, imported under
    // another name.
    target.mSubscriptionRepository = scope.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository
    // This lookup is keyed by operators.OperatorRepository through its import alias.
    target.mSsoOperatorRepository = scope.getInstance(SsoOperatorRepository::class.java) as SsoOperatorRepository
    target.mDeepLinkCreator = scope.getInstance(UriFactory::class.java) as UriFactory
    target.mGetCurrentSubscriptionsUseCase = scope.getInstance(GetCurrentSubscriptionsUseCase::class.java) as GetCurrentSubscriptionsUseCase
    // The field mAlertDialogBuilderFactory receives the scope's DelegateFactory instance.
    target.mAlertDialogBuilderFactory = scope.getInstance(DelegateFactory::class.java) as DelegateFactory
    target.mFormatPriceAndPeriodUseCase = scope.getInstance(FormatPriceAndPeriodUseCase::class.java) as FormatPriceAndPeriodUseCase
  }
}
