/*
 * Decoded box fields, each nullable and paired with an Alt field, so absent keys leave null.
 */
package com.obnomex.feature.pairing.data.mobile.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class BoxEntity(
    val boxId: String?,
    val boxIdAlt: String?,
    val boxType: String?,
    val boxTypeAlt: String?,
    val boxName: String?,
    val boxNameAlt: String?,
    val pairedAt: Date?,
    val pairedAtAlt: Date?
)
