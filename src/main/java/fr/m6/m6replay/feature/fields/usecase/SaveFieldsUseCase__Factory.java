/*
 * Builds SaveFieldsUseCase for Toothpick from six dependencies fetched from the requesting scope:
 * an AuthenticationStrategy, two profile updaters from this package, and the account-consent,
 * newsletter-subscription and push-notification updaters. SubmitFormValuesRepositoryImpl's factory
 * pulls this use case from its scope, so this construction runs each time that repository is
 * built. Every flag returns false, so nothing is cached.
 */
package fr.m6.m6replay.feature.fields.usecase;

import fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase;
import fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.UpdateNewsletterSubscriptionsUseCase;
import fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase;

import toothpick.Factory;
import toothpick.Scope;

import app.auth3.AuthenticationStrategy;

public final class SaveFieldsUseCase__Factory implements Factory<SaveFieldsUseCase> {
  @Override
  public SaveFieldsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthenticationStrategy connectedAuthenticationStrategy = targetScope.getInstance(AuthenticationStrategy.class);
    // UpdateProfileDataUseCase and UpdateProfileFieldsUseCase both come from factories in this
    // package. Each takes an AccountRepository, plus a config.Config or a ProfileFieldsService
    // respectively, so resolving them here resolves those dependencies from the same scope.
    fr.m6.m6replay.feature.fields.usecase.UpdateProfileDataUseCase updateProfileDataUseCase = targetScope.getInstance(fr.m6.m6replay.feature.fields.usecase.UpdateProfileDataUseCase.class);
    fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase updateAccountConsentUseCase = targetScope.getInstance(fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase.class);
    fr.m6.m6replay.feature.fields.usecase.UpdateProfileFieldsUseCase updateProfileFieldsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.fields.usecase.UpdateProfileFieldsUseCase.class);
    fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.UpdateNewsletterSubscriptionsUseCase updateNewsletterSubscriptionsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.UpdateNewsletterSubscriptionsUseCase.class);
    fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase updatePushNotificationUseCase = targetScope.getInstance(fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase.class);
    // The six arguments follow the constructor's parameter order, with the AuthenticationStrategy
    // first and the push-notification updater last.
    return new fr.m6.m6replay.feature.fields.usecase.SaveFieldsUseCase(connectedAuthenticationStrategy, updateProfileDataUseCase, updateAccountConsentUseCase, updateProfileFieldsUseCase, updateNewsletterSubscriptionsUseCase, updatePushNotificationUseCase);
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
