package com.obnomex.feature.search.domain.annotation

import javax.inject.Qualifier

/**
 * Qualifies the template ID used for audiobook content in search.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SearchAudiobookContentTemplateId
