/*
 * Gives implementing types a read-only String label.
 */
package app.premium.core

interface Labeled {
  val label: String
}
