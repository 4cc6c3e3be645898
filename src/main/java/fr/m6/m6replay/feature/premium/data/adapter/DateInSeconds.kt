/*
 * Moshi qualifier marking dates that JSON carries in seconds.
 */
package fr.m6.m6replay.feature.premium.data.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class DateInSeconds
