/*
 * Singleton PartialVisibleWidth choice that reserves no width for a peeking item.
 */
package app.block

object NoPartialVisibleWidth : PartialVisibleWidth()
