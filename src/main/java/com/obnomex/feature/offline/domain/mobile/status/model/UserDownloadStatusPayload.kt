/*
 * JSON body that holds a list of download status updates under the "downloads" key.
 */
package com.obnomex.feature.offline.domain.mobile.status.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDownloadStatusPayload(

    @Json(name = "downloads") val downloads: List<UsersDownloadUpdatePayload>
)
