/*
 * Assembles HydrateFormUseCaseImpl for Toothpick from five dependencies looked up in the
 * requesting scope: an AuthenticationStrategy, the account-consent, newsletter-subscription and
 * hydrated-profile-field getters, and the push-notification getter. The lookups run in that order.
 * If one of them fails, the exception leaves createInstance before the constructor is reached. All
 * flag methods return false, so the factory keeps no instance and each call builds a new one.
 */
package fr.m6.m6replay.feature.fields.usecase;

import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase;
import fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase;
import fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase;

import toothpick.Factory;
import toothpick.Scope;

import app.auth3.AuthenticationStrategy;

public final class HydrateFormUseCaseImpl__Factory implements Factory<HydrateFormUseCaseImpl> {
  @Override
  public HydrateFormUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The AuthenticationStrategy is fetched by class alone, with no name qualifier, so whichever
    // binding the scope holds for that type is the one passed in.
    AuthenticationStrategy connectedAuthenticationStrategy = targetScope.getInstance(AuthenticationStrategy.class);
    fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase getAccountConsentUseCase = targetScope.getInstance(fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase.class);
    fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase getNewsletterSubscriptionsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase.class);
    // GetHydratedProfileFieldsUseCase is built by its own factory in this package, which takes an
    // AccountRepository from the same scope, so resolving it here also resolves that repository.
    fr.m6.m6replay.feature.fields.usecase.GetHydratedProfileFieldsUseCase getHydratedProfileFieldsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.fields.usecase.GetHydratedProfileFieldsUseCase.class);
    fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase getPushNotificationUseCase = targetScope.getInstance(fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase.class);
    return new fr.m6.m6replay.feature.fields.usecase.HydrateFormUseCaseImpl(connectedAuthenticationStrategy, getAccountConsentUseCase, getNewsletterSubscriptionsUseCase, getHydratedProfileFieldsUseCase, getPushNotificationUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
