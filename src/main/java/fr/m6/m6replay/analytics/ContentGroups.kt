/*
 * Five optional content-group strings, all defaulting to null, serialized by a generated Moshi
 * adapter.
 */
package fr.m6.m6replay.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentGroups(val cg1: String? = null,
  val cg2: String? = null,
  val cg3: String? = null,
  val cg4: String? = null,
  val cg5: String? = null)
