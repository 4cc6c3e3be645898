/*
 * Moshi model holding nested string-keyed extra data under the UserExtraData qualifier.
 */
package com.obnomex.component.account.domain.user.data.model

import com.obnomex.component.account.domain.user.data.api.UserExtraData

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAccount(
    @UserExtraData
    val extraData: Map<String, Map<String, Any>>,
)
