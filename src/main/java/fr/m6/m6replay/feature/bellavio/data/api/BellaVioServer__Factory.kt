/*
 * Builds BellaVioServer for Toothpick: createInstance resolves four dependencies from the root
 * scope chosen by getTargetScope and passes them to the constructor, while the flag methods mark
 * the result as a scoped singleton that is not releasable.
 */
package fr.m6.m6replay.feature.bellavio.data.api

import config.Config
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import scopes.ScopeHelper
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

@Suppress("CLASS_NAME_INCORRECT")
class BellaVioServer__Factory : Factory<BellaVioServer> {

    override fun createInstance(scope: Scope): BellaVioServer {
        val targetScope = getTargetScope(scope)
        val param1: OkHttpClient = targetScope.getInstance(OkHttpClient::class.java)
        val param2: Config = targetScope.getInstance(Config::class.java)
        // The String is looked up by the PlatformCode qualifier's fully qualified name, so an
        // unnamed String binding would not match and this name must follow the annotation's
        // package.
        val param3: String = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
        val param4: DeviceIdProvider = targetScope.getInstance(DeviceIdProvider::class.java)
        // Argument order must match the constructor: client, config, platform code, then device-id
        // provider.
        return BellaVioServer(param1, param2, param3, param4)
    }

    override fun getTargetScope(scope: Scope): Scope {
        // The instance is bound to the scope from ScopeHelper.rootScopeOf rather than the
        // caller's scope. That lets child scopes share it.
        return ScopeHelper.rootScopeOf(scope, "scope", "scope.rootScope")
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
