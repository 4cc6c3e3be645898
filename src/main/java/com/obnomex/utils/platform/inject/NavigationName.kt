package com.obnomex.utils.platform.inject

import javax.inject.Qualifier

/**
 * Qualifier for the String bound from the app resources under this name (see AppConfigModule).
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NavigationName
