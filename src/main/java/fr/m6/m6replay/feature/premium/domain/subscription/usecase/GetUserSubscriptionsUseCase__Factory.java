/*
 * Builds a GetUserSubscriptionsUseCase for the Toothpick injector: createInstance resolves a
 * SubscriptionRepository from the scope it is handed and passes it to the constructor. The
 * remaining methods report that the class carries no scope, singleton or releasable marker, so
 * Toothpick creates a fresh instance on each request.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUserSubscriptionsUseCase__Factory implements Factory<GetUserSubscriptionsUseCase> {
  @Override
  public GetUserSubscriptionsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    subscriptionrepository.SubscriptionRepository subscriptionRepository = targetScope.getInstance(subscriptionrepository.SubscriptionRepository.class);
    return new GetUserSubscriptionsUseCase(
        subscriptionRepository
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
