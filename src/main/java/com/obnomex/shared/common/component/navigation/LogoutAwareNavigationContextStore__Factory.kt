/*
 * Toothpick factory that builds LogoutAwareNavigationContextStore by fetching each constructor
 * dependency from the given scope.
 */
package com.obnomex.shared.common.component.navigation

import android.content.Context
import com.obnomex.component.navigation.data.NavigationContextStore
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import toothpick.Factory
import toothpick.Scope
import app.connection.UserStoreSupplier

class LogoutAwareNavigationContextStore__Factory : Factory<LogoutAwareNavigationContextStore> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * getTargetScope returns the caller's scope unchanged, so all four dependencies are resolved
   * from whichever scope asked for the store.
   */
  public override fun createInstance(scope: Scope): LogoutAwareNavigationContextStore = getTargetScope(scope).run {
    LogoutAwareNavigationContextStore(
    navigationContextStore = getInstance(NavigationContextStore::class.java),
    userStore = getInstance(UserStoreSupplier::class.java),
    context = getInstance(Context::class.java),
    navigationRequestLauncher = getInstance(NavigationRequestLauncher::class.java))
  }

  /**
   * Every annotation flag is false, so Toothpick treats the class as unscoped. Each request that
   * reaches this factory constructs a new store, and each new store opens its own user
   * subscription in init.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
