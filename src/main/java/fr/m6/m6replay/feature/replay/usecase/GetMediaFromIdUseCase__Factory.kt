/*
 * Builds GetMediaFromIdUseCase for Toothpick by pulling its three dependencies from the given
 * scope. getTargetScope returns that same scope, and every annotation flag reports false, so the
 * use case is bound neither as a singleton nor to a scope.
 */
package fr.m6.m6replay.feature.replay.usecase

import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.provider.replay.api.ReplayServer
import app.policy.ContentRatingManager
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import toothpick.Factory
import toothpick.Scope

public class GetMediaFromIdUseCase__Factory : Factory<GetMediaFromIdUseCase> {
  /**
   * ContentRatingManager::class.java cannot carry the ContentRating type argument, so the cast to
   * ContentRatingManager<ContentRating> is unchecked and its warning is silenced.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): GetMediaFromIdUseCase {
    val parentScope = getTargetScope(scope)
    return GetMediaFromIdUseCase(
        parentScope.getInstance(ReplayServer::class.java) as ReplayServer,
        parentScope.getInstance(PremiumAuthenticationStrategy::class.java) as PremiumAuthenticationStrategy,
        parentScope.getInstance(ContentRatingManager::class.java) as ContentRatingManager<ContentRating>)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
