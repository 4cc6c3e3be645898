package fr.m6.m6replay.manager

import javax.inject.Qualifier

/**
 * Qualifies the time gate that limits how often the splash interstitial is shown.
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class InterstitialAdLimiter
