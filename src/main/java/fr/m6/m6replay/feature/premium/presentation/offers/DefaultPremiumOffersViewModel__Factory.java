/*
 * Constructs a DefaultPremiumOffersViewModel for Toothpick by resolving sixteen dependencies from
 * the caller's scope, one getInstance call per class, and passing them to the constructor. The
 * collaborators cover offers, user subscriptions, screen fields, bundle strings, preferences,
 * strings and resources, area access, analytics, local and remote configuration, and period and
 * price formatting. Nothing is cached here: each createInstance call resolves every dependency
 * again and builds a new view model. All annotation queries report false.
 */
package fr.m6.m6replay.feature.premium.presentation.offers;

import app.core.shared.analytics.AnalyticsTracker;
import app.core.shared.feature.premium.offers.resources.ResourcesProvider;
import app.core.shared.feature.premium.offers.resources.StringsProvider;
import app.config.sources.RemoteConfig;
import fr.m6.m6replay.provider.ConfigProvider;
import app.core.shared.storage.preferences.PreferencesStore;

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase;
import fr.m6.m6replay.feature.fields.usecase.GetFieldsForScreenUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase;
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.premium.mirotra.domain.usecase.HasMiroTraAvailableOffersUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class DefaultPremiumOffersViewModel__Factory implements Factory<DefaultPremiumOffersViewModel> {
    @Override
    public DefaultPremiumOffersViewModel createInstance(Scope scope) {
        // Every lookup below goes through targetScope, so the bindings in that scope and its
        // parents decide which implementation each dependency gets.
        Scope targetScope = getTargetScope(scope);
        // Lookups run strictly in the order written, and the constructor is called only after all
        // sixteen have returned.
        GetAvailableOffersUseCase getAvailableOffersUseCase = targetScope.getInstance(GetAvailableOffersUseCase.class);
        ObserveUserSubscriptionsUseCase observeUserSubscriptionsUseCase = targetScope.getInstance(ObserveUserSubscriptionsUseCase.class);
        IsLoadingUserSubscriptionsUseCase isLoadingUserSubscriptionsUseCase = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase.class);
        GetFieldsForScreenUseCase getFieldsForScreenUseCase = targetScope.getInstance(GetFieldsForScreenUseCase.class);
        GetBundleStringsUseCase getBundleStringsUseCase = targetScope.getInstance(GetBundleStringsUseCase.class);
        PreferencesStore preferencesStore = targetScope.getInstance(PreferencesStore.class);
        StringsProvider stringsProvider = targetScope.getInstance(StringsProvider.class);
        IsOfferPurchasedUseCase isOfferPurchasedUseCase = targetScope.getInstance(IsOfferPurchasedUseCase.class);
        CanAccessAreasUseCase canAccessAreasUseCase = targetScope.getInstance(CanAccessAreasUseCase.class);
        AnalyticsTracker analyticsTracker = targetScope.getInstance(AnalyticsTracker.class);
        ConfigProvider configProvider = targetScope.getInstance(ConfigProvider.class);
        HasMiroTraAvailableOffersUseCase hasMiroTraAvailableOffersUseCase = targetScope.getInstance(HasMiroTraAvailableOffersUseCase.class);
        RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
        ResourcesProvider resourcesProvider = targetScope.getInstance(ResourcesProvider.class);
        FormatPeriodUseCase formatPeriodUseCase = targetScope.getInstance(FormatPeriodUseCase.class);
        FormatPriceAndPeriodUseCase formatPriceAndPeriodUseCase = targetScope.getInstance(FormatPriceAndPeriodUseCase.class);
        // Arguments are passed by position in the same order they were resolved. A new dependency
        // needs both a lookup above and an argument at the matching place in this call.
        return new DefaultPremiumOffersViewModel(
                getAvailableOffersUseCase,
                observeUserSubscriptionsUseCase,
                isLoadingUserSubscriptionsUseCase,
                getFieldsForScreenUseCase,
                getBundleStringsUseCase,
                preferencesStore,
                stringsProvider,
                isOfferPurchasedUseCase,
                canAccessAreasUseCase,
                analyticsTracker,
                configProvider,
                hasMiroTraAvailableOffersUseCase,
                remoteConfig,
                resourcesProvider,
                formatPeriodUseCase,
                formatPriceAndPeriodUseCase
        );
    }

    // Returning the given scope unchanged keeps the view model in whatever scope asked for it,
    // rather than in one chosen by an annotation.
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    // With this flag and the singleton and releasable flags below all false, Toothpick treats the
    // view model as unscoped.
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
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
