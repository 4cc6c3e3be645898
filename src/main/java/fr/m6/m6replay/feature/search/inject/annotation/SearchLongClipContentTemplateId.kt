package fr.m6.m6replay.feature.search.inject.annotation

import javax.inject.Qualifier

/**
 * Qualifies the template ID used for long clip content in search.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SearchLongClipContentTemplateId
