/*
 * Lists image fit modes, each paired with the lowercase string returned by getValue.
 */
package fr.m6.m6replay.helper.image

/**
 * Image fit modes.
 */
enum class Fit(private val value: String) {

   CROP("crop"),
   SCALE("scale"),
   MAX("max"),
   SCALE_CROP("scale_crop");

   fun getValue() = value

   companion object
}
