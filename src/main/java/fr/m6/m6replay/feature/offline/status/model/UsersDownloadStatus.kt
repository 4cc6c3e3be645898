package fr.m6.m6replay.feature.offline.status.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UsersDownloadStatus(internal val value: String) {
    @Json(name = "asked") ASKED("asked"),
    @Json(name = "downloading") DOWNLOADING("downloading"),
    @Json(name = "downloaded") DOWNLOADED("downloaded"),
    @Json(name = "renewed") RENEWED("renewed"),
    @Json(name = "canceled") CANCELED("canceled"),
    @Json(name = "deleted") DELETED("deleted");

    companion object {
        /** The status whose wire value is [value], as the workers read it back from their input. */
        fun from(value: String): UsersDownloadStatus = values().first { it.value == value }
    }
}
