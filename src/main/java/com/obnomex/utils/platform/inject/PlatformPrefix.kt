package com.obnomex.utils.platform.inject

import javax.inject.Qualifier

/**
 * The platform's prefix for config keys: "<platform>" in a key is replaced by it.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PlatformPrefix
