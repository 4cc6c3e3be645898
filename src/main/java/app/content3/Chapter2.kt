/*
 * Marks a typed span between two integer timecodes, tcStart and tcEnd.
 */
package app.content3

data class Chapter2(
    val tcStart: Int,
    val tcEnd: Int,
    val type: String
)
