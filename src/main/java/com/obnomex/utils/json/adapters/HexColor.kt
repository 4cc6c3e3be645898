package com.obnomex.utils.json.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Runtime retention lets Moshi see this qualifier on color fields.
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class HexColor
