/*
 * Sealed root of the states a date can map to.
 */
package app.date.input

sealed class DateState
