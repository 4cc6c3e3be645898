/*
 * Creates a ContentAccessChangeUseCase for Toothpick from the user manager, the monetization
 * provider and the premium provider found in the caller's scope, passed positionally to the
 * constructor. Because every flag returns false, each call builds a new, unscoped instance.
 */
package fr.m6.m6replay.feature.premium.domain.usecase;

import monetization.MonetizationProvider;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.user.UserManager2;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ContentAccessChangeUseCase__Factory implements Factory<ContentAccessChangeUseCase> {
  @Override
  public ContentAccessChangeUseCase createInstance(Scope scope) {
    // targetScope is the incoming scope itself, since getTargetScope below returns its argument
    // unchanged.
    Scope targetScope = getTargetScope(scope);
    UserManager2 userManager = getTargetScope(targetScope).getInstance(UserManager2.class);
    MonetizationProvider monetizationModelProvider = getTargetScope(targetScope).getInstance(MonetizationProvider.class);
    PremiumProvider provider = getTargetScope(targetScope).getInstance(PremiumProvider.class);
    return new ContentAccessChangeUseCase(userManager
        , monetizationModelProvider
        , provider
    );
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
    // No scope annotation is present, so instances resolve from whatever scope requested them.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
