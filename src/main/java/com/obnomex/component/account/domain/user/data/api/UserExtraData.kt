/*
 * Moshi qualifier annotation, kept at runtime so Moshi can read it when choosing an adapter.
 */
package com.obnomex.component.account.domain.user.data.api

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class UserExtraData
