/*
 * Runtime-retained Moshi qualifier that makes Moshi pick the seconds-based date adapters.
 */
package com.obnomex.feature.premium.data.adapter

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class DateInSeconds
