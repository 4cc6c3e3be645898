/*
 * Builds MobileHandleBookmarkUseCase for Toothpick by resolving BookmarkRepository and
 * LayoutInvalidationTimeReporter from the caller's scope. Every annotation flag is false, so no
 * use case is cached and each injection gets a new one.
 */
package com.obnomex.feature.bookmark.domain.mobile

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import com.obnomex.feature.bookmark.domain.BookmarkRepository
import toothpick.Factory
import toothpick.Scope

class MobileHandleBookmarkUseCase__Factory : Factory<MobileHandleBookmarkUseCase> {
    override fun createInstance(scope: Scope): MobileHandleBookmarkUseCase {
        // The scope is computed once, so both lookups use it. Because it is the caller's scope,
        // bindings declared there take precedence over those in parent scopes.
        val targetScope = getTargetScope(scope)
        return MobileHandleBookmarkUseCase(repository = targetScope.getInstance(BookmarkRepository::class.java),
                layoutInvalidationTimeReporter = targetScope.getInstance(LayoutInvalidationTimeReporter::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
