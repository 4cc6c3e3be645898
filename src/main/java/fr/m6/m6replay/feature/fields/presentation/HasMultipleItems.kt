/*
 * Predicate that is true only for lists of two or more elements.
 */
package fr.m6.m6replay.feature.fields.presentation

internal object HasMultipleItems : (List<*>) -> Boolean {
    override fun invoke(list: List<*>): Boolean = list.size > 1
}
