/*
 * Creates BookmarkRepositoryImpl for Toothpick. The class is @Singleton, so getTargetScope returns
 * the root scope and the scope and singleton flags are true. One instance is therefore created in
 * the root scope and reused. Its BookmarkRemoteDataSource is resolved from the root scope too.
 */
package com.obnomex.feature.bookmark.data

import com.obnomex.feature.bookmark.data.remote.BookmarkRemoteDataSource
import toothpick.Factory
import toothpick.Scope

class BookmarkRepositoryImpl__Factory : Factory<BookmarkRepositoryImpl> {
    override fun createInstance(scope: Scope) = BookmarkRepositoryImpl(remoteDataSource = getTargetScope(scope).getInstance(BookmarkRemoteDataSource::class.java))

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
