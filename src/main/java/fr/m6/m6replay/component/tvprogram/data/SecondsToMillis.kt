/*
 * Marks Long JSON properties stored in milliseconds but sent as seconds.
 */
package fr.m6.m6replay.component.tvprogram.data

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SecondsToMillis
