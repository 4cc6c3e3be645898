/*
 * Moshi adapter that reads a consent type from its JSON string through ConsentType.fromValue and
 * writes it back as its value.
 */
package fr.m6.m6replay.feature.fields.adapter

import com.obnomex.feature.consent.common.model.ConsentDetails
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ConsentDetailsTypeJsonAdapter {
    @FromJson
    fun fromJson(type: String): ConsentDetails.ConsentType = ConsentDetails.ConsentType.fromValue(type)

    @ToJson
    fun toJson(type: ConsentDetails.ConsentType) = type.value
}
