/*
 * Lists image formats, each carrying the lowercase name that getValue returns.
 */
package fr.m6.m6replay.helper.image

/**
 * Image formats.
 */
enum class Format(private val value: String) {

   JPEG("jpeg"),
   PNG("png"),
   WEBP("webp");

   fun getValue() = value

   companion object
}
