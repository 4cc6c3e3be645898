/*
 * Toothpick factory that builds an IxvirixManagerImpl by resolving each of its six constructor
 * dependencies from the given scope and passing them in constructor order. Every annotation flag
 * returns false, so the factory declares no scope, singleton or releasable behaviour and Toothpick
 * does not keep the created instance.
 */
package fr.m6.m6replay.feature.ixvirix

import android.content.Context
import config.Config
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import app.ui2.Indexed as ColdStartHandler
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class IxvirixManagerImpl__Factory : Factory<IxvirixManagerImpl> {
  override fun createInstance(scope: Scope): IxvirixManagerImpl {
    // getTargetScope returns the scope unchanged, so every dependency is looked up in the scope
    // passed to createInstance.
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java) as Context
    val isLoadingSubscriptionsUseCase = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase::class.java) as IsLoadingUserSubscriptionsUseCase
    val hasSubscriptionsUseCase = targetScope.getInstance(HasUserSubscriptionsUseCase::class.java) as HasUserSubscriptionsUseCase
    val userManager = targetScope.getInstance(UserManager2::class.java) as UserManager2
    val config = targetScope.getInstance(Config::class.java) as Config
    val coldStartHandler = targetScope.getInstance(ColdStartHandler::class.java) as ColdStartHandler
    // Arguments are positional, so their order here must match the constructor parameter order.
    return IxvirixManagerImpl(context, isLoadingSubscriptionsUseCase, hasSubscriptionsUseCase, userManager, config, coldStartHandler)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
