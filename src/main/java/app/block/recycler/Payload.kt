/*
 * Sealed root of item-level payloads such as bookmark and download.
 */
package app.block.recycler

sealed class Payload
