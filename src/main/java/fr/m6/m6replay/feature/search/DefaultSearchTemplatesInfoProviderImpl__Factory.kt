/*
 * Lets Toothpick build DefaultSearchTemplatesInfoProviderImpl. createInstance resolves a Context
 * and four named String bindings from the scope and passes them to the constructor by position.
 * getTargetScope returns the scope it is given, and every has…Annotation check returns false, so
 * the class is treated as neither scoped nor a singleton.
 */
package fr.m6.m6replay.feature.search

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultSearchTemplatesInfoProviderImpl__Factory : Factory<DefaultSearchTemplatesInfoProviderImpl> {

  override fun createInstance(scope: Scope): DefaultSearchTemplatesInfoProviderImpl {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(Context::class.java) as Context
    // Each lookup name is the fully qualified annotation name and must match the name the String
    // was bound under. param2 to param5 map to the program, long clip, short clip and playlist
    // parameters, in that order.
    val param2 = scope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId") as String
    val param3 = scope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId") as String
    val param4 = scope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId") as String
    val param5 = scope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId") as String
    return DefaultSearchTemplatesInfoProviderImpl(param1, param2, param3, param4, param5)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
