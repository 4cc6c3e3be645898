/*
 * Holds the accepted selector template ids; null is itself an entry, so a missing id matches.
 */
package fr.m6.tornado.selector.factory

object SelectorTemplateIds {
    val supportedIds = listOf("Tab", null)
}
