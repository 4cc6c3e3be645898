/*
 * Closed set of ways to size the partially visible trailing item.
 */
package app.block

sealed class PartialVisibleWidth
