/*
 * Wraps one params string so Moshi can turn it into JSON.
 */
package fr.m6.m6replay.feature.search.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class RequestQuery(val params: String)
