/*
 * Payload-free singleton state among the DateState subtypes.
 */
package app.date.input

object EmptyDate : DateState()
