package fr.m6.m6replay.feature.search.inject.annotation

import javax.inject.Qualifier

/**
 * Qualifies the template ID used for program content in search.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SearchProgramContentTemplateId
