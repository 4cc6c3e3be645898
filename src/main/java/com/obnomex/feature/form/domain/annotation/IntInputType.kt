/*
 * Declares a runtime-retained Moshi qualifier used to pick a matching JSON adapter.
 */
package com.obnomex.feature.form.domain.annotation

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class IntInputType
