/*
 * A single shared Destination2 instance that carries no data.
 */
package app.layout3

object EmptyDestination : Destination2()
