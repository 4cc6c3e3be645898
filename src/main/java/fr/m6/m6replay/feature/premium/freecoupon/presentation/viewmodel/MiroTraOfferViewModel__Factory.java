/*
 * Wires MiroTraOfferViewModel from offer, subscription, field, bundle string, preference,
 * purchase, area access, analytics, config and background use cases and services. Each dependency
 * is fetched from the requesting scope one at a time. All of them are then passed to the
 * constructor in a single call, whose argument order has to match the constructor's parameter
 * list. The factory caches nothing, so how long the view model lives is left to whoever requests
 * it.
 */
package fr.m6.m6replay.feature.premium.freecoupon.presentation.viewmodel;

import core.app.base.analytics.AnalyticsTracker;
import app.config.sources.RemoteConfig;
import core.app.base.data.preferences.PreferencesStore;
import core.app.base.feature.premium.freecoupon.presentation.model.BackgroundUseCase;
import core.app.base.feature.premium.offers.resources.StringsProvider;
import fr.m6.m6replay.provider.ConfigProvider;

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase;
import fr.m6.m6replay.feature.fields.usecase.GetFieldsForScreenUseCase;
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase;
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.premium.domain.usecase.IsOfferPurchasedUseCase;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase;
import fr.m6.m6replay.feature.premium.mirotra.domain.usecase.HasMiroTraAvailableOffersUseCase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Resolves fourteen dependencies from the requesting scope and returns a new
 * MiroTraOfferViewModel on every call.
 */
public final class MiroTraOfferViewModel__Factory implements Factory<MiroTraOfferViewModel> {
  @Override
  public MiroTraOfferViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetAvailableOffersUseCase getAvailableOffersUseCase = targetScope.getInstance(GetAvailableOffersUseCase.class);
    ObserveUserSubscriptionsUseCase observeUserSubscriptionsUseCase = targetScope.getInstance(ObserveUserSubscriptionsUseCase.class);
    IsLoadingUserSubscriptionsUseCase isLoadingUserSubscriptionsUseCase = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase.class);
    GetFieldsForScreenUseCase getFieldsForScreenUseCase = targetScope.getInstance(GetFieldsForScreenUseCase.class);
    GetBundleStringsUseCase getBundleStringsUseCase = targetScope.getInstance(GetBundleStringsUseCase.class);
    // Whether PreferencesStore is shared with other objects depends on its own binding in the
    // scope, not on this factory, which simply takes what getInstance returns.
    PreferencesStore preferencesStore = targetScope.getInstance(PreferencesStore.class);
    StringsProvider stringsProvider = targetScope.getInstance(StringsProvider.class);
    IsOfferPurchasedUseCase isOfferPurchased = targetScope.getInstance(IsOfferPurchasedUseCase.class);
    CanAccessAreasUseCase canAccessAreasUseCase = targetScope.getInstance(CanAccessAreasUseCase.class);
    AnalyticsTracker analyticsTracker = targetScope.getInstance(AnalyticsTracker.class);
    // ConfigProvider and RemoteConfig are both requested; they are separate types and separate
    // constructor arguments, in eleventh and thirteenth position.
    ConfigProvider configProvider = targetScope.getInstance(ConfigProvider.class);
    // HasMiroTraAvailableOffersUseCase itself wraps a GetAvailableOffersUseCase. Both that one
    // and the one passed directly above come from the same scope.
    HasMiroTraAvailableOffersUseCase hasMiroTraAvailableOffersUseCase = targetScope.getInstance(HasMiroTraAvailableOffersUseCase.class);
    // MiroTraServer__Factory and MiroTraSubmissionViewModel__Factory also request RemoteConfig;
    // each of them resolves it through the scope it is given.
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    BackgroundUseCase backgroundUseCase = targetScope.getInstance(BackgroundUseCase.class);
    // Adding a dependency to the view model's constructor means adding a lookup above and an
    // argument here at the matching position; the order used here must match the constructor
    // exactly.
    return new MiroTraOfferViewModel(getAvailableOffersUseCase, observeUserSubscriptionsUseCase, isLoadingUserSubscriptionsUseCase, getFieldsForScreenUseCase, getBundleStringsUseCase, preferencesStore, stringsProvider, isOfferPurchased, canAccessAreasUseCase, analyticsTracker, configProvider, hasMiroTraAvailableOffersUseCase, remoteConfig, backgroundUseCase);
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
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means every lookup above runs against the scope that asked
    // for the view model, so all fourteen types must be resolvable from there.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False: each request constructs a new view model, so no state is shared between two of them
    // through this factory.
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
