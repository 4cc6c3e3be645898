/*
 * Runtime-retained injection qualifier for telling apart bindings of the same type.
 */
package com.obnomex.feature.player.domain.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayerEngineHttpDataSourceFactory
