/*
 * Tells Toothpick how to build UsersDownloadRemoteDataSource: createInstance pulls the HTTP
 * client, the platform-code string and the URL provider from the target scope and passes them to
 * the constructor in that order, and the flags declare a scoped singleton that is not releasable.
 */
package com.obnomex.feature.offline.data.mobile.status

import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope
import urls.OfflineUrlProvider

@Suppress("ClassName")
class UsersDownloadRemoteDataSource__Factory : Factory<UsersDownloadRemoteDataSource> {
    override fun createInstance(scope: Scope): UsersDownloadRemoteDataSource {
        val parentScope = getTargetScope(scope)
        return UsersDownloadRemoteDataSource(
            parentScope.getInstance(OkHttpClient::class.java) as OkHttpClient,
            parentScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String,
            parentScope.getInstance(OfflineUrlProvider::class.java) as OfflineUrlProvider
        )
    }

    /**
     * Resolving from the root scope keeps the one instance and its dependencies out of any child
     * scope that happens to request it first.
     */
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasSingletonAnnotation(): Boolean = true

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
