/*
 * Toothpick factory that assembles a GetHydratedFieldsUseCase from four collaborators resolved in
 * the requesting scope: the connected authentication strategy, the account consent and newsletter
 * subscription use cases, and the hydrated profile fields use case. A new instance is built on
 * every request because no scope or singleton annotation is reported.
 */
package fr.m6.m6replay.feature.fields.usecase;

import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase;
import fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase;

import toothpick.Factory;
import toothpick.Scope;

import fr.m6.m6replay.feature.authentication.ConnectedAuthenticationStrategy;

public final class GetHydratedFieldsUseCase__Factory implements Factory<GetHydratedFieldsUseCase> {
  @Override public GetHydratedFieldsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All four dependencies are resolved from targetScope before construction and then passed
    // positionally, so the order here must match the GetHydratedFieldsUseCase constructor
    // parameters.
    ConnectedAuthenticationStrategy connectedAuthenticationStrategy = targetScope.getInstance(ConnectedAuthenticationStrategy.class);
    GetAccountConsentUseCase getAccountConsentUseCase = targetScope.getInstance(GetAccountConsentUseCase.class);
    GetNewsletterSubscriptionsUseCase getNewsletterSubscriptionsUseCase = targetScope.getInstance(GetNewsletterSubscriptionsUseCase.class);
    GetHydratedProfileFieldsUseCase getHydratedProfileFieldsUseCase = targetScope.getInstance(GetHydratedProfileFieldsUseCase.class);
    return new GetHydratedFieldsUseCase(connectedAuthenticationStrategy, getAccountConsentUseCase, getNewsletterSubscriptionsUseCase, getHydratedProfileFieldsUseCase);
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
