package com.obnomex.component.account.domain.user.data.api

import r10.s_2

/**
 * Runtime retention keeps the annotation readable by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@s_2
annotation class UserExtraData
