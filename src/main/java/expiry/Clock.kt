/*
 * Declares a source of the current time as a Long.
 */
package expiry

interface Clock {
  fun read(): Long
}
