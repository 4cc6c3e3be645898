/*
 * Creates LogoutAwareNavigationContextStore for Toothpick by resolving its four constructor
 * dependencies from one scope and passing them in order. All binding flags are false.
 */
package fr.m6.m6replay.component.navigation

import android.content.Context
import app.connection.UserStoreSupplier
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import toothpick.Factory
import toothpick.Scope

class LogoutAwareNavigationContextStore__Factory : Factory<LogoutAwareNavigationContextStore> {
  override fun createInstance(scope: Scope): LogoutAwareNavigationContextStore {
    // Resolved once, so every dependency comes from the same scope. getTargetScope returns the
    // incoming scope unchanged.
    val targetScope = getTargetScope(scope)
    // Looked up by the concrete class, so the wrapper delegates to whatever instance the scope
    // gives for that key.
    val navigationContextStore = targetScope.getInstance(NavigationContextStore::class.java) as NavigationContextStore
    val userStore = targetScope.getInstance(UserStoreSupplier::class.java) as UserStoreSupplier
    val context = targetScope.getInstance(Context::class.java) as Context
    val navigationRequestLauncher =
      targetScope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
    return LogoutAwareNavigationContextStore(
      navigationContextStore,
      userStore,
      context,
      navigationRequestLauncher
    )
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
