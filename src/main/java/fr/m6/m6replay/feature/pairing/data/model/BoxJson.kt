package fr.m6.m6replay.feature.pairing.data.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A paired box as the server writes it: each field may come under two key spellings
 * (BoxJsonJsonAdapter reads both, BoxJsonAdapter turns it into a Box).
 */
@JsonClass(generateAdapter = true)
data class BoxJson(
    val boxId: String?,
    val boxIdAlt: String?,
    val boxType: String?,
    val boxTypeAlt: String?,
    val boxName: String?,
    val boxNameAlt: String?,
    val pairedAt: Date?,
    val pairedAtAlt: Date?
)
