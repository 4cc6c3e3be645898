/*
 * Runtime-visible Moshi qualifier that routes tagged Int values through InputTypeJsonAdapter.
 */
package fr.m6.m6replay.feature.fields.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IntInputType
