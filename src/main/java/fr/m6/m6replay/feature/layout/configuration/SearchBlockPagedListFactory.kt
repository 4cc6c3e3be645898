/*
 * javax.inject qualifier used to tell apart bindings marked with this annotation.
 */
package fr.m6.m6replay.feature.layout.configuration

import javax.inject.Qualifier

@Qualifier
annotation class SearchBlockPagedListFactory
