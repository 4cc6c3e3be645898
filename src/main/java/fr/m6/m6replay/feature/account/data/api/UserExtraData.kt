/*
 * Moshi qualifier, kept at runtime, that selects UserExtraDataParser for a Map.
 */
package fr.m6.m6replay.feature.account.data.api

import com.squareup.moshi.JsonQualifier

@Retention(value = AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class UserExtraData
