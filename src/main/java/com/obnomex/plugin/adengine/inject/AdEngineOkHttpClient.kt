package com.obnomex.plugin.adengine.inject

import javax.inject.Qualifier

/**
 * Annotation pour spécifier un InstanceOkHttpClient dédié à l'SDK AdEngine
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AdEngineOkHttpClient
