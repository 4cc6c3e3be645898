/*
 * Lets Toothpick assemble a PremiumPackInformationViewModel from eleven collaborators found in the
 * requesting scope. These are offer lookup, a resource manager, the account repository, two
 * user-subscription use cases, an offer-purchased check, the app manager, Config, two period
 * formatters and the subscription-flow tagging plan. createInstance fetches them one by one and
 * passes them to the constructor in its parameter order. With every flag false, nothing is cached
 * and each request yields a new view model.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel;

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan;
import config.Config;
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatSubscriptionPeriodUseCase;
import fr.m6.m6replay.feature.freemium.domain.usecase.FormatTrialPeriodUseCase;
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase;
import fr.m6.m6replay.manager.AppManager;
import account2.AccountRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PremiumPackInformationViewModel__Factory implements Factory<PremiumPackInformationViewModel> {

    @Override
    public PremiumPackInformationViewModel createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        GetAvailableOffersUseCase getAvailableOffersUseCase = targetScope.getInstance(GetAvailableOffersUseCase.class);
        // The resource manager is resolved by the PremiumPackInformationResourceManager key. The
        // implementation received is therefore whatever the scope binds to that key.
        PremiumPackInformationResourceManager resourceManager = targetScope.getInstance(PremiumPackInformationResourceManager.class);
        AccountRepository gigyaManager = targetScope.getInstance(AccountRepository.class);
        ObserveUserSubscriptionsUseCase observeUserSubscriptionsUseCase = targetScope.getInstance(ObserveUserSubscriptionsUseCase.class);
        IsLoadingUserSubscriptionsUseCase isLoadingUserSubscriptionsUseCase = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase.class);
        IsOfferPurchasedUseCase isOfferPurchasedUseCase = targetScope.getInstance(IsOfferPurchasedUseCase.class);
        AppManager appManager = targetScope.getInstance(AppManager.class);
        Config config = targetScope.getInstance(Config.class);
        // The two formatting use cases sit next to each other in the argument list, subscription
        // period before trial period. Because they are different types, swapping them would fail
        // to compile rather than mix up the output.
        FormatSubscriptionPeriodUseCase formatSubscriptionPeriodUseCase = targetScope.getInstance(FormatSubscriptionPeriodUseCase.class);
        FormatTrialPeriodUseCase formatTrialPeriodUseCase = targetScope.getInstance(FormatTrialPeriodUseCase.class);
        SubscriptionFlowTaggingPlan taggingPlan = targetScope.getInstance(SubscriptionFlowTaggingPlan.class);
        // The whole argument list is positional. Adding a dependency means adding a lookup above
        // and inserting the value at the matching constructor position.
        return new PremiumPackInformationViewModel(getAvailableOffersUseCase, resourceManager, gigyaManager, observeUserSubscriptionsUseCase, isLoadingUserSubscriptionsUseCase, isOfferPurchasedUseCase, appManager, config, formatSubscriptionPeriodUseCase, formatTrialPeriodUseCase, taggingPlan);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope currentScope) {
        return currentScope;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
