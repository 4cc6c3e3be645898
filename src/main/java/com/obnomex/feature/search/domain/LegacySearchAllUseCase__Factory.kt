/*
 * Creates LegacySearchAllUseCase for Toothpick by resolving its ten constructor dependencies from
 * the given scope and passing them in constructor order. The repository, resource manager and
 * conversion use case are looked up by type alone. The paged-list factory and the six template-id
 * strings are looked up by type plus the fully qualified name of their qualifier annotation, so
 * each one must be bound under exactly that name.
 */
package com.obnomex.feature.search.domain

import cf.LegacyBlockPagedListFactory
import tu.LegacyLayoutSearchRepository
import tu.SearchResourceManager
import toothpick.Factory
import toothpick.Scope

class LegacySearchAllUseCase__Factory : Factory<LegacySearchAllUseCase> {

    override fun createInstance(scope: Scope): LegacySearchAllUseCase {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(LegacyLayoutSearchRepository::class.java) as LegacyLayoutSearchRepository
        val param2 = targetScope.getInstance(SearchResourceManager::class.java) as SearchResourceManager
        val param3 = targetScope.getInstance(ConvertSearchResultUseCase::class.java) as ConvertSearchResultUseCase
        val param4 = targetScope.getInstance(LegacyBlockPagedListFactory::class.java, "fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory") as LegacyBlockPagedListFactory
        // All six are Strings, so only the name tells them apart. Swapping two names or two
        // arguments would still compile but would give a block the wrong template id. The podcast
        // and audiobook qualifiers come from a different package than the other four, matching the
        // imports in the use case.
        val param5 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId") as String
        val param6 = targetScope.getInstance(String::class.java, "com.obnomex.feature.search.domain.annotation.SearchPodcastContentTemplateId") as String
        val param7 = targetScope.getInstance(String::class.java, "com.obnomex.feature.search.domain.annotation.SearchAudiobookContentTemplateId") as String
        val param8 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId") as String
        val param9 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId") as String
        val param10 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId") as String
        return LegacySearchAllUseCase(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
