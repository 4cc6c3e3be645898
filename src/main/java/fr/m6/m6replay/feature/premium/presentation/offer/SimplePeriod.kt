package fr.m6.m6replay.feature.premium.presentation.offer

import javax.inject.Qualifier

/**
 * Qualifies the period resource provider whose labels are the plain "/period" forms.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SimplePeriod
