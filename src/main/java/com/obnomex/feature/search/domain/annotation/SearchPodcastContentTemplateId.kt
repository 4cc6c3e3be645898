package com.obnomex.feature.search.domain.annotation

import javax.inject.Qualifier

/**
 * Qualifies the template ID used for podcast content in search.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SearchPodcastContentTemplateId
