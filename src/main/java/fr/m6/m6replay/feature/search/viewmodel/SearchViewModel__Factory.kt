/*
 * Builds a SearchViewModel for the toothpick injector. createInstance resolves the tagging plan,
 * the search tagging plan and the search use case from the scope it is given, in constructor
 * order, and passes them to a new instance. getTargetScope returns that scope unchanged. Every
 * has*Annotation method returns false, so no scope, singleton or releasable annotation is
 * reported, and each createInstance call constructs a new object.
 */
package fr.m6.m6replay.feature.search.viewmodel

import app.tracking2.ContentActionListener as TaggingPlan
import com.obnomex.feature.search.domain.SearchAllUseCase
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import toothpick.Factory
import toothpick.Scope

class SearchViewModel__Factory : Factory<SearchViewModel> {
  override fun createInstance(scope: Scope): SearchViewModel {
    val targetScope = getTargetScope(scope)

    val param1 = targetScope.getInstance<TaggingPlan>(TaggingPlan::class.java)
    val param2 = targetScope.getInstance<SearchTaggingPlan>(SearchTaggingPlan::class.java)
    val param3 = targetScope.getInstance<SearchAllUseCase>(SearchAllUseCase::class.java)
    return SearchViewModel(param1, param2, param3)
  }

  override fun getTargetScope(registry: Scope): Scope {
    return registry
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
