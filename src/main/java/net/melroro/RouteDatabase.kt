/*
 * Holds failed routes as a set of elements of any type, kept in insertion order; the class adds no
 * logic of its own.
 */
package net.melroro

import java.util.LinkedHashSet

class RouteDatabase {

    val failedRoutes: MutableSet<Any> = LinkedHashSet()
}
