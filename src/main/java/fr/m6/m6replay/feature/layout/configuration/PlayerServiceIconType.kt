/*
 * Runtime-kept injection qualifier separating bindings that share one type.
 */
package fr.m6.m6replay.feature.layout.configuration

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayerServiceIconType
