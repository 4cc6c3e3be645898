package com.obnomex.utils.json.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Runtime retention lets Moshi see this qualifier on ratio fields.
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class StringRatio
