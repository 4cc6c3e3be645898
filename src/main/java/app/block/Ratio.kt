/*
 * Holds one Float as a PartialVisibleWidth variant, compared by value.
 */
package app.block

data class Ratio(val ratio: Float) : PartialVisibleWidth()
