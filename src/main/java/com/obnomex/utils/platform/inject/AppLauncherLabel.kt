package com.obnomex.utils.platform.inject

import javax.inject.Qualifier

/**
 * Qualifier for the String of the app's launcher label, which DefaultAdUserAgentInterceptor puts in its user agent.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppLauncherLabel
