/*
 * Builds DefaultSearchTemplatesInfoProviderImpl for the toothpick injector by pulling its seven
 * dependencies from the scope. The Context is resolved by type, then six Strings are each resolved
 * by a qualifier name. Every result is cast to its expected type, so a binding of any other type
 * throws as soon as the provider is created.
 */
package com.obnomex.shared.mobile.feature.search

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultSearchTemplatesInfoProviderImpl__Factory : Factory<DefaultSearchTemplatesInfoProviderImpl> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): DefaultSearchTemplatesInfoProviderImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    // Qualifier names are matched as plain strings, so each one must equal the name under which
    // its String was bound.
    val param2 = targetScope.getInstance(String::class.java,
            "com.obnomex.feature.search.domain.annotation.SearchProgramContentTemplateId") as String
    val param3 = targetScope.getInstance(String::class.java,
            "com.obnomex.feature.search.domain.annotation.SearchPodcastContentTemplateId") as String
    val param4 = targetScope.getInstance(String::class.java,
            "com.obnomex.feature.search.domain.annotation.SearchAudiobookContentTemplateId") as String
    val param5 = targetScope.getInstance(String::class.java,
            "com.obnomex.feature.search.domain.annotation.SearchLongClipContentTemplateId") as String
    val param6 = targetScope.getInstance(String::class.java,
            "com.obnomex.feature.search.domain.annotation.SearchShortClipContentTemplateId") as String
    val param7 = targetScope.getInstance(String::class.java,
            "com.obnomex.feature.search.domain.annotation.SearchPlaylistContentTemplateId") as String
    // Arguments are passed by position, so param2 to param7 must stay in the constructor's order:
    // program, podcast, audiobook, long clip, short clip, then playlist. Swapping two would
    // silently give one kind another kind's template id.
    return DefaultSearchTemplatesInfoProviderImpl(
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7
            )
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
