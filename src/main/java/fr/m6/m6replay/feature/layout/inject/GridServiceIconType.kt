package fr.m6.m6replay.feature.layout.inject

import javax.inject.Qualifier

/**
 * Qualifier for the grid service icon type
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GridServiceIconType
