package fr.m6.m6replay.feature.premium.presentation.offer

import javax.inject.Qualifier

/**
 * Qualifies the period resource provider whose labels describe a pack's trial period.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class PackInformationTrialPeriod
