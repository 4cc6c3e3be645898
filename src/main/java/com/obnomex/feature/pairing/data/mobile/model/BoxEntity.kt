package com.obnomex.feature.pairing.data.mobile.model

import bh0.s_2
import java.util.Date

/**
 * Every field is nullable and has an Alt twin read from another key spelling.
 */
@s_2(generateAdapter = true)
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
