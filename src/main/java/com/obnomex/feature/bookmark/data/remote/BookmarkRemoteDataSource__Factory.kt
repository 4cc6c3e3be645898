/*
 * Builds the BookmarkRemoteDataSource singleton for Toothpick in the root scope. BookmarkApi is
 * looked up by type. The platform code String is looked up under the PlatformCode qualifier name,
 * so an unqualified String binding is not used.
 */
package com.obnomex.feature.bookmark.data.remote

import toothpick.Factory
import toothpick.Scope

class BookmarkRemoteDataSource__Factory : Factory<BookmarkRemoteDataSource> {
    override fun createInstance(scope: Scope): BookmarkRemoteDataSource {
        val targetScope = getTargetScope(scope)
        return BookmarkRemoteDataSource(api = targetScope.getInstance(BookmarkApi::class.java), platformCode = targetScope.getInstance(String::class.java,
                "com.obnomex.utils.platform.inject.PlatformCode"))
    }

    /**
     * Using the root scope means the one cached instance is shared by every child scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.getRootScope()
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
