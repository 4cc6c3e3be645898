/*
 * Builds GetNewsletterSubscriptionsUseCase for Toothpick from a NewsletterSubscriptionsServer and
 * a NewsletterSubscriptionsService, resolved in the requesting scope and passed to the constructor
 * in that order. HydrateFormUseCaseImpl's factory requests this use case, so one is built whenever
 * that factory runs. Each flag returns false, so instances are neither cached nor tied to a scope.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase;

import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer;

import newsletter.NewsletterSubscriptionsService;

import toothpick.Factory;
import toothpick.Scope;

public final class GetNewsletterSubscriptionsUseCase__Factory implements Factory<GetNewsletterSubscriptionsUseCase> {
  @Override
  public GetNewsletterSubscriptionsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The server object and the service object are separate bindings of different types. Both must
    // be resolvable in the scope or its parents for createInstance to finish.
    fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer newsletterSubscriptionsServer = targetScope.getInstance(fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer.class);
    newsletter.NewsletterSubscriptionsService newsletterSubscriptionsService = targetScope.getInstance(newsletter.NewsletterSubscriptionsService.class);
    return new fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.GetNewsletterSubscriptionsUseCase(newsletterSubscriptionsServer, newsletterSubscriptionsService);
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
