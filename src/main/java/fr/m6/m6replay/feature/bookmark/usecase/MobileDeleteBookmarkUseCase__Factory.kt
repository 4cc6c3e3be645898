/*
 * Toothpick factory for MobileDeleteBookmarkUseCase that resolves its BookmarkServer and
 * LayoutInvalidationTimeReporter from the scope it is given. Every annotation flag returns false,
 * so the use case is declared neither scoped, singleton nor releasable.
 */
package fr.m6.m6replay.feature.bookmark.usecase

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.bookmark.api.BookmarkServer
import toothpick.Factory
import toothpick.Scope

class MobileDeleteBookmarkUseCase__Factory : Factory<MobileDeleteBookmarkUseCase> {
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Both dependencies come from the same scope that was passed in, because getTargetScope returns
   * it unchanged.
   */
  override fun createInstance(scope: Scope): MobileDeleteBookmarkUseCase  {
    val targetScope = getTargetScope(scope)
     return MobileDeleteBookmarkUseCase(targetScope.getInstance(BookmarkServer::class.java) as BookmarkServer , targetScope.getInstance(LayoutInvalidationTimeReporter::class.java) as LayoutInvalidationTimeReporter  )
  }

}
