/*
 * Toothpick factory for SearchAllUseCase that resolves the eight constructor arguments from the
 * given scope, in constructor order, and then calls the constructor. Plain types are looked up by
 * class alone. The BlockPagedListFactory and the four template id strings are looked up by class
 * plus the qualifier annotation's fully qualified name, so renaming or moving one of those
 * annotations changes its key and needs a matching binding. The target scope is the scope passed
 * in, and all five annotation flags are false.
 */
package com.obnomex.feature.search.domain

import toothpick.Factory
import toothpick.Scope

class SearchAllUseCase__Factory : Factory<SearchAllUseCase> {

	override fun createInstance(scope: Scope): SearchAllUseCase {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(com.obnomex.feature.search.data.LayoutSearchServer::class.java) as com.obnomex.feature.search.data.LayoutSearchServer
		val param2 = targetScope.getInstance(search.results.LabelProvider::class.java) as search.results.LabelProvider
		val param3 = targetScope.getInstance(fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase::class.java) as fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase
		val param4 = targetScope.getInstance(app.block2.BlockPagedListFactory::class.java, "fr.m6.m6replay.feature.layout.configuration.SearchBlockPagedListFactory") as app.block2.BlockPagedListFactory
		// All four template ids share the String type, so only the qualifier name tells them
		// apart; swapping two names would swap their templates without any error.
		val param5 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchProgramContentTemplateId") as String
		val param6 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchLongClipContentTemplateId") as String
		val param7 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchShortClipContentTemplateId") as String
		val param8 = targetScope.getInstance(String::class.java, "fr.m6.m6replay.feature.search.inject.annotation.SearchPlaylistContentTemplateId") as String
		return SearchAllUseCase(param1, param2, param3, param4, param5, param6, param7, param8)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}
