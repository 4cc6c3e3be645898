/*
 * Supplies AuthenticationTokenConfig through a Provider that builds it from an app string resource
 * parsed as an ApiSecret. The file also holds a hand-written Toothpick factory that creates that
 * provider with the Context of the requesting scope.
 */
package fr.m6.m6replay.feature.authentication.inject

import authtoken.AuthenticationTokenConfig
import hu.welnovik.android.rtlmost.R
import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope
import apisecret.ApiSecret

class AuthenticationModule {

    class AuthenticationTokenConfigProvider @Inject constructor(
        private val context: Context) : Provider<AuthenticationTokenConfig> {

        /**
         * Nothing is cached here: each call reads the resource again and parses it into a new
         * config object.
         */
        override fun get(): AuthenticationTokenConfig {
            // Get the ApiSecret
            return AuthenticationTokenConfig(ApiSecret.parse(context.getString(
                R.string.platform_secret_key)))
        }
    }
}

class `AuthenticationModule$AuthenticationTokenConfigProvider__Factory` :
    Factory<AuthenticationModule.AuthenticationTokenConfigProvider> {

  /**
   * Every flag is false, so each request makes a new provider. The Context comes from the scope
   * passed in.
   */
  override fun createInstance(scope: Scope): AuthenticationModule.AuthenticationTokenConfigProvider {
    val context = getTargetScope(scope).getInstance(Context::class.java)
    return AuthenticationModule.AuthenticationTokenConfigProvider(context)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

}
