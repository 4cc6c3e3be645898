/*
 * Builds UpdateNewsletterSubscriptionsUseCase for Toothpick with the same two dependencies as the
 * getter factory beside it: a NewsletterSubscriptionsServer and a NewsletterSubscriptionsService,
 * resolved in that order from the requesting scope. SaveFieldsUseCase's factory asks for this use
 * case, so one is created each time that use case is built. No flag is set, so nothing is cached.
 */
package fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase;

import fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer;

import newsletter.NewsletterSubscriptionsService;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateNewsletterSubscriptionsUseCase__Factory implements Factory<UpdateNewsletterSubscriptionsUseCase> {
  @Override
  public UpdateNewsletterSubscriptionsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer newsletterSubscriptionsServer = targetScope.getInstance(fr.m6.m6replay.feature.newslettersubscriptions.data.api.NewsletterSubscriptionsServer.class);
    newsletter.NewsletterSubscriptionsService newsletterSubscriptionsService = targetScope.getInstance(newsletter.NewsletterSubscriptionsService.class);
    return new fr.m6.m6replay.feature.newslettersubscriptions.domain.usecase.UpdateNewsletterSubscriptionsUseCase(newsletterSubscriptionsServer, newsletterSubscriptionsService);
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
    // Returning false keeps this factory out of Toothpick's releasable handling, which applies
    // only to scoped singletons, and this class is neither scoped nor a singleton.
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
